/*
 * Wraps a moderation response, with result, reason and error strings, a nested ModerationDetails
 * object and a member list, parsed by Gson from the annotated JSON keys and passed between Android
 * components as a Parcelable. writeToParcel and PartitionModerationDetailsCreator.createFromParcel
 * must write and read the six fields in the same order, with int flags before the nested object
 * and the list. copy builds a new instance from given values. copy$default first fills in
 * unchanged fields from an existing instance according to a bit mask, then calls copy.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PartitionModerationDetails implements Parcelable {

    /**
     * Android reads this public static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PartitionModerationDetails> CREATOR = new PartitionModerationDetailsCreator();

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
     * This nested object is parcelled through its own writeToParcel and CREATOR, behind a presence
     * flag.
     */
    @Expose
    @SerializedName("moderationDetails")
    private  ModerationDetails moderationDetails;


    @Expose
    @SerializedName("groupMemberDetails")
    private  ArrayList<UserDetailsMainModel> groupMemberDetails;

    public PartitionModerationDetails(String result, String reason, String errorCode, String devReason, ModerationDetails moderationDetails, ArrayList groupMemberDetails) {
        this.result = result;
        this.reason = reason;
        this.errorCode = errorCode;
        this.devReason = devReason;
        this.moderationDetails = moderationDetails;
        this.groupMemberDetails = groupMemberDetails;
    }


    // Each set bit in i keeps the current value of the matching field instead of the given one.
    public static  PartitionModerationDetails copy$default(PartitionModerationDetails partitionModerationDetails, String result, String reason, String errorCode, String devReason, ModerationDetails moderationDetails, ArrayList groupMemberDetails, int i, Object obj) {

        // Example: i = 5 (bits 1 and 4) keeps result and errorCode from the existing instance and
        // takes the other four values from the arguments.
        if ((i & 1) != 0) {
            result = partitionModerationDetails.result;
        }
        if ((i & 2) != 0) {
            reason = partitionModerationDetails.reason;
        }
        if ((i & 4) != 0) {
            errorCode = partitionModerationDetails.errorCode;
        }
        if ((i & 8) != 0) {
            devReason = partitionModerationDetails.devReason;
        }
        if ((i & 16) != 0) {
            moderationDetails = partitionModerationDetails.moderationDetails;
        }
        if ((i & 32) != 0) {
            groupMemberDetails = partitionModerationDetails.groupMemberDetails;
        }
        // Always returns a new instance and leaves the existing one as it was. The list and the
        // nested object are shared by reference, not duplicated.
        return partitionModerationDetails.copy(result, reason, errorCode, devReason, moderationDetails, groupMemberDetails);
    }

    public final PartitionModerationDetails copy(String result,
                                                 String reason,
                                                 String errorCode,
                                                 String devReason,
                                                 ModerationDetails moderationDetails,
                                                 ArrayList groupMemberDetails) {
        // No value is checked or duplicated; a caller passing a list gets that same list inside
        // the new model.
        return new PartitionModerationDetails(result, reason, errorCode, devReason, moderationDetails, groupMemberDetails);
    }

    /**
     * Returns the nested object itself, which is null when the JSON or the parcel had none.
     */
    public final ModerationDetails getModerationDetails() {
        return this.moderationDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PartitionModerationDetails)) {
                return false;
            }
            PartitionModerationDetails partitionModerationDetails = (PartitionModerationDetails) obj;
            // Each field is compared null-safely, and moderationDetails and the list compare
            // through their own equals.
            if (!Intrinsics.areEqual(this.result, partitionModerationDetails.result) || !Intrinsics.areEqual(this.reason, partitionModerationDetails.reason) || !Intrinsics.areEqual(this.errorCode, partitionModerationDetails.errorCode) || !Intrinsics.areEqual(this.devReason, partitionModerationDetails.devReason) || !Intrinsics.areEqual(this.moderationDetails, partitionModerationDetails.moderationDetails) || !Intrinsics.areEqual(this.groupMemberDetails, partitionModerationDetails.groupMemberDetails)) {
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
        // Fields are folded with 31 in declaration order. If result alone is set, with hash h, the
        // outcome is h multiplied by 31 five times, wrapped to int.
        int hashCode = (result == null ? 0 : result.hashCode()) * 31;
        String reason = this.reason;
        int hashCode2 = (hashCode + (reason == null ? 0 : reason.hashCode())) * 31;
        String errorCode = this.errorCode;
        int hashCode3 = (hashCode2 + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String devReason = this.devReason;
        int hashCode4 = (hashCode3 + (devReason == null ? 0 : devReason.hashCode())) * 31;
        ModerationDetails moderationDetails = this.moderationDetails;
        int hashCode5 = (hashCode4 + (moderationDetails == null ? 0 : moderationDetails.hashCode())) * 31;
        ArrayList arrayList = this.groupMemberDetails;
        if (arrayList != null) {
            i = arrayList.hashCode();
        }
        return hashCode5 + i;
    }

    @Override
    public String toString() {
        return "PartitionModerationDetails(result=" + this.result + ", reason=" + this.reason + ", errorCode=" + this.errorCode + ", devReason=" + this.devReason + ", moderationDetails=" + this.moderationDetails + ", groupMemberDetails=" + this.groupMemberDetails + ")";
    }


    // Nullable values are preceded by a flag: 0 for null, 1 when a value follows.
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.result);
        out.writeString(this.reason);
        out.writeString(this.errorCode);
        out.writeString(this.devReason);
        // Writes 0 for a missing object, or 1 followed by the object's own data, so the reader
        // knows whether to call ModerationDetails.CREATOR.
        ModerationDetails moderationDetails = this.moderationDetails;
        if (moderationDetails == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            moderationDetails.writeToParcel(out, flags);
        }
        ArrayList arrayList = this.groupMemberDetails;
        if (arrayList == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        // The size is written before the elements. An empty list writes 1, 0 and comes back as an
        // empty list, not null.
        out.writeInt(arrayList.size());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((UserDetailsMainModel) it.next()).writeToParcel(out, flags);
        }
    }

    // Each set bit in i replaces the matching argument with null.
    public PartitionModerationDetails(String result, String reason, String errorCode, String devReason, ModerationDetails moderationDetails, ArrayList groupMemberDetails, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: i = 3 passes null for result and reason whatever the caller gave, and keeps the
        // other four arguments.
        this((i & 1) != 0 ? null : result, (i & 2) != 0 ? null : reason, (i & 4) != 0 ? null : errorCode, (i & 8) != 0 ? null : devReason,
                (i & 16) != 0 ? null : moderationDetails, (i & 32) != 0 ? null : groupMemberDetails);
    }

    public PartitionModerationDetails() {
        // Mask 32 forces groupMemberDetails to null. The other arguments are null already, so
        // every field ends up null.
        this(null, null, null, null, null, null, 32, null);
    }

    public static final class PartitionModerationDetailsCreator implements Parcelable.Creator<PartitionModerationDetails> {
        @Override
        public final PartitionModerationDetails createFromParcel(Parcel parcel) {
            String result = parcel.readString();
            String reason = parcel.readString();
            String errorCode = parcel.readString();
            String devReason = parcel.readString();
            // The flag is read before the object so the order matches writeToParcel; a zero flag
            // consumes no further data for this field.
            ModerationDetails moderationDetails = parcel.readInt() == 0 ? null : ModerationDetails.CREATOR.createFromParcel(parcel);
            ArrayList groupMemberDetails = null;
            // Reads the list flag, then the size, then that many member records. Nothing follows
            // the list, so afterwards the parcel position sits just past this object.
            if (parcel.readInt() != 0) {
                int size = parcel.readInt();
                groupMemberDetails = new ArrayList(size);
                for (int i = 0; i != size; i++) {
                    groupMemberDetails.add(UserDetailsMainModel.CREATOR.createFromParcel(parcel));
                }
            }
            return new PartitionModerationDetails(result, reason, errorCode, devReason, moderationDetails, groupMemberDetails);
        }

        @Override
        public final PartitionModerationDetails[] newArray(int i) {
            return new PartitionModerationDetails[i];
        }
    }


}
