/*
 * Wraps the setTaskReminder object of a JSON response in one required
 * SetTaskReminderResponseParser and makes it parcelable for Android. Gson fills the field by name.
 * writeToParcel writes only the inner object's data, and ParcelCreator reads it back through
 * SetTaskReminderResponseParser.CREATOR, so the wrapper's Parcel form is the same as the inner
 * one.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class SetTaskReminderParser implements Parcelable {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("setTaskReminder")
    private SetTaskReminderResponseParser setTaskReminder;

    public SetTaskReminderParser(SetTaskReminderResponseParser setTaskReminderResponseParser) {
        // Throws on a null argument, which is why hashCode and writeToParcel use the field
        // unguarded.
        Intrinsics.checkNotNullParameter(setTaskReminderResponseParser, "setTaskReminder");
        this.setTaskReminder = setTaskReminderResponseParser;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetTaskReminderParser)) {
            return false;
        }
        SetTaskReminderParser setTaskReminderParser = (SetTaskReminderParser) obj;
        // Delegates to the inner object's equals, which compares its task and all four string
        // fields.
        return Intrinsics.areEqual(this.setTaskReminder, setTaskReminderParser.setTaskReminder);
    }

    public final SetTaskReminderResponseParser getSetTaskReminder() {
        return this.setTaskReminder;
    }

    public int hashCode() {
        return this.setTaskReminder.hashCode();
    }

    public String toString() {
        return "SetTaskReminderParser(setTaskReminder=" + this.setTaskReminder + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Unlike the nullable wrappers, no 0 or 1 flag is written first, so createFromParcel reads
        // the inner data at once.
        this.setTaskReminder.writeToParcel(out, i);
    }

    public static final class ParcelCreator implements Parcelable.Creator<SetTaskReminderParser> {
        @Override
        public final SetTaskReminderParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new SetTaskReminderParser(SetTaskReminderResponseParser.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final SetTaskReminderParser[] newArray(int i) {
            return new SetTaskReminderParser[i];
        }
    }

    /**
     * Android reaches ParcelCreator only through this public static field named CREATOR.
     */
    public static final Parcelable.Creator<SetTaskReminderParser> CREATOR = new ParcelCreator();

}
