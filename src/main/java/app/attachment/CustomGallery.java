/*
 * Models one attachment item (a file reference with its upload progress, server ids and display
 * details) as 28 nullable instance fields that Gson maps to and from JSON under the keys given in
 * @SerializedName. Plain getters and setters expose most fields, and a second set of accessors
 * reads the same fields under other names, some turning a null flag into false. equals, hashCode
 * and toString cover all 28 fields, so two items are equal only when every field matches.
 * writeToParcel and Creator.createFromParcel carry an item through an Android Parcel and must
 * write and read fields in one shared order. There are three constructors: one taking every value,
 * one filling defaults by bit mask, and a no-argument one that uses all defaults.
 */
package app.attachment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

/**
 * Instance fields are all boxed or reference types, so any of them can be null. The plain getters
 * pass null straight through, while isFromProfileField, isFromLocal, isUploadFailed and isAudio
 * read null as false.
 */
public final class CustomGallery implements Parcelable {
    /**
     * The JSON key differs from the Java name: Gson reads and writes this field as isContentUri.
     * Every field whose key starts with is follows the same pattern, dropping that prefix in Java.
     * No getter reads contentUri; only setContentUri and the constructors set it.
     */
    @Expose
    @SerializedName("isContentUri")
    private Boolean contentUri;

    @Expose
    @SerializedName("isAddedNew")
    private Boolean addedNew;

    /**
     * getFromProfileField returns this as a Boolean that may be null, while isFromProfileField
     * returns a primitive with null counting as false.
     */
    @Expose
    @SerializedName("isFromProfileField")
    private Boolean fromProfileField;

    /**
     * The two default-filling constructors set this to an empty string, not null.
     */
    @Expose
    @SerializedName("uri")
    private String uri;

    public final String getUri() {
        return this.uri;
    }

    public final Boolean getAddedNew() {
        return this.addedNew;
    }

    public final Boolean getFromProfileField() {
        return this.fromProfileField;
    }

    /**
     * The default constructors leave errorMsg null, unlike most text fields here, which default to
     * an empty string.
     */
    @Expose
    @SerializedName("errorMsg")
    private String errorMsg;

    /**
     * Read back through both getSdcardPath and getFilePath. Like errorMsg, its default is null.
     */
    @Expose
    @SerializedName("sdcardPath")
    private String sdcardPath;

    /**
     * isSelected returns it. Like the other flags, it defaults to FALSE and is parceled as a
     * presence int plus 0 or 1.
     */
    @Expose
    @SerializedName("isSelected")
    private Boolean selected;

    /**
     * Boxed so that null can be told apart from zero. The parcel writes a presence flag before the
     * number, and the defaults set it to 0.
     */
    @Expose
    @SerializedName("progress")
    private Integer progress;

    @Expose
    @SerializedName("uploadId")
    private String uploadId;

    public final String getUploadId() {
        return this.uploadId;
    }

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("name")
    private String name;

    public final String getName() {
        return this.name;
    }

    @Expose
    @SerializedName("downloadUrl")
    private String downloadUrl;

    /**
     * Stored as text, not a number, and returned unchanged by both getSize and getFileSize.
     */
    @Expose
    @SerializedName("size")
    private String size;

    @Expose
    @SerializedName("contentType")
    private String contentType;

    /**
     * isUploadFailed and setUploadFailed also use this as the failure flag, so a retry value of
     * TRUE makes isUploadFailed return true.
     */
    @Expose
    @SerializedName("isRetry")
    private Boolean retry;

    @Expose
    @SerializedName("isUpdate")
    private Boolean update;

    /** Kotlin-style accessors (isLocal, isFromDrive, isSelected, isUpdate) for Kotlin callers. */
    public final Boolean isLocal() {
        return this.local;
    }

    /**
     * Returns the same field as getFromDrive. isLocal, isSelected and isUpdate likewise return
     * their fields as stored, null included.
     */
    public final Boolean isFromDrive() {
        return this.fromDrive;
    }

    public final Boolean isSelected() {
        return this.selected;
    }

    public final Boolean isUpdate() {
        return this.update;
    }

    /**
     * Same value as isLocal and, with null read as false, the same as isFromLocal.
     */
    public final Boolean getLocal() {
        return this.local;
    }

    /**
     * Shared by isLocal, getLocal, isFromLocal, setLocal and setFromLocal. It also feeds
     * isClickDisabled, so changing it can turn click blocking on or off.
     */
    @Expose
    @SerializedName("isLocal")
    private Boolean local;

    public final Boolean getFromDrive() {
        return this.fromDrive;
    }

    @Expose
    @SerializedName("isFromDrive")
    private Boolean fromDrive;

    public final Boolean getCanDelete() {
        return this.canDelete;
    }

    /**
     * The only Boolean whose default is TRUE rather than FALSE, so a default-built item counts as
     * deletable through getCanDelete and isDeletable.
     */
    @Expose
    @SerializedName("isCanDelete")
    private Boolean canDelete;

    public final String getServiceType() {
        return this.serviceType;
    }

    /**
     * Returned both by getServiceType and by getSource.
     */
    @Expose
    @SerializedName("serviceType")
    private String serviceType;

    public final String getTpUrl() {
        return this.tpUrl;
    }

    /**
     * Returned both by getTpUrl and by getWebUrl.
     */
    @Expose
    @SerializedName("tpUrl")
    private String tpUrl;

    public final String getTempFileId() {
        return this.tempFileId;
    }

    /**
     * Returned both by getTempFileId and by getTempId.
     */
    @Expose
    @SerializedName("tempFileId")
    private String tempFileId;

    public final String getFileId() {
        return this.fileId;
    }

    @Expose
    @SerializedName("fileId")
    private String fileId;

    public final Boolean getProgressCompleted() {
        return this.progressCompleted;
    }

    /**
     * isUploadCompleted and setUploadCompleted treat this as upload completion, and
     * isClickDisabled blocks clicks on local items until it is TRUE.
     */
    @Expose
    @SerializedName("isProgressCompleted")
    private Boolean progressCompleted;

    public final Boolean getAudioFile() {
        return this.audioFile;
    }

    /**
     * isAudio reads it with null as false. The parcel reader rebuilds it through a separate local
     * flag, but the result is the same as for the other flags.
     */
    @Expose
    @SerializedName("isAudioFile")
    private Boolean audioFile;

    @Expose
    @SerializedName("responseUrl")
    private String responseUrl;

    /**
     * The default constructors set this to the text new_image instead of an empty string.
     */
    @Expose
    @SerializedName("imageNewOrEdit")
    private String imageNewOrEdit;

    /**
     * A map of string keys to string values, null by default. The parcel writes it as a presence
     * flag, the entry count, then one key and value pair per entry.
     */
    @Expose
    @SerializedName("clientMap")
    private HashMap<String, String> clientMap;

    public final Boolean getRetry() {
        return this.retry;
    }

    /**
     * Returns the stored map itself, typed as a raw HashMap, so changes made through it change
     * this item and its hash. getCustomFields returns the same map.
     */
    public final HashMap getClientMap() {
        return this.clientMap;
    }

    public final void setAddedNew(Boolean value) {
        this.addedNew = value;
    }

    public final void setAudioFile(Boolean value) {
        this.audioFile = value;
    }

    public final void setCanDelete(Boolean value) {
        this.canDelete = value;
    }

    public final void setContentType(String value) {
        this.contentType = value;
    }

    public final void setContentUri(Boolean value) {
        this.contentUri = value;
    }

    public final void setDownloadUrl(String value) {
        this.downloadUrl = value;
    }

    public final void setErrorMsg(String value) {
        this.errorMsg = value;
    }

    public final void setFileId(String value) {
        this.fileId = value;
    }

    public final void setFromDrive(Boolean value) {
        this.fromDrive = value;
    }

    public final void setFromProfileField(Boolean value) {
        this.fromProfileField = value;
    }

    public final void setLocal(Boolean value) {
        this.local = value;
    }

    public final void setName(String value) {
        this.name = value;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final void setProgress(Integer value) {
        this.progress = value;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final void setProgressCompleted(Boolean value) {
        this.progressCompleted = value;
    }

    public final void setRetry(Boolean value) {
        this.retry = value;
    }

    public final void setSdcardPath(String value) {
        this.sdcardPath = value;
    }

    public final void setServiceType(String value) {
        this.serviceType = value;
    }

    public final Integer getProgress() {
        return this.progress;
    }

    public final void setSize(String value) {
        this.size = value;
    }

    public final String getSdcardPath() {
        return this.sdcardPath;
    }

    public final void setStatus(String value) {
        this.status = value;
    }

    public final void setTempFileId(String value) {
        this.tempFileId = value;
    }

    public final void setTpUrl(String value) {
        this.tpUrl = value;
    }

    public final void setUpdate(Boolean value) {
        this.update = value;
    }

    public final void setSelected(Boolean value) {
        this.selected = value;
    }

    public final void setUploadId(String value) {
        this.uploadId = value;
    }

    public final void setUri(String value) {
        this.uri = value;
    }

    // The names the attachment list (app.attachments.AttachmentAdapter) reads the item by.
    public final String getFilePath() { return sdcardPath; }
    /**
     * getFilePath, getFileName, getFileSize and the accessors below are alternate names over
     * existing fields: sdcardPath, name and size here, then serviceType, tpUrl, tempFileId,
     * clientMap and canDelete. Each is returned as stored, null included.
     */
    public final String getFileName() { return name; }
    public final String getFileSize() { return size; }
    /** Where a picked file comes from (FILES_TAB, ZOHO_WORKDRIVE, ...): the service type. */
    public final String getSource() { return serviceType; }
    /** The web address of a file picked from a service. */
    public final String getWebUrl() { return tpUrl; }
    public final String getTempId() { return tempFileId; }
    public final HashMap getCustomFields() { return clientMap; }
    public final Boolean isDeletable() { return canDelete; }
    /**
     * Unlike getFromProfileField, which can return null, this returns a primitive; null and FALSE
     * both give false.
     */
    public final boolean isFromProfileField() { return Boolean.TRUE.equals(fromProfileField); }
    public final boolean isFromLocal() { return Boolean.TRUE.equals(local); }
    /**
     * Writes the same field that isLocal, getLocal and isFromLocal read. The primitive argument is
     * boxed on assignment, so this setter cannot store null.
     */
    public final void setFromLocal(boolean value) { this.local = value; }
    /**
     * Returns the Boolean as stored, so it can be null, unlike isUploadFailed, which returns false
     * for null.
     */
    public final Boolean isUploadCompleted() { return progressCompleted; }
    /**
     * For a local item, writing true here makes isClickDisabled return false. With local TRUE and
     * this field null or FALSE, isClickDisabled returns true.
     */
    public final void setUploadCompleted(boolean value) { this.progressCompleted = value; }
    public final boolean isUploadFailed() { return Boolean.TRUE.equals(retry); }
    /**
     * Sets retry, the same field that isUploadFailed, getRetry and setRetry use.
     */
    public final void setUploadFailed(boolean value) { this.retry = value; }
    /**
     * Returns false when audioFile is null or FALSE, and true only for TRUE.
     */
    public final boolean isAudio() { return Boolean.TRUE.equals(audioFile); }
    /** A local file that is still uploading cannot be opened yet. */
    public final boolean isClickDisabled() { return isFromLocal() && !Boolean.TRUE.equals(progressCompleted); }

    public final String getSize() {
        return this.size;
    }

    /**
     * Compares all 28 fields with Kotlin's null-safe Intrinsics.areEqual, so two nulls match and a
     * null never matches a value. The first difference returns false without checking the rest.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // This also rejects null, since instanceof is false for a null reference.
        if (!(other instanceof CustomGallery)) return false;
        CustomGallery customGallery = (CustomGallery) other;
        if (!Intrinsics.areEqual(this.contentUri, customGallery.contentUri)) return false;
        if (!Intrinsics.areEqual(this.addedNew, customGallery.addedNew)) return false;
        if (!Intrinsics.areEqual(this.fromProfileField, customGallery.fromProfileField)) return false;
        if (!Intrinsics.areEqual(this.uri, customGallery.uri)) return false;
        if (!Intrinsics.areEqual(this.errorMsg, customGallery.errorMsg)) return false;
        if (!Intrinsics.areEqual(this.sdcardPath, customGallery.sdcardPath)) return false;
        if (!Intrinsics.areEqual(this.selected, customGallery.selected)) return false;
        if (!Intrinsics.areEqual(this.progress, customGallery.progress)) return false;
        if (!Intrinsics.areEqual(this.uploadId, customGallery.uploadId)) return false;
        if (!Intrinsics.areEqual(this.status, customGallery.status)) return false;
        if (!Intrinsics.areEqual(this.name, customGallery.name)) return false;
        if (!Intrinsics.areEqual(this.downloadUrl, customGallery.downloadUrl)) return false;
        if (!Intrinsics.areEqual(this.size, customGallery.size)) return false;
        if (!Intrinsics.areEqual(this.contentType, customGallery.contentType)) return false;
        if (!Intrinsics.areEqual(this.retry, customGallery.retry)) return false;
        if (!Intrinsics.areEqual(this.update, customGallery.update)) return false;
        if (!Intrinsics.areEqual(this.local, customGallery.local)) return false;
        if (!Intrinsics.areEqual(this.fromDrive, customGallery.fromDrive)) return false;
        if (!Intrinsics.areEqual(this.canDelete, customGallery.canDelete)) return false;
        if (!Intrinsics.areEqual(this.serviceType, customGallery.serviceType)) return false;
        if (!Intrinsics.areEqual(this.tpUrl, customGallery.tpUrl)) return false;
        if (!Intrinsics.areEqual(this.tempFileId, customGallery.tempFileId)) return false;
        if (!Intrinsics.areEqual(this.fileId, customGallery.fileId)) return false;
        if (!Intrinsics.areEqual(this.progressCompleted, customGallery.progressCompleted)) return false;
        if (!Intrinsics.areEqual(this.audioFile, customGallery.audioFile)) return false;
        if (!Intrinsics.areEqual(this.responseUrl, customGallery.responseUrl)) return false;
        if (!Intrinsics.areEqual(this.imageNewOrEdit, customGallery.imageNewOrEdit)) return false;
        // The map is compared by HashMap equality, entry by entry, not by reference.
        if (!Intrinsics.areEqual(this.clientMap, customGallery.clientMap)) return false;
        return true;
    }

    /**
     * Folds the fields in the same order equals checks them, multiplying the running total by 31
     * after each one, with null counting as 0, so equal items hash alike. For example, contentUri
     * TRUE contributes 1231 * 31 = 38161 at the start. Because setters change hashed fields, an
     * item's hash changes whenever any field is set.
     */
    @Override
    public int hashCode() {
        Boolean contentUri = this.contentUri;
        int result = (contentUri == null ? 0 : contentUri.hashCode()) * 31;
        Boolean addedNew = this.addedNew;
        result = (result + (addedNew == null ? 0 : addedNew.hashCode())) * 31;
        Boolean fromProfileField = this.fromProfileField;
        result = (result + (fromProfileField == null ? 0 : fromProfileField.hashCode())) * 31;
        String uri = this.uri;
        result = (result + (uri == null ? 0 : uri.hashCode())) * 31;
        String errorMsg = this.errorMsg;
        result = (result + (errorMsg == null ? 0 : errorMsg.hashCode())) * 31;
        String sdcardPath = this.sdcardPath;
        result = (result + (sdcardPath == null ? 0 : sdcardPath.hashCode())) * 31;
        Boolean selected = this.selected;
        result = (result + (selected == null ? 0 : selected.hashCode())) * 31;
        Integer progress = this.progress;
        result = (result + (progress == null ? 0 : progress.hashCode())) * 31;
        String uploadId = this.uploadId;
        result = (result + (uploadId == null ? 0 : uploadId.hashCode())) * 31;
        String status = this.status;
        result = (result + (status == null ? 0 : status.hashCode())) * 31;
        String name = this.name;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        String downloadUrl = this.downloadUrl;
        result = (result + (downloadUrl == null ? 0 : downloadUrl.hashCode())) * 31;
        String size = this.size;
        result = (result + (size == null ? 0 : size.hashCode())) * 31;
        String contentType = this.contentType;
        result = (result + (contentType == null ? 0 : contentType.hashCode())) * 31;
        Boolean retry = this.retry;
        result = (result + (retry == null ? 0 : retry.hashCode())) * 31;
        Boolean update = this.update;
        result = (result + (update == null ? 0 : update.hashCode())) * 31;
        Boolean local = this.local;
        result = (result + (local == null ? 0 : local.hashCode())) * 31;
        Boolean fromDrive = this.fromDrive;
        result = (result + (fromDrive == null ? 0 : fromDrive.hashCode())) * 31;
        Boolean canDelete = this.canDelete;
        result = (result + (canDelete == null ? 0 : canDelete.hashCode())) * 31;
        String serviceType = this.serviceType;
        result = (result + (serviceType == null ? 0 : serviceType.hashCode())) * 31;
        String tpUrl = this.tpUrl;
        result = (result + (tpUrl == null ? 0 : tpUrl.hashCode())) * 31;
        String tempFileId = this.tempFileId;
        result = (result + (tempFileId == null ? 0 : tempFileId.hashCode())) * 31;
        String fileId = this.fileId;
        result = (result + (fileId == null ? 0 : fileId.hashCode())) * 31;
        Boolean progressCompleted = this.progressCompleted;
        result = (result + (progressCompleted == null ? 0 : progressCompleted.hashCode())) * 31;
        Boolean audioFile = this.audioFile;
        result = (result + (audioFile == null ? 0 : audioFile.hashCode())) * 31;
        String responseUrl = this.responseUrl;
        result = (result + (responseUrl == null ? 0 : responseUrl.hashCode())) * 31;
        String imageNewOrEdit = this.imageNewOrEdit;
        result = (result + (imageNewOrEdit == null ? 0 : imageNewOrEdit.hashCode())) * 31;
        HashMap clientMap = this.clientMap;
        // The last field is added without a trailing multiply, which ends the 31-based chain.
        return result + (clientMap != null ? clientMap.hashCode() : 0);
    }

    /**
     * Labels each value with its JSON key (isContentUri and so on) rather than the Java field
     * name, and prints null fields as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CustomGallery(isContentUri=");
        sb.append(this.contentUri);
        sb.append(", isAddedNew=");
        sb.append(this.addedNew);
        sb.append(", isFromProfileField=");
        sb.append(this.fromProfileField);
        sb.append(", uri=");
        sb.append(this.uri);
        sb.append(", errorMsg=");
        sb.append(this.errorMsg);
        sb.append(", sdcardPath=");
        sb.append(this.sdcardPath);
        sb.append(", isSelected=");
        sb.append(this.selected);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", uploadId=");
        sb.append(this.uploadId);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", downloadUrl=");
        sb.append(this.downloadUrl);
        sb.append(", size=");
        sb.append(this.size);
        sb.append(", contentType=");
        sb.append(this.contentType);
        sb.append(", isRetry=");
        sb.append(this.retry);
        sb.append(", isUpdate=");
        sb.append(this.update);
        sb.append(", isLocal=");
        sb.append(this.local);
        sb.append(", isFromDrive=");
        sb.append(this.fromDrive);
        sb.append(", isCanDelete=");
        sb.append(this.canDelete);
        sb.append(", serviceType=");
        sb.append(this.serviceType);
        sb.append(", tpUrl=");
        sb.append(this.tpUrl);
        sb.append(", tempFileId=");
        sb.append(this.tempFileId);
        sb.append(", fileId=");
        sb.append(this.fileId);
        sb.append(", isProgressCompleted=");
        sb.append(this.progressCompleted);
        sb.append(", isAudioFile=");
        sb.append(this.audioFile);
        sb.append(", responseUrl=");
        sb.append(this.responseUrl);
        sb.append(", imageNewOrEdit=");
        sb.append(this.imageNewOrEdit);
        sb.append(", clientMap=");
        sb.append(this.clientMap);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Returning 0 tells Android the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each nullable Boolean or Integer is written as a presence int: 0 for null, or 1 followed by
     * the value. Strings go through writeString, which records null itself. For example,
     * contentUri TRUE writes 1 then 1, FALSE writes 1 then 0, and null writes only 0.
     * createFromParcel reads back in exactly this order, so any field added, moved or removed here
     * must change there too. flags is not read.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Boolean contentUri = this.contentUri;
        if (contentUri == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(contentUri.booleanValue() ? 1 : 0);
        }
        Boolean addedNew = this.addedNew;
        if (addedNew == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(addedNew.booleanValue() ? 1 : 0);
        }
        Boolean fromProfileField = this.fromProfileField;
        if (fromProfileField == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(fromProfileField.booleanValue() ? 1 : 0);
        }
        // uri, errorMsg and sdcardPath go out as strings between the flag blocks. Their position
        // must match the three readString calls in the reader.
        out.writeString(this.uri);
        out.writeString(this.errorMsg);
        out.writeString(this.sdcardPath);
        Boolean selected = this.selected;
        if (selected == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(selected.booleanValue() ? 1 : 0);
        }
        // progress uses the same presence int, followed by the raw number rather than 0 or 1.
        Integer progress = this.progress;
        if (progress == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(progress.intValue());
        }
        out.writeString(this.uploadId);
        out.writeString(this.status);
        out.writeString(this.name);
        out.writeString(this.downloadUrl);
        out.writeString(this.size);
        out.writeString(this.contentType);
        Boolean retry = this.retry;
        if (retry == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(retry.booleanValue() ? 1 : 0);
        }
        Boolean update = this.update;
        if (update == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(update.booleanValue() ? 1 : 0);
        }
        Boolean local = this.local;
        if (local == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(local.booleanValue() ? 1 : 0);
        }
        Boolean fromDrive = this.fromDrive;
        if (fromDrive == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(fromDrive.booleanValue() ? 1 : 0);
        }
        Boolean canDelete = this.canDelete;
        if (canDelete == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(canDelete.booleanValue() ? 1 : 0);
        }
        out.writeString(this.serviceType);
        out.writeString(this.tpUrl);
        out.writeString(this.tempFileId);
        out.writeString(this.fileId);
        Boolean progressCompleted = this.progressCompleted;
        if (progressCompleted == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(progressCompleted.booleanValue() ? 1 : 0);
        }
        Boolean audioFile = this.audioFile;
        if (audioFile == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(audioFile.booleanValue() ? 1 : 0);
        }
        out.writeString(this.responseUrl);
        out.writeString(this.imageNewOrEdit);
        // The map is written as a presence int, then its size, then a key and value string for
        // each entry. Entries come out in HashMap iteration order, and the reader does not depend
        // on that order.
        HashMap clientMap = this.clientMap;
        if (clientMap == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(clientMap.size());
            // Casts each key and value to String. A map holding other types, which the raw HashMap
            // constructor parameter allows, fails here with ClassCastException.
            for (Map.Entry entry : this.clientMap.entrySet()) {
                out.writeString((String) entry.getKey());
                out.writeString((String) entry.getValue());
            }
        }
    }

    /**
     * Rebuilds an item from a Parcel written by writeToParcel. The CREATOR field below is the
     * instance Android uses for this.
     */
    public static final class Creator implements Parcelable.Creator {
        @Override
        public final CustomGallery createFromParcel(Parcel parcel) {
            Boolean contentUri;
            Boolean addedNew;
            Boolean fromProfileField;
            Boolean selected;
            Integer progress;
            Boolean retry;
            Boolean update;
            Boolean local;
            Boolean fromDrive;
            Boolean canDelete;
            Boolean progressCompleted;
            Boolean audioFile;
            HashMap map;
            // The first presence flag is read into readInt before the branch, and every later one
            // is read inline with the same meaning: 0 means null, and anything else means a value
            // int follows.
            int readInt = parcel.readInt();
            boolean audioFileValue = true;
            if (readInt == 0) {
                contentUri = null;
            } else {
                contentUri = Boolean.valueOf(parcel.readInt() != 0);
            }
            if (parcel.readInt() == 0) {
                addedNew = null;
            } else {
                addedNew = Boolean.valueOf(parcel.readInt() != 0);
            }
            if (parcel.readInt() == 0) {
                fromProfileField = null;
            } else {
                fromProfileField = Boolean.valueOf(parcel.readInt() != 0);
            }
            // Strings come back as written, null included, in writeToParcel's order.
            String uri = parcel.readString();
            String errorMsg = parcel.readString();
            String sdcardPath = parcel.readString();
            if (parcel.readInt() == 0) {
                selected = null;
            } else {
                selected = Boolean.valueOf(parcel.readInt() != 0);
            }
            if (parcel.readInt() == 0) {
                progress = null;
            } else {
                // progress keeps its number as is, so a stored 0 gives 0, not null.
                progress = Integer.valueOf(parcel.readInt());
            }
            String uploadId = parcel.readString();
            String status = parcel.readString();
            String name = parcel.readString();
            String downloadUrl = parcel.readString();
            String size = parcel.readString();
            String contentType = parcel.readString();
            if (parcel.readInt() == 0) {
                retry = null;
            } else {
                retry = Boolean.valueOf(parcel.readInt() != 0);
            }
            if (parcel.readInt() == 0) {
                update = null;
            } else {
                update = Boolean.valueOf(parcel.readInt() != 0);
            }
            if (parcel.readInt() == 0) {
                local = null;
            } else {
                local = Boolean.valueOf(parcel.readInt() != 0);
            }
            if (parcel.readInt() == 0) {
                fromDrive = null;
            } else {
                fromDrive = Boolean.valueOf(parcel.readInt() != 0);
            }
            if (parcel.readInt() == 0) {
                canDelete = null;
            } else {
                canDelete = Boolean.valueOf(parcel.readInt() != 0);
            }
            String serviceType = parcel.readString();
            String tpUrl = parcel.readString();
            String tempFileId = parcel.readString();
            String fileId = parcel.readString();
            if (parcel.readInt() == 0) {
                progressCompleted = null;
            } else {
                progressCompleted = Boolean.valueOf(parcel.readInt() != 0);
            }
            // audioFileValue starts true and is cleared only when the stored value is 0. That
            // gives the same result as the other Boolean reads.
            if (parcel.readInt() == 0) {
                audioFile = null;
            } else {
                if (parcel.readInt() == 0) {
                    audioFileValue = false;
                }
                audioFile = Boolean.valueOf(audioFileValue);
            }
            String responseUrl = parcel.readString();
            String imageNewOrEdit = parcel.readString();
            // Reads the map written last: a presence int, the entry count n, then n key and value
            // pairs. put keeps the later value if a key repeats.
            if (parcel.readInt() == 0) {
                map = null;
            } else {
                int readInt2 = parcel.readInt();
                HashMap hashMap = new HashMap(readInt2);
                // The loop runs exactly n times, matching the count written. For n = 2 it reads
                // four strings.
                for (int i = 0; i != readInt2; i++) {
                    hashMap.put(parcel.readString(), parcel.readString());
                }
                map = hashMap;
            }
            // Passes every value to the full constructor in parameter order. No defaults are
            // applied here, so fields that were null before parceling stay null.
            return new CustomGallery(contentUri, addedNew, fromProfileField, uri, errorMsg, sdcardPath, selected, progress, uploadId, status, name, downloadUrl, size, contentType, retry, update, local, fromDrive, canDelete, serviceType, tpUrl, tempFileId, fileId, progressCompleted, audioFile, responseUrl, imageNewOrEdit, map);
        }

        /**
         * Returns an array of the requested length with every slot null, as Parcel needs when
         * reading arrays of this type.
         */
        @Override
        public final CustomGallery[] newArray(int size) {
            return new CustomGallery[size];
        }
    }

    /**
     * Stores each argument as given, null included, with no checks. The map is kept by reference.
     */
    public CustomGallery(
            Boolean contentUri,
            Boolean addedNew,
            Boolean fromProfileField,
            String uri,
            String errorMsg,
            String sdcardPath,
            Boolean selected,
            Integer progress,
            String uploadId,
            String status,
            String name,
            String downloadUrl,
            String size,
            String contentType,
            Boolean retry,
            Boolean update,
            Boolean local,
            Boolean fromDrive,
            Boolean canDelete,
            String serviceType,
            String tpUrl,
            String tempFileId,
            String fileId,
            Boolean progressCompleted,
            Boolean audioFile,
            String responseUrl,
            String imageNewOrEdit,
            HashMap hashMap
    ) {
        this.contentUri = contentUri;
        this.addedNew = addedNew;
        this.fromProfileField = fromProfileField;
        this.uri = uri;
        this.errorMsg = errorMsg;
        this.sdcardPath = sdcardPath;
        this.selected = selected;
        this.progress = progress;
        this.uploadId = uploadId;
        this.status = status;
        this.name = name;
        this.downloadUrl = downloadUrl;
        this.size = size;
        this.contentType = contentType;
        this.retry = retry;
        this.update = update;
        this.local = local;
        this.fromDrive = fromDrive;
        this.canDelete = canDelete;
        this.serviceType = serviceType;
        this.tpUrl = tpUrl;
        this.tempFileId = tempFileId;
        this.fileId = fileId;
        this.progressCompleted = progressCompleted;
        this.audioFile = audioFile;
        this.responseUrl = responseUrl;
        this.imageNewOrEdit = imageNewOrEdit;
        this.clientMap = hashMap;
    }

    // Each set bit of the mask replaces the matching argument with its default value
    public CustomGallery(
            Boolean contentUri,
            Boolean addedNew,
            Boolean fromProfileField,
            String uri,
            String errorMsg,
            String sdcardPath,
            Boolean selected,
            Integer progress,
            String uploadId,
            String status,
            String name,
            String downloadUrl,
            String size,
            String contentType,
            Boolean retry,
            Boolean update,
            Boolean local,
            Boolean fromDrive,
            Boolean canDelete,
            String serviceType,
            String tpUrl,
            String tempFileId,
            String fileId,
            Boolean progressCompleted,
            Boolean audioFile,
            String responseUrl,
            String imageNewOrEdit,
            HashMap hashMap,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Bits count from 1 for the first argument: 1 is contentUri, 8 is uri, 1024 is name and
        // 134217728 is hashMap. For example, mask 1032 (8 + 1024) makes uri and name empty strings
        // and keeps every other argument. Defaults are FALSE for flags except canDelete (TRUE), 0
        // for progress, empty strings for most text, new_image for imageNewOrEdit, and null for
        // errorMsg, sdcardPath and the map. marker is never read.
        this((mask & 1) != 0 ? Boolean.FALSE : contentUri,
                (mask & 2) != 0 ? Boolean.FALSE : addedNew,
                (mask & 4) != 0 ? Boolean.FALSE : fromProfileField,
                (mask & 8) != 0 ? "" : uri,
                (mask & 16) != 0 ? null : errorMsg,
                (mask & 32) != 0 ? null : sdcardPath,
                (mask & 64) != 0 ? Boolean.FALSE : selected,
                (mask & 128) != 0 ? Integer.valueOf(0) : progress,
                (mask & 256) != 0 ? "" : uploadId,
                (mask & 512) != 0 ? "" : status,
                (mask & 1024) != 0 ? "" : name,
                (mask & 2048) != 0 ? "" : downloadUrl,
                (mask & 4096) != 0 ? "" : size,
                (mask & 8192) != 0 ? "" : contentType,
                (mask & 16384) != 0 ? Boolean.FALSE : retry,
                (mask & 32768) != 0 ? Boolean.FALSE : update,
                (mask & 65536) != 0 ? Boolean.FALSE : local,
                (mask & 131072) != 0 ? Boolean.FALSE : fromDrive,
                (mask & 262144) != 0 ? Boolean.TRUE : canDelete,
                (mask & 524288) != 0 ? "" : serviceType,
                (mask & 1048576) != 0 ? "" : tpUrl,
                (mask & 2097152) != 0 ? "" : tempFileId,
                (mask & 4194304) != 0 ? "" : fileId,
                (mask & 8388608) != 0 ? Boolean.FALSE : progressCompleted,
                (mask & 16777216) != 0 ? Boolean.FALSE : audioFile,
                (mask & 33554432) != 0 ? "" : responseUrl,
                (mask & 67108864) != 0 ? "new_image" : imageNewOrEdit,
                (mask & 134217728) != 0 ? null : hashMap);
    }

    // Every field gets its default value
    public CustomGallery() {
        // The mask starts with the low 28 bits set, one per field, and is then narrowed to the 27
        // bits listed in defMask. Every tested branch below therefore runs, while errorMsg,
        // sdcardPath and the map are set null without a test.
        int mask = 268435455;
        int defMask = 1 | 2 | 4 | 8 | 16 | 32 | 64 | 128 | 256 | 512 | 1024 | 2048 | 4096 | 8192 | 16384 | 32768 | 65536 | 131072 | 262144 | 524288 | 1048576 | 2097152 | 4194304 | 8388608 | 16777216 | 33554432 | 67108864;
        mask = (mask & defMask);
        if ((mask & 1) != 0) {
            contentUri = Boolean.FALSE;
        }
        if ((mask & 2) != 0) {
            addedNew = Boolean.FALSE;
        }
        if ((mask & 4) != 0) {
            fromProfileField = Boolean.FALSE;
        }
        if ((mask & 8) != 0) {
            uri = "";
        }
        errorMsg = null;
        sdcardPath = null;
        if ((mask & 64) != 0) {
            selected = Boolean.FALSE;
        }
        if ((mask & 128) != 0) {
            progress = 0;
        }
        if ((mask & 256) != 0) {
            uploadId = "";
        }
        if ((mask & 512) != 0) {
            status = "";
        }
        if ((mask & 1024) != 0) {
            name = "";
        }
        if ((mask & 2048) != 0) {
            downloadUrl = "";
        }
        if ((mask & 4096) != 0) {
            size = "";
        }
        if ((mask & 8192) != 0) {
            contentType = "";
        }
        if ((mask & 16384) != 0) {
            retry = Boolean.FALSE;
        }
        if ((mask & 32768) != 0) {
            update = Boolean.FALSE;
        }
        if ((mask & 65536) != 0) {
            local = Boolean.FALSE;
        }
        if ((mask & 131072) != 0) {
            fromDrive = Boolean.FALSE;
        }
        // canDelete is the one flag set TRUE here, matching the mask constructor.
        if ((mask & 262144) != 0) {
            canDelete = Boolean.TRUE;
        }
        if ((mask & 524288) != 0) {
            serviceType = "";
        }
        if ((mask & 1048576) != 0) {
            tpUrl = "";
        }
        if ((mask & 2097152) != 0) {
            tempFileId = "";
        }
        if ((mask & 4194304) != 0) {
            fileId = "";
        }
        if ((mask & 8388608) != 0) {
            progressCompleted = Boolean.FALSE;
        }
        if ((mask & 16777216) != 0) {
            audioFile = Boolean.FALSE;
        }
        if ((mask & 33554432) != 0) {
            responseUrl = "";
        }
        // imageNewOrEdit gets the same new_image default as in the mask constructor.
        if ((mask & 67108864) != 0) {
            imageNewOrEdit = "new_image";
        }
        // The map starts null, as in the mask constructor, so getClientMap and getCustomFields
        // return null until a constructor supplies a map.
        clientMap = null;
    }

    /**
     * Android looks up this static CREATOR field by name when reading a parcel, so its name and
     * its public static final modifiers must stay.
     */
    public static final Parcelable.Creator<CustomGallery> CREATOR = new Creator();
}
