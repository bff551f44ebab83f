/*
 * Groups nine optional counters for scheduled and flagged content, each a nullable Integer so a
 * key missing from the Gson input stays distinct from zero. The getters and setters use shorter
 * names than the fields and JSON keys, and only three counters can be changed after construction.
 * In the parcel every counter is written as a presence int followed by its value when present, in
 * declaration order, and the Creator reads the pairs back in that same order;
 * ScheduledEntitiesCountModel embeds this layout inline in its own parcel. Equality, hashing and
 * toString cover all nine fields.
 */
package com.zoho.zohopulse.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SchedulesCount implements Parcelable {
    public static final Parcelable.Creator<SchedulesCount> CREATOR = new Creator();
    @Expose
    @SerializedName("townhallsCount")
    private Integer townhallsCount;
    @Expose
    @SerializedName("tasksCount")
    private Integer tasksCount;
    @Expose
    @SerializedName("checklistsCount")
    private Integer checklistsCount;
    @Expose
    @SerializedName("eventsCount")
    private Integer eventsCount;
    /**
     * Taken as received; no code here derives it from the other counters.
     */
    @Expose
    @SerializedName("totalCount")
    private Integer totalCount;
    @Expose
    @SerializedName("scheduledPostCount")
    private Integer scheduledPostCount;
    @Expose
    @SerializedName("mustReadPostCount")
    private Integer mustReadPostCount;
    @Expose
    @SerializedName("allMustReadPostCount")
    private Integer allMustReadPostCount;
    @Expose
    @SerializedName("readLaterPostCount")
    private Integer readLaterPostCount;

    /**
     * Stores each argument as given; null stays null and is kept apart from 0 in equals, hashing
     * and the parcel.
     */
    public SchedulesCount(Integer townhallsCount, Integer tasksCount, Integer checklistsCount, Integer eventsCount, Integer totalCount, Integer scheduledPostCount, Integer mustReadPostCount, Integer allMustReadPostCount, Integer readLaterPostCount) {
        this.townhallsCount = townhallsCount;
        this.tasksCount = tasksCount;
        this.checklistsCount = checklistsCount;
        this.eventsCount = eventsCount;
        this.totalCount = totalCount;
        this.scheduledPostCount = scheduledPostCount;
        this.mustReadPostCount = mustReadPostCount;
        this.allMustReadPostCount = allMustReadPostCount;
        this.readLaterPostCount = readLaterPostCount;
    }

    /**
     * Getter names drop the Count suffix of the fields they return, so getTownhalls returns
     * townhallsCount.
     */
    public final Integer getTownhalls() {
        return this.townhallsCount;
    }

    /**
     * One of three setters; callers can update scheduled, must-read and read-later counts after
     * the object is built, while the other counters stay as constructed.
     */
    public final void setScheduledPosts(Integer scheduledPostCount) {
        this.scheduledPostCount = scheduledPostCount;
    }

    public final Integer getMustReadPosts() {
        return this.mustReadPostCount;
    }

    public final Integer getTasks() {
        return this.tasksCount;
    }

    public final Integer getChecklists() {
        return this.checklistsCount;
    }

    public final Integer getEvents() {
        return this.eventsCount;
    }

    public final Integer getTotal() {
        return this.totalCount;
    }

    public final Integer getReadLaterPosts() {
        return this.readLaterPostCount;
    }

    public final void setMustReadPosts(Integer mustReadPostCount) {
        this.mustReadPostCount = mustReadPostCount;
    }

    public final void setReadLaterPosts(Integer readLaterPostCount) {
        this.readLaterPostCount = readLaterPostCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SchedulesCount)) {
            return false;
        }
        SchedulesCount schedulesCount = (SchedulesCount) obj;
        // Integers compare by value through Intrinsics.areEqual, which also treats two nulls as
        // equal, so 5 and a separately boxed 5 match but null and 0 do not.
        if (!Intrinsics.areEqual(this.townhallsCount, schedulesCount.townhallsCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tasksCount, schedulesCount.tasksCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.checklistsCount, schedulesCount.checklistsCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventsCount, schedulesCount.eventsCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.totalCount, schedulesCount.totalCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scheduledPostCount, schedulesCount.scheduledPostCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mustReadPostCount, schedulesCount.mustReadPostCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.allMustReadPostCount, schedulesCount.allMustReadPostCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.readLaterPostCount, schedulesCount.readLaterPostCount)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer townhallsCount = this.townhallsCount;
        int i = 0;
        // 31-based chain in field order with null as 0; only readLaterPostCount set to 7 gives
        // exactly 7, since the last field is added without a further multiply, while only
        // tasksCount set to 2 gives 2 × 31⁷ wrapped to int range.
        int hashCode = (townhallsCount == null ? 0 : townhallsCount.hashCode()) * 31;
        Integer tasksCount = this.tasksCount;
        int hashCode2 = (hashCode + (tasksCount == null ? 0 : tasksCount.hashCode())) * 31;
        Integer checklistsCount = this.checklistsCount;
        int hashCode3 = (hashCode2 + (checklistsCount == null ? 0 : checklistsCount.hashCode())) * 31;
        Integer eventsCount = this.eventsCount;
        int hashCode4 = (hashCode3 + (eventsCount == null ? 0 : eventsCount.hashCode())) * 31;
        Integer totalCount = this.totalCount;
        int hashCode5 = (hashCode4 + (totalCount == null ? 0 : totalCount.hashCode())) * 31;
        Integer scheduledPostCount = this.scheduledPostCount;
        int hashCode6 = (hashCode5 + (scheduledPostCount == null ? 0 : scheduledPostCount.hashCode())) * 31;
        Integer mustReadPostCount = this.mustReadPostCount;
        int hashCode7 = (hashCode6 + (mustReadPostCount == null ? 0 : mustReadPostCount.hashCode())) * 31;
        Integer allMustReadPostCount = this.allMustReadPostCount;
        int hashCode8 = (hashCode7 + (allMustReadPostCount == null ? 0 : allMustReadPostCount.hashCode())) * 31;
        Integer readLaterPostCount = this.readLaterPostCount;
        if (readLaterPostCount != null) {
            i = readLaterPostCount.hashCode();
        }
        return hashCode8 + i;
    }

    @Override
    public String toString() {
        Integer townhallsCount = this.townhallsCount;
        Integer tasksCount = this.tasksCount;
        Integer checklistsCount = this.checklistsCount;
        Integer eventsCount = this.eventsCount;
        Integer totalCount = this.totalCount;
        Integer scheduledPostCount = this.scheduledPostCount;
        Integer mustReadPostCount = this.mustReadPostCount;
        Integer allMustReadPostCount = this.allMustReadPostCount;
        Integer readLaterPostCount = this.readLaterPostCount;
        return "SchedulesCount(townhallsCount=" + townhallsCount + ", tasksCount=" + tasksCount + ", checklistsCount=" + checklistsCount + ", eventsCount=" + eventsCount + ", totalCount=" + totalCount + ", scheduledPostCount=" + scheduledPostCount + ", mustReadPostCount=" + mustReadPostCount + ", allMustReadPostCount=" + allMustReadPostCount + ", readLaterPostCount=" + readLaterPostCount + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Integer townhallsCount = this.townhallsCount;
        // Null is written as a single 0 and a value as 1 then the number, so townhalls null and
        // tasks 5 start the parcel with 0, 1, 5.
        if (townhallsCount == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(townhallsCount.intValue());
        }
        Integer tasksCount = this.tasksCount;
        if (tasksCount == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(tasksCount.intValue());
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
        Integer totalCount = this.totalCount;
        if (totalCount == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(totalCount.intValue());
        }
        Integer scheduledPostCount = this.scheduledPostCount;
        if (scheduledPostCount == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(scheduledPostCount.intValue());
        }
        Integer mustReadPostCount = this.mustReadPostCount;
        if (mustReadPostCount == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(mustReadPostCount.intValue());
        }
        Integer allMustReadPostCount = this.allMustReadPostCount;
        if (allMustReadPostCount == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(allMustReadPostCount.intValue());
        }
        // The last pair; adding a counter means appending a pair here and a matching argument in
        // the Creator at the same position.
        Integer readLaterPostCount = this.readLaterPostCount;
        if (readLaterPostCount == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(readLaterPostCount.intValue());
        }
    }

    public static final class Creator implements Parcelable.Creator<SchedulesCount> {
        @Override
        public final SchedulesCount createFromParcel(Parcel parcel) {
            // Each readInt() == 0 test consumes a flag and, only when it is not 0, the following
            // readInt consumes the value; Java evaluates arguments left to right, so the nine
            // pairs map onto the constructor parameters in declaration order. For a parcel
            // starting 0, 1, 5 the first argument is null and the second is 5.
            return new SchedulesCount(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
        }

        @Override
        public final SchedulesCount[] newArray(int i) {
            return new SchedulesCount[i];
        }
    }
}
