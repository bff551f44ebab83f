package mention;

/**
 * Hears a tap on a mentioned user or group in a post's text.
 */
public interface MentionCallback {
    default void onMentionClicked(String id, String type) {
    }
}
