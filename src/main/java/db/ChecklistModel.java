/*
 * Holds one checklist's data and moves it across Android Parcels: content as a list of
 * string-to-string maps, title, id, assignees, a completion permission, creation and due times, an
 * optional end date, an overdue flag, due year, month and day, and a TaskSingleStreamModel.
 * writeToParcel flattens all sixteen fields in a fixed order, and
 * ChecklistCreator.createFromParcel reads them back in exactly that order, so the two must always
 * be edited together. Nullable values travel behind an int presence flag. Nested DateModel,
 * UserDetailsMainModel and TaskSingleStreamModel values are written and read by their own parcel
 * code. equals, hashCode and toString cover every field.
 */
package db;

import android.os.Parcel;
import android.os.Parcelable;

import app.tasks.TaskSingleStreamModel;

import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ChecklistModel implements Parcelable {
    /**
     * Android rebuilds Parcelable objects through a public static field named CREATOR, so this
     * field's name and type must stay as they are.
     */
    public static final Creator<ChecklistModel> CREATOR = new ChecklistCreator();

    /**
     * Raw list whose elements are cast to HashMap, with keys and values cast to String, during
     * writeToParcel; any other element, key or value type fails there with ClassCastException.
     */
    private ArrayList content;
    private String title;
    private String id;
    /**
     * Elements are treated as UserDetailsMainModel when parceled. The list must be non-null for
     * writeToParcel and hashCode, which call size() and hashCode() on it directly.
     */
    private ArrayList assignees;
    private Boolean canComplete;
    private String formattedCreatedTime;
    private Long createdTime;
    private String formattedDueDate;
    private Long formattedDueDateTime;
    private Long endDataLong;
    private DateModel endDate;
    private Boolean isOverDue;
    private Integer dueDateYear;
    private Integer dueDateMonth;
    private Integer dueDateDay;
    private TaskSingleStreamModel task;

    /**
     * Stores each argument as given, with no null checks and no copies, so lists passed in stay
     * shared with the caller.
     */
    public ChecklistModel(
            ArrayList content,
            String title,
            String id,
            ArrayList assignees,
            Boolean canComplete,
            String formattedCreatedTime,
            Long createdTime,
            String formattedDueDate,
            Long formattedDueDateTime,
            Long endDataLong,
            DateModel endDate,
            Boolean isOverDue,
            Integer dueDateYear,
            Integer dueDateMonth,
            Integer dueDateDay,
            TaskSingleStreamModel task) {
        this.content = content;
        this.title = title;
        this.id = id;
        this.assignees = assignees;
        this.canComplete = canComplete;
        this.formattedCreatedTime = formattedCreatedTime;
        this.createdTime = createdTime;
        this.formattedDueDate = formattedDueDate;
        this.formattedDueDateTime = formattedDueDateTime;
        this.endDataLong = endDataLong;
        this.endDate = endDate;
        this.isOverDue = isOverDue;
        this.dueDateYear = dueDateYear;
        this.dueDateMonth = dueDateMonth;
        this.dueDateDay = dueDateDay;
        this.task = task;
    }

    @Override
    public int describeContents() {
        // Zero reports that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        ArrayList content = this.content;
        // A null list writes only the flag 0; the reader then yields null rather than an empty
        // list.
        if (content == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // Layout is the outer count, then for each map its entry count followed by key and
            // value strings. For example, a list holding one map {a=b} writes 1, 1, 1, "a", "b"
            // after the presence flag.
            out.writeInt(content.size());
            for (HashMap map : (ArrayList<HashMap>) content) {
                out.writeInt(map.size());
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    out.writeString((String) entry.getKey());
                    out.writeString((String) entry.getValue());
                }
            }
        }

        // Parcel.writeString encodes null on its own, so title and id need no presence flag.
        out.writeString(this.title);
        out.writeString(this.id);
        ArrayList assignees = this.assignees;
        // Only the count is written here, with no presence flag before it; the reader always
        // rebuilds a list from this count, empty when it is 0.
        out.writeInt(assignees.size());
        for (UserDetailsMainModel assignee : (ArrayList<UserDetailsMainModel>) assignees) {
            // Each assignee writes its own fields, which UserDetailsMainModel.CREATOR must read
            // back in the same order.
            assignee.writeToParcel(out, flags);
        }

        Boolean canComplete = this.canComplete;
        // Booleans take two ints when present: true writes 1, 1; false writes 1, 0; null writes
        // just 0.
        if (canComplete == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(canComplete ? 1 : 0);
        }

        out.writeString(this.formattedCreatedTime);
        // One local is reused for the three Long fields, each written as a flag followed by an
        // eight-byte long when present.
        Long longValue = this.createdTime;
        if (longValue == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(longValue);
        }

        out.writeString(this.formattedDueDate);
        longValue = this.formattedDueDateTime;
        if (longValue == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(longValue);
        }

        longValue = this.endDataLong;
        if (longValue == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(longValue);
        }

        DateModel endDate = this.endDate;
        if (endDate == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // The nested DateModel appends its six flagged ints here, directly after this flag.
            endDate.writeToParcel(out, flags);
        }

        Boolean isOverDue = this.isOverDue;
        if (isOverDue == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(isOverDue ? 1 : 0);
        }

        // Due year, month and day each take a flag plus an int, in this order, matching the three
        // reads in the creator.
        Integer intValue = this.dueDateYear;
        if (intValue == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(intValue);
        }

        intValue = this.dueDateMonth;
        if (intValue == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(intValue);
        }

        intValue = this.dueDateDay;
        if (intValue == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(intValue);
        }

        TaskSingleStreamModel task = this.task;
        if (task == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // The task is the last item written; any new field added after it must also be read
            // after the task in createFromParcel.
            task.writeToParcel(out, flags);
        }
    }

    @Override
    public String toString() {
        ArrayList content = this.content;
        String title = this.title;
        String id = this.id;
        ArrayList assignees = this.assignees;
        Boolean canComplete = this.canComplete;
        String formattedCreatedTime = this.formattedCreatedTime;
        Long createdTime = this.createdTime;
        String formattedDueDate = this.formattedDueDate;
        Long formattedDueDateTime = this.formattedDueDateTime;
        Long endDataLong = this.endDataLong;
        DateModel endDate = this.endDate;
        Boolean isOverDue = this.isOverDue;
        Integer dueDateYear = this.dueDateYear;
        Integer dueDateMonth = this.dueDateMonth;
        Integer dueDateDay = this.dueDateDay;
        TaskSingleStreamModel task = this.task;
        return "ChecklistModel(content=" + content + ", title=" + title + ", id=" + id + ", assignees=" + assignees + ", canComplete=" + canComplete + ", formattedCreatedTime=" + formattedCreatedTime + ", createdTime=" + createdTime + ", formattedDueDate=" + formattedDueDate + ", formattedDueDateTime=" + formattedDueDateTime + ", endDataLong=" + endDataLong + ", endDate=" + endDate + ", isOverDue=" + isOverDue + ", dueDateYear=" + dueDateYear + ", dueDateMonth=" + dueDateMonth + ", dueDateDay=" + dueDateDay + ", task=" + task + ")";
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with the usual multiplier of 31, and a null
        // field adds 0. Every field used here is also compared in equals, so equal models get
        // equal hashes. assignees has no null guard, so a null list throws here.
        int result = this.content == null ? 0 : this.content.hashCode();
        result = result * 31 + (this.title == null ? 0 : this.title.hashCode());
        result = result * 31 + (this.id == null ? 0 : this.id.hashCode());
        result = result * 31 + this.assignees.hashCode();
        result = result * 31 + (this.canComplete == null ? 0 : this.canComplete.hashCode());
        result = result * 31 + (this.formattedCreatedTime == null ? 0 : this.formattedCreatedTime.hashCode());
        result = result * 31 + (this.createdTime == null ? 0 : this.createdTime.hashCode());
        result = result * 31 + (this.formattedDueDate == null ? 0 : this.formattedDueDate.hashCode());
        result = result * 31 + (this.formattedDueDateTime == null ? 0 : this.formattedDueDateTime.hashCode());
        result = result * 31 + (this.endDataLong == null ? 0 : this.endDataLong.hashCode());
        result = result * 31 + (this.endDate == null ? 0 : this.endDate.hashCode());
        result = result * 31 + (this.isOverDue == null ? 0 : this.isOverDue.hashCode());
        result = result * 31 + (this.dueDateYear == null ? 0 : this.dueDateYear.hashCode());
        result = result * 31 + (this.dueDateMonth == null ? 0 : this.dueDateMonth.hashCode());
        result = result * 31 + (this.dueDateDay == null ? 0 : this.dueDateDay.hashCode());
        result = result * 31 + (this.task == null ? 0 : this.task.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Identity check skips the sixteen field comparisons when both references point to the
        // same object.
        if (this == other) {
            return true;
        } else if (!(other instanceof ChecklistModel)) {
            return false;
        } else {
            ChecklistModel model = (ChecklistModel) other;
            // Objects.equals treats two nulls as equal. Both lists compare as ArrayLists, element
            // by element and in order, so the same maps or assignees in a different order make the
            // models unequal.
            return Objects.equals(this.content, model.content)
                    && Objects.equals(this.title, model.title)
                    && Objects.equals(this.id, model.id)
                    && Objects.equals(this.assignees, model.assignees)
                    && Objects.equals(this.canComplete, model.canComplete)
                    && Objects.equals(this.formattedCreatedTime, model.formattedCreatedTime)
                    && Objects.equals(this.createdTime, model.createdTime)
                    && Objects.equals(this.formattedDueDate, model.formattedDueDate)
                    && Objects.equals(this.formattedDueDateTime, model.formattedDueDateTime)
                    && Objects.equals(this.endDataLong, model.endDataLong)
                    && Objects.equals(this.endDate, model.endDate)
                    && Objects.equals(this.isOverDue, model.isOverDue)
                    && Objects.equals(this.dueDateYear, model.dueDateYear)
                    && Objects.equals(this.dueDateMonth, model.dueDateMonth)
                    && Objects.equals(this.dueDateDay, model.dueDateDay)
                    && Objects.equals(this.task, model.task);
        }
    }

    /**
     * Reverses writeToParcel. Each read must consume exactly the ints, longs and strings written
     * for its field, or every later field is read from the wrong position.
     */
    public static final class ChecklistCreator implements Creator {
        @Override
        public ChecklistModel createFromParcel(Parcel parcel) {
            ArrayList content;
            // A 0 flag means no list was written, so nothing more is read for content.
            if (parcel.readInt() == 0) {
                content = null;
            } else {
                int contentSize = parcel.readInt();
                content = new ArrayList(contentSize);
                // Loop counts come from the stream itself: contentSize maps, each with mapSize key
                // and value string pairs, read key first then value.
                for (int i = 0; i != contentSize; i++) {
                    int mapSize = parcel.readInt();
                    HashMap map = new HashMap(mapSize);
                    for (int k = 0; k != mapSize; k++) {
                        map.put(parcel.readString(), parcel.readString());
                    }
                    content.add(map);
                }
            }

            String title = parcel.readString();
            String id = parcel.readString();
            int assigneeCount = parcel.readInt();
            // Assignees carry no presence flag, so this list is always non-null and is empty when
            // the count is 0.
            ArrayList assignees = new ArrayList(assigneeCount);
            for (int i = 0; i != assigneeCount; i++) {
                assignees.add(UserDetailsMainModel.CREATOR.createFromParcel(parcel));
            }

            // The condition runs first and consumes the flag; the value int is read only when the
            // flag is non-zero. Any non-zero value int becomes true.
            Boolean canComplete = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            String formattedCreatedTime = parcel.readString();
            Long createdTime = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
            String formattedDueDate = parcel.readString();
            Long formattedDueDateTime = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
            Long endDataLong = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
            // Nested creators consume their own portion of the stream, leaving the parcel
            // positioned at the next field's flag.
            DateModel endDate = parcel.readInt() == 0 ? null : DateModel.CREATOR.createFromParcel(parcel);
            Boolean isOverDue = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            Integer dueDateYear = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            Integer dueDateMonth = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            Integer dueDateDay = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            TaskSingleStreamModel task = parcel.readInt() == 0 ? null : TaskSingleStreamModel.CREATOR.createFromParcel(parcel);

            // Arguments follow the constructor's parameter order, which matches the read order
            // above.
            return new ChecklistModel(content, title, id, assignees, canComplete, formattedCreatedTime, createdTime, formattedDueDate, formattedDueDateTime, endDataLong, endDate, isOverDue, dueDateYear, dueDateMonth, dueDateDay, task);
        }

        @Override
        public ChecklistModel[] newArray(int size) {
            // Lets the framework allocate typed arrays when unparceling arrays of this model.
            return new ChecklistModel[size];
        }
    }
}
