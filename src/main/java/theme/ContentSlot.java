package theme;

import Oc.F_2;

import V.l_2;
import V.o_2;

import cd.p_2;

import dd.u_2;

/**
 * Wraps the caller's content. It is skipped when (changed & 11) == 2 and u() holds.
 */
final class ContentSlot extends u_2 implements p_2 {
    final p_2 $content;

    ContentSlot(p_2 content) {
        super(2);
        this.$content = content;
    }

    @Override
    public Object k(Object composerArg, Object changedArg) {
        invoke((l_2) composerArg, ((Number) changedArg).intValue());
        return F_2.a;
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
