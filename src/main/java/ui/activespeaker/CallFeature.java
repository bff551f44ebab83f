/*
 * Lists call features CAM, MIC, BLUETOOTH, MANAGE_CALLS, COMBINED and NONE, plus a private entries
 * list.
 */
package ui.activespeaker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CallFeature {
   CAM,
   MIC,
   BLUETOOTH,
   MANAGE_CALLS,
   COMBINED,
   NONE;

   private static final EnumEntries ALL_FEATURES = EnumEntriesKt.enumEntries(values());
}
