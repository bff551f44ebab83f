/*
 * Describes one selectable status or priority option: an id, a name, an optional position, a
 * mapping type, an optional show-in-list flag and an optional colour type. It is filled from JSON
 * by Gson and moved between Android components as a Parcelable. Each nullable Integer or Boolean
 * is flattened as a presence int, followed by its value only when one is present, and the creator
 * reads that same pattern in the same field order. TaskCustomStatusPriority writes these items one
 * after another into a single parcel, so a change to the field order here shifts everything read
 * after it. A no-argument constructor supplies fixed default values.
 */
package app.tasks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class TaskStatusPriorityItem implements Parcelable {
    public static final Parcelable.Creator<TaskStatusPriorityItem> CREATOR = new TaskStatusPriorityItemCreator();
    /**
     * Null is kept apart from false, both in equals and in the parcel format.
     */
    @Expose
    @SerializedName("canShowInList")
    private Boolean canShowInList;
    @Expose
    @SerializedName("colorType")
    private Integer colorType;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("mappingType")
    private String mappingType;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("position")
    private Integer position;

    public TaskStatusPriorityItem(String id, String name, Integer position, String mappingType, Boolean canShowInList, Integer colorType) {
        this.id = id;
        this.name = name;
        this.position = position;
        this.mappingType = mappingType;
        this.canShowInList = canShowInList;
        this.colorType = colorType;
    }

    public static final class TaskStatusPriorityItemCreator implements Parcelable.Creator<TaskStatusPriorityItem> {
        @Override // android.os.Parcelable.Creator
        public final TaskStatusPriorityItem createFromParcel(Parcel parcel) {
            String id = parcel.readString();
            String name = parcel.readString();
            // A zero presence flag means no value follows, so only one int is consumed. Otherwise
            // the next int is the position.
            Integer position = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            String mappingType = parcel.readString();
            Boolean canShowInList = null;
            // A Boolean takes up to two ints: a flag of 0 means null, and a flag of 1 is followed
            // by 1 for true or 0 for false.
            if (parcel.readInt() != 0) {
                canShowInList = Boolean.valueOf(parcel.readInt() != 0);
            }
            // The colour type's presence flag is read last, after canShowInList, because
            // writeToParcel writes it last.
            return new TaskStatusPriorityItem(id, name, position, mappingType, canShowInList, parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
        }

        @Override // android.os.Parcelable.Creator
        public final TaskStatusPriorityItem[] newArray(int size) {
            return new TaskStatusPriorityItem[size];
        }
    }

    public final Integer getColorType() {
        return this.colorType;
    }

    public final String getId() {
        return this.id;
    }

    public final String getMappingType() {
        return this.mappingType;
    }

    public final String getName() {
        return this.name;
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
        if (!(obj instanceof TaskStatusPriorityItem)) {
            return false;
        }
        TaskStatusPriorityItem taskStatusPriorityItem = (TaskStatusPriorityItem) obj;
        // Every field takes part in the comparison, and each is compared with the null-safe
        // Intrinsics.areEqual.
        if (!Intrinsics.areEqual(this.id, taskStatusPriorityItem.id) || !Intrinsics.areEqual(this.name, taskStatusPriorityItem.name) || !Intrinsics.areEqual(this.position, taskStatusPriorityItem.position) || !Intrinsics.areEqual(this.mappingType, taskStatusPriorityItem.mappingType) || !Intrinsics.areEqual(this.canShowInList, taskStatusPriorityItem.canShowInList) || !Intrinsics.areEqual(this.colorType, taskStatusPriorityItem.colorType)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int colorTypeHash = 0;
        // The hash folds in id, name, position, mappingType, canShowInList and colorType in that
        // order, multiplying the running total by 31 at each step. A null id, position,
        // mappingType, canShowInList or colorType adds 0. Example: the defaults from the
        // no-argument constructor give -31, then -961, then (-961 + 1237) * 31 = 8556, and finally
        // 8556 - 1 = 8555.
        int hashCode = (this.name.hashCode() + ((this.id == null ? 0 : this.id.hashCode()) * 31)) * 31;
        Integer position = this.position;
        int positionHash = (hashCode + (position == null ? 0 : position.hashCode())) * 31;
        String mappingType = this.mappingType;
        int mappingTypeHash = (positionHash + (mappingType == null ? 0 : mappingType.hashCode())) * 31;
        Boolean canShowInList = this.canShowInList;
        int canShowInListHash = (mappingTypeHash + (canShowInList == null ? 0 : canShowInList.hashCode())) * 31;
        Integer colorTypeValue = this.colorType;
        if (colorTypeValue != null) {
            colorTypeHash = colorTypeValue.hashCode();
        }
        return canShowInListHash + colorTypeHash;
    }

    public String toString() {
        return "TaskStatusPriorityItemModel(id=" + this.id + ", name=" + this.name + ", position=" + this.position + ", mappingType="
                + this.mappingType + ", canShowInList=" + this.canShowInList + ", colorType=" + this.colorType + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        Integer position = this.position;
        // Example: position 7 writes 1 and then 7, while null writes only 0.
        if (position == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(position.intValue());
        }
        parcel.writeString(this.mappingType);
        Boolean canShowInList = this.canShowInList;
        if (canShowInList == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // False is written as 1 and then 0, so it reads back as FALSE rather than null.
            parcel.writeInt(canShowInList.booleanValue() ? 1 : 0);
        }
        Integer colorTypeValue = this.colorType;
        if (colorTypeValue == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(colorTypeValue.intValue());
        }
    }

    public TaskStatusPriorityItem() {
        // The defaults are an empty id and name, -1 for both position and colorType, no mapping
        // type, and canShowInList set to false.
        this("", "", -1, null, Boolean.FALSE, -1);
    }
}
