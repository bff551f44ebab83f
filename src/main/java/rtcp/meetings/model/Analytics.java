package rtcp.meetings.model;

/**
 * Branding handed to the meeting with MeetingRemoteConfigs and held by MeetingManager.analytics.
 * Nothing reads any field of it: MeetingRemoteConfigs does not retain it and MeetingManager clears
 * it for every session.
 */
public final class Analytics {
}
