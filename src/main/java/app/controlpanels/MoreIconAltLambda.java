/*
 * Draws the Material filled MoreVert icon at 24 dp, tinted with ComposeCalls.white(), as content
 * run with a RowScope receiver. TopBarMoreIconLambda draws the same icon and label under another
 * key. TopBarLambdas wraps this one as moreIconAltLambda and the other as moreIconLambda.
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

final class MoreIconAltLambda extends Lambda implements Function3 {
    /**
     * Stateless; this single instance is what TopBarLambdas wraps.
     */
    public static final MoreIconAltLambda INSTANCE = new MoreIconAltLambda();

    MoreIconAltLambda() {
        super(3);
    }

    public final void Content(RowScope buttonScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // skip when nothing changed and the composer allows it
        if ((changed & 81) == 16 && composer.getSkipping()) {
            // Skipping needs changed & 81 to equal 16: changed 16 or 26 pass, while 17 or 80 do
            // not.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // The key 2040107491 equals the one in the moreIconAltLambda wrapper.
            ComposerKt.traceEventStart(2040107491, changed, -1, "com.zoho.rtcp_ui.ui.components.ComposableSingletons$TopBarKt.lambda-9.<anonymous> (TopBar.kt:674)");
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
