package filters;

/**
 * User ids a push message may carry that stand for no real user (placeholder values the server
 * sends for system or unknown senders): no realtime connection is opened for them.
 */
public final class UserIdFilter {
    private UserIdFilter() {
    }

    public static boolean isExcluded(String userId) {
        if (userId == null) {
            return true;
        }
        String id = userId.trim();
        return id.isEmpty() || id.equals("0") || id.equals("-1") || id.equalsIgnoreCase("null");
    }
}
