/*
 * Draws the drawable DrawableResIds.spotlightIcon through painterResource at 24 dp, tinted with
 * ColorPalette.getContentColor(), under a RowScope receiver. Unlike the other icon lambdas here,
 * it loads a painter from resources instead of a Material vector. getSpotlightIconLambda in
 * TopBarLambdas returns the wrapped instance.
 */
package app.controlpanels;

import ui.style.ComposeCalls;

import androidx.compose.foundation.layout.RowScope;


import kotlin.Unit;

import androidx.compose.ui.res.PainterResources_androidKt;

import app.priralor.DrawableResIds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.unit.Dp;


import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Modifier;

import theme.ColorPalette;

final class SpotlightIconLambda extends Lambda implements Function3 {
    public static final SpotlightIconLambda INSTANCE = new SpotlightIconLambda();

    SpotlightIconLambda() {
        super(3);
    }

    public final void Content(RowScope buttonScope, Composer composer, int changed) {
        // A null receiver throws before any composer work.
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        // skip when nothing changed and the composer allows it
        if ((changed & 81) == 16 && composer.getSkipping()) {
            // Mask 81 keeps bits 0, 4 and 6, and only a result of 16 allows skipping: changed 16
            // may skip, while 17 draws.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(395869365, changed, -1, "com.zoho.rtcp_ui.ui.components.ComposableSingletons$TopBarKt.lambda-17.<anonymous> (TopBar.kt:1136)");
        }
        Modifier modifier = ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(24));
        // The painter is resolved with the same composer, and the flag word here is 3512 rather
        // than the 3504 used by the vector icons.
        ComposeCalls.Icon(PainterResources_androidKt.painterResource(DrawableResIds.spotlightIcon, composer, 0), "spotlight icon", modifier, ColorPalette.getContentColor(), composer, 3512, 0);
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
