/*
 * Holds the reply found under a JSON leaveGroup key (an optional assignAdmin Boolean plus result,
 * reason, errorCode and devReason strings) as Gson parses it, and moves it through an Android
 * Parcel. The nullable Boolean is parcelled first, as a presence int followed, when present, by 1
 * or 0 for its value. The four strings follow in constructor order. LeaveGroupModelCreator must
 * read in that same sequence, and LeaveGroupParser nests this object without a flag of its own.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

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
            // Stays null unless the first int is nonzero. In that case a second int gives the
            // value: 0 for false and anything else for true.
            Boolean assignAdmin = null;
            if (parcel.readInt() != 0) {
                assignAdmin = Boolean.valueOf(parcel.readInt() != 0);
            }
            // After the Boolean slot, the strings arrive in the order writeToParcel wrote them:
            // result, reason, errorCode, devReason.
            return new LeaveGroupModel(assignAdmin, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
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
        Boolean assignAdmin = this.assignAdmin;
        int i = 0;
        // Uses a 31-multiplier fold over the fields in equals order, counting null as 0. With only
        // assignAdmin set to true, whose hash is 1231, the result is 1231 times 31 to the fourth,
        // which is 1136854351.
        int hashCode = (assignAdmin == null ? 0 : assignAdmin.hashCode()) * 31;
        String result = this.result;
        int hashCode2 = (hashCode + (result == null ? 0 : result.hashCode())) * 31;
        String reason = this.reason;
        hashCode2 = (hashCode2 + (reason == null ? 0 : reason.hashCode())) * 31;
        String errorCode = this.errorCode;
        hashCode = (hashCode2 + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String devReason = this.devReason;
        if (devReason != null) {
            i = devReason.hashCode();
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
        Boolean assignAdmin = this.assignAdmin;
        int value = 0;
        // A null assignAdmin writes one 0. Otherwise 1 is written and then 1 or 0 for true or
        // false, so false puts 1 then 0 into the parcel.
        if (assignAdmin == null) {
            value = 0;
        } else {
            parcel.writeInt(1);
            value = assignAdmin.booleanValue() ? 1 : 0;
        }
        parcel.writeInt(value);
        parcel.writeString(this.result);
        parcel.writeString(this.reason);
        parcel.writeString(this.errorCode);
        parcel.writeString(this.devReason);
    }
}
