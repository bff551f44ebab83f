/*
 * Three meeting lifecycle states with no data of their own; entries keeps the constants in
 * declaration order.
 */
package app.meeting2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MeetingStatus {
    NOT_STARTED,
    ACTIVE,
    ENDED,
    ;

    private static final EnumEntries<MeetingStatus> entries = EnumEntriesKt.enumEntries(values());
}
