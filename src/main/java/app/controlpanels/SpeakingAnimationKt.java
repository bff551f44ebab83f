package app.controlpanels;

import androidx.compose.ui.layout.MeasurePolicy;
import A0.w_2;

import B.M_2;
import B.S_2;

import C0.g_2;

import H.h_2;

import kotlin.Unit;

import V.A1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import V.J0_2;
import V.T0_2;
import V.V0_2;
import V.j_2;
import V.o_2;
import V.v1_2;

import V0.Dp;

import androidx.compose.foundation.layout.m_2;

import theme.ColorPalette;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import w.F_2;
import w.N_2;
import w.O_2;
import w.P_2;
import w.a0_2;
import w.k_2;

public abstract class SpeakingAnimationKt {

    /**
     * Returns the current value of a repeating tween over duration, reversing each cycle between
     * 0.25 and initialTargetValue.
     */
    public static final float animation(int duration, float initialTargetValue, Composer $composer, int $changed) {
        $composer.f(-1766385240);
        if (o_2.I()) {
            o_2.U(-1766385240, $changed, -1, "com.example.rtcp_ui.ui.components.Animation (SpeakingAnimation.kt:75)");
        }
        // Infinite reversing animation from 0.25 to the target value.
        v1_2 animatedValue = P_2.a(P_2.c(null, $composer, 0, 1), 0.25f, initialTargetValue, k_2.d(k_2.k(duration, 0, F_2.c(), 2, null), a0_2.Reverse, 0L, 4, null), null, $composer, O_2.f | 48 | N_2.d << 9, 8);
        float c = readValue(animatedValue);
        if (o_2.I()) {
            o_2.T();
        }
        // Closes the group opened by $composer.f(-1766385240). Both calls run on every path.
        $composer.P();
        return c;
    }

    private static final float readValue(v1_2 state) {
        // Throws if the state holds null or a non-Number value.
        return ((Number) state.getValue_2()).floatValue();
    }

    /**
     * Draws five bars in a centred box. Each bar animates, peaking at size for the middle one and
     * at smaller fractions of size for the rest.
     */
    public static final void speakingAnimation(final float size, Composer composer, final int $changed) {
        int $dirty;
        final int $changed2;
        Composer $composer = composer.r(1937640599);
        // When the caller leaves size's change bits (mask 14) at zero, composer.i(size) sets them:
        // 4 if it reports a change, 2 otherwise.
        if (($changed & 14) == 0) {
            $dirty = ($composer.i(size) ? 4 : 2) | $changed;
            $changed2 = $dirty;
        } else {
            $changed2 = $changed;
        }
        // A value of 2 under mask 11 means size is reported unchanged. Only then can composer.u()
        // route to composer.B() and skip drawing.
        if (($changed2 & 11) != 2 || !$composer.u()) {
            if (o_2.I()) {
                o_2.U(1937640599, $changed2, -1, "com.example.rtcp_ui.ui.components.SpeakingAnimation (SpeakingAnimation.kt:17)");
            }
            Modifier.a_2 modifier = Modifier.a_5;
            Modifier sizeModifier = m_2.s(modifier, size);
            Alignment.a_2 alignment = Alignment.a;
            Alignment center = alignment.d();

            // Outer box
            $composer.f(733328855);
            MeasurePolicy boxMeasurePolicy = androidx.compose.foundation.layout.d_2.g(center, false, $composer, 6);
            $composer.f(-1323940314);
            int boxKeyHash = j_2.a($composer, 0);
            CompositionLocalMap boxLocalMap = $composer.F();
            g_2.a_2 node = g_2.a_5;
            kotlin.jvm.functions.Function0 boxFactory = node.a();
            Function3 boxContent = w_2.a(sizeModifier);
            if (!($composer.v() instanceof V.f_2)) {
                j_2.c();
            }
            $composer.t();
            if ($composer.o()) {
                $composer.g(boxFactory);
            } else {
                $composer.I();
            }
            Composer boxUpdater = A1_2.a($composer);
            A1_2.b(boxUpdater, boxMeasurePolicy, node.c());
            A1_2.b(boxUpdater, boxLocalMap, node.e());
            Function2 boxSetKeyHash = node.b();
            // The key hash is written only when composer.o() is true or the stored value differs,
            // so an unchanged hash triggers no update.
            if (boxUpdater.o() || !Intrinsics.areEqual(boxUpdater.h(), (Object) Integer.valueOf(boxKeyHash))) {
                boxUpdater.K(Integer.valueOf(boxKeyHash));
                boxUpdater.G(Integer.valueOf(boxKeyHash), boxSetKeyHash);
            }
            boxContent.invoke(V0_2.a(V0_2.b($composer)), $composer, 0);
            $composer.f(2058660585);
            androidx.compose.foundation.layout.f_2 boxScope = androidx.compose.foundation.layout.f_2.a;

            // Row of bars centered vertically
            Modifier fillModifier = m_2.h(modifier, 0.0f, 1, null);
            B.b_2.e_2 arrangement = B.b_2.a.b();
            Alignment.c_2 centerVertically = alignment.h();
            $composer.f(693286680);
            MeasurePolicy measurePolicy = M_2.a(arrangement, centerVertically, $composer, 54);
            $composer.f(-1323940314);
            int compositeKeyHash = j_2.a($composer, 0);
            CompositionLocalMap localMap = $composer.F();
            kotlin.jvm.functions.Function0 factory = node.a();
            Function3 content = w_2.a(fillModifier);
            if (!($composer.v() instanceof V.f_2)) {
                j_2.c();
            }
            $composer.t();
            if ($composer.o()) {
                $composer.g(factory);
            } else {
                $composer.I();
            }
            Composer updater = A1_2.a($composer);
            A1_2.b(updater, measurePolicy, node.c());
            A1_2.b(updater, localMap, node.e());
            Function2 setCompositeKeyHash = node.b();
            if (updater.o() || !Intrinsics.areEqual(updater.h(), (Object) Integer.valueOf(compositeKeyHash))) {
                updater.K(Integer.valueOf(compositeKeyHash));
                updater.G(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
            }
            content.invoke(V0_2.a(V0_2.b($composer)), $composer, 0);
            $composer.f(2058660585);
            B.P_2 rowScope = B.P_2.a;
            // With size 40, strokeWidth is 4, quarterSize 10 and halfSize 20, so the bars peak at
            // 10, 20, 40, 20 and 10.
            float strokeWidth = Dp.g(size / 10);
            Modifier firstBarModifier = m_2.w(modifier, strokeWidth);
            float quarterSize = size / 4;
            // Durations 300, 600, 800, 600 and 300 mirror the peaks, so the bars move out of step
            // but symmetrically around the middle one.
            androidx.compose.foundation.layout.d_2.a(androidx.compose.foundation.c_2.c(k0.e_2.a(m_2.i(firstBarModifier, Dp.g(animation(300, Dp.g(quarterSize), $composer, 6))), h_2.g()), ColorPalette.getSpeakingBarColor(), h_2.g()), $composer, 0);
            S_2.a(m_2.w(modifier, strokeWidth), $composer, 0);
            Modifier secondBarModifier = m_2.w(modifier, strokeWidth);
            float halfSize = size / 2;
            androidx.compose.foundation.layout.d_2.a(androidx.compose.foundation.c_2.c(k0.e_2.a(m_2.i(secondBarModifier, Dp.g(animation(600, Dp.g(halfSize), $composer, 6))), h_2.g()), ColorPalette.getSpeakingBarColor(), h_2.g()), $composer, 0);
            S_2.a(m_2.w(modifier, strokeWidth), $composer, 0);
            // Only this bar passes size unchanged, so it forwards size's change bits shifted into
            // the second parameter slot (mask 112). The others pass computed values with flag 6
            // alone.
            androidx.compose.foundation.layout.d_2.a(androidx.compose.foundation.c_2.c(k0.e_2.a(m_2.i(m_2.w(modifier, strokeWidth), Dp.g(animation(800, size, $composer, 6 | ($changed2 << 3 & 112)))), h_2.g()), ColorPalette.getSpeakingBarColor(), h_2.g()), $composer, 0);
            S_2.a(m_2.w(modifier, strokeWidth), $composer, 0);
            androidx.compose.foundation.layout.d_2.a(androidx.compose.foundation.c_2.c(m_2.i(m_2.w(modifier, strokeWidth), Dp.g(animation(600, Dp.g(halfSize), $composer, 6))), ColorPalette.getSpeakingBarColor(), h_2.g()), $composer, 0);
            S_2.a(m_2.w(modifier, strokeWidth), $composer, 0);
            androidx.compose.foundation.layout.d_2.a(androidx.compose.foundation.c_2.c(m_2.i(m_2.w(modifier, strokeWidth), Dp.g(animation(300, Dp.g(quarterSize), $composer, 6))), ColorPalette.getSpeakingBarColor(), h_2.g()), $composer, 0);
            // Closes the groups opened above in reverse order: four for the row, then four for the
            // box. Dropping or reordering any of them unbalances the composer.
            $composer.P();
            $composer.Q();
            $composer.P();
            $composer.P();
            $composer.P();
            $composer.Q();
            $composer.P();
            $composer.P();
            if (o_2.I()) {
                o_2.T();
            }
        } else {
            $composer.B();
        }
        // A null scope means nothing is registered for restart.
        T0_2 restartScope = $composer.x();
        if (restartScope != null) {
            // Re-invokes this composable when the scope is recomposed.
            final class RecomposeLambda extends Lambda implements Function2 {
                RecomposeLambda() {
                    super(2);
                }

                public final void restart(Composer restartComposer, int force) {
                    // Uses the original $changed, not $changed2, with bit 1 forced on. size is the
                    // captured parameter.
                    SpeakingAnimationKt.speakingAnimation(size, restartComposer, J0_2.a($changed | 1));
                }

                @Override
                public Object k(Object restartComposer, Object force) {
                    restart((Composer) restartComposer, ((Number) force).intValue());
                    return Unit.a;
                }
            }
            restartScope.a(new RecomposeLambda());
        }
    }
}
