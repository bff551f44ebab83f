/*
 * Holds the addTaskRepetition object of a JSON response as one required AddTaskRepetitionModel and
 * lets the holder pass through an Android Parcel. Gson fills the field by its serialized name. The
 * Parcel form is the model's own form: writeToParcel writes it and ParcelCreator reads it back
 * through AddTaskRepetitionModel.CREATOR, so the two sides must stay in step.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zoho.zohopulse.volley.AddTaskRepetitionModel;

import kotlin.jvm.internal.Intrinsics;

public final class AddTaskRepetitionParser implements Parcelable {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("addTaskRepetition")
    private AddTaskRepetitionModel addTaskRepetition;

    public AddTaskRepetitionParser(AddTaskRepetitionModel addTaskRepetitionModel) {
        // The check names the JSON key rather than the parameter, so the exception message points
        // at addTaskRepetition; a null argument throws before the field is set.
        Intrinsics.checkNotNullParameter(addTaskRepetitionModel, "addTaskRepetition");
        this.addTaskRepetition = addTaskRepetitionModel;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddTaskRepetitionParser)) {
            return false;
        }
        AddTaskRepetitionParser addTaskRepetitionParser = (AddTaskRepetitionParser) obj;
        // Equality and hashCode rest only on the wrapped model, so two holders match exactly when
        // their models are equal.
        return Intrinsics.areEqual(this.addTaskRepetition, addTaskRepetitionParser.addTaskRepetition);
    }

    public final AddTaskRepetitionModel getAddTaskRepetition() {
        return this.addTaskRepetition;
    }

    public int hashCode() {
        return this.addTaskRepetition.hashCode();
    }

    public String toString() {
        return "AddTaskRepetitionParser(addTaskRepetition=" + this.addTaskRepetition + ')';
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Nothing precedes the model's data, unlike the nullable wrappers that write a 0 or 1 flag
        // first; adding a flag here means reading it in createFromParcel too.
        this.addTaskRepetition.writeToParcel(out, i);
    }

    public static final class ParcelCreator implements Parcelable.Creator<AddTaskRepetitionParser> {
        @Override
        public final AddTaskRepetitionParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new AddTaskRepetitionParser(AddTaskRepetitionModel.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final AddTaskRepetitionParser[] newArray(int i) {
            // Returns an array of i empty slots for Parcel to fill.
            return new AddTaskRepetitionParser[i];
        }
    }

    public static final Parcelable.Creator<AddTaskRepetitionParser> CREATOR = new ParcelCreator();

}
