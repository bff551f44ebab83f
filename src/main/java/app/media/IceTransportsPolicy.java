/*
 * ICE transport policy choices: None, Relay, NoHost and All.
 */
package app.media;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IceTransportsPolicy {
   None,
   Relay,
   NoHost,
   All;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
