/*
 * Draws the filled Sms icon at 24 dp as button row content, with secondary_panel_message_icon as
 * its description. ControlPanelIcons wraps the one shared INSTANCE as secondaryMessageIcon. invoke
 * unboxes Compose's arguments and passes them to content, which either draws the icon between
 * optional trace events or skips to the group end.
 */
package app.controlpanels;

import ui.style.ComposeCalls;

import androidx.compose.foundation.layout.RowScope;


import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;



import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Modifier;

final class SecondaryMessageIconLambda extends Lambda implements Function3 {
    public static final SecondaryMessageIconLambda INSTANCE = new SecondaryMessageIconLambda();

    SecondaryMessageIconLambda() {
        // Declares an arity of three, for the scope, the composer and the flags.
        super(3);
    }

    public final void content(RowScope buttonScope, Composer composer, int $changed) {
        // A null scope throws here. The scope is not read after this check.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // Masked bits of 16 together with composer.getSkipping() true route to composer.skipToGroupEnd(). Anything else
        // draws the icon.
        if (($changed & 81) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // -518410964 matches the key secondaryMessageIcon uses in ComposableLambdaKt.composableLambdaInstance.
                ComposerKt.traceEventStart(-518410964, $changed, -1, "com.example.rtcp_ui.ui.components.ComposableSingletons$ControlPanelsKt.lambda-5.<anonymous> (ControlPanels.kt:461)");
            }
            ComposeCalls.Icon(androidx.compose.material.icons.filled.SmsKt.getSms(androidx.compose.material.icons.Icons.Filled.INSTANCE), "secondary_panel_message_icon", ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(24)), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                // Tracing is checked again after drawing, so the end event is sent only while a
                // trace is in progress.
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Unboxes the int flags before the call and always returns Unit.
        content((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
