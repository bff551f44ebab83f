/*
 * Models a reply that carries one stream plus result, reason, errorCode and devReason strings, all
 * optional and filled by Gson from matching JSON keys; AddTaskParser and SingleStreamParser wrap
 * it. Unlike the other response types here it is mutable: setters replace stream, result and
 * reason after construction. Every field may be null, so equals compares null-safely and hashCode
 * counts null as 0. The Parcel form is an int presence flag, the stream's data if present, then
 * the four strings in a fixed order that writeToParcel and ParcelCreator must share.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zoho.zohopulse.main.model.ConnectSingleStreamModel;

import kotlin.jvm.internal.Intrinsics;

public final class StreamParser implements Parcelable {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("stream")
    private ConnectSingleStreamModel stream;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("result")
    private String result;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("reason")
    private String reason;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("errorCode")
    private String errorCode;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("devReason")
    private String devReason;

    /**
     * Starts with every field null; Gson uses a no-argument constructor when one exists, so JSON
     * keys that are absent leave their fields null.
     */
    public StreamParser() {
        this(null, null, null, null, null);
    }

    /**
     * No field is checked; the argument order matches the read order in createFromParcel.
     */
    public StreamParser(ConnectSingleStreamModel connectSingleStreamModel, String result, String reason, String errorCode, String devReason) {
        this.stream = connectSingleStreamModel;
        this.result = result;
        this.reason = reason;
        this.errorCode = errorCode;
        this.devReason = devReason;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StreamParser)) {
            return false;
        }
        StreamParser streamParser = (StreamParser) obj;
        // All five fields must match, each compared null-safely, so two default-built instances
        // are equal.
        return Intrinsics.areEqual(this.stream, streamParser.stream) && Intrinsics.areEqual(this.result, streamParser.result) && Intrinsics.areEqual(this.reason, streamParser.reason) && Intrinsics.areEqual(this.errorCode, streamParser.errorCode) && Intrinsics.areEqual(this.devReason, streamParser.devReason);
    }

    public final String getDevReason() {
        return this.devReason;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final String getReason() {
        return this.reason;
    }

    public final String getResult() {
        return this.result;
    }

    public final ConnectSingleStreamModel getStream() {
        return this.stream;
    }

    public int hashCode() {
        ConnectSingleStreamModel connectSingleStreamModel = this.stream;
        // Folds the fields in declaration order as h = h * 31 + fieldHash, with null as 0 and
        // overflow wrapping. Example: a default-built instance hashes to 0, and one with only
        // devReason set to "a" hashes to 97, since every earlier step stays 0.
        int hashCode = (connectSingleStreamModel == null ? 0 : connectSingleStreamModel.hashCode()) * 31;
        String result = this.result;
        int hashCode2 = (hashCode + (result == null ? 0 : result.hashCode())) * 31;
        String reason = this.reason;
        int hashCode3 = (hashCode2 + (reason == null ? 0 : reason.hashCode())) * 31;
        String errorCode = this.errorCode;
        int hashCode4 = (hashCode3 + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String devReason = this.devReason;
        return hashCode4 + (devReason != null ? devReason.hashCode() : 0);
    }

    /**
     * The setters change fields that equals and hashCode read, so an instance changed after being
     * stored in a hash-based collection may no longer be found there.
     */
    public final void setReason(String reason) {
        this.reason = reason;
    }

    public final void setResult(String result) {
        this.result = result;
    }

    public final void setStream(ConnectSingleStreamModel connectSingleStreamModel) {
        this.stream = connectSingleStreamModel;
    }

    public String toString() {
        return "StreamParser(stream=" + this.stream + ", result=" + this.result + ", reason=" + this.reason + ", errorCode=" + this.errorCode + ", devReason=" + this.devReason + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        ConnectSingleStreamModel connectSingleStreamModel = this.stream;
        if (connectSingleStreamModel == null) {
            // Flag 0 marks a null stream, with nothing else written for it; 1 is followed by the
            // stream's own data.
            out.writeInt(0);
        } else {
            out.writeInt(1);
            connectSingleStreamModel.writeToParcel(out, i);
        }
        // writeString carries null itself; these four calls must stay in the same order as the
        // readString calls in createFromParcel.
        out.writeString(this.result);
        out.writeString(this.reason);
        out.writeString(this.errorCode);
        out.writeString(this.devReason);
    }

    public static final class ParcelCreator implements Parcelable.Creator<StreamParser> {
        @Override
        public final StreamParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so the flag and stream are read before the
            // four strings, matching writeToParcel.
            return new StreamParser(parcel.readInt() == 0 ? null : ConnectSingleStreamModel.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final StreamParser[] newArray(int i) {
            return new StreamParser[i];
        }
    }

    /**
     * Both wrappers of this type call this field during unparceling, and Android finds it by the
     * exact name CREATOR.
     */
    public static final Parcelable.Creator<StreamParser> CREATOR = new ParcelCreator();

}
