/*
 * Storage contract for EngagementStats records: counting, inserting, reading the latest or
 * previous row, raising a failure counter and three kinds of deletion, each as a suspending call
 * that takes a Continuation.
 */
package engagement;

import kotlin.coroutines.Continuation;

public interface EngagementStatsDao {
    Object getCount(Continuation $completion);

    Object incrementSyncFailedCounter(int rowId, Continuation $completion);

    Object insertStats(EngagementStats stats, Continuation $completion);

    Object getPreviousStats(int rowId, Continuation $completion);

    Object getLatestStats(Continuation $completion);

    Object deleteStats(int rowId, Continuation $completion);

    Object deleteOlderThan(long timestamp, Continuation $completion);

    Object deleteFailedAbove(int syncFailedCounter, Continuation $completion);
}
