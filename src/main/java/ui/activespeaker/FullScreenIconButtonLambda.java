package ui.activespeaker;

import B.O_2;
import L.d0_2;
import M.d_2;
import V.l_2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import theme.ColorPalette;

/* compiled from: ActiveSpeakerUI.kt */
final class FullScreenIconButtonLambda extends Lambda implements Function3 {
    /**
     * Button content with a single icon, described as "Full screen icon" and tinted with the
     * content colour.
     */
    public static final FullScreenIconButtonLambda INSTANCE = new FullScreenIconButtonLambda();

    FullScreenIconButtonLambda() {
        super(3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        render((O_2) p1, (l_2) p2, ((Number) p3).intValue());
        return kotlin.Unit.INSTANCE;
    }

    public final void render(O_2 buttonScope, l_2 composer, int $changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // 81 is binary 1010001, so this equals 16 only with bit 4 set and bits 0 and 6 clear. Only
        // then can u() route to B() instead of drawing.
        if (($changed & 81) != 16 || !composer.u()) {
            if (V.o_2.I()) {
                V.o_2.U(-1610008644, $changed, -1, "com.zoho.rtcp_ui.ui.ComposableSingletons$ActiveSpeakerUIKt.lambda-5.<anonymous> (ActiveSpeakerUI.kt:2472)");
            }
            h0.h_2 modifier_2 = androidx.compose.foundation.layout.m_2.s(h0.h_2.a_5, V0.i_2.g(16));
            d0_2.b(Q.l_2.a(d_2.a), "Full screen icon", modifier_2, ColorPalette.contentColor(), composer, 3504, 0);
            if (V.o_2.I()) {
                V.o_2.T();
            }
        } else {
            composer.B();
        }
    }
}
