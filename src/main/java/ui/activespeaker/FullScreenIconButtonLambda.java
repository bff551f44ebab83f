/*
 * Draws the Material filled Fullscreen icon at size 16 in contentColor with the content
 * description "Full screen icon", as content given a RowScope. invoke unboxes into render, which
 * draws or skips its group. ActiveSpeakerSingletons.lambda5 wraps INSTANCE under key -1610008644.
 */
package ui.activespeaker;

import androidx.compose.ui.Modifier;
import ui.style.ComposeCalls;

import androidx.compose.runtime.ComposerKt;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import theme.ColorPalette;

/* compiled from: ActiveSpeakerUI.kt */
final class FullScreenIconButtonLambda extends Lambda implements Function3 {
    public static final FullScreenIconButtonLambda INSTANCE = new FullScreenIconButtonLambda();

    FullScreenIconButtonLambda() {
        // Arity 3 matches the scope, Composer and mask.
        super(3);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        render((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Worked case: $changed 80 gives 80 & 81 = 80, so the icon is drawn even when the composer is
     * skipping.
     */
    public final void render(RowScope buttonScope, Composer composer, int $changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // 81 is binary 1010001, so this equals 16 only with bit 4 set and bits 0 and 6 clear. Only
        // then can getSkipping() route to skipToGroupEnd() instead of drawing.
        if (($changed & 81) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1610008644, $changed, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$ActiveSpeakerUIKt.lambda-5.<anonymous> (ActiveSpeakerUI.kt:2472)");
            }
            // The size is fixed at 16 and does not depend on the row scope, which is only
            // null-checked.
            androidx.compose.ui.Modifier modifier = ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(16));
            // The description string is passed as a literal rather than read from string resources
            // like the labels.
            ComposeCalls.Icon(androidx.compose.material.icons.filled.FullscreenKt.getFullscreen(androidx.compose.material.icons.Icons.Filled.INSTANCE), "Full screen icon", modifier, ColorPalette.contentColor(), composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
