/*
 * Wraps one PartitionPrivilegeOfUserModel, read by Gson from the partitionPrivilegeOfUser key, so
 * it can travel as a Parcelable. The parcel form is one presence int followed, when non-null, by
 * the nested model's own data, and the creator reads it back in the same order. equals and
 * hashCode depend only on that one field.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zoho.zohopulse.main.model.PartitionPrivilegeOfUserModel;

import kotlin.jvm.internal.Intrinsics;

public final class PartitionPrivilegeOfUserParser implements Parcelable  {

    public static final Parcelable.Creator<PartitionPrivilegeOfUserParser> CREATOR = new PartitionPrivilegeOfUserParserCreator();

    @Expose
    @SerializedName("partitionPrivilegeOfUser")
    private  PartitionPrivilegeOfUserModel partitionPrivilegeOfUser;

    /**
     * Returns the wrapped model itself, or null when the key was absent.
     */
    public final PartitionPrivilegeOfUserModel getPartitionPrivilegeOfUser() {
        return this.partitionPrivilegeOfUser;
    }

    public PartitionPrivilegeOfUserParser(PartitionPrivilegeOfUserModel partitionPrivilegeOfUserModel) {
        this.partitionPrivilegeOfUser = partitionPrivilegeOfUserModel;
    }


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PartitionPrivilegeOfUserParser)) {
                return false;
            }
            // The check is null-safe, so two wrappers holding null models are equal.
            if (!Intrinsics.areEqual(this.partitionPrivilegeOfUser,
                    ((PartitionPrivilegeOfUserParser) obj).partitionPrivilegeOfUser)) {
                return false;
            }
            return true;
        }
        return true;
    }


    @Override
    public int hashCode() {
        PartitionPrivilegeOfUserModel partitionPrivilegeOfUserModel = this.partitionPrivilegeOfUser;
        // A null model hashes to 0; otherwise the wrapper's hash equals the model's own hash.
        return partitionPrivilegeOfUserModel == null ? 0 : partitionPrivilegeOfUserModel.hashCode();
    }

    @Override
    public String toString() {
        return "PartitionPrivilegeOfUserParser(partitionPrivilegeOfUser=" + this.partitionPrivilegeOfUser + ")";
    }


    // The value is preceded by a flag: 0 for null, 1 when a value follows.
    @Override
    public void writeToParcel(Parcel out, int i) {
        PartitionPrivilegeOfUserModel partitionPrivilegeOfUserModel = this.partitionPrivilegeOfUser;
        if (partitionPrivilegeOfUserModel == null) {
            // A null model writes only the 0 flag and returns, so nothing else is written for this
            // object.
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        partitionPrivilegeOfUserModel.writeToParcel(out, i);
    }

    public static final class PartitionPrivilegeOfUserParserCreator implements Parcelable.Creator<PartitionPrivilegeOfUserParser> {
        @Override
        public final PartitionPrivilegeOfUserParser createFromParcel(Parcel parcel) {
            // Reads the flag first. When it is 0 the wrapper holds null and no further data is
            // consumed; otherwise PartitionPrivilegeOfUserModel.CREATOR reads the nested data.
            return new PartitionPrivilegeOfUserParser(parcel.readInt() == 0 ? null : PartitionPrivilegeOfUserModel.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final PartitionPrivilegeOfUserParser[] newArray(int i) {
            return new PartitionPrivilegeOfUserParser[i];
        }
    }




}
