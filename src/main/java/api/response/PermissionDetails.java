/*
 * Holds one app's permission settings as the server returns them: access level, type, name,
 * status, display text, network and scope options, a members-only switch and a user list, each
 * nullable and filled by Gson from its JSON key. In a Parcel, each boxed Integer or Boolean
 * becomes a presence flag and then its value, each string goes through writeString, and the user
 * list becomes a flag, a count and then each user's own data. The nested creator must read these
 * in exactly the order writeToParcel writes them.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionDetails implements Parcelable {
    @Expose
    @SerializedName("accessLevel")
    private Integer accessLevel;
    @Expose
    @SerializedName("appScopePreference")
    private Integer appScopePreference;
    @Expose
    @SerializedName("appStatus")
    private Boolean appStatus;
    @Expose
    @SerializedName("appType")
    private Integer appType;
    @Expose
    @SerializedName("canShowMembersOnly")
    private Boolean canShowMembersOnly;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("displayName")
    private String displayName;
    @Expose
    @SerializedName("isDisableInNetwork")
    private Boolean isDisableInNetwork;
    @Expose
    @SerializedName("appName")
    private String appName;
    @Expose
    @SerializedName("users")
    private ArrayList<UserDetailsMainModel> users;

    /**
     * Parameters follow the Parcel layout (accessLevel, appType, appName, appStatus, ...) rather
     * than the field declaration order. The creator passes values back in this order, so
     * reordering parameters breaks round trips.
     */
    public PermissionDetails(Integer accessLevel, Integer appType, String appName, Boolean appStatus, String displayName, String description, Boolean isDisableInNetwork, Integer appScopePreference, Boolean canShowMembersOnly, ArrayList<UserDetailsMainModel> users) {
        this.accessLevel = accessLevel;
        this.appType = appType;
        this.appName = appName;
        this.appStatus = appStatus;
        this.displayName = displayName;
        this.description = description;
        this.isDisableInNetwork = isDisableInNetwork;
        this.appScopePreference = appScopePreference;
        this.canShowMembersOnly = canShowMembersOnly;
        this.users = users;
    }

    public final Integer getAccessLevel() {
        return this.accessLevel;
    }

    public final Boolean getAppStatus() {
        return this.appStatus;
    }

    public final Integer getAppType() {
        return this.appType;
    }

    public final Boolean getCanShowMembersOnly() {
        return this.canShowMembersOnly;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final ArrayList<UserDetailsMainModel> getUsers() {
        return this.users;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        Integer accessLevel = this.accessLevel;
        // Boxed numbers use a two-int layout: a lone 0 for null, or 1 followed by the value. For
        // example, accessLevel 3 is written as 1, 3, and a null accessLevel is written as just 0.
        if (accessLevel == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(accessLevel.intValue());
        }
        Integer appType = this.appType;
        if (appType == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(appType.intValue());
        }
        // Strings take no flag because Parcel.writeString records null itself.
        out.writeString(this.appName);
        Boolean appStatus = this.appStatus;
        if (appStatus == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // After its presence flag, a Boolean is stored as 1 for true and 0 for false, so true
            // becomes 1, 1 and false becomes 1, 0.
            out.writeInt(appStatus.booleanValue() ? 1 : 0);
        }
        out.writeString(this.displayName);
        out.writeString(this.description);
        Boolean isDisableInNetwork = this.isDisableInNetwork;
        if (isDisableInNetwork == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(isDisableInNetwork.booleanValue() ? 1 : 0);
        }
        Integer appScopePreference = this.appScopePreference;
        if (appScopePreference == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(appScopePreference.intValue());
        }
        Boolean canShowMembersOnly = this.canShowMembersOnly;
        if (canShowMembersOnly == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(canShowMembersOnly.booleanValue() ? 1 : 0);
        }
        ArrayList<UserDetailsMainModel> users = this.users;
        // The list is written last, so returning after its 0 flag ends the record. An empty list
        // writes 1 then 0 and reads back as an empty list, not null.
        if (users == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        out.writeInt(users.size());
        // Users are written back to back with no separator. Only the count written just above
        // tells the reader how many user records follow.
        for (UserDetailsMainModel user : users) {
            user.writeToParcel(out, i);
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionDetails)) {
            return false;
        }
        PermissionDetails permissionDetails = (PermissionDetails) obj;
        // Fields are compared in constructor order. Two nulls count as equal, and the user lists
        // are compared element by element through ArrayList.equals.
        if (!Intrinsics.areEqual((Object) this.accessLevel, (Object) permissionDetails.accessLevel)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.appType, (Object) permissionDetails.appType)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.appName, (Object) permissionDetails.appName)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.appStatus, (Object) permissionDetails.appStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.displayName, (Object) permissionDetails.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.description, (Object) permissionDetails.description)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.isDisableInNetwork, (Object) permissionDetails.isDisableInNetwork)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.appScopePreference, (Object) permissionDetails.appScopePreference)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.canShowMembersOnly, (Object) permissionDetails.canShowMembersOnly)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.users, (Object) permissionDetails.users)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Integer accessLevel = this.accessLevel;
        int i = 0;
        // Uses the same 31-multiplier fold as the other models here, over all ten fields with null
        // as 0. If only users is set, the result equals users.hashCode().
        int hashCode = (accessLevel == null ? 0 : accessLevel.hashCode()) * 31;
        Integer appType = this.appType;
        hashCode = (hashCode + (appType == null ? 0 : appType.hashCode())) * 31;
        String appName = this.appName;
        hashCode = (hashCode + (appName == null ? 0 : appName.hashCode())) * 31;
        Boolean appStatus = this.appStatus;
        hashCode = (hashCode + (appStatus == null ? 0 : appStatus.hashCode())) * 31;
        String displayName = this.displayName;
        hashCode = (hashCode + (displayName == null ? 0 : displayName.hashCode())) * 31;
        String description = this.description;
        hashCode = (hashCode + (description == null ? 0 : description.hashCode())) * 31;
        Boolean isDisableInNetwork = this.isDisableInNetwork;
        hashCode = (hashCode + (isDisableInNetwork == null ? 0 : isDisableInNetwork.hashCode())) * 31;
        Integer appScopePreference = this.appScopePreference;
        hashCode = (hashCode + (appScopePreference == null ? 0 : appScopePreference.hashCode())) * 31;
        Boolean canShowMembersOnly = this.canShowMembersOnly;
        hashCode = (hashCode + (canShowMembersOnly == null ? 0 : canShowMembersOnly.hashCode())) * 31;
        ArrayList<UserDetailsMainModel> users = this.users;
        if (users != null) {
            i = users.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        return "PermissionDetails(accessLevel=" + this.accessLevel + ", appType=" + this.appType + ", appName=" + this.appName + ", appStatus=" + this.appStatus + ", displayName=" + this.displayName + ", description=" + this.description + ", isDisableInNetwork=" + this.isDisableInNetwork + ", appScopePreference=" + this.appScopePreference + ", canShowMembersOnly=" + this.canShowMembersOnly + ", users=" + this.users + ')';
    }

    public static final class PermissionDetailsCreator implements Parcelable.Creator<PermissionDetails> {
        public final PermissionDetails createFromParcel(Parcel parcel) {
            ArrayList users;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Each ternary reads the flag and only then the value, which matches the
            // flag-then-value pairs. This depends on the condition being evaluated before the
            // chosen branch.
            Integer accessLevel = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            Integer appType = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            String appName = parcel.readString();
            // Starts as null and is set only when its flag below is nonzero. This is the same rule
            // the ternaries apply to the other boxed fields.
            Boolean canShowMembersOnly = null;
            Boolean appStatus = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            String displayName = parcel.readString();
            String description = parcel.readString();
            Boolean isDisableInNetwork = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            Integer appScopePreference = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
            if (parcel.readInt() != 0) {
                canShowMembersOnly = Boolean.valueOf(parcel.readInt() != 0);
            }
            if (parcel.readInt() == 0) {
                users = null;
            } else {
                // Reads the count and then builds that many users with UserDetailsMainModel's
                // creator, counting down to zero. A count of 0 leaves the list empty.
                int count = parcel.readInt();
                ArrayList userList = new ArrayList(count);
                while (count != 0) {
                    userList.add(UserDetailsMainModel.CREATOR.createFromParcel(parcel));
                    count--;
                }
                users = userList;
            }
            // Values go back into the constructor in Parcel order, which is why appStatus comes
            // fourth even though it is declared third.
            return new PermissionDetails(accessLevel, appType, appName, appStatus, displayName, description, isDisableInNetwork, appScopePreference, canShowMembersOnly, users);
        }

        public final PermissionDetails[] newArray(int size) {
            return new PermissionDetails[size];
        }
    }

    /**
     * Android finds this public static field by name to recreate instances from a Parcel.
     */
    public static final Creator<PermissionDetails> CREATOR = new PermissionDetailsCreator();
}
