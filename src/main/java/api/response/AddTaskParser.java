/*
 * Wraps the JSON key addTask in one required StreamParser, so Gson can map the outer object and
 * the result can travel in an Android Parcel. Parceling passes straight through: writeToParcel
 * writes only StreamParser's data, and ParcelCreator reads it back through StreamParser.CREATOR.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class AddTaskParser implements Parcelable {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("addTask")
    private StreamParser addTask;

    public AddTaskParser(StreamParser addTask) {
        // A null argument throws here, so hashCode and writeToParcel can use the field without a
        // guard.
        Intrinsics.checkNotNullParameter(addTask, "addTask");
        this.addTask = addTask;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddTaskParser)) {
            return false;
        }
        AddTaskParser addTaskParser = (AddTaskParser) obj;
        return Intrinsics.areEqual(this.addTask, addTaskParser.addTask);
    }

    public final StreamParser getAddTask() {
        return this.addTask;
    }

    public int hashCode() {
        return this.addTask.hashCode();
    }

    public String toString() {
        return "AddTaskParser(addTask=" + this.addTask + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // No presence flag comes first, so createFromParcel must begin reading StreamParser's data
        // at once.
        this.addTask.writeToParcel(out, i);
    }

    public static final class ParcelCreator implements Parcelable.Creator<AddTaskParser> {
        @Override
        public final AddTaskParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new AddTaskParser(StreamParser.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final AddTaskParser[] newArray(int i) {
            return new AddTaskParser[i];
        }
    }

    /**
     * Android finds the unparceling factory through a public static field named CREATOR, so this
     * name and these modifiers must stay.
     */
    public static final Parcelable.Creator<AddTaskParser> CREATOR = new ParcelCreator();

}
