/*
 * Holds the nullable isPrivate flag Gson reads and carries it across a Parcel as two ints so that
 * null survives: a presence int, then the value.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * "partitionAccessType" of partitionPermissionDetails: whether the group is private, which decides
 * the access choices the members screen offers (PartitionMembersFragment3). Parcelled inside
 * PartitionPermissionDetailsModel as one flagged Boolean.
 */
public final class PartitionAccessType implements Parcelable {
    public static final Parcelable.Creator<PartitionAccessType> CREATOR = new Parcelable.Creator<PartitionAccessType>() {
        @Override
        public PartitionAccessType createFromParcel(Parcel parcel) {
            // Reads in writeToParcel's order: a leading 0 means null and no second int is read;
            // otherwise the next int, 1 for true, gives the flag.
            return new PartitionAccessType(parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0));
        }

        @Override
        public PartitionAccessType[] newArray(int size) {
            return new PartitionAccessType[size];
        }
    };

    @Expose
    @SerializedName("isPrivate")
    private Boolean isPrivate;

    public PartitionAccessType(Boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public Boolean isPrivate() {
        return this.isPrivate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Null needs its own marker because an int cannot hold it; for example false is written as
        // 1 then 0, while null is just 0.
        if (this.isPrivate == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.isPrivate ? 1 : 0);
        }
    }
}
