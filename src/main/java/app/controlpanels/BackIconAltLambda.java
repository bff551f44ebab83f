/*
 * Draws the auto-mirrored Material ArrowBack icon at 24 dp in ColorPalette.getContentColor() as
 * content run with a RowScope receiver. Its body matches BackIconLambda, BackIconButtonLambda,
 * BackIconCompactLambda and BackIconWideLambda except for the key. TopBarLambdas wraps it as
 * backIconAltLambda and returns it from getBackIconAltLambda.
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

final class BackIconAltLambda extends Lambda implements Function3 {
    public static final BackIconAltLambda INSTANCE = new BackIconAltLambda();

    BackIconAltLambda() {
        super(3);
    }

    public final void Content(RowScope buttonScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // skip when nothing changed and the composer allows it
        if ((changed & 81) == 16 && composer.getSkipping()) {
            // Mask 81 keeps bits 0, 4 and 6, and only a result of 16 passes: changed 48 gives 16
            // and can skip, while 65 gives 65 and draws.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // The key -23555561 is the one TopBarLambdas passes to composableLambdaInstance for
            // this instance.
            ComposerKt.traceEventStart(-23555561, changed, -1, "com.zoho.rtcp_ui.ui.components.ComposableSingletons$TopBarKt.lambda-12.<anonymous> (TopBar.kt:854)");
        }
        Modifier modifier = ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(24));
        ComposeCalls.Icon(androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE), "back_icon", modifier, ColorPalette.getContentColor(), composer, 3504, 0);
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
