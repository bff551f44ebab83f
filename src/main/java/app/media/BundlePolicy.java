/*
 * Three bundle policy choices; entries caches the constant list from values().
 */
package app.media;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BundlePolicy {
    Balanced,
    MaxBundle,
    MaxCompat;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
