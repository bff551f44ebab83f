package theme;

import kotlin.Unit;

import V.l_2;
import V.o_2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

/**
 * Wraps the caller's content. It is skipped when (changed & 11) == 2 and u() holds.
 */
final class ContentSlot extends Lambda implements Function2 {
    final Function2 $content;

    ContentSlot(Function2 content) {
        super(2);
        this.$content = content;
    }

    @Override
    public Object k(Object composerArg, Object changedArg) {
        invoke((l_2) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(l_2 composer, int changed) {
        if ((changed & 11) == 2 && composer.u()) {
            composer.B();
            return;
        }
        if (o_2.I()) {
            o_2.U(1295364700, changed, -1, "com.zoho.rtcp_ui.ui.theme.MeetingTheme.<anonymous>.<anonymous> (MeetingTheme.kt:42)");
        }
        // Passes 0 as changed, which drops whatever flags this slot received.
        this.$content.k(composer, 0);
        if (o_2.I()) {
            o_2.T();
        }
    }
}
