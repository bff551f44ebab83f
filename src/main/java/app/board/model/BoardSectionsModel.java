/*
 * Carries a board's server response, parsed from JSON by Gson, and lets it cross Android component
 * boundaries as a Parcelable. The eight fields are filled either by Gson through the field
 * annotations or by the constructors; the masked constructor and the no-arg constructor both lead
 * into the primary one. writeToParcel and BoardSectionsCreator.createFromParcel form a pair: the
 * reader must consume exactly the sequence of values the writer emits, so adding, removing or
 * reordering a field means changing both together. equals, hashCode and toString cover the same
 * eight fields, so equal models hash alike.
 */
package app.board.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.tasks.StatsModel;
import app.tasks.TagItemModel;

import com.zoho.zohopulse.main.model.BoardModel;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class BoardSectionsModel implements Parcelable {

    /**
     * Gson fills each field from the JSON key named in its SerializedName annotation; Expose
     * matters only when the Gson instance is set to skip fields that lack it, and every field here
     * carries it.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("result")
    private String result;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("reason")
    private String reason;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("id")
    private String id;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("sections")
    private ArrayList<SectionMainModel> sections;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("tags")
    private ArrayList<TagItemModel> tags;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("stats")
    private StatsModel stats;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("board")
    private BoardModel board;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("members")
    private ArrayList<UserDetailsMainModel> members;

    /**
     * Stores each argument by reference with no null checks or copies, so later changes to the
     * passed lists show through this model; any field may be null.
     */
    public BoardSectionsModel(String result, String reason, String id, ArrayList<SectionMainModel> sections, ArrayList<TagItemModel> tags, StatsModel stats, BoardModel board, ArrayList<UserDetailsMainModel> members) {
        this.result = result;
        this.reason = reason;
        this.id = id;
        this.sections = sections;
        this.tags = tags;
        this.stats = stats;
        this.board = board;
        this.members = members;

    }

    /**
     * Getters return the stored object itself, or null when the field was never set, so callers
     * must handle null and must not assume a private copy.
     */
    public final BoardModel getBoard() {
        return board;
    }

    /**
     * Zero signals that the parcelled form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BoardSectionsModel)) {
            return false;
        }
        BoardSectionsModel boardSectionsModel = (BoardSectionsModel) other;
        if (!Intrinsics.areEqual(this.result, boardSectionsModel.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reason, boardSectionsModel.reason)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, boardSectionsModel.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sections, boardSectionsModel.sections)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tags, boardSectionsModel.tags)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stats, boardSectionsModel.stats)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.board, boardSectionsModel.board)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.members, boardSectionsModel.members)) {
            return false;
        }
        return true;
    }

    public final ArrayList<UserDetailsMainModel> getMembers() {
        return this.members;
    }

    public final String getResult() {
        return this.result;
    }

    public final ArrayList<SectionMainModel> getSections() {
        return this.sections;
    }

    public final ArrayList<TagItemModel> getTags() {
        return this.tags;
    }

    /**
     * Folds the eight field hashes in the same order as equals: each step adds the next field's
     * hash, using 0 for null, then multiplies the running total by 31 before the following field.
     * With only members set, the result is just members.hashCode(); with only board set to hash h,
     * it is h * 31. Int overflow wraps around.
     */
    @Override
    public int hashCode() {
        int i;
        int i2;
        int i3;
        int i4;
        int i5;
        int i6;
        String result = this.result;
        int i7 = 0;
        if (result == null) {
            i = 0;
        } else {
            i = result.hashCode();
        }
        int i8 = i * 31;
        String reason = this.reason;
        if (reason == null) {
            i2 = 0;
        } else {
            i2 = reason.hashCode();
        }
        int iHashCode = (i8 + i2) * 31;
        String id = this.id;
        if (id == null) {
            i3 = 0;
        } else {
            i3 = id.hashCode();
        }
        int i9 = (iHashCode + i3) * 31;
        ArrayList<SectionMainModel> sections = this.sections;
        if (sections == null) {
            i4 = 0;
        } else {
            i4 = sections.hashCode();
        }
        int i10 = (i9 + i4) * 31;
        ArrayList<TagItemModel> tags = this.tags;
        if (tags == null) {
            i5 = 0;
        } else {
            i5 = tags.hashCode();
        }
        int i11 = (i10 + i5) * 31;
        StatsModel statsModel = this.stats;
        if (statsModel == null) {
            i6 = 0;
        } else {
            i6 = statsModel.hashCode();
        }
        int i12 = (i11 + i6) * 31;
        BoardModel boardModel = this.board;
        if (boardModel != null) {
            i7 = boardModel.hashCode();
        }
        int i13 = (i12 + i7) * 31;
        ArrayList<UserDetailsMainModel> members = this.members;
        int i14 = 0;
        if (members != null) {
            i14 = members.hashCode();
        }
        return i13 + i14;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, and lists and nested models appear through their own
        // toString.
        return "BoardSectionsModel(result=" + this.result + ", reason=" + this.reason + ", id=" + this.id + ", sections=" + this.sections + ", tags=" + this.tags + ", stats=" + this.stats + ", board=" + this.board + ", members=" + this.members + ")";
    }

    /**
     * Writes the three strings first, then each of the five nested values as an int flag, 0 for
     * null and 1 for present, followed by the value itself; the flags argument is passed on
     * unchanged to every nested writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.result);
        out.writeString(this.reason);
        out.writeString(this.id);
        // A list goes out as flag, size, then each element in iteration order: a null list writes
        // just 0, an empty list writes 1 then 0, and a two-section list writes 1, 2 and then both
        // sections, so null and empty stay distinct after reading.
        ArrayList<SectionMainModel> arrayList = this.sections;
        if (arrayList == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(arrayList.size());
            Iterator<SectionMainModel> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().writeToParcel(out, i);
            }
        }
        ArrayList<TagItemModel> tags = this.tags;
        if (tags == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(tags.size());
            Iterator<TagItemModel> it2 = tags.iterator();
            while (it2.hasNext()) {
                it2.next().writeToParcel(out, i);
            }
        }
        // Single nested objects carry only the presence flag before their own fields, with no
        // size.
        StatsModel statsModel = this.stats;
        if (statsModel == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            statsModel.writeToParcel(out, i);
        }
        BoardModel boardModel = this.board;
        if (boardModel == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            boardModel.writeToParcel(out, i);
        }
        ArrayList<UserDetailsMainModel> members = this.members;
        if (members == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(members.size());
            Iterator<UserDetailsMainModel> it3 = members.iterator();
            while (it3.hasNext()) {
                it3.next().writeToParcel(out, i);
            }
        }
    }

    // Each argument whose bit is set in the mask is replaced by null.
    public BoardSectionsModel(String result, String reason, String id, ArrayList sections, ArrayList tags, StatsModel stats, BoardModel board, ArrayList members, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2, 4 and so on up to 128 map to the eight parameters in order, so a mask of 255
        // nulls every one, while a mask of 8 nulls only sections and keeps the other arguments.
        this((i & 1) != 0 ? null : result, (i & 2) != 0 ? null : reason, (i & 4) != 0 ? null : id, (i & 8) != 0 ? null : sections, (i & 16) != 0 ? null : tags, (i & 32) != 0 ? null : stats, (i & 64) != 0 ? null : board, (i & 128) == 0 ? members : null);
    }

    /**
     * Passes mask 255, which sets all eight bits, so every field starts as null.
     */
    public BoardSectionsModel() {
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel,
     * so its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<BoardSectionsModel> CREATOR = new BoardSectionsCreator();

    public static final class BoardSectionsCreator implements Parcelable.Creator<BoardSectionsModel> {
        /**
         * Reads values back in exactly the order writeToParcel emits them: three strings, then for
         * each of the five nested values a flag where 0 means null; any change in order would
         * shift every later read onto the wrong data.
         */
        @Override
        public final BoardSectionsModel createFromParcel(Parcel parcel) {
            ArrayList arrayList;
            ArrayList arrayList2;
            StatsModel statsModelCreateFromParcel;
            BoardModel boardModelCreateFromParcel;
            ArrayList arrayList3;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String result = parcel.readString();
            String reason = parcel.readString();
            String id = parcel.readString();
            if (parcel.readInt() == 0) {
                arrayList = null;
            } else {
                int i = parcel.readInt();
                // The size read just before sets both the initial capacity and the loop count, so
                // a list written as 1 then 0 comes back empty rather than null.
                arrayList = new ArrayList(i);
                for (int i2 = 0; i2 != i; i2++) {
                    arrayList.add(SectionMainModel.CREATOR.createFromParcel(parcel));
                }
            }
            if (parcel.readInt() == 0) {
                arrayList2 = null;
            } else {
                int i3 = parcel.readInt();
                arrayList2 = new ArrayList(i3);
                for (int i4 = 0; i4 != i3; i4++) {
                    arrayList2.add(TagItemModel.CREATOR.createFromParcel(parcel));
                }
            }
            if (parcel.readInt() == 0) {
                statsModelCreateFromParcel = null;
            } else {
                statsModelCreateFromParcel = StatsModel.CREATOR.createFromParcel(parcel);
            }
            if (parcel.readInt() == 0) {
                boardModelCreateFromParcel = null;
            } else {
                boardModelCreateFromParcel = BoardModel.CREATOR.createFromParcel(parcel);
            }
            if (parcel.readInt() == 0) {
                arrayList3 = null;
            } else {
                int i5 = parcel.readInt();
                arrayList3 = new ArrayList(i5);
                for (int i6 = 0; i6 != i5; i6++) {
                    arrayList3.add(UserDetailsMainModel.CREATOR.createFromParcel(parcel));
                }
            }
            // Passes the rebuilt values to the primary constructor in the same field order that
            // writeToParcel uses.
            return new BoardSectionsModel(result, reason, id, arrayList, arrayList2, statsModelCreateFromParcel, boardModelCreateFromParcel, arrayList3);
        }

        /**
         * Returns a null-filled array of the requested length, as the Creator contract expects for
         * typed array reads.
         */
        @Override
        public final BoardSectionsModel[] newArray(int i) {
            return new BoardSectionsModel[i];
        }
    }

}
