/*
 * Immutable value describing an audio-state change: an AudioStatus (DISABLED, ENABLED or
 * ALLOW_ENABLE), who acted, given by id and name, and the primary admin's id. equals and hashCode
 * cover all four fields in the same order.
 */
package app.meeting2;

import kotlin.jvm.internal.Intrinsics;

public final class AudioStateNotifierData {
    private final AudioStatus status;
    private final String actionUserId;
    private final String actionUserName;
    private final String primaryAdminId;

    public AudioStateNotifierData(final AudioStatus audioStatus, final String actionUserId, final String actionUserName, final String primaryAdminId) {

        this.status = audioStatus;
        this.actionUserId = actionUserId;
        this.actionUserName = actionUserName;
        this.primaryAdminId = primaryAdminId;
    }

    public final AudioStatus getStatus() {
        return this.status;
    }

    public final String getActionUserId() {
        return this.actionUserId;
    }

    public final String getActionUserName() {
        return this.actionUserName;
    }

    public final String getPrimaryAdminId() {
        return this.primaryAdminId;
    }

    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioStateNotifierData)) {
            return false;
        }
        final AudioStateNotifierData audioStateNotifierData = (AudioStateNotifierData) obj;
        // Status constants are compared by identity; the strings below use Intrinsics.areEqual,
        // which treats two nulls as equal.
        if (this.status != audioStateNotifierData.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionUserId, audioStateNotifierData.actionUserId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionUserName, audioStateNotifierData.actionUserName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.primaryAdminId, audioStateNotifierData.primaryAdminId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Unlike equals, this dereferences every field, so any null field makes hashCode throw
        // NullPointerException. All four must be non-null for instances used as map keys or set
        // members.
        return (((((this.status.hashCode() * 31) + this.actionUserId.hashCode()) * 31) + this.actionUserName.hashCode()) * 31) + this.primaryAdminId.hashCode();
    }

    public String toString() {
        // The label printed is AudioEnabledDisabledNotifierData rather than the class name.
        return "AudioEnabledDisabledNotifierData(status=" + this.status + ", actionUserId=" + this.actionUserId + ", actionUserName=" + this.actionUserName + ", primaryAdminId=" + this.primaryAdminId + ')';
    }

    public enum AudioStatus {
        DISABLED,
        ENABLED,
        ALLOW_ENABLE;

    }
}
