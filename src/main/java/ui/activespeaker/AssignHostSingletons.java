/*
 * Keeps one composable-lambda wrapper around the AssignHostLambda1 button content, under the same
 * key it traces with.
 */
package ui.activespeaker;

import kotlin.jvm.functions.Function3;

public final class AssignHostSingletons {
   public static final AssignHostSingletons INSTANCE = new AssignHostSingletons();
   public static Function3 lambda1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(436493050, false, AssignHostLambda1.INSTANCE);

   public final Function3 getLambda1() {
      return lambda1;
   }
}
