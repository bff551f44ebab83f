/*
 * Draws a clickable surface. It resolves the defaulted arguments, adds its own tonal elevation to
 * the value read through a_5, and provides the content color and the summed elevation to the
 * lambda it composes. That lambda builds a modifier chain from the shape, the shadow, an optional
 * border and a color that c computes from the elevation. It then adds click handling and emits one
 * layout node that holds the caller's content. b and c are public doors to the private d (the
 * modifier chain) and e (the color lookup).
 */
package app.ui.shape;

import V.A1_2;
import V.F0_2;
import V.G0_2;
import V.V0_2;

import androidx.compose.ui.platform.v0_2;

import n0.Q1_2;
import n0.W1_2;
import n0.t0_2;

public abstract class C_2 {
    /**
     * Read for the elevation already in effect, then provided again with the summed value, so
     * nested calls see the running total.
     */
    private static final F0_2 a_5 = V.v_2.d(null, C_2$a.b, 1, null);

    public static final void a(kotlin.jvm.functions.Function0 onClick, h0.h_2 modifier, boolean enabled, W1_2 shape, long color, long contentColor,
            float tonalElevation, float shadowElevation, x.g_2 border, A.m_2 interactionSource, kotlin.jvm.functions.Function2 content,
            V.l_2 composer, int changed, int changed1, int defaults) {
        // Opens a group that the final composer.P() closes; a return between them would leave the
        // group open.
        composer.f(-789752804);
        // Each set bit of defaults substitutes a default: 0x2 modifier, 0x4 enabled (true), 0x8
        // shape, 0x10 color, 0x20 content color, 0x40 and 0x80 the two elevations, 0x100 border
        // (null) and 0x200 interaction source. No bit is checked for onClick or content.
        h0.h_2 actualModifier = (defaults & 2) != 0 ? h0.h_2.a_5 : modifier;
        boolean actualEnabled = (defaults & 4) != 0 ? true : enabled;
        W1_2 actualShape = (defaults & 8) != 0 ? Q1_2.a() : shape;
        if ((defaults & 0x10) != 0) {
            color = q_2.a.a(composer, 6).B();
        }
        // This runs after the color step, so a defaulted content color is derived from the
        // possibly defaulted color. For example, defaults 0x30 fills in color first and then
        // computes the content color from it.
        long actualContentColor = (defaults & 0x20) != 0 ? g_2.c(color, composer, changed >> 12 & 0xe) : contentColor;
        float actualTonalElevation = (defaults & 0x40) != 0 ? V0.i_2.g(0) : tonalElevation;
        float actualShadowElevation = (defaults & 0x80) != 0 ? V0.i_2.g(0) : shadowElevation;
        x.g_2 actualBorder = (defaults & 0x100) != 0 ? null : border;
        A.m_2 actualInteractionSource;
        if ((defaults & 0x200) != 0) {
            composer.f(-746940902);
            // A new A.l_2.a() is created and stored only when the slot holds the V.l_2.a.a()
            // marker, so later passes reuse the stored object.
            Object remembered = composer.h();
            if (remembered == V.l_2.a.a()) {
                remembered = A.l_2.a();
                composer.K(remembered);
            }
            actualInteractionSource = (A.m_2) remembered;
            composer.P();
        } else {
            actualInteractionSource = interactionSource;
        }
        if (V.o_2.I()) {
            V.o_2.U(-789752804, changed, changed1, "androidx.compose.material3.Surface (Surface.kt:215)");
        }
        // For example, 2 from an enclosing surface plus a tonal elevation of 3 gives 5, and
        // content inside this surface reads 5.
        F0_2 localElevation = C_2.a_5;
        // elevation inherited from enclosing surfaces plus this surface's own
        float absoluteElevation = V0.i_2.g(((V0.i_2) composer.n(localElevation)).l() + actualTonalElevation);
        h0.h_2 innerModifier = actualModifier;
        W1_2 innerShape = actualShape;
        long innerColor = color;
        x.g_2 innerBorder = actualBorder;
        A.m_2 innerInteractionSource = actualInteractionSource;
        boolean innerEnabled = actualEnabled;
        float innerShadowElevation = actualShadowElevation;
        final class _b extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
            _b() {
                super(2);
            }

            public final void a(V.l_2 innerComposer, int innerChanged) {
                // The body is skipped only when both conditions hold; any other value of the low
                // two bits runs it in full.
                if ((innerChanged & 3) == 2 && innerComposer.u()) {
                    innerComposer.B();
                } else {
                    if (V.o_2.I()) {
                        V.o_2.U(1279702876, innerChanged, -1, "androidx.compose.material3.Surface.<anonymous> (Surface.kt:221)");
                    }
                    h0.h_2 sizedModifier = o_2.c(innerModifier);
                    W1_2 surfaceShape = innerShape;
                    // Uses absoluteElevation rather than the tonal value alone, so the color
                    // reflects the summed elevation.
                    long backgroundColor = C_2.c(innerColor, absoluteElevation, innerComposer, 0);
                    x.g_2 surfaceBorder = innerBorder;
                    Object density = innerComposer.n(v0_2.e());
                    float shadow = innerShadowElevation;
                    // The shadow elevation passes through the density read just above before it
                    // reaches d. Click handling wraps the drawn modifier, using the resolved
                    // interaction source, enabled flag and onClick.
                    h0.h_2 clickableModifier = androidx.compose.foundation.e_2.c(C_2.b(sizedModifier, surfaceShape, backgroundColor,
                            surfaceBorder, ((V0.e_2) density).B0(shadow)), innerInteractionSource,
                            R.n_2.e(false, 0.0F, 0L, innerComposer, 0, 7), innerEnabled, null, null, onClick, 24, null);
                    kotlin.jvm.functions.Function2 surfaceContent = content;
                    // Each opener here (the three f calls and t) has a closer after the content
                    // runs (P, Q, P, P); changing one side without the other breaks the pairing.
                    innerComposer.f(733328855);
                    A0.G_2 measurePolicy = androidx.compose.foundation.layout.d_2.g(h0.b_2.a.n(), true, innerComposer, 48);
                    innerComposer.f(-1323940314);
                    int keyHash = V.j_2.a(innerComposer, 0);
                    V.w_2 localMap = innerComposer.F();
                    C0.g_2.a_2 nodeFactory = C0.g_2.a_5;
                    kotlin.jvm.functions.Function0 constructor = nodeFactory.a();
                    kotlin.jvm.functions.Function3 materializer = A0.w_2.a(clickableModifier);
                    if (!(innerComposer.v() instanceof V.f_2)) {
                        V.j_2.c();
                    }
                    innerComposer.t();
                    // The factory creates a node only when innerComposer.o() holds; otherwise I()
                    // is called.
                    if (innerComposer.o()) {
                        innerComposer.g(constructor);
                    } else {
                        innerComposer.I();
                    }
                    V.l_2 updater = A1_2.a(innerComposer);
                    A1_2.b(updater, measurePolicy, nodeFactory.c());
                    A1_2.b(updater, localMap, nodeFactory.e());
                    kotlin.jvm.functions.Function2 keyHashSetter = nodeFactory.b();
                    // keyHash is stored and its setter applied only for a new node or when the
                    // stored value differs.
                    if (updater.o() || !kotlin.jvm.internal.Intrinsics.areEqual(updater.h(), keyHash)) {
                        updater.K(keyHash);
                        updater.G(keyHash, keyHashSetter);
                    }
                    materializer.invoke(V0_2.a(V0_2.b(innerComposer)), innerComposer, 0);
                    innerComposer.f(2058660585);
                    androidx.compose.foundation.layout.f_2 boxScope = androidx.compose.foundation.layout.f_2.a;
                    surfaceContent.k(innerComposer, 0);
                    innerComposer.P();
                    innerComposer.Q();
                    innerComposer.P();
                    innerComposer.P();
                    if (V.o_2.I()) {
                        V.o_2.T();
                    }
                }
            }

            @Override
            public Object k(Object composerArg, Object changedArg) {
                a((V.l_2) composerArg, ((Number) changedArg).intValue());
                return kotlin.Unit.INSTANCE;
            }
        }
        V.v_2.b(new G0_2[]{h_2.a().c(t0_2.h(actualContentColor)), localElevation.c(V0.i_2.d(absoluteElevation))},
                d0.c_2.b(composer, 1279702876, true, new _b()), composer, 48);
        if (V.o_2.I()) {
            V.o_2.T();
        }
        composer.P();
    }

    public static final h0.h_2 b(h0.h_2 modifier, W1_2 shape, long color, x.g_2 border, float shadowElevation) {
        return d(modifier, shape, color, border, shadowElevation);
    }

    public static final long c(long color, float elevation, V.l_2 composer, int changed) {
        return e(color, elevation, composer, changed);
    }

    private static final h0.h_2 d(h0.h_2 modifier, W1_2 shape, long color, x.g_2 border, float shadowElevation) {
        // The border modifier is added only when border is non-null; otherwise h0.h_2.a_5 takes
        // its place. The shadow elevation fills the sixth float slot, and the same shape is passed
        // to every later wrapping call.
        return k0.e_2.a(androidx.compose.foundation.c_2.c(androidx.compose.ui.graphics.c_2.c(modifier, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, shadowElevation, 0.0F, 0.0F, 0.0F, 0.0F, 0L, shape, false, null, 0L, 0L, 0, 124895, null)
                .h(border != null ? x.e_2.e(h0.h_2.a_5, border, shape) : h0.h_2.a_5), color, shape), shape);
    }

    /**
     * Runs the color lookup in its own composer group, which P() closes before returning. The
     * shift and mask rework changed for the g_2.a call.
     */
    private static final long e(long color, float elevation, V.l_2 composer, int changed) {
        composer.f(-2079918090);
        if (V.o_2.I()) {
            V.o_2.U(-2079918090, changed, -1, "androidx.compose.material3.surfaceColorAtElevation (Surface.kt:483)");
        }
        long tonalColor = g_2.a(q_2.a.a(composer, 6), color, elevation, composer, changed << 3 & 0x3f0);
        if (V.o_2.I()) {
            V.o_2.T();
        }
        composer.P();
        return tonalColor;
    }
}
