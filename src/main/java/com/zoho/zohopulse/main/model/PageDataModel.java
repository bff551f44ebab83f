/*
 * Holds the data of one page as JSON objects and arrays, a few strings and a ready flag, all set
 * and read through plain accessors. Only seven JSON fields cross a Parcel: metadata, comments,
 * groups, photos, members, settings and profile, each sent as its JSON text and parsed back in the
 * same order. The other fields, including tags, likes, attendees, taskCounts, summary, headline
 * and ready, are left out, so a rebuilt copy has them null or false, and title and subtitle back
 * at their empty-string start values.
 */
package com.zoho.zohopulse.main.model;

import app.util.ExceptionLogger;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageDataModel implements Parcelable {
    private JSONObject metadata;
    /**
     * comments, tags, likes, groups, members, attendees and photos are package-visible, so classes
     * in this package can reach them without the accessors.
     */
    JSONArray comments;
    private JSONObject settings;
    JSONArray tags;
    private boolean ready;
    /**
     * Starts empty, so getTitle returns "" rather than null until setTitle stores something else;
     * subtitle starts out the same way.
     */
    private String title = "";
    private String headline;
    private JSONObject profile;
    private String subtitle = "";

    public JSONObject getSettings() {
        return settings;
    }

    /** Per-section (or per-priority/status/assignee) task counts of a board (boardTasksCount). */
    private JSONArray taskCounts;

    public String getTitle() {
        return title;
    }

    public JSONArray getTaskCounts() {
        return taskCounts;
    }

    public void setTaskCounts(JSONArray taskCounts) {
        this.taskCounts = taskCounts;
    }

    public JSONArray getLikes() {
        return likes;
    }

    JSONArray likes;

    public String getHeadline() {
        return headline;
    }

    public JSONArray getTags() {
        return tags;
    }

    public boolean isReady() {
        return ready;
    }

    public void setProfile(JSONObject profile) {
        this.profile = profile;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setGroups(JSONArray groups) {
        this.groups = groups;
    }

    public void setMembers(JSONArray members) {
        this.members = members;
    }

    public void setAttendees(JSONArray attendees) {
        this.attendees = attendees;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    private String summary;

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setMetadata(JSONObject metadata) {
        this.metadata = metadata;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPhotos(JSONArray photos) {
        this.photos = photos;
    }

    public void setComments(JSONArray comments) {
        this.comments = comments;
    }

    public void setSettings(JSONObject settings) {
        this.settings = settings;
    }

    public void setLikes(JSONArray likes) {
        this.likes = likes;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setTags(JSONArray tags) {
        this.tags = tags;
    }

    public JSONObject getProfile() {
        return profile;
    }

    public JSONArray getGroups() {
        return groups;
    }

    public JSONArray getMembers() {
        return members;
    }

    public JSONArray getAttendees() {
        return attendees;
    }

    public String getSummary() {
        return summary;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public JSONObject getMetadata() {
        return metadata;
    }

    public JSONArray getPhotos() {
        return photos;
    }

    public JSONArray getComments() {
        return comments;
    }

    JSONArray groups;
    JSONArray members;
    JSONArray attendees;
    JSONArray photos;

    /**
     * Reads the strings in writeToParcel's order; a null string leaves its field null, and any
     * other text is parsed with the org.json constructors. Field initializers still run first, so
     * title and subtitle start as "".
     */
    public PageDataModel(Parcel in) {
        try {
            String s = in.readString();
            setMetadata(s == null ? null : new JSONObject(s));
            s = in.readString();
            setComments(s == null ? null : new JSONArray(s));
            s = in.readString();
            setGroups(s == null ? null : new JSONArray(s));
            s = in.readString();
            setPhotos(s == null ? null : new JSONArray(s));
            s = in.readString();
            setMembers(s == null ? null : new JSONArray(s));
            s = in.readString();
            setSettings(s == null ? null : new JSONObject(s));
            s = in.readString();
            setProfile(s == null ? null : new JSONObject(s));
        } catch (Exception e) {
            // If one string fails to parse, the exception is logged, and that field and every
            // later one keep their defaults, because the remaining setters are skipped.
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Android reads this static field to rebuild a PageDataModel through the Parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public PageDataModel createFromParcel(Parcel in) {
            return new PageDataModel(in);
        }

        @Override
        public PageDataModel[] newArray(int size) {
            return new PageDataModel[size];
        }
    };

    /**
     * Fields start at their defaults, with title and subtitle as empty strings.
     */
    public PageDataModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field that is null is written as a null string, so all seven strings are always
        // written and the reader stays aligned.
        try {
            // The order must match the Parcel constructor: metadata, comments, groups, photos,
            // members, settings, profile.
            dest.writeString(getMetadata() == null ? null : getMetadata().toString());
            dest.writeString(getComments() == null ? null : getComments().toString());
            dest.writeString(getGroups() == null ? null : getGroups().toString());
            dest.writeString(getPhotos() == null ? null : getPhotos().toString());
            dest.writeString(getMembers() == null ? null : getMembers().toString());
            dest.writeString(getSettings() == null ? null : getSettings().toString());
            dest.writeString(getProfile() == null ? null : getProfile().toString());
        } catch (Exception e) {
            // A failure here is only logged, so the caller gets no exception.
            ExceptionLogger.logThrowable(e);
        }

    }
}
