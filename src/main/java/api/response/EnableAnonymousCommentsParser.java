/*
 * Wraps the GeneralApiResponseParser that Gson reads from either the enableAnonymousComments or
 * the disableAnonymousComments key, so one type serves both responses; Gson writes it under
 * enableAnonymousComments. The wrapped value may be null. hashCode maps null to 0, and equals
 * treats two nulls as equal. The parcel starts with an int flag, 0 for null or 1 before the
 * value's own data, and the creator reads that flag and calls GeneralApiResponseParser.CREATOR
 * only when it is non-zero.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class EnableAnonymousCommentsParser implements Parcelable {

    @SerializedName(alternate = {"disableAnonymousComments"}, value = "enableAnonymousComments")
    @Expose
    private GeneralApiResponseParser enableAnonymousComments;

    public EnableAnonymousCommentsParser(GeneralApiResponseParser generalApiResponseParser) {
        // There is no null check here; null is accepted and survives the parcel round trip.
        this.enableAnonymousComments = generalApiResponseParser;
    }

    public final GeneralApiResponseParser getEnableAnonymousComments() {
        return this.enableAnonymousComments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EnableAnonymousCommentsParser) {
                return Intrinsics.areEqual((Object) this.enableAnonymousComments, (Object) ((EnableAnonymousCommentsParser) obj).enableAnonymousComments);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        GeneralApiResponseParser generalApiResponseParser = this.enableAnonymousComments;
        return generalApiResponseParser == null ? 0 : generalApiResponseParser.hashCode();
    }

    @Override
    public String toString() {
        return "EnableAnonymousCommentsParser(enableAnonymousComments=" + this.enableAnonymousComments + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Returning right after the 0 flag leaves a single int in the parcel for a null value,
        // which is exactly what createFromParcel reads in that case.
        if (this.enableAnonymousComments == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        this.enableAnonymousComments.writeToParcel(parcel, i);
    }

    public static final class EnableAnonymousCommentsParserCreator implements Parcelable.Creator<EnableAnonymousCommentsParser> {
        @Override
        public EnableAnonymousCommentsParser[] newArray(int i) {
            return new EnableAnonymousCommentsParser[i];
        }

        @Override
        public EnableAnonymousCommentsParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The flag is read before anything else, so it must stay the first thing writeToParcel
            // writes.
            return new EnableAnonymousCommentsParser(parcel.readInt() == 0 ? null : GeneralApiResponseParser.CREATOR.createFromParcel(parcel));
        }
    }

    public static final Parcelable.Creator<EnableAnonymousCommentsParser> CREATOR = new EnableAnonymousCommentsParserCreator();
}
