package ui.activespeaker;

import Uc.b_2;

public enum CallFeature {
   CAM,
   MIC,
   BLUETOOTH,
   MANAGE_CALLS,
   COMBINED,
   NONE;

   /**
    * Built from values(), so it covers every constant, NONE included.
    */
   private static final Uc.a_2 ALL_FEATURES = b_2.a(values());
}
