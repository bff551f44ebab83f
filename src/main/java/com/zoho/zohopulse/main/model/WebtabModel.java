/*
 * Describes one web tab configuration that Gson can read from JSON and that can be passed between
 * Android components as a Parcelable. Gson maps the keys "appname", "creatorURL" and
 * "isCustomAuth" onto differently named fields. The constructors require a non-null appname and
 * type, and hashCode relies on that. equals and hashCode cover all nine fields, while
 * writeToParcel and WebtabCreator share one field order, with the nullable customAuth sent as a
 * presence int followed by its value.
 */
package com.zoho.zohopulse.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class WebtabModel implements Parcelable {

    @Expose
    @SerializedName("appname")
    private String appName;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("configurationId")
    private String configurationId;
    @Expose
    @SerializedName("configId")
    private String configId;
    @Expose
    @SerializedName("iframeUrl")
    private String iframeUrl;
    @Expose
    @SerializedName("creatorURL")
    private String creatorUrl;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("desc")
    private String desc;
    /**
     * Boxed so that three states exist: null when no value was given, otherwise true or false; the
     * parcel encoding keeps all three.
     */
    @Expose
    @SerializedName("isCustomAuth")
    private Boolean customAuth;


    public final void setName(String name) {
        this.name = name;
    }


    public final String getConfigId() {
        return configId;
    }

    public final String getConfigurationId() {
        return configurationId;
    }


    public final String getCreatorUrl() {
        return creatorUrl;
    }


    public final String getIframeUrl() {
        return iframeUrl;
    }


    public final String getName() {
        return name;
    }


    public final Boolean getCustomAuth() {
        return customAuth;
    }

    public final void setConfigId(String configId) {
        this.configId = configId;
    }

    public final void setConfigurationId(String configurationId) {
        this.configurationId = configurationId;
    }


    public final void setIframeUrl(String iframeUrl) {
        this.iframeUrl = iframeUrl;
    }


    /**
     * Uses "WEBTAB" for both appname and type and leaves the other seven fields null, which passes
     * the main constructor's non-null checks.
     */
    public WebtabModel() {
        this("WEBTAB", "WEBTAB", null, null, null, null, null, null, null);
    }

    /**
     * If appname or type is null, checkNotNullParameter throws before any field is set; the other
     * seven may be null.
     */
    public WebtabModel(String appname, String type, String configurationId, String configId, String iframeUrl, String creatorURL, String name, String desc, Boolean isCustomAuth) {
        Intrinsics.checkNotNullParameter(appname, "appname");
        Intrinsics.checkNotNullParameter(type, "type");
        this.appName = appname;
        this.type = type;
        this.configurationId = configurationId;
        this.configId = configId;
        this.iframeUrl = iframeUrl;
        this.creatorUrl = creatorURL;
        this.name = name;
        this.desc = desc;
        this.customAuth = isCustomAuth;
    }


    @Override
    public final int describeContents() {
        return 0;
    }


    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.appName);
        out.writeString(this.type);
        out.writeString(this.configurationId);
        out.writeString(this.configId);
        out.writeString(this.iframeUrl);
        out.writeString(this.creatorUrl);
        out.writeString(this.name);
        out.writeString(this.desc);
        // Nullable flag: presence marker first, then the value when present
        Boolean bool = this.customAuth;
        // customAuth becomes one int (0) when null and two ints when present: 1 then 1 for true,
        // or 1 then 0 for false.
        out.writeInt(bool == null ? 0 : 1);
        if (bool != null) {
            out.writeInt(bool ? 1 : 0);
        }
    }

    public final static Creator<WebtabModel> CREATOR = new WebtabModel.WebtabCreator();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WebtabModel)) {
            return false;
        } else {
            WebtabModel model = (WebtabModel) other;
            // Fields are compared null-aware in declaration order, and the first difference
            // returns false, so a model with desc null and one with desc "" are unequal.
            if (!Intrinsics.areEqual(this.appName, model.appName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.type, model.type)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.configurationId, model.configurationId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.configId, model.configId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.iframeUrl, model.iframeUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.creatorUrl, model.creatorUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, model.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.desc, model.desc)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.customAuth, model.customAuth)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // appName and type are dereferenced without a null check, relying on the constructor's
        // non-null rule; the other fields count as 0 when null.
        int result = this.appName.hashCode();
        // Each step multiplies the running result by 31 before adding the next field's hash. Using
        // the same nine fields as equals keeps equal models at equal hashes.
        result = result * 31 + this.type.hashCode();
        result = result * 31 + (this.configurationId == null ? 0 : this.configurationId.hashCode());
        result = result * 31 + (this.configId == null ? 0 : this.configId.hashCode());
        result = result * 31 + (this.iframeUrl == null ? 0 : this.iframeUrl.hashCode());
        result = result * 31 + (this.creatorUrl == null ? 0 : this.creatorUrl.hashCode());
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        result = result * 31 + (this.desc == null ? 0 : this.desc.hashCode());
        result = result * 31 + (this.customAuth == null ? 0 : this.customAuth.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The labels use the JSON and constructor parameter names (appname, creatorURL,
        // isCustomAuth) rather than the field names.
        return "WebtabModel(appname=" + this.appName + ", type=" + this.type + ", configurationId=" + this.configurationId + ", configId=" + this.configId + ", iframeUrl=" + this.iframeUrl + ", creatorURL=" + this.creatorUrl + ", name=" + this.name + ", desc=" + this.desc + ", isCustomAuth=" + this.customAuth + ")";
    }

    public static final class WebtabCreator implements android.os.Parcelable.Creator {

        @Override
        public WebtabModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the eight readString calls take the
            // strings in write order. The conditional reads the second int only when the presence
            // int is non-zero, matching writeToParcel. A null appname or type read back makes the
            // constructor throw.
            return new WebtabModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : parcel.readInt() != 0);
        }

        @Override
        public WebtabModel[] newArray(int size) {
            return new WebtabModel[size];
        }
    }
}
