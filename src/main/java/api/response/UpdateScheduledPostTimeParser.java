/*
 * Wraps an UpdateScheduledPostTimeModel that Gson reads from the updateScheduledPostTime key or
 * its alternate setPostReminder, so both responses parse into the same type; Gson writes it under
 * updateScheduledPostTime. The model is optional. It travels through a Parcel behind an int flag,
 * 0 for null or 1 before the model's own data. The creator reads the flag before asking
 * UpdateScheduledPostTimeModel.CREATOR for the model. equals and hashCode delegate to the model,
 * and a null model hashes to 0.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateScheduledPostTimeParser implements Parcelable {

    @SerializedName(alternate = {"setPostReminder"}, value = "updateScheduledPostTime")
    @Expose
    private UpdateScheduledPostTimeModel updateScheduledPostTime;

    public UpdateScheduledPostTimeParser(UpdateScheduledPostTimeModel updateScheduledPostTimeModel) {
        // Accepts null, which equals, hashCode, toString and the parcel code all handle.
        this.updateScheduledPostTime = updateScheduledPostTimeModel;
    }

    public final UpdateScheduledPostTimeModel getUpdateScheduledPostTime() {
        return this.updateScheduledPostTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UpdateScheduledPostTimeParser) {
                return Intrinsics.areEqual((Object) this.updateScheduledPostTime, (Object) ((UpdateScheduledPostTimeParser) obj).updateScheduledPostTime);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        UpdateScheduledPostTimeModel updateScheduledPostTimeModel = this.updateScheduledPostTime;
        return updateScheduledPostTimeModel == null ? 0 : updateScheduledPostTimeModel.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateScheduledPostTimeParser(updateScheduledPostTime=" + this.updateScheduledPostTime + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // A null model produces a parcel holding only the 0 flag, so createFromParcel must read
        // nothing more after seeing 0.
        if (this.updateScheduledPostTime == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        this.updateScheduledPostTime.writeToParcel(parcel, i);
    }

    public static final class UpdateScheduledPostTimeParserCreator implements Parcelable.Creator<UpdateScheduledPostTimeParser> {
        @Override
        public UpdateScheduledPostTimeParser[] newArray(int i) {
            return new UpdateScheduledPostTimeParser[i];
        }

        @Override
        public UpdateScheduledPostTimeParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The flag is consumed before the model, mirroring writeToParcel; any non-zero flag
            // leads to reading the model.
            return new UpdateScheduledPostTimeParser(parcel.readInt() == 0 ? null : UpdateScheduledPostTimeModel.CREATOR.createFromParcel(parcel));
        }
    }

    public static final Parcelable.Creator<UpdateScheduledPostTimeParser> CREATOR = new UpdateScheduledPostTimeParserCreator();
}
