/*
 * Draws button text from stringUpperZ, the only renderer here that uses that resource, in
 * bodyLarge style and contentColor inside a RowScope. invoke unboxes into render, which draws or
 * skips. ActiveSpeakerSingletons.lambda8 wraps INSTANCE under key -245615595, the key that render
 * traces with.
 */
package ui.activespeaker;

import ui.style.ComposeCalls;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.priralor.StringResIds;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import theme.ColorPalette;
import theme.MeetingTypography;

/* compiled from: ActiveSpeakerUI.kt */
final class ButtonLabelTertiaryLambda extends Lambda implements Function3 {
    public static final ButtonLabelTertiaryLambda INSTANCE = new ButtonLabelTertiaryLambda();

    ButtonLabelTertiaryLambda() {
        // Arity 3 matches invoke's scope, Composer and mask.
        super(3);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The mask is unboxed through Number; a wrong argument type throws ClassCastException.
        render((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Worked case: $changed 1 gives 1 & 81 = 1, so the text is drawn on every call with that mask.
     */
    public final void render(RowScope buttonScope, Composer composer, int $changed) {
        TextStyle textStyle;
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // 81 is binary 1010001, so this equals 16 only with bit 4 set and bits 0 and 6 clear. Only
        // then can getSkipping() route to skipToGroupEnd().
        if (($changed & 81) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-245615595, $changed, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$ActiveSpeakerUIKt.lambda-8.<anonymous> (ActiveSpeakerUI.kt:3026)");
            }
            String text = StringResources_androidKt.stringResource(StringResIds.stringUpperZ, composer, 0);
            textStyle = MeetingTypography.bodyLarge();
            // Only the colour, style and text vary; the trailing ints 384, 1572864 and 65530 are
            // shared by every Text call in these renderers.
            ComposeCalls.Text(text, null, ColorPalette.contentColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 384, 1572864, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
