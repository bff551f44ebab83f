/*
 * Holds the server's answer to adding a task dependency: a list of task link ids plus result,
 * reason, errorCode and devReason strings, each filled by Gson from the JSON key of the same name.
 * Every field may be null, and the constructor stores them unchecked. Since a Parcel stores values
 * without names, writeToParcel and the nested creator must agree on one order: list, result,
 * reason, errorCode, devReason. equals, hashCode and toString walk the fields in that same order.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AddTaskDependencyResponseModel implements Parcelable {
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
    @Expose
    @SerializedName("taskLinkIds")
    private ArrayList<String> taskLinkIds;

    /**
     * The parameter order is the Parcel read order the creator relies on. Swapping two String
     * parameters would silently swap their values after a round trip.
     */
    public AddTaskDependencyResponseModel(ArrayList<String> taskLinkIds, String result, String reason, String errorCode, String devReason) {
        this.taskLinkIds = taskLinkIds;
        this.result = result;
        this.reason = reason;
        this.errorCode = errorCode;
        this.devReason = devReason;
    }

    public final String getReason() {
        return this.reason;
    }

    public final String getResult() {
        return this.result;
    }

    public final ArrayList<String> getTaskLinkIds() {
        return this.taskLinkIds;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Parcel.writeStringList records a null list itself and createStringArrayList gives null
        // back, so no presence flag is written for the list.
        out.writeStringList(this.taskLinkIds);
        out.writeString(this.result);
        out.writeString(this.reason);
        out.writeString(this.errorCode);
        out.writeString(this.devReason);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddTaskDependencyResponseModel)) {
            return false;
        }
        AddTaskDependencyResponseModel addTaskDependencyResponseModel = (AddTaskDependencyResponseModel) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the id
        // lists are compared element by element.
        if (!Intrinsics.areEqual((Object) this.taskLinkIds, (Object) addTaskDependencyResponseModel.taskLinkIds)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.result, (Object) addTaskDependencyResponseModel.result)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.reason, (Object) addTaskDependencyResponseModel.reason)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.errorCode, (Object) addTaskDependencyResponseModel.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.devReason, (Object) addTaskDependencyResponseModel.devReason)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        ArrayList<String> taskLinkIds = this.taskLinkIds;
        int i = 0;
        // Folds the fields as a*31^4 + b*31^3 + c*31^2 + d*31 + e, with a null counted as 0, and
        // lets int overflow wrap. For example, if only devReason is set, the result is just
        // devReason.hashCode().
        int hashCode = (taskLinkIds == null ? 0 : taskLinkIds.hashCode()) * 31;
        String result = this.result;
        hashCode = (hashCode + (result == null ? 0 : result.hashCode())) * 31;
        String reason = this.reason;
        hashCode = (hashCode + (reason == null ? 0 : reason.hashCode())) * 31;
        String errorCode = this.errorCode;
        hashCode = (hashCode + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String devReason = this.devReason;
        if (devReason != null) {
            i = devReason.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        ArrayList<String> taskLinkIds = this.taskLinkIds;
        String result = this.result;
        String reason = this.reason;
        String errorCode = this.errorCode;
        String devReason = this.devReason;
        return "AddTaskDependencyResponseModel(taskLinkIds=" + taskLinkIds + ", result=" + result + ", reason=" + reason + ", errorCode=" + errorCode + ", devReason=" + devReason + ')';
    }

    public static final class AddTaskDependencyResponseCreator implements Parcelable.Creator<AddTaskDependencyResponseModel> {
        public final AddTaskDependencyResponseModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the list is read first and the four
            // readString calls fill result, reason, errorCode and devReason in the order they were
            // written.
            return new AddTaskDependencyResponseModel(parcel.createStringArrayList(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public final AddTaskDependencyResponseModel[] newArray(int size) {
            return new AddTaskDependencyResponseModel[size];
        }
    }

    /**
     * Used by Android and by the wrapper creators in this package to rebuild the model from a
     * Parcel.
     */
    public static final Creator<AddTaskDependencyResponseModel> CREATOR = new AddTaskDependencyResponseCreator();
}
