/*
 * Contract for an engagement tracker: items are handed to track, and stats are fetched, flushed or
 * synced through suspending calls that take a Continuation and return Object. enrich maps one
 * JSONObject to another and reset takes no input; the nested helper fills in the default for
 * syncEngagements.
 */
package engagement;

import org.json.JSONObject;

import kotlin.coroutines.Continuation;

public interface EngagementManager {

    abstract JSONObject enrich(JSONObject json);

    abstract Object fetchStats(Continuation continuation);

    abstract Object flush(Continuation continuation);

    abstract void track(TrackedItem trackedItem);

    abstract Object syncEngagements(boolean force, Continuation continuation);

    abstract void reset();

    abstract class SyncDefaults {
        // Bit 0 of mask set means the caller omitted force, so it defaults to false.
        public static Object syncEngagements$default(EngagementManager engagementManager, boolean force, Continuation continuation, int mask, Object marker) {
            // A non-null marker signals a super call, which this helper refuses by throwing.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: syncEngagements");
            }
            return engagementManager.syncEngagements((mask & 1) != 0 ? false : force, continuation);
        }
    }
}
