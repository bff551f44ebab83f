/*
 * Holds the optional updateBestComment object of a JSON response and carries it through an Android
 * Parcel. The field may be null: hashCode maps null to 0, and writeToParcel writes an int flag
 * before the object so that ParcelCreator can tell an absent value from a present one. The flag
 * and the object's data must be read in the same order they are written.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class BestCommentParser implements Parcelable {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("updateBestComment")
    private UpdateBestComment updateBestComment;

    public BestCommentParser(UpdateBestComment updateBestComment2) {
        // No null check: a null value is allowed and handled by every method below.
        this.updateBestComment = updateBestComment2;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BestCommentParser)) {
            return false;
        }
        BestCommentParser bestCommentParser = (BestCommentParser) obj;
        return Intrinsics.areEqual(this.updateBestComment, bestCommentParser.updateBestComment);
    }

    public final UpdateBestComment getUpdateBestComment() {
        return this.updateBestComment;
    }

    public int hashCode() {
        UpdateBestComment updateBestComment2 = this.updateBestComment;
        // A null field hashes to 0, so two instances built with null match in both equals and
        // hashCode.
        if (updateBestComment2 == null) {
            return 0;
        }
        return updateBestComment2.hashCode();
    }

    public String toString() {
        return "BestCommentParser(updateBestComment=" + this.updateBestComment + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        UpdateBestComment updateBestComment2 = this.updateBestComment;
        if (updateBestComment2 == null) {
            // Flag 0 means absent, and nothing else follows; flag 1 means UpdateBestComment's data
            // follows. Example: a null field writes the single int 0.
            out.writeInt(0);
        } else {
            out.writeInt(1);
            updateBestComment2.writeToParcel(out, i);
        }
    }

    public static final class ParcelCreator implements Parcelable.Creator<BestCommentParser> {
        @Override
        public final BestCommentParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Any flag other than 0 counts as present, and the rest of the Parcel is then handed
            // to UpdateBestComment.CREATOR.
            return new BestCommentParser(parcel.readInt() == 0 ? null : UpdateBestComment.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final BestCommentParser[] newArray(int i) {
            return new BestCommentParser[i];
        }
    }

    public static final Parcelable.Creator<BestCommentParser> CREATOR = new ParcelCreator();

}
