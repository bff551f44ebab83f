package ui.activespeaker;

import cd.q_2;

public final class AssignHostSingletons {
   public static final AssignHostSingletons INSTANCE = new AssignHostSingletons();
   /**
    * The key matches the trace key used inside AssignHostLambda1.
    */
   public static q_2 lambda1 = d0.c_2.c(436493050, false, AssignHostLambda1.INSTANCE);

   public final q_2 getLambda1() {
      return lambda1;
   }
}
