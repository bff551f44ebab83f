/*
 * Wraps the optional startBroadcast object of a JSON response in a StartBroadcastModel and carries
 * it through an Android Parcel. The field may be null, so hashCode uses 0 for null, and
 * writeToParcel writes an int flag before the model's string. ParcelCreator reads that flag first
 * to decide whether to call StartBroadcastModel.CREATOR. A second constructor takes a bit mask
 * that can replace the model with null.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class StartBroadcastParser implements Parcelable {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("startBroadcast")
    private StartBroadcastModel startBroadcast;

    public StartBroadcastParser(StartBroadcastModel startBroadcastModel) {
        this.startBroadcast = startBroadcastModel;
    }

    /**
     * Bit 0 of mask chooses null over the argument, and the marker parameter is ignored. Example:
     * mask 1 builds a wrapper with a null field even when a model is passed, while mask 0 keeps
     * the model.
     */
    public StartBroadcastParser(StartBroadcastModel startBroadcastModel, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : startBroadcastModel);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartBroadcastParser)) {
            return false;
        }
        StartBroadcastParser startBroadcastParser = (StartBroadcastParser) obj;
        // Null-safe comparison: two wrappers with null fields are equal.
        return Intrinsics.areEqual(this.startBroadcast, startBroadcastParser.startBroadcast);
    }

    public final StartBroadcastModel getStartBroadcast() {
        return this.startBroadcast;
    }

    public int hashCode() {
        StartBroadcastModel startBroadcastModel = this.startBroadcast;
        if (startBroadcastModel == null) {
            return 0;
        }
        return startBroadcastModel.hashCode();
    }

    public String toString() {
        return "StartBroadcastParser(startBroadcast=" + this.startBroadcast + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        StartBroadcastModel startBroadcastModel = this.startBroadcast;
        if (startBroadcastModel == null) {
            // Flag 0 alone marks an absent model; flag 1 is followed by the model's single string.
            out.writeInt(0);
        } else {
            out.writeInt(1);
            startBroadcastModel.writeToParcel(out, i);
        }
    }

    public static final class ParcelCreator implements Parcelable.Creator<StartBroadcastParser> {
        @Override
        public final StartBroadcastParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A nonzero flag means the model's string is read next; a 0 flag leaves the rest of
            // the Parcel unread by this object.
            return new StartBroadcastParser(parcel.readInt() == 0 ? null : StartBroadcastModel.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final StartBroadcastParser[] newArray(int i) {
            return new StartBroadcastParser[i];
        }
    }

    public static final Parcelable.Creator<StartBroadcastParser> CREATOR = new ParcelCreator();

}
