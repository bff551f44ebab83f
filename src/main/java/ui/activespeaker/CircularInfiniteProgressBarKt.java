package ui.activespeaker;

import L.w0_2;

import V.A1_2;
import V.J0_2;
import V.T0_2;
import V.V0_2;
import V.f_2;

import androidx.compose.foundation.layout.d_2;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import h0.b_2;

import n0.Y1_2;

public abstract class CircularInfiniteProgressBarKt {
    /**
     * defaults bits: 1 modifier, 2 modifier1, 4 color, 8 visible, 16 strokeWidth. Only the two
     * modifiers and strokeWidth get replacement values; color and visible are always used as
     * passed.
     */
    public static final void circularInfiniteProgressBar(h0.h_2 modifier, h0.h_2 modifier1, final long color, final boolean visible, float strokeWidth, V.l_2 composer, final int changed, final int defaults) {
        int dirty = changed;
        V.l_2 restartComposer = composer.r(-1718934422);
        int modifierDefault = defaults & 1;
        h0.h_2 boxModifier;
        if (modifierDefault != 0) {
            // Each argument owns a 3-bit slot in dirty (bits 1-3, 4-6, 7-9, 10-12, 13-15). A slot
            // is 6 when defaulted, otherwise 4 if the composer check returns true and 2 if it
            // returns false. A slot the caller already filled is kept.
            dirty = changed | 6;
            boxModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            boxModifier = modifier;
            dirty = (restartComposer.S(modifier) ? 4 : 2) | changed;
        } else {
            boxModifier = modifier;
        }

        int indicatorModifierDefault = defaults & 2;
        h0.h_2 indicatorModifier;
        if (indicatorModifierDefault != 0) {
            dirty |= 0x30;
            indicatorModifier = modifier1;
        } else if ((changed & 0x70) == 0) {
            indicatorModifier = modifier1;
            dirty |= restartComposer.S(modifier1) ? 32 : 16;
        } else {
            indicatorModifier = modifier1;
        }

        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.k(color) ? 256 : 128;
        }

        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.d(visible) ? 2048 : 1024;
        }

        int strokeWidthDefault = defaults & 0x10;
        if (strokeWidthDefault != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= restartComposer.i(strokeWidth) ? 16384 : 8192;
        }

        // Skips only when bit 0 is clear and every slot holds 2 or 6. Example: all five checks
        // false gives 2+16+128+1024+8192 = 9362.
        if ((0xb6db & dirty) == 9362 && restartComposer.u()) {
            restartComposer.B();
        } else {
            if (modifierDefault != 0) {
                boxModifier = h0.h_2.a_5;
            }

            if (indicatorModifierDefault != 0) {
                indicatorModifier = h0.h_2.a_5;
            }

            if (strokeWidthDefault != 0) {
                // The default stroke is 1.25, passed through V0.i_2.g.
                strokeWidth = V0.i_2.g((float) 1.25);
            }

            if (V.o_2.I()) {
                V.o_2.U(-1718934422, dirty, -1,
                        "com.example.rtcp_ui.ui.CircularInfiniteProgressBar (CircularInfiniteProgressBar.kt:13)");
            }

            // When not visible nothing is emitted, but the restart callback below is still
            // registered.
            if (visible) {
                // Centered box holding the progress indicator
                b_2 alignment = b_2.a.d();
                restartComposer.f(733328855);
                A0.G_2 measurePolicy = d_2.g(alignment, false, restartComposer, 6);
                restartComposer.f(-1323940314);
                int compositeKeyHash = V.j_2.a(restartComposer, 0);
                V.w_2 localMap = restartComposer.F();
                C0.g_2.a_2 nodeFactory = C0.g_2.a_5;
                kotlin.jvm.functions.Function0 constructor = nodeFactory.a();
                Function3 content = A0.w_2.a(boxModifier);
                if (!(restartComposer.v() instanceof f_2)) {
                    V.j_2.c();
                }

                restartComposer.t();
                if (restartComposer.o()) {
                    restartComposer.g(constructor);
                } else {
                    restartComposer.I();
                }

                V.l_2 updater = A1_2.a(restartComposer);
                A1_2.b(updater, measurePolicy, nodeFactory.c());
                A1_2.b(updater, localMap, nodeFactory.e());
                kotlin.jvm.functions.Function2 setCompositeKeyHash = nodeFactory.b();
                if (updater.o() || !Intrinsics.areEqual(updater.h(), compositeKeyHash)) {
                    updater.K(compositeKeyHash);
                    updater.G(compositeKeyHash, setCompositeKeyHash);
                }

                content.invoke(V0_2.a(V0_2.b(restartComposer)), restartComposer, 0);
                restartComposer.f(2058660585);
                androidx.compose.foundation.layout.f_2 boxScope = androidx.compose.foundation.layout.f_2.a;
                // Moves the flags into the callee's slots: indicatorModifier (bits 4-6) and color
                // (7-9) shift by 3 into 1-3 and 4-6 (mask 126); strokeWidth (13-15) shifts by 6
                // into 7-9 (mask 896).
                w0_2.a(indicatorModifier, color, strokeWidth, 0L, Y1_2.a.b(), restartComposer, dirty >> 3 & 126 | dirty >> 6 & 896, 8);
                // These four closes pair with the four opens above in reverse order; add or remove
                // them together.
                restartComposer.P();
                restartComposer.Q();
                restartComposer.P();
                restartComposer.P();
            }

            if (V.o_2.I()) {
                V.o_2.T();
            }
        }

        T0_2 scopeUpdate = restartComposer.x();
        if (scopeUpdate != null) {
            // Captures the values as resolved in this call; defaults is passed again unchanged.
            final h0.h_2 updateBoxModifier = boxModifier;
            final h0.h_2 updateIndicatorModifier = indicatorModifier;
            final float updateStrokeWidth = strokeWidth;
            final class CircularInfiniteProgressBarUpdate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
                CircularInfiniteProgressBarUpdate() {
                    super(2);
                }

                public final void content(V.l_2 nextComposer, int force) {
                    // Sets bit 0 of changed, which the skip test needs clear, so a restart runs
                    // the body again.
                    CircularInfiniteProgressBarKt.circularInfiniteProgressBar(updateBoxModifier, updateIndicatorModifier, color, visible, updateStrokeWidth, nextComposer, J0_2.a(changed | 1), defaults);
                }

                @Override
                public Object k(Object nextComposer, Object force) {
                    this.content((V.l_2) nextComposer, ((Number) force).intValue());
                    return kotlin.Unit.INSTANCE;
                }
            }

            scopeUpdate.a(new CircularInfiniteProgressBarUpdate());
        }
    }
}
