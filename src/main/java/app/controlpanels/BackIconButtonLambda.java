/*
 * Renders a 24 dp auto-mirrored ArrowBack icon tinted by ColorPalette.getContentColor() under a
 * RowScope receiver, the same drawing as the other BackIcon lambdas but with its own key.
 * TopBarLambdas wraps INSTANCE as backIconButtonLambda, exposed by getBackIconButtonLambda. invoke
 * unboxes the flags and forwards them to Content.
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

final class BackIconButtonLambda extends Lambda implements Function3 {
    public static final BackIconButtonLambda INSTANCE = new BackIconButtonLambda();

    BackIconButtonLambda() {
        // Arity 3 matches invoke's receiver, composer and boxed change flags.
        super(3);
    }

    public final void Content(RowScope buttonScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // skip when nothing changed and the composer allows it
        if ((changed & 81) == 16 && composer.getSkipping()) {
            // Skipping needs bit 4 set with bits 0 and 6 clear, since 81 is 64 + 16 + 1: changed
            // 16 skips if the composer allows it, and 80 does not.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(617912071, changed, -1, "com.zoho.rtcp_ui.ui.components.ComposableSingletons$TopBarKt.lambda-14.<anonymous> (TopBar.kt:944)");
        }
        // The modifier is rebuilt on every run that passes the skip check.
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
