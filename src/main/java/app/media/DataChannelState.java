/*
 * Data channel lifecycle states, mapped one-to-one from the WebRTC states by DataChannelWrapper.
 */
package app.media;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DataChannelState {
   Connecting,
   Open,
   Closing,
   Closed;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
