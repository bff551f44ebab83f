/*
 * Wraps the caller's content as a two-argument composable for the theme's
 * CompositionLocalProvider: the generic invoke unboxes the flag argument, and the typed invoke
 * skips or runs the content between trace events.
 */
package theme;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

/**
 * Wraps the caller's content. It is skipped when (changed & 11) == 2 and getSkipping() holds.
 */
final class ContentSlot extends Lambda implements Function2 {
    /**
     * Called once per run with flags 0, which leaves every change bit clear, so the content makes
     * its own change checks.
     */
    final Function2 $content;

    ContentSlot(Function2 content) {
        super(2);
        this.$content = content;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1295364700, changed, -1, "com.zoho.rtcp_ui.ui.theme.MeetingTheme.<anonymous>.<anonymous> (MeetingTheme.kt:42)");
        }
        this.$content.invoke(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
