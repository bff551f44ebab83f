/*
 * Describes one secondary tab: its name, id, an overall count and a type, plus optional per-kind
 * counts for tasks, townhalls, checklists and events. Gson maps it from JSON keys of the same
 * names, and it travels as a Parcelable whose layout mixes strings with presence-flagged Integers.
 * The four-argument constructor builds a tab through the masked constructor, which turns the
 * per-kind counts into 0 before the eight-argument constructor stores everything. Equality,
 * hashing and toString cover all eight fields.
 */
package com.zoho.zohopulse.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SecondaryTabsModel implements Parcelable {
    public static final Parcelable.Creator<SecondaryTabsModel> CREATOR = new Creator();
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("count")
    private Integer count;
    @Expose
    @SerializedName("type")
    private String type;
    @SerializedName("tasksCount")
    private Integer tasksCount;
    @SerializedName("townhallsCount")
    private Integer townhallsCount;
    @SerializedName("checklistsCount")
    private Integer checklistsCount;
    @SerializedName("eventsCount")
    private Integer eventsCount;

    /**
     * Every other constructor ends here; it stores each argument as given, nulls included.
     */
    public SecondaryTabsModel(String name, String id, Integer count, String type, Integer tasks, Integer townhalls, Integer checklists, Integer events) {
        this.name = name;
        this.id = id;
        this.count = count;
        this.type = type;
        this.tasksCount = tasks;
        this.townhallsCount = townhalls;
        this.checklistsCount = checklists;
        this.eventsCount = events;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getId() {
        return this.id;
    }

    public final Integer getCount() {
        return this.count;
    }

    public final void setCount(Integer count) {
        this.count = count;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Unlike id and type, the per-kind counts can be replaced after construction through these
     * setters.
     */
    public final void setTasks(Integer tasks) {
        this.tasksCount = tasks;
    }

    public final void setTownhalls(Integer townhalls) {
        this.townhallsCount = townhalls;
    }

    public final void setChecklists(Integer checklists) {
        this.checklistsCount = checklists;
    }

    public final void setEvents(Integer events) {
        this.eventsCount = events;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecondaryTabsModel)) {
            return false;
        }
        SecondaryTabsModel secondaryTabsModel = (SecondaryTabsModel) obj;
        // Compared in field order with null-safe equality, so a tab with count null differs from
        // one with count 0.
        if (!Intrinsics.areEqual(this.name, secondaryTabsModel.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, secondaryTabsModel.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.count, secondaryTabsModel.count)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, secondaryTabsModel.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tasksCount, secondaryTabsModel.tasksCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.townhallsCount, secondaryTabsModel.townhallsCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.checklistsCount, secondaryTabsModel.checklistsCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventsCount, secondaryTabsModel.eventsCount)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String name = this.name;
        int i = 0;
        // 31-based chain over the eight fields with null as 0; a tab whose only non-null field is
        // eventsCount = 3 hashes to 3, because the last field is added without a further multiply.
        int hashCode = (name == null ? 0 : name.hashCode()) * 31;
        String id = this.id;
        int hashCode2 = (hashCode + (id == null ? 0 : id.hashCode())) * 31;
        Integer count = this.count;
        int hashCode3 = (hashCode2 + (count == null ? 0 : count.hashCode())) * 31;
        String type = this.type;
        int hashCode4 = (hashCode3 + (type == null ? 0 : type.hashCode())) * 31;
        Integer tasksCount = this.tasksCount;
        int hashCode5 = (hashCode4 + (tasksCount == null ? 0 : tasksCount.hashCode())) * 31;
        Integer townhallsCount = this.townhallsCount;
        int hashCode6 = (hashCode5 + (townhallsCount == null ? 0 : townhallsCount.hashCode())) * 31;
        Integer checklistsCount = this.checklistsCount;
        int hashCode7 = (hashCode6 + (checklistsCount == null ? 0 : checklistsCount.hashCode())) * 31;
        Integer eventsCount = this.eventsCount;
        if (eventsCount != null) {
            i = eventsCount.hashCode();
        }
        return hashCode7 + i;
    }

    @Override
    public String toString() {
        String name = this.name;
        String id = this.id;
        Integer count = this.count;
        String type = this.type;
        Integer tasksCount = this.tasksCount;
        Integer townhallsCount = this.townhallsCount;
        Integer checklistsCount = this.checklistsCount;
        Integer eventsCount = this.eventsCount;
        return "SecondaryTabsModel(name=" + name + ", id=" + id + ", count=" + count + ", type=" + type + ", tasksCount=" + tasksCount + ", townhallsCount=" + townhallsCount + ", checklistsCount=" + checklistsCount + ", eventsCount=" + eventsCount + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Layout: name, id, flagged count, type, then four flagged per-kind counts; each flagged
        // value is 0 for null, or 1 followed by the number.
        out.writeString(this.name);
        out.writeString(this.id);
        Integer count = this.count;
        if (count == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(count.intValue());
        }
        out.writeString(this.type);
        Integer tasksCount = this.tasksCount;
        if (tasksCount == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(tasksCount.intValue());
        }
        Integer townhallsCount = this.townhallsCount;
        if (townhallsCount == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(townhallsCount.intValue());
        }
        Integer checklistsCount = this.checklistsCount;
        if (checklistsCount == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(checklistsCount.intValue());
        }
        Integer eventsCount = this.eventsCount;
        if (eventsCount == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(eventsCount.intValue());
        }
    }

    public static final class Creator implements Parcelable.Creator<SecondaryTabsModel> {
        @Override
        public final SecondaryTabsModel createFromParcel(Parcel parcel) {
            // Arguments evaluate left to right, so strings and flag/value pairs are consumed in
            // write order; a parcel holding "A", "7", 1, 4, "t", 0, 0, 0, 0 yields name "A", id
            // "7", count 4, type "t" and four null per-kind counts.
            return new SecondaryTabsModel(parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
        }

        @Override
        public final SecondaryTabsModel[] newArray(int i) {
            return new SecondaryTabsModel[i];
        }
    }

    // The four counts whose bit is set in mask default to 0
    /** A tab with no counts of its own (tasks, townhalls, checklists and events 0), as Kotlin callers build it. */
    public SecondaryTabsModel(String name, String id, Integer count, String type) {
        // 240 is 16 + 32 + 64 + 128, setting exactly the four count bits, so the nulls passed for
        // them are replaced; a mask without bit 16 would keep the null tasks value.
        this(name, id, count, type, null, null, null, null, 240, null);
    }

    public SecondaryTabsModel(String name, String id, Integer count, String type, Integer tasks, Integer townhalls, Integer checklists, Integer events, int mask, DefaultConstructorMarker marker) {
        // Only bits 16, 32, 64 and 128 are tested, so name, id, count and type always pass through
        // unchanged; a set bit yields Integer 0 instead of the argument, so mask 48 zeroes tasks
        // and townhalls and keeps checklists and events as passed.
        this(name, id, count, type, (mask & 16) != 0 ? Integer.valueOf(0) : tasks, (mask & 32) != 0 ? Integer.valueOf(0) : townhalls, (mask & 64) != 0 ? Integer.valueOf(0) : checklists, (mask & 128) != 0 ? Integer.valueOf(0) : events);
    }
}
