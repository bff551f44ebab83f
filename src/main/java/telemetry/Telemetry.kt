package telemetry

/**
 * The type of MeetingManager.telemetry, which stays null; callers only read the property (after a
 * notification is cancelled or fails to post) and call no member of it.
 */
interface Telemetry
