/*
 * Wraps the LeaveGroupModel read from a JSON leaveGroup key and parcels it by delegating to that
 * model. Like JoinGroupParser, it writes no presence flag: the model's own fields are the whole
 * parcel record, and LeaveGroupParserCreator rebuilds them through LeaveGroupModel.CREATOR.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LeaveGroupParser implements Parcelable {
    public static final Creator<LeaveGroupParser> CREATOR = new LeaveGroupParserCreator();
    @Expose
    @SerializedName("leaveGroup")
    private LeaveGroupModel leaveGroup;

    public static final class LeaveGroupParserCreator implements Creator {
        @Override
        public final LeaveGroupParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads straight into the model because writeToParcel wrote no flag before it.
            return new LeaveGroupParser(LeaveGroupModel.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final LeaveGroupParser[] newArray(int i) {
            return new LeaveGroupParser[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public LeaveGroupParser(LeaveGroupModel leaveGroupModel) {
        // Rejects a null model, so hashCode and writeToParcel can call it directly on objects
        // built through this constructor.
        Intrinsics.checkNotNullParameter(leaveGroupModel, "leaveGroup");
        this.leaveGroup = leaveGroupModel;
    }

    public final LeaveGroupModel getLeaveGroup() {
        return this.leaveGroup;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeaveGroupParser)) {
            return false;
        }
        return Intrinsics.areEqual(this.leaveGroup, ((LeaveGroupParser) obj).leaveGroup);
    }

    @Override
    public int hashCode() {
        // Delegates without a null check, relying on the constructor's rejection of null.
        return this.leaveGroup.hashCode();
    }

    @Override
    public String toString() {
        return "LeaveGroupParser(leaveGroup=" + this.leaveGroup + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        this.leaveGroup.writeToParcel(parcel, i);
    }
}
