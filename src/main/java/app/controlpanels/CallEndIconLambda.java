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

final class CallEndIconLambda extends Lambda implements Function3 {
    public static final CallEndIconLambda INSTANCE = new CallEndIconLambda();

    CallEndIconLambda() {
        super(3);
        // The 3 matches the arity of invoke.
    }

    public final void content(O_2 $this$Button, Composer composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // The icon is skipped in favour of composer.B() only when ($changed & 81) is 16 and
        // composer.u() returns true.
        if (($changed & 81) != 16 || !composer.u()) {
            if (o_2.I()) {
                o_2.U(649031182, $changed, -1, "com.example.rtcp_ui.ui.components.ComposableSingletons$ControlPanelsKt.lambda-2.<anonymous> (ControlPanels.kt:301)");
            }
            // Size 24 and flags 432 and 8 are the same for every control panel icon, so keep them
            // in step.
            d0_2.b(Q.d_2.a(M.d_2.a), "call_end_icon", m_2.s(Modifier.a_5, Dp.g(24)), 0L, composer, 432, 8);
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
        content((O_2) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.a;
    }
}
