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

final class AddReactionsIconLambda extends Lambda implements Function3 {
    public static final AddReactionsIconLambda INSTANCE = new AddReactionsIconLambda();

    AddReactionsIconLambda() {
        super(3);
        // Passes 3, matching the three arguments that invoke takes.
    }

    public final void content(O_2 $this$Button, Composer composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // Drawing is skipped, leaving only composer.B(), just when ($changed & 81) equals 16 and
        // composer.u() is true.
        if (($changed & 81) != 16 || !composer.u()) {
            if (o_2.I()) {
                o_2.U(-587623255, $changed, -1, "com.example.rtcp_ui.ui.components.ComposableSingletons$ControlPanelsKt.lambda-1.<anonymous> (ControlPanels.kt:248)");
            }
            d0_2.b(Q.x_2.a(M.d_2.a), "add_reactions_icon", m_2.s(Modifier.a_5, Dp.g(24)), 0L, composer, 432, 8);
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
        // A null or non-Number changed argument throws here.
        content((O_2) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
