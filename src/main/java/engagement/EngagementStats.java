/*
 * Holds one stored engagement-stats record: a fixed device and user row id pair plus a mutable row
 * id, session start time, JSON text and sync-failure count. Equality, hashing and the text form
 * use only the two fixed ids, so two records that differ in rowId or statsJson still compare
 * equal. statsJson starts as an empty string and its setter rejects null with an exception.
 */
package engagement;

import kotlin.jvm.internal.Intrinsics;

public final class EngagementStats {
    private final int deviceRowId;
    /**
     * Stays 0 until set; the DAO insert stores a 0 here as NULL rather than 0.
     */
    private int rowId;
    private long sessionStartTime;
    private String statsJson;
    private int syncFailedCounter;
    private final int userRowId;

    public EngagementStats(int deviceRowId, int userRowId) {
        this.deviceRowId = deviceRowId;
        this.userRowId = userRowId;
        this.statsJson = "";
    }

    public final int getDeviceRowId() {
        return this.deviceRowId;
    }

    public final int getRowId() {
        return this.rowId;
    }

    public final void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public final long getSessionStartTime() {
        return this.sessionStartTime;
    }

    public final void setSessionStartTime(long sessionStartTime) {
        this.sessionStartTime = sessionStartTime;
    }

    public final String getStatsJson() {
        return this.statsJson;
    }

    public final void setStatsJson(String statsJson) {
        Intrinsics.checkNotNullParameter(statsJson, "<set-?>");
        this.statsJson = statsJson;
    }

    public final int getSyncFailedCounter() {
        return this.syncFailedCounter;
    }

    public final void setSyncFailedCounter(int syncFailedCounter) {
        this.syncFailedCounter = syncFailedCounter;
    }

    public final int getUserRowId() {
        return this.userRowId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EngagementStats)) {
            return false;
        }
        EngagementStats that = (EngagementStats) other;
        if (this.deviceRowId != that.deviceRowId) {
            return false;
        }
        return this.userRowId == that.userRowId;
    }

    @Override
    public int hashCode() {
        // Combines the two ids as deviceRowId * 31 + userRowId; for device 2 and user 5 this gives
        // 67, consistent with the two fields equals compares.
        return (this.deviceRowId * 31) + this.userRowId;
    }

    @Override
    public String toString() {
        return "EngagementStats(deviceRowId=" + this.deviceRowId + ", userRowId=" + this.userRowId + ")";
    }
}
