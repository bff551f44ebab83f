/*
 * Lambda passed to V.v_2.d when C_2 builds a_5; invoke returns V0.i_2.g(0) passed through
 * V0.i_2.d.
 */
package app.ui.shape;

final class C_2$a extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final C_2$a b = new C_2$a();

    C_2$a() {
        super(0);
    }

    public final float a() {
        return V0.i_2.g(0);
    }

    @Override
    public Object invoke() {
        return V0.i_2.d(a());
    }
}
