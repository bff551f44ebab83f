/*
 * Maps a T.l_2 key to a W1_2, mostly taken from the A_2 accessors. Some entries are rebuilt
 * through H.a_2.d with a value made from 0.0 in two argument slots. d() gets the A_2 from q_2.a.b
 * and hands it to b(). a_5 is built from B_2$a.b, which yields the all-default A_2, and c()
 * exposes a_5.
 */
package app.ui.shape;

import V.F0_2;

import kotlin.NoWhenBranchMatchedException;

import n0.Q1_2;
import n0.W1_2;

public abstract class B_2 {
    private static final F0_2 a_5 = V.v_2.e(B_2$a.b);

    /**
     * Passes the 0.0-based value as the first and fourth arguments and null with mask 6 for the
     * second and third. CornerLargeEnd is the only key that uses it.
     */
    public static final H.a_2 a(H.a_2 shape) {
        float zero = (float) 0.0;
        return H.a_2.d(shape, H.c_2.c(V0.i_2.g(zero)), null, null, H.c_2.c(V0.i_2.g(zero)), 6, null);
    }

    public static final W1_2 b(A_2 shapes, T.l_2 key) {
        W1_2 shape;
        // CornerFull and CornerNone ignore shapes, and any key without a case throws
        // NoWhenBranchMatchedException.
        switch (key) {
            case CornerExtraLarge:
                shape = shapes.a();
                break;
            case CornerExtraLargeTop:
                shape = e(shapes.a());
                break;
            case CornerExtraSmall:
                shape = shapes.b();
                break;
            case CornerExtraSmallTop:
                shape = e(shapes.b());
                break;
            case CornerFull:
                shape = H.h_2.g();
                break;
            case CornerLarge:
                shape = shapes.c();
                break;
            case CornerLargeEnd:
                shape = a(shapes.c());
                break;
            case CornerLargeTop:
                shape = e(shapes.c());
                break;
            case CornerMedium:
                shape = shapes.d();
                break;
            case CornerNone:
                shape = Q1_2.a();
                break;
            case CornerSmall:
                shape = shapes.e();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return shape;
    }

    public static final F0_2 c() {
        return a_5;
    }

    public static final W1_2 d(T.l_2 key, V.l_2 composer, int changed) {
        if (V.o_2.I()) {
            V.o_2.U(1629172543, changed, -1, "androidx.compose.material3.<get-value> (Shapes.kt:192)");
        }
        W1_2 shape = b(q_2.a.b(composer, 6), key);
        if (V.o_2.I()) {
            V.o_2.T();
        }
        return shape;
    }

    /**
     * Leaves the first two arguments null with mask 3 and passes the 0.0-based value as the third
     * and fourth. Every key ending in Top uses it.
     */
    public static final H.a_2 e(H.a_2 shape) {
        float zero = (float) 0.0;
        H.b_2 bottomCorner = H.c_2.c(V0.i_2.g(zero));
        return H.a_2.d(shape, null, null, H.c_2.c(V0.i_2.g(zero)), bottomCorner, 3, null);
    }
}
