/*
 * Holds a server reply about scheduled items: a nested SchedulesCount block plus result, reason,
 * errorCode and devReason strings, mapped by Gson from the same-named keys. It travels as a
 * Parcelable by writing a presence flag, then, when present, letting SchedulesCount write its own
 * fields inline, followed by the four strings. The Creator reads the flag and hands the same
 * parcel to SchedulesCount.CREATOR, so the nested layout must end exactly where the strings begin.
 * Equality and hashing take all five fields into account.
 */
package com.zoho.zohopulse.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduledEntitiesCountModel implements Parcelable {
    public static final Parcelable.Creator<ScheduledEntitiesCountModel> CREATOR = new Creator();
    @Expose
    @SerializedName("schedulesCount")
    private SchedulesCount schedulesCount;
    @Expose
    @SerializedName("result")
    private String result;
    @Expose
    @SerializedName("reason")
    private String reason;
    @Expose
    @SerializedName("errorCode")
    private String errorCode;
    @Expose
    @SerializedName("devReason")
    private String devReason;

    /**
     * Stores all five values as given, null included.
     */
    public ScheduledEntitiesCountModel(SchedulesCount schedulesCount, String result, String reason, String errorCode, String devReason) {
        this.schedulesCount = schedulesCount;
        this.result = result;
        this.reason = reason;
        this.errorCode = errorCode;
        this.devReason = devReason;
    }

    public final SchedulesCount getSchedulesCount() {
        return this.schedulesCount;
    }

    public final String getResult() {
        return this.result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduledEntitiesCountModel)) {
            return false;
        }
        ScheduledEntitiesCountModel scheduledEntitiesCountModel = (ScheduledEntitiesCountModel) obj;
        // Delegates to SchedulesCount.equals, which compares all nine counters, so two replies
        // with equal strings but different counts differ.
        if (!Intrinsics.areEqual(this.schedulesCount, scheduledEntitiesCountModel.schedulesCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.result, scheduledEntitiesCountModel.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reason, scheduledEntitiesCountModel.reason)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorCode, scheduledEntitiesCountModel.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.devReason, scheduledEntitiesCountModel.devReason)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        SchedulesCount schedulesCount = this.schedulesCount;
        int i = 0;
        // Each step adds the next field's hash, null as 0, and multiplies by 31, in field order;
        // with only result set to "ok" the value is "ok".hashCode() × 31³, and int overflow simply
        // wraps.
        int hashCode = (schedulesCount == null ? 0 : schedulesCount.hashCode()) * 31;
        String result = this.result;
        int hashCode2 = (hashCode + (result == null ? 0 : result.hashCode())) * 31;
        String reason = this.reason;
        int hashCode3 = (hashCode2 + (reason == null ? 0 : reason.hashCode())) * 31;
        String errorCode = this.errorCode;
        int hashCode4 = (hashCode3 + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String devReason = this.devReason;
        if (devReason != null) {
            i = devReason.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public String toString() {
        SchedulesCount schedulesCount = this.schedulesCount;
        String result = this.result;
        String reason = this.reason;
        String errorCode = this.errorCode;
        String devReason = this.devReason;
        return "ScheduledEntitiesCountModel(schedulesCount=" + schedulesCount + ", result=" + result + ", reason=" + reason + ", errorCode=" + errorCode + ", devReason=" + devReason + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        SchedulesCount schedulesCount = this.schedulesCount;
        // 0 marks a missing block; otherwise 1 is followed by the nested fields, which
        // SchedulesCount writes using the same flags.
        if (schedulesCount == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            schedulesCount.writeToParcel(out, flags);
        }
        // The strings come after the nested block, so the reader can reach them only after
        // SchedulesCount has consumed exactly its own values.
        out.writeString(this.result);
        out.writeString(this.reason);
        out.writeString(this.errorCode);
        out.writeString(this.devReason);
    }

    public static final class Creator implements Parcelable.Creator<ScheduledEntitiesCountModel> {
        @Override
        public final ScheduledEntitiesCountModel createFromParcel(Parcel parcel) {
            // Java evaluates these arguments left to right, so the flag and nested block are
            // consumed before the four strings, in the order writeToParcel wrote them; a flag of 0
            // gives a null block without reading any further ints.
            return new ScheduledEntitiesCountModel(parcel.readInt() == 0 ? null : SchedulesCount.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final ScheduledEntitiesCountModel[] newArray(int i) {
            return new ScheduledEntitiesCountModel[i];
        }
    }
}
