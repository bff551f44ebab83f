/*
 * Draws the filled AddReaction icon at 24 dp as the content of a button row. ControlPanelIcons
 * wraps the single INSTANCE into a composable lambda, and Compose calls invoke. invoke unboxes the
 * arguments and passes them to content, which either draws the icon between optional trace events
 * or jumps to the group end.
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

final class AddReactionsIconLambda extends Lambda implements Function3 {
    public static final AddReactionsIconLambda INSTANCE = new AddReactionsIconLambda();

    AddReactionsIconLambda() {
        // Declares an arity of three, for the row scope, the composer and the change flags.
        super(3);
    }

    public final void content(RowScope buttonScope, Composer composer, int $changed) {
        // The scope is checked for null and is not used after that, so a null scope throws before
        // anything is drawn.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // Drawing is skipped, leaving only composer.skipToGroupEnd(), just when ($changed & 81) equals 16 and
        // composer.getSkipping() is true.
        if (($changed & 81) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-587623255, $changed, -1, "com.example.rtcp_ui.ui.components.ComposableSingletons$ControlPanelsKt.lambda-1.<anonymous> (ControlPanels.kt:248)");
            }
            ComposeCalls.Icon(androidx.compose.material.icons.filled.AddReactionKt.getAddReaction(androidx.compose.material.icons.Icons.Filled.INSTANCE), "add_reactions_icon", ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(24)), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // The casts throw ClassCastException if Compose passes other argument types. Returning
        // Unit fills Function3's Object result.
        content((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
