/*
 * Carries a partition's permission flags, owner and type strings and its member list, filled by
 * Gson from the JSON keys in the @SerializedName annotations, and moves that data between Android
 * components as a Parcelable. writeToParcel and PartitionMembersCreator.createFromParcel are a
 * matched pair. Both walk the nine fields in one fixed order and mark nulls with int flags, so
 * changing one side alone shifts every later read. equals and hashCode cover all nine fields with
 * null-safe checks. Each member entry is parcelled by UserDetailsMainModel's own code.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class PartitionMembersModel implements Parcelable {

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds an object from a
     * Parcel, so its name and static modifier must stay as they are.
     */
    public static final Parcelable.Creator<PartitionMembersModel> CREATOR = new PartitionMembersCreator();

    /**
     * Boolean wrappers rather than primitives let a missing or null JSON value stay null, and the
     * parcel code keeps that apart from false with its flag.
     */
    @Expose
    @SerializedName("canEditPartition")
    private  Boolean canEditPartition;

    @Expose
    @SerializedName("isAdmin")
    private  Boolean isAdmin;

    @Expose
    @SerializedName("canInviteUsers")
    private  Boolean canInviteUsers;

    @Expose
    @SerializedName("partitionOwner")
    private  String partitionOwner;

    @Expose
    @SerializedName("partitionType")
    private  String partitionType;

    @Expose
    @SerializedName("partitionSubType")
    private  String partitionSubType;

    @Expose
    @SerializedName("accessType")
    private  String accessType;

    @Expose
    @SerializedName("isPrivate")
    private  Boolean isPrivate;

    /**
     * Null and empty are different states for this list, and both survive a parcel round trip
     * because the list is written with its own presence flag and size.
     */
    @Expose
    @SerializedName("usersDetails")
    private  ArrayList<UserDetailsMainModel> usersDetails;

    /**
     * Hands back the stored list itself, not a copy, so a caller that adds or removes entries
     * changes this model and its hashCode.
     */
    public final ArrayList getUsersDetails() {
        return this.usersDetails;
    }



    public PartitionMembersModel(Boolean canEditPartition, Boolean isAdmin, Boolean canInviteUsers, String partitionOwner, String partitionType, String partitionSubType, String accessType, Boolean isPrivate, ArrayList usersDetails) {
        this.canEditPartition = canEditPartition;
        this.isAdmin = isAdmin;
        this.canInviteUsers = canInviteUsers;
        this.partitionOwner = partitionOwner;
        this.partitionType = partitionType;
        this.partitionSubType = partitionSubType;
        this.accessType = accessType;
        this.isPrivate = isPrivate;
        this.usersDetails = usersDetails;
    }




    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public boolean equals(Object obj) {
        // The same reference returns true at once; otherwise the instanceof test also rejects null
        // before the cast.
        if (this != obj) {
            if (!(obj instanceof PartitionMembersModel)) {
                return false;
            }
            PartitionMembersModel partitionMembersModel = (PartitionMembersModel) obj;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
            // list comparison relies on ArrayList.equals and on each element's equals, in order.
            if (!Intrinsics.areEqual(this.canEditPartition, partitionMembersModel.canEditPartition) || !Intrinsics.areEqual(this.isAdmin, partitionMembersModel.isAdmin) || !Intrinsics.areEqual(this.canInviteUsers, partitionMembersModel.canInviteUsers) || !Intrinsics.areEqual(this.partitionOwner, partitionMembersModel.partitionOwner) || !Intrinsics.areEqual(this.partitionType, partitionMembersModel.partitionType) || !Intrinsics.areEqual(this.partitionSubType, partitionMembersModel.partitionSubType) || !Intrinsics.areEqual(this.accessType, partitionMembersModel.accessType) || !Intrinsics.areEqual(this.isPrivate, partitionMembersModel.isPrivate) || !Intrinsics.areEqual(this.usersDetails, partitionMembersModel.usersDetails)) {
                return false;
            }
            return true;
        }
        return true;
    }


    @Override
    public int hashCode() {
        Boolean canEditPartition = this.canEditPartition;
        int i = 0;
        // Each step adds a field's hash (0 for null) and multiplies by 31, in field order, with
        // int overflow wrapping silently.
        int hashCode = (canEditPartition == null ? 0 : canEditPartition.hashCode()) * 31;
        Boolean isAdmin = this.isAdmin;
        int hashCode2 = (hashCode + (isAdmin == null ? 0 : isAdmin.hashCode())) * 31;
        Boolean canInviteUsers = this.canInviteUsers;
        int hashCode3 = (hashCode2 + (canInviteUsers == null ? 0 : canInviteUsers.hashCode())) * 31;
        String partitionOwner = this.partitionOwner;
        int hashCode4 = (hashCode3 + (partitionOwner == null ? 0 : partitionOwner.hashCode())) * 31;
        String partitionType = this.partitionType;
        int hashCode5 = (hashCode4 + (partitionType == null ? 0 : partitionType.hashCode())) * 31;
        String partitionSubType = this.partitionSubType;
        int hashCode6 = (hashCode5 + (partitionSubType == null ? 0 : partitionSubType.hashCode())) * 31;
        String accessType = this.accessType;
        int hashCode7 = (hashCode6 + (accessType == null ? 0 : accessType.hashCode())) * 31;
        Boolean isPrivate = this.isPrivate;
        int hashCode8 = (hashCode7 + (isPrivate == null ? 0 : isPrivate.hashCode())) * 31;
        ArrayList arrayList = this.usersDetails;
        if (arrayList != null) {
            i = arrayList.hashCode();
        }
        // The last field is added without a final multiply. With every field null except
        // usersDetails, the result is exactly that list's hashCode, and with all fields null it is
        // 0.
        return hashCode8 + i;
    }

    @Override
    public String toString() {
        return "PartitionMembersModel(canEditPartition=" + this.canEditPartition + ", isAdmin=" + this.isAdmin + ", canInviteUsers=" + this.canInviteUsers + ", partitionOwner=" + this.partitionOwner + ", partitionType=" + this.partitionType + ", partitionSubType=" + this.partitionSubType + ", accessType=" + this.accessType + ", isPrivate=" + this.isPrivate + ", usersDetails=" + this.usersDetails + ")";
    }


    // Nullable values are preceded by a flag: 0 for null, 1 when a value follows.
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A Boolean takes two ints when present (1, then 1 or 0) and one int when null (0). For
        // example, isAdmin false writes 1, 0, while null writes just 0.
        Boolean canEditPartition = this.canEditPartition;
        if (canEditPartition == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(canEditPartition.booleanValue() ? 1 : 0);
        }
        Boolean isAdmin = this.isAdmin;
        if (isAdmin == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(isAdmin.booleanValue() ? 1 : 0);
        }
        Boolean canInviteUsers = this.canInviteUsers;
        if (canInviteUsers == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(canInviteUsers.booleanValue() ? 1 : 0);
        }
        // Strings need no flag because Parcel.writeString records null itself and readString
        // returns it as null.
        out.writeString(this.partitionOwner);
        out.writeString(this.partitionType);
        out.writeString(this.partitionSubType);
        out.writeString(this.accessType);
        Boolean isPrivate = this.isPrivate;
        if (isPrivate == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(isPrivate.booleanValue() ? 1 : 0);
        }
        ArrayList arrayList = this.usersDetails;
        // usersDetails is the last field, so the null case can return straight after its flag.
        if (arrayList == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        // The size goes before the elements so the reader knows how many records to pull. Two
        // members write 1, 2, then two member records; an empty list writes 1, 0.
        out.writeInt(arrayList.size());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((UserDetailsMainModel) it.next()).writeToParcel(out, flags);
        }
    }

    /**
     * Gives an instance with every field null; Gson can use a no-argument constructor like this
     * when building the model from JSON.
     */
    public PartitionMembersModel() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public static final class PartitionMembersCreator implements Parcelable.Creator<PartitionMembersModel> {
        @Override
        public final PartitionMembersModel createFromParcel(Parcel parcel) {
            // The flag int is read first because Java evaluates the condition before either
            // branch. The value int is read only when the flag is non-zero, mirroring the writer.
            Boolean canEditPartition = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            Boolean isAdmin = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            Boolean canInviteUsers = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            String partitionOwner = parcel.readString();
            String partitionType = parcel.readString();
            String partitionSubType = parcel.readString();
            String accessType = parcel.readString();
            Boolean isPrivate = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            ArrayList usersDetails = null;
            // A zero flag leaves the list null. Otherwise the size int is read, then exactly that
            // many UserDetailsMainModel records, each taken from the same parcel in turn.
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                usersDetails = new ArrayList(size);
                for (int i = 0; i != size; i++) {
                    usersDetails.add(UserDetailsMainModel.CREATOR.createFromParcel(parcel));
                }
            }
            return new PartitionMembersModel(canEditPartition, isAdmin, canInviteUsers, partitionOwner, partitionType, partitionSubType, accessType, isPrivate, usersDetails);
        }

        @Override
        public final PartitionMembersModel[] newArray(int i) {
            // Returns an array of the requested length with every slot null, as the
            // Parcelable.Creator contract expects.
            return new PartitionMembersModel[i];
        }
    }


}
