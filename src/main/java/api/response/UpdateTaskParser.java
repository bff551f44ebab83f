/*
 * Wraps the TaskSingleStreamModel that Gson reads from the updateTask key, and lets it be passed
 * as a Parcelable. The model may be null. The parcel therefore carries an int flag, 0 for null or
 * 1 followed by the model's own data, and the creator checks that flag before calling
 * TaskSingleStreamModel.CREATOR. equals and hashCode delegate to the model, and a null model
 * hashes to 0.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.tasks.TaskSingleStreamModel;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateTaskParser implements Parcelable {

    @SerializedName("updateTask")
    @Expose
    private TaskSingleStreamModel updateTask;

    public UpdateTaskParser(TaskSingleStreamModel taskSingleStreamModel) {
        // Null is accepted and round-trips through the parcel as a lone 0 flag.
        this.updateTask = taskSingleStreamModel;
    }

    public final TaskSingleStreamModel getUpdateTask() {
        return this.updateTask;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UpdateTaskParser) {
                return Intrinsics.areEqual((Object) this.updateTask, (Object) ((UpdateTaskParser) obj).updateTask);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        TaskSingleStreamModel taskSingleStreamModel = this.updateTask;
        return taskSingleStreamModel == null ? 0 : taskSingleStreamModel.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateTaskParser(updateTask=" + this.updateTask + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The early return keeps a null model from being dereferenced and leaves only the flag for
        // the reader.
        if (this.updateTask == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        this.updateTask.writeToParcel(parcel, i);
    }

    public static final class UpdateTaskParserCreator implements Parcelable.Creator<UpdateTaskParser> {
        @Override
        public UpdateTaskParser[] newArray(int i) {
            return new UpdateTaskParser[i];
        }

        @Override
        public UpdateTaskParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reading the flag first matches the write order; a 0 rebuilds the wrapper with null.
            return new UpdateTaskParser(parcel.readInt() == 0 ? null : TaskSingleStreamModel.CREATOR.createFromParcel(parcel));
        }
    }

    public static final Parcelable.Creator<UpdateTaskParser> CREATOR = new UpdateTaskParserCreator();
}
