/*
 * Describes the reply found under a JSON joinGroup key as Gson reads it: result, reason, errorCode
 * and devReason strings plus an optional PartitionMainModel. It is nested inside JoinGroupParser
 * and also parcels itself. writeToParcel emits the four strings in the order result, reason,
 * errorCode, devReason, then a presence int and the partition, and JoinGroupModelCreator reads in
 * exactly that order. Only reason and result have getters, while equals and hashCode use all five
 * fields.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel;

import kotlin.jvm.internal.Intrinsics;

public final class JoinGroupModel implements Parcelable {
    public static final Creator<JoinGroupModel> CREATOR = new JoinGroupModelCreator();
    /**
     * Gson matches fields by name, so declaration order does not matter for parsing. The
     * constructor and parcel code use a different order: result, reason, errorCode, devReason,
     * partition.
     */
    @Expose
    @SerializedName("devReason")
    private String devReason;
    @Expose
    @SerializedName("errorCode")
    private String errorCode;
    @Expose
    @SerializedName("partition")
    private PartitionMainModel partition;
    @Expose
    @SerializedName("reason")
    private String reason;
    @Expose
    @SerializedName("result")
    private String result;

    public static final class JoinGroupModelCreator implements Creator {
        @Override
        public final JoinGroupModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the four readString calls fill result,
            // reason, errorCode and devReason in that order. A presence int of 0 leaves partition
            // null.
            return new JoinGroupModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : PartitionMainModel.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final JoinGroupModel[] newArray(int i) {
            return new JoinGroupModel[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public JoinGroupModel(String result, String reason, String errorCode, String devReason, PartitionMainModel partitionMainModel) {
        this.result = result;
        this.reason = reason;
        this.errorCode = errorCode;
        this.devReason = devReason;
        this.partition = partitionMainModel;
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
        if (!(obj instanceof JoinGroupModel)) {
            return false;
        }
        JoinGroupModel joinGroupModel = (JoinGroupModel) obj;
        if (!Intrinsics.areEqual(this.result, joinGroupModel.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reason, joinGroupModel.reason)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorCode, joinGroupModel.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.devReason, joinGroupModel.devReason)) {
            return false;
        }
        return Intrinsics.areEqual(this.partition, joinGroupModel.partition);
    }

    @Override
    public int hashCode() {
        String result = this.result;
        int i = 0;
        // Uses the same 31-multiplier fold in equals' field order, counting null as 0. With only
        // result set to a string of hash h and the rest null, the value is h times 31 to the
        // fourth, wrapped to int.
        int hashCode = (result == null ? 0 : result.hashCode()) * 31;
        String reason = this.reason;
        int hashCode2 = (hashCode + (reason == null ? 0 : reason.hashCode())) * 31;
        String errorCode = this.errorCode;
        hashCode2 = (hashCode2 + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String devReason = this.devReason;
        hashCode = (hashCode2 + (devReason == null ? 0 : devReason.hashCode())) * 31;
        PartitionMainModel partitionMainModel = this.partition;
        if (partitionMainModel != null) {
            i = partitionMainModel.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "JoinGroupModel(result=" + this.result + ", reason=" + this.reason + ", errorCode=" + this.errorCode + ", devReason=" + this.devReason + ", partition=" + this.partition + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.result);
        parcel.writeString(this.reason);
        parcel.writeString(this.errorCode);
        parcel.writeString(this.devReason);
        PartitionMainModel partitionMainModel = this.partition;
        // The partition flag is written after the strings, so a null partition ends the record
        // with a single 0.
        if (partitionMainModel == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        partitionMainModel.writeToParcel(parcel, i);
    }
}
