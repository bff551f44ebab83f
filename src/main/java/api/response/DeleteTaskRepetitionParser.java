/*
 * Carries the GeneralApiResponseParser result read from the deleteTaskRepetition JSON key as a
 * Parcelable. Because the constructor refuses null, the parcel needs no presence flag.
 * writeToParcel hands the parcel straight to the wrapped value, and the creator rebuilds it with
 * GeneralApiResponseParser.CREATOR and passes it back through the same constructor check.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteTaskRepetitionParser implements Parcelable {

    @SerializedName("deleteTaskRepetition")
    @Expose
    private GeneralApiResponseParser deleteTaskRepetition;

    public DeleteTaskRepetitionParser(GeneralApiResponseParser generalApiResponseParser) {
        // This check runs on every construction, including the one in createFromParcel, so a null
        // from the nested creator would throw here.
        Intrinsics.checkNotNullParameter(generalApiResponseParser, "deleteTaskRepetition");
        this.deleteTaskRepetition = generalApiResponseParser;
    }

    public final GeneralApiResponseParser getDeleteTaskRepetition() {
        return this.deleteTaskRepetition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeleteTaskRepetitionParser) {
                return Intrinsics.areEqual((Object) this.deleteTaskRepetition, (Object) ((DeleteTaskRepetitionParser) obj).deleteTaskRepetition);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // No null guard is needed here because the constructor rejected null.
        return this.deleteTaskRepetition.hashCode();
    }

    @Override
    public String toString() {
        return "DeleteTaskRepetitionParser(deleteTaskRepetition=" + this.deleteTaskRepetition + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The parcel holds only the wrapped value's data, which createFromParcel reads back
        // without first reading a flag.
        this.deleteTaskRepetition.writeToParcel(parcel, i);
    }

    public static final class DeleteTaskRepetitionParserCreator implements Parcelable.Creator<DeleteTaskRepetitionParser> {
        @Override
        public DeleteTaskRepetitionParser[] newArray(int i) {
            return new DeleteTaskRepetitionParser[i];
        }

        @Override
        public DeleteTaskRepetitionParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new DeleteTaskRepetitionParser(GeneralApiResponseParser.CREATOR.createFromParcel(parcel));
        }
    }

    public static final Parcelable.Creator<DeleteTaskRepetitionParser> CREATOR = new DeleteTaskRepetitionParserCreator();
}
