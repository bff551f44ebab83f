/*
 * Holds the details of one townhall in twenty fields and moves them across Android Parcels.
 * writeToParcel writes the fields in constructor-parameter order, and TownhallDetailCreator reads
 * them back in that same order directly into the constructor. The writer, the reader and the
 * constructor's parameter list must therefore change together. equals, hashCode and toString all
 * cover the same twenty fields, and id, being final, is fixed once an object is built.
 */
package com.zoho.zohopulse.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TownhallDetailModel extends BaseObservable implements Parcelable {
    /**
     * Android requires a public static CREATOR on each Parcelable. This one's createFromParcel
     * mirrors writeToParcel field by field.
     */
    public static final Creator<TownhallDetailModel> CREATOR = new TownhallDetailCreator();

    public final boolean getHasPreference() {
        return this.hasPreference;
    }

    /**
     * id has no setter because the field is final, so building a new object is the only way to
     * change it.
     */
    public final String getId() {
        return this.id;
    }

    public final String getInvitedGroupsList() {
        return this.invitedGroupsList;
    }

    public final String getInvitedMembersList() {
        return this.invitedMembersList;
    }

    public final String getPanelGroupsList() {
        return this.panelGroupsList;
    }

    public final String getPanelMembersList() {
        return this.panelMembersList;
    }

    public final ArrayList<String> getPanelistGroupIds() {
        return this.panelistGroupIds;
    }

    public final ArrayList<String> getPanelistMemberIds() {
        return this.panelistMemberIds;
    }

    public final ArrayList<String> getPrivateGroupIds() {
        return this.privateGroupIds;
    }

    public final ArrayList<String> getPrivateMemberIds() {
        return this.privateMemberIds;
    }

    /**
     * result has a getter but no setter, and reason has neither, so after construction both change
     * only by building a new object.
     */
    public final String getResult() {
        return this.result;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final String getTagsList() {
        return this.tagsList;
    }

    public final boolean isPrivate() {
        return this.isPrivate;
    }

    public final void setAnyOneCanAnswer(boolean anyOneCanAnswer) {
        this.anyOneCanAnswer = anyOneCanAnswer;
    }

    public final void setEnableAnonymous(boolean enableAnonymous) {
        this.enableAnonymous = enableAnonymous;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setHasPreference(boolean hasPreference) {
        this.hasPreference = hasPreference;
    }

    public final void setInvitedGroupsList(String invitedGroupsList) {
        this.invitedGroupsList = invitedGroupsList;
    }

    public final void setInvitedMembersList(String invitedMembersList) {
        this.invitedMembersList = invitedMembersList;
    }

    public final void setPanelGroupsList(String panelGroupsList) {
        this.panelGroupsList = panelGroupsList;
    }

    public final void setPanelMembersList(String panelMembersList) {
        this.panelMembersList = panelMembersList;
    }

    public final void setPanelistGroupIds(ArrayList<String> panelistGroupIds) {
        this.panelistGroupIds = panelistGroupIds;
    }

    public final void setPanelistMemberIds(ArrayList<String> panelistMemberIds) {
        this.panelistMemberIds = panelistMemberIds;
    }

    public final void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public final void setPrivateGroupIds(ArrayList<String> privateGroupIds) {
        this.privateGroupIds = privateGroupIds;
    }

    public final void setPrivateMemberIds(ArrayList<String> privateMemberIds) {
        this.privateMemberIds = privateMemberIds;
    }

    public final boolean isAnyOneCanAnswer() {
        return this.anyOneCanAnswer;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final void setTagsList(String tagsList) {
        this.tagsList = tagsList;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * tagsList and the four invited and panel values are single strings, while the private and
     * panelist ids are lists. The parcel writes the strings with writeString and the lists with
     * writeStringList, so moving a value between the two kinds means changing the writer, the
     * reader and the constructor together.
     */
    private String title;
    private String desc;
    /**
     * Both times are longs, written with writeLong and mixed into hashCode through Long.hashCode.
     */
    private long startTime;
    private long endTime;
    private String tagsList;
    private String invitedMembersList;
    private String invitedGroupsList;
    private String panelMembersList;
    private String panelGroupsList;
    private boolean enableAnonymous;
    private boolean anyOneCanAnswer;
    private boolean isPrivate;
    private boolean hasPreference;
    private String result;
    /**
     * Set only by the constructor. When rebuilt from a parcel, it receives the first string read.
     */
    private final String id;
    private String reason;
    /**
     * All four lists are kept as the references given to the constructor or setters. Changes made
     * through a returned list show up in later equals, hashCode and parcel writes.
     */
    private ArrayList<String> privateMemberIds;
    private ArrayList<String> privateGroupIds;
    private ArrayList<String> panelistMemberIds;
    private ArrayList<String> panelistGroupIds;

    public final long getEndTime() {
        return this.endTime;
    }

    public final boolean isEnableAnonymous() {
        return this.enableAnonymous;
    }

    /**
     * Assigns each argument as given, with no null checks and no copies. The parameter order is
     * the exact read order that createFromParcel relies on.
     */
    public TownhallDetailModel( String id, String title, String desc, long startTime, long endTime, String tagsList, String invitedMembersList, String invitedGroupsList, String panelMembersList, String panelGroupsList, boolean enableAnonymous, boolean anyOneCanAnswer, boolean isPrivate, boolean hasPreference, String result, String reason, ArrayList<String> privateMemberIds, ArrayList<String> privateGroupIds, ArrayList<String> panelistMemberIds, ArrayList<String> panelistGroupIds) {
        super();
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.startTime = startTime;
        this.endTime = endTime;
        this.tagsList = tagsList;
        this.invitedMembersList = invitedMembersList;
        this.invitedGroupsList = invitedGroupsList;
        this.panelMembersList = panelMembersList;
        this.panelGroupsList = panelGroupsList;
        this.enableAnonymous = enableAnonymous;
        this.anyOneCanAnswer = anyOneCanAnswer;
        this.isPrivate = isPrivate;
        this.hasPreference = hasPreference;
        this.result = result;
        this.reason = reason;
        this.privateMemberIds = privateMemberIds;
        this.privateGroupIds = privateGroupIds;
        this.panelistMemberIds = panelistMemberIds;
        this.panelistGroupIds = panelistGroupIds;
    }

    /**
     * Returns 0 because nothing written is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Returns true at once for the same object and false for anything that is not a
     * TownhallDetailModel, null included, since instanceof is false for null. It then checks the
     * twenty fields in constructor order and stops at the first difference: strings and lists
     * through the null-safe Intrinsics.areEqual, and longs and booleans with !=. Reaching the end
     * means every field matched.
     */
    public boolean equals( Object other) {
        if (this != other) {
            if (!(other instanceof TownhallDetailModel)) {
                return false;
            }

            TownhallDetailModel that = (TownhallDetailModel)other;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.desc, that.desc)) {
                return false;
            }

            if (this.startTime != that.startTime) {
                return false;
            }

            if (this.endTime != that.endTime) {
                return false;
            }

            if (!Intrinsics.areEqual(this.tagsList, that.tagsList)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.invitedMembersList, that.invitedMembersList)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.invitedGroupsList, that.invitedGroupsList)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.panelMembersList, that.panelMembersList)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.panelGroupsList, that.panelGroupsList)) {
                return false;
            }

            if (this.enableAnonymous != that.enableAnonymous) {
                return false;
            }

            if (this.anyOneCanAnswer != that.anyOneCanAnswer) {
                return false;
            }

            if (this.isPrivate != that.isPrivate) {
                return false;
            }

            if (this.hasPreference != that.hasPreference) {
                return false;
            }

            if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.reason, that.reason)) {
                return false;
            }

            // Lists compare element by element in order, so the same ids in a different order make
            // the objects unequal.
            if (!Intrinsics.areEqual(this.privateMemberIds, that.privateMemberIds)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.privateGroupIds, that.privateGroupIds)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.panelistMemberIds, that.panelistMemberIds)) {
                return false;
            }

            if (!Intrinsics.areEqual(this.panelistGroupIds, that.panelistGroupIds)) {
                return false;
            }
        }

        return true;
    }

    public int hashCode() {
        // Every reference field may be null and then contributes 0, so hashCode never throws on a
        // sparsely filled object.
        String text = this.id;
        int panelistGroupIdsHash = 0;
        int idHash;
        if (text != null) {
            idHash = text.hashCode();
        } else {
            idHash = 0;
        }

        text = this.title;
        int titleHash;
        if (text != null) {
            titleHash = text.hashCode();
        } else {
            titleHash = 0;
        }

        text = this.desc;
        int descHash;
        if (text != null) {
            descHash = text.hashCode();
        } else {
            descHash = 0;
        }

        text = this.tagsList;
        int tagsListHash;
        if (text != null) {
            tagsListHash = text.hashCode();
        } else {
            tagsListHash = 0;
        }

        text = this.invitedMembersList;
        int invitedMembersListHash;
        if (text != null) {
            invitedMembersListHash = text.hashCode();
        } else {
            invitedMembersListHash = 0;
        }

        text = this.invitedGroupsList;
        int invitedGroupsListHash;
        if (text != null) {
            invitedGroupsListHash = text.hashCode();
        } else {
            invitedGroupsListHash = 0;
        }

        text = this.panelMembersList;
        int panelMembersListHash;
        if (text != null) {
            panelMembersListHash = text.hashCode();
        } else {
            panelMembersListHash = 0;
        }

        text = this.panelGroupsList;
        int panelGroupsListHash;
        if (text != null) {
            panelGroupsListHash = text.hashCode();
        } else {
            panelGroupsListHash = 0;
        }

        text = this.result;
        int resultHash;
        if (text != null) {
            resultHash = text.hashCode();
        } else {
            resultHash = 0;
        }

        text = this.reason;
        int reasonHash;
        if (text != null) {
            reasonHash = text.hashCode();
        } else {
            reasonHash = 0;
        }

        ArrayList ids = this.privateMemberIds;
        int privateMemberIdsHash;
        if (ids != null) {
            privateMemberIdsHash = ids.hashCode();
        } else {
            privateMemberIdsHash = 0;
        }

        ids = this.privateGroupIds;
        int privateGroupIdsHash;
        if (ids != null) {
            privateGroupIdsHash = ids.hashCode();
        } else {
            privateGroupIdsHash = 0;
        }

        ids = this.panelistMemberIds;
        int panelistMemberIdsHash;
        if (ids != null) {
            panelistMemberIdsHash = ids.hashCode();
        } else {
            panelistMemberIdsHash = 0;
        }

        // The else branch is not needed because panelistGroupIdsHash already starts at 0.
        ArrayList panelistGroupIds = this.panelistGroupIds;
        if (panelistGroupIds != null) {
            panelistGroupIdsHash = panelistGroupIds.hashCode();
        }

        // Folds the twenty values as hash = hash * 31 + next, in the same order equals checks
        // them, with int overflow wrapping. Long.hashCode(v) is (int)(v ^ (v >>> 32)), so any
        // nonnegative time below 2^31, such as 5, adds itself. Boolean.hashCode gives 1231 for
        // true and 1237 for false. If two objects differ only in isPrivate, seven more
        // multiplications follow, so their hashes differ by 6 * 31^7 modulo 2^32.
        int hash = idHash;
        hash = hash * 31 + titleHash;
        hash = hash * 31 + descHash;
        hash = hash * 31 + Long.hashCode(this.startTime);
        hash = hash * 31 + Long.hashCode(this.endTime);
        hash = hash * 31 + tagsListHash;
        hash = hash * 31 + invitedMembersListHash;
        hash = hash * 31 + invitedGroupsListHash;
        hash = hash * 31 + panelMembersListHash;
        hash = hash * 31 + panelGroupsListHash;
        hash = hash * 31 + Boolean.hashCode(this.enableAnonymous);
        hash = hash * 31 + Boolean.hashCode(this.anyOneCanAnswer);
        hash = hash * 31 + Boolean.hashCode(this.isPrivate);
        hash = hash * 31 + Boolean.hashCode(this.hasPreference);
        hash = hash * 31 + resultHash;
        hash = hash * 31 + reasonHash;
        hash = hash * 31 + privateMemberIdsHash;
        hash = hash * 31 + privateGroupIdsHash;
        hash = hash * 31 + panelistMemberIdsHash;
        return hash * 31 + panelistGroupIdsHash;
    }

    public String toString() {
        return "TownhallDetailModel(id=" + this.id + ", title=" + this.title + ", desc=" + this.desc + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", tagsList=" + this.tagsList + ", invitedMembersList=" + this.invitedMembersList + ", invitedGroupsList=" + this.invitedGroupsList + ", panelMembersList=" + this.panelMembersList + ", panelGroupsList=" + this.panelGroupsList + ", enableAnonymous=" + this.enableAnonymous + ", anyOneCanAnswer=" + this.anyOneCanAnswer + ", isPrivate=" + this.isPrivate + ", hasPreference=" + this.hasPreference + ", result=" + this.result + ", reason=" + this.reason + ", privateMemberIds=" + this.privateMemberIds + ", privateGroupdIds=" + this.privateGroupIds + ", panelistMemberIds=" + this.panelistMemberIds + ", panelistGroupIds=" + this.panelistGroupIds + ")";
    }

    /**
     * Writes the fields in constructor-parameter order and throws first if out is null.
     */
    public void writeToParcel( Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.id);
        out.writeString(this.title);
        out.writeString(this.desc);
        out.writeLong(this.startTime);
        out.writeLong(this.endTime);
        out.writeString(this.tagsList);
        out.writeString(this.invitedMembersList);
        out.writeString(this.invitedGroupsList);
        out.writeString(this.panelMembersList);
        out.writeString(this.panelGroupsList);
        // Each boolean goes out as an int, 1 or 0, and the reader turns any nonzero int back into
        // true, so these four writes and the four readInt calls must stay paired.
        out.writeInt(this.enableAnonymous ? 1 : 0);
        out.writeInt(this.anyOneCanAnswer ? 1 : 0);
        out.writeInt(this.isPrivate ? 1 : 0);
        out.writeInt(this.hasPreference ? 1 : 0);
        out.writeString(this.result);
        out.writeString(this.reason);
        // Each list is written with writeStringList and read back by createStringArrayList in the
        // same position.
        out.writeStringList(this.privateMemberIds);
        out.writeStringList(this.privateGroupIds);
        out.writeStringList(this.panelistMemberIds);
        out.writeStringList(this.panelistGroupIds);
    }

    /**
     * Static nested class, so it holds no reference to any TownhallDetailModel instance.
     */
    public static final class TownhallDetailCreator implements Creator<TownhallDetailModel> {
        public TownhallDetailModel createFromParcel( Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates constructor arguments left to right, so the reads happen in the
            // written order: three strings, two longs, five strings, four ints turned into
            // booleans, two strings, then four string lists. Adding a field means adding its read
            // at the matching argument position.
            return new TownhallDetailModel(parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(),
                    parcel.readString(), parcel.createStringArrayList(), parcel.createStringArrayList(),
                    parcel.createStringArrayList(), parcel.createStringArrayList());
        }

        /**
         * Returns an array whose slots are all null, for the caller to fill.
         */
        public TownhallDetailModel[] newArray(int size) {
            return new TownhallDetailModel[size];
        }
    }
}
