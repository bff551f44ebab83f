/*
 * Supplies an A_2 built with mask 31 (bits 1 through 16 all set), so every value takes its
 * default.
 */
package app.ui.shape;

final class B_2$a extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final B_2$a b = new B_2$a();

    B_2$a() {
        super(0);
    }

    @Override
    public final A_2 invoke() {
        return new A_2(null, null, null, null, null, 31, null);
    }
}
