/*
 * Unwraps the JSON object under "removeTaskTag" into a RemoveTaskTagModel and lets it pass through
 * a Parcel. Parceling is pure delegation: the wrapper adds no flag or header, so its bytes are
 * exactly the inner model's four strings. The creator hands the same parcel to
 * RemoveTaskTagModel.CREATOR.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveTaskTagParser implements Parcelable {
    @Expose
    @SerializedName("removeTaskTag")
    private RemoveTaskTagModel removeTaskTag;

    /**
     * Required and checked here for null, which is why hashCode, toString and writeToParcel use
     * the field without a guard.
     */
    public RemoveTaskTagParser(RemoveTaskTagModel removeTaskTag) {
        Intrinsics.checkNotNullParameter(removeTaskTag, "removeTaskTag");
        this.removeTaskTag = removeTaskTag;
    }

    public final RemoveTaskTagModel getRemoveTaskTag() {
        return this.removeTaskTag;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.removeTaskTag.writeToParcel(out, i);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoveTaskTagParser)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.removeTaskTag, (Object) ((RemoveTaskTagParser) obj).removeTaskTag)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.removeTaskTag.hashCode();
    }

    public String toString() {
        return "RemoveTaskTagParser(removeTaskTag=" + this.removeTaskTag + ')';
    }

    public static final class RemoveTaskTagParserCreator implements Parcelable.Creator<RemoveTaskTagParser> {
        public final RemoveTaskTagParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the inner model directly, because writeToParcel wrote nothing before it.
            return new RemoveTaskTagParser(RemoveTaskTagModel.CREATOR.createFromParcel(parcel));
        }

        public final RemoveTaskTagParser[] newArray(int size) {
            return new RemoveTaskTagParser[size];
        }
    }

    /**
     * Android looks up this field by name to rebuild instances.
     */
    public static final Creator<RemoveTaskTagParser> CREATOR = new RemoveTaskTagParserCreator();
}
