/*
 * Wraps a GeneralApiResponseParser that Gson reads from either the enableStreamNotification or the
 * disableStreamNotification key, so both responses parse into this one type; on output Gson uses
 * enableStreamNotification. The value is optional. equals compares it null-safely, hashCode gives
 * 0 for null, and the parcel form is an int flag followed by the value only when the flag is 1.
 * The nested creator reads the flag and then either builds the value with
 * GeneralApiResponseParser.CREATOR or passes null to the constructor.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class EnableStreamNotificationParser implements Parcelable {

    @SerializedName(alternate = {"disableStreamNotification"}, value = "enableStreamNotification")
    @Expose
    private GeneralApiResponseParser enableStreamNotification;

    /**
     * Takes null without complaint; a wrapper built this way writes only the 0 flag when
     * parcelled.
     */
    public EnableStreamNotificationParser(GeneralApiResponseParser generalApiResponseParser) {
        this.enableStreamNotification = generalApiResponseParser;
    }

    public final GeneralApiResponseParser getEnableStreamNotification() {
        return this.enableStreamNotification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EnableStreamNotificationParser) {
                return Intrinsics.areEqual((Object) this.enableStreamNotification, (Object) ((EnableStreamNotificationParser) obj).enableStreamNotification);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        GeneralApiResponseParser generalApiResponseParser = this.enableStreamNotification;
        return generalApiResponseParser == null ? 0 : generalApiResponseParser.hashCode();
    }

    @Override
    public String toString() {
        return "EnableStreamNotificationParser(enableStreamNotification=" + this.enableStreamNotification + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Without this early return, a null value would be dereferenced; the 0 flag alone tells
        // the reader that nothing follows.
        if (this.enableStreamNotification == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        this.enableStreamNotification.writeToParcel(parcel, i);
    }

    public static final class EnableStreamNotificationParserCreator implements Parcelable.Creator<EnableStreamNotificationParser> {
        @Override
        public EnableStreamNotificationParser[] newArray(int i) {
            return new EnableStreamNotificationParser[i];
        }

        @Override
        public EnableStreamNotificationParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reading the flag first keeps the parcel in step with writeToParcel, whose flag comes
            // before the value's data.
            return new EnableStreamNotificationParser(parcel.readInt() == 0 ? null : GeneralApiResponseParser.CREATOR.createFromParcel(parcel));
        }
    }

    public static final Parcelable.Creator<EnableStreamNotificationParser> CREATOR = new EnableStreamNotificationParserCreator();
}
