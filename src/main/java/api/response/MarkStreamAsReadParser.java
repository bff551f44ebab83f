/*
 * Wraps one GeneralApiResponseParser read by Gson from the markStreamAsRead key alone; unlike the
 * neighbouring wrappers it declares no alternate key. In a Parcel it is written as a presence int
 * followed by the nested record when present, and equality and hashing delegate to the wrapped
 * value.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MarkStreamAsReadParser implements Parcelable {
    /**
     * With no alternate names, a response that carries the value under any other key leaves this
     * field null.
     */
    @SerializedName("markStreamAsRead")
    @Expose
    private GeneralApiResponseParser markStreamAsRead;

    public MarkStreamAsReadParser(GeneralApiResponseParser generalApiResponseParser) {
        this.markStreamAsRead = generalApiResponseParser;
    }

    public final GeneralApiResponseParser getMarkStreamAsRead() {
        return this.markStreamAsRead;
    }

    public String toString() {
        return "MarkStreamAsReadParser(markStreamAsRead=" + this.markStreamAsRead + ')';
    }

    public int hashCode() {
        GeneralApiResponseParser generalApiResponseParser = this.markStreamAsRead;
        // Null maps to 0, so empty wrappers hash alike and compare equal.
        return 0 + (generalApiResponseParser == null ? 0 : generalApiResponseParser.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarkStreamAsReadParser)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.markStreamAsRead, ((MarkStreamAsReadParser) obj).markStreamAsRead)) {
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
        GeneralApiResponseParser generalApiResponseParser = this.markStreamAsRead;
        // A lone 0 marks null; otherwise 1 precedes the nested record.
        if (generalApiResponseParser == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        generalApiResponseParser.writeToParcel(parcel, i);
    }

    public static final class MarkStreamAsReadParserCreator implements Parcelable.Creator<MarkStreamAsReadParser> {
        @Override
        public final MarkStreamAsReadParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the presence int, then lets GeneralApiResponseParser.CREATOR read exactly the
            // bytes its writeToParcel wrote.
            return new MarkStreamAsReadParser(parcel.readInt() == 0 ? null : GeneralApiResponseParser.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final MarkStreamAsReadParser[] newArray(int i) {
            return new MarkStreamAsReadParser[i];
        }
    }

    /**
     * Android finds this creator by the name CREATOR.
     */
    public static final Parcelable.Creator<MarkStreamAsReadParser> CREATOR = new MarkStreamAsReadParserCreator();
}
