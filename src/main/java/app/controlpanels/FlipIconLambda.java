/*
 * Draws the Material filled Cameraswitch icon at 24 dp, tinted with ComposeCalls.white(). It has
 * no RowScope receiver, so it is a Function2 taking only a composer and change flags.
 * TopBarLambdas wraps INSTANCE as flipIconLambda, exposed by getFlipIconLambda, under the key
 * Content passes to traceEventStart.
 */
package app.controlpanels;

import ui.style.ComposeCalls;




import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.unit.Dp;


import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.Color;

final class FlipIconLambda extends Lambda implements Function2 {
    public static final FlipIconLambda INSTANCE = new FlipIconLambda();

    FlipIconLambda() {
        super(2);
    }

    public final void Content(Composer composer, int changed) {
        // skip when nothing changed and the composer allows it
        if ((changed & 11) == 2 && composer.getSkipping()) {
            // Mask 11 keeps bits 0, 1 and 3, and only bit 1 may be set: changed 2 may skip, while
            // 10 gives 10 and draws.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1437671310, changed, -1, "com.zoho.rtcp_ui.ui.components.ComposableSingletons$TopBarKt.lambda-1.<anonymous> (TopBar.kt:365)");
        }
        Modifier modifier = ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(24));
        // SwitchCamIconLambda draws the same icon but takes a RowScope receiver.
        ComposeCalls.Icon(androidx.compose.material.icons.filled.CameraswitchKt.getCameraswitch(androidx.compose.material.icons.Icons.Filled.INSTANCE), "flip icon", modifier, ComposeCalls.white(), composer, 3504, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
