/*
 * Admin level of a meeting participant, from primary admin down to none.
 */
package rtcp.meetings.model;

public enum MeetingRole {

    PRIMARY_ADMIN,
    SECONDARY_ADMIN,
    PARTICIPANT,
    NONE
}
