/*
 * Carries the GroupMembersModel that Gson reads from a JSON body's groupMembers key and moves it
 * through an Android Parcel. writeToParcel puts a presence int first: 0 by itself when the model
 * is null, or 1 followed by whatever the model writes. GroupMembersParserCreator reads that int
 * before handing the rest of the parcel to GroupMembersModel.CREATOR. equals, hashCode and
 * toString all derive from the one field.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.zoho.zohopulse.main.model.GroupMembersModel;

import kotlin.jvm.internal.Intrinsics;

public final class GroupMembersParser implements Parcelable {
    public static final Creator<GroupMembersParser> CREATOR = new GroupMembersParserCreator();
    @Expose
    @SerializedName("groupMembers")
    private GroupMembersModel groupMembers;

    public static final class GroupMembersParserCreator implements Creator {
        @Override
        public final GroupMembersParser createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The flag check must come first because a null model leaves only that single 0 in the
            // parcel, and calling the model's creator would read past it into whatever follows.
            return new GroupMembersParser(parcel.readInt() == 0 ? null : GroupMembersModel.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final GroupMembersParser[] newArray(int i) {
            return new GroupMembersParser[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public GroupMembersParser(GroupMembersModel groupMembersModel) {
        this.groupMembers = groupMembersModel;
    }

    public final GroupMembersModel getGroupMembers() {
        return this.groupMembers;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupMembersParser)) {
            return false;
        }
        return Intrinsics.areEqual(this.groupMembers, ((GroupMembersParser) obj).groupMembers);
    }

    @Override
    public int hashCode() {
        GroupMembersModel groupMembersModel = this.groupMembers;
        // Null hashes to 0, so two wrappers holding no model compare equal and hash alike.
        return groupMembersModel == null ? 0 : groupMembersModel.hashCode();
    }

    @Override
    public String toString() {
        return "GroupMembersParser(groupMembers=" + this.groupMembers + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        GroupMembersModel groupMembersModel = this.groupMembers;
        if (groupMembersModel == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        groupMembersModel.writeToParcel(parcel, i);
    }
}
