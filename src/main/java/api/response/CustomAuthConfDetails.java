/*
 * Carries a six-string record that Gson fills from the JSON keys named on its fields, and that
 * Android can pass between components as a Parcelable. Only url, result and reason have getters;
 * tpServiceType, errorCode and devReason are read only by toString, equals, hashCode and the
 * parcel. writeToParcel writes the six strings in field order, and the nested creator reads them
 * back in that same order straight into the constructor. Adding, removing or moving a field
 * therefore means changing both sides together.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CustomAuthConfDetails implements Parcelable {

    /**
     * Nothing outside this class reads this field; it is set by the constructor or by Gson, and
     * read only by the value methods and writeToParcel.
     */
    @SerializedName("tpServiceType")
    @Expose
    private String tpServiceType;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("reason")
    @Expose
    private String reason;

    @SerializedName("errorCode")
    @Expose
    private String errorCode;

    @SerializedName("devReason")
    @Expose
    private String devReason;

    public final String getUrl() {
        return this.url;
    }

    public final String getResult() {
        return this.result;
    }

    public final String getReason() {
        return this.reason;
    }

    /**
     * The parameter order is the parcel order, and createFromParcel relies on it to put each
     * string it reads into the right field.
     */
    public CustomAuthConfDetails(String tpServiceType, String url, String result, String reason, String errorCode, String devReason) {
        this.tpServiceType = tpServiceType;
        this.url = url;
        this.result = result;
        this.reason = reason;
        this.errorCode = errorCode;
        this.devReason = devReason;
    }

    @Override
    public String toString() {
        return "CustomAuthConfDetails(tpServiceType=" + this.tpServiceType + ", url=" + this.url + ", result=" + this.result + ", reason=" + this.reason + ", errorCode=" + this.errorCode + ", devReason=" + this.devReason + ")";
    }

    /**
     * Folds the six fields into a base-31 polynomial, counting a null field as 0. For example, if
     * only devReason is "a" the result is 97, but if only tpServiceType is "a" it is 97 times 31
     * to the fifth, which wraps past the int range. So the same string hashes differently in
     * different fields.
     */
    @Override
    public int hashCode() {
        String tpServiceType = this.tpServiceType;
        int i = 0;
        int hashCode = (tpServiceType != null ? tpServiceType.hashCode() : 0) * 31;
        String url = this.url;
        int hashCode2 = (hashCode + (url != null ? url.hashCode() : 0)) * 31;
        String result = this.result;
        int hashCode3 = (hashCode2 + (result != null ? result.hashCode() : 0)) * 31;
        String reason = this.reason;
        int hashCode4 = (hashCode3 + (reason != null ? reason.hashCode() : 0)) * 31;
        String errorCode = this.errorCode;
        int hashCode5 = (hashCode4 + (errorCode != null ? errorCode.hashCode() : 0)) * 31;
        String devReason = this.devReason;
        if (devReason != null) {
            i = devReason.hashCode();
        }
        return hashCode5 + i;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once, and any other type, including null, is unequal.
        // Otherwise every field is compared with the null-safe areEqual, so two null fields match.
        if (this != obj) {
            if (obj instanceof CustomAuthConfDetails) {
                CustomAuthConfDetails other = (CustomAuthConfDetails) obj;
                if (!Intrinsics.areEqual((Object) this.tpServiceType, (Object) other.tpServiceType)) {
                    return false;
                }
                if (!Intrinsics.areEqual((Object) this.url, (Object) other.url)) {
                    return false;
                }
                if (!Intrinsics.areEqual((Object) this.result, (Object) other.result)) {
                    return false;
                }
                if (!Intrinsics.areEqual((Object) this.reason, (Object) other.reason)) {
                    return false;
                }
                if (!Intrinsics.areEqual((Object) this.errorCode, (Object) other.errorCode)) {
                    return false;
                }
                if (!Intrinsics.areEqual((Object) this.devReason, (Object) other.devReason)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Throws if the parcel is null, before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.tpServiceType);
        parcel.writeString(this.url);
        parcel.writeString(this.result);
        parcel.writeString(this.reason);
        parcel.writeString(this.errorCode);
        parcel.writeString(this.devReason);
    }

    public static final class CustomAuthConfDetailsCreator implements Parcelable.Creator<CustomAuthConfDetails> {
        @Override
        public CustomAuthConfDetails[] newArray(int i) {
            return new CustomAuthConfDetails[i];
        }

        @Override
        public CustomAuthConfDetails createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates these arguments left to right, so the six reads take the strings in
            // the order writeToParcel wrote them. A null written by writeString reads back as
            // null.
            return new CustomAuthConfDetails(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }
    }

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, so this name must
     * stay.
     */
    public static final Parcelable.Creator<CustomAuthConfDetails> CREATOR = new CustomAuthConfDetailsCreator();
}
