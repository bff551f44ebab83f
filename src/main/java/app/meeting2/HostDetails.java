/*
 * Immutable pair of host name and host id, both nullable, with null-safe equality and hashing over
 * the two fields.
 */
package app.meeting2;

import kotlin.jvm.internal.Intrinsics;

public final class HostDetails {
    private final String name;
    private final String id;

    public HostDetails(final String name, final String id) {

        this.name = name;
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getId() {
        return this.id;
    }

    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HostDetails)) {
            return false;
        }
        final HostDetails hostDetails = (HostDetails) obj;
        // Name is compared first, then id; both comparisons use null-safe Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.name, hostDetails.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, hostDetails.id)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int i = 0;
        // A null field counts as 0, so a null name and null id hash to 0. Otherwise the result is
        // nameHash * 31 + idHash, which keeps equal pairs equal in hash.
        final int iHashCode = (this.name == null ? 0 : this.name.hashCode()) * 31;
        final String id = this.id;
        if (id != null) {
            i = id.hashCode();
        }
        return iHashCode + i;
    }

    public String toString() {
        return "HostDetails(name=" + this.name + ", id=" + this.id + ')';
    }
}
