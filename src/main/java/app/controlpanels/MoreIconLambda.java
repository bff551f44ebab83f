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

final class MoreIconLambda extends Lambda implements Function3 {
    public static final MoreIconLambda INSTANCE = new MoreIconLambda();

    MoreIconLambda() {
        super(3);
    }

    public final void content(O_2 $this$Button, Composer composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // When the masked bits equal 16 and composer.u() is true, the code goes straight to
        // composer.B(); otherwise the icon is drawn.
        if (($changed & 81) != 16 || !composer.u()) {
            // The key -1275516474 stays equal to the one moreIcon passes to c_2.c.
            if (o_2.I()) {
                o_2.U(-1275516474, $changed, -1, "com.example.rtcp_ui.ui.components.ComposableSingletons$ControlPanelsKt.lambda-3.<anonymous> (ControlPanels.kt:321)");
            }
            d0_2.b(Q.q_2.a(M.d_2.a), "more_icon", m_2.s(Modifier.a_5, Dp.g(24)), 0L, composer, 432, 8);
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
        // Wrong argument types throw ClassCastException, and a null changed argument throws
        // NullPointerException.
        content((O_2) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
