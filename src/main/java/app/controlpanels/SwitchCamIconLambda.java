/*
 * Draws the Material filled Cameraswitch icon at 24 dp, tinted with ComposeCalls.white(), as
 * content run with a RowScope receiver. FlipIconLambda draws the same icon without a receiver.
 * TopBarLambdas wraps this one as switchCamIconLambda under the key Content gives to
 * traceEventStart.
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

import androidx.compose.ui.graphics.Color;

final class SwitchCamIconLambda extends Lambda implements Function3 {
    public static final SwitchCamIconLambda INSTANCE = new SwitchCamIconLambda();

    SwitchCamIconLambda() {
        // Arity 3 matches invoke's receiver, composer and boxed flags.
        super(3);
    }

    public final void Content(RowScope buttonScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // skip when nothing changed and the composer allows it
        if ((changed & 81) == 16 && composer.getSkipping()) {
            // With 81 keeping bits 0, 4 and 6, skipping needs exactly bit 4: changed 16 may skip,
            // while 21 gives 17 and draws.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1515456, changed, -1, "com.zoho.rtcp_ui.ui.components.ComposableSingletons$TopBarKt.lambda-3.<anonymous> (TopBar.kt:505)");
        }
        Modifier modifier = ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(24));
        ComposeCalls.Icon(androidx.compose.material.icons.filled.CameraswitchKt.getCameraswitch(androidx.compose.material.icons.Icons.Filled.INSTANCE), "switch_cam_icon", modifier, ComposeCalls.white(), composer, 3504, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object object, Object composer, Object changed) {
        // The int flags arrive boxed and are unboxed through Number.intValue.
        Content((RowScope) object, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
