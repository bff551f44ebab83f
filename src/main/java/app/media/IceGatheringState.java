/*
 * ICE candidate gathering states: New, Gathering and Complete.
 */
package app.media;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IceGatheringState {
   New,
   Gathering,
   Complete;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
