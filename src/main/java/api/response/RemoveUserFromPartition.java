/*
 * Holds the status of a request to remove a user from a partition as four strings, result, reason,
 * errorCode and devReason, which Gson fills from matching JSON keys and any of which may be null.
 * The model crosses a Parcel as four writeString values in that fixed order, and the nested
 * creator reads them back by position. equals, hashCode and toString cover all four fields, and
 * getResult is the only accessor.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveUserFromPartition implements Parcelable {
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
     * The parameter order is the order the creator passes parcel values in, so it must stay
     * aligned with writeToParcel.
     */
    public RemoveUserFromPartition(String result, String reason, String errorCode, String devReason) {
        this.result = result;
        this.reason = reason;
        this.errorCode = errorCode;
        this.devReason = devReason;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * No presence flags are written because Parcel.writeString stores null itself, so the read
     * side needs no flag checks either.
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
        if (!(obj instanceof RemoveUserFromPartition)) {
            return false;
        }
        RemoveUserFromPartition removeUserFromPartition = (RemoveUserFromPartition) obj;
        if (!Intrinsics.areEqual((Object) this.result, (Object) removeUserFromPartition.result)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.reason, (Object) removeUserFromPartition.reason)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.errorCode, (Object) removeUserFromPartition.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.devReason, (Object) removeUserFromPartition.devReason)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String result = this.result;
        int i = 0;
        // Computes result*31^3 + reason*31^2 + errorCode*31 + devReason, with null as 0. For
        // example, if each field hashed to 1, the result would be 29791 + 961 + 31 + 1 = 30784.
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
        return "RemoveUserFromPartition(result=" + this.result + ", reason=" + this.reason + ", errorCode=" + this.errorCode + ", devReason=" + this.devReason + ')';
    }

    public static final class RemoveUserFromPartitionCreator implements Parcelable.Creator<RemoveUserFromPartition> {
        public final RemoveUserFromPartition createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The four readString calls run left to right, restoring result, reason, errorCode and
            // devReason in their written order.
            return new RemoveUserFromPartition(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public final RemoveUserFromPartition[] newArray(int size) {
            return new RemoveUserFromPartition[size];
        }
    }

    /**
     * Android finds this public static field by name when it unparcels instances.
     */
    public static final Creator<RemoveUserFromPartition> CREATOR = new RemoveUserFromPartitionCreator();

    /**
     * Returns the result string exactly as received. It is null when the JSON key was absent or a
     * null was parceled.
     */
    public final String getResult() {
        return this.result;
    }
}
