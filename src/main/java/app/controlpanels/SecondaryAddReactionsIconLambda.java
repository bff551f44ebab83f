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

final class SecondaryAddReactionsIconLambda extends Lambda implements Function3 {
    public static final SecondaryAddReactionsIconLambda INSTANCE = new SecondaryAddReactionsIconLambda();

    SecondaryAddReactionsIconLambda() {
        super(3);
        // The 3 matches the three parameters invoke forwards to content.
    }

    public final void content(O_2 $this$Button, Composer composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // Only the case where ($changed & 81) == 16 and composer.u() is true skips drawing.
        if (($changed & 81) != 16 || !composer.u()) {
            if (o_2.I()) {
                // 2093499087 is the same key secondaryAddReactionsIcon passes to c_2.c.
                o_2.U(2093499087, $changed, -1, "com.example.rtcp_ui.ui.components.ComposableSingletons$ControlPanelsKt.lambda-4.<anonymous> (ControlPanels.kt:442)");
            }
            d0_2.b(Q.a_2.a(M.d_2.a), "secondary_panel_add_reactions_icon", m_2.s(Modifier.a_5, Dp.g(24)), 0L, composer, 432, 8);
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
        // The changed argument must be a non-null Number, or the cast fails.
        content((O_2) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
