/*
 * Wraps the TaskLinkModel that Gson reads from the JSON key "addTaskLink" and moves it through a
 * Parcel. Writing and reading both delegate to TaskLinkModel, so the wrapper adds no bytes of its
 * own. equals, hashCode and toString reflect only that inner model.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AddTaskLinkModel implements Parcelable {
    @Expose
    @SerializedName("addTaskLink")
    private TaskLinkModel addTaskLink;

    /**
     * The Kotlin parameter check rejects null, and the unguarded hashCode and writeToParcel rely
     * on this.
     */
    public AddTaskLinkModel(TaskLinkModel addTaskLink) {
        Intrinsics.checkNotNullParameter(addTaskLink, "addTaskLink");
        this.addTaskLink = addTaskLink;
    }

    public final TaskLinkModel getAddTaskLink() {
        return this.addTaskLink;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.addTaskLink.writeToParcel(out, i);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddTaskLinkModel)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.addTaskLink, (Object) ((AddTaskLinkModel) obj).addTaskLink)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.addTaskLink.hashCode();
    }

    public String toString() {
        return "AddTaskLinkModel(addTaskLink=" + this.addTaskLink + ')';
    }

    public static final class AddTaskLinkCreator implements Parcelable.Creator<AddTaskLinkModel> {
        public final AddTaskLinkModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Hands the parcel straight to TaskLinkModel's creator because no flag or header
            // precedes its data.
            return new AddTaskLinkModel(TaskLinkModel.CREATOR.createFromParcel(parcel));
        }

        public final AddTaskLinkModel[] newArray(int size) {
            return new AddTaskLinkModel[size];
        }
    }

    /**
     * Android reads this static field by name to recreate instances.
     */
    public static final Creator<AddTaskLinkModel> CREATOR = new AddTaskLinkCreator();
}
