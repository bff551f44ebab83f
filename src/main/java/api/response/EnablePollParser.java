/*
 * Holds the GeneralApiResponseParser value that Gson fills from either the enablePoll or the
 * disablePoll key, and writes it under enablePoll. The value is optional, so hashCode treats null
 * as 0. The parcel form is a 0 flag alone for null, or a 1 flag followed by the value. The creator
 * mirrors this by reading the flag before deciding whether to read the value.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class EnablePollParser implements Parcelable {

    @SerializedName(alternate = {"disablePoll"}, value = "enablePoll")
    @Expose
    private GeneralApiResponseParser enablePoll;

    public EnablePollParser(GeneralApiResponseParser generalApiResponseParser) {
        // Null is allowed, which is why every other method checks for it.
        this.enablePoll = generalApiResponseParser;
    }

    public final GeneralApiResponseParser getEnablePoll() {
        return this.enablePoll;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EnablePollParser) {
                return Intrinsics.areEqual((Object) this.enablePoll, (Object) ((EnablePollParser) obj).enablePoll);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        GeneralApiResponseParser generalApiResponseParser = this.enablePoll;
        return generalApiResponseParser == null ? 0 : generalApiResponseParser.hashCode();
    }

    @Override
    public String toString() {
        return "EnablePollParser(pollResponse=" + this.enablePoll + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The flag must be written before the value because createFromParcel reads it first; a
        // reader that skipped it would take the flag as the value's data.
        if (this.enablePoll == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        this.enablePoll.writeToParcel(parcel, i);
    }

    public static final class EnablePollParserCreator implements Parcelable.Creator<EnablePollParser> {
        @Override
        public EnablePollParser[] newArray(int i) {
            return new EnablePollParser[i];
        }

        @Override
        public EnablePollParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Any non-zero flag counts as present, so the 1 from writeToParcel selects
            // GeneralApiResponseParser.CREATOR and a 0 yields null.
            return new EnablePollParser(parcel.readInt() == 0 ? null : GeneralApiResponseParser.CREATOR.createFromParcel(parcel));
        }
    }

    public static final Parcelable.Creator<EnablePollParser> CREATOR = new EnablePollParserCreator();
}
