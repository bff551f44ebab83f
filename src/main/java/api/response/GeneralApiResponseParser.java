/*
 * Holds the reply fields that Gson fills from JSON (result, reason, error code, developer reason,
 * an optional Integer reasonRes and apiDetails) and flattens them into an Android Parcel.
 * writeToParcel and GeneralApiResponseParserCreator.createFromParcel must walk the fields in the
 * same order: four strings, a presence flag for reasonRes with its value, then apiDetails.
 * Wrappers such as FollowStreamParser nest this object and delegate to it for their own parcel
 * data.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GeneralApiResponseParser implements Parcelable {
    public static final Creator<GeneralApiResponseParser> CREATOR = new GeneralApiResponseParserCreator();
    @Expose
    @SerializedName("apiDetails")
    private String apiDetails;
    @Expose
    @SerializedName("devReason")
    private String devReason;
    @Expose
    @SerializedName("errorCode")
    private String errorCode;
    @Expose
    @SerializedName("reason")
    private String reason;
    /**
     * The only non-string field. Because it is a nullable Integer, its parcel form needs a
     * presence flag ahead of the value.
     */
    @Expose
    @SerializedName("reasonRes")
    private Integer reasonRes;
    @Expose
    @SerializedName("result")
    private String result;

    public static final class GeneralApiResponseParserCreator implements Creator {
        @Override
        public final GeneralApiResponseParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Each read consumes the next value, so the order here must match writeToParcel:
            // result, reason and errorCode, then devReason inside the call below.
            String result = parcel.readString();
            String reason = parcel.readString();
            String errorCode = parcel.readString();
            // Java evaluates arguments left to right, so devReason is read before the reasonRes
            // flag and apiDetails is read last. A flag of 0 means no value int follows.
            return new GeneralApiResponseParser(result, reason, errorCode, parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString());
        }

        @Override
        public final GeneralApiResponseParser[] newArray(int i) {
            return new GeneralApiResponseParser[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Default-argument constructor in which each set bit of i nulls one argument: 1 result, 2
     * reason, 4 errorCode, 8 devReason, 16 reasonRes, 32 apiDetails. For example, i = 5 nulls
     * result and errorCode and keeps the rest.
     */
    public GeneralApiResponseParser(String result, String reason, String errorCode, String devReason, Integer reasonRes, String apiDetails, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : result, (i & 2) != 0 ? null : reason, (i & 4) != 0 ? null : errorCode, (i & 8) != 0 ? null : devReason, (i & 16) != 0 ? null : reasonRes, (i & 32) != 0 ? null : apiDetails);
    }

    public GeneralApiResponseParser(String result, String reason, String errorCode, String devReason, Integer reasonRes, String apiDetails) {
        this.result = result;
        this.reason = reason;
        this.errorCode = errorCode;
        this.devReason = devReason;
        this.reasonRes = reasonRes;
        this.apiDetails = apiDetails;
    }

    public final String getReason() {
        return this.reason;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final String getDevReason() {
        return this.devReason;
    }

    public final Integer getReasonRes() {
        return this.reasonRes;
    }

    public final String getResult() {
        return this.result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeneralApiResponseParser)) {
            return false;
        }
        GeneralApiResponseParser generalApiResponseParser = (GeneralApiResponseParser) obj;
        if (!Intrinsics.areEqual(this.result, generalApiResponseParser.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reason, generalApiResponseParser.reason)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorCode, generalApiResponseParser.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.devReason, generalApiResponseParser.devReason)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reasonRes, generalApiResponseParser.reasonRes)) {
            return false;
        }
        return Intrinsics.areEqual(this.apiDetails, generalApiResponseParser.apiDetails);
    }

    @Override
    public int hashCode() {
        String result = this.result;
        int i = 0;
        // Folds the six fields with multiplier 31, in the same order equals compares them,
        // counting null as 0. With only result set to a string of hash h, the value is h times 31
        // to the fifth, wrapping on int overflow. All-null fields give 0.
        int hashCode = (result == null ? 0 : result.hashCode()) * 31;
        String reason = this.reason;
        int hashCode2 = (hashCode + (reason == null ? 0 : reason.hashCode())) * 31;
        String errorCode = this.errorCode;
        int hashCode3 = (hashCode2 + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String devReason = this.devReason;
        hashCode3 = (hashCode3 + (devReason == null ? 0 : devReason.hashCode())) * 31;
        Integer reasonRes = this.reasonRes;
        hashCode3 = (hashCode3 + (reasonRes == null ? 0 : reasonRes.hashCode())) * 31;
        String apiDetails = this.apiDetails;
        hashCode = hashCode3;
        if (apiDetails != null) {
            i = apiDetails.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "GeneralApiResponseParser(result=" + this.result + ", reason=" + this.reason + ", errorCode=" + this.errorCode + ", devReason=" + this.devReason + ", reasonRes=" + this.reasonRes + ", apiDetails=" + this.apiDetails + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.result);
        parcel.writeString(this.reason);
        parcel.writeString(this.errorCode);
        parcel.writeString(this.devReason);
        // A null reasonRes writes a single 0. Otherwise 1 is written and then the value, so a
        // reader must check the flag before reading another int.
        if (this.reasonRes == null) {
            i = 0;
        } else {
            parcel.writeInt(1);
            i = this.reasonRes.intValue();
        }
        parcel.writeInt(i);
        // apiDetails goes last, after the reasonRes slot, matching the last readString in
        // createFromParcel.
        parcel.writeString(this.apiDetails);
    }
}
