/*
 * Holds one meeting's strings and counters behind plain getters and setters and carries them
 * across a Parcel. writeToParcel and readFromParcel share a fixed layout of nine strings followed
 * by five ints. CREATOR rebuilds instances through the Parcel constructor, and MeetingSummary uses
 * it when it reads its list of entries.
 */
package app.model;

import app.util.ExceptionLogger;

import android.os.Parcel;
import android.os.Parcelable;

public class MeetingEntry implements Parcelable {
    /**
     * Neither parcel method writes or reads startTime, so a copy rebuilt from a Parcel has it
     * null.
     */
    String startTime;
    String meetingKey;
    String topic;
    String organizer;
    String endTime;
    String recordingUrl;
    String status;
    String joinUrl;
    String notes;
    String hostName;
    int durationMinutes;
    int attendeeCount;
    int maxAttendees;
    int pageIndex;
    int resultCount;

    /**
     * This is the only constructor. Passing null leaves every field at its default (null or 0)
     * because readFromParcel skips a null parcel.
     */
    public MeetingEntry(Parcel parcel) {
        readFromParcel(parcel);
    }

    public int getMaxAttendees() {
        return maxAttendees;
    }

    /**
     * The reads must follow writeToParcel exactly. Swapping two reads of the same type moves
     * values between fields silently, with no error.
     */
    public void readFromParcel(Parcel parcel) {
        try {
            if (parcel != null) {
                meetingKey = parcel.readString();
                topic = parcel.readString();
                organizer = parcel.readString();
                endTime = parcel.readString();
                recordingUrl = parcel.readString();
                status = parcel.readString();
                joinUrl = parcel.readString();
                notes = parcel.readString();
                hostName = parcel.readString();
                durationMinutes = parcel.readInt();
                attendeeCount = parcel.readInt();
                maxAttendees = parcel.readInt();
                pageIndex = parcel.readInt();
                resultCount = parcel.readInt();
            }
        } catch (Exception e) {
            // If a read fails, the error is logged, the fields read before it keep their new
            // values, and the rest stay as they were.
            ExceptionLogger.logThrowable(e);
        }
    }

    public void setAttendeeCount(int value) {
        attendeeCount = value;
    }

    public void setJoinUrl(String url) {
        joinUrl = url;
    }

    public void setHostName(String value) {
        hostName = value;
    }

    public void setResultCount(int count) {
        resultCount = count;
    }

    public void setMeetingKey(String key) {
        meetingKey = key;
    }

    public void setTopic(String value) {
        topic = value;
    }

    public void setPageIndex(int value) {
        pageIndex = value;
    }

    public void setStartTime(String value) {
        startTime = value;
    }

    public void setDurationMinutes(int value) {
        durationMinutes = value;
    }

    public void setRecordingUrl(String value) {
        recordingUrl = value;
    }

    public void setStatus(String value) {
        status = value;
    }

    public void setEndTime(String value) {
        endTime = value;
    }

    public void setNotes(String value) {
        notes = value;
    }

    public void setOrganizer(String value) {
        organizer = value;
    }

    public void setMaxAttendees(int value) {
        maxAttendees = value;
    }

    public int getAttendeeCount() {
        return attendeeCount;
    }

    public String getHostName() {
        return hostName;
    }

    public int getResultCount() {
        return resultCount;
    }

    public String getMeetingKey() {
        return meetingKey;
    }

    @Override
    public int describeContents() {
        // 0 tells Parcelable that the written data carries no file descriptors.
        return 0;
    }

    public String getTopic() {
        return topic;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getNotes() {
        return notes;
    }

    public String getOrganizer() {
        return organizer;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes nine strings, then durationMinutes, attendeeCount, maxAttendees, pageIndex and
        // resultCount as ints. Any change here needs the same change in readFromParcel.
        parcel.writeString(meetingKey);
        parcel.writeString(topic);
        parcel.writeString(organizer);
        parcel.writeString(endTime);
        parcel.writeString(recordingUrl);
        parcel.writeString(status);
        parcel.writeString(joinUrl);
        parcel.writeString(notes);
        parcel.writeString(hostName);
        parcel.writeInt(durationMinutes);
        parcel.writeInt(attendeeCount);
        parcel.writeInt(maxAttendees);
        parcel.writeInt(pageIndex);
        parcel.writeInt(resultCount);
    }

    /**
     * createFromParcel defers to the Parcel constructor, so it has the same null and error
     * handling. MeetingSummary passes this Creator when it reads its typed list.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public MeetingEntry createFromParcel(Parcel in) {
            return new MeetingEntry(in);
        }

        // Returns an array of the requested length with every slot null.
        public MeetingEntry[] newArray(int size) {
            return new MeetingEntry[size];
        }
    };
}
