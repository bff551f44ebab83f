/*
 * Lists five settings scopes, each tied at construction to a fixed integer code; the codes are not
 * consecutive and run 2, 3, 4, 5 and 10.
 */
package app.partition2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SettingsScope {
   GROUP_SETTINGS(2),
   MANUAL_SETTINGS(3),
   CHANNEL_SETTINGS(4),
   BOARD_SETTINGS(5),
   TOWNHALL_SETTINGS(10);

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
   private final int code;

   private SettingsScope(int code) {
      this.code = code;
   }
}
