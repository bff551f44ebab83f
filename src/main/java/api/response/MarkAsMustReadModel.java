/*
 * Carries a result string, a reason string and a nullable MustReadModel, which Gson reads from the
 * keys result, reason and mustRead. Only result and mustRead have getters, but all three fields
 * take part in equals, hashCode, toString and the Parcel record. The record holds the two strings,
 * then a presence int, followed by the MustReadModel record when that int is 1.
 * MarkAsMustReadParser nests this record inside its own.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zoho.zohopulse.main.model.MustReadModel;

import kotlin.jvm.internal.Intrinsics;

public final class MarkAsMustReadModel implements Parcelable {
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("reason")
    @Expose
    private String reason;
    @SerializedName("mustRead")
    @Expose
    private MustReadModel mustRead;

    /**
     * Any argument may be null; values are stored as given.
     */
    public MarkAsMustReadModel(String result, String reason, MustReadModel mustReadModel) {
        this.result = result;
        this.reason = reason;
        this.mustRead = mustReadModel;
    }

    public final MustReadModel getMustRead() {
        return this.mustRead;
    }

    public final String getResult() {
        return this.result;
    }

    public String toString() {
        return "MarkAsMustReadModel(result=" + this.result + ", reason=" + this.reason + ", mustRead=" + this.mustRead + ')';
    }

    public int hashCode() {
        String result = this.result;
        int i = 0;
        // Multiply-by-31 folding in declaration order with null counting as 0; with only result
        // set and its hash h, the result is h*31^2.
        int resultHash = (result == null ? 0 : result.hashCode()) * 31;
        String reason = this.reason;
        int reasonHash = (resultHash + (reason == null ? 0 : reason.hashCode())) * 31;
        MustReadModel mustReadModel = this.mustRead;
        // mustRead is last, so its hash is added without a further multiply.
        if (mustReadModel != null) {
            i = mustReadModel.hashCode();
        }
        return reasonHash + i + 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarkAsMustReadModel)) {
            return false;
        }
        MarkAsMustReadModel markAsMustReadModel = (MarkAsMustReadModel) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals.
        if (!Intrinsics.areEqual(this.result, markAsMustReadModel.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reason, markAsMustReadModel.reason)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mustRead, markAsMustReadModel.mustRead)) {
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
        // Strings carry their own null marking in writeString, so only mustRead needs a flag.
        parcel.writeString(this.result);
        parcel.writeString(this.reason);
        MustReadModel mustReadModel = this.mustRead;
        // A 0 flag ends the record when mustRead is null.
        if (mustReadModel == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        mustReadModel.writeToParcel(parcel, i);
    }

    public static final class MarkAsMustReadModelCreator implements Parcelable.Creator<MarkAsMustReadModel> {
        @Override
        public final MarkAsMustReadModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the two readString calls and the flag
            // read run in the order writeToParcel wrote them; swapping the first two arguments
            // would swap result and reason.
            return new MarkAsMustReadModel(parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : MustReadModel.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final MarkAsMustReadModel[] newArray(int i) {
            return new MarkAsMustReadModel[i];
        }
    }

    /**
     * Android finds this creator by the name CREATOR; MarkAsMustReadParser calls it for its nested
     * value.
     */
    public static final Parcelable.Creator<MarkAsMustReadModel> CREATOR = new MarkAsMustReadModelCreator();
}
