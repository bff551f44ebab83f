/*
 * Holds the text fields, flags and custom-field map of one item, and moves them across an Android
 * Parcel. writeToParcel and readFromParcel must keep the same field sequence, because a Parcel
 * carries no field names. CREATOR builds copies through the Parcel constructor, which does nothing
 * but run readFromParcel. Some accessors read fields under other meanings: getExtension and
 * getFileType use boardName and path, and getLocalPath uses title. If a read fails partway, it is
 * logged, and every later field keeps its initial value.
 */
package app.model2;

import app.util.ExceptionLogger;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class ItemState implements Parcelable {

    /**
     * Each string starts empty, but after readFromParcel it holds exactly what was written, so a
     * null written by the sender comes back as null.
     */
    String title = "", name = "", status = "", owner = "", description = "",
            summary = "", label = "", details = "", color = "", boardId = "", boardName = "", path = "", tag = "", ownerId = "",
            projectName = "", parentId = "", createdTime = "";
    /**
     * url and iconUrl are neither written to nor read from the parcel, so an instance built from a
     * parcel keeps them empty.
     */
    String url = "", iconUrl = "";
    /**
     * This raw HashMap travels through Java serialization in the sixth parcel slot, and stays null
     * until readFromParcel or setCustomFields assigns it.
     */
    HashMap customFields = null;
    /**
     * The flags default to false and travel as ints, 1 for true and 0 for false.
     */
    boolean visible, selected, archived, completed, starred, shared, locked;

    /**
     * This is the only constructor, and every field comes from the parcel. A null parcel leaves
     * all fields at their initial values.
     */
    public ItemState(Parcel in) {
        readFromParcel(in);
    }

    public String getPath() {
        return path;
    }

    public String getOwner() {
        return owner;
    }

    public HashMap getCustomFields() {
        return customFields;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLabel() {
        return label;
    }

    public String getSummary() {
        return summary;
    }

    public boolean getVisible() {
        return visible;
    }

    public boolean getCompleted() {
        return completed;
    }

    public boolean getArchived() {
        return archived;
    }

    public boolean getStarred() {
        return starred;
    }

    public boolean getLocked() {
        return locked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    //Read the object from Parcel
    public void readFromParcel(Parcel source) {
        // Algorithm of reading -
        // This algorithm will read the data from the parcelable object.
        // While reading the data,make sure that you follow the cascading order.
        // The same order should be followed while writing.
        try {
            if (source != null) {
                title = source.readString();
                name = source.readString();
                status = source.readString();
                owner = source.readString();
                description = source.readString();
                // A value that is not a HashMap throws ClassCastException here. The catch below
                // logs it, and every field from summary onward keeps its initial value.
                customFields = (HashMap) source.readSerializable();
                summary = source.readString();
                label = source.readString();
                details = source.readString();
                // Any nonzero int reads as true, though writeToParcel emits only 1 or 0.
                visible = source.readInt() != 0;
                selected = source.readInt() != 0;
                archived = source.readInt() != 0;
                completed = source.readInt() != 0;
                starred = source.readInt() != 0;
                shared = source.readInt() != 0;
                locked = source.readInt() != 0;
                color = source.readString();
                boardId = source.readString();
                boardName = source.readString();
                path = source.readString();
                tag = source.readString();
                ownerId = source.readString();
                projectName = source.readString();
                parentId = source.readString();
                createdTime = source.readString();
            }
        } catch (Exception e) {
            // The exception is not rethrown, so the caller still gets an object that may be only
            // partly filled.
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The layout is five strings (title to description), the serializable map, three strings
     * (summary to details), seven flag ints, then nine strings (color to createdTime). A new field
     * must be inserted at the same point here and in readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Algorithm of writing -
        // This algorithm will write the data in the parcelable object.
        // While writing the data,make sure that you follow the cascading order.
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(status);
        dest.writeString(owner);
        dest.writeString(description);
        dest.writeSerializable(customFields);
        dest.writeString(summary);
        dest.writeString(label);
        dest.writeString(details);
        // The byte cast leaves 1 or 0 unchanged, and writeInt widens it back to an int.
        dest.writeInt((byte) (visible ? 1 : 0));
        dest.writeInt((byte) (selected ? 1 : 0));
        dest.writeInt((byte) (archived ? 1 : 0));
        dest.writeInt((byte) (completed ? 1 : 0));
        dest.writeInt((byte) (starred ? 1 : 0));
        dest.writeInt((byte) (shared ? 1 : 0));
        dest.writeInt((byte) (locked ? 1 : 0));
        dest.writeString(color);
        dest.writeString(boardId);
        dest.writeString(boardName);
        dest.writeString(path);
        dest.writeString(tag);
        dest.writeString(ownerId);
        dest.writeString(projectName);
        dest.writeString(parentId);
        dest.writeString(createdTime);
    }

    /**
     * Android looks up this static field to rebuild instances. createFromParcel reads through the
     * Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public ItemState createFromParcel(Parcel in) {
            return new ItemState(in);
        }

        @Override
        public ItemState[] newArray(int size) {
            return new ItemState[size];
        }
    };

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /** The file's extension, as the attachment list stores it in boardName. */
    public String getExtension() {
        return boardName;
    }

    /** The file's type: its extension, else the content type kept in path. */
    public String getFileType() {
        // For example, boardName "pdf" gives "pdf". A null or empty boardName falls back to path,
        // so path "x" gives "x".
        return boardName != null && !boardName.isEmpty() ? boardName : path;
    }

    /** The file's own path, kept in title. */
    public String getLocalPath() {
        return title;
    }

    /**
     * boardName also feeds getExtension and getFileType, so setting it changes what they return.
     */
    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public String getParentId() {
        return parentId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getTag() {
        return tag;
    }

    /**
     * title is also what getLocalPath returns.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The argument is stored in path, which getPath returns and which getFileType uses when
     * boardName is empty.
     */
    public void setPath(String permaLink) {
        this.path = permaLink;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setCustomFields(HashMap customFields) {
        this.customFields = customFields;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getBoardId() {
        return boardId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
