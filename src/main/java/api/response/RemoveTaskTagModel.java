/*
 * Holds the four status strings the server returns after removing a tag from a task: result,
 * reason, errorCode and devReason. Gson reads each one from the JSON key of the same name, and any
 * of them may be null. Across a Parcel the strings travel as four writeString values in that fixed
 * order, and the nested creator reads them back by position. RemoveTaskTagParser embeds this model
 * and delegates its parceling here.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveTaskTagModel implements Parcelable {
    @Expose
    @SerializedName("devReason")
    private String devReason;
    @Expose
    @SerializedName("errorCode")
    private String errorCode;
    @Expose
    @SerializedName("reason")
    private String reason;
    @Expose
    @SerializedName("result")
    private String result;

    /**
     * The order result, reason, errorCode, devReason must match both writeToParcel and the
     * creator's readString calls, because the parcel carries no field names.
     */
    public RemoveTaskTagModel(String result, String reason, String errorCode, String devReason) {
        this.result = result;
        this.reason = reason;
        this.errorCode = errorCode;
        this.devReason = devReason;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * No presence flags are needed, since writeString and readString carry null themselves.
     */
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.result);
        out.writeString(this.reason);
        out.writeString(this.errorCode);
        out.writeString(this.devReason);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoveTaskTagModel)) {
            return false;
        }
        RemoveTaskTagModel removeTaskTagModel = (RemoveTaskTagModel) obj;
        if (!Intrinsics.areEqual((Object) this.result, (Object) removeTaskTagModel.result)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.reason, (Object) removeTaskTagModel.reason)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.errorCode, (Object) removeTaskTagModel.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.devReason, (Object) removeTaskTagModel.devReason)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String result = this.result;
        int i = 0;
        // Folds the strings as r*29791 + reason*961 + errorCode*31 + devReason, with null as 0.
        // Two instances whose fields are all null therefore both hash to 0, and equals also treats
        // them as equal.
        int hashCode = (result == null ? 0 : result.hashCode()) * 31;
        String reason = this.reason;
        hashCode = (hashCode + (reason == null ? 0 : reason.hashCode())) * 31;
        String errorCode = this.errorCode;
        hashCode = (hashCode + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String devReason = this.devReason;
        if (devReason != null) {
            i = devReason.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "RemoveTaskTagModel(result=" + this.result + ", reason=" + this.reason + ", errorCode=" + this.errorCode + ", devReason=" + this.devReason + ')';
    }

    public static final class RemoveTaskTagModelCreator implements Parcelable.Creator<RemoveTaskTagModel> {
        public final RemoveTaskTagModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so each readString result lands in the
            // constructor slot it was written from.
            return new RemoveTaskTagModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public final RemoveTaskTagModel[] newArray(int size) {
            return new RemoveTaskTagModel[size];
        }
    }

    /**
     * Read by Android and by RemoveTaskTagParser's creator to rebuild this model.
     */
    public static final Creator<RemoveTaskTagModel> CREATOR = new RemoveTaskTagModelCreator();
}
