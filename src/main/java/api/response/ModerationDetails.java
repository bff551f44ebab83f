/*
 * Holds three nullable Boolean settings and a nullable list of moderator users, all read by Gson,
 * plus copy helpers that build a new instance with chosen fields replaced. moderators is the only
 * field with a setter, and it takes part in equals and hashCode. In the Parcel record each Boolean
 * is a presence int plus a 0/1 int, and the list is a flag, a size and the element records. The
 * nested creator reads these back in the same order.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class ModerationDetails implements Parcelable {
    @SerializedName("isModerationEnable")
    @Expose
    private Boolean isModerationEnable;
    @SerializedName("moderateEveryone")
    @Expose
    private Boolean moderateEveryone;
    @SerializedName("canShowWhomToModerate")
    @Expose
    private Boolean canShowWhomToModerate;
    @SerializedName("moderators")
    @Expose
    private ArrayList<UserDetailsMainModel> moderators;

    /**
     * All four arguments may be null; the list is stored by reference.
     */
    public ModerationDetails(Boolean isModerationEnable, Boolean moderateEveryone, Boolean canShowWhomToModerate, ArrayList<UserDetailsMainModel> moderators) {
        this.isModerationEnable = isModerationEnable;
        this.moderateEveryone = moderateEveryone;
        this.canShowWhomToModerate = canShowWhomToModerate;
        this.moderators = moderators;
    }

    // Copies the given instance; each bit set in mask keeps that instance's value instead of the argument.
    public static ModerationDetails copy$default(ModerationDetails moderationDetails, Boolean isModerationEnable, Boolean moderateEveryone, Boolean canShowWhomToModerate, ArrayList<UserDetailsMainModel> moderators, int mask, Object unused) {
        // Example: mask 9 sets bits 1 and 8, so isModerationEnable and moderators come from
        // moderationDetails while moderateEveryone and canShowWhomToModerate come from the
        // arguments; mask 0 uses all four arguments, and the last parameter is ignored.
        return moderationDetails.copy((mask & 1) != 0 ? moderationDetails.isModerationEnable : isModerationEnable, (mask & 2) != 0 ? moderationDetails.moderateEveryone : moderateEveryone, (mask & 4) != 0 ? moderationDetails.canShowWhomToModerate : canShowWhomToModerate,
                (mask & 8) != 0 ? moderationDetails.moderators : moderators);
    }

    /**
     * Always returns a new object, but the moderators list is shared with whatever the caller
     * passed.
     */
    public final ModerationDetails copy(Boolean isModerationEnable, Boolean moderateEveryone, Boolean canShowWhomToModerate, ArrayList<UserDetailsMainModel> moderators) {
        return new ModerationDetails(isModerationEnable, moderateEveryone, canShowWhomToModerate, moderators);
    }

    public final Boolean getCanShowWhomToModerate() {
        return this.canShowWhomToModerate;
    }

    public final Boolean getModerateEveryone() {
        return this.moderateEveryone;
    }

    /**
     * Returns the boxed value, which is null when the key was absent, so unboxing it directly in a
     * condition throws.
     */
    public final Boolean isModerationEnable() {
        return this.isModerationEnable;
    }

    public final ArrayList<UserDetailsMainModel> getModerators() {
        return this.moderators;
    }

    /**
     * Replacing the list changes hashCode, so an instance held in a hash-based collection should
     * be removed first and re-added afterwards.
     */
    public final void setModerators(ArrayList<UserDetailsMainModel> moderators) {
        this.moderators = moderators;
    }

    public String toString() {
        return "ModerationDetails(isModerationEnable=" + this.isModerationEnable + ", moderateEveryone=" + this.moderateEveryone + ", canShowWhomToModerate=" + this.canShowWhomToModerate + ", moderators=" + this.moderators + ')';
    }

    public int hashCode() {
        Boolean isModerationEnable = this.isModerationEnable;
        int i = 0;
        // Multiply-by-31 folding with null as 0; with only isModerationEnable set to TRUE (hash
        // 1231), the result is 1231*31^3 = 36,672,721.
        int moderationEnableHash = (isModerationEnable == null ? 0 : isModerationEnable.hashCode()) * 31;
        Boolean moderateEveryone = this.moderateEveryone;
        int moderateEveryoneHash = (moderationEnableHash + (moderateEveryone == null ? 0 : moderateEveryone.hashCode())) * 31;
        Boolean canShowWhomToModerate = this.canShowWhomToModerate;
        int canShowWhomToModerateHash = (moderateEveryoneHash + (canShowWhomToModerate == null ? 0 : canShowWhomToModerate.hashCode())) * 31;
        ArrayList<UserDetailsMainModel> moderators = this.moderators;
        if (moderators != null) {
            i = moderators.hashCode();
        }
        return canShowWhomToModerateHash + i + 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModerationDetails)) {
            return false;
        }
        ModerationDetails moderationDetails = (ModerationDetails) obj;
        // Intrinsics.areEqual treats two nulls as equal, so an absent flag matches only another
        // absent flag, never false.
        if (!Intrinsics.areEqual(this.isModerationEnable, moderationDetails.isModerationEnable)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.moderateEveryone, moderationDetails.moderateEveryone)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.canShowWhomToModerate, moderationDetails.canShowWhomToModerate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.moderators, moderationDetails.moderators)) {
            return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        Boolean isModerationEnable = this.isModerationEnable;
        // Boolean layout is 0 for null, or 1 followed by 1 for true or 0 for false;
        // moderateEveryone false writes 1, 0.
        if (isModerationEnable == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(isModerationEnable.booleanValue() ? 1 : 0);
        }
        Boolean moderateEveryone = this.moderateEveryone;
        if (moderateEveryone == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(moderateEveryone.booleanValue() ? 1 : 0);
        }
        Boolean canShowWhomToModerate = this.canShowWhomToModerate;
        if (canShowWhomToModerate == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(canShowWhomToModerate.booleanValue() ? 1 : 0);
        }
        ArrayList<UserDetailsMainModel> moderators = this.moderators;
        // moderators is the last field, so returning after its 0 flag skips nothing.
        if (moderators == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        // The size comes before the elements so the reader knows how many UserDetailsMainModel
        // records to consume.
        parcel.writeInt(moderators.size());
        Iterator<UserDetailsMainModel> it = moderators.iterator();
        while (it.hasNext()) {
            it.next().writeToParcel(parcel, i);
        }
    }

    public static final class ModerationDetailsCreator implements Parcelable.Creator<ModerationDetails> {
        @Override
        public final ModerationDetails createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            Boolean canShowWhomToModerate = null;
            // Any non-zero second int reads back as true, not just 1.
            Boolean isModerationEnable = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            Boolean moderateEveryone = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
            // The third Boolean keeps the null default declared above when its flag is 0.
            if (!(parcel.readInt() == 0)) {
                canShowWhomToModerate = Boolean.valueOf(parcel.readInt() != 0);
            }
            // A zero list flag ends the record and leaves moderators null.
            if (parcel.readInt() == 0) {
                return new ModerationDetails(isModerationEnable, moderateEveryone, canShowWhomToModerate, null);
            }
            int moderatorCount = parcel.readInt();
            ArrayList<UserDetailsMainModel> moderators = new ArrayList<>(moderatorCount);
            int i = 0;
            // i is incremented before the add, but the loop still runs exactly moderatorCount
            // times.
            while (i != moderatorCount) {
                i++;
                moderators.add(UserDetailsMainModel.CREATOR.createFromParcel(parcel));
            }
            return new ModerationDetails(isModerationEnable, moderateEveryone, canShowWhomToModerate, moderators);
        }

        @Override
        public final ModerationDetails[] newArray(int i) {
            return new ModerationDetails[i];
        }
    }

    /**
     * Android resolves this creator by the name CREATOR.
     */
    public static final Parcelable.Creator<ModerationDetails> CREATOR = new ModerationDetailsCreator();
}
