/*
 * Holds one link's id, name, URL and position, filled from JSON by Gson through the annotated keys
 * and sent between Android components as a Parcelable. writeToParcel writes the three strings and
 * then the position, and CREATOR reads them back in the same order, so the two must change
 * together.
 */
package com.zoho.zohopulse.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LinkModel3 implements Parcelable {
    /**
     * Android finds this static field by name when it rebuilds instances from a parcel.
     */
    public static final Parcelable.Creator<LinkModel3> CREATOR = new ParcelCreator();
    @SerializedName("id")
    @Expose
    private String linkId;
    @SerializedName("name")
    @Expose
    private String linkName;
    @SerializedName("url")
    @Expose
    private String linkUrl;
    @SerializedName("position")
    @Expose
    private Integer position;

    public LinkModel3(String linkId, String linkName, String linkUrl, Integer position) {
        this.linkId = linkId;
        this.linkName = linkName;
        this.linkUrl = linkUrl;
        this.position = position;
    }
    public final String getLinkId() {
        return this.linkId;
    }
    public final String getLinkUrl() {
        return this.linkUrl;
    }
    public final void setLinkId(String linkId) {
        this.linkId = linkId;
    }
    public final void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
    /**
     * Gives an empty instance whose strings are null and whose position is -1 rather than null.
     */
    public LinkModel3() {
        this(null, null, null, -1);
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinkModel3)) {
            return false;
        }
        LinkModel3 linkModel3 = (LinkModel3) other;
        // Intrinsics.areEqual compares without failing on null, so two null fields count as equal.
        if (!Intrinsics.areEqual(this.linkId, linkModel3.linkId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.linkName, linkModel3.linkName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.linkUrl, linkModel3.linkUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.position, linkModel3.position)) {
            return false;
        }
        return true;
    }
    @Override
    public int hashCode() {
        // Computes ((id*31 + name)*31 + url)*31 + position, counting each null as 0; for example,
        // null strings with position 5 give 5.
        String linkId = this.linkId;
        int i = 0;
        int odd = (linkId == null ? 0 : linkId.hashCode()) * 31;
        String linkName = this.linkName;
        int hashCode = (odd + (linkName == null ? 0 : linkName.hashCode())) * 31;
        String linkUrl = this.linkUrl;
        int hashCode2 = (hashCode + (linkUrl == null ? 0 : linkUrl.hashCode())) * 31;
        Integer position = this.position;
        if (position != null) {
            i = position.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        return "QuickLinksModel(id=" + this.linkId + ", name=" + this.linkName + ", url=" + this.linkUrl + ", position=" + this.position + ")";
    }
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.linkId);
        out.writeString(this.linkName);
        out.writeString(this.linkUrl);
        // A non-null position is written as the flag 1 followed by its value, and null as a single
        // 0; for example, 7 becomes 1, 7.
        Integer position = this.position;
        int i = 0;
        if (position != null) {
            out.writeInt(1);
            i = position.intValue();
        }
        out.writeInt(i);
    }

    public static final class ParcelCreator implements Parcelable.Creator<LinkModel3> {
        @Override
        public final LinkModel3 createFromParcel(Parcel parcel) {
            // Arguments are evaluated left to right, so the reads follow the write order, and the
            // second int is read only when the flag is non-zero.
            return new LinkModel3(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
        }

        @Override
        public final LinkModel3[] newArray(int size) {
            return new LinkModel3[size];
        }
    }


}
