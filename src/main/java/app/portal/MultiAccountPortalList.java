/*
 * Holds one account id and its list of portals, with JSON field names given for Gson through
 * SerializedName. Equality, hashing and the text form all cover both fields, so two instances with
 * the same id but different lists are different.
 */
package app.portal;

import com.google.gson.annotations.SerializedName;

import com.zoho.zohopulse.main.login.PortalModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MultiAccountPortalList {
    @SerializedName("id")
    private final String id;
    @SerializedName("portalList")
    private ArrayList<PortalModel> portalList;

    /**
     * id is checked right away and throws if null; the list may be null and is stored as given,
     * not copied.
     */
    public MultiAccountPortalList(String id, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.portalList = arrayList;
    }

    public final String getId() {
        return this.id;
    }

    public final ArrayList<PortalModel> getPortalList() {
        return this.portalList;
    }

    /**
     * Replaces the list reference; later changes to the passed list show up through getPortalList.
     */
    public final void setPortalList(ArrayList<PortalModel> arrayList) {
        this.portalList = arrayList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MultiAccountPortalList)) {
            return false;
        }
        MultiAccountPortalList multiAccountPortalList = (MultiAccountPortalList) obj;
        if (!Intrinsics.areEqual(this.id, multiAccountPortalList.id)) {
            return false;
        }
        // Lists compare by content through Intrinsics.areEqual, which also treats two null lists
        // as equal.
        if (!Intrinsics.areEqual(this.portalList, multiAccountPortalList.portalList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null list adds 0, so an id with hash h and no list hashes to 31 * h; equal instances
        // always hash the same.
        int hashCode = this.id.hashCode() * 31;
        ArrayList<PortalModel> arrayList = this.portalList;
        return hashCode + (arrayList == null ? 0 : arrayList.hashCode());
    }

    @Override
    public String toString() {
        return "MultiAccountPortalList(id=" + this.id + ", portalList=" + this.portalList + ")";
    }
}
