/*
 * Holds one role string Gson reads and passes it through a Parcel as a single string, which
 * writeToParcel writes and CREATOR reads back from the same slot.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "role" list of partitionPermissionDetails (PartitionPermissionDetailsModel):
 * a member role of the group. Parcelled as one string.
 */
public final class PartitionMemberRole implements Parcelable {
    public static final Parcelable.Creator<PartitionMemberRole> CREATOR = new Parcelable.Creator<PartitionMemberRole>() {
        @Override
        public PartitionMemberRole createFromParcel(Parcel parcel) {
            // Parcel strings keep null, so a role missing from the reply comes back as null rather
            // than empty.
            return new PartitionMemberRole(parcel.readString());
        }

        @Override
        public PartitionMemberRole[] newArray(int size) {
            return new PartitionMemberRole[size];
        }
    };

    @Expose
    @SerializedName("role")
    private String role;

    public PartitionMemberRole(String role) {
        this.role = role;
    }

    /**
     * Null when the entry had no "role" key.
     */
    public String getRole() {
        return this.role;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.role);
    }
}
