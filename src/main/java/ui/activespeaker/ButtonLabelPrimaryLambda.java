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
final class ButtonLabelPrimaryLambda extends Lambda implements Function3 {
    /**
     * Button content showing StringResIds.stringUpperO in bodyLarge and the content colour.
     */
    public static final ButtonLabelPrimaryLambda INSTANCE = new ButtonLabelPrimaryLambda();

    ButtonLabelPrimaryLambda() {
        super(3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // A null or non-Number third argument fails at the cast or unboxing, before anything is
        // drawn.
        render((RowScope) p1, (Composer) p2, ((Number) p3).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void render(RowScope buttonScope, Composer composer, int $changed) {
        TextStyle localTextStyle_1;
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // 81 is binary 1010001, so this equals 16 only with bit 4 set and bits 0 and 6 clear. Only
        // then can u() route to B().
        if (($changed & 81) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(326194759, $changed, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$ActiveSpeakerUIKt.lambda-6.<anonymous> (ActiveSpeakerUI.kt:2907)");
            }
            String text_2 = StringResources_androidKt.stringResource(StringResIds.stringUpperO, composer, 0);
            localTextStyle_1 = MeetingTypography.bodyLarge();
            ComposeCalls.Text(text_2, null, ColorPalette.contentColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, localTextStyle_1, composer, 384, 1572864, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
