package app.controlpanels;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.material.ripple.RippleTheme;

import androidx.compose.runtime.Composer;
import V.o_2;

import n0.t0_2;

public final class NoRippleTheme implements RippleTheme {
    public static final NoRippleTheme INSTANCE = new NoRippleTheme();

    /**
     * Private, so INSTANCE is the only object.
     */
    private NoRippleTheme() {
    }

    @Override
    public long defaultColor(Composer composer, int $changed) {
        // Each f(...) here is closed by composer.P() on every path before returning.
        composer.f(411904867);
        if (o_2.I()) {
            o_2.U(411904867, $changed, -1, "com.example.rtcp_ui.ui.components.NoRippleTheme.defaultColor (Buttons.kt:34)");
        }
        long j = t0_2.b.f();
        if (o_2.I()) {
            o_2.T();
        }
        composer.P();
        return j;
    }

    @Override
    public RippleAlpha rippleAlpha(Composer composer, int $changed) {
        composer.f(1327559976);
        if (o_2.I()) {
            o_2.U(1327559976, $changed, -1, "com.example.rtcp_ui.ui.components.NoRippleTheme.rippleAlpha (Buttons.kt:37)");
        }
        // All four alpha values are zero, so no interaction state shows a ripple.
        RippleAlpha alpha = new RippleAlpha(0.0f, 0.0f, 0.0f, 0.0f);
        if (o_2.I()) {
            o_2.T();
        }
        composer.P();
        return alpha;
    }
}
