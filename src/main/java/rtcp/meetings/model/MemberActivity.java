/*
 * Whether a meeting participant is currently active or silent.
 */
package rtcp.meetings.model;

public enum MemberActivity {

    ACTIVE,
    SILENT
}
