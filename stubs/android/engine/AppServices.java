// Stand-in for the analytics/crash-stats SDK engine (not served by any registry) that
// com.zoho.zennonix.core.StatsSyncWorker drives: set-up state and the stats uploader. Plain
// stand-in: it keeps no stats, so a sync always succeeds with nothing to send.
package engine;

import android.content.Context;

public final class AppServices {

    private static boolean initialized;
    private static final StatsSync statsSync = new StatsSync();

    private AppServices() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static StatsSync getStatsSync() {
        return statsSync;
    }

    /** Uploads the collected stats; true when nothing is left to send. */
    public static final class StatsSync {
        public boolean syncStats() {
            return true;
        }
    }
}
