package app.controlpanels;

import B.O_2;

import L.d0_2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import V.o_2;

import V0.Dp;

import androidx.compose.foundation.layout.m_2;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Modifier;

final class SecondaryMessageIconLambda extends Lambda implements Function3 {
    public static final SecondaryMessageIconLambda INSTANCE = new SecondaryMessageIconLambda();

    SecondaryMessageIconLambda() {
        super(3);
        // The 3 is the number of arguments invoke accepts.
    }

    public final void content(O_2 $this$Button, Composer composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // Masked bits of 16 together with composer.u() true route to composer.B(). Anything else
        // draws the icon.
        if (($changed & 81) != 16 || !composer.u()) {
            if (o_2.I()) {
                // -518410964 matches the key secondaryMessageIcon uses in c_2.c.
                o_2.U(-518410964, $changed, -1, "com.example.rtcp_ui.ui.components.ComposableSingletons$ControlPanelsKt.lambda-5.<anonymous> (ControlPanels.kt:461)");
            }
            d0_2.b(Q.u_2.a(M.d_2.a), "secondary_panel_message_icon", m_2.s(Modifier.a_5, Dp.g(24)), 0L, composer, 432, 8);
            if (o_2.I()) {
                o_2.T();
                return;
            }
            return;
        }
        composer.B();
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // A non-Number or null changed argument throws before content runs.
        content((O_2) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
