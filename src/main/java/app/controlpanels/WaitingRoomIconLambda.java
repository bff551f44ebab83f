/*
 * Draws the Material filled MeetingRoom icon at 24 dp, tinted with ColorPalette.getContentColor(),
 * as content run with a RowScope receiver. TopBarLambdas wraps INSTANCE as waitingRoomIconLambda,
 * returned by getWaitingRoomIconLambda, under the key Content gives to traceEventStart.
 */
package app.controlpanels;

import ui.style.ComposeCalls;

import androidx.compose.foundation.layout.RowScope;


import kotlin.Unit;



import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.unit.Dp;


import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Modifier;

import theme.ColorPalette;

final class WaitingRoomIconLambda extends Lambda implements Function3 {
    public static final WaitingRoomIconLambda INSTANCE = new WaitingRoomIconLambda();

    WaitingRoomIconLambda() {
        // Arity 3 covers the receiver, composer and boxed flags, matching invoke.
        super(3);
    }

    public final void Content(RowScope buttonScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // skip when nothing changed and the composer allows it
        if ((changed & 81) == 16 && composer.getSkipping()) {
            // Bits 0, 4 and 6 survive mask 81, and skipping needs only bit 4: changed 16 may skip,
            // while 80 gives 80 and draws.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1993129588, changed, -1, "com.zoho.rtcp_ui.ui.components.ComposableSingletons$TopBarKt.lambda-16.<anonymous> (TopBar.kt:1119)");
        }
        Modifier modifier = ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(24));
        // The tint is read from ColorPalette on each run that passes the skip check.
        ComposeCalls.Icon(androidx.compose.material.icons.filled.MeetingRoomKt.getMeetingRoom(androidx.compose.material.icons.Icons.Filled.INSTANCE), "waiting room icon", modifier, ColorPalette.getContentColor(), composer, 3504, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object object, Object composer, Object changed) {
        Content((RowScope) object, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
