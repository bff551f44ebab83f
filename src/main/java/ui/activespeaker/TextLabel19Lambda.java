package ui.activespeaker;

import F0.g_2;
import I0.J_2;
import L.Z0_2;
import V.l_2;
import app.priralor.StringResIds;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import theme.ColorPalette;
import theme.MeetingTypography;

/* compiled from: ActiveSpeakerUI.kt */
final class TextLabel19Lambda extends Lambda implements Function2 {
    /**
     * Draws StringResIds.stringUpperPOne in labelMedium with the secondary content colour.
     */
    public static final TextLabel19Lambda INSTANCE = new TextLabel19Lambda();

    TextLabel19Lambda() {
        super(2);
    }

    @Override
    public Object k(Object p1, Object p2) {
        render((l_2) p1, ((Number) p2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void render(l_2 composer, int $changed) {
        J_2 localTextStyle_1;
        // 11 is binary 1011, so this equals 2 only with bit 1 set and bits 0 and 3 clear. Only
        // then can u() send control to B().
        if (($changed & 11) != 2 || !composer.u()) {
            if (V.o_2.I()) {
                V.o_2.U(1843792800, $changed, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$ActiveSpeakerUIKt.lambda-19.<anonymous> (ActiveSpeakerUI.kt:3177)");
            }
            String text_2 = g_2.b(StringResIds.stringUpperPOne, composer, 0);
            localTextStyle_1 = MeetingTypography.labelMedium();
            Z0_2.b(text_2, null, ColorPalette.secondaryContentColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, localTextStyle_1, composer, 384, 1572864, 65530);
            if (V.o_2.I()) {
                V.o_2.T();
            }
        } else {
            composer.B();
        }
    }
}
