/*
 * Carries one file or comment entry between Android components as a Parcelable. writeToParcel and
 * readFromParcel move the same seventeen values in the same order, with four booleans stored as
 * ints. The CREATOR rebuilds an item through the only constructor, which reads from a Parcel. The
 * flags favorite, canComment and selected are never written, so they come back false after a round
 * trip.
 */
package app.files.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.model2.ItemState;

public class FileItem implements Parcelable {

    /**
     * String fields start as empty strings, so an item built from a null Parcel returns "" from
     * its getters rather than null.
     */
    String fileId = "";
    String parentId = "";
    String name = "";
    String date = "";
    String commentId = "";
    String type = "";
    String previewUrl = "";
    String extension = "";
    boolean canFavorite;
    String formattedTime = "";
    boolean canEdit;
    boolean canDelete;
    /**
     * canComment, favorite and selected are not parceled, so they must be set again after an item
     * is recreated from a Parcel.
     */
    boolean canComment;
    boolean favorite;
    String content = "";
    String userName = "";
    boolean hasCustomImg;
    boolean selected;
    /**
     * Unlike the other strings, message starts as null, and getMessage returns null until a value
     * is set or read.
     */
    String message;
    String downloadUrl = "";

    /**
     * Android finds this field by name to rebuild items; newArray only allocates the array and
     * leaves every slot null.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public FileItem createFromParcel(Parcel in) {
            return new FileItem(in);
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };

    /**
     * Field initializers run before this body, so any value not read from the Parcel keeps its
     * default.
     */
    public FileItem(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getCanComment() {
        return this.canComment;
    }

    public boolean getFavorite() {
        return this.favorite;
    }

    public boolean getCanEdit() {
        return this.canEdit;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Must read in exactly the order that writeToParcel writes; swapping two reads moves every
     * later value into the wrong field.
     */
    public void readFromParcel(Parcel in) {

        // A null Parcel leaves all fields at their defaults.
        if (in != null) {
            try {
                this.date = in.readString();
                this.commentId = in.readString();
                this.name = in.readString();
                // Any nonzero int becomes true, matching the 1 or 0 that writeToParcel stores.
                this.canFavorite = (in.readInt() != 0);
                this.formattedTime = in.readString();
                this.type = in.readString();
                this.previewUrl = in.readString();
                this.extension = in.readString();
                this.downloadUrl = in.readString();
                this.message = in.readString();
                this.canEdit = (in.readInt() != 0);
                this.canDelete = (in.readInt() != 0);
                this.content = in.readString();
                this.userName = in.readString();

                // fileId, parentId and hasCustomImg come last in both methods, after userName.
                this.fileId = in.readString();
                this.parentId = in.readString();
                this.hasCustomImg = (in.readInt() != 0);
            } catch (Exception e) {

            }
        }
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCanComment(boolean comment) {
        this.canComment = comment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFormattedTime(String formattedTime) {
        this.formattedTime = formattedTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setCanFavorite(boolean canFavorite) {
        this.canFavorite = canFavorite;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setHasCustomImg(boolean hasCustomImg) {
        this.hasCustomImg = hasCustomImg;
    }

    public void setFileId(String fId) {
        this.fileId = fId;
    }

    public void setParentId(String pId) {
        this.parentId = pId;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getFormattedTime() {
        return this.formattedTime;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getType() {
        return this.type;
    }

    public boolean getCanFavorite() {
        return this.canFavorite;
    }

    public String getFileId() {
        return this.fileId;
    }

    public String getDate() {
        return this.date;
    }

    public String getCommentId() {
        return this.commentId;
    }

    public String getExtension() {
        return this.extension;
    }

    public String getPreviewUrl() {
        return this.previewUrl;
    }

    public boolean getSelected() {
        return this.selected;
    }

    /**
     * readFromParcel relies on this write order; a new field has to be added at the same position
     * in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeString(this.commentId);
        dest.writeString(this.name);
        // The byte cast is widened back to int, so the parcel gets 1 or 0.
        dest.writeInt((byte) (this.canFavorite ? 1 : 0));
        dest.writeString(this.formattedTime);
        dest.writeString(this.type);
        dest.writeString(this.previewUrl);
        dest.writeString(this.extension);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.message);
        dest.writeInt((byte) (this.canEdit ? 1 : 0));
        dest.writeInt((byte) (this.canDelete ? 1 : 0));
        dest.writeString(this.content);
        dest.writeString(this.userName);

        dest.writeString(this.fileId);
        dest.writeString(this.parentId);
        dest.writeInt((byte) (this.hasCustomImg ? 1 : 0));
    }
}
