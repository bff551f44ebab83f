/*
 * Draws the auto-mirrored Material ArrowBack icon at 24 dp in ColorPalette.getContentColor(),
 * taking only a composer and change flags with no RowScope receiver. TopBarLambdas wraps INSTANCE
 * as backArrowIconLambda, a Function2, using the key Content passes to traceEventStart.
 */
package app.controlpanels;

import ui.style.ComposeCalls;


import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.unit.Dp;


import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Modifier;

import theme.ColorPalette;

final class BackArrowIconLambda extends Lambda implements Function2 {
    public static final BackArrowIconLambda INSTANCE = new BackArrowIconLambda();

    BackArrowIconLambda() {
        // Arity 2 matches invoke, which takes the composer and the boxed flags.
        super(2);
    }

    public final void Content(Composer composer, int changed) {
        // skip when nothing changed and the composer allows it
        if ((changed & 11) == 2 && composer.getSkipping()) {
            // Masking with 11 keeps bits 0, 1 and 3, and only bit 1 may be set, so changed 2 or 6
            // can skip while 3 draws.
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-540944244, changed, -1, "com.zoho.rtcp_ui.ui.components.ComposableSingletons$TopBarKt.lambda-19.<anonymous> (TopBar.kt:1422)");
        }
        Modifier modifier = ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(24));
        // The tint comes from ColorPalette.getContentColor(), unlike the white flip icon that
        // shares this Function2 shape.
        ComposeCalls.Icon(androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE), "back_arrow_icon", modifier, ColorPalette.getContentColor(), composer, 3504, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
