/*
 * Holds one stored non-fatal record: the device, user and session it belongs to, its JSON text, a
 * row id, a session start time and a sync failure counter. Equality and hashing use only
 * deviceRowId, userRowId and sessionId, so two records of the same session compare equal even when
 * their row ids or JSON differ. toString shows those same three fields. The JSON starts as an
 * empty string, and its setter throws on null.
 */
package zennonix.crash;

import kotlin.jvm.internal.Intrinsics;

public final class NonFatalStats {
    private final int deviceRowId;

    private String nonFatalJson;

    /**
     * Zero until set; an insert with rowId 0 stores NULL in that column through nullif(?, 0) in
     * the insert SQL.
     */
    private int rowId;

    private final long sessionId;

    /**
     * Zero counts as unset, and deleteStartedBefore never removes rows whose start time is 0.
     */
    private long sessionStartTime;

    /**
     * Raised by one per incrementSyncFailedCounter call that lists this row, then compared against
     * the bound in deleteAboveSyncFailedCounter.
     */
    private int syncFailedCounter;

    private final int userRowId;

    public NonFatalStats(int deviceRowId, int userRowId, long sessionId) {
        this.deviceRowId = deviceRowId;
        this.userRowId = userRowId;
        this.sessionId = sessionId;
        this.nonFatalJson = "";
    }

    public final int getDeviceRowId() {
        return this.deviceRowId;
    }

    public final String getNonFatalJson() {
        return this.nonFatalJson;
    }

    public final int getRowId() {
        return this.rowId;
    }

    public final long getSessionId() {
        return this.sessionId;
    }

    public final long getSessionStartTime() {
        return this.sessionStartTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NonFatalStats)) {
            return false;
        }
        NonFatalStats stats = (NonFatalStats) other;
        if (this.deviceRowId != stats.deviceRowId) {
            return false;
        }
        if (this.userRowId != stats.userRowId) {
            return false;
        }
        return this.sessionId == stats.sessionId;
    }

    public final int getSyncFailedCounter() {
        return this.syncFailedCounter;
    }

    public final int getUserRowId() {
        return this.userRowId;
    }

    public final void setNonFatalJson(String nonFatalJson) {
        Intrinsics.checkNotNullParameter(nonFatalJson, "<set-?>");
        this.nonFatalJson = nonFatalJson;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash over the three identity fields, e.g. deviceRowId 2,
        // userRowId 3 and sessionId 5 give (2*31+3)*31+5 = 2020.
        return (this.deviceRowId * 31 + this.userRowId) * 31 + Long.hashCode(this.sessionId);
    }

    public final void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public final void setSessionStartTime(long sessionStartTime) {
        this.sessionStartTime = sessionStartTime;
    }

    public final void setSyncFailedCounter(int syncFailedCounter) {
        this.syncFailedCounter = syncFailedCounter;
    }

    @Override
    public String toString() {
        int i = this.deviceRowId;
        int j = this.userRowId;
        long l = this.sessionId;
        StringBuilder sb = new StringBuilder();
        sb.append("NonFatalStats(deviceRowId=");
        sb.append(i);
        sb.append(", userRowId=");
        sb.append(j);
        sb.append(", sessionId=");
        sb.append(l);
        sb.append(')');
        return sb.toString();
    }
}
