/*
 * Models the reply to setting a task reminder: an optional task plus four optional strings,
 * result, reason, errorCode and devReason, all filled by Gson from matching JSON keys. Every field
 * may be null, so equals compares null-safely and hashCode counts null as 0. The Parcel form pairs
 * an int presence flag for the task with Parcel string writes that carry null themselves.
 * writeToParcel and ParcelCreator must keep the same order: flag, optional task, result, reason,
 * errorCode, devReason.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import app.tasks.TaskSingleStreamModel;

import kotlin.jvm.internal.Intrinsics;

public final class SetTaskReminderResponseParser implements Parcelable {
    /**
     * Optional; written to a Parcel behind a 0 or 1 flag, because the model's own writer is not
     * called for null.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("task")
    private TaskSingleStreamModel task;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("result")
    private String result;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("reason")
    private String reason;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("errorCode")
    private String errorCode;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("devReason")
    private String devReason;

    /**
     * No field is checked, so any of the five values may be null; the argument order is the order
     * in which createFromParcel reads them.
     */
    public SetTaskReminderResponseParser(TaskSingleStreamModel taskSingleStreamModel, String result, String reason, String errorCode, String devReason) {
        this.task = taskSingleStreamModel;
        this.result = result;
        this.reason = reason;
        this.errorCode = errorCode;
        this.devReason = devReason;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetTaskReminderResponseParser)) {
            return false;
        }
        SetTaskReminderResponseParser setTaskReminderResponseParser = (SetTaskReminderResponseParser) obj;
        // Two replies are equal only when all five fields match, each compared null-safely.
        return Intrinsics.areEqual(this.task, setTaskReminderResponseParser.task) && Intrinsics.areEqual(this.result, setTaskReminderResponseParser.result) && Intrinsics.areEqual(this.reason, setTaskReminderResponseParser.reason) && Intrinsics.areEqual(this.errorCode, setTaskReminderResponseParser.errorCode) && Intrinsics.areEqual(this.devReason, setTaskReminderResponseParser.devReason);
    }

    public final String getDevReason() {
        return this.devReason;
    }

    public final String getResult() {
        return this.result;
    }

    public int hashCode() {
        TaskSingleStreamModel taskSingleStreamModel = this.task;
        // Combines the fields in declaration order as h = h * 31 + fieldHash, with null counting
        // as 0 and int overflow wrapping. Example: with only result set to "a" (hash 97): 0, then
        // 97*31 = 3007, then 3007*31 = 93217, then 93217*31 = 2889727, plus 0 for devReason gives
        // 2889727.
        int hashCode = (taskSingleStreamModel == null ? 0 : taskSingleStreamModel.hashCode()) * 31;
        String result = this.result;
        int hashCode2 = (hashCode + (result == null ? 0 : result.hashCode())) * 31;
        String reason = this.reason;
        int hashCode3 = (hashCode2 + (reason == null ? 0 : reason.hashCode())) * 31;
        String errorCode = this.errorCode;
        int hashCode4 = (hashCode3 + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String devReason = this.devReason;
        return hashCode4 + (devReason != null ? devReason.hashCode() : 0);
    }

    public String toString() {
        return "SetTaskReminderResponseParser(task=" + this.task + ", result=" + this.result + ", reason=" + this.reason + ", errorCode=" + this.errorCode + ", devReason=" + this.devReason + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        TaskSingleStreamModel taskSingleStreamModel = this.task;
        if (taskSingleStreamModel == null) {
            // Flag 0 marks a null task, and nothing is written for it; 1 is followed by the task's
            // own data.
            out.writeInt(0);
        } else {
            out.writeInt(1);
            taskSingleStreamModel.writeToParcel(out, i);
        }
        // Parcel.writeString handles null itself, so the strings need no flag; their order must
        // match the four readString calls in createFromParcel.
        out.writeString(this.result);
        out.writeString(this.reason);
        out.writeString(this.errorCode);
        out.writeString(this.devReason);
    }

    public static final class ParcelCreator implements Parcelable.Creator<SetTaskReminderResponseParser> {
        @Override
        public final SetTaskReminderResponseParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the flag and task are read before the
            // four strings, matching the write order.
            return new SetTaskReminderResponseParser(parcel.readInt() == 0 ? null : TaskSingleStreamModel.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final SetTaskReminderResponseParser[] newArray(int i) {
            return new SetTaskReminderResponseParser[i];
        }
    }

    public static final Parcelable.Creator<SetTaskReminderResponseParser> CREATOR = new ParcelCreator();

}
