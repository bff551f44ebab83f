package com.zoho.zohopulse.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gson-mapped response for a group's members that can also travel in a Parcel. Order on both sides
 * is four strings, canManageUsers, isAdmin, canInviteUsers, partitionOwner, partitionType,
 * isPrivate, usersDetails. writeToParcel and GroupMembersModelCreator.createFromParcel must stay
 * in step.
 */
public final class GroupMembersModel implements Parcelable {
    public static final Parcelable.Creator<GroupMembersModel> CREATOR = new GroupMembersModelCreator();
    @SerializedName("canInviteUsers")
    @Expose
    private Boolean canInviteUsers;
    @SerializedName("canManageUsers")
    @Expose
    private Boolean canManageUsers;
    @SerializedName("devReason")
    @Expose
    private String devReason;
    @SerializedName("errorCode")
    @Expose
    private String errorCode;
    @SerializedName("isAdmin")
    @Expose
    private Boolean isAdmin;
    @SerializedName("isPrivate")
    @Expose
    private Boolean isPrivate;
    @SerializedName("partitionOwner")
    @Expose
    private String partitionOwner;
    @SerializedName("partitionType")
    @Expose
    private String partitionType;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("usersDetails")
    @Expose
    private ArrayList<UserDetailsMainModel> usersDetails;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any argument may be null. A null Boolean stays distinct from false through a Parcel round
     * trip.
     */
    public GroupMembersModel(String result2, String reason2, String errorCode2, String devReason2, Boolean canManageUsers2, Boolean isAdmin2, Boolean canInviteUsers2, String partitionOwner2, String partitionType2, Boolean isPrivate2, ArrayList<UserDetailsMainModel> usersDetails2) {
        this.result = result2;
        this.reason = reason2;
        this.errorCode = errorCode2;
        this.devReason = devReason2;
        this.canManageUsers = canManageUsers2;
        this.isAdmin = isAdmin2;
        this.canInviteUsers = canInviteUsers2;
        this.partitionOwner = partitionOwner2;
        this.partitionType = partitionType2;
        this.isPrivate = isPrivate2;
        this.usersDetails = usersDetails2;
    }

    public final String getResult() {
        return this.result;
    }

    public final void setResult(String str) {
        this.result = str;
    }

    public final String getReason() {
        return this.reason;
    }

    public final void setReason(String str) {
        this.reason = str;
    }

    public final ArrayList<UserDetailsMainModel> getUsersDetails() {
        return this.usersDetails;
    }

    /**
     * All four flags start as false instead of null. Only the string fields and usersDetails
     * default to null.
     */
    public GroupMembersModel() {
        this((String) null, (String) null, (String) null, (String) null, Boolean.valueOf(false), Boolean.valueOf(false), Boolean.valueOf(false), (String) null, (String) null, Boolean.valueOf(false), (ArrayList) null);
    }

    /**
     * Each field is folded in as h = (h + fieldHash) * 31, with null adding 0. It uses the same
     * fields as equals.
     */
    public int hashCode() {
        String str = this.result;
        int i = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.reason;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.errorCode;
        int hashCode3 = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.devReason;
        int hashCode4 = (hashCode3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        Boolean bool = this.canManageUsers;
        int hashCode5 = (hashCode4 + (bool == null ? 0 : bool.hashCode())) * 31;
        Boolean bool2 = this.isAdmin;
        int hashCode6 = (hashCode5 + (bool2 == null ? 0 : bool2.hashCode())) * 31;
        Boolean bool3 = this.canInviteUsers;
        int hashCode7 = (hashCode6 + (bool3 == null ? 0 : bool3.hashCode())) * 31;
        String str5 = this.partitionOwner;
        int hashCode8 = (hashCode7 + (str5 == null ? 0 : str5.hashCode())) * 31;
        String str6 = this.partitionType;
        int hashCode9 = (hashCode8 + (str6 == null ? 0 : str6.hashCode())) * 31;
        Boolean bool4 = this.isPrivate;
        int hashCode10 = (hashCode9 + (bool4 == null ? 0 : bool4.hashCode())) * 31;
        ArrayList<UserDetailsMainModel> arrayList = this.usersDetails;
        if (arrayList != null) {
            i = arrayList.hashCode();
        }
        return hashCode10 + i;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal. usersDetails is compared element by element
     * in order.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupMembersModel)) {
            return false;
        }
        GroupMembersModel groupMembersModel = (GroupMembersModel) obj;
        if (!Intrinsics.areEqual((Object) this.result, (Object) groupMembersModel.result)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.reason, (Object) groupMembersModel.reason)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.errorCode, (Object) groupMembersModel.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.devReason, (Object) groupMembersModel.devReason)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.canManageUsers, (Object) groupMembersModel.canManageUsers)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.isAdmin, (Object) groupMembersModel.isAdmin)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.canInviteUsers, (Object) groupMembersModel.canInviteUsers)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.partitionOwner, (Object) groupMembersModel.partitionOwner)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.partitionType, (Object) groupMembersModel.partitionType)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.isPrivate, (Object) groupMembersModel.isPrivate)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.usersDetails, (Object) groupMembersModel.usersDetails)) {
            return false;
        }
        return true;
    }

    public String toString() {
        String str = this.result;
        String str2 = this.reason;
        String str3 = this.errorCode;
        String str4 = this.devReason;
        Boolean bool = this.canManageUsers;
        Boolean bool2 = this.isAdmin;
        Boolean bool3 = this.canInviteUsers;
        String str5 = this.partitionOwner;
        String str6 = this.partitionType;
        Boolean bool4 = this.isPrivate;
        ArrayList<UserDetailsMainModel> arrayList = this.usersDetails;
        return "GroupMembersModel(result=" + str + ", reason=" + str2 + ", errorCode=" + str3 + ", devReason=" + str4 + ", canManageUsers=" + bool + ", isAdmin=" + bool2 + ", canInviteUsers=" + bool3 + ", partitionOwner=" + str5 + ", partitionType=" + str6 + ", isPrivate=" + bool4 + ", usersDetails=" + arrayList + ")";
    }

    /**
     * Every nullable Boolean is written as 0 for null, or as 1 followed by 1 or 0. usersDetails is
     * written as 0 for null, or as 1, its size, then each element.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.result);
        parcel.writeString(this.reason);
        parcel.writeString(this.errorCode);
        parcel.writeString(this.devReason);
        Boolean bool = this.canManageUsers;
        if (bool == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        }
        Boolean bool2 = this.isAdmin;
        if (bool2 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(bool2.booleanValue() ? 1 : 0);
        }
        Boolean bool3 = this.canInviteUsers;
        if (bool3 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(bool3.booleanValue() ? 1 : 0);
        }
        parcel.writeString(this.partitionOwner);
        parcel.writeString(this.partitionType);
        Boolean bool4 = this.isPrivate;
        if (bool4 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(bool4.booleanValue() ? 1 : 0);
        }
        ArrayList<UserDetailsMainModel> arrayList = this.usersDetails;
        if (arrayList == null) {
            parcel.writeInt(0);
            // usersDetails is the last field, so this return ends the write.
            return;
        }
        parcel.writeInt(1);
        parcel.writeInt(arrayList.size());
        Iterator<UserDetailsMainModel> it = arrayList.iterator();
        while (it.hasNext()) {
            // Elements go in inline without a null marker or class name, so every element must be
            // non-null. The read side rebuilds them only through UserDetailsMainModel.CREATOR. The
            // flags are passed on to each element.
            it.next().writeToParcel(parcel, i);
        }
    }

    public static final class GroupMembersModelCreator implements Parcelable.Creator<GroupMembersModel> {
        public GroupMembersModelCreator() {
        }

        /**
         * This has to read in exactly the order writeToParcel writes. A single mismatched read
         * misaligns all following fields.
         */
        public GroupMembersModel createFromParcel(Parcel parcel) {
            ArrayList<UserDetailsMainModel> arrayList;
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            String readString3 = parcel.readString();
            String readString4 = parcel.readString();
            // The presence int comes first, 0 meaning null. Only after it comes the value int,
            // where nonzero means true.
            Boolean valueOf = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            Boolean valueOf2 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            Boolean valueOf3 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            String readString5 = parcel.readString();
            String readString6 = parcel.readString();
            Boolean valueOf4 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            if (parcel.readInt() == 0) {
                arrayList = null;
            } else {
                int readInt = parcel.readInt();
                // A negative count from a malformed Parcel makes this constructor throw.
                ArrayList<UserDetailsMainModel> arrayList2 = new ArrayList<>(readInt);
                for (int i2 = 0; i2 != readInt; i2++) {
                    arrayList2.add(UserDetailsMainModel.CREATOR.createFromParcel(parcel));
                }
                arrayList = arrayList2;
            }
            return new GroupMembersModel(readString, readString2, readString3, readString4, valueOf, valueOf2, valueOf3, readString5, readString6, valueOf4, arrayList);
        }

        public GroupMembersModel[] newArray(int i) {
            return new GroupMembersModel[i];
        }
    }
}
