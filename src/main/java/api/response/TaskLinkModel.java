/*
 * Holds the reply to a task link request: status strings plus a taskLinkId value, all parsed by
 * Gson from same-named JSON keys. Getters expose result, reason and taskLinkId. errorCode and
 * devReason are carried only through equals, hashCode, toString and parceling. writeToParcel and
 * TaskLinkModelCreator share a layout of five strings by position, written and read in declaration
 * order.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskLinkModel implements Parcelable {
    public static final Creator<TaskLinkModel> CREATOR = new TaskLinkModelCreator();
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
    @Expose
    @SerializedName("taskLinkId")
    private String taskLinkId;

    public TaskLinkModel(@Nullable String result, @Nullable String reason, @Nullable String errorCode, @Nullable String devReason, @Nullable String taskLinkId) {
        this.result = result;
        this.reason = reason;
        this.errorCode = errorCode;
        this.devReason = devReason;
        this.taskLinkId = taskLinkId;
    }

    @Nullable
    public final String getResult() {
        return this.result;
    }

    @Nullable
    public final String getReason() {
        return this.reason;
    }

    /**
     * Returns null when the reply has no taskLinkId key, and nothing in this class checks that it
     * was set.
     */
    @Nullable
    public final String getTaskLinkId() {
        return this.taskLinkId;
    }

    
    public int describeContents() {
        return 0;
    }

    /**
     * Checks all five fields, including errorCode and devReason, which have no getters, so two
     * replies that differ only in devReason are not equal.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TaskLinkModel)) {
            return false;
        } else {
            TaskLinkModel that = (TaskLinkModel) other;
            if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            } else if (!Intrinsics.areEqual(this.reason, that.reason)) {
                return false;
            } else if (!Intrinsics.areEqual(this.errorCode, that.errorCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.devReason, that.devReason)) {
                return false;
            } else if (!Intrinsics.areEqual(this.taskLinkId, that.taskLinkId)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        // Folding five fields with the multiplier 31 leaves the first field scaled by 31^4. For
        // example, an instance whose only non-null field is taskLinkId hashes to that string's own
        // hash.
        int hash = (this.result == null ? 0 : this.result.hashCode()) * 31;
        String value = this.reason;
        hash = (hash + (value == null ? 0 : value.hashCode())) * 31;
        value = this.errorCode;
        hash = (hash + (value == null ? 0 : value.hashCode())) * 31;
        value = this.devReason;
        hash = (hash + (value == null ? 0 : value.hashCode())) * 31;
        value = this.taskLinkId;
        return hash + (value == null ? 0 : value.hashCode());
    }

    @NotNull
    public String toString() {
        String result = this.result;
        String reason = this.reason;
        String errorCode = this.errorCode;
        String devReason = this.devReason;
        String taskLinkId = this.taskLinkId;
        return "TaskLinkModel(result=" + result + ", reason=" + reason + ", errorCode=" + errorCode + ", devReason=" + devReason + ", taskLinkId=" + taskLinkId + ')';
    }

    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Parcel.writeString accepts null, so no presence marker is needed, and the reader gets
        // null back in the same slot.
        out.writeString(this.result);
        out.writeString(this.reason);
        out.writeString(this.errorCode);
        out.writeString(this.devReason);
        out.writeString(this.taskLinkId);
    }

       
    public static final class TaskLinkModelCreator implements Creator {
       
        @NotNull
        public final TaskLinkModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the five reads land in result, reason,
            // errorCode, devReason and taskLinkId in write order. Reordering fields requires
            // updating both methods.
            return new TaskLinkModel(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

       
        @NotNull
        public final TaskLinkModel[] newArray(int size) {
            return new TaskLinkModel[size];
        }
    }
}
