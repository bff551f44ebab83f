/*
 * Wraps one AddTaskDependencyResponseModel that Gson reads from the JSON key
 * "addParentDependency", and carries it across an Android Parcel. Parceling is pure delegation
 * with no header or flag. The creator passes the same parcel to
 * AddTaskDependencyResponseModel.CREATOR, so the wrapper's bytes are exactly the inner model's
 * bytes. equals, hashCode and toString depend only on the wrapped model.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AddParentDependencyModel implements Parcelable {
    @Expose
    @SerializedName("addParentDependency")
    private AddTaskDependencyResponseModel addParentDependency;

    /**
     * A null model fails here through the Kotlin parameter check, and this is what lets the other
     * methods dereference the field unguarded.
     */
    public AddParentDependencyModel(AddTaskDependencyResponseModel addParentDependency) {
        Intrinsics.checkNotNullParameter(addParentDependency, "addParentDependency");
        this.addParentDependency = addParentDependency;
    }

    public final AddTaskDependencyResponseModel getAddParentDependency() {
        return this.addParentDependency;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        this.addParentDependency.writeToParcel(out, i);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddParentDependencyModel)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.addParentDependency, (Object) ((AddParentDependencyModel) obj).addParentDependency)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.addParentDependency.hashCode();
    }

    public String toString() {
        return "AddParentDependencyModel(addParentDependency=" + this.addParentDependency + ')';
    }

    public static final class AddParentDependencyCreator implements Parcelable.Creator<AddParentDependencyModel> {
        public final AddParentDependencyModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The inner creator consumes the list and the four strings in the order that the inner
            // writeToParcel produced them.
            return new AddParentDependencyModel(AddTaskDependencyResponseModel.CREATOR.createFromParcel(parcel));
        }

        public final AddParentDependencyModel[] newArray(int size) {
            return new AddParentDependencyModel[size];
        }
    }

    /**
     * Android looks up this public static field by name to recreate parceled instances.
     */
    public static final Creator<AddParentDependencyModel> CREATOR = new AddParentDependencyCreator();
}
