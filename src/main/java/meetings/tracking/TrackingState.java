/*
 * Tracking consent options, each carrying the integer code kept in preferences; codes 1 to 6 are
 * distinct, while NO_TRACKING and UNKNOWN share -1.
 */
package meetings.tracking;

public enum TrackingState {
    USAGE_AND_CRASH_TRACKING_WITH_PII(1),
    USAGE_AND_CRASH_TRACKING_WITHOUT_PII(4),
    ONLY_USAGE_TRACKING_WITH_PII(2),
    ONLY_USAGE_TRACKING_WITHOUT_PII(5),
    ONLY_CRASH_TRACKING_WITH_PII(3),
    ONLY_CRASH_TRACKING_WITHOUT_PII(6),
    NO_TRACKING(-1),
    UNKNOWN(-1);

    private final int code;

    TrackingState(int i) {
        this.code = i;
    }

    public final int getCode() {
        return this.code;
    }
}
