/*
 * Immutable value holding one audio-restriction event: the RestrictionScope it covers (ALL or
 * YOU), the acting user's id and name, and the primary admin's id. Equality compares the scope by
 * identity and the three strings with null-safe Intrinsics.areEqual. hashCode folds the same four
 * fields in the same order, so equal instances hash alike.
 */
package app.meeting2;

import kotlin.jvm.internal.Intrinsics;

public final class AudioRestrictedNotifierData {
    private final RestrictionScope scope;
    private final String actionUserId;
    private final String actionUserName;
    private final String primaryAdminId;

    public AudioRestrictedNotifierData(final RestrictionScope restrictionScope, final String actionUserId, final String actionUserName, final String primaryAdminId) {

        this.scope = restrictionScope;
        this.actionUserId = actionUserId;
        this.actionUserName = actionUserName;
        this.primaryAdminId = primaryAdminId;
    }

    public final RestrictionScope getScope() {
        return this.scope;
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
        if (!(obj instanceof AudioRestrictedNotifierData)) {
            return false;
        }
        final AudioRestrictedNotifierData audioRestrictedNotifierData = (AudioRestrictedNotifierData) obj;
        // Enum constants are singletons, so identity comparison is enough here.
        if (this.scope != audioRestrictedNotifierData.scope) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionUserId, audioRestrictedNotifierData.actionUserId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionUserName, audioRestrictedNotifierData.actionUserName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.primaryAdminId, audioRestrictedNotifierData.primaryAdminId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // scope and primaryAdminId are dereferenced directly, so hashCode throws
        // NullPointerException if either is null. A null actionUserId or actionUserName
        // contributes 0; for example, a null name leaves the third term as (prefix + 0) * 31.
        final int iHashCode = this.scope.hashCode() * 31;
        final String actionUserId = this.actionUserId;
        int i = 0;
        final int iHashCode2 = (iHashCode + (actionUserId == null ? 0 : actionUserId.hashCode())) * 31;
        final String actionUserName = this.actionUserName;
        if (actionUserName != null) {
            i = actionUserName.hashCode();
        }
        return ((iHashCode2 + i) * 31) + this.primaryAdminId.hashCode();
    }

    public String toString() {
        // The printed label reads EnableAudioRestrictedNotifierData rather than the class name,
        // which matters when searching logs.
        return "EnableAudioRestrictedNotifierData(scope=" + this.scope + ", actionUserId=" + this.actionUserId + ", actionUserName=" + this.actionUserName + ", primaryAdminId=" + this.primaryAdminId + ')';
    }

    public enum RestrictionScope {
        ALL,
        YOU;

    }
}
