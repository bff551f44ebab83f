/*
 * Models a plain status reply for a user role change within a partition: four nullable strings
 * that Gson fills from "result", "reason", "errorCode" and "devReason". Only result is exposed
 * through a getter. For Parcelable support, the four strings are written in order and the creator
 * reads them back in the same order. No presence markers are needed because Parcel strings already
 * carry null.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChangeUserRoleInPartition implements Parcelable {
    public static final Creator<ChangeUserRoleInPartition> CREATOR = new ChangeUserRoleInPartitionCreator();
    @Expose
    @SerializedName("result")
    private String result;
    @Expose
    @SerializedName("reason")
    private String reason;
    @Expose
    @SerializedName("errorCode")
    private String errorCode;
    @Expose
    @SerializedName("devReason")
    private String devReason;

    /**
     * Accepts null for every field and validates nothing, so a reply that lacks keys yields null
     * fields.
     */
    public ChangeUserRoleInPartition(@Nullable String result, @Nullable String reason, @Nullable String errorCode, @Nullable String devReason) {
        this.result = result;
        this.reason = reason;
        this.errorCode = errorCode;
        this.devReason = devReason;
    }

    @Nullable
    public final String getResult() {
        return this.result;
    }

    /**
     * Fields are compared one by one, and the first mismatch returns false, so equal instances
     * also produce equal hashCode values.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChangeUserRoleInPartition)) {
            return false;
        } else {
            ChangeUserRoleInPartition that = (ChangeUserRoleInPartition) other;
            if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            } else if (!Intrinsics.areEqual(this.reason, that.reason)) {
                return false;
            } else if (!Intrinsics.areEqual(this.errorCode, that.errorCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.devReason, that.devReason)) {
                return false;
            } else {
                return true;
            }
        }
    }

    
    public int describeContents() {
        return 0;
    }

    public int hashCode() {
        // The result hash ends up multiplied by 31 three times. With only result set to hash h,
        // the outcome is h*29791, while with only devReason set the outcome is its hash unchanged.
        int hash = (this.result == null ? 0 : this.result.hashCode()) * 31;
        String value = this.reason;
        hash = (hash + (value == null ? 0 : value.hashCode())) * 31;
        value = this.errorCode;
        hash = (hash + (value == null ? 0 : value.hashCode())) * 31;
        value = this.devReason;
        return hash + (value == null ? 0 : value.hashCode());
    }

    @NotNull
    public String toString() {
        String result = this.result;
        String reason = this.reason;
        String errorCode = this.errorCode;
        String devReason = this.devReason;
        return "ChangeUserRoleInPartition(result=" + result + ", reason=" + reason + ", errorCode=" + errorCode + ", devReason=" + devReason + ')';
    }

    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // This order defines the parcel layout, and createFromParcel reads its four strings by
        // position in the same sequence.
        out.writeString(this.result);
        out.writeString(this.reason);
        out.writeString(this.errorCode);
        out.writeString(this.devReason);
    }

       
    public static final class ChangeUserRoleInPartitionCreator implements Creator {
       
        @NotNull
        public final ChangeUserRoleInPartition createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the first readString fills result and the
            // last fills devReason, matching the write order.
            return new ChangeUserRoleInPartition(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

       
        @NotNull
        public final ChangeUserRoleInPartition[] newArray(int size) {
            return new ChangeUserRoleInPartition[size];
        }
    }
}
