/*
 * Holds a reply about a group's members that Gson fills from JSON: status strings, four Boolean
 * permission flags, owner and type strings, and a list of UserDetailsMainModel users. The class is
 * Parcelable. writeToParcel writes each field and nested user in order, and the nested creator
 * reads them back in that same sequence; the two sides must be kept in step. Each nullable Boolean
 * travels as a presence int followed by a value int. The user list travels as a presence int and a
 * size, then each user's own parcel form with no type tag. equals and hashCode compare all eleven
 * fields by value.
 */
package com.zoho.zohopulse.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class GroupMembersModel implements Parcelable {
    /**
     * Must stay a public static field named CREATOR for Android's Parcel machinery to find it.
     */
    public static final Parcelable.Creator<GroupMembersModel> CREATOR = new GroupMembersModelCreator();
    /**
     * Boxed so the flag can be null, true or false; the parcel code preserves all three states.
     */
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
    /**
     * May be null; the parcel form distinguishes null from an empty list with a leading flag.
     */
    @SerializedName("usersDetails")
    @Expose
    private ArrayList<UserDetailsMainModel> usersDetails;

    @Override
    public int describeContents() {
        // Zero means the parceled contents hold no file descriptors.
        return 0;
    }

    /**
     * Keeps every argument as passed; the user list is held by reference, so callers that keep the
     * list can change this model's contents.
     */
    public GroupMembersModel(String result, String reason, String errorCode, String devReason, Boolean canManageUsers, Boolean isAdmin, Boolean canInviteUsers, String partitionOwner, String partitionType, Boolean isPrivate, ArrayList<UserDetailsMainModel> usersDetails) {
        this.result = result;
        this.reason = reason;
        this.errorCode = errorCode;
        this.devReason = devReason;
        this.canManageUsers = canManageUsers;
        this.isAdmin = isAdmin;
        this.canInviteUsers = canInviteUsers;
        this.partitionOwner = partitionOwner;
        this.partitionType = partitionType;
        this.isPrivate = isPrivate;
        this.usersDetails = usersDetails;
    }

    public final String getResult() {
        return this.result;
    }

    public final void setResult(String result) {
        this.result = result;
    }

    public final String getReason() {
        return this.reason;
    }

    public final void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Returns the live list, not a copy.
     */
    public final ArrayList<UserDetailsMainModel> getUsersDetails() {
        return this.usersDetails;
    }

    /**
     * Strings and the list start null while all four flags start false, so when Gson builds the
     * object through this constructor, flags missing from the JSON stay false rather than null.
     */
    public GroupMembersModel() {
        this((String) null, (String) null, (String) null, (String) null, Boolean.valueOf(false), Boolean.valueOf(false), Boolean.valueOf(false), (String) null, (String) null, Boolean.valueOf(false), (ArrayList) null);
    }

    /**
     * Multiplies the running total by 31 before adding each field's hash, in the same field order
     * equals uses, with null counting as 0. With only canManageUsers false (hash 1237) and the
     * four strings before it null, hashCode5 is 1237*31 = 38347. The list hash is added last
     * without a final multiply.
     */
    public int hashCode() {
        String result = this.result;
        int i = 0;
        int hashCode = (result == null ? 0 : result.hashCode()) * 31;
        String reason = this.reason;
        int hashCode2 = (hashCode + (reason == null ? 0 : reason.hashCode())) * 31;
        String errorCode = this.errorCode;
        int hashCode3 = (hashCode2 + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String devReason = this.devReason;
        int hashCode4 = (hashCode3 + (devReason == null ? 0 : devReason.hashCode())) * 31;
        Boolean canManageUsers = this.canManageUsers;
        int hashCode5 = (hashCode4 + (canManageUsers == null ? 0 : canManageUsers.hashCode())) * 31;
        Boolean isAdmin = this.isAdmin;
        int hashCode6 = (hashCode5 + (isAdmin == null ? 0 : isAdmin.hashCode())) * 31;
        Boolean canInviteUsers = this.canInviteUsers;
        int hashCode7 = (hashCode6 + (canInviteUsers == null ? 0 : canInviteUsers.hashCode())) * 31;
        String partitionOwner = this.partitionOwner;
        int hashCode8 = (hashCode7 + (partitionOwner == null ? 0 : partitionOwner.hashCode())) * 31;
        String partitionType = this.partitionType;
        int hashCode9 = (hashCode8 + (partitionType == null ? 0 : partitionType.hashCode())) * 31;
        Boolean isPrivate = this.isPrivate;
        int hashCode10 = (hashCode9 + (isPrivate == null ? 0 : isPrivate.hashCode())) * 31;
        ArrayList<UserDetailsMainModel> usersDetails = this.usersDetails;
        if (usersDetails != null) {
            i = usersDetails.hashCode();
        }
        return hashCode10 + i;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupMembersModel)) {
            return false;
        }
        GroupMembersModel groupMembersModel = (GroupMembersModel) obj;
        // Intrinsics.areEqual treats two nulls as equal and a null against a non-null as unequal.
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
        // List equality checks size and then each user pair in order with that user type's equals.
        if (!Intrinsics.areEqual((Object) this.usersDetails, (Object) groupMembersModel.usersDetails)) {
            return false;
        }
        return true;
    }

    public String toString() {
        return "GroupMembersModel(result=" + this.result + ", reason=" + this.reason + ", errorCode=" + this.errorCode + ", devReason=" + this.devReason + ", canManageUsers=" + this.canManageUsers + ", isAdmin=" + this.isAdmin + ", canInviteUsers=" + this.canInviteUsers + ", partitionOwner=" + this.partitionOwner + ", partitionType=" + this.partitionType + ", isPrivate=" + this.isPrivate + ", usersDetails=" + this.usersDetails + ")";
    }

    /**
     * Field order here is the wire format that createFromParcel reads; inserting or moving a write
     * without the matching read shifts every later value.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.result);
        parcel.writeString(this.reason);
        parcel.writeString(this.errorCode);
        parcel.writeString(this.devReason);
        // Writes 0 for null, or 1 followed by 1 for true and 0 for false, so a null flag costs one
        // int and a set flag two.
        Boolean canManageUsers = this.canManageUsers;
        if (canManageUsers == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(canManageUsers.booleanValue() ? 1 : 0);
        }
        Boolean isAdmin = this.isAdmin;
        if (isAdmin == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(isAdmin.booleanValue() ? 1 : 0);
        }
        Boolean canInviteUsers = this.canInviteUsers;
        if (canInviteUsers == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(canInviteUsers.booleanValue() ? 1 : 0);
        }
        parcel.writeString(this.partitionOwner);
        parcel.writeString(this.partitionType);
        Boolean isPrivate = this.isPrivate;
        if (isPrivate == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(isPrivate.booleanValue() ? 1 : 0);
        }
        ArrayList<UserDetailsMainModel> arrayList = this.usersDetails;
        if (arrayList == null) {
            parcel.writeInt(0);
            // Returning here skips the size and elements; the reader sees the 0 and stops too.
            return;
        }
        parcel.writeInt(1);
        // The size is written before the users so the reader knows how many to rebuild.
        parcel.writeInt(arrayList.size());
        Iterator<UserDetailsMainModel> it = arrayList.iterator();
        while (it.hasNext()) {
            // Each user writes its own fields inline with no type tag. The reader must therefore
            // know the element type and call that type's CREATOR, and the flags are passed through
            // unchanged.
            it.next().writeToParcel(parcel, flags);
        }
    }

    public static final class GroupMembersModelCreator implements Parcelable.Creator<GroupMembersModel> {
        public GroupMembersModelCreator() {
        }

        /**
         * Reads back in writeToParcel order: four strings, three flags, two strings, one flag,
         * then the list.
         */
        public GroupMembersModel createFromParcel(Parcel parcel) {
            ArrayList<UserDetailsMainModel> arrayList;
            String result = parcel.readString();
            String reason = parcel.readString();
            String errorCode = parcel.readString();
            String devReason = parcel.readString();
            // A first int of 0 means null and nothing more is read for this field; otherwise the
            // next int gives the value, where nonzero is true.
            Boolean canManageUsers = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            Boolean isAdmin = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            Boolean canInviteUsers = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            String partitionOwner = parcel.readString();
            String partitionType = parcel.readString();
            Boolean isPrivate = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            if (parcel.readInt() == 0) {
                arrayList = null;
            } else {
                int readInt = parcel.readInt();
                // Sized up front from the count just read; the loop runs exactly that many times,
                // so a count of 0 gives an empty but non-null list.
                ArrayList<UserDetailsMainModel> usersDetails = new ArrayList<>(readInt);
                for (int i = 0; i != readInt; i++) {
                    // Uses the user type's CREATOR directly because the writer emitted raw fields
                    // with no tag for readValue.
                    usersDetails.add(UserDetailsMainModel.CREATOR.createFromParcel(parcel));
                }
                arrayList = usersDetails;
            }
            return new GroupMembersModel(result, reason, errorCode, devReason, canManageUsers, isAdmin, canInviteUsers, partitionOwner, partitionType, isPrivate, arrayList);
        }

        public GroupMembersModel[] newArray(int i) {
            return new GroupMembersModel[i];
        }
    }
}
