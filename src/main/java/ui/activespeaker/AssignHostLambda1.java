package ui.activespeaker;

import androidx.compose.ui.Modifier;
import ui.style.ComposeCalls;

import androidx.compose.runtime.ComposerKt;


import theme.MeetingTypography;



import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import theme.ColorPalette;

import app.priralor.StringResIds;

/**
 * Button content: the leave label, a spacer of width 8, then a call-end icon of size 28, all in
 * the content color. Both sizes pass through ComposeCalls.dp.
 */
final class AssignHostLambda1 extends kotlin.jvm.internal.Lambda implements Function3 {
   public static final AssignHostLambda1 INSTANCE = new AssignHostLambda1();

   AssignHostLambda1() {
      super(3);
   }

   public final void content(androidx.compose.foundation.layout.RowScope buttonScope, androidx.compose.runtime.Composer $composer, int $changed) {
      Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
      // Mask 81 reads bits 0, 4 and 6. The lambda skips only when bit 4 alone is set and getSkipping()
      // holds.
      if (($changed & 81) == 16 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(436493050, $changed, -1, "com.example.rtcp_ui.ui.ComposableSingletons$AssignHostAndLeaveScreenKt.lambda-1.<anonymous> (AssignHostAndLeaveScreen.kt:201)");
         }

         // Button label followed by a spacer and the call-end icon
         String label = androidx.compose.ui.res.StringResources_androidKt.stringResource(StringResIds.leaveLabel, $composer, 0);
         androidx.compose.ui.text.TextStyle textStyle = MeetingTypography.getLabelLarge();
         ComposeCalls.Text(label, null, ColorPalette.contentColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, $composer, 384, 1572864, 65530);
         androidx.compose.ui.Modifier.Companion companion = Modifier.Companion;
         androidx.compose.foundation.layout.SpacerKt.Spacer(ComposeCalls.width(companion, ComposeCalls.dp(8)), $composer, 6);
         androidx.compose.ui.Modifier iconModifier = ComposeCalls.size(companion, ComposeCalls.dp(28));
         ComposeCalls.Icon(androidx.compose.material.icons.automirrored.filled.LogoutKt.getLogout(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE), "call_end_icon", iconModifier, ColorPalette.contentColor(), $composer, 3504, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

   }

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      this.content((androidx.compose.foundation.layout.RowScope) scope, (androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
      return kotlin.Unit.INSTANCE;
   }
}
