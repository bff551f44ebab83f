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

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("content")
    private ArrayList<HashMap<String, String>> content;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("id")
    private String id;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("canEdit")
    private Boolean canEdit;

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

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("endDataLong")
    private Long endDataLong;

    /**
     * Unlike the other nullable fields, canEdit, canComplete and isOverDue start as false rather
     * than null. The difference shows in equals and in the parcel, where false writes 1, 0 and
     * null writes only 0.
     */
    public CheckListModel() {
        this(null, null, null, false, false, false, null, null, null, null, null, false, null);
    }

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
     * Setters change fields that equals and hashCode read. A model changed while it is a HashMap
     * key or in a HashSet can no longer be found there.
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
     * Returns the stored list itself. Edits to it change this model's equality and hash.
     */
    public final ArrayList<HashMap<String, String>> getContent() {
        return this.content;
    }

    public final Long getEndDataLong() {
        return this.endDataLong;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * formattedDueDate has no setter, so only the constructor or a parcel read sets it.
     */
    public final String getFormattedDueDate() {
        return this.formattedDueDate;
    }

    /**
     * All thirteen fields take part, matching hashCode. isCompleted is compared as a primitive, so
     * it is never null.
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
     * This is a 31-multiplier chain over the same fields as equals, with null counting as 0.
     * Boolean.hashCode gives 1231 for true and 1237 for false.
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
        String str = this.title;
        int i10 = 0;
        if (str == null) {
            i = 0;
        } else {
            i = str.hashCode();
        }
        int i11 = i * 31;
        ArrayList<HashMap<String, String>> arrayList = this.content;
        if (arrayList == null) {
            i2 = 0;
        } else {
            i2 = arrayList.hashCode();
        }
        int iHashCode = (i11 + i2) * 31;
        String str2 = this.id;
        if (str2 == null) {
            i3 = 0;
        } else {
            i3 = str2.hashCode();
        }
        int i12 = (iHashCode + i3) * 31;
        Boolean bool = this.canEdit;
        if (bool == null) {
            i4 = 0;
        } else {
            i4 = bool.hashCode();
        }
        int iHashCode2 = (((i12 + i4) * 31) + Boolean.hashCode(this.isCompleted)) * 31;
        Boolean bool2 = this.canComplete;
        if (bool2 == null) {
            i5 = 0;
        } else {
            i5 = bool2.hashCode();
        }
        int i13 = (iHashCode2 + i5) * 31;
        String str3 = this.parentTaskId;
        if (str3 == null) {
            i6 = 0;
        } else {
            i6 = str3.hashCode();
        }
        int i14 = (i13 + i6) * 31;
        Boolean bool3 = this.modelSet;
        if (bool3 == null) {
            i7 = 0;
        } else {
            i7 = bool3.hashCode();
        }
        int i15 = (i14 + i7) * 31;
        ArrayList<UserDetailsMainModel> arrayList2 = this.assignees;
        if (arrayList2 == null) {
            i8 = 0;
        } else {
            i8 = arrayList2.hashCode();
        }
        int i16 = (i15 + i8) * 31;
        String str4 = this.formattedDueDate;
        if (str4 == null) {
            i9 = 0;
        } else {
            i9 = str4.hashCode();
        }
        int i17 = (i16 + i9) * 31;
        String str5 = this.formattedDueDateTime;
        int i18;
        if (str5 == null) {
            i18 = 0;
        } else {
            i18 = str5.hashCode();
        }
        int iHashCode3 = (i17 + i18) * 31;
        Boolean bool4 = this.isOverDue;
        int i19;
        if (bool4 == null) {
            i19 = 0;
        } else {
            i19 = bool4.hashCode();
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
     * The field order here is the parcel format and must match createFromParcel step for step.
     * Nullable fields are led by a 0/1 presence int. The primitive isCompleted is written alone as
     * 1 or 0, with no presence int.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.title);
        ArrayList<HashMap<String, String>> arrayList = this.content;
        // Content layout is the presence int, then the map count, then each map's size followed by
        // its key/value string pairs. A single map with key a and value b writes 1, 1, 1, a, b.
        if (arrayList == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(arrayList.size());
            Iterator<HashMap<String, String>> it = arrayList.iterator();
            while (it.hasNext()) {
                HashMap<String, String> next = it.next();
                out.writeInt(next.size());
                // HashMap iteration order is not fixed. The reader puts the pairs back into a
                // HashMap, so entry order does not affect the rebuilt content.
                for (Map.Entry<String, String> entry : next.entrySet()) {
                    out.writeString(entry.getKey());
                    out.writeString(entry.getValue());
                }
            }
        }
        out.writeString(this.id);
        // A nullable Boolean takes two ints when present. For canEdit, true writes 1, 1, false
        // writes 1, 0, and null writes just 0.
        Boolean bool = this.canEdit;
        if (bool == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(bool.booleanValue() ? 1 : 0);
        }
        // The reader takes a single int at this step. isCompleted must stay primitive here unless
        // both sides change together.
        out.writeInt(this.isCompleted ? 1 : 0);
        Boolean bool2 = this.canComplete;
        if (bool2 == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(bool2.booleanValue() ? 1 : 0);
        }
        out.writeString(this.parentTaskId);
        Boolean bool3 = this.modelSet;
        if (bool3 == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(bool3.booleanValue() ? 1 : 0);
        }
        ArrayList<UserDetailsMainModel> arrayList2 = this.assignees;
        if (arrayList2 == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(arrayList2.size());
            Iterator<UserDetailsMainModel> it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                it2.next().writeToParcel(out, i);
            }
        }
        out.writeString(this.formattedDueDate);
        out.writeString(this.formattedDueDateTime);
        Boolean bool4 = this.isOverDue;
        if (bool4 == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(bool4.booleanValue() ? 1 : 0);
        }
        // endDataLong writes a presence int followed by a long, not an int.
        Long l = this.endDataLong;
        if (l == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(l.longValue());
        }
    }

    public static final Parcelable.Creator<CheckListModel> CREATOR = new CheckListCreator();

    public static final class CheckListCreator implements Parcelable.Creator<CheckListModel> {
        @Override
        public final CheckListModel createFromParcel(Parcel parcel) {
            ArrayList arrayList;
            ArrayList arrayList2;
            // Each read takes the next value in sequence, so this method must mirror writeToParcel
            // exactly.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String string = parcel.readString();
            if (parcel.readInt() == 0) {
                arrayList = null;
            } else {
                int i = parcel.readInt();
                arrayList = new ArrayList(i);
                for (int i2 = 0; i2 != i; i2++) {
                    // Each map's size precedes its pairs, and exactly that many key/value pairs
                    // are read back.
                    int i6 = parcel.readInt();
                    HashMap map = new HashMap(i6);
                    for (int i3 = 0; i3 != i6; i3++) {
                        map.put(parcel.readString(), parcel.readString());
                    }
                    arrayList.add(map);
                }
            }
            String string2 = parcel.readString();
            // The presence int is read first, and the value is read only when the flag is
            // non-zero. Java's left-to-right evaluation keeps the two reads in order.
            Boolean boolValueOf = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            boolean z4 = parcel.readInt() != 0;
            Boolean boolValueOf2 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            String string3 = parcel.readString();
            Boolean boolValueOf3 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            if (parcel.readInt() != 0) {
                int i4 = parcel.readInt();
                ArrayList arrayList4 = new ArrayList(i4);
                for (int i5 = 0; i5 != i4; i5++) {
                    arrayList4.add(UserDetailsMainModel.CREATOR.createFromParcel(parcel));
                }
                arrayList2 = arrayList4;
            } else {
                arrayList2 = null;
            }
            String string4 = parcel.readString();
            String string5 = parcel.readString();
            Boolean boolValueOf4 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            Long l = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
            return new CheckListModel(string, arrayList, string2, boolValueOf, z4, boolValueOf2, string3, boolValueOf3, arrayList2, string4, string5, boolValueOf4, l);
        }

        @Override
        public final CheckListModel[] newArray(int i) {
            return new CheckListModel[i];
        }
    }
}
