/*
 * Holds the two overdue counts of a schedule response. The counts are filled from JSON through the
 * Gson field names and passed between Android components as a Parcelable. Equality, hashing and
 * the text form all use both counts, and the parcel format is two ints with the task count first.
 */
package app.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class OverDueCountModel implements Parcelable {
    public static final Parcelable.Creator<OverDueCountModel> CREATOR = new OverDueCountModel.OverDueCountModelCreator();
    @Expose
    @SerializedName("taskCount")
    private int taskCount;
    @Expose
    @SerializedName("checklistCount")
    private int checklistCount;

    public OverDueCountModel(int taskCount, int checklistCount) {
        super();
        this.taskCount = taskCount;
        this.checklistCount = checklistCount;
    }

    public final int getChecklistCount() {
        return this.checklistCount;
    }

    public final int getTaskCount() {
        return this.taskCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OverDueCountModel)) {
            return false;
        } else {
            OverDueCountModel model = (OverDueCountModel)other;
            if (this.taskCount != model.taskCount) {
                return false;
            }
            return this.checklistCount == model.checklistCount;
        }
    }

    @Override
    public int hashCode() {
        // Example: taskCount 2 and checklistCount 5 give 2*31+5 = 67, while the swapped values
        // give 5*31+2 = 157, so the order of the counts matters.
        return this.taskCount * 31 + this.checklistCount;
    }

    @Override
    public String toString() {
        return "OverDueCountModel(taskCount=" + this.taskCount + ", checklistCount=" + this.checklistCount + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order must match createFromParcel, which reads taskCount first and then
        // checklistCount.
        out.writeInt(this.taskCount);
        out.writeInt(this.checklistCount);
    }

    public static final class OverDueCountModelCreator implements Parcelable.Creator {
        @Override
        public final OverDueCountModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the first readInt fills taskCount and the
            // second fills checklistCount.
            return new OverDueCountModel(parcel.readInt(), parcel.readInt());
        }

        @Override
        public final OverDueCountModel[] newArray(int size) {
            // Part of the Parcelable.Creator contract; every slot of the new array starts as null.
            return new OverDueCountModel[size];
        }
    }
}
