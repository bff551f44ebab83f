/*
 * Draws the icon inside the disabled floating action button as the composable content that
 * DisableFab registers under key 286875354. The icon given to the constructor is kept in a field,
 * and drawStarIcon renders it with the description "star_icon". The two-argument invoke unboxes
 * the flag and forwards to drawStarIcon.
 */
package app.controlpanels;

import androidx.compose.ui.Modifier;
import ui.style.ComposeCalls;


import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;



import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class DisableFabStarIcon extends Lambda implements Function2 {
    /**
     * Fixed at construction. DisableFab's content builds a new instance on each run, so each one
     * carries the icon from that run.
     */
    final androidx.compose.ui.graphics.vector.ImageVector icon;

    DisableFabStarIcon(androidx.compose.ui.graphics.vector.ImageVector icon) {
        super(2);
        this.icon = icon;
    }

    /**
     * The skipToGroupEnd() path is taken when changed & 11 is 2 (bit 1 set, bits 0 and 3 clear) and getSkipping() holds.
     * Otherwise the icon is drawn at 28, against 21 in the enabled Fab.
     */
    public final void drawStarIcon(Composer composer, int changed) {
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(286875354, changed, -1, "com.example.rtcp_ui.ui.components.DisableFab.<anonymous>.<anonymous>.<anonymous> (Buttons.kt:211)");
            }
            androidx.compose.ui.Modifier iconModifier = ComposeCalls.size(Modifier.Companion, ComposeCalls.dp(28));
            ComposeCalls.Icon(this.icon, "star_icon", iconModifier, 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // The second argument must be a Number; it is unboxed to the int flag word that decides
        // whether the icon is skipped.
        drawStarIcon((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
