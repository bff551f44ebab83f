/*
 * Holds a permission response for a partition: status strings, a list of PermissionDetails, a
 * nested PartitionAccessType, member and admin lists of UserDetailsMainModel, and a list of
 * PartitionMemberRole entries. Gson parses it from the annotated keys, and it travels between
 * Android components as a Parcelable. writeToParcel and
 * PartitionPermissionDetailsCreator.createFromParcel walk the nine fields in one fixed order. Each
 * nested object or list is preceded by a presence flag, each list also by its size, and every
 * element is parcelled by its own type. equals, hashCode and toString cover all nine fields, and
 * copy with copy$default builds altered instances without touching the original.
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

public final class PartitionPermissionDetailsModel implements Parcelable {

    /**
     * Android reads this public static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PartitionPermissionDetailsModel> CREATOR = new PartitionPermissionDetailsCreator();

    @Expose
    @SerializedName("result")
    private  String result;

    @Expose
    @SerializedName("reason")
    private  String reason;

    @Expose
    @SerializedName("errorCode")
    private  String errorCode;

    @Expose
    @SerializedName("devReason")
    private  String devReason;

    /**
     * Each PermissionDetails entry is parcelled through its own writeToParcel and CREATOR.
     */
    @Expose
    @SerializedName("permissionDetails")
    private  ArrayList<PermissionDetails> permissionDetails;

    /**
     * Gson matches this field by the annotation's key, not the Java name, so the key string must
     * keep its exact spelling for the value to be parsed.
     */
    @Expose
    @SerializedName("parititonAccessType")
    private  PartitionAccessType partitionAccessType;

    /**
     * Returns the nested object itself, or null when the key was absent or the parcel flag was 0.
     */
    public final PartitionAccessType getPartitionAccessType() {
        return this.partitionAccessType;
    }

    @Expose
    @SerializedName("groupMemberDetails")
    private  ArrayList<UserDetailsMainModel> groupMemberDetails;

    /**
     * Returns the stored list itself, so changes made through it alter this model and its
     * hashCode.
     */
    public final ArrayList getGroupMemberDetails() {
        return this.groupMemberDetails;
    }

    /**
     * admins has no getter here. It is read only by the class's own copy, equality, hash, text and
     * parcel code.
     */
    @Expose
    @SerializedName("admins")
    private ArrayList<UserDetailsMainModel> admins;

    @Expose
    @SerializedName("role")
    private  ArrayList<PartitionMemberRole> role;

    /**
     * Returns the role list as stored, shared with the caller rather than duplicated.
     */
    public final ArrayList getRole() {
        return this.role;
    }

    /**
     * Stores each argument by reference with no checks; any of them may be null.
     */
    public PartitionPermissionDetailsModel(String result,
                                           String reason,
                                           String errorCode,
                                           String devReason,
                                           ArrayList permissionDetails,
                                           PartitionAccessType partitionAccessType,
                                           ArrayList groupMemberDetails,
                                           ArrayList admins,
                                           ArrayList role) {
        this.result = result;
        this.reason = reason;
        this.errorCode = errorCode;
        this.devReason = devReason;
        this.permissionDetails = permissionDetails;
        this.partitionAccessType = partitionAccessType;
        this.groupMemberDetails = groupMemberDetails;
        this.admins = admins;
        this.role = role;
    }

    // Each set bit in i keeps the current value of the matching field instead of the given one.
    public static  PartitionPermissionDetailsModel copy$default(PartitionPermissionDetailsModel partitionPermissionDetailsModel, String result, String reason, String errorCode, String devReason, ArrayList permissionDetails, PartitionAccessType partitionAccessType, ArrayList groupMemberDetails, ArrayList admins, ArrayList role, int i, Object obj) {

        // Bit values double per field in parameter order, from 1 for result to 256 for role. For
        // example, i = 384 (128 + 256) keeps admins and role and takes the other seven values from
        // the arguments.
        if ((i & 1) != 0) {
            result = partitionPermissionDetailsModel.result;
        }
        if ((i & 2) != 0) {
            reason = partitionPermissionDetailsModel.reason;
        }
        if ((i & 4) != 0) {
            errorCode = partitionPermissionDetailsModel.errorCode;
        }
        if ((i & 8) != 0) {
            devReason = partitionPermissionDetailsModel.devReason;
        }
        if ((i & 16) != 0) {
            permissionDetails = partitionPermissionDetailsModel.permissionDetails;
        }
        if ((i & 32) != 0) {
            partitionAccessType = partitionPermissionDetailsModel.partitionAccessType;
        }
        if ((i & 64) != 0) {
            groupMemberDetails = partitionPermissionDetailsModel.groupMemberDetails;
        }
        if ((i & 128) != 0) {
            admins = partitionPermissionDetailsModel.admins;
        }
        if ((i & 256) != 0) {
            role = partitionPermissionDetailsModel.role;
        }
        // The original is not changed, and fields carried over into the result share the same list
        // and object references.
        return partitionPermissionDetailsModel.copy(result, reason, errorCode, devReason, permissionDetails, partitionAccessType, groupMemberDetails, admins, role);
    }

    public final PartitionPermissionDetailsModel copy(String result,
                                                      String reason,
                                                      String errorCode,
                                                      String devReason,
                                                      ArrayList permissionDetails,
                                                      PartitionAccessType partitionAccessType,
                                                      ArrayList groupMemberDetails,
                                                      ArrayList admins,
                                                      ArrayList role) {
        // Creates a fresh instance from exactly the given values, with no defaults applied.
        return new PartitionPermissionDetailsModel(result, reason, errorCode, devReason, permissionDetails, partitionAccessType, groupMemberDetails, admins, role);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the live list, so callers see changes in place and can make them.
     */
    public final ArrayList getPermissionDetails() {
        return this.permissionDetails;
    }


    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PartitionPermissionDetailsModel)) {
                return false;
            }
            PartitionPermissionDetailsModel partitionPermissionDetailsModel = (PartitionPermissionDetailsModel) obj;
            // Intrinsics.areEqual is null-safe. Each list compares by ArrayList.equals, element by
            // element in order, so the same entries in a different order are not equal.
            if (!Intrinsics.areEqual(this.result, partitionPermissionDetailsModel.result) || !Intrinsics.areEqual(this.reason, partitionPermissionDetailsModel.reason) || !Intrinsics.areEqual(this.errorCode, partitionPermissionDetailsModel.errorCode) || !Intrinsics.areEqual(this.devReason, partitionPermissionDetailsModel.devReason) || !Intrinsics.areEqual(this.permissionDetails, partitionPermissionDetailsModel.permissionDetails) || !Intrinsics.areEqual(this.partitionAccessType, partitionPermissionDetailsModel.partitionAccessType) || !Intrinsics.areEqual(this.groupMemberDetails, partitionPermissionDetailsModel.groupMemberDetails) || !Intrinsics.areEqual(this.admins, partitionPermissionDetailsModel.admins) || !Intrinsics.areEqual(this.role, partitionPermissionDetailsModel.role)) {
                return false;
            }
            return true;
        }
        return true;
    }


    @Override
    public int hashCode() {
        String result = this.result;
        int i = 0;
        // Each step adds a field's hash (0 when null) and multiplies by 31 in field order, so
        // models that are equal by equals get equal hashes.
        int hashCode = (result == null ? 0 : result.hashCode()) * 31;
        String reason = this.reason;
        int hashCode2 = (hashCode + (reason == null ? 0 : reason.hashCode())) * 31;
        String errorCode = this.errorCode;
        int hashCode3 = (hashCode2 + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String devReason = this.devReason;
        int hashCode4 = (hashCode3 + (devReason == null ? 0 : devReason.hashCode())) * 31;
        ArrayList permissionDetails = this.permissionDetails;
        int hashCode5 = (hashCode4 + (permissionDetails == null ? 0 : permissionDetails.hashCode())) * 31;
        PartitionAccessType partitionAccessType = this.partitionAccessType;
        int hashCode6 = (hashCode5 + (partitionAccessType == null ? 0 : partitionAccessType.hashCode())) * 31;
        ArrayList groupMemberDetails = this.groupMemberDetails;
        int hashCode7 = (hashCode6 + (groupMemberDetails == null ? 0 : groupMemberDetails.hashCode())) * 31;
        ArrayList admins = this.admins;
        int hashCode8 = (hashCode7 + (admins == null ? 0 : admins.hashCode())) * 31;
        ArrayList role = this.role;
        if (role != null) {
            i = role.hashCode();
        }
        // role is added last with no multiply, so if every field is null the hash is 0.
        return hashCode8 + i;
    }

    @Override
    public String toString() {
        return "PartitionPermissionDetailsModel(result=" + this.result + ", reason=" + this.reason + ", errorCode=" + this.errorCode + ", devReason=" + this.devReason + ", permissionDetails=" + this.permissionDetails + ", partitionAccessType=" + this.partitionAccessType + ", groupMemberDetails=" + this.groupMemberDetails + ", admins=" + this.admins + ", role=" + this.role + ")";
    }


    // Nullable values are preceded by a flag: 0 for null, 1 when a value follows.
    @Override
    public void writeToParcel(Parcel out, int i) {
        // The four strings go first with no flags, since Parcel.writeString stores null itself.
        out.writeString(this.result);
        out.writeString(this.reason);
        out.writeString(this.errorCode);
        out.writeString(this.devReason);
        // Lists are written as flag, size, elements. A null list is 0, an empty list is 1, 0, and
        // a list of three is 1, 3 followed by three PermissionDetails records.
        ArrayList arrayList = this.permissionDetails;
        if (arrayList == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(arrayList.size());
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((PermissionDetails) it.next()).writeToParcel(out, i);
            }
        }
        // The nested access type gets one flag int, followed by its own data only when present.
        PartitionAccessType partitionAccessType2 = this.partitionAccessType;
        if (partitionAccessType2 == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            partitionAccessType2.writeToParcel(out, i);
        }
        ArrayList groupMemberDetails = this.groupMemberDetails;
        if (groupMemberDetails == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(groupMemberDetails.size());
            Iterator memberIterator = groupMemberDetails.iterator();
            while (memberIterator.hasNext()) {
                ((UserDetailsMainModel) memberIterator.next()).writeToParcel(out, i);
            }
        }
        // admins uses the same layout as groupMemberDetails and directly follows it, so the reader
        // must handle these two lists in this order.
        ArrayList admins = this.admins;
        if (admins == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(admins.size());
            Iterator adminIterator = admins.iterator();
            while (adminIterator.hasNext()) {
                ((UserDetailsMainModel) adminIterator.next()).writeToParcel(out, i);
            }
        }
        ArrayList role = this.role;
        // role is the last field, so a null role ends the write right after its 0 flag.
        if (role == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        out.writeInt(role.size());
        Iterator roleIterator = role.iterator();
        while (roleIterator.hasNext()) {
            ((PartitionMemberRole) roleIterator.next()).writeToParcel(out, i);
        }
    }

    /**
     * Every field is null; Gson can use this no-argument constructor when building the model from
     * JSON.
     */
    public PartitionPermissionDetailsModel() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public static final class PartitionPermissionDetailsCreator implements Parcelable.Creator<PartitionPermissionDetailsModel> {
        @Override
        public final PartitionPermissionDetailsModel createFromParcel(Parcel parcel) {
            String result = parcel.readString();
            String reason = parcel.readString();
            String errorCode = parcel.readString();
            String devReason = parcel.readString();
            ArrayList permissionDetails = null;
            // Reads mirror the writer exactly: flag, then size, then that many elements. A zero
            // flag leaves the list null and reads nothing more for it.
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                permissionDetails = new ArrayList(size);
                for (int i = 0; i != size; i++) {
                    permissionDetails.add(PermissionDetails.CREATOR.createFromParcel(parcel));
                }
            }
            // The flag is evaluated before CREATOR is called, so a zero flag reads no further data
            // for this field.
            PartitionAccessType partitionAccessType = parcel.readInt() == 0 ? null : PartitionAccessType.CREATOR.createFromParcel(parcel);
            ArrayList groupMemberDetails = null;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                groupMemberDetails = new ArrayList(size);
                for (int i = 0; i != size; i++) {
                    groupMemberDetails.add(UserDetailsMainModel.CREATOR.createFromParcel(parcel));
                }
            }
            // admins is read after groupMemberDetails, matching the write order. Because both
            // blocks hold UserDetailsMainModel records, swapping them would fill the wrong list
            // with no error.
            ArrayList admins = null;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                admins = new ArrayList(size);
                for (int i = 0; i != size; i++) {
                    admins.add(UserDetailsMainModel.CREATOR.createFromParcel(parcel));
                }
            }
            ArrayList role = null;
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                role = new ArrayList(size);
                for (int i = 0; i != size; i++) {
                    // Each role element is rebuilt by PartitionMemberRole.CREATOR from the current
                    // parcel position.
                    role.add(PartitionMemberRole.CREATOR.createFromParcel(parcel));
                }
            }
            return new PartitionPermissionDetailsModel(result, reason, errorCode, devReason, permissionDetails, partitionAccessType, groupMemberDetails, admins, role);
        }

        @Override
        public final PartitionPermissionDetailsModel[] newArray(int i) {
            // Returns an array of the requested length with every slot null, as the
            // Parcelable.Creator contract expects.
            return new PartitionPermissionDetailsModel[i];
        }
    }


}
