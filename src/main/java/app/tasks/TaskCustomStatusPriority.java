/*
 * Groups a named, typed list of TaskStatusPriorityItem options under an id and an integer ordinal,
 * filled from JSON by Gson and moved between Android components as a Parcelable. writeToParcel
 * writes the three strings, then the ordinal, then the option count followed by each option's own
 * parcel data inline. The creator reads the same sequence and rebuilds each option through
 * TaskStatusPriorityItem.CREATOR. The options carry no markers of their own, so the item's read
 * and write methods must stay in step, or every later value in the parcel shifts. getOptions
 * returns the stored list itself, so a caller that changes it changes this object.
 */
package app.tasks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskCustomStatusPriority implements Parcelable {
    public static final Parcelable.Creator<TaskCustomStatusPriority> CREATOR = new TaskCustomStatusPriorityCreator();
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("options")
    private ArrayList<TaskStatusPriorityItem> options;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("typeOrd")
    private int typeOrd;

    public TaskCustomStatusPriority(String id, String name, String type, int typeOrd, ArrayList<TaskStatusPriorityItem> options) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.typeOrd = typeOrd;
        this.options = options;
    }

    public static final class TaskCustomStatusPriorityCreator implements Parcelable.Creator<TaskCustomStatusPriority> {
        @Override // android.os.Parcelable.Creator
        public final TaskCustomStatusPriority createFromParcel(Parcel parcel) {
            String id = parcel.readString();
            String name = parcel.readString();
            String type = parcel.readString();
            int readInt = parcel.readInt();
            // The count written by writeToParcel says how many nested items follow. A count of 0
            // gives an empty list, not null.
            int optionCount = parcel.readInt();
            // Sizing the list to the count up front means it does not need to grow while items are
            // added.
            ArrayList<TaskStatusPriorityItem> arrayList = new ArrayList<>(optionCount);
            for (int i = 0; i != optionCount; i++) {
                // Each call consumes exactly one item's fields from the shared parcel position, so
                // the items come back in the order they were written.
                arrayList.add(TaskStatusPriorityItem.CREATOR.createFromParcel(parcel));
            }
            return new TaskCustomStatusPriority(id, name, type, readInt, arrayList);
        }

        @Override // android.os.Parcelable.Creator
        public final TaskCustomStatusPriority[] newArray(int size) {
            return new TaskCustomStatusPriority[size];
        }
    }

    public final String getId() {
        return this.id;
    }

    public final ArrayList<TaskStatusPriorityItem> getOptions() {
        return this.options;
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
        if (!(obj instanceof TaskCustomStatusPriority)) {
            return false;
        }
        TaskCustomStatusPriority taskCustomStatusPriority = (TaskCustomStatusPriority) obj;
        // List equality compares elements pairwise through TaskStatusPriorityItem.equals, so two
        // lists holding the same options in a different order are not equal.
        if (!Intrinsics.areEqual(this.id, taskCustomStatusPriority.id) || !Intrinsics.areEqual(this.name, taskCustomStatusPriority.name) || !Intrinsics.areEqual(this.type, taskCustomStatusPriority.type) || this.typeOrd != taskCustomStatusPriority.typeOrd || !Intrinsics.areEqual(this.options, taskCustomStatusPriority.options)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The list hash depends on element order, which keeps it consistent with equals.
        return (((this.id.hashCode() * 31 + this.name.hashCode()) * 31 + this.type.hashCode()) * 31 + this.typeOrd) * 31 + this.options.hashCode();
    }

    public String toString() {
        return "TaskCustomStatusPriorityModel(id=" + this.id + ", name=" + this.name + ", type=" + this.type + ", typeOrd=" + this.typeOrd
                + ", options=" + this.options + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.type);
        parcel.writeInt(this.typeOrd);
        ArrayList<TaskStatusPriorityItem> arrayList = this.options;
        // Example: two options write 2, then all of the first item's fields, then all of the
        // second item's fields.
        parcel.writeInt(arrayList.size());
        Iterator<TaskStatusPriorityItem> it = arrayList.iterator();
        while (it.hasNext()) {
            // The flags value is passed unchanged to each nested item.
            it.next().writeToParcel(parcel, flags);
        }
    }
}
