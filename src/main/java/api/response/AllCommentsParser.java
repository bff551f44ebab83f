/*
 * Carries the comment data of a JSON response as one required CommentsParser, read by Gson from
 * either of two keys, and makes it parcelable for Android. Both getters return the same field.
 * Parceling writes and reads only the CommentsParser's own data, and ParcelCreator uses
 * CommentsParser.CREATOR.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class AllCommentsParser implements Parcelable {
    /**
     * Gson accepts allComments or streamPrivateComments when reading and writes allComments; if
     * one JSON object has both keys, the one read last wins.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName(alternate = {"streamPrivateComments"}, value = "allComments")
    private CommentsParser allComments;

    public AllCommentsParser(CommentsParser commentsParser) {
        // Throws on null, so hashCode, toString and writeToParcel can use the field directly.
        Intrinsics.checkNotNullParameter(commentsParser, "allComments");
        this.allComments = commentsParser;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AllCommentsParser)) {
            return false;
        }
        AllCommentsParser allCommentsParser = (AllCommentsParser) obj;
        return Intrinsics.areEqual(this.allComments, allCommentsParser.allComments);
    }

    /** Same as getAllComments (callers that name it so). */
    public final CommentsParser getCommentsData() {
        return this.allComments;
    }

    public final CommentsParser getAllComments() {
        return this.allComments;
    }

    public int hashCode() {
        return this.allComments.hashCode();
    }

    public String toString() {
        return "AllCommentsParser(allComments=" + this.allComments + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // These bytes must be read back by CommentsParser.CREATOR in createFromParcel; no flag or
        // header is added.
        this.allComments.writeToParcel(out, i);
    }

    public static final class ParcelCreator implements Parcelable.Creator<AllCommentsParser> {
        @Override
        public final AllCommentsParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new AllCommentsParser(CommentsParser.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final AllCommentsParser[] newArray(int i) {
            return new AllCommentsParser[i];
        }
    }

    /**
     * Android looks up this static field by the exact name CREATOR when rebuilding the object from
     * a Parcel.
     */
    public static final Parcelable.Creator<AllCommentsParser> CREATOR = new ParcelCreator();

}
