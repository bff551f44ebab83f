/*
 * Models a campaign for both Gson and Android Parcels: content, a URL, a title, text and three
 * nullable share-enable flags. @SerializedName maps each field to its JSON key. equals and
 * hashCode compare all seven fields null-safely, so two copies with the same values match.
 * writeToParcel and CampaignCreator share one layout: four strings, then each Boolean as a
 * presence int followed, only when present, by its value.
 */
package com.zoho.zohopulse.main.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class LorreNixModel implements Parcelable {

    @Expose
    @SerializedName("campaignContent")
    private String campaignContent;
    @Expose
    @SerializedName("campaignUrl")
    private String campaignUrl;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("content")
    private String content;
    /**
     * Boxed Boolean, so a missing value (null) stays distinct from false, both in equals and in
     * the Parcel encoding.
     */
    @Expose
    @SerializedName("isFacebookEnabled")
    private Boolean facebookEnabled;
    @Expose
    @SerializedName("isTwitterEnabled")
    private Boolean twitterEnabled;
    @Expose
    @SerializedName("isLinkedInEnabled")
    private Boolean linkedInEnabled;

    /**
     * Android uses this creator to rebuild instances from a Parcel.
     */
    public static final Creator<LorreNixModel> CREATOR = (Creator<LorreNixModel>) new LorreNixModel.CampaignCreator();

    public LorreNixModel(String campaignContent, String campaignUrl, String title, String content, Boolean
            facebookEnabled, Boolean twitterEnabled, Boolean linkedInEnabled) {
        this.campaignContent = campaignContent;
        this.campaignUrl = campaignUrl;
        this.title = title;
        this.content = content;
        this.facebookEnabled = facebookEnabled;
        this.twitterEnabled = twitterEnabled;
        this.linkedInEnabled = linkedInEnabled;
    }

    /**
     * Defaults to empty strings and all three flags true. When Gson builds the object through this
     * constructor, any keys missing from the JSON keep these values.
     */
    public LorreNixModel() {
        this("", "", "", "",
                true, true, true);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LorreNixModel)) {
            return false;
        }
        LorreNixModel other = (LorreNixModel) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so fields that
        // are null on both sides still match.
        if (!Intrinsics.areEqual(campaignContent, other.campaignContent)) {
            return false;
        }
        if (!Intrinsics.areEqual(campaignUrl, other.campaignUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(content, other.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(facebookEnabled, other.facebookEnabled)) {
            return false;
        }
        if (!Intrinsics.areEqual(twitterEnabled, other.twitterEnabled)) {
            return false;
        }
        return Intrinsics.areEqual(linkedInEnabled, other.linkedInEnabled);
    }

    @Override
    public int hashCode() {
        // Combines the fields with a multiplier of 31, counting null as 0, so objects that are
        // equal under equals get the same hash. An instance with every field null hashes to 0.
        int result = campaignContent == null ? 0 : campaignContent.hashCode();
        result = 31 * result + (campaignUrl == null ? 0 : campaignUrl.hashCode());
        result = 31 * result + (title == null ? 0 : title.hashCode());
        result = 31 * result + (content == null ? 0 : content.hashCode());
        result = 31 * result + (facebookEnabled == null ? 0 : facebookEnabled.hashCode());
        result = 31 * result + (twitterEnabled == null ? 0 : twitterEnabled.hashCode());
        result = 31 * result + (linkedInEnabled == null ? 0 : linkedInEnabled.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "LorreNixModel(campaignContent=" + campaignContent +
                ", campaignUrl=" + campaignUrl +
                ", title=" + title +
                ", content=" + content +
                ", isFacebookEnabled=" + facebookEnabled +
                ", isTwitterEnabled=" + twitterEnabled +
                ", isLinkedInEnabled=" + linkedInEnabled +
                ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Throws at once if the Parcel is null.
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(campaignContent);
        out.writeString(campaignUrl);
        out.writeString(title);
        out.writeString(content);

        // Each flag is encoded as follows: null writes a single 0; true writes 1, 1; false writes
        // 1, 0.
        if (facebookEnabled != null) {
            out.writeInt(1);
            out.writeInt(facebookEnabled ? 1 : 0);
        } else {
            out.writeInt(0);
        }

        if (twitterEnabled != null) {
            out.writeInt(1);
            out.writeInt(twitterEnabled ? 1 : 0);
        } else {
            out.writeInt(0);
        }

        if (linkedInEnabled != null) {
            out.writeInt(1);
            out.writeInt(linkedInEnabled ? 1 : 0);
        } else {
            out.writeInt(0);
        }
    }

    public static final class CampaignCreator implements Creator<LorreNixModel> {
        @Override
        public final LorreNixModel createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");

            // Java evaluates arguments left to right, so the reads follow the write order. For
            // each flag the ternary reads the presence int first and reads a second int only when
            // that is nonzero. For example, 1, 0 gives false, while a lone 0 gives null and leaves
            // the next int for the following flag.
            return new LorreNixModel(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? null : in.readInt() != 0,
                    in.readInt() == 0 ? null : in.readInt() != 0,
                    in.readInt() == 0 ? null : in.readInt() != 0
            );
        }

        @Override
        public final LorreNixModel[] newArray(int size) {
            return new LorreNixModel[size];
        }
    }
}
