/*
 * Holds a user's blog landing tab and a nullable isZohoCorp flag, filled from JSON through the
 * Gson annotations and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must keep the same order: the string first, then the encoded flag.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class UserPreferencesModel(
    @Expose
    @SerializedName("blogLandingTab")
    var blogLandingTab: String?,

    @Expose
    @SerializedName("isZohoCorp")
    var isZohoCorp:Boolean?=false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(blogLandingTab)
        // A null flag is written as a single 0, otherwise 1 followed by the value
        out.writeInt(if(isZohoCorp==null) 0 else 1)
        if (isZohoCorp != null) {
            out.writeInt(if(isZohoCorp==true) 1 else 0)
        }
    }
    companion object{

        @JvmField val CREATOR:Parcelable.Creator<UserPreferencesModel> = object : Parcelable.Creator<UserPreferencesModel> {
            override fun createFromParcel(parcel: Parcel): UserPreferencesModel {
                val blogLandingTab = parcel.readString()
                // Reads the presence int, and only when it is nonzero reads a second int. For
                // example, 1 then 1 gives true, 1 then 0 gives false, and a lone 0 gives null,
                // which mirrors writeToParcel.
                val value = if (parcel.readInt()==0) null else {
                    if(parcel.readInt()==0) false else {
                        true
                    }
                }
                return UserPreferencesModel(blogLandingTab, value)
            }

            override fun newArray(size: Int): Array<UserPreferencesModel?> {
                return arrayOfNulls(size)
            }

        }

    }
}
