/*
 * Immutable pair describing a primary-admin handover: the newly assigned admin and the previous
 * one, each a PrimaryAdminDetail of user id, user name and role. Both constructors reject null for
 * every argument, so equals, hashCode and toString read the fields without null guards. Equality
 * and hashing cover every field in both classes.
 */
package app.meeting2;

import kotlin.jvm.internal.Intrinsics;

public final class PrimaryAdminAssignedNotifierData {

    private final PrimaryAdminDetail assignedPrimaryAdmin;

    private final PrimaryAdminDetail previousPrimaryAdmin;

    public final PrimaryAdminDetail getAssignedPrimaryAdmin() {
        return this.assignedPrimaryAdmin;
    }

    public final PrimaryAdminDetail getPreviousPrimaryAdmin() {
        return this.previousPrimaryAdmin;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrimaryAdminAssignedNotifierData)) {
            return false;
        }
        PrimaryAdminAssignedNotifierData primaryAdminAssignedNotifierData = (PrimaryAdminAssignedNotifierData) obj;
        // The assigned admin is compared first, and the previous admin is checked only when that
        // matches.
        if (!Intrinsics.areEqual(this.assignedPrimaryAdmin, primaryAdminAssignedNotifierData.assignedPrimaryAdmin)) {
            return false;
        }
        return Intrinsics.areEqual(this.previousPrimaryAdmin, primaryAdminAssignedNotifierData.previousPrimaryAdmin);
    }

    @Override
    public int hashCode() {
        // No null guard is needed because the constructor rejects null for both details.
        return (this.assignedPrimaryAdmin.hashCode() * 31) + this.previousPrimaryAdmin.hashCode();
    }

    @Override
    public String toString() {
        return "PrimaryAdminAssignedNotifierData(assignedPrimaryAdmin=" + this.assignedPrimaryAdmin + ", previousPrimaryAdmin=" + this.previousPrimaryAdmin + ')';
    }

    public  PrimaryAdminAssignedNotifierData(final PrimaryAdminDetail assignedPrimaryAdmin, final PrimaryAdminDetail previousPrimaryAdmin) {
        super();
        // Each check throws before any field is set, so the constructor never returns a
        // half-filled object.
        Intrinsics.checkNotNullParameter(assignedPrimaryAdmin, "assignedPrimaryAdmin");
        Intrinsics.checkNotNullParameter(previousPrimaryAdmin, "previousPrimaryAdmin");
        this.assignedPrimaryAdmin = assignedPrimaryAdmin;
        this.previousPrimaryAdmin = previousPrimaryAdmin;
    }

    public static final class PrimaryAdminDetail {

        private final String userId;

        private final String userName;

        /**
         * The role is not restricted to PRIMARY_ADMIN; any constant, NONE included, is accepted.
         */
        private final AdminRole role;

        public final String getUserId() {
            return this.userId;
        }

        public final String getUserName() {
            return this.userName;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PrimaryAdminDetail)) {
                return false;
            }
            PrimaryAdminDetail primaryAdminDetail = (PrimaryAdminDetail) obj;
            if (!Intrinsics.areEqual(this.userId, primaryAdminDetail.userId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userName, primaryAdminDetail.userName)) {
                return false;
            }
            // Enum constants are singletons, so reference comparison is enough for role.
            return this.role == primaryAdminDetail.role;
        }

        @Override
        public int hashCode() {
            // Enum hashCode is the identity hash, so this value can differ between runs of the
            // program and should only be compared within one process.
            return (((this.userId.hashCode() * 31) + this.userName.hashCode()) * 31) + this.role.hashCode();
        }

        @Override
        public String toString() {
            return "PrimaryAdminDetail(userId=" + this.userId + ", userName=" + this.userName + ", role=" + this.role + ')';
        }

        public  PrimaryAdminDetail(final String userId, final String userName, final AdminRole role) {
            super();
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(userName, "userName");
            // The role must be non-null like the two strings, while an empty string still passes
            // the checks.
            Intrinsics.checkNotNullParameter(role, "role");
            this.userId = userId;
            this.userName = userName;
            this.role = role;
        }
    }
}
