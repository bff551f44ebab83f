/*
 * Wraps the scheduled-entities payload under the JSON key scheduledEntities so Gson can map a
 * response envelope, and carries it between Android components as a Parcelable. The wrapped model
 * may be null. Equality, hashing, the text form and the parcel format all handle that case; the
 * parcel does it by writing a presence flag before the nested model.
 */
package app.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduledEntitiesMainModel implements Parcelable {
    public static final Parcelable.Creator<ScheduledEntitiesMainModel> CREATOR = new ScheduledEntitiesMainModel.ScheduledEntitiesMainModelCreator();
    @Expose
    @SerializedName("scheduledEntities")
    private ScheduledEntitiesModel scheduledEntities;

    public ScheduledEntitiesMainModel(ScheduledEntitiesModel scheduledEntities) {
        super();
        this.scheduledEntities = scheduledEntities;
    }

    public final ScheduledEntitiesModel getScheduledEntities() {
        return this.scheduledEntities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScheduledEntitiesMainModel)) {
            return false;
        } else {
            ScheduledEntitiesMainModel model = (ScheduledEntitiesMainModel)other;
            return Intrinsics.areEqual(this.scheduledEntities, model.scheduledEntities);
        }
    }

    @Override
    public int hashCode() {
        // A null payload hashes to 0. This matches equals, which treats two null payloads as
        // equal.
        return this.scheduledEntities == null ? 0 : this.scheduledEntities.hashCode();
    }

    @Override
    public String toString() {
        ScheduledEntitiesModel entities = this.scheduledEntities;
        return "ScheduledEntitiesMainModel(scheduledEntities=" + entities + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        if (this.scheduledEntities == null) {
            // Flag 0 means null, and nothing follows it; flag 1 is followed by the nested model's
            // own fields.
            out.writeInt(0);
        } else {
            out.writeInt(1);
            this.scheduledEntities.writeToParcel(out, flags);
        }

    }

    public static final class ScheduledEntitiesMainModelCreator implements Parcelable.Creator {
        @Override
        public final ScheduledEntitiesMainModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the flag first, and only flag 1 lets the nested creator consume the fields
            // that follow. This keeps the read position in step with writeToParcel.
            return new ScheduledEntitiesMainModel(parcel.readInt() == 0 ? null : ScheduledEntitiesModel.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final ScheduledEntitiesMainModel[] newArray(int size) {
            return new ScheduledEntitiesMainModel[size];
        }
    }
}
