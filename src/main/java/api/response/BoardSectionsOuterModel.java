/*
 * Wraps the boardSections object of a JSON response in one required BoardSectionsModel, so Gson
 * can map the outer object and Android can parcel it. Parceling passes straight through:
 * writeToParcel emits only the model's data, and ParcelCreator reads it back with
 * BoardSectionsModel.CREATOR.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import app.board.model.BoardSectionsModel;

import kotlin.jvm.internal.Intrinsics;

public final class BoardSectionsOuterModel implements Parcelable {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("boardSections")
    private BoardSectionsModel boardSections;

    public BoardSectionsOuterModel(BoardSectionsModel boardSectionsModel) {
        // A null model throws here, which lets hashCode and writeToParcel call methods on the
        // field without a guard.
        Intrinsics.checkNotNullParameter(boardSectionsModel, "boardSections");
        this.boardSections = boardSectionsModel;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BoardSectionsOuterModel)) {
            return false;
        }
        BoardSectionsOuterModel boardSectionsOuterModel = (BoardSectionsOuterModel) obj;
        return Intrinsics.areEqual(this.boardSections, boardSectionsOuterModel.boardSections);
    }

    public final BoardSectionsModel getBoardSections() {
        return this.boardSections;
    }

    public int hashCode() {
        // Agrees with equals, which compares only boardSections: equal models give equal wrappers
        // and the same hash code.
        return this.boardSections.hashCode();
    }

    public String toString() {
        return "BoardSectionsOuterModel(boardSections=" + this.boardSections + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // No presence flag is written, so this wrapper cannot carry a null model across a Parcel,
        // and createFromParcel expects model data right away.
        this.boardSections.writeToParcel(out, i);
    }

    public static final class ParcelCreator implements Parcelable.Creator<BoardSectionsOuterModel> {
        @Override
        public final BoardSectionsOuterModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new BoardSectionsOuterModel(BoardSectionsModel.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final BoardSectionsOuterModel[] newArray(int i) {
            return new BoardSectionsOuterModel[i];
        }
    }

    public static final Parcelable.Creator<BoardSectionsOuterModel> CREATOR = new ParcelCreator();

}
