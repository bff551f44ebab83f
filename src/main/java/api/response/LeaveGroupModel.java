package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reply body of a leave-group call. assignAdmin is a nullable Boolean, so an absent key stays
 * distinct from false.
 */
public final class LeaveGroupModel implements Parcelable {
    public static final Creator<LeaveGroupModel> CREATOR = new LeaveGroupModelCreator();
    @Expose
    @SerializedName("assignAdmin")
    private Boolean assignAdmin;
    @Expose
    @SerializedName("devReason")
    private String devReason;
    @Expose
    @SerializedName("errorCode")
    private String errorCode;
    @Expose
    @SerializedName("reason")
    private String reason;
    @Expose
    @SerializedName("result")
    private String result;

    public static final class LeaveGroupModelCreator implements Creator {
        @Override
        public final LeaveGroupModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            Boolean bool = null;
            // The Boolean takes up to two ints: a presence flag, then 1 for true or 0 for false. A
            // flag of 0 means null, and no second int is read.
            if (parcel.readInt() != 0) {
                bool = Boolean.valueOf(parcel.readInt() != 0);
            }
            // The remaining strings are read in write order: result, reason, errorCode, devReason.
            return new LeaveGroupModel(bool, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final LeaveGroupModel[] newArray(int i) {
            return new LeaveGroupModel[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public LeaveGroupModel(Boolean assignAdmin, String result, String reason, String errorCode, String devReason) {
        this.assignAdmin = assignAdmin;
        this.result = result;
        this.reason = reason;
        this.errorCode = errorCode;
        this.devReason = devReason;
    }

    public final Boolean getAssignAdmin() {
        return this.assignAdmin;
    }

    public final String getReason() {
        return this.reason;
    }

    public final String getResult() {
        return this.result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeaveGroupModel)) {
            return false;
        }
        LeaveGroupModel leaveGroupModel = (LeaveGroupModel) obj;
        if (!Intrinsics.areEqual(this.assignAdmin, leaveGroupModel.assignAdmin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.result, leaveGroupModel.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reason, leaveGroupModel.reason)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorCode, leaveGroupModel.errorCode)) {
            return false;
        }
        return Intrinsics.areEqual(this.devReason, leaveGroupModel.devReason);
    }

    @Override
    public int hashCode() {
        Boolean bool = this.assignAdmin;
        int i = 0;
        // This is a 31-based fold over the five fields, in the order equals compares them. A null
        // field adds 0.
        int hashCode = (bool == null ? 0 : bool.hashCode()) * 31;
        String str = this.result;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.reason;
        hashCode2 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.errorCode;
        hashCode = (hashCode2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.devReason;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "LeaveGroupModel(assignAdmin=" + this.assignAdmin + ", result=" + this.result + ", reason=" + this.reason + ", errorCode=" + this.errorCode + ", devReason=" + this.devReason + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Null writes a single 0. True writes 1 then 1, and false writes 1 then 0. The reader
        // relies on this layout.
        Boolean bool = this.assignAdmin;
        int i2 = 0;
        if (bool == null) {
            i2 = 0;
        } else {
            parcel.writeInt(1);
            i2 = bool.booleanValue() ? 1 : 0;
        }
        parcel.writeInt(i2);
        parcel.writeString(this.result);
        parcel.writeString(this.reason);
        parcel.writeString(this.errorCode);
        parcel.writeString(this.devReason);
    }
}
