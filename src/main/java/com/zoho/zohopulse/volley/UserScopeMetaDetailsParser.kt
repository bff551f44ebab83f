/*
 * Wraps one non-null UserScopeMetaDetailsModel under the userScopeMetaDetails JSON key and makes
 * it parcelable by handing the work to that model.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class UserScopeMetaDetailsParser(

    @Expose
    @SerializedName("userScopeMetaDetails")
    var userScopeMetaDetails: UserScopeMetaDetailsModel

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes no bytes of its own, so the parcel layout is exactly the inner model's layout.
        userScopeMetaDetails.writeToParcel(out,flags)
    }
    companion object{

        @JvmField val CREATOR:Parcelable.Creator<UserScopeMetaDetailsParser> = object : Parcelable.Creator<UserScopeMetaDetailsParser> {
            override fun createFromParcel(parcel: Parcel): UserScopeMetaDetailsParser {
                // Because of that, the wrapper is rebuilt from whatever
                // UserScopeMetaDetailsModel.CREATOR reads at the current parcel position.
                return UserScopeMetaDetailsParser(  UserScopeMetaDetailsModel.CREATOR.createFromParcel(parcel)  )
            }

            override fun newArray(size: Int): Array<UserScopeMetaDetailsParser?> {
                return arrayOfNulls(size)
            }

        }

    }
}
