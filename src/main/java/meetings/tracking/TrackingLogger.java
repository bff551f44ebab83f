package meetings.tracking;

import android.util.Log;

/**
 * Records the error and usage messages the app's analytics helper (AnalyticsTracker) passes on
 * while tracking is switched on. The messages go to the device log under the tag
 * "TrackingLogger".
 */
public final class TrackingLogger {
    public static final TrackingLogger INSTANCE = new TrackingLogger();
    private static final String TAG = "TrackingLogger";

    private TrackingLogger() {
    }

    public final void logError(String message) {
        Log.e(TAG, message);
    }

    public final void logUsage(String message) {
        Log.i(TAG, message);
    }
}
