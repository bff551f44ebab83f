/*
 * Wraps the optional CustomAuthConfDetails that Gson reads from the customAuthConfDetails key.
 * equals and hashCode delegate to the wrapped record, and a null record hashes to 0. The parcel
 * holds an int presence flag, 0 for null or 1 otherwise, and the record's six strings follow only
 * after a 1. The creator reads the flag first and calls the record's creator only when the flag is
 * non-zero, so the flag and the record must stay in this order.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CustomAuthConfDetailsParser implements Parcelable {

    @SerializedName("customAuthConfDetails")
    @Expose
    private CustomAuthConfDetails customAuthConfDetails;

    /**
     * Accepts null, which toString shows as null and the parcel carries as a lone 0 flag.
     */
    public CustomAuthConfDetailsParser(CustomAuthConfDetails customAuthConfDetails2) {
        this.customAuthConfDetails = customAuthConfDetails2;
    }

    public final CustomAuthConfDetails getCustomAuthConfDetails() {
        return this.customAuthConfDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CustomAuthConfDetailsParser) {
                return Intrinsics.areEqual((Object) this.customAuthConfDetails, (Object) ((CustomAuthConfDetailsParser) obj).customAuthConfDetails);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        CustomAuthConfDetails customAuthConfDetails2 = this.customAuthConfDetails;
        return customAuthConfDetails2 == null ? 0 : customAuthConfDetails2.hashCode();
    }

    @Override
    public String toString() {
        return "CustomAuthConfDetailsParser(customAuthConfDetails=" + this.customAuthConfDetails + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The flag lets a null record survive the round trip: the reader sees 0 and builds the
        // wrapper with null, instead of reading strings that were never written.
        if (this.customAuthConfDetails == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        this.customAuthConfDetails.writeToParcel(parcel, i);
    }

    public static final class CustomAuthConfDetailsParserCreator implements Parcelable.Creator<CustomAuthConfDetailsParser> {
        @Override
        public CustomAuthConfDetailsParser[] newArray(int i) {
            return new CustomAuthConfDetailsParser[i];
        }

        @Override
        public CustomAuthConfDetailsParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Any non-zero flag means present; the nested creator then consumes the six strings
            // that follow.
            return new CustomAuthConfDetailsParser(parcel.readInt() == 0 ? null : CustomAuthConfDetails.CREATOR.createFromParcel(parcel));
        }
    }

    public static final Parcelable.Creator<CustomAuthConfDetailsParser> CREATOR = new CustomAuthConfDetailsParserCreator();
}
