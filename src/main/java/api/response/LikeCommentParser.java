/*
 * Wraps one LikeComment so that Gson can read it from whichever of four JSON keys a response uses,
 * and carries it through a Parcel behind a one-int presence flag. Equality and hashing delegate to
 * the wrapped value.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LikeCommentParser implements Parcelable {
    /**
     * Gson fills this field from "likeComment" or any alternate key but always writes
     * "likeComment"; if several of these keys appear in one object, the last one processed wins.
     */
    @SerializedName(alternate = {"unlikeComment", "likeStream", "unlikeStream"}, value = "likeComment")
    @Expose
    private LikeComment likeComment;

    public LikeCommentParser(LikeComment likeComment) {
        this.likeComment = likeComment;
    }

    public final LikeComment getLikeComment() {
        return this.likeComment;
    }

    public String toString() {
        return "LikeCommentParser(likeComment=" + this.likeComment + ')';
    }

    public int hashCode() {
        LikeComment likeComment = this.likeComment;
        // A null wrapped value hashes to 0, which matches equals treating two empty wrappers as
        // equal.
        return 0 + (likeComment == null ? 0 : likeComment.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LikeCommentParser)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.likeComment, ((LikeCommentParser) obj).likeComment)) {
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
        LikeComment likeComment = this.likeComment;
        // Record layout is 0 for null, or 1 followed by LikeComment's own record.
        if (likeComment == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        likeComment.writeToParcel(parcel, i);
    }

    public static final class LikeCommentParserCreator implements Parcelable.Creator<LikeCommentParser> {
        @Override
        public final LikeCommentParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The flag must be read first; only a non-zero flag means a LikeComment record follows
            // for LikeComment.CREATOR to consume.
            return new LikeCommentParser(parcel.readInt() == 0 ? null : LikeComment.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final LikeCommentParser[] newArray(int i) {
            return new LikeCommentParser[i];
        }
    }

    /**
     * Looked up by name during unparcelling.
     */
    public static final Parcelable.Creator<LikeCommentParser> CREATOR = new LikeCommentParserCreator();
}
