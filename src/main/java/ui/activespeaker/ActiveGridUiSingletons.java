/*
 * Holds one composable-lambda wrapper for each ActiveGridLambda body. Each wrapper is built once,
 * during class initialization, by composableLambdaInstance from its key and the body's singleton
 * instance. Callers reach the wrappers through the static fields or the instance getters, which
 * return the fields as they currently stand.
 */
package ui.activespeaker;

import kotlin.jvm.functions.Function3;

public final class ActiveGridUiSingletons {
   public static final ActiveGridUiSingletons INSTANCE = new ActiveGridUiSingletons();
   /**
    * Each key here is the same key its lambda class passes to ComposerKt.traceEventStart.
    */
   public static Function3 lambda1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(926224686, false, ActiveGridLambda1.INSTANCE);
   public static kotlin.jvm.functions.Function2 lambda2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(701104679, false, ActiveGridLambda2.INSTANCE);
   public static kotlin.jvm.functions.Function2 lambda3 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(321651536, false, ActiveGridLambda3.INSTANCE);
   public static kotlin.jvm.functions.Function2 lambda4 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-750499985, false, ActiveGridLambda4.INSTANCE);
   public static kotlin.jvm.functions.Function2 lambda5 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(855250688, false, ActiveGridLambda5.INSTANCE);
   /**
    * Like lambda1, this is typed as Function3 because its body also takes the AnimatedVisibility
    * scope besides the composer and flags.
    */
   public static Function3 lambda6 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1432177518, false, ActiveGridLambda6.INSTANCE);

   public final Function3 getLambda1() {
      return lambda1;
   }

   public final kotlin.jvm.functions.Function2 getLambda2() {
      return lambda2;
   }

   public final kotlin.jvm.functions.Function2 getLambda3() {
      return lambda3;
   }

   public final kotlin.jvm.functions.Function2 getLambda4() {
      return lambda4;
   }

   public final Function3 getLambda6() {
      return lambda6;
   }
}
