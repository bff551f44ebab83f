/*
 * Pairs a status string with an invitedUser, mapped from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package com.zoho.zohopulse.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel

@Keep
data class InvitedUserWithStatus(
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("invitedUser")
    var invitedUser: UserDetailsMainModel
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvitedUserWithStatus> = InvitedUserWithStatusCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status)
        // The user's fields follow the status string directly in the same parcel, with no marker
        // or length in between.
        invitedUser.writeToParcel(out,flags)
    }

    class InvitedUserWithStatusCreator : Parcelable.Creator<InvitedUserWithStatus> {
        override fun createFromParcel(parcel: Parcel): InvitedUserWithStatus {
            // Reads status first, then hands the same parcel to UserDetailsMainModel.CREATOR to
            // read the following fields, which matches the write order exactly.
            return InvitedUserWithStatus(parcel.readString(), UserDetailsMainModel.CREATOR.createFromParcel(parcel) )
        }

        override fun newArray(size: Int): Array<InvitedUserWithStatus?> {
            return arrayOfNulls(size)
        }
    }
}
