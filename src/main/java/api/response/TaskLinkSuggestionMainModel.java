/*
 * Wraps a required TaskSuggestionModel found under the "taskLinkSuggestion" key and passes it
 * through Parcels. The field is final and declared non-null, and the constructor rejects null.
 * hashCode and writeToParcel therefore use it without null checks, and the parcel holds the nested
 * data with no presence marker in front.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskLinkSuggestionMainModel implements Parcelable {
    public static final Creator<TaskLinkSuggestionMainModel> CREATOR = new TaskLinkSuggestionMainModelCreator();
    @Expose
    @SerializedName("taskLinkSuggestion")
    @NotNull
    private final TaskSuggestionModel taskLinkSuggestion;

    public TaskLinkSuggestionMainModel(@NotNull TaskSuggestionModel taskLinkSuggestion) {
        // Throws when called with null, so objects built through this constructor always hold a
        // suggestion.
        Intrinsics.checkNotNullParameter(taskLinkSuggestion, "taskLinkSuggestion");
        this.taskLinkSuggestion = taskLinkSuggestion;
    }

    @NotNull
    public final TaskSuggestionModel getTaskLinkSuggestion() {
        return this.taskLinkSuggestion;
    }

    
    public int describeContents() {
        return 0;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TaskLinkSuggestionMainModel)) {
            return false;
        } else {
            TaskLinkSuggestionMainModel that = (TaskLinkSuggestionMainModel) other;
            if (!Intrinsics.areEqual(this.taskLinkSuggestion, that.taskLinkSuggestion)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public int hashCode() {
        // Delegates straight to the nested model's hash, with no factor of 31, because there is
        // only one field.
        return this.taskLinkSuggestion.hashCode();
    }

    @NotNull
    public String toString() {
        return "TaskLinkSuggestionMainModel(taskLinkSuggestion=" + this.taskLinkSuggestion + ')';
    }

    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The nested model's data is written inline, and createFromParcel hands the parcel
        // straight to TaskSuggestionModel.CREATOR, which reads that same layout.
        this.taskLinkSuggestion.writeToParcel(out, flags);
    }

       
    public static final class TaskLinkSuggestionMainModelCreator implements Creator {
       
        @NotNull
        public final TaskLinkSuggestionMainModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TaskLinkSuggestionMainModel(TaskSuggestionModel.CREATOR.createFromParcel(parcel));
        }

       
        @NotNull
        public final TaskLinkSuggestionMainModel[] newArray(int size) {
            return new TaskLinkSuggestionMainModel[size];
        }
    }
}
