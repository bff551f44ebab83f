/*
 * Describes a tag with a display name, an id, a numeric colour code, a tag name and a post count,
 * filled from JSON by Gson through the serialized names and moved between Android components as a
 * Parcelable. The constructor, writeToParcel and the creator all use the order name, id,
 * colorCode, tagname, postCount, which differs from the order the fields are declared in. The
 * parcel read order must keep matching the write order. equals and hashCode use all five fields.
 */
package app.tasks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class TagItemModel implements Parcelable {
    public static final Parcelable.Creator<TagItemModel> CREATOR = new TagItemModelCreator();
    @Expose
    @SerializedName("colorCode")
    private int colorCode;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("postCount")
    private int postCount;
    @Expose
    @SerializedName("tagname")
    private String tagname;

    /**
     * The parameter order is the parcel order, not the order the fields are declared in.
     */
    public TagItemModel(String name, String id, int colorCode, String tagname, int postCount) {
        this.name = name;
        this.id = id;
        this.colorCode = colorCode;
        this.tagname = tagname;
        this.postCount = postCount;
    }

    public static final class TagItemModelCreator implements Parcelable.Creator<TagItemModel> {
        @Override // android.os.Parcelable.Creator
        public final TagItemModel createFromParcel(Parcel parcel) {
            // The reads happen left to right as string, string, int, string, int. Swapping the
            // name and id reads would still compile but would put each value in the wrong field.
            return new TagItemModel(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt());
        }

        @Override // android.os.Parcelable.Creator
        public final TagItemModel[] newArray(int size) {
            return new TagItemModel[size];
        }
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TagItemModel)) {
            return false;
        }
        TagItemModel tagItemModel = (TagItemModel) obj;
        // The strings are compared with the null-safe Intrinsics.areEqual and the two ints by
        // value.
        if (!Intrinsics.areEqual(this.name, tagItemModel.name) || !Intrinsics.areEqual(this.id, tagItemModel.id) || this.colorCode != tagItemModel.colorCode || !Intrinsics.areEqual(this.tagname, tagItemModel.tagname) || this.postCount != tagItemModel.postCount) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null strings contribute 0. Example: with name, id and tagname null, colorCode 3 and
        // postCount 4, the total is 93 after colorCode, and the result is (93 + 0) * 31 + 4 =
        // 2887.
        String str = this.name;
        int tagnameHash = 0;
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String idValue = this.id;
        int colorCodeHash = ((hashCode + (idValue == null ? 0 : idValue.hashCode())) * 31 + this.colorCode) * 31;
        String tagnameValue = this.tagname;
        if (tagnameValue != null) {
            tagnameHash = tagnameValue.hashCode();
        }
        return (colorCodeHash + tagnameHash) * 31 + this.postCount;
    }

    public String toString() {
        return "TagItemModel(name=" + this.name + ", id=" + this.id + ", colorCode=" + this.colorCode + ", tagname=" + this.tagname
                + ", postCount=" + this.postCount + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.id);
        parcel.writeInt(this.colorCode);
        parcel.writeString(this.tagname);
        parcel.writeInt(this.postCount);
    }
}
