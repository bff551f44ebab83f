/*
 * Two camera directions, User and Environment; entries caches values().
 */
package app.media;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CameraFacing {
   User,
   Environment;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
