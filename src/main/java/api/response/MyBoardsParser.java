/*
 * Wraps one BoardsResponse that Gson reads from the myBoards key. Unlike the other wrappers, the
 * constructor rejects null, and the Parcel record is the BoardsResponse record itself with no
 * presence flag. Equality and hashing delegate to that value.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import app.tasks.BoardsResponse;

public final class MyBoardsParser implements Parcelable {
    @SerializedName("myBoards")
    @Expose
    private BoardsResponse myBoards;

    public MyBoardsParser(BoardsResponse boardsResponse) {
        // Throws on null; hashCode and writeToParcel depend on this and dereference myBoards
        // without checks.
        Intrinsics.checkNotNullParameter(boardsResponse, "myBoards");
        this.myBoards = boardsResponse;
    }

    public final BoardsResponse getMyBoards() {
        return this.myBoards;
    }

    public String toString() {
        return "MyBoardsParser(myBoards=" + this.myBoards + ')';
    }

    public int hashCode() {
        // No null branch, unlike the sibling wrappers, because the constructor has already
        // excluded null.
        return 0 + this.myBoards.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyBoardsParser)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.myBoards, ((MyBoardsParser) obj).myBoards)) {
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
        // No flag is written, so createFromParcel reads straight into BoardsResponse.CREATOR;
        // adding a flag here would require reading it there too.
        this.myBoards.writeToParcel(parcel, i);
    }

    public static final class MyBoardsParserCreator implements Parcelable.Creator<MyBoardsParser> {
        @Override
        public final MyBoardsParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The rebuilt value goes through the constructor, so a null from
            // BoardsResponse.CREATOR would throw there.
            return new MyBoardsParser(BoardsResponse.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final MyBoardsParser[] newArray(int i) {
            return new MyBoardsParser[i];
        }
    }

    /**
     * Android finds this creator by the name CREATOR.
     */
    public static final Parcelable.Creator<MyBoardsParser> CREATOR = new MyBoardsParserCreator();
}
