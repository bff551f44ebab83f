/*
 * Wraps the singleStream object of a JSON response in one required StreamParser, so Gson can map
 * the outer object and the result can be parceled on Android. It has the same shape as
 * AddTaskParser but reads a different key. The Parcel form is exactly StreamParser's, written by
 * writeToParcel and read back by ParcelCreator through StreamParser.CREATOR.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class SingleStreamParser implements Parcelable {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("singleStream")
    private StreamParser singleStream;

    public SingleStreamParser(StreamParser streamParser) {
        // Throws when given null, which keeps the unguarded calls in hashCode and writeToParcel
        // from failing on this path.
        Intrinsics.checkNotNullParameter(streamParser, "singleStream");
        this.singleStream = streamParser;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SingleStreamParser)) {
            return false;
        }
        SingleStreamParser singleStreamParser = (SingleStreamParser) obj;
        return Intrinsics.areEqual(this.singleStream, singleStreamParser.singleStream);
    }

    public final StreamParser getSingleStream() {
        return this.singleStream;
    }

    public int hashCode() {
        return this.singleStream.hashCode();
    }

    public String toString() {
        return "SingleStreamParser(singleStream=" + this.singleStream + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // StreamParser writes its own presence flag for the stream and its four strings; this
        // wrapper adds nothing, so createFromParcel must call StreamParser.CREATOR directly.
        this.singleStream.writeToParcel(out, i);
    }

    public static final class ParcelCreator implements Parcelable.Creator<SingleStreamParser> {
        @Override
        public final SingleStreamParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new SingleStreamParser(StreamParser.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final SingleStreamParser[] newArray(int i) {
            return new SingleStreamParser[i];
        }
    }

    /**
     * The exact name CREATOR is what Android reflects on to rebuild this type from a Parcel.
     */
    public static final Parcelable.Creator<SingleStreamParser> CREATOR = new ParcelCreator();

}
