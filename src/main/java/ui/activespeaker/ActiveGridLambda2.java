/*
 * Supplies a composable body that emits no UI. When it is not skipped, it only opens and closes a
 * trace section while tracing is on.
 */
package ui.activespeaker;

import androidx.compose.runtime.ComposerKt;

final class ActiveGridLambda2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final ActiveGridLambda2 INSTANCE = new ActiveGridLambda2();

   ActiveGridLambda2() {
      super(2);
   }

   public final void content(androidx.compose.runtime.Composer $composer, int $changed) {
      // Mask 11 reads bits 0, 1 and 3. The lambda skips only when bit 1 alone is set and getSkipping()
      // holds; otherwise it just traces.
      if (($changed & 11) == 2 && $composer.getSkipping()) {
         // skipToGroupEnd keeps the group's earlier result instead of running the body again.
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(701104679, $changed, -1, "com.example.rtcp_ui.ui.ComposableSingletons$ActiveGridUIKt.lambda-2.<anonymous> (ActiveGridUI.kt:718)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Casts the composer, unboxes the Number flags and always returns Unit.
      this.content((androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
      return kotlin.Unit.INSTANCE;
   }
}
