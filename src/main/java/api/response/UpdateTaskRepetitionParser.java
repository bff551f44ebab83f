/*
 * Carries the GeneralApiResponseParser result that Gson reads from the updateTaskRepetition key.
 * The constructor makes that result mandatory, so hashCode and writeToParcel use it unguarded. The
 * parcel holds only the result's own data, with no presence flag. The creator rebuilds the result
 * with GeneralApiResponseParser.CREATOR and feeds it back through the constructor check.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateTaskRepetitionParser implements Parcelable {

    @SerializedName("updateTaskRepetition")
    @Expose
    private GeneralApiResponseParser updateTaskRepetition;

    public UpdateTaskRepetitionParser(GeneralApiResponseParser generalApiResponseParser) {
        // Throws an exception naming updateTaskRepetition when given null, so every wrapper built
        // through this constructor holds a value.
        Intrinsics.checkNotNullParameter(generalApiResponseParser, "updateTaskRepetition");
        this.updateTaskRepetition = generalApiResponseParser;
    }

    public final GeneralApiResponseParser getUpdateTaskRepetition() {
        return this.updateTaskRepetition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UpdateTaskRepetitionParser) {
                return Intrinsics.areEqual((Object) this.updateTaskRepetition, (Object) ((UpdateTaskRepetitionParser) obj).updateTaskRepetition);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.updateTaskRepetition.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateTaskRepetitionParser(updateTaskRepetition=" + this.updateTaskRepetition + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // No flag is written first, which matches createFromParcel reading the result immediately.
        this.updateTaskRepetition.writeToParcel(parcel, i);
    }

    public static final class UpdateTaskRepetitionParserCreator implements Parcelable.Creator<UpdateTaskRepetitionParser> {
        @Override
        public UpdateTaskRepetitionParser[] newArray(int i) {
            return new UpdateTaskRepetitionParser[i];
        }

        @Override
        public UpdateTaskRepetitionParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The rebuilt result goes through the constructor's null check again, so a null from
            // the nested creator would throw here.
            return new UpdateTaskRepetitionParser(GeneralApiResponseParser.CREATOR.createFromParcel(parcel));
        }
    }

    public static final Parcelable.Creator<UpdateTaskRepetitionParser> CREATOR = new UpdateTaskRepetitionParserCreator();
}
