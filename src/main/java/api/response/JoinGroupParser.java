/*
 * Wraps the JoinGroupModel found under a JSON joinGroup key and parcels it. Unlike
 * FollowStreamParser and similar wrappers, its parcel form has no presence flag: writeToParcel
 * hands the parcel straight to the model, and JoinGroupParserCreator always rebuilds one through
 * JoinGroupModel.CREATOR. This matches the constructor's refusal of null.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class JoinGroupParser implements Parcelable {
    public static final Creator<JoinGroupParser> CREATOR = new JoinGroupParserCreator();
    @Expose
    @SerializedName("joinGroup")
    private JoinGroupModel joinGroup;

    public static final class JoinGroupParserCreator implements Creator {
        @Override
        public final JoinGroupParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new JoinGroupParser(JoinGroupModel.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final JoinGroupParser[] newArray(int i) {
            return new JoinGroupParser[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public JoinGroupParser(JoinGroupModel joinGroupModel) {
        // Throws if the model is null, so a wrapper built through this constructor holds a model
        // that hashCode and writeToParcel can use without null checks.
        Intrinsics.checkNotNullParameter(joinGroupModel, "joinGroup");
        this.joinGroup = joinGroupModel;
    }

    public final JoinGroupModel getJoinGroup() {
        return this.joinGroup;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JoinGroupParser)) {
            return false;
        }
        return Intrinsics.areEqual(this.joinGroup, ((JoinGroupParser) obj).joinGroup);
    }

    @Override
    public int hashCode() {
        return this.joinGroup.hashCode();
    }

    @Override
    public String toString() {
        return "JoinGroupParser(joinGroup=" + this.joinGroup + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // No flag precedes the model data, so the reader must be JoinGroupParserCreator, which
        // expects the model's fields first.
        this.joinGroup.writeToParcel(parcel, i);
    }
}
