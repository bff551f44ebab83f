/*
 * Holds a result with a reason, error code and developer reason, plus an optional
 * PartitionPermissions object. Gson maps it from JSON, and it travels as a Parcelable.
 * PartitionPermissions parcels its own data behind a presence flag, so this class's parcel layout
 * includes that class's layout. Only result and reason can change after construction, and equals
 * and hashCode use all five fields.
 */
package com.zoho.zohopulse.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PartitionPrivilegeOfUserModel implements Parcelable {

    public static final Parcelable.Creator<PartitionPrivilegeOfUserModel> CREATOR = new PartitionPrivilegeCreator();

    @com.google.gson.annotations.SerializedName("result")
    @com.google.gson.annotations.Expose
    private String result;
    @com.google.gson.annotations.SerializedName("reason")
    @com.google.gson.annotations.Expose
    private String reason;
    @com.google.gson.annotations.SerializedName("errorCode")
    @com.google.gson.annotations.Expose
    private String errorCode;
    @com.google.gson.annotations.SerializedName("devReason")
    @com.google.gson.annotations.Expose
    private String devReason;
    /**
     * Null when absent; equals and hashCode pass through to PartitionPermissions' own equals and
     * hashCode.
     */
    @com.google.gson.annotations.SerializedName("permissionInfo")
    @com.google.gson.annotations.Expose
    private PartitionPermissions permissionInfo;

    public final PartitionPermissions getPermissionInfo() {
        return this.permissionInfo;
    }

    public final String getResult() {
        return this.result;
    }



    public PartitionPrivilegeOfUserModel(String result, String reason, String errorCode, String devReason, PartitionPermissions permissionInfo) {
        this.result = result;
        this.reason = reason;
        this.errorCode = errorCode;
        this.devReason = devReason;
        this.permissionInfo = permissionInfo;
    }

    public final String getReason() {
        return this.reason;
    }

    public final void setReason(String str) {
        this.reason = str;
    }


    public final void setResult(String str) {
        this.result = str;
    }

    /**
     * Sets all five fields to null, and the setters can then fill in result and reason.
     */
    public PartitionPrivilegeOfUserModel() {
        this(null, null, null, null, null);
    }


    @Override
    public int describeContents() {
        return 0;
    }


    public static final class PartitionPrivilegeCreator implements Parcelable.Creator<PartitionPrivilegeOfUserModel> {
        @Override
        public final PartitionPrivilegeOfUserModel createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            // String reads follow the write order; for the permissions a 0 flag gives null without
            // reading further, and otherwise PartitionPermissions.CREATOR reads its own data.
            PartitionPrivilegeOfUserModel partitionPrivilegeOfUserModel = new PartitionPrivilegeOfUserModel(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? null : PartitionPermissions.CREATOR.createFromParcel(in)

            );
            return partitionPrivilegeOfUserModel;
        }

        @Override
        public final PartitionPrivilegeOfUserModel[] newArray(int size) {
            return new PartitionPrivilegeOfUserModel[size];
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PartitionPrivilegeOfUserModel)) {
            return false;
        }
        PartitionPrivilegeOfUserModel partitionPrivilegeOfUserModel = (PartitionPrivilegeOfUserModel) other;
        if (!Intrinsics.areEqual(this.result, partitionPrivilegeOfUserModel.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reason, partitionPrivilegeOfUserModel.reason)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorCode, partitionPrivilegeOfUserModel.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.devReason, partitionPrivilegeOfUserModel.devReason)) {
            return false;
        }
        // The last field decides the outcome once the four strings match.
        if (Intrinsics.areEqual(this.permissionInfo, partitionPrivilegeOfUserModel.permissionInfo)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier fold with null as 0, so an instance with all fields null
        // hashes to 0.
        String result = this.result;
        int i = 0;
        int hashCode = (result == null ? 0 : result.hashCode()) * 31;
        String reason = this.reason;
        int hashCode2 = (hashCode + (reason == null ? 0 : reason.hashCode())) * 31;
        String errorCode = this.errorCode;
        int hashCode3 = (hashCode2 + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String devReason = this.devReason;
        int hashCode4 = (hashCode3 + (devReason == null ? 0 : devReason.hashCode())) * 31;
        PartitionPermissions partitionPermissions = this.permissionInfo;
        if (partitionPermissions != null) {
            i = partitionPermissions.hashCode();
        }
        return hashCode4 + i;
    }

    public String toString() {
        PartitionPermissions partitionPermissions = this.permissionInfo;
        return "PartitionPrivilegeOfUserModel(result=" + this.result + ", reason=" + this.reason + ", errorCode=" + this.errorCode + ", devReason=" + this.devReason + ", permissionInfo=" + partitionPermissions + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.result);
        out.writeString(this.reason);
        out.writeString(this.errorCode);
        out.writeString(this.devReason);
        // A null value writes a single 0; otherwise 1 is written, followed by the permissions' own
        // data, which is the form createFromParcel expects.
        PartitionPermissions partitionPermissions = this.permissionInfo;
        if (partitionPermissions == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            partitionPermissions.writeToParcel(out, flags);
        }
    }

}
