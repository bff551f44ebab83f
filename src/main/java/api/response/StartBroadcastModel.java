/*
 * Holds the result string that StartBroadcastParser reads under the key startBroadcast; Gson fills
 * it from the JSON key result, and it can cross an Android Parcel. The string may be null: equals
 * compares it null-safely, and hashCode maps null to 0. The Parcel form is one string, written and
 * read with Parcel's own string methods, which carry null without an extra flag.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class StartBroadcastModel implements Parcelable {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("result")
    private String result;

    public StartBroadcastModel(String result) {
        this.result = result;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartBroadcastModel)) {
            return false;
        }
        StartBroadcastModel startBroadcastModel = (StartBroadcastModel) obj;
        return Intrinsics.areEqual(this.result, startBroadcastModel.result);
    }

    public final String getResult() {
        return this.result;
    }

    public int hashCode() {
        String str = this.result;
        // Null hashes to 0, consistent with equals treating two null results as equal.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    public String toString() {
        return "StartBroadcastModel(result=" + this.result + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // One string is the whole Parcel form; createFromParcel reads it back with a single
        // readString.
        out.writeString(this.result);
    }

    public static final class ParcelCreator implements Parcelable.Creator<StartBroadcastModel> {
        @Override
        public final StartBroadcastModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new StartBroadcastModel(parcel.readString());
        }

        @Override
        public final StartBroadcastModel[] newArray(int i) {
            // Returns an array of i null slots for Parcel to fill.
            return new StartBroadcastModel[i];
        }
    }

    public static final Parcelable.Creator<StartBroadcastModel> CREATOR = new ParcelCreator();

}
