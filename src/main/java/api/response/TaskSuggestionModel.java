/*
 * Carries task link suggestions: status strings, an optional list of DependencyTaskModel items,
 * and pageIndex and fetchMore values, all filled by Gson from same-named keys. getTaskLinks and
 * getTasks return the same list, and getMessage returns reason. TaskLinkSuggestionMainModel
 * parcels this object inline. The layout is three strings, then a counted list with a presence
 * flag, then an int with a presence flag, then a Boolean with a presence flag.
 * TaskSuggestionModelCreator reads these back in exactly that order.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.board.model.DependencyTaskModel;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskSuggestionModel implements Parcelable {
    public static final Creator<TaskSuggestionModel> CREATOR = new TaskSuggestionModelCreator();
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
    @SerializedName("tasks")
    private ArrayList<DependencyTaskModel> tasks;
    /**
     * The field is boxed so that a missing key stays null, and the parcel format keeps null apart
     * from 0.
     */
    @Expose
    @SerializedName("pageIndex")
    private Integer pageIndex;
    @Expose
    @SerializedName("fetchMore")
    private Boolean fetchMore;

    public TaskSuggestionModel(@Nullable String result, @Nullable String reason, @Nullable String errorCode, @Nullable ArrayList<DependencyTaskModel> tasks, @Nullable Integer pageIndex, @Nullable Boolean fetchMore) {
        this.result = result;
        this.reason = reason;
        this.errorCode = errorCode;
        this.tasks = tasks;
        this.pageIndex = pageIndex;
        this.fetchMore = fetchMore;
    }

    @Nullable
    public final String getResult() {
        return this.result;
    }

    @Nullable
    public final String getReason() {
        return this.reason;
    }

    /** The suggested tasks to link (same as getTasks). */
    public final ArrayList<DependencyTaskModel> getTaskLinks() {
        return this.tasks;
    }

    /** The server's message for a failed suggestion request (its reason). */
    public final String getMessage() {
        return this.reason;
    }

    /**
     * Returns the same list reference as getTaskLinks rather than a copy, so edits made through
     * either getter are visible in both and in later parceling.
     */
    @Nullable
    public final ArrayList<DependencyTaskModel> getTasks() {
        return this.tasks;
    }

    /**
     * Compares six fields, including the list, where ArrayList.equals checks size and element-wise
     * equality in order.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TaskSuggestionModel)) {
            return false;
        } else {
            TaskSuggestionModel that = (TaskSuggestionModel) other;
            if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            } else if (!Intrinsics.areEqual(this.reason, that.reason)) {
                return false;
            } else if (!Intrinsics.areEqual(this.errorCode, that.errorCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tasks, that.tasks)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pageIndex, that.pageIndex)) {
                return false;
            } else if (!Intrinsics.areEqual(this.fetchMore, that.fetchMore)) {
                return false;
            } else {
                return true;
            }
        }
    }

    
    public int describeContents() {
        return 0;
    }

    public int hashCode() {
        // By the time the last field is added, result has been scaled by 31^5 = 28629151. For
        // example, with only fetchMore set to false, the hash is Boolean.FALSE's 1237.
        int hash = (this.result == null ? 0 : this.result.hashCode()) * 31;
        String value = this.reason;
        hash = (hash + (value == null ? 0 : value.hashCode())) * 31;
        value = this.errorCode;
        hash = (hash + (value == null ? 0 : value.hashCode())) * 31;
        ArrayList list = this.tasks;
        hash = (hash + (list == null ? 0 : list.hashCode())) * 31;
        Integer index = this.pageIndex;
        hash = (hash + (index == null ? 0 : index.hashCode())) * 31;
        Boolean more = this.fetchMore;
        return hash + (more == null ? 0 : more.hashCode());
    }

    @NotNull
    public String toString() {
        String result = this.result;
        String reason = this.reason;
        String errorCode = this.errorCode;
        ArrayList tasks = this.tasks;
        Integer pageIndex = this.pageIndex;
        Boolean fetchMore = this.fetchMore;
        return "TaskSuggestionModel(result=" + result + ", reason=" + reason + ", errorCode=" + errorCode + ", tasks=" + tasks + ", pageIndex=" + pageIndex + ", fetchMore=" + fetchMore + ')';
    }

    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.result);
        out.writeString(this.reason);
        out.writeString(this.errorCode);
        ArrayList list = this.tasks;
        Iterator iterator;
        // A null list writes 0 alone. Otherwise the code writes 1, the size, then each
        // DependencyTaskModel's own data, so an empty list becomes 1 followed by 0.
        if (list == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(list.size());
            iterator = list.iterator();

            while (iterator.hasNext()) {
                DependencyTaskModel task = (DependencyTaskModel) iterator.next();
                task.writeToParcel(out, flags);
            }
        }

        Integer index = this.pageIndex;
        // A pageIndex of 0 is written as 1 then 0, which is distinct from null, written as the
        // single int 0.
        if (index == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(index);
        }

        Boolean more = this.fetchMore;
        if (more == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(more ? 1 : 0);
        }

    }

       
    public static final class TaskSuggestionModelCreator implements Creator {
       
        @NotNull
        public final TaskSuggestionModel createFromParcel(@NotNull Parcel parcel) {
            // flag starts true and is set to false only when the stored value is 0, so any nonzero
            // value restores true.
            Boolean flag = true;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String result = parcel.readString();
            String reason = parcel.readString();
            String errorCode = parcel.readString();
            ArrayList list;
            // The list is rebuilt by reading the count and then that many DependencyTaskModel
            // records. This must come before the pageIndex read because the writer placed the list
            // first.
            if (parcel.readInt() == 0) {
                list = null;
            } else {
                int count = parcel.readInt();
                for(list = new ArrayList(count); count != 0; --count) {
                    list.add(DependencyTaskModel.CREATOR.createFromParcel(parcel));
                }
            }

            // Reads the presence int, then reads the value only if the marker was nonzero; the
            // second read happens only in the non-null branch of the conditional.
            Integer pageIndex = parcel.readInt() == 0 ? null : parcel.readInt();
            Boolean fetchMore;
            // Uses the same two-step read as pageIndex: a 0 marker means null, and nothing more is
            // consumed.
            if (parcel.readInt() == 0) {
                fetchMore = null;
            } else {
                if (parcel.readInt() == 0) {
                    flag = false;
                }

                fetchMore = flag;
            }

            return new TaskSuggestionModel(result, reason, errorCode, list, pageIndex, fetchMore);
        }

       
        @NotNull
        public final TaskSuggestionModel[] newArray(int size) {
            return new TaskSuggestionModel[size];
        }
    }
}
