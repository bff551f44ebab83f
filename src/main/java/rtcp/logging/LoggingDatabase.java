package rtcp.logging;

/**
 * The type of MeetingClient's database (MeetingClient.getDatabase(), read after each request);
 * no caller reads a member of it.
 */
public interface LoggingDatabase {
}
