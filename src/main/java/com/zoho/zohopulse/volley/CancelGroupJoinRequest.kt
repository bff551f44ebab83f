/*
 * Wraps the GeneralApiResponseParser found under the "cancelGroupJoinRequest" key of a Gson-parsed
 * response and makes the wrapper Parcelable by delegation. writeToParcel lets the inner object
 * write itself, and CREATOR rebuilds it with GeneralApiResponseParser.CREATOR, so both sides
 * depend on that class's own parcel layout.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

import api.response.GeneralApiResponseParser

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CancelGroupJoinRequest (
        @Expose
        @SerializedName("cancelGroupJoinRequest")
        var cancelGroupJoinRequest:GeneralApiResponseParser
): Parcelable{
     override fun writeToParcel(out: Parcel, flags: Int) {
        cancelGroupJoinRequest.writeToParcel(out,flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<CancelGroupJoinRequest> {
            override fun createFromParcel(source: Parcel): CancelGroupJoinRequest =
                    CancelGroupJoinRequest(GeneralApiResponseParser.CREATOR.createFromParcel(source))
            override fun newArray(size: Int): Array<CancelGroupJoinRequest?> = arrayOfNulls(size)
        }
    }

}
