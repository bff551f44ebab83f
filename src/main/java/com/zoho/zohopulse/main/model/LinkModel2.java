/*
 * Carries one link preview: a URL, title, description, file and link-info ids, an optional image
 * width and height, a video type and id, and an embed URL. Gson maps it from JSON by the
 * SerializedName keys, and it travels between Android components as a Parcelable. There are no
 * setters, so the values come from a constructor or from Gson. writeToParcel and
 * LinkModelCreator.createFromParcel must handle the ten fields in the same order and with the same
 * null encoding. equals, hashCode and toString each cover all ten fields.
 */
package com.zoho.zohopulse.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LinkModel2 implements Parcelable {

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel, so renaming or removing it breaks unparcelling.
     */
    public static final Parcelable.Creator<LinkModel2> CREATOR = new LinkModelCreator();

    @com.google.gson.annotations.SerializedName("linkurl")
    @com.google.gson.annotations.Expose
    private String linkurl;
    @com.google.gson.annotations.SerializedName("title")
    @com.google.gson.annotations.Expose
    private String title;
    @com.google.gson.annotations.SerializedName("desc")
    @com.google.gson.annotations.Expose
    private String desc;
    @com.google.gson.annotations.SerializedName("fileId")
    @com.google.gson.annotations.Expose
    private String fileId;
    @com.google.gson.annotations.SerializedName("linkInfoId")
    @com.google.gson.annotations.Expose
    private String linkInfoId;
    /**
     * Integer rather than int, so a missing JSON value stays null instead of becoming 0; the
     * parcel keeps that difference with a presence flag.
     */
    @com.google.gson.annotations.SerializedName("imgWidth")
    @com.google.gson.annotations.Expose
    private Integer imgWidth;
    @com.google.gson.annotations.SerializedName("imgHeight")
    @com.google.gson.annotations.Expose
    private Integer imgHeight;
    @com.google.gson.annotations.SerializedName("videoType")
    @com.google.gson.annotations.Expose
    private String videoType;
    @com.google.gson.annotations.SerializedName("videoId")
    @com.google.gson.annotations.Expose
    private String videoId;
    @com.google.gson.annotations.SerializedName("embedUrl")
    @com.google.gson.annotations.Expose
    private String embedUrl;

    public final String getDesc() {
        return this.desc;
    }

    public final String getFileId() {
        return this.fileId;
    }

    public final Integer getImgWidth() {
        return this.imgWidth;
    }


    public final String getLinkurl() {
        return this.linkurl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final String getVideoType() {
        return this.videoType;
    }

    /**
     * Stores every argument as given, with no null or range checks.
     */
    public LinkModel2(String linkurl, String title, String desc, String fileId, String linkInfoId, Integer imgWidth, Integer imgHeight, String videoType, String videoId, String embedUrl) {
        this.linkurl = linkurl;
        this.title = title;
        this.desc = desc;
        this.fileId = fileId;
        this.linkInfoId = linkInfoId;
        this.imgWidth = imgWidth;
        this.imgHeight = imgHeight;
        this.videoType = videoType;
        this.videoId = videoId;
        this.embedUrl = embedUrl;
    }

    // Each argument whose bit is set in the mask i is replaced by null.
    public LinkModel2(String linkurl, String title, String desc, String fileId, String linkInfoId, Integer imgWidth, Integer imgHeight, String videoType, String videoId, String embedUrl, int i, DefaultConstructorMarker defaultConstructorMarker) {this((i & 1) != 0 ? null : linkurl,(i & 2) != 0 ? null : title,(i & 4) != 0 ? null : desc,(i & 8) != 0 ? null :fileId,(i & 16) != 0 ? null : linkInfoId,(i & 32) != 0 ? null : imgWidth,(i & 64) != 0 ? null : imgHeight,(i & 128) != 0 ? null : videoType,(i & 256) != 0 ? null : videoId,(i & 512) != 0 ? null : embedUrl);}


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Rebuilds a LinkModel2 by reading values in exactly the order writeToParcel wrote them.
     */
    public static final class LinkModelCreator implements Parcelable.Creator<LinkModel2> {
        @Override
        public final LinkModel2 createFromParcel(Parcel in) {
            // Throws if the parcel is null, before any read happens.
            Intrinsics.checkNotNullParameter(in, "parcel");
            // Java evaluates arguments left to right, so the reads follow the parcel order; for
            // each Integer a 0 flag means null with no value after it, and otherwise the next int
            // is the value.
            LinkModel2 linkModel = new LinkModel2(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? null : Integer.valueOf(in.readInt()),
                    in.readInt() == 0 ? null : Integer.valueOf(in.readInt()),
                    in.readString(),
                    in.readString(),
                    in.readString()
            );
            return linkModel;
        }

        @Override
        public final LinkModel2[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new LinkModel2[size];
        }
    }

    @Override
    public boolean equals(Object other) {
        // Same instance short-circuits; otherwise fields are compared in declaration order and the
        // first difference returns false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinkModel2)) {
            return false;
        }
        LinkModel2 linkModel = (LinkModel2) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value, so null and non-null never match.
        if (!Intrinsics.areEqual(this.linkurl, linkModel.linkurl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, linkModel.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.desc, linkModel.desc)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileId, linkModel.fileId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.linkInfoId, linkModel.linkInfoId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imgWidth, linkModel.imgWidth)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imgHeight, linkModel.imgHeight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoType, linkModel.videoType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoId, linkModel.videoId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.embedUrl, linkModel.embedUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds each field in as h = (h + part) * 31, with null counting as 0, and adds embedUrl
        // last without the final multiply. With every field null except embedUrl "a", the result
        // is 97. Overflow wraps silently, which only spreads the hash.
        String linkurl = this.linkurl;
        int i = 0;
        int hashCode = (linkurl == null ? 0 : linkurl.hashCode()) * 31;
        String title = this.title;
        int hashCode2 = (hashCode + (title == null ? 0 : title.hashCode())) * 31;
        String desc = this.desc;
        int hashCode3 = (hashCode2 + (desc == null ? 0 : desc.hashCode())) * 31;
        String fileId = this.fileId;
        int hashCode4 = (hashCode3 + (fileId == null ? 0 : fileId.hashCode())) * 31;
        String linkInfoId = this.linkInfoId;
        int hashCode5 = (hashCode4 + (linkInfoId == null ? 0 : linkInfoId.hashCode())) * 31;
        Integer imgWidth = this.imgWidth;
        int hashCode6 = (hashCode5 + (imgWidth == null ? 0 : imgWidth.hashCode())) * 31;
        Integer imgHeight = this.imgHeight;
        int hashCode7 = (hashCode6 + (imgHeight == null ? 0 : imgHeight.hashCode())) * 31;
        String videoType = this.videoType;
        int hashCode8 = (hashCode7 + (videoType == null ? 0 : videoType.hashCode())) * 31;
        String videoId = this.videoId;
        int hashCode9 = (hashCode8 + (videoId == null ? 0 : videoId.hashCode())) * 31;
        String embedUrl = this.embedUrl;
        if (embedUrl != null) {
            i = embedUrl.hashCode();
        }
        return hashCode9 + i;
    }

    public String toString() {
        // Lists every field, and null values print as the text null.
        return "LinkModel(linkurl=" + this.linkurl + ", title=" + this.title + ", desc=" + this.desc + ", fileId=" + this.fileId + ", linkInfoId=" + this.linkInfoId + ", imgWidth=" + this.imgWidth + ", imgHeight=" + this.imgHeight + ", videoType=" + this.videoType + ", videoId=" + this.videoId + ", embedUrl=" + this.embedUrl + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Throws if the destination parcel is null.
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.linkurl);
        out.writeString(this.title);
        out.writeString(this.desc);
        out.writeString(this.fileId);
        out.writeString(this.linkInfoId);
        // A null Integer writes a single 0; a value writes 1 and then the value, so an imgWidth of
        // 640 writes 1, 640. createFromParcel depends on this two-step form.
        Integer imgWidth = this.imgWidth;
        if (imgWidth == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(imgWidth.intValue());
        }
        Integer imgHeight = this.imgHeight;
        if (imgHeight == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(imgHeight.intValue());
        }
        out.writeString(this.videoType);
        out.writeString(this.videoId);
        out.writeString(this.embedUrl);
    }

}
