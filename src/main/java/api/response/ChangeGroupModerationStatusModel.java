/*
 * Carries the server reply to a group moderation change: result and error text fields plus two
 * optional Boolean flags, which Gson fills from same-named JSON keys. Only canShowWhomToModerate
 * has a getter. The other fields are read only by equals, hashCode, toString and parceling.
 * writeToParcel writes the four strings in declared order, then writes each Boolean as a presence
 * int followed by 1 or 0. The creator reads them back in that exact order, so adding or reordering
 * a field means changing both methods together.
 */
package api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChangeGroupModerationStatusModel implements Parcelable {
    public static final Creator<ChangeGroupModerationStatusModel> CREATOR = new ChangeGroupModerationStatusModelCreator();
    @Expose
    @SerializedName("result")
    private String result;
    @Expose
    @SerializedName("reason")
    private String reason;
    @Expose
    @SerializedName("errorCode")
    private String errorCode;
    @Expose
    @SerializedName("devReason")
    private String devReason;
    /**
     * The boxed Boolean keeps three states: absent in the JSON (null), true, or false. The parcel
     * format preserves all three.
     */
    @Expose
    @SerializedName("canShowWhomToModerate")
    private Boolean canShowWhomToModerate;
    @Expose
    @SerializedName("isModerationEnable")
    private Boolean isModerationEnable;

    public ChangeGroupModerationStatusModel(@Nullable String result, @Nullable String reason, @Nullable String errorCode, @Nullable String devReason, @Nullable Boolean canShowWhomToModerate, @Nullable Boolean isModerationEnable) {
        this.result = result;
        this.reason = reason;
        this.errorCode = errorCode;
        this.devReason = devReason;
        this.canShowWhomToModerate = canShowWhomToModerate;
        this.isModerationEnable = isModerationEnable;
    }

    /**
     * Returns null when the reply omitted the key, so callers must handle a third state besides
     * true and false.
     */
    @Nullable
    public final Boolean getCanShowWhomToModerate() {
        return this.canShowWhomToModerate;
    }

    /**
     * Compares all six fields in declaration order using null-aware equality, so two instances
     * with every field null are equal.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChangeGroupModerationStatusModel)) {
            return false;
        } else {
            ChangeGroupModerationStatusModel that = (ChangeGroupModerationStatusModel) other;
            if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            } else if (!Intrinsics.areEqual(this.reason, that.reason)) {
                return false;
            } else if (!Intrinsics.areEqual(this.errorCode, that.errorCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.devReason, that.devReason)) {
                return false;
            } else if (!Intrinsics.areEqual(this.canShowWhomToModerate, that.canShowWhomToModerate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isModerationEnable, that.isModerationEnable)) {
                return false;
            } else {
                return true;
            }
        }
    }

    
    public int describeContents() {
        return 0;
    }

    public int hashCode() {
        // Each step multiplies the running value by 31 before adding the next field, with null
        // counted as 0. For example, if only isModerationEnable is true, every earlier term is 0
        // and the result is Boolean.TRUE's hash, 1231. Int arithmetic wraps silently on overflow.
        int hash = (this.result == null ? 0 : this.result.hashCode()) * 31;
        String value = this.reason;
        hash = (hash + (value == null ? 0 : value.hashCode())) * 31;
        value = this.errorCode;
        hash = (hash + (value == null ? 0 : value.hashCode())) * 31;
        value = this.devReason;
        hash = (hash + (value == null ? 0 : value.hashCode())) * 31;
        Boolean flag = this.canShowWhomToModerate;
        hash = (hash + (flag == null ? 0 : flag.hashCode())) * 31;
        flag = this.isModerationEnable;
        return hash + (flag == null ? 0 : flag.hashCode());
    }

    @NotNull
    public String toString() {
        String result = this.result;
        String reason = this.reason;
        String errorCode = this.errorCode;
        String devReason = this.devReason;
        Boolean canShowWhomToModerate = this.canShowWhomToModerate;
        Boolean isModerationEnable = this.isModerationEnable;
        return "ChangeGroupModerationStatusModel(result=" + result + ", reason=" + reason + ", errorCode=" + errorCode + ", devReason=" + devReason + ", canShowWhomToModerate=" + canShowWhomToModerate + ", isModerationEnable=" + isModerationEnable + ')';
    }

    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.result);
        out.writeString(this.reason);
        out.writeString(this.errorCode);
        out.writeString(this.devReason);
        // A null flag writes a single int 0. A false flag writes 1 then 0, and true writes 1 then
        // 1, so the reader can tell null from false.
        Boolean flag = this.canShowWhomToModerate;
        if (flag == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(flag ? 1 : 0);
        }

        flag = this.isModerationEnable;
        if (flag == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(flag ? 1 : 0);
        }

    }

       
    public static final class ChangeGroupModerationStatusModelCreator implements Creator {
       
        @NotNull
        public final ChangeGroupModerationStatusModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // These reads must stay in the same order as the writeString calls, because Parcel
            // values carry no names.
            String result = parcel.readString();
            String reason = parcel.readString();
            String errorCode = parcel.readString();
            String devReason = parcel.readString();
            Boolean canShowWhomToModerate;
            // The first int is the presence marker. Only when it is nonzero is a second int read,
            // and any nonzero value becomes true.
            if (parcel.readInt() == 0) {
                canShowWhomToModerate = null;
            } else {
                canShowWhomToModerate = parcel.readInt() != 0;
            }

            Boolean isModerationEnable;
            if (parcel.readInt() == 0) {
                isModerationEnable = null;
            } else {
                isModerationEnable = parcel.readInt() != 0;
            }

            return new ChangeGroupModerationStatusModel(result, reason, errorCode, devReason, canShowWhomToModerate, isModerationEnable);
        }

       
        @NotNull
        public final ChangeGroupModerationStatusModel[] newArray(int size) {
            return new ChangeGroupModerationStatusModel[size];
        }
    }
}
