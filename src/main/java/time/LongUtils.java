package time;

/**
 * Helpers for the long time values held by the stream connection states (equality, hash and
 * text of StreamConnection.ConnectionState.Disconnected's connectionTime).
 */
public final class LongUtils {
    private LongUtils() {
    }

    public static boolean equal(long first, long second) {
        return first == second;
    }

    public static int hash(long value) {
        return Long.hashCode(value);
    }

    public static String toText(long value) {
        return Long.toString(value);
    }
}
