/*
 * Holds one BroadcastModel that Gson parses from the "broadcastUserDetails" key, and lets it be
 * passed through Android Parcels. writeToParcel emits a presence int and then the model's own
 * data, and BroadcastUserDetailsParserCreator reads the same layout back, so both sides must
 * change together. The three-argument constructor serves Kotlin default-argument calls and
 * forwards to the one-argument constructor.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zoho.zohopulse.main.model.BroadcastModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BroadcastUserDetailsParser implements Parcelable {
    public static final Creator<BroadcastUserDetailsParser> CREATOR = new BroadcastUserDetailsParserCreator();
    @Expose
    @SerializedName("broadcastUserDetails")
    private BroadcastModel broadcastUserDetails;

    public BroadcastUserDetailsParser(@Nullable BroadcastModel broadcastUserDetails) {
        this.broadcastUserDetails = broadcastUserDetails;
    }

    // Default-argument constructor: bit 0 of mask means broadcastUserDetails was omitted
    public BroadcastUserDetailsParser(BroadcastModel broadcastUserDetails, int mask, DefaultConstructorMarker marker) {
        // For example, mask 1 gives null whatever model is passed, while mask 0 or 2 keeps the
        // passed model, because only the lowest bit is tested.
        this((mask & 1) != 0 ? null : broadcastUserDetails);
    }

    @Nullable
    public final BroadcastModel getBroadcastUserDetails() {
        return this.broadcastUserDetails;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BroadcastUserDetailsParser)) {
            return false;
        } else {
            BroadcastUserDetailsParser that = (BroadcastUserDetailsParser) other;
            // Kotlin's areEqual is null-aware: two null models compare equal, and a null model
            // never equals a non-null one.
            if (!Intrinsics.areEqual(this.broadcastUserDetails, that.broadcastUserDetails)) {
                return false;
            } else {
                return true;
            }
        }
    }

    
    public int describeContents() {
        return 0;
    }

    public int hashCode() {
        BroadcastModel model = this.broadcastUserDetails;
        return model == null ? 0 : model.hashCode();
    }

    @NotNull
    public String toString() {
        return "BroadcastUserDetailsParser(broadcastUserDetails=" + this.broadcastUserDetails + ')';
    }

    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        BroadcastModel model = this.broadcastUserDetails;
        // The layout is int 0 alone for null, or int 1 followed by the model's fields, which are
        // written with the same flags.
        if (model == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            model.writeToParcel(out, flags);
        }

    }

       
    public static final class BroadcastUserDetailsParserCreator implements Creator {
       
        @NotNull
        public final BroadcastUserDetailsParser createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The presence int is read first, and BroadcastModel.CREATOR runs only on a nonzero
            // value, consuming what the model's writeToParcel wrote.
            return new BroadcastUserDetailsParser(parcel.readInt() == 0 ? (BroadcastModel) null : BroadcastModel.CREATOR.createFromParcel(parcel));
        }

       
        @NotNull
        public final BroadcastUserDetailsParser[] newArray(int size) {
            return new BroadcastUserDetailsParser[size];
        }
    }
}
