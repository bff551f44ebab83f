/*
 * Describes one board section (name, id, privacy, colour type and code, vcardEmailId, task count,
 * move permission and member ids). Gson fills it from JSON, and Android passes it between
 * components as a Parcelable. writeToParcel and CREATOR form a pair that must list the fields in
 * the same order. equals, hashCode and toString all cover the same nine fields. The no-argument
 * constructor and the mask constructor both route into the nine-argument one, which just stores
 * the values.
 */
package app.board.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class SectionMainModel implements Parcelable {
    /**
     * Reads the nine values back in the order writeToParcel wrote them: name, id, isPrivate,
     * colourType, vcardEmailId, taskCount, colorCode, canShowMoveSection, secMembers. Booleans
     * come back from ints, and any nonzero int counts as true. Adding or moving a field on one
     * side without the other shifts every later read.
     */
    public static final Parcelable.Creator<SectionMainModel> CREATOR = new Parcelable.Creator<SectionMainModel>() {
        @Override
        public SectionMainModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new SectionMainModel(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt() != 0, parcel.createStringArrayList());
        }

        @Override
        public SectionMainModel[] newArray(int size) {
            return new SectionMainModel[size];
        }
    };

    @Expose
    @SerializedName("colourType")
    private int colourType;

    @Expose
    @SerializedName("colorCode")
    private String colorCode;

    @Expose
    @SerializedName("canShowMoveSection")
    private boolean canShowMoveSection;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("isPrivate")
    private boolean isPrivate;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("secMembers")
    private ArrayList<String> secMembers;

    @Expose
    @SerializedName("vcardEmailId")
    private String vcardEmailId;

    @Expose
    @SerializedName("taskCount")
    private int taskCount;

    /**
     * Mask 511 is binary 111111111, one bit for each of the nine parameters, so every argument is
     * replaced by its default: null strings and list, false flags and zero counts.
     */
    public SectionMainModel() {
        this(null, null, false, 0, null, 0, null, false, null, 511, null);
    }

    public int describeContents() {
		return 0;
	}

	public final String getId() {
		return this.id;
	}

	public final String getName() {
		return this.name;
	}

	public final ArrayList<String> getSecMembers() {
		return this.secMembers;
	}

    public final boolean isPrivate() {
		return this.isPrivate;
	}

    public final void setId(String id) {
		this.id = id;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setPrivate(boolean isPrivate) {
		this.isPrivate = isPrivate;
	}

	public String toString() {
		return "SectionMainModel(name=" + this.name + ", id=" + this.id + ", isPrivate=" + this.isPrivate + ", colourType=" + this.colourType + ", vcardEmailId=" + this.vcardEmailId + ", taskCount=" + this.taskCount + ", colorCode=" + this.colorCode + ", canShowMoveSection=" + this.canShowMoveSection + ", secMembers=" + this.secMembers + ')';
	}

    /**
     * The flags argument is ignored. writeStringList writes a null secMembers as a null marker,
     * and createStringArrayList reads it back as null.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.name);
        out.writeString(this.id);
        out.writeInt(this.isPrivate ? 1 : 0);
        out.writeInt(this.colourType);
        out.writeString(this.vcardEmailId);
        out.writeInt(this.taskCount);
        out.writeString(this.colorCode);
        out.writeInt(this.canShowMoveSection ? 1 : 0);
        out.writeStringList(this.secMembers);
    }

    /**
     * Folds the fields with the multiplier 31 in the same order that equals checks them, using 0
     * for a null reference and Boolean.hashCode for flags, so objects that are equal under equals
     * always hash alike.
     */
    public int hashCode() {
        String name = this.name;
        int result1 = (name == null ? 0 : name.hashCode()) * 31;
        String id = this.id;
        int result2 = (((((result1 + (id == null ? 0 : id.hashCode())) * 31) + Boolean.hashCode(this.isPrivate)) * 31) + this.colourType) * 31;
        String vcardEmailId = this.vcardEmailId;
        int result3 = (((result2 + (vcardEmailId == null ? 0 : vcardEmailId.hashCode())) * 31) + this.taskCount) * 31;
        String colorCode = this.colorCode;
        int result4 = (((result3 + (colorCode == null ? 0 : colorCode.hashCode())) * 31) + Boolean.hashCode(this.canShowMoveSection)) * 31;
        ArrayList<String> secMembers = this.secMembers;
        return result4 + (secMembers != null ? secMembers.hashCode() : 0);
    }

    /**
     * Stores every argument as is, with no null checks. secMembers is kept by reference, so later
     * changes to the caller's list show through getSecMembers.
     */
    public SectionMainModel(String name, String id, boolean isPrivate, int colourType, String vcardEmailId, int taskCount, String colorCode, boolean canShowMoveSection, ArrayList<String> secMembers) {
        this.name = name;
        this.id = id;
        this.isPrivate = isPrivate;
        this.colourType = colourType;
        this.vcardEmailId = vcardEmailId;
        this.taskCount = taskCount;
        this.colorCode = colorCode;
        this.canShowMoveSection = canShowMoveSection;
        this.secMembers = secMembers;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SectionMainModel)) {
            return false;
        }
        SectionMainModel sectionMainModel = (SectionMainModel) other;
        // All nine fields must match. Strings and the member list go through Intrinsics.a, while
        // primitives compare directly.
        if (!Intrinsics.areEqual(this.name, sectionMainModel.name) || !Intrinsics.areEqual(this.id, sectionMainModel.id) || this.isPrivate != sectionMainModel.isPrivate || this.colourType != sectionMainModel.colourType || !Intrinsics.areEqual(this.vcardEmailId, sectionMainModel.vcardEmailId) || this.taskCount != sectionMainModel.taskCount || !Intrinsics.areEqual(this.colorCode, sectionMainModel.colorCode) || this.canShowMoveSection != sectionMainModel.canShowMoveSection || !Intrinsics.areEqual(this.secMembers, sectionMainModel.secMembers)) {
            return false;
        }
        return true;
    }

    /**
     * Each mask bit, from 1 for name up to 256 for secMembers, replaces that parameter with its
     * default. For example, mask 6 (2 plus 4) forces id to null and isPrivate to false, and keeps
     * the other seven arguments.
     */
    public SectionMainModel(String name, String id, boolean isPrivate, int colourType, String vcardEmailId, int taskCount, String colorCode, boolean canShowMoveSection, ArrayList secMembers, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : id, (mask & 4) != 0 ? false : isPrivate, (mask & 8) != 0 ? 0 : colourType, (mask & 16) != 0 ? null : vcardEmailId, (mask & 32) != 0 ? 0 : taskCount, (mask & 64) != 0 ? null : colorCode, (mask & 128) != 0 ? false : canShowMoveSection, (mask & 256) != 0 ? null : secMembers);
    }
}
