/*
 * Holds one GeneralApiResponseParser, which Gson fills from either the lockStream or the
 * unlockStream key, so both responses land in the same field. The Parcel record is a presence int
 * followed by the nested record when present. Equality and hashing delegate to the wrapped value.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LockStreamParser implements Parcelable {
    /**
     * When writing JSON, Gson always uses "lockStream"; the alternate name only affects reading.
     */
    @SerializedName(alternate = {"unlockStream"}, value = "lockStream")
    @Expose
    private GeneralApiResponseParser lockStream;

    public LockStreamParser(GeneralApiResponseParser generalApiResponseParser) {
        this.lockStream = generalApiResponseParser;
    }

    public final GeneralApiResponseParser getLockStream() {
        return this.lockStream;
    }

    public String toString() {
        return "LockStreamParser(lockStream=" + this.lockStream + ')';
    }

    public int hashCode() {
        GeneralApiResponseParser generalApiResponseParser = this.lockStream;
        // Null contributes 0, so two wrappers with no value hash and compare alike.
        return 0 + (generalApiResponseParser == null ? 0 : generalApiResponseParser.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LockStreamParser)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lockStream, ((LockStreamParser) obj).lockStream)) {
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
        GeneralApiResponseParser generalApiResponseParser = this.lockStream;
        // Writes 0 alone for null; otherwise 1 and then the nested object's own record.
        if (generalApiResponseParser == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        generalApiResponseParser.writeToParcel(parcel, i);
    }

    public static final class LockStreamParserCreator implements Parcelable.Creator<LockStreamParser> {
        @Override
        public final LockStreamParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the flag before anything else; GeneralApiResponseParser.CREATOR must consume
            // exactly what GeneralApiResponseParser.writeToParcel produced, or the rest of the
            // Parcel is misread.
            return new LockStreamParser(parcel.readInt() == 0 ? null : GeneralApiResponseParser.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final LockStreamParser[] newArray(int i) {
            return new LockStreamParser[i];
        }
    }

    /**
     * Android locates this creator by the name CREATOR.
     */
    public static final Parcelable.Creator<LockStreamParser> CREATOR = new LockStreamParserCreator();
}
