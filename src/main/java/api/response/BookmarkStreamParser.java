/*
 * Wraps a single nested GeneralApiResponseParser that Gson reads from JSON under either the
 * "bookmarkStream" or the "unbookmarkStream" key, so bookmark and unbookmark replies fill the same
 * field. The object then travels between Android components as a Parcelable. writeToParcel and the
 * nested creator agree on a layout of one presence int followed by the nested object's own data.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BookmarkStreamParser implements Parcelable {
    public static final Creator<BookmarkStreamParser> CREATOR = new BookmarkStreamParserCreator();
    /**
     * Because an alternate name is given, Gson reads either key into this field, and it writes the
     * primary name "bookmarkStream" when serializing.
     */
    @Expose
    @SerializedName(value = "bookmarkStream", alternate = "unbookmarkStream")
    private GeneralApiResponseParser bookmarkStream;

    public BookmarkStreamParser(@Nullable GeneralApiResponseParser bookmarkStream) {
        this.bookmarkStream = bookmarkStream;
    }

    @Nullable
    public final GeneralApiResponseParser getBookmarkStream() {
        return this.bookmarkStream;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BookmarkStreamParser)) {
            return false;
        } else {
            BookmarkStreamParser that = (BookmarkStreamParser) other;
            if (!Intrinsics.areEqual(this.bookmarkStream, that.bookmarkStream)) {
                return false;
            } else {
                return true;
            }
        }
    }

    
    public int describeContents() {
        return 0;
    }

    public int hashCode() {
        GeneralApiResponseParser stream = this.bookmarkStream;
        // A null stream maps to 0, so an empty wrapper has a stable hash that agrees with equals,
        // which also treats two null streams as equal.
        return stream == null ? 0 : stream.hashCode();
    }

    @NotNull
    public String toString() {
        return "BookmarkStreamParser(bookmarkStream=" + this.bookmarkStream + ')';
    }

    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        GeneralApiResponseParser stream = this.bookmarkStream;
        // Writes int 0 for null, or 1 followed by the nested object's parcel data;
        // createFromParcel must read this flag first.
        if (stream == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            stream.writeToParcel(out, flags);
        }

    }

       
    public static final class BookmarkStreamParserCreator implements Creator {
       
        @NotNull
        public final BookmarkStreamParser createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A 0 flag yields null without reading further, so the nested creator runs only when
            // writeToParcel wrote the object after a 1.
            return new BookmarkStreamParser(parcel.readInt() == 0 ? (GeneralApiResponseParser) null : GeneralApiResponseParser.CREATOR.createFromParcel(parcel));
        }

       
        @NotNull
        public final BookmarkStreamParser[] newArray(int size) {
            return new BookmarkStreamParser[size];
        }
    }
}
