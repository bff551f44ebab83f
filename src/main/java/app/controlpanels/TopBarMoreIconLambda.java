/*
 * Draws the Material filled MoreVert icon at 24 dp, tinted with ComposeCalls.white(), as
 * RowScope-receiver content. TopBarLambdas wraps INSTANCE as moreIconLambda. MoreIconAltLambda has
 * the same body under a different key and is wrapped as moreIconAltLambda.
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

final class TopBarMoreIconLambda extends Lambda implements Function3 {
    public static final TopBarMoreIconLambda INSTANCE = new TopBarMoreIconLambda();

    TopBarMoreIconLambda() {
        super(3);
    }

    public final void Content(RowScope buttonScope, Composer composer, int changed) {
        // Throws on a null receiver before any composer work.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // skip when nothing changed and the composer allows it
        if ((changed & 81) == 16 && composer.getSkipping()) {
            // Masking with 81 keeps bits 0, 4 and 6, and only bit 4 may remain: changed 16 may
            // skip, while 66 gives 64 and draws.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // The key -307129372 matches the moreIconLambda wrapper, which links this trace to
            // that field.
            ComposerKt.traceEventStart(-307129372, changed, -1, "com.zoho.rtcp_ui.ui.components.ComposableSingletons$TopBarKt.lambda-10.<anonymous> (TopBar.kt:691)");
        }
        Modifier modifier = ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(24));
        ComposeCalls.Icon(androidx.compose.material.icons.filled.MoreVertKt.getMoreVert(androidx.compose.material.icons.Icons.Filled.INSTANCE), "more_icon", modifier, ComposeCalls.white(), composer, 3504, 0);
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
