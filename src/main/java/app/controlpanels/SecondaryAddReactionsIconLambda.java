/*
 * Draws the filled AddReaction icon at 24 dp for a button row. It uses the same vector as
 * AddReactionsIconLambda but gives secondary_panel_add_reactions_icon as its description.
 * ControlPanelIcons wraps INSTANCE as secondaryAddReactionsIcon. Compose reaches content through
 * invoke, and content draws the icon unless the change flags allow a skip.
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

final class SecondaryAddReactionsIconLambda extends Lambda implements Function3 {
    public static final SecondaryAddReactionsIconLambda INSTANCE = new SecondaryAddReactionsIconLambda();

    SecondaryAddReactionsIconLambda() {
        // Declares three parameters to the Kotlin Lambda base class.
        super(3);
    }

    public final void content(RowScope buttonScope, Composer composer, int $changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // Only the case where ($changed & 81) == 16 and composer.getSkipping() is true skips drawing.
        if (($changed & 81) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // 2093499087 is the same key secondaryAddReactionsIcon passes to ComposableLambdaKt.composableLambdaInstance.
                ComposerKt.traceEventStart(2093499087, $changed, -1, "com.example.rtcp_ui.ui.components.ComposableSingletons$ControlPanelsKt.lambda-4.<anonymous> (ControlPanels.kt:442)");
            }
            // Example: a $changed of 80 gives 80 & 81 = 80, which is not 16, so the icon is drawn
            // whatever the composer's skipping state.
            ComposeCalls.Icon(androidx.compose.material.icons.filled.AddReactionKt.getAddReaction(androidx.compose.material.icons.Icons.Filled.INSTANCE), "secondary_panel_add_reactions_icon", ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(24)), 0L, composer, 432, 8);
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
        // The casts fail with ClassCastException for mismatched types. Returning Unit satisfies
        // Function3.
        content((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
