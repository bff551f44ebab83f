/*
 * Three recording states, with a cached Kotlin entries list built from values().
 */
package app.recording;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecordingState {
    RECORDING,
    PAUSE,
    STOP;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
