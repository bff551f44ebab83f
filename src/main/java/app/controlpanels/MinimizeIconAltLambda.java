/*
 * Draws the Material filled CloseFullscreen icon at 24 dp in ComposeCalls.white() under a RowScope
 * receiver. It matches MinimizeIconLambda except for the key and the tint, which there comes from
 * ColorPalette.getContentColor(). TopBarLambdas wraps INSTANCE as minimizeIconAltLambda.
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

final class MinimizeIconAltLambda extends Lambda implements Function3 {
    /**
     * One stateless instance, shared by the wrapper in TopBarLambdas.
     */
    public static final MinimizeIconAltLambda INSTANCE = new MinimizeIconAltLambda();

    MinimizeIconAltLambda() {
        super(3);
    }

    public final void Content(RowScope buttonScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // skip when nothing changed and the composer allows it
        if ((changed & 81) == 16 && composer.getSkipping()) {
            // 81 is 64 + 16 + 1, so skipping needs bit 4 on and bits 0 and 6 off: changed 16 may
            // skip, while 80 draws.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1459532112, changed, -1, "com.zoho.rtcp_ui.ui.components.ComposableSingletons$TopBarKt.lambda-4.<anonymous> (TopBar.kt:569)");
        }
        Modifier modifier = ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(24));
        // The label "minimize_icon" is the same as in MinimizeIconLambda, so only the tint and the
        // key tell the two apart.
        ComposeCalls.Icon(androidx.compose.material.icons.filled.CloseFullscreenKt.getCloseFullscreen(androidx.compose.material.icons.Icons.Filled.INSTANCE), "minimize_icon", modifier, ComposeCalls.white(), composer, 3504, 0);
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
