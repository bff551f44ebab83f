package app.controlpanels;

import L.d0_2;

import kotlin.Unit;

import V.l_2;
import V.o_2;

import V0.i_2;

import androidx.compose.foundation.layout.m_2;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class DisableFabStarIcon extends Lambda implements Function2 {
    final r0.d_2 icon;

    DisableFabStarIcon(r0.d_2 icon) {
        super(2);
        this.icon = icon;
    }

    /**
     * The B() path is taken when changed & 11 is 2 (bit 1 set, bits 0 and 3 clear) and u() holds.
     * Otherwise the icon is drawn at 28, against 21 in the enabled Fab.
     */
    public final void drawStarIcon(l_2 composer, int changed) {
        if ((changed & 11) == 2 && composer.u()) {
            composer.B();
        } else {
            if (o_2.I()) {
                o_2.U(286875354, changed, -1, "com.example.rtcp_ui.ui.components.DisableFab.<anonymous>.<anonymous>.<anonymous> (Buttons.kt:211)");
            }
            h0.h_2 iconModifier = m_2.s(h0.h_2.a_5, i_2.g(28));
            d0_2.b(this.icon, "star_icon", iconModifier, 0L, composer, 432, 8);
            if (o_2.I()) {
                o_2.T();
            }
        }
    }

    @Override
    public Object k(Object o, Object o1) {
        drawStarIcon((l_2) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
