/*
 * Value wrapper around a single, possibly null, creator id, with equality and hashing based on
 * that id alone.
 */
package app.meeting2;

import kotlin.jvm.internal.Intrinsics;

public final class CreatorDetails {
    private final String id;

    public CreatorDetails(final String id) {

        this.id = id;
    }

    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreatorDetails)) {
            return false;
        }
        final CreatorDetails creatorDetails = (CreatorDetails) obj;
        if (!Intrinsics.areEqual(this.id, creatorDetails.id)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A null id hashes to 0, matching equals, which treats two null ids as equal.
        int i = 0;
        final String id = this.id;
        if (id != null) {
            i = id.hashCode();
        }
        return i;
    }

    public String toString() {
        return "CreatorDetails(id=" + this.id + ')';
    }
}
