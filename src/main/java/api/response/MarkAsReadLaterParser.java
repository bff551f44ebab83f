/*
 * Wraps one GeneralApiResponseParser that Gson reads from either the markAsReadLater or the
 * unMarkAsReadLater key, so both operations share one field and getter. In a Parcel it is a
 * presence int followed by the nested record when present. Equality and hashing delegate to the
 * wrapped value.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MarkAsReadLaterParser implements Parcelable {
    /**
     * The alternate key only widens what Gson accepts when reading; when writing JSON it always
     * uses "markAsReadLater".
     */
    @SerializedName(alternate = {"unMarkAsReadLater"}, value = "markAsReadLater")
    @Expose
    private GeneralApiResponseParser markAsReadLater;

    public MarkAsReadLaterParser(GeneralApiResponseParser generalApiResponseParser) {
        this.markAsReadLater = generalApiResponseParser;
    }

    public final GeneralApiResponseParser getMarkAsReadLater() {
        return this.markAsReadLater;
    }

    public String toString() {
        return "MarkAsReadLaterParser(markAsReadLater=" + this.markAsReadLater + ')';
    }

    public int hashCode() {
        GeneralApiResponseParser generalApiResponseParser = this.markAsReadLater;
        // An absent value hashes to 0, matching equals where two null fields compare equal.
        return 0 + (generalApiResponseParser == null ? 0 : generalApiResponseParser.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarkAsReadLaterParser)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.markAsReadLater, ((MarkAsReadLaterParser) obj).markAsReadLater)) {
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
        GeneralApiResponseParser generalApiResponseParser = this.markAsReadLater;
        // Writes 0 for null; otherwise 1, then GeneralApiResponseParser's own record.
        if (generalApiResponseParser == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        generalApiResponseParser.writeToParcel(parcel, i);
    }

    public static final class MarkAsReadLaterParserCreator implements Parcelable.Creator<MarkAsReadLaterParser> {
        @Override
        public final MarkAsReadLaterParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The presence int must be consumed first; a non-zero value hands the rest of this
            // record to GeneralApiResponseParser.CREATOR.
            return new MarkAsReadLaterParser(parcel.readInt() == 0 ? null : GeneralApiResponseParser.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final MarkAsReadLaterParser[] newArray(int i) {
            return new MarkAsReadLaterParser[i];
        }
    }

    /**
     * Android resolves this field by the name CREATOR.
     */
    public static final Parcelable.Creator<MarkAsReadLaterParser> CREATOR = new MarkAsReadLaterParserCreator();
}
