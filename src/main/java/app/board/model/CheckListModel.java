/*
 * Describes one checklist entry with a title, a list of string maps, several Boolean flags,
 * assignees and due-date values, as read from JSON through Gson and handed between Android
 * components as a Parcelable. Setters let callers update most fields in place after parsing, and
 * equals, hashCode and toString span all thirteen fields. writeToParcel and
 * CheckListCreator.createFromParcel must stay in lockstep, since the reader consumes exactly the
 * ints, strings and longs the writer produced, in the same order.
 */
package app.board.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class CheckListModel implements Parcelable {

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("title")
    private String title;

    /**
     * Each element is a string-to-string map; nothing here fixes which keys a map holds.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("content")
    private ArrayList<HashMap<String, String>> content;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("id")
    private String id;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("canEdit")
    private Boolean canEdit;

    /**
     * isCompleted is the only primitive flag, so it is never null and defaults to false, unlike
     * the boxed Boolean flags around it.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("isCompleted")
    private boolean isCompleted;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("canComplete")
    private Boolean canComplete;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("parentTaskId")
    private String parentTaskId;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("modelSet")
    private Boolean modelSet;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("assignees")
    private ArrayList<UserDetailsMainModel> assignees;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("formattedDueDate")
    private String formattedDueDate;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("formattedDueDateTime")
    private String formattedDueDateTime;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("isOverDue")
    private Boolean isOverDue;

    /**
     * A boxed Long, so it can be absent as well as hold any long value; it is parcelled behind a
     * presence flag.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("endDataLong")
    private Long endDataLong;

    /**
     * Sets canEdit, canComplete and isOverDue to Boolean false and isCompleted to false, while
     * modelSet, endDataLong, the strings and both lists start null; a fresh model therefore
     * reports false, not null, for those three boxed flags.
     */
    public CheckListModel() {
        this(null, null, null, false, false, false, null, null, null, null, null, false, null);
    }

    /**
     * Keeps every argument by reference without checks or copies.
     */
    public CheckListModel(String title, ArrayList<HashMap<String, String>> content, String id, Boolean canEdit, boolean isCompleted, Boolean canComplete, String parentTaskId, Boolean modelSet, ArrayList<UserDetailsMainModel> assignees, String formattedDueDate, String formattedDueDateTime, Boolean isOverDue, Long endDataLong) {
        this.title = title;
        this.content = content;
        this.id = id;
        this.canEdit = canEdit;
        this.isCompleted = isCompleted;
        this.canComplete = canComplete;
        this.parentTaskId = parentTaskId;
        this.modelSet = modelSet;
        this.assignees = assignees;
        this.formattedDueDate = formattedDueDate;
        this.formattedDueDateTime = formattedDueDateTime;
        this.isOverDue = isOverDue;
        this.endDataLong = endDataLong;
    }

    /**
     * Setters replace the stored reference directly; formattedDueDate, modelSet and isOverDue have
     * no setter here and change only through construction, Gson or parcelling.
     */
    public final void setAssignees(ArrayList<UserDetailsMainModel> assignees) {
        this.assignees = assignees;
    }

    public final void setCanComplete(Boolean canComplete) {
        this.canComplete = canComplete;
    }

    public final Boolean getCanEdit() {
        return this.canEdit;
    }

    public final String getParentTaskId() {
        return this.parentTaskId;
    }

    /**
     * getCompleted and isCompleted both read the same isCompleted field, so either may be used.
     */
    public final boolean getCompleted() {
        return this.isCompleted;
    }

    public final void setCanEdit(Boolean canEdit) {
        this.canEdit = canEdit;
    }

    public final void setCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public final void setContent(ArrayList<HashMap<String, String>> content) {
        this.content = content;
    }

    public final void setEndDataLong(Long endDataLong) {
        this.endDataLong = endDataLong;
    }

    public final void setFormattedDueDateTime(String formattedDueDateTime) {
        this.formattedDueDateTime = formattedDueDateTime;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setParentTaskId(String parentTaskId) {
        this.parentTaskId = parentTaskId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final ArrayList<UserDetailsMainModel> getAssignees() {
        return this.assignees;
    }

    public final Boolean getCanComplete() {
        return this.canComplete;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this model's content.
     */
    public final ArrayList<HashMap<String, String>> getContent() {
        return this.content;
    }

    public final Long getEndDataLong() {
        return this.endDataLong;
    }

    /**
     * Zero signals that the parcelled form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final String getFormattedDueDate() {
        return this.formattedDueDate;
    }

    /**
     * Checks all thirteen fields in declaration order; the primitive isCompleted is compared with
     * != and the rest use the Kotlin runtime's equality helper, so a null canEdit differs from a
     * false one.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckListModel)) {
            return false;
        }
        CheckListModel checkListModel = (CheckListModel) other;
        if (!Intrinsics.areEqual(this.title, checkListModel.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, checkListModel.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, checkListModel.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.canEdit, checkListModel.canEdit)) {
            return false;
        }
        if (this.isCompleted != checkListModel.isCompleted) {
            return false;
        }
        if (!Intrinsics.areEqual(this.canComplete, checkListModel.canComplete)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parentTaskId, checkListModel.parentTaskId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modelSet, checkListModel.modelSet)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.assignees, checkListModel.assignees)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.formattedDueDate, checkListModel.formattedDueDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.formattedDueDateTime, checkListModel.formattedDueDateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isOverDue, checkListModel.isOverDue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endDataLong, checkListModel.endDataLong)) {
            return false;
        }
        return true;
    }

    public final String getFormattedDueDateTime() {
        return this.formattedDueDateTime;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Uses the same 31-multiplier fold in the order equals checks, with 0 for each null field.
     * isCompleted always adds Boolean.hashCode, 1231 for true or 1237 for false, so two models
     * differing only in that flag hash differently, and a model whose other fields are all null
     * still hashes to a non-zero value because that odd term is multiplied only by odd factors.
     */
    @Override
    public int hashCode() {
        int i;
        int i2;
        int i3;
        int i4;
        int i5;
        int i6;
        int i7;
        int i8;
        int i9;
        String title = this.title;
        int i10 = 0;
        if (title == null) {
            i = 0;
        } else {
            i = title.hashCode();
        }
        int i11 = i * 31;
        ArrayList<HashMap<String, String>> content = this.content;
        if (content == null) {
            i2 = 0;
        } else {
            i2 = content.hashCode();
        }
        int iHashCode = (i11 + i2) * 31;
        String id = this.id;
        if (id == null) {
            i3 = 0;
        } else {
            i3 = id.hashCode();
        }
        int i12 = (iHashCode + i3) * 31;
        Boolean canEdit = this.canEdit;
        if (canEdit == null) {
            i4 = 0;
        } else {
            i4 = canEdit.hashCode();
        }
        // isCompleted's term joins the running total directly, with no null branch, since a
        // primitive cannot be null.
        int iHashCode2 = (((i12 + i4) * 31) + Boolean.hashCode(this.isCompleted)) * 31;
        Boolean canComplete = this.canComplete;
        if (canComplete == null) {
            i5 = 0;
        } else {
            i5 = canComplete.hashCode();
        }
        int i13 = (iHashCode2 + i5) * 31;
        String parentTaskId = this.parentTaskId;
        if (parentTaskId == null) {
            i6 = 0;
        } else {
            i6 = parentTaskId.hashCode();
        }
        int i14 = (i13 + i6) * 31;
        Boolean modelSet = this.modelSet;
        if (modelSet == null) {
            i7 = 0;
        } else {
            i7 = modelSet.hashCode();
        }
        int i15 = (i14 + i7) * 31;
        ArrayList<UserDetailsMainModel> assignees = this.assignees;
        if (assignees == null) {
            i8 = 0;
        } else {
            i8 = assignees.hashCode();
        }
        int i16 = (i15 + i8) * 31;
        String formattedDueDate = this.formattedDueDate;
        if (formattedDueDate == null) {
            i9 = 0;
        } else {
            i9 = formattedDueDate.hashCode();
        }
        int i17 = (i16 + i9) * 31;
        String formattedDueDateTime = this.formattedDueDateTime;
        int i18;
        if (formattedDueDateTime == null) {
            i18 = 0;
        } else {
            i18 = formattedDueDateTime.hashCode();
        }
        int iHashCode3 = (i17 + i18) * 31;
        Boolean isOverDue = this.isOverDue;
        int i19;
        if (isOverDue == null) {
            i19 = 0;
        } else {
            i19 = isOverDue.hashCode();
        }
        int iHashCode4 = (iHashCode3 + i19) * 31;
        Long l = this.endDataLong;
        if (l != null) {
            i10 = l.hashCode();
        }
        return iHashCode4 + i10;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isCompleted() {
        return this.isCompleted;
    }

    @Override
    public String toString() {
        return "CheckListModel(title=" + this.title + ", content=" + this.content + ", id=" + this.id + ", canEdit=" + this.canEdit + ", isCompleted=" + this.isCompleted + ", canComplete=" + this.canComplete + ", parentTaskId=" + this.parentTaskId + ", modelSet=" + this.modelSet + ", assignees=" + this.assignees + ", formattedDueDate=" + this.formattedDueDate + ", formattedDueDateTime=" + this.formattedDueDateTime + ", isOverDue=" + this.isOverDue + ", endDataLong=" + this.endDataLong + ")";
    }

    /**
     * Strings go out through writeString, which records null itself, so they need no flag; boxed
     * Booleans and the Long take a presence int first, and lists take a flag and a size.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.title);
        ArrayList<HashMap<String, String>> content = this.content;
        if (content == null) {
            out.writeInt(0);
        } else {
            // Each map is written as its entry count followed by key and value strings in turn; a
            // list holding one map {a=1} becomes 1, 1, 1, then the strings a and 1.
            out.writeInt(1);
            out.writeInt(content.size());
            Iterator<HashMap<String, String>> it = content.iterator();
            while (it.hasNext()) {
                HashMap<String, String> next = it.next();
                out.writeInt(next.size());
                for (Map.Entry<String, String> entry : next.entrySet()) {
                    out.writeString(entry.getKey());
                    out.writeString(entry.getValue());
                }
            }
        }
        out.writeString(this.id);
        Boolean canEdit = this.canEdit;
        if (canEdit == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // A present Boolean takes two ints, the flag 1 and then 1 for true or 0 for false, so
            // true writes 1,1, false writes 1,0 and null writes a single 0.
            out.writeInt(canEdit.booleanValue() ? 1 : 0);
        }
        // isCompleted always writes exactly one int with no presence flag, so the reader must
        // consume just one int at this point.
        out.writeInt(this.isCompleted ? 1 : 0);
        Boolean canComplete = this.canComplete;
        if (canComplete == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(canComplete.booleanValue() ? 1 : 0);
        }
        out.writeString(this.parentTaskId);
        Boolean modelSet = this.modelSet;
        if (modelSet == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(modelSet.booleanValue() ? 1 : 0);
        }
        ArrayList<UserDetailsMainModel> assignees = this.assignees;
        if (assignees == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(assignees.size());
            Iterator<UserDetailsMainModel> it2 = assignees.iterator();
            while (it2.hasNext()) {
                it2.next().writeToParcel(out, flags);
            }
        }
        out.writeString(this.formattedDueDate);
        out.writeString(this.formattedDueDateTime);
        Boolean isOverDue = this.isOverDue;
        if (isOverDue == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(isOverDue.booleanValue() ? 1 : 0);
        }
        Long endDataLong = this.endDataLong;
        if (endDataLong == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // The value follows its flag as a 64-bit long, not an int.
            out.writeLong(endDataLong.longValue());
        }
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel,
     * so its name and modifiers must stay unchanged.
     */
    public static final Parcelable.Creator<CheckListModel> CREATOR = new CheckListCreator();

    public static final class CheckListCreator implements Parcelable.Creator<CheckListModel> {
        /**
         * Mirrors writeToParcel field by field; an extra or missing read anywhere would shift
         * every later value, for example reading a Boolean's flag as isCompleted.
         */
        @Override
        public final CheckListModel createFromParcel(Parcel parcel) {
            ArrayList content;
            ArrayList assignees;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String title = parcel.readString();
            if (parcel.readInt() == 0) {
                content = null;
            } else {
                int contentSize = parcel.readInt();
                content = new ArrayList(contentSize);
                for (int mapIndex = 0; mapIndex != contentSize; mapIndex++) {
                    int mapSize = parcel.readInt();
                    // Each map is rebuilt as a HashMap sized to the written count, reading key
                    // then value for each pair; the rebuilt map may iterate in a different order
                    // from the source, though it compares equal.
                    HashMap map = new HashMap(mapSize);
                    for (int pairIndex = 0; pairIndex != mapSize; pairIndex++) {
                        map.put(parcel.readString(), parcel.readString());
                    }
                    content.add(map);
                }
            }
            String id = parcel.readString();
            // The flag int is read first, and only when it is non-zero is the second int read and
            // turned into the Boolean, matching the one-int null form and the two-int present
            // form.
            Boolean canEdit = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            // A single int, with any non-zero value meaning true.
            boolean isCompleted = parcel.readInt() != 0;
            Boolean canComplete = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            String parentTaskId = parcel.readString();
            Boolean modelSet = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            // Uses the same flag, size and elements layout as content, building each assignee
            // through its own CREATOR.
            if (parcel.readInt() != 0) {
                int assigneeCount = parcel.readInt();
                ArrayList arrayList4 = new ArrayList(assigneeCount);
                for (int assigneeIndex = 0; assigneeIndex != assigneeCount; assigneeIndex++) {
                    arrayList4.add(UserDetailsMainModel.CREATOR.createFromParcel(parcel));
                }
                assignees = arrayList4;
            } else {
                assignees = null;
            }
            String formattedDueDate = parcel.readString();
            String formattedDueDateTime = parcel.readString();
            Boolean isOverDue = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            // A zero flag yields null; otherwise the next value is read as a long.
            Long endDataLong = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
            return new CheckListModel(title, content, id, canEdit, isCompleted, canComplete, parentTaskId, modelSet, assignees, formattedDueDate, formattedDueDateTime, isOverDue, endDataLong);
        }

        /**
         * Returns a null-filled array of the requested length, as the Creator contract expects.
         */
        @Override
        public final CheckListModel[] newArray(int i) {
            return new CheckListModel[i];
        }
    }
}
