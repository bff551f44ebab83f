/*
 * Holds an id, an optional integer colour type and a name, filled from JSON by Gson through the
 * serialized names and passed between Android components as a Parcelable. writeToParcel flattens
 * the three fields in a fixed order and the nested creator reads them back in that same order, so
 * the two methods must change together. equals, hashCode and toString cover all three fields, and
 * a null field is treated as a value of its own.
 */
package app.tasks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PriorityStatusItem implements Parcelable {
    /**
     * Android looks up this creator through the field name CREATOR when it rebuilds an instance
     * from a Parcel.
     */
    public static final Parcelable.Creator<PriorityStatusItem> CREATOR = new PriorityStatusItemCreator();
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("colorType")
    private Integer colorType;
    @Expose
    @SerializedName("name")
    private String name;

    public PriorityStatusItem(String id, Integer colorType, String name) {
        this.id = id;
        this.colorType = colorType;
        this.name = name;
    }

    public static final class PriorityStatusItemCreator implements Parcelable.Creator<PriorityStatusItem> {
        @Override // android.os.Parcelable.Creator
        public final PriorityStatusItem createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads run as id, presence flag,
            // optional colour value, name, matching writeToParcel. The second readInt happens only
            // when the flag is non-zero, so a null colour consumes one int and a set colour
            // consumes two.
            return new PriorityStatusItem(parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final PriorityStatusItem[] newArray(int size) {
            return new PriorityStatusItem[size];
        }
    }

    @Override
    public int describeContents() {
        // Zero says the flattened data carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PriorityStatusItem)) {
            return false;
        }
        PriorityStatusItem priorityStatusItem = (PriorityStatusItem) obj;
        // Intrinsics.areEqual is null-safe, so two null ids or two null names count as equal.
        if (!Intrinsics.areEqual(this.id, priorityStatusItem.id) || !Intrinsics.areEqual(this.colorType, priorityStatusItem.colorType) || !Intrinsics.areEqual(this.name, priorityStatusItem.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0. Example: id null, colorType 2 and name null give (0 + 2) * 31
        // + 0 = 62, and larger values wrap around in int arithmetic.
        int nameHash = 0;
        int hashCode = (this.id == null ? 0 : this.id.hashCode()) * 31;
        Integer colorType = this.colorType;
        int colorTypeHash = (hashCode + (colorType == null ? 0 : colorType.hashCode())) * 31;
        String name = this.name;
        if (name != null) {
            nameHash = name.hashCode();
        }
        return colorTypeHash + nameHash;
    }

    public String toString() {
        String id = this.id;
        Integer colorType = this.colorType;
        String name = this.name;
        return "PriorityStatusItemModel(id=" + id + ", colorType=" + colorType + ", name=" + name + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        Integer colorType = this.colorType;
        // A presence flag comes before the value: null writes only 0, while 5 writes 1 and then 5.
        if (colorType == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(colorType.intValue());
        }
        parcel.writeString(this.name);
    }
}
