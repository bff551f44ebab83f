/*
 * Holds the optional scheduledEntitiesCount object of a JSON response and passes it through an
 * Android Parcel. The field may be null, so hashCode treats null as 0, and parceling uses a
 * leading int flag. writeToParcel writes 0 alone for null, or 1 followed by the model's data, and
 * ParcelCreator reads the flag first to decide whether to call
 * ScheduledEntitiesCountModel.CREATOR. Equality compares only this field, null-safely.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zoho.zohopulse.main.model.ScheduledEntitiesCountModel;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduledEntitiesCountParser implements Parcelable {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("scheduledEntitiesCount")
    private ScheduledEntitiesCountModel scheduledEntitiesCount;

    public ScheduledEntitiesCountParser(ScheduledEntitiesCountModel scheduledEntitiesCountModel) {
        // Accepts null; a null field survives equals, hashCode, toString and a Parcel round trip.
        this.scheduledEntitiesCount = scheduledEntitiesCountModel;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduledEntitiesCountParser)) {
            return false;
        }
        ScheduledEntitiesCountParser scheduledEntitiesCountParser = (ScheduledEntitiesCountParser) obj;
        // Intrinsics.areEqual is null-safe: two null fields are equal, and a null field never
        // equals a non-null one.
        return Intrinsics.areEqual(this.scheduledEntitiesCount, scheduledEntitiesCountParser.scheduledEntitiesCount);
    }

    public final ScheduledEntitiesCountModel getScheduledEntitiesCount() {
        return this.scheduledEntitiesCount;
    }

    public int hashCode() {
        ScheduledEntitiesCountModel scheduledEntitiesCountModel = this.scheduledEntitiesCount;
        if (scheduledEntitiesCountModel == null) {
            return 0;
        }
        return scheduledEntitiesCountModel.hashCode();
    }

    public String toString() {
        return "ScheduledEntitiesCountParser(scheduledEntitiesCount=" + this.scheduledEntitiesCount + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        ScheduledEntitiesCountModel scheduledEntitiesCountModel = this.scheduledEntitiesCount;
        // Write side of the presence flag; createFromParcel checks the same int before reading
        // anything else.
        if (scheduledEntitiesCountModel == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            scheduledEntitiesCountModel.writeToParcel(out, i);
        }
    }

    public static final class ParcelCreator implements Parcelable.Creator<ScheduledEntitiesCountParser> {
        @Override
        public final ScheduledEntitiesCountParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Example: a Parcel holding only the int 0 yields an instance with a null field; a 1
            // makes the creator read the model's data next.
            return new ScheduledEntitiesCountParser(parcel.readInt() == 0 ? null : ScheduledEntitiesCountModel.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final ScheduledEntitiesCountParser[] newArray(int i) {
            // Gives Parcel a typed array of length i with every slot null.
            return new ScheduledEntitiesCountParser[i];
        }
    }

    public static final Parcelable.Creator<ScheduledEntitiesCountParser> CREATOR = new ParcelCreator();

}
