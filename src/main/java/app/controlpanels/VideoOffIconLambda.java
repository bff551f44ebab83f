/*
 * Draws the Material filled VideocamOff icon at 24 dp, tinted with ComposeCalls.white(), as
 * content run with a RowScope receiver. TopBarLambdas wraps INSTANCE as videoOffIconLambda with
 * the key Content reports to traceEventStart. That field has no getter and is read directly.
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

final class VideoOffIconLambda extends Lambda implements Function3 {
    /**
     * A single stateless instance serves every call.
     */
    public static final VideoOffIconLambda INSTANCE = new VideoOffIconLambda();

    VideoOffIconLambda() {
        super(3);
    }

    public final void Content(RowScope buttonScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // skip when nothing changed and the composer allows it
        if ((changed & 81) == 16 && composer.getSkipping()) {
            // The skip test wants changed & 81 to equal 16: changed 16 qualifies, while 49 gives
            // 17 and draws.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(92377058, changed, -1, "com.zoho.rtcp_ui.ui.components.ComposableSingletons$TopBarKt.lambda-8.<anonymous> (TopBar.kt:657)");
        }
        Modifier modifier = ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(24));
        ComposeCalls.Icon(androidx.compose.material.icons.filled.VideocamOffKt.getVideocamOff(androidx.compose.material.icons.Icons.Filled.INSTANCE), "video_off_icon", modifier, ComposeCalls.white(), composer, 3504, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object object, Object composer, Object changed) {
        // The casts fail for arguments of the wrong type, before Content runs.
        Content((RowScope) object, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
