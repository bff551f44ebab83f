/*
 * Draws text from the stringLowerDZero resource in headlineSmall style and contentColor, with no
 * scope argument. invoke unboxes into render, which draws or skips its group.
 * ActiveSpeakerSingletons.lambda10 wraps INSTANCE under key -1131801246, the key that render
 * traces with.
 */
package ui.activespeaker;

import ui.style.ComposeCalls;

import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.priralor.StringResIds;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import theme.ColorPalette;
import theme.MeetingTypography;

/* compiled from: ActiveSpeakerUI.kt */
final class TextLabel10Lambda extends Lambda implements Function2 {
    public static final TextLabel10Lambda INSTANCE = new TextLabel10Lambda();

    TextLabel10Lambda() {
        // Arity 2 covers the Composer and the change mask.
        super(2);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Worked case: $changed 6 gives 6 & 11 = 2, so getSkipping() decides; 7 gives 3 and always
     * draws.
     */
    public final void render(Composer composer, int $changed) {
        TextStyle textStyle;
        // 11 is binary 1011, so the test equals 2 only when bit 1 is set and bits 0 and 3 are
        // clear. Only then can getSkipping() send control to skipToGroupEnd() instead of drawing.
        if (($changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1131801246, $changed, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$ActiveSpeakerUIKt.lambda-10.<anonymous> (ActiveSpeakerUI.kt:3004)");
            }
            String text = StringResources_androidKt.stringResource(StringResIds.stringLowerDZero, composer, 0);
            // headlineSmall is used here as in TextLabel13, 16 and 18; the labels 14 and 19 use
            // labelMedium.
            textStyle = MeetingTypography.headlineSmall();
            ComposeCalls.Text(text, null, ColorPalette.contentColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 384, 1572864, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the text from the last pass and records no trace.
            composer.skipToGroupEnd();
        }
    }
}
