/*
 * Carries five task and section counters as a plain value and passes them between Android
 * components as a Parcelable. writeToParcel writes the counters as five ints, and the creator
 * reads five ints straight into the constructor arguments, so both must keep the same order.
 * equals and hashCode cover all five counters.
 */
package app.tasks;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatsModel implements Parcelable {
    public static final Parcelable.Creator<StatsModel> CREATOR = new StatsModelCreator();
    private int activeTasks;
    private int archivedSections;
    private int archivedTasks;
    private int completedTasks;
    private int overdueTasks;

    /**
     * The parameter order differs from the order the fields are declared in, and the parcel
     * follows this parameter order.
     */
    public StatsModel(int activeTasks, int overdueTasks, int archivedTasks, int completedTasks, int archivedSections) {
        this.activeTasks = activeTasks;
        this.overdueTasks = overdueTasks;
        this.archivedTasks = archivedTasks;
        this.completedTasks = completedTasks;
        this.archivedSections = archivedSections;
    }

    public static final class StatsModelCreator implements Parcelable.Creator<StatsModel> {
        @Override // android.os.Parcelable.Creator
        public final StatsModel createFromParcel(Parcel parcel) {
            // The arguments are evaluated left to right, so the five reads fill active, overdue,
            // archived tasks, completed and archived sections, mirroring writeToParcel. Swapping
            // two of them would still compile but would mix up the counters.
            return new StatsModel(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        @Override // android.os.Parcelable.Creator
        public final StatsModel[] newArray(int size) {
            return new StatsModel[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatsModel)) {
            return false;
        }
        StatsModel statsModel = (StatsModel) obj;
        if (this.activeTasks != statsModel.activeTasks || this.overdueTasks != statsModel.overdueTasks || this.archivedTasks != statsModel.archivedTasks || this.completedTasks != statsModel.completedTasks || this.archivedSections != statsModel.archivedSections) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: activeTasks 1 with all the others 0 gives 31^4 = 923521. Large counts wrap
        // around in int arithmetic, which is harmless for a hash.
        return (((this.activeTasks * 31 + this.overdueTasks) * 31 + this.archivedTasks) * 31 + this.completedTasks) * 31 + this.archivedSections;
    }

    public String toString() {
        return "StatsModel(activeTasks=" + this.activeTasks + ", overdueTasks=" + this.overdueTasks + ", archivedTasks=" + this.archivedTasks
                + ", completedTasks=" + this.completedTasks + ", archivedSections=" + this.archivedSections + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.activeTasks);
        parcel.writeInt(this.overdueTasks);
        parcel.writeInt(this.archivedTasks);
        parcel.writeInt(this.completedTasks);
        parcel.writeInt(this.archivedSections);
    }
}
