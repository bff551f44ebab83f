/*
 * Holds the GeneralApiResponseParser result that Gson fills from either the deleteComment or the
 * deleteUnapprovedComment key; Gson writes it back under deleteComment. Unlike the nullable
 * wrappers, the parcel carries the result directly with no presence flag. The creator always hands
 * the parcel to GeneralApiResponseParser.CREATOR.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteCommentParser implements Parcelable {

    @SerializedName(alternate = {"deleteUnapprovedComment"}, value = "deleteComment")
    @Expose
    private GeneralApiResponseParser deleteComment;

    public DeleteCommentParser(GeneralApiResponseParser generalApiResponseParser) {
        // Rejects null with an exception naming deleteComment. hashCode and writeToParcel rely on
        // this and use the field without a null check.
        Intrinsics.checkNotNullParameter(generalApiResponseParser, "deleteComment");
        this.deleteComment = generalApiResponseParser;
    }

    public final GeneralApiResponseParser getDeleteComment() {
        return this.deleteComment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeleteCommentParser) {
                return Intrinsics.areEqual((Object) this.deleteComment, (Object) ((DeleteCommentParser) obj).deleteComment);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.deleteComment.hashCode();
    }

    @Override
    public String toString() {
        return "DeleteCommentParser(deleteComment=" + this.deleteComment + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // No flag comes before the result, so the reading side must not expect one; adding a flag
        // here needs a matching readInt in createFromParcel.
        this.deleteComment.writeToParcel(parcel, i);
    }

    public static final class DeleteCommentParserCreator implements Parcelable.Creator<DeleteCommentParser> {
        @Override
        public DeleteCommentParser[] newArray(int i) {
            return new DeleteCommentParser[i];
        }

        @Override
        public DeleteCommentParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new DeleteCommentParser(GeneralApiResponseParser.CREATOR.createFromParcel(parcel));
        }
    }

    public static final Parcelable.Creator<DeleteCommentParser> CREATOR = new DeleteCommentParserCreator();
}
