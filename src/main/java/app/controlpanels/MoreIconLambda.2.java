package app.controlpanels;

import androidx.compose.foundation.layout.RowScope;

import L.d0_2;

import Q.q_2;

import M.d_2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.unit.Dp;

import androidx.compose.foundation.layout.m_2;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.Color;

/**
 * Button content run with a RowScope receiver. Its key -307129372 must match the one in
 * TopBarLambdas and the trace call below.
 */
final class MoreIconLambda extends Lambda implements Function3 {
    public static final MoreIconLambda INSTANCE = new MoreIconLambda();

    MoreIconLambda() {
        super(3);
    }

    public final void Content(RowScope $this$Button, Composer composer, int changed) {
        // A null receiver fails here with an exception, even though the body never reads it.
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // skip when nothing changed and the composer allows it
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-307129372, changed, -1, "com.zoho.rtcp_ui.ui.components.ComposableSingletons$TopBarKt.lambda-10.<anonymous> (TopBar.kt:691)");
        }
        Modifier modifier = m_2.s(Modifier.Companion, Dp.g(24));
        // Same image and description as MoreIconAltLambda. It takes a fixed Color constant, so it
        // ignores the themed palette.
        d0_2.b(q_2.a(d_2.a), "more_icon", modifier, Color.Companion.g(), composer, 3504, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Throws ClassCastException if the arguments are not RowScope, Composer and Number.
     */
    @Override
    public Object invoke(Object object, Object composer, Object changed) {
        Content((RowScope) object, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
