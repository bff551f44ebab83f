/*
 * Draws the Material filled Mic icon at 24 dp, tinted with ComposeCalls.white(), as content run
 * with a RowScope receiver. TopBarLambdas wraps INSTANCE as micIconLambda under the key Content
 * reports to traceEventStart. micIconLambda has no getter and is read straight from the static
 * field.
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

final class MicIconLambda extends Lambda implements Function3 {
    public static final MicIconLambda INSTANCE = new MicIconLambda();

    MicIconLambda() {
        super(3);
    }

    public final void Content(RowScope buttonScope, Composer composer, int changed) {
        // Rejects a null receiver before any composer call.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // skip when nothing changed and the composer allows it
        if ((changed & 81) == 16 && composer.getSkipping()) {
            // Of the bits that 81 keeps (0, 4 and 6), only bit 4 may be set: changed 16 can skip,
            // while 64 gives 64 and draws.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // The start call here and the end call below share the isTraceInProgress guard.
            ComposerKt.traceEventStart(2073042539, changed, -1, "com.zoho.rtcp_ui.ui.components.ComposableSingletons$TopBarKt.lambda-7.<anonymous> (TopBar.kt:640)");
        }
        Modifier modifier = ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(24));
        ComposeCalls.Icon(androidx.compose.material.icons.filled.MicKt.getMic(androidx.compose.material.icons.Icons.Filled.INSTANCE), "mic_icon", modifier, ComposeCalls.white(), composer, 3504, 0);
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
