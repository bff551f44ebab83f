/*
 * Draws the auto-mirrored Material ArrowBack icon at 24 dp, tinted with
 * ColorPalette.getContentColor(), as RowScope-receiver content. TopBarLambdas wraps INSTANCE as
 * backIconCompactLambda, returned by getBackIconCompactLambda, under the key Content gives to
 * traceEventStart. Only that key tells it apart from the other BackIcon lambdas.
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

final class BackIconCompactLambda extends Lambda implements Function3 {
    /**
     * Stateless, so a single shared instance serves every use.
     */
    public static final BackIconCompactLambda INSTANCE = new BackIconCompactLambda();

    BackIconCompactLambda() {
        super(3);
    }

    public final void Content(RowScope buttonScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // skip when nothing changed and the composer allows it
        if ((changed & 81) == 16 && composer.getSkipping()) {
            // The test masks changed with 81 (bits 0, 4 and 6) and wants exactly 16: changed 24
            // gives 16 and may skip, while 17 gives 17 and draws.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2065666987, changed, -1, "com.zoho.rtcp_ui.ui.components.ComposableSingletons$TopBarKt.lambda-15.<anonymous> (TopBar.kt:1034)");
        }
        Modifier modifier = ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(24));
        ComposeCalls.Icon(androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE), "back_icon", modifier, ColorPalette.getContentColor(), composer, 3504, 0);
        if (ComposerKt.isTraceInProgress()) {
            // Closed only when tracing is active, mirroring the start above.
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object object, Object composer, Object changed) {
        Content((RowScope) object, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
