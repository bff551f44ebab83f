/*
 * Wraps the GeneralApiResponseParser found under the deleteTaskReminder key and makes it
 * Parcelable. The wrapped value is required: the constructor enforces it, and the parcel form is
 * just the value's own data, which GeneralApiResponseParser.CREATOR reads back with no null
 * marker. equals compares the wrapped values null-safely, and hashCode is the wrapped value's
 * hash.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteTaskReminderParser implements Parcelable {

    @SerializedName("deleteTaskReminder")
    @Expose
    private GeneralApiResponseParser deleteTaskReminder;

    public DeleteTaskReminderParser(GeneralApiResponseParser generalApiResponseParser) {
        // Throws an exception naming deleteTaskReminder on null, which is what lets hashCode and
        // writeToParcel skip null checks.
        Intrinsics.checkNotNullParameter(generalApiResponseParser, "deleteTaskReminder");
        this.deleteTaskReminder = generalApiResponseParser;
    }

    public final GeneralApiResponseParser getDeleteTaskReminder() {
        return this.deleteTaskReminder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeleteTaskReminderParser) {
                return Intrinsics.areEqual((Object) this.deleteTaskReminder, (Object) ((DeleteTaskReminderParser) obj).deleteTaskReminder);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.deleteTaskReminder.hashCode();
    }

    @Override
    public String toString() {
        return "DeleteTaskReminderParser(deleteTaskReminder=" + this.deleteTaskReminder + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        this.deleteTaskReminder.writeToParcel(parcel, i);
    }

    public static final class DeleteTaskReminderParserCreator implements Parcelable.Creator<DeleteTaskReminderParser> {
        @Override
        public DeleteTaskReminderParser[] newArray(int i) {
            return new DeleteTaskReminderParser[i];
        }

        @Override
        public DeleteTaskReminderParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the wrapped value first thing, matching writeToParcel, which writes nothing
            // before it. The result then goes through the constructor's null check again.
            return new DeleteTaskReminderParser(GeneralApiResponseParser.CREATOR.createFromParcel(parcel));
        }
    }

    public static final Parcelable.Creator<DeleteTaskReminderParser> CREATOR = new DeleteTaskReminderParserCreator();
}
