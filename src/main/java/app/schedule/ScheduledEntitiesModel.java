/*
 * Represents the scheduled-entities response: a result string, a reason string, separate task and
 * event entry lists, and the overdue counts. Each field is nullable and is filled by Gson from its
 * annotated JSON key. Setters let callers replace the lists and the count after parsing. The
 * parcel layout is written by hand in writeToParcel and mirrored field by field in the creator, so
 * any new field must be added at the same position in both. Equality and hashing cover all five
 * fields, and lists compare element by element in order.
 */
package app.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduledEntitiesModel implements Parcelable {
    public static final Parcelable.Creator<ScheduledEntitiesModel> CREATOR = new ScheduledEntitiesModel.ScheduledEntitiesModelCreator();
    @Expose
    @SerializedName("result")
    private String result;
    @Expose
    @SerializedName("reason")
    private String reason;
    @Expose
    @SerializedName("taskScheduledEntities")
    private ArrayList<ScheduleEntity> taskScheduledEntities;
    @Expose
    @SerializedName("eventScheduledEntities")
    private ArrayList<ScheduleEntity> eventScheduledEntities;
    @Expose
    @SerializedName("overDueCount")
    private OverDueCountModel overDueCount;

    /**
     * Stores the lists by reference, so later edits by the caller are visible in this model.
     */
    public ScheduledEntitiesModel(String result, String reason, ArrayList<ScheduleEntity> taskScheduledEntities, ArrayList<ScheduleEntity> eventScheduledEntities, OverDueCountModel overDueCount) {
        super();
        this.result = result;
        this.reason = reason;
        this.taskScheduledEntities = taskScheduledEntities;
        this.eventScheduledEntities = eventScheduledEntities;
        this.overDueCount = overDueCount;
    }

    public final ArrayList<ScheduleEntity> getEventScheduledEntities() {
        return this.eventScheduledEntities;
    }

    public final OverDueCountModel getOverDueCount() {
        return this.overDueCount;
    }

    public final String getResult() {
        return this.result;
    }

    public final ArrayList<ScheduleEntity> getTaskScheduledEntities() {
        return this.taskScheduledEntities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final void setEventScheduledEntities(ArrayList<ScheduleEntity> eventScheduledEntities) {
        this.eventScheduledEntities = eventScheduledEntities;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScheduledEntitiesModel)) {
            return false;
        } else {
            ScheduledEntitiesModel model = (ScheduledEntitiesModel)other;
            if (!Intrinsics.areEqual(this.result, model.result)) {
                return false;
            } else if (!Intrinsics.areEqual(this.reason, model.reason)) {
                return false;
            } else if (!Intrinsics.areEqual(this.taskScheduledEntities, model.taskScheduledEntities)) {
                return false;
            } else if (!Intrinsics.areEqual(this.eventScheduledEntities, model.eventScheduledEntities)) {
                return false;
            } else {
                // Fields are compared in declaration order, and the first difference returns
                // false.
                return Intrinsics.areEqual(this.overDueCount, model.overDueCount);
            }
        }
    }

    public final void setOverDueCount(OverDueCountModel overDueCount) {
        this.overDueCount = overDueCount;
    }

    public final void setTaskScheduledEntities(ArrayList<ScheduleEntity> taskScheduledEntities) {
        this.taskScheduledEntities = taskScheduledEntities;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with factor 31, and null counts as 0. Example: with every field
        // null the hash is 0, and with only overDueCount set the hash equals that count's own
        // hash.
        int result = this.result == null ? 0 : this.result.hashCode();
        result = result * 31 + (this.reason == null ? 0 : this.reason.hashCode());
        result = result * 31 + (this.taskScheduledEntities == null ? 0 : this.taskScheduledEntities.hashCode());
        result = result * 31 + (this.eventScheduledEntities == null ? 0 : this.eventScheduledEntities.hashCode());
        result = result * 31 + (this.overDueCount == null ? 0 : this.overDueCount.hashCode());
        return result;
    }

    @Override
    public String toString() {
        String resultText = this.result;
        String reasonText = this.reason;
        ArrayList tasks = this.taskScheduledEntities;
        ArrayList events = this.eventScheduledEntities;
        OverDueCountModel count = this.overDueCount;
        return "ScheduledEntitiesModel(result=" + resultText + ", reason=" + reasonText + ", taskScheduledEntities=" + tasks + ", eventScheduledEntities=" + events + ", overDueCount=" + count + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // writeString accepts null, so result and reason need no presence flag, unlike the lists
        // and the count below.
        out.writeString(this.result);
        out.writeString(this.reason);
        // List layout: a presence int (0 for null), then the size, then for each entry a flag
        // followed, when the flag is 1, by the entry's fields. Example: the list [a, null] writes
        // 1, 2, 1, a's fields, 0.
        if (this.taskScheduledEntities == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // The size comes before the entries so the reader can allocate the list and loop
            // exactly that many times.
            out.writeInt(this.taskScheduledEntities.size());
            Iterator taskIterator = this.taskScheduledEntities.iterator();

            while(taskIterator.hasNext()) {
                ScheduleEntity task = (ScheduleEntity)taskIterator.next();
                if (task == null) {
                    out.writeInt(0);
                } else {
                    out.writeInt(1);
                    task.writeToParcel(out, flags);
                }
            }
        }

        if (this.eventScheduledEntities == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.eventScheduledEntities.size());
            Iterator eventIterator = this.eventScheduledEntities.iterator();

            while(eventIterator.hasNext()) {
                ScheduleEntity event = (ScheduleEntity)eventIterator.next();
                if (event == null) {
                    out.writeInt(0);
                } else {
                    out.writeInt(1);
                    event.writeToParcel(out, flags);
                }
            }
        }

        // The count goes last, after both lists, and must be read back from that same position.
        if (this.overDueCount == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            this.overDueCount.writeToParcel(out, flags);
        }

    }

    // Default-argument constructor: mask bits 4, 8 and 16 replace the two lists and the count with null
    public ScheduledEntitiesModel(String result, String reason, ArrayList<ScheduleEntity> taskScheduledEntities, ArrayList<ScheduleEntity> eventScheduledEntities, OverDueCountModel overDueCount, int mask, DefaultConstructorMarker marker) {
        this(result, reason, (mask & 4) != 0 ? null : taskScheduledEntities, (mask & 8) != 0 ? null : eventScheduledEntities, (mask & 0x10) != 0 ? null : overDueCount);
    }

    /**
     * Produces a model with every field null; its hashCode is 0 and its toString shows null for
     * every field.
     */
    public ScheduledEntitiesModel() {
        this((String)null, (String)null, (ArrayList)null, (ArrayList)null, (OverDueCountModel)null);
    }

    public static final class ScheduledEntitiesModelCreator implements Parcelable.Creator {
        @Override
        public final ScheduledEntitiesModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads must follow the order of writeToParcel exactly: result, reason, task list,
            // event list, count. Any mismatch shifts every later value.
            String result = parcel.readString();
            String reason = parcel.readString();
            ArrayList taskEntities;
            if (parcel.readInt() == 0) {
                taskEntities = (ArrayList)null;
            } else {
                // The size is used to allocate the ArrayList up front; the loop then reads exactly
                // that many flag-and-entry pairs.
                int taskSize = parcel.readInt();
                taskEntities = new ArrayList(taskSize);
                int taskIndex = 0;

                // The loop stops when the index reaches the size, so a size of 0 reads no entries.
                while(taskIndex != taskSize) {
                    ScheduleEntity task;
                    // Flag 0 restores a null entry at its original index, so positions in the list
                    // survive the round trip.
                    if (parcel.readInt() == 0) {
                        task = (ScheduleEntity)null;
                    } else {
                        task = ScheduleEntity.CREATOR.createFromParcel(parcel);
                    }

                    taskEntities.add(task);
                    ++taskIndex;
                }
            }

            ArrayList eventEntities;
            if (parcel.readInt() == 0) {
                eventEntities = (ArrayList)null;
            } else {
                int eventSize = parcel.readInt();
                ArrayList events = new ArrayList(eventSize);
                // Same layout as the task list. A size of 0 yields an empty list rather than null,
                // because the presence flag was 1.
                int eventIndex = 0;

                while(eventIndex != eventSize) {
                    ScheduleEntity event;
                    if (parcel.readInt() == 0) {
                        event = (ScheduleEntity)null;
                    } else {
                        event = ScheduleEntity.CREATOR.createFromParcel(parcel);
                    }

                    events.add(event);
                    ++eventIndex;
                }

                eventEntities = events;
            }

            OverDueCountModel overDueCount;
            if (parcel.readInt() == 0) {
                overDueCount = (OverDueCountModel)null;
            } else {
                // Delegates to the creator of OverDueCountModel, which consumes exactly two ints.
                overDueCount = OverDueCountModel.CREATOR.createFromParcel(parcel);
            }

            return new ScheduledEntitiesModel(result, reason, taskEntities, eventEntities, overDueCount);
        }

        @Override
        public final ScheduledEntitiesModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new ScheduledEntitiesModel[size];
        }
    }
}
