package engagement;

import Sc.d_2;

public interface EngagementStatsDao {
    Object getCount(d_2 $completion);

    Object incrementSyncFailedCounter(int rowId, d_2 $completion);

    Object insertStats(EngagementStats stats, d_2 $completion);

    Object getPreviousStats(int rowId, d_2 $completion);

    Object getLatestStats(d_2 $completion);

    Object deleteStats(int rowId, d_2 $completion);

    Object deleteOlderThan(long timestamp, d_2 $completion);

    /**
     * The limit is inclusive: rows whose counter equals the given value are deleted too.
     */
    Object deleteFailedAbove(int syncFailedCounter, d_2 $completion);
}
