/*
 * Carries the reply to converting a subtask into a task: an optional list of TaskSingleStreamModel
 * items and the usual result, reason and error strings, each filled by Gson from its JSON key. The
 * getters hand out the fields directly, including the list itself. writeToParcel writes a presence
 * int, then a count and each task's own parcel data, then the four strings.
 * SubTaskToTaskParserCreator mirrors that sequence exactly, so any change to one side has to be
 * made on the other.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.tasks.TaskSingleStreamModel;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

public final class SubTaskToTaskParser implements Parcelable {
    public static final Creator<SubTaskToTaskParser> CREATOR = new SubTaskToTaskParserCreator();
    @Expose
    @SerializedName("tasks")
    private ArrayList<TaskSingleStreamModel> tasks;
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

    public SubTaskToTaskParser(@Nullable ArrayList<TaskSingleStreamModel> tasks, @Nullable String result, @Nullable String reason, @Nullable String errorCode, @Nullable String devReason) {
        this.tasks = tasks;
        this.result = result;
        this.reason = reason;
        this.errorCode = errorCode;
        this.devReason = devReason;
    }

    @Nullable
    public final ArrayList<TaskSingleStreamModel> getTasks() {
        return this.tasks;
    }

    @Nullable
    public final String getResult() {
        return this.result;
    }

    @Nullable
    public final String getReason() {
        return this.reason;
    }

    @Nullable
    public final String getErrorCode() {
        return this.errorCode;
    }

    @Nullable
    public final String getDevReason() {
        return this.devReason;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SubTaskToTaskParser)) {
            return false;
        } else {
            SubTaskToTaskParser that = (SubTaskToTaskParser) other;
            // Lists compare with ArrayList.equals, which requires the same size and element-wise
            // equal TaskSingleStreamModel items in the same order.
            if (!Intrinsics.areEqual(this.tasks, that.tasks)) {
                return false;
            } else if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            } else if (!Intrinsics.areEqual(this.reason, that.reason)) {
                return false;
            } else if (!Intrinsics.areEqual(this.errorCode, that.errorCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.devReason, that.devReason)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int hashCode() {
        // tasks is the first term, so its hash is multiplied by 31 four times (31^4 = 923521)
        // before the last string's contribution is added.
        int tasksHash = (this.tasks == null ? 0 : this.tasks.hashCode()) * 31;
        String value = this.result;
        int hash = (tasksHash + (value == null ? 0 : value.hashCode())) * 31;
        value = this.reason;
        hash = (hash + (value == null ? 0 : value.hashCode())) * 31;
        value = this.errorCode;
        hash = (hash + (value == null ? 0 : value.hashCode())) * 31;
        value = this.devReason;
        return hash + (value == null ? 0 : value.hashCode());
    }

    @NotNull
    public String toString() {
        ArrayList tasks = this.tasks;
        String result = this.result;
        String reason = this.reason;
        String errorCode = this.errorCode;
        String devReason = this.devReason;
        return "SubTaskToTaskParser(tasks=" + tasks + ", result=" + result + ", reason=" + reason + ", errorCode=" + errorCode + ", devReason=" + devReason + ')';
    }

    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        ArrayList list = this.tasks;
        // A null list writes only 0. An empty list writes 1 then a count of 0, so the reader
        // restores an empty list rather than null.
        if (list == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // The count is written before the items because the reader needs it to know how many
            // TaskSingleStreamModel records follow.
            out.writeInt(list.size());
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                TaskSingleStreamModel task = (TaskSingleStreamModel) iterator.next();
                task.writeToParcel(out, flags);
            }
        }

        // The strings come after the whole list, so the reader reaches them only after consuming
        // every task record.
        out.writeString(this.result);
        out.writeString(this.reason);
        out.writeString(this.errorCode);
        out.writeString(this.devReason);
    }

       
    public static final class SubTaskToTaskParserCreator implements Creator {
       
        @NotNull
        public final SubTaskToTaskParser createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            ArrayList list;
            if (parcel.readInt() == 0) {
                list = null;
            } else {
                // The loop counts down from the stored count and reads one task per pass. With a
                // count of 3 it calls createFromParcel three times and stops at 0. The list is
                // pre-sized to the count.
                int count = parcel.readInt();
                for(list = new ArrayList(count); count != 0; --count) {
                    list.add(TaskSingleStreamModel.CREATOR.createFromParcel(parcel));
                }
            }

            String result = parcel.readString();
            String reason = parcel.readString();
            String errorCode = parcel.readString();
            String devReason = parcel.readString();
            return new SubTaskToTaskParser(list, result, reason, errorCode, devReason);
        }

       
        @NotNull
        public final SubTaskToTaskParser[] newArray(int size) {
            return new SubTaskToTaskParser[size];
        }
    }
}
