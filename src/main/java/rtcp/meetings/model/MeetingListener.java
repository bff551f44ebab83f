package rtcp.meetings.model;

/**
 * A listener for the meeting session, passed to MeetingManager.initMeetingSession (null by
 * default); the session calls no member of it.
 */
public interface MeetingListener {
}
