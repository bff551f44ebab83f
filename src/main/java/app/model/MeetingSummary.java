/*
 * Holds one section of meetings (labels, a count, flags, a position and a list of MeetingEntry
 * items) and carries it across a Parcel. The two parcel methods share a fixed layout that ends
 * with a typed list rebuilt through MeetingEntry.CREATOR. The fields active and nextIndex are not
 * part of that layout.
 */
package app.model;

import app.util.ExceptionLogger;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MeetingSummary implements Parcelable {

    String title;
    String subtitle;
    String location;
    int count;
    ArrayList items;
    int position = -1;
    /**
     * Not parceled, so a copy rebuilt from a Parcel always has it false.
     */
    boolean active;
    boolean pinned;
    boolean finished;

    /**
     * Field initializers run before readFromParcel. With a null parcel, position therefore stays
     * -1, and nextIndex stays -1 in every case because the parcel never carries it.
     */
    public MeetingSummary(Parcel parcel) {
        readFromParcel(parcel);
    }

    /** An empty section, filled through the setters (the dashboard loader builds them so). */
    public MeetingSummary() {
    }

    /** Index of the next page of a paged list (featured posts); -1 when there is none. */
    int nextIndex = -1;

    public int getNextIndex() {
        return nextIndex;
    }

    public void setNextIndex(int value) {
        nextIndex = value;
    }

    /** The posts of a featured-posts page: the same list as getItems(). */
    public ArrayList getPosts() {
        return items;
    }

    public void setItems(ArrayList items1) {
        items = items1;
    }

    public void setFinished(boolean value) {
        finished = value;
    }

    public void setTitle(String value) {
        title = value;
    }

    public void setSubtitle(String value) {
        subtitle = value;
    }

    public void setLocation(String value) {
        location = value;
    }

    public void setCount(int value) {
        count = value;
    }

    public int getPosition() {
        return position;
    }

    public ArrayList getItems() {
        return items;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isPinned() {
        return pinned;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Reads in the same order writeToParcel writes: three strings, count, finished and pinned as
     * ints, position, then the list.
     */
    public void readFromParcel(Parcel parcel) {
        try {
            if (parcel != null) {
                title = parcel.readString();
                subtitle = parcel.readString();
                location = parcel.readString();
                count = parcel.readInt();
                // Any nonzero int reads as true, which matches the 1 or 0 written for each flag.
                finished = parcel.readInt() != 0;
                pinned = parcel.readInt() != 0;
                position = parcel.readInt();
                // A fresh list replaces any earlier one, so reading twice never appends to old
                // items.
                items = new java.util.ArrayList<MeetingEntry>();
                parcel.readTypedList(items, MeetingEntry.CREATOR);
            }
        } catch (Exception e) {
            // If a read fails, the error is logged and the fields read so far keep their new
            // values.
            ExceptionLogger.logThrowable(e);
        }
    }

    public void setActive(boolean active1) {
        active = active1;
    }

    public void setPinned(boolean pinned1) {
        pinned = pinned1;
    }

    public void setPosition(int i) {
        position = i;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeString(location);
        parcel.writeInt(count);
        // true is written as 1 and false as 0; the byte cast widens back to an int.
        parcel.writeInt(finished ? (byte) 1 : 0);
        parcel.writeInt(pinned ? (byte) 1 : 0);
        parcel.writeInt(position);
        parcel.writeTypedList(items);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public MeetingSummary createFromParcel(Parcel in) {
            return new MeetingSummary(in);
        }

        public MeetingSummary[] newArray(int size) {
            return new MeetingSummary[size];
        }
    };
}
