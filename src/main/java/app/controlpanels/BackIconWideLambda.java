/*
 * Draws the auto-mirrored Material ArrowBack icon at 24 dp, tinted with
 * ColorPalette.getContentColor(), as RowScope-receiver content. TopBarLambdas wraps INSTANCE as
 * backIconWideLambda, which has no getter there and is read from the public static field. The key
 * given to traceEventStart matches the one used for that wrapper.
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

final class BackIconWideLambda extends Lambda implements Function3 {
    public static final BackIconWideLambda INSTANCE = new BackIconWideLambda();

    BackIconWideLambda() {
        // Arity 3 covers the receiver, composer and boxed change flags, as invoke expects.
        super(3);
    }

    public final void Content(RowScope buttonScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // skip when nothing changed and the composer allows it
        if ((changed & 81) == 16 && composer.getSkipping()) {
            // Mask 81 keeps bits 0, 4 and 6, and skipping requires the result 16: changed 16 or 20
            // may skip, while 81 yields 81 and draws.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(535696048, changed, -1, "com.zoho.rtcp_ui.ui.components.ComposableSingletons$TopBarKt.lambda-18.<anonymous> (TopBar.kt:1207)");
        }
        Modifier modifier = ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(24));
        ComposeCalls.Icon(androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE), "back_icon", modifier, ColorPalette.getContentColor(), composer, 3504, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object object, Object composer, Object changed) {
        // Arguments of the wrong type fail on the casts before Content runs.
        Content((RowScope) object, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
