/*
 * Wraps one AddTaskDependencyResponseModel, which Gson reads from the JSON key
 * "addChildDependency", and carries it through an Android Parcel. The wrapper writes nothing of
 * its own: writeToParcel hands the parcel to the inner model, and the nested creator rebuilds the
 * inner model with that model's CREATOR. Equality, hash and text form all come from the wrapped
 * model alone.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AddChildDependencyModel implements Parcelable {
    @Expose
    @SerializedName("addChildDependency")
    private AddTaskDependencyResponseModel addChildDependency;

    /**
     * The Kotlin null-parameter check throws at once on a null model, so writeToParcel, hashCode
     * and toString can use the field without a null guard.
     */
    public AddChildDependencyModel(AddTaskDependencyResponseModel addChildDependency) {
        Intrinsics.checkNotNullParameter(addChildDependency, "addChildDependency");
        this.addChildDependency = addChildDependency;
    }

    public final AddTaskDependencyResponseModel getAddChildDependency() {
        return this.addChildDependency;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.addChildDependency.writeToParcel(out, i);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddChildDependencyModel)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.addChildDependency, (Object) ((AddChildDependencyModel) obj).addChildDependency)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.addChildDependency.hashCode();
    }

    public String toString() {
        return "AddChildDependencyModel(addChildDependency=" + this.addChildDependency + ')';
    }

    public static final class AddChildDependencyCreator implements Parcelable.Creator<AddChildDependencyModel> {
        public final AddChildDependencyModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads exactly what writeToParcel wrote, which is the inner model's fields with no
            // flag or header in front.
            return new AddChildDependencyModel(AddTaskDependencyResponseModel.CREATOR.createFromParcel(parcel));
        }

        public final AddChildDependencyModel[] newArray(int size) {
            return new AddChildDependencyModel[size];
        }
    }

    /**
     * Android finds this static field by name when it rebuilds instances from a Parcel, so the
     * field must stay public, static and named CREATOR.
     */
    public static final Creator<AddChildDependencyModel> CREATOR = new AddChildDependencyCreator();
}
