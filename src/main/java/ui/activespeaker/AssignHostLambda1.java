package ui.activespeaker;

import B.S_2;

import theme.MeetingTypography;

import L.Z0_2;
import L.d0_2;

import N.b_2;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import theme.ColorPalette;

import app.priralor.StringResIds;

/**
 * Button content: the leave label, a spacer of width 8, then a call-end icon of size 28, all in
 * the content color. Both sizes pass through V0.i_2.g.
 */
final class AssignHostLambda1 extends kotlin.jvm.internal.Lambda implements Function3 {
   public static final AssignHostLambda1 INSTANCE = new AssignHostLambda1();

   AssignHostLambda1() {
      super(3);
   }

   public final void content(B.O_2 $this$Button, V.l_2 $composer, int $changed) {
      Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
      // Mask 81 reads bits 0, 4 and 6. The lambda skips only when bit 4 alone is set and u()
      // holds.
      if (($changed & 81) == 16 && $composer.u()) {
         $composer.B();
      } else {
         if (V.o_2.I()) {
            V.o_2.U(436493050, $changed, -1, "com.example.rtcp_ui.ui.ComposableSingletons$AssignHostAndLeaveScreenKt.lambda-1.<anonymous> (AssignHostAndLeaveScreen.kt:201)");
         }

         // Button label followed by a spacer and the call-end icon
         String label = F0.g_2.b(StringResIds.leaveLabel, $composer, 0);
         I0.J_2 textStyle = MeetingTypography.getLabelLarge();
         Z0_2.b(label, null, ColorPalette.contentColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 384, 1572864, 65530);
         h0.h_2.a_2 companion = h0.h_2.a_5;
         S_2.a(androidx.compose.foundation.layout.m_2.w(companion, V0.i_2.g(8)), $composer, 6);
         h0.h_2 iconModifier = androidx.compose.foundation.layout.m_2.s(companion, V0.i_2.g(28));
         d0_2.b(b_2.a(M.a_2.a), "call_end_icon", iconModifier, ColorPalette.contentColor(), $composer, 3504, 0);
         if (V.o_2.I()) {
            V.o_2.T();
         }
      }

   }

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      this.content((B.O_2) scope, (V.l_2) composer, ((Number) changed).intValue());
      return kotlin.Unit.INSTANCE;
   }
}
