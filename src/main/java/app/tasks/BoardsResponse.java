/*
 * Carries result and error strings, default status and priority lists, custom fields keyed by
 * partition, boards, tags, user details and a modification time. The @Expose and @SerializedName
 * annotations give Gson the JSON key for each field. equals and hashCode cover all eleven fields
 * and treat two nulls as equal. writeToParcel and BoardsResponseCreator share one layout: four
 * strings, six nullable collections each behind a presence flag, then the long. A change to the
 * layout must be made in both at the same point, and each element is written and read by its own
 * type's parcel code.
 */
package app.tasks;

import app.customfields.CustomFieldsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.zoho.zohopulse.main.model.BoardModel;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BoardsResponse implements Parcelable {
    /**
     * Android uses this static field to rebuild instances from a parcel.
     */
    public static final Creator<BoardsResponse> CREATOR = new BoardsResponseCreator();
    @Expose
    @SerializedName("result")
    private String result;
    @Expose
    @SerializedName("reason")
    private String reason;
    @Expose
    @SerializedName("errorCode")
    private String errorCode;
    @Expose
    @SerializedName("devReason")
    private String devReason;
    /**
     * The JSON keys are singular (defaultStatus, defaultPriority) while the fields are plural, and
     * toString prints the JSON key names.
     */
    @Expose
    @SerializedName("defaultStatus")
    private ArrayList<TaskStatusPriorityItem> defaultStatuses;
    @Expose
    @SerializedName("defaultPriority")
    private ArrayList<TaskStatusPriorityItem> defaultPriorities;
    /**
     * The creator rebuilds this map as a LinkedHashMap, which keeps the order in which entries
     * were written.
     */
    @Expose
    @SerializedName("partitionCustomFields")
    private Map<String, ? extends ArrayList<CustomFieldsModel>> partitionCustomFields;
    @Expose
    @SerializedName("boards")
    private ArrayList<BoardModel> boards;
    @Expose
    @SerializedName("privateUserTags")
    private ArrayList<TagItemModel> privateUserTags;
    @Expose
    @SerializedName("clientUsersDetails")
    private ArrayList<UserDetailsMainModel> clientUsersDetails;
    /**
     * Zero in the no-argument constructor, and compared by value in equals.
     */
    @Expose
    @SerializedName("boardsModifiedTime")
    private long boardsModifiedTime;

    /**
     * Stores every argument as given, without copying the lists or the map.
     */
    public BoardsResponse(String result, String reason, String errorCode, String devReason,
                          ArrayList<TaskStatusPriorityItem> defaultStatuses,
                          ArrayList<TaskStatusPriorityItem> defaultPriorities,
                          Map<String, ? extends ArrayList<CustomFieldsModel>> partitionCustomFields,
                          ArrayList<BoardModel> boards, ArrayList<TagItemModel> privateUserTags,
                          ArrayList<UserDetailsMainModel> clientUsersDetails, long boardsModifiedTime) {
        this.result = result;
        this.reason = reason;
        this.errorCode = errorCode;
        this.devReason = devReason;
        this.defaultStatuses = defaultStatuses;
        this.defaultPriorities = defaultPriorities;
        this.partitionCustomFields = partitionCustomFields;
        this.boards = boards;
        this.privateUserTags = privateUserTags;
        this.clientUsersDetails = clientUsersDetails;
        this.boardsModifiedTime = boardsModifiedTime;
    }

    /**
     * Uses empty strings, null collections and time 0. With these values hashCode returns 0,
     * because each empty string and each null adds 0, and Long.hashCode(0) is 0.
     */
    public BoardsResponse() {
        this("", "", "", "", null, null, null, null, null, null, 0L);
    }

    public final ArrayList<BoardModel> getBoards() {
        return this.boards;
    }

    public final ArrayList<TagItemModel> getPrivateUserTags() {
        return this.privateUserTags;
    }

    public final String getReason() {
        return this.reason;
    }

    public final String getResult() {
        return this.result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares the fields in declaration order with Intrinsics.areEqual, which treats two nulls as
     * equal and otherwise calls equals. The lists and the map are therefore compared element by
     * element.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BoardsResponse)) {
            return false;
        } else {
            BoardsResponse that = (BoardsResponse) other;
            if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            } else if (!Intrinsics.areEqual(this.reason, that.reason)) {
                return false;
            } else if (!Intrinsics.areEqual(this.errorCode, that.errorCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.devReason, that.devReason)) {
                return false;
            } else if (!Intrinsics.areEqual(this.defaultStatuses, that.defaultStatuses)) {
                return false;
            } else if (!Intrinsics.areEqual(this.defaultPriorities, that.defaultPriorities)) {
                return false;
            } else if (!Intrinsics.areEqual(this.partitionCustomFields, that.partitionCustomFields)) {
                return false;
            } else if (!Intrinsics.areEqual(this.boards, that.boards)) {
                return false;
            } else if (!Intrinsics.areEqual(this.privateUserTags, that.privateUserTags)) {
                return false;
            } else if (!Intrinsics.areEqual(this.clientUsersDetails, that.clientUsersDetails)) {
                return false;
            } else {
                return this.boardsModifiedTime == that.boardsModifiedTime;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds each field into the hash with a factor of 31, counting null as 0, so two objects
        // that are equal under equals hash alike. For example, if only result is "a" (hash 97) and
        // time is 0, the result is 97 multiplied by 31 ten times, wrapped to int.
        int hash = this.result == null ? 0 : this.result.hashCode();
        hash = hash * 31 + (this.reason == null ? 0 : this.reason.hashCode());
        hash = hash * 31 + (this.errorCode == null ? 0 : this.errorCode.hashCode());
        hash = hash * 31 + (this.devReason == null ? 0 : this.devReason.hashCode());
        hash = hash * 31 + (this.defaultStatuses == null ? 0 : this.defaultStatuses.hashCode());
        hash = hash * 31 + (this.defaultPriorities == null ? 0 : this.defaultPriorities.hashCode());
        hash = hash * 31 + (this.partitionCustomFields == null ? 0 : this.partitionCustomFields.hashCode());
        hash = hash * 31 + (this.boards == null ? 0 : this.boards.hashCode());
        hash = hash * 31 + (this.privateUserTags == null ? 0 : this.privateUserTags.hashCode());
        hash = hash * 31 + (this.clientUsersDetails == null ? 0 : this.clientUsersDetails.hashCode());
        return hash * 31 + Long.hashCode(this.boardsModifiedTime);
    }

    /**
     * Lists every field, with the two default lists shown under their JSON key names.
     */
    @Override
    public String toString() {
        String result = this.result;
        String reason = this.reason;
        String errorCode = this.errorCode;
        String devReason = this.devReason;
        ArrayList defaultStatuses = this.defaultStatuses;
        ArrayList defaultPriorities = this.defaultPriorities;
        Map partitionCustomFields = this.partitionCustomFields;
        ArrayList boards = this.boards;
        ArrayList privateUserTags = this.privateUserTags;
        ArrayList clientUsersDetails = this.clientUsersDetails;
        long boardsModifiedTime = this.boardsModifiedTime;
        return "MyBoarsModel(result=" + result + ", reason=" + reason + ", errorCode=" + errorCode + ", devReason=" + devReason + ", defaultStatus=" + defaultStatuses + ", defaultPriority=" + defaultPriorities + ", partitionCustomFields=" + partitionCustomFields + ", boards=" + boards + ", privateUserTags=" + privateUserTags + ", clientUsersDetails=" + clientUsersDetails + ", boardsModifiedTime=" + boardsModifiedTime + ")";
    }

    // Each nullable list is preceded by a presence flag (0 = null, 1 = present) and its size
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The four strings go first. readString returns null for a written null, so these strings
        // need no presence flag.
        out.writeString(this.result);
        out.writeString(this.reason);
        out.writeString(this.errorCode);
        out.writeString(this.devReason);
        ArrayList<TaskStatusPriorityItem> defaultStatuses = this.defaultStatuses;
        // For example, a two-item list writes 1, then 2, then each item's own fields; a null list
        // writes only 0.
        if (defaultStatuses == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(defaultStatuses.size());
            for (TaskStatusPriorityItem item : defaultStatuses) {
                item.writeToParcel(out, flags);
            }
        }

        ArrayList<TaskStatusPriorityItem> defaultPriorities = this.defaultPriorities;
        if (defaultPriorities == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(defaultPriorities.size());
            for (TaskStatusPriorityItem item : defaultPriorities) {
                item.writeToParcel(out, flags);
            }
        }

        Map<String, ? extends ArrayList<CustomFieldsModel>> partitionCustomFields = this.partitionCustomFields;
        if (partitionCustomFields == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(partitionCustomFields.size());
            // Each entry is written as its key string, its list size, then the list items, in the
            // map's iteration order.
            for (Map.Entry<String, ? extends ArrayList<CustomFieldsModel>> entry : partitionCustomFields.entrySet()) {
                out.writeString(entry.getKey());
                ArrayList<CustomFieldsModel> fields = entry.getValue();
                out.writeInt(fields.size());
                for (CustomFieldsModel field : fields) {
                    field.writeToParcel(out, flags);
                }
            }
        }

        ArrayList<BoardModel> boards = this.boards;
        if (boards == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(boards.size());
            for (BoardModel board : boards) {
                board.writeToParcel(out, flags);
            }
        }

        ArrayList<TagItemModel> privateUserTags = this.privateUserTags;
        if (privateUserTags == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(privateUserTags.size());
            for (TagItemModel tag : privateUserTags) {
                tag.writeToParcel(out, flags);
            }
        }

        ArrayList<UserDetailsMainModel> clientUsersDetails = this.clientUsersDetails;
        if (clientUsersDetails == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(clientUsersDetails.size());
            for (UserDetailsMainModel user : clientUsersDetails) {
                user.writeToParcel(out, flags);
            }
        }

        // Written last, because the creator reads it last as the final constructor argument.
        out.writeLong(this.boardsModifiedTime);
    }

    /**
     * Reads everything back in writeToParcel's order. A flag of 0 yields null; any other value
     * means a size follows, then that many items.
     */
    public static final class BoardsResponseCreator implements Creator {
        @Override
        public final BoardsResponse createFromParcel(Parcel parcel) {
            String result = parcel.readString();
            String reason = parcel.readString();
            String errorCode = parcel.readString();
            String devReason = parcel.readString();

            ArrayList defaultStatuses;
            if (parcel.readInt() == 0) {
                defaultStatuses = null;
            } else {
                int size = parcel.readInt();
                defaultStatuses = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    defaultStatuses.add(TaskStatusPriorityItem.CREATOR.createFromParcel(parcel));
                }
            }

            ArrayList defaultPriorities;
            if (parcel.readInt() == 0) {
                defaultPriorities = null;
            } else {
                int size = parcel.readInt();
                defaultPriorities = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    defaultPriorities.add(TaskStatusPriorityItem.CREATOR.createFromParcel(parcel));
                }
            }

            LinkedHashMap partitionCustomFields;
            if (parcel.readInt() == 0) {
                partitionCustomFields = null;
            } else {
                int size = parcel.readInt();
                // A LinkedHashMap keeps entries in the order they were written.
                partitionCustomFields = new LinkedHashMap<>(size);
                for (int i = 0; i != size; i++) {
                    String key = parcel.readString();
                    int fieldCount = parcel.readInt();
                    ArrayList fields = new ArrayList<>(fieldCount);
                    for (int j = 0; j != fieldCount; j++) {
                        fields.add(CustomFieldsModel.CREATOR.createFromParcel(parcel));
                    }
                    partitionCustomFields.put(key, fields);
                }
            }

            ArrayList boards;
            if (parcel.readInt() == 0) {
                boards = null;
            } else {
                int size = parcel.readInt();
                boards = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    boards.add(BoardModel.CREATOR.createFromParcel(parcel));
                }
            }

            ArrayList privateUserTags;
            if (parcel.readInt() == 0) {
                privateUserTags = null;
            } else {
                int size = parcel.readInt();
                privateUserTags = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    privateUserTags.add(TagItemModel.CREATOR.createFromParcel(parcel));
                }
            }

            ArrayList clientUsersDetails;
            if (parcel.readInt() == 0) {
                clientUsersDetails = null;
            } else {
                int size = parcel.readInt();
                clientUsersDetails = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    clientUsersDetails.add(UserDetailsMainModel.CREATOR.createFromParcel(parcel));
                }
            }

            // Every earlier value is already held in a local, so readLong is the last read from
            // the parcel, matching the writer.
            return new BoardsResponse(result, reason, errorCode, devReason, defaultStatuses, defaultPriorities, partitionCustomFields, boards, privateUserTags, clientUsersDetails, parcel.readLong());
        }

        @Override
        public final BoardsResponse[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new BoardsResponse[size];
        }
    }
}
