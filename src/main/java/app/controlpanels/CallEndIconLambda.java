/*
 * Draws the filled CallEnd icon at 24 dp inside a button row through one shared lambda, which
 * ControlPanelIcons wraps as callEndIcon. invoke converts Compose's untyped arguments and calls
 * content, which draws the icon unless the change flags and the composer allow a skip.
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

final class CallEndIconLambda extends Lambda implements Function3 {
    public static final CallEndIconLambda INSTANCE = new CallEndIconLambda();

    CallEndIconLambda() {
        super(3);
    }

    public final void content(RowScope buttonScope, Composer composer, int $changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // The icon is skipped in favour of composer.skipToGroupEnd() only when ($changed & 81) is 16 and
        // composer.getSkipping() returns true.
        if (($changed & 81) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(649031182, $changed, -1, "com.example.rtcp_ui.ui.components.ComposableSingletons$ControlPanelsKt.lambda-2.<anonymous> (ControlPanels.kt:301)");
            }
            // Example: a $changed of 0 gives 0 & 81 = 0, which is not 16, so the icon is drawn
            // even when the composer is skipping. A $changed of 16 gives 16, and drawing may be
            // skipped.
            ComposeCalls.Icon(androidx.compose.material.icons.filled.CallEndKt.getCallEnd(androidx.compose.material.icons.Icons.Filled.INSTANCE), "call_end_icon", ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(24)), 0L, composer, 432, 8);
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
        // Unboxes the change flags from their Number wrapper before calling content. Unit is the
        // required return value.
        content((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
