/*
 * Provides a composable body with nothing to draw. A pass that is not skipped just brackets a
 * trace event when tracing is active.
 */
package ui.activespeaker;

import androidx.compose.runtime.ComposerKt;

final class ActiveGridLambda3 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final ActiveGridLambda3 INSTANCE = new ActiveGridLambda3();

   ActiveGridLambda3() {
      super(2);
   }

   public final void content(androidx.compose.runtime.Composer $composer, int $changed) {
      // Mask 11 reads bits 0, 1 and 3. The lambda skips only when bit 1 alone is set and getSkipping()
      // holds; otherwise it just traces.
      if (($changed & 11) == 2 && $composer.getSkipping()) {
         // Skipping moves the composer to the end of this group without running the body.
         $composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(321651536, $changed, -1, "com.example.rtcp_ui.ui.ComposableSingletons$ActiveGridUIKt.lambda-3.<anonymous> (ActiveGridUI.kt:746)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Adapts the untyped Function2 call by casting the composer and unboxing the flags, then
      // returns Unit.
      this.content((androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
      return kotlin.Unit.INSTANCE;
   }
}
