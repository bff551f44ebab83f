/*
 * ICE connection states from New through Closed, followed by a final Count constant.
 */
package app.media;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IceConnectionState {
   New,
   Checking,
   Connected,
   Completed,
   Failed,
   Disconnected,
   Closed,
   Count;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
