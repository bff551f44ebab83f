/*
 * Holds a result with a reason, error code and developer reason, an optional list of admin user
 * details, optional admin and free-plan flags, and a description. Gson maps it from JSON by the
 * SerializedName keys, and it also travels as a Parcelable. writeToParcel and
 * PartitionAdminInfoCreator.createFromParcel must handle the fields in the same order, with the
 * same presence flags for the list and the two Booleans. UserDetailsMainModel writes and reads the
 * list elements itself, so its parcel layout becomes part of this one. Only result and reason have
 * setters.
 */
package com.zoho.zohopulse.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class PartitionAdminInfoModel implements Parcelable{

    /**
     * Android finds this static field by name when rebuilding instances from a Parcel.
     */
    public static final Parcelable.Creator<PartitionAdminInfoModel> CREATOR = new PartitionAdminInfoCreator();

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
    @com.google.gson.annotations.SerializedName("adminUsersDetails")
    @com.google.gson.annotations.Expose
    private ArrayList<UserDetailsMainModel> adminUsersDetails;
    /**
     * Boxed, so it has three states: null when absent, true or false.
     */
    @com.google.gson.annotations.SerializedName("isAdmin")
    @com.google.gson.annotations.Expose
    private Boolean isAdmin;
    @com.google.gson.annotations.SerializedName("isFreePlan")
    @com.google.gson.annotations.Expose
    private Boolean isFreePlan;
    @com.google.gson.annotations.SerializedName("description")
    @com.google.gson.annotations.Expose
    private String description;

    public final ArrayList<UserDetailsMainModel> getAdminUsersDetails() {
        return this.adminUsersDetails;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getResult() {
        return this.result;
    }

    public final Boolean getIsAdmin() {
        return this.isAdmin;
    }

    public PartitionAdminInfoModel(String result, String reason, String errorCode, String devReason, ArrayList<UserDetailsMainModel> adminUsersDetails, Boolean isAdmin, Boolean isFreePlan, String description) {
        this.result = result;
        this.reason = reason;
        this.errorCode = errorCode;
        this.devReason = devReason;
        this.adminUsersDetails = adminUsersDetails;
        this.isAdmin = isAdmin;
        this.isFreePlan = isFreePlan;
        this.description = description;
    }

    public final String getReason() {
        return this.reason;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    public final void setResult(String result) {
        this.result = result;
    }

    /**
     * Leaves every field null except isAdmin, which becomes false, so getIsAdmin on a default
     * instance returns false rather than null.
     */
    public PartitionAdminInfoModel() {
        this(null,null,null,null,null,false,null,null);
    }


    @Override
    public int describeContents() {
        return 0;
    }


    public static final class PartitionAdminInfoCreator implements Parcelable.Creator<PartitionAdminInfoModel> {
        @Override
        public final PartitionAdminInfoModel createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "parcel");
            String result = in.readString();
            String reason = in.readString();
            String errorCode = in.readString();
            String devReason = in.readString();
            // A 0 flag means the list was null and nothing more was written for it; otherwise a
            // size and that many elements follow.
            int hasList = in.readInt();
            ArrayList arrayList;
            if (hasList == 0) {
                arrayList = null;
            } else {
                // Each element consumes its own part of the parcel through
                // UserDetailsMainModel.CREATOR, so these reads must match that class's writer
                // exactly, element by element.
                int size = in.readInt();
                ArrayList adminUsersDetails = new ArrayList(size);
                for (int i = 0; size != i; i++) {
                    adminUsersDetails.add(UserDetailsMainModel.CREATOR.createFromParcel(in));
                }
                arrayList = adminUsersDetails;
            }
            // A flag 0 gives null and reads no second int; flag 1 followed by 0 gives false, and
            // flag 1 followed by any other int gives true.
            Boolean admin = in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0);
            Boolean plan = in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0);
            String description = in.readString();
            return new PartitionAdminInfoModel(result, reason, errorCode, devReason, arrayList,admin,plan,description);
        }

        @Override
        public final PartitionAdminInfoModel[] newArray(int size) {
            return new PartitionAdminInfoModel[size];
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PartitionAdminInfoModel)) {
            return false;
        }
        PartitionAdminInfoModel partitionAdminInfoModel = (PartitionAdminInfoModel) other;
        // Compared in declaration order with null-aware equality; the list compares element by
        // element in order through ArrayList.equals.
        if (!Intrinsics.areEqual(this.result, partitionAdminInfoModel.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reason, partitionAdminInfoModel.reason)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorCode, partitionAdminInfoModel.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.devReason, partitionAdminInfoModel.devReason)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.adminUsersDetails, partitionAdminInfoModel.adminUsersDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isAdmin, partitionAdminInfoModel.isAdmin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isFreePlan, partitionAdminInfoModel.isFreePlan)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, partitionAdminInfoModel.description)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {

        // Each part folds in as h = (h + part) * 31, with null counting as 0, and description is
        // added last without multiplying. With all fields null except description "a", the result
        // is 97.
        String result = this.result;
        int i = 0;
        int hashCode = (result == null ? 0 : result.hashCode()) * 31;
        String reason = this.reason;
        int hashCode2 = (hashCode + (reason == null ? 0 : reason.hashCode())) * 31;
        String errorCode = this.errorCode;
        int hashCode3 = (hashCode2 + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String devReason = this.devReason;
        int hashCode4 = (hashCode3 + (devReason == null ? 0 : devReason.hashCode())) * 31;
        ArrayList<UserDetailsMainModel> adminUsersDetails = this.adminUsersDetails;
        int hashCode5 = (hashCode4+ (adminUsersDetails == null ? 0 : adminUsersDetails.hashCode())) * 31;
        Boolean isAdmin = this.isAdmin;
        int hashCode6 = (hashCode5+ (isAdmin == null ? 0 : isAdmin.hashCode())) * 31;
        Boolean isFreePlan = this.isFreePlan;
        int hashCode7 = (hashCode6+ (isFreePlan == null ? 0 : isFreePlan.hashCode())) * 31;
        String description = this.description;
        if (description != null) {
            i = description.hashCode();
        }
        return hashCode7+ i;
    }

    public String toString() {
        return "InfoAboutPartitionModel(result=" + this.result + ", reason=" + this.reason + ", errorCode=" + this.errorCode + ", devReason=" + this.devReason + ", adminUsersDetails=" + this.adminUsersDetails + ", isAdmin=" + this.isAdmin + ", isFreePlan=" + this.isFreePlan + ", description=" + this.description + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // After the four strings comes the list block: for two users, isAdmin true and isFreePlan
        // null, it writes 1, 2, the first user, the second user, then 1, 1, then 0, and finally
        // the description.
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.result);
        out.writeString(this.reason);
        out.writeString(this.errorCode);
        out.writeString(this.devReason);
        ArrayList<UserDetailsMainModel> arrayList = this.adminUsersDetails;
        if (arrayList == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(arrayList.size());
            Iterator<UserDetailsMainModel> it = arrayList.iterator();
            while (it.hasNext()) {
                // Passes the same flags to each element, and elements are written in list order,
                // which the reader rebuilds in that order.
                it.next().writeToParcel(out, flags);
            }
        }
        Boolean isAdmin = this.isAdmin;
        if (isAdmin == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(isAdmin.booleanValue() ? 1 : 0);
        }
        Boolean isFreePlan = this.isFreePlan;
        if (isFreePlan == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(isFreePlan.booleanValue() ? 1 : 0);
        }
        out.writeString(this.description);
    }

}
