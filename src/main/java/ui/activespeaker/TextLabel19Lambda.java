/*
 * Draws text from stringUpperPOne in labelMedium style and secondaryContentColor, the pairing
 * TextLabel14Lambda also uses, with no scope argument. invoke unboxes into render, which draws or
 * skips. ActiveSpeakerSingletons.lambda19 wraps INSTANCE under key 1843792800.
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
final class TextLabel19Lambda extends Lambda implements Function2 {
    public static final TextLabel19Lambda INSTANCE = new TextLabel19Lambda();

    TextLabel19Lambda() {
        // Arity 2 covers the Composer and the change mask.
        super(2);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Worked case: $changed 8 gives 8 & 11 = 8, because bit 3 is set, so the text is drawn even if
     * the composer is skipping.
     */
    public final void render(Composer composer, int $changed) {
        TextStyle textStyle;
        // 11 is binary 1011, so this equals 2 only with bit 1 set and bits 0 and 3 clear. Only
        // then can getSkipping() send control to skipToGroupEnd().
        if (($changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1843792800, $changed, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$ActiveSpeakerUIKt.lambda-19.<anonymous> (ActiveSpeakerUI.kt:3177)");
            }
            String text = StringResources_androidKt.stringResource(StringResIds.stringUpperPOne, composer, 0);
            // labelMedium is used here, against headlineSmall in TextLabel10, 13, 16 and 18.
            textStyle = MeetingTypography.labelMedium();
            ComposeCalls.Text(text, null, ColorPalette.secondaryContentColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 384, 1572864, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping records no trace and keeps the earlier text.
            composer.skipToGroupEnd();
        }
    }
}
