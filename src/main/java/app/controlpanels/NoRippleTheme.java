/*
 * Supplies a shared ripple theme for buttons. Its colour hook returns ComposeCalls.unspecified(),
 * and its alpha hook returns zero for every ripple state.
 */
package app.controlpanels;

import androidx.compose.material.ripple.RippleAlpha;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;


public final class NoRippleTheme extends ui.style.RippleThemeBridge {
    public static final NoRippleTheme INSTANCE = new NoRippleTheme();

    /**
     * The private constructor keeps INSTANCE as the only object of this class.
     */
    private NoRippleTheme() {
    }

    @Override
    public long defaultColorValue(Composer composer, int $changed) {
        // Each f(...) here is closed by composer.endReplaceableGroup() on every path before returning.
        composer.startReplaceableGroup(411904867);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(411904867, $changed, -1, "com.example.rtcp_ui.ui.components.NoRippleTheme.defaultColor (Buttons.kt:34)");
        }
        long j = ui.style.ComposeCalls.unspecified();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The group closes after the trace end and before the return, so the composer's group
        // stack stays balanced.
        composer.endReplaceableGroup();
        return j;
    }

    @Override
    public RippleAlpha rippleAlpha(Composer composer, int $changed) {
        // Each hook uses its own group key, and the same number is passed to its trace start.
        composer.startReplaceableGroup(1327559976);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1327559976, $changed, -1, "com.example.rtcp_ui.ui.components.NoRippleTheme.rippleAlpha (Buttons.kt:37)");
        }
        // All four RippleAlpha values are 0.0, so dragged, focused, hovered and pressed ripples
        // are drawn fully transparent.
        RippleAlpha alpha = new RippleAlpha(0.0f, 0.0f, 0.0f, 0.0f);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return alpha;
    }
}
