/*
 * Holds one task entry as parsed from JSON by Gson, using the exposed, serialized field names, and
 * moves it between Android components as a Parcelable. The Parcel form writes ten fields in a
 * fixed order, and the nested creator reads them back in that same order. Equality and hashing
 * cover all ten fields, each of which may be null.
 */
package app.board.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DependencyTaskModel implements Parcelable {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("streamId")
    private String streamId;
    @Expose
    @SerializedName("taskId")
    private String taskId;
    @Expose
    @SerializedName("taskTitle")
    private String taskTitle;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("sectionName")
    private String sectionName;
    @Expose
    @SerializedName("dueDate")
    private String dueDate;
    /**
     * isSelected, isCompleted and isViewable are nullable Booleans, so besides true and false they
     * can hold a third state, absent.
     */
    @Expose
    @SerializedName("isSelected")
    private Boolean isSelected;
    @Expose
    @SerializedName("isCompleted")
    private Boolean isCompleted;
    @Expose
    @SerializedName("isViewable")
    private Boolean isViewable;

    /**
     * Used by Android, and by TaskDependencyLinkModel for each list element, to rebuild instances
     * from a Parcel.
     */
    public static final Creator<DependencyTaskModel> CREATOR = new DependencyTaskModelCreator();

    /**
     * The parameter order differs from the field declaration order and starts with isCompleted and
     * isViewable, matching the order used by the Parcel, equals and toString.
     */
    public DependencyTaskModel(@Nullable Boolean isCompleted, @Nullable Boolean isViewable, @Nullable String id, @Nullable String streamId, @Nullable String taskId, @Nullable String taskTitle, @Nullable String title, @Nullable String sectionName, @Nullable String dueDate, @Nullable Boolean isSelected) {
        this.isCompleted = isCompleted;
        this.isViewable = isViewable;
        this.id = id;
        this.streamId = streamId;
        this.taskId = taskId;
        this.taskTitle = taskTitle;
        this.title = title;
        this.sectionName = sectionName;
        this.dueDate = dueDate;
        this.isSelected = isSelected;
    }


    /**
     * Gives false for the three flags and null for every string.
     */
    public DependencyTaskModel() {
        this(false, false, null, null, null, null, null, null, null, false);
    }

    @Nullable
    public final Boolean getCompleted() {
        return isCompleted;
    }

    @Nullable
    public final Boolean isViewable() {
        return isViewable;
    }

    @Nullable
    public final String getDueDate() {
        return dueDate;
    }

    @Nullable
    public final String getId() {
        return id;
    }

    @Nullable
    public final String getSectionName() {
        return sectionName;
    }

    @Nullable
    public final Boolean isSelected() {
        return isSelected;
    }

    @Nullable
    public final String getStreamId() {
        return streamId;
    }

    @Nullable
    public final String getTaskId() {
        return taskId;
    }

    @Nullable
    public final String getTaskTitle() {
        return taskTitle;
    }


    @Nullable
    public final String getTitle() {
        return title;
    }

    public final void setDueDate(@Nullable String dueDate) {
        this.dueDate = dueDate;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setSectionName(@Nullable String sectionName) {
        this.sectionName = sectionName;
    }

    public final void setSelected(@Nullable Boolean selected) {
        this.isSelected = selected;
    }

    public final void setTaskId(@Nullable String taskId) {
        this.taskId = taskId;
    }

    public final void setTaskTitle(@Nullable String taskTitle) {
        this.taskTitle = taskTitle;
    }


    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order is isCompleted, isViewable, the seven strings, then isSelected.
     * createFromParcel reads in exactly this order, so both must change together.
     */
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Boolean value = this.isCompleted;
        // Each nullable Boolean is written as a presence int, with 0 meaning null. Otherwise 1 is
        // followed by 1 or 0, so false becomes 1,0, true becomes 1,1 and null becomes just 0.
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(value ? 1 : 0);
        }

        value = this.isViewable;
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(value ? 1 : 0);
        }

        // writeString accepts null, and readString returns it as null, so no presence flag is
        // needed for the strings.
        out.writeString(this.id);
        out.writeString(this.streamId);
        out.writeString(this.taskId);
        out.writeString(this.taskTitle);
        out.writeString(this.title);
        out.writeString(this.sectionName);
        out.writeString(this.dueDate);
        value = this.isSelected;
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(value ? 1 : 0);
        }

    }

    /**
     * Compares all ten fields in turn using null-safe equality, so two nulls count as equal and a
     * null never equals a non-null value.
     */
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DependencyTaskModel)) {
            return false;
        } else {
            DependencyTaskModel model = (DependencyTaskModel)other;
            if (!Intrinsics.areEqual(this.isCompleted, model.isCompleted)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isViewable, model.isViewable)) {
                return false;
            } else if (!Intrinsics.areEqual(this.id, model.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.streamId, model.streamId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.taskId, model.taskId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.taskTitle, model.taskTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, model.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sectionName, model.sectionName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dueDate, model.dueDate)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.isSelected, model.isSelected);
            }
        }
    }

    /**
     * Uses the usual 31-multiplier chain over the same ten fields as equals, with a null field
     * adding 0. Equal objects therefore always hash equally.
     */
    public int hashCode() {
        Boolean flag = this.isCompleted;
        int lastHash = 0;
        int result = (flag != null ? flag.hashCode() : 0) * 31;
        flag = this.isViewable;
        result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
        String text = this.id;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.streamId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.taskId;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.taskTitle;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.title;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.sectionName;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.dueDate;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        flag = this.isSelected;
        if (flag != null) {
            lastHash = flag.hashCode();
        }

        // isSelected is added last, without the final multiplication by 31.
        return result + lastHash;
    }

    @NotNull
    public String toString() {
        return "DependencyTaskModel(isCompleted=" + this.isCompleted + ", isViewable=" + this.isViewable + ", id=" + this.id + ", streamId=" + this.streamId + ", taskId=" + this.taskId + ", taskTitle=" + this.taskTitle + ", title=" + this.title + ", sectionName=" + this.sectionName + ", dueDate=" + this.dueDate + ", isSelected=" + this.isSelected + ")";
    }

    /**
     * Must mirror writeToParcel field for field. A mismatch would shift every later read.
     */
    public static final class DependencyTaskModelCreator implements Creator {
        @Override @NotNull
        public final DependencyTaskModel createFromParcel(@NotNull Parcel in) {
            // Each nullable Boolean is a presence flag followed by its value
            Boolean isCompleted = in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0);
            Boolean isViewable = in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0);
            String id = in.readString();
            String streamId = in.readString();
            String taskId = in.readString();
            String taskTitle = in.readString();
            String title = in.readString();
            String sectionName = in.readString();
            String dueDate = in.readString();
            // isSelected comes after the seven strings, matching its position in writeToParcel.
            Boolean isSelected = in.readInt() == 0 ? null : Boolean.valueOf(in.readInt() != 0);
            return new DependencyTaskModel(isCompleted, isViewable, id, streamId, taskId, taskTitle, title, sectionName, dueDate, isSelected);
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        @NotNull
        public final DependencyTaskModel[] newArray(int size) {
            return new DependencyTaskModel[size];
        }
    }
}
