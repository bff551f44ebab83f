/*
 * Wraps the object that Gson fills from a JSON body's followStream or unfollowStream key, and lets
 * the wrapper travel through an Android Parcel. writeToParcel writes a presence int: a lone 0 when
 * the field is null, or 1 followed by the nested GeneralApiResponseParser's own fields.
 * FollowStreamParserCreator.createFromParcel reads that int first to decide whether to rebuild the
 * nested object, so both sides must keep this order. Equality, hash and text form all go through
 * the single field.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FollowStreamParser implements Parcelable {
    public static final Creator<FollowStreamParser> CREATOR = new FollowStreamParserCreator();
    @Expose
    @SerializedName(alternate = {"unfollowStream"}, value = "followStream")
    private GeneralApiResponseParser followStream;

    public static final class FollowStreamParserCreator implements Creator {
        @Override
        public final FollowStreamParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the flag int written by writeToParcel. A 0 means null was written and nothing
            // else follows; any other value means the nested object's fields come next.
            return new FollowStreamParser(parcel.readInt() == 0 ? null : GeneralApiResponseParser.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final FollowStreamParser[] newArray(int i) {
            return new FollowStreamParser[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FollowStreamParser(GeneralApiResponseParser generalApiResponseParser) {
        this.followStream = generalApiResponseParser;
    }

    public final GeneralApiResponseParser getFollowStream() {
        return this.followStream;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FollowStreamParser)) {
            return false;
        }
        return Intrinsics.areEqual(this.followStream, ((FollowStreamParser) obj).followStream);
    }

    @Override
    public int hashCode() {
        GeneralApiResponseParser generalApiResponseParser = this.followStream;
        return generalApiResponseParser == null ? 0 : generalApiResponseParser.hashCode();
    }

    @Override
    public String toString() {
        return "FollowStreamParser(followStream=" + this.followStream + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        GeneralApiResponseParser generalApiResponseParser = this.followStream;
        if (generalApiResponseParser == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        generalApiResponseParser.writeToParcel(parcel, i);
    }
}
