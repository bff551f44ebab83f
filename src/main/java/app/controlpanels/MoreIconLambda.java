/*
 * Draws the filled MoreVert icon at 24 dp as a button's row content, with more_icon as its
 * description string. ControlPanelIcons exposes the wrapped INSTANCE through moreIcon and
 * getMoreIcon. Each call arrives through invoke and goes on to content, where the change flags
 * decide between drawing and skipping.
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

final class MoreIconLambda extends Lambda implements Function3 {
    public static final MoreIconLambda INSTANCE = new MoreIconLambda();

    MoreIconLambda() {
        // Declares three parameters, matching what invoke passes on.
        super(3);
    }

    public final void content(RowScope buttonScope, Composer composer, int $changed) {
        // Throws if the row scope is null. The scope is not used otherwise.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // When the masked bits equal 16 and composer.getSkipping() is true, the code goes straight to
        // composer.skipToGroupEnd(); otherwise the icon is drawn.
        if (($changed & 81) != 16 || !composer.getSkipping()) {
            // The key -1275516474 stays equal to the one moreIcon passes to ComposableLambdaKt.composableLambdaInstance.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1275516474, $changed, -1, "com.example.rtcp_ui.ui.components.ComposableSingletons$ControlPanelsKt.lambda-3.<anonymous> (ControlPanels.kt:321)");
            }
            ComposeCalls.Icon(androidx.compose.material.icons.filled.MoreVertKt.getMoreVert(androidx.compose.material.icons.Icons.Filled.INSTANCE), "more_icon", ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(24)), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Reached only on the skip path, where the composer keeps what this group emitted last
        // time.
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Casts the three untyped arguments to their real types and returns Unit.
        content((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
