/*
 * Describes one recording event: whether recording started, stopped or started automatically, plus
 * the id and name of the user tied to the event. equals, hashCode and toString cover status, id
 * and name in that order, so two events with the same three values are interchangeable.
 */
package app.meeting2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable. All three fields pass through Intrinsics.checkNotNullParameter in the constructor and are dereferenced directly
 * in hashCode.
 */
public final class RecordingNotifierData {
    private final String actionUserId;

    private final String actionUserName;

    private final RecordingNotifierData.RecordingStatus status;

    public enum RecordingStatus {
        STARTED,
        STOPPED,
        AUTO_STARTED
    }

    /**
     * Takes status first, unlike the field declaration order. A null argument throws a
     * NullPointerException before any field is assigned.
     */
    public RecordingNotifierData(
            RecordingNotifierData.RecordingStatus status,
            String actionUserId,
            String actionUserName
    ) {
        super();
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(actionUserId, "actionUserId");
        Intrinsics.checkNotNullParameter(actionUserName, "actionUserName");
        this.status = status;
        this.actionUserId = actionUserId;
        this.actionUserName = actionUserName;
    }

    public final String getActionUserId() {
        return this.actionUserId;
    }

    public final String getActionUserName() {
        return this.actionUserName;
    }

    public final RecordingNotifierData.RecordingStatus getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecordingNotifierData)) {
            return false;
        }
        // Status is an enum, so an identity check is enough; the two strings below are compared by
        // content.
        if (this.status != ((RecordingNotifierData)obj).status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionUserId, ((RecordingNotifierData)obj).actionUserId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionUserName, ((RecordingNotifierData)obj).actionUserName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 0x1F is 31, so the result is (status * 31 + id) * 31 + name, using each part's hashCode.
        // The status part is an enum identity hash, so the value differs between JVM runs.
        return (this.status.hashCode() * 0x1F + this.actionUserId.hashCode()) * 0x1F + this.actionUserName
                .hashCode();
    }

    @Override
    public String toString() {
        return (("RecordingNotifierData(status=" + this.status) + ", actionUserId=" + this.actionUserId) + ", actionUserName=" + this.actionUserName + ')';
    }
}
