/*
 * Wraps one MarkAsMustReadModel that Gson reads from either the markAsMustRead or the
 * unMarkAsMustRead key. It moves through a Parcel as a presence int followed by the model's own
 * record. Equality and hashing delegate to the wrapped model.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MarkAsMustReadParser implements Parcelable {
    /**
     * Reading accepts either key, while writing JSON always uses "markAsMustRead"; if both keys
     * appear, the last one processed wins.
     */
    @SerializedName(alternate = {"unMarkAsMustRead"}, value = "markAsMustRead")
    @Expose
    private MarkAsMustReadModel markAsMustRead;

    public MarkAsMustReadParser(MarkAsMustReadModel markAsMustReadModel) {
        this.markAsMustRead = markAsMustReadModel;
    }

    public final MarkAsMustReadModel getMarkAsMustRead() {
        return this.markAsMustRead;
    }

    public String toString() {
        return "MarkAsMustReadParser(markAsMustRead=" + this.markAsMustRead + ')';
    }

    public int hashCode() {
        MarkAsMustReadModel markAsMustReadModel = this.markAsMustRead;
        // Null gives 0, which is consistent with equals on two empty wrappers.
        return 0 + (markAsMustReadModel == null ? 0 : markAsMustReadModel.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarkAsMustReadParser)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.markAsMustRead, ((MarkAsMustReadParser) obj).markAsMustRead)) {
            return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        MarkAsMustReadModel markAsMustReadModel = this.markAsMustRead;
        // Writes 0 alone for null; otherwise 1 and then the model's record.
        if (markAsMustReadModel == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        markAsMustReadModel.writeToParcel(parcel, i);
    }

    public static final class MarkAsMustReadParserCreator implements Parcelable.Creator<MarkAsMustReadParser> {
        @Override
        public final MarkAsMustReadParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The flag decides whether MarkAsMustReadModel.CREATOR runs at all; it then reads
            // result, reason and the nested flag in that order.
            return new MarkAsMustReadParser(parcel.readInt() == 0 ? null : MarkAsMustReadModel.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final MarkAsMustReadParser[] newArray(int i) {
            return new MarkAsMustReadParser[i];
        }
    }

    /**
     * Looked up by the name CREATOR during unparcelling.
     */
    public static final Parcelable.Creator<MarkAsMustReadParser> CREATOR = new MarkAsMustReadParserCreator();
}
