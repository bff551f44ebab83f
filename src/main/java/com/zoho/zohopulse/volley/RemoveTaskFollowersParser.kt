/*
 * Wraps an optional GeneralApiResponseParser from the removeTaskFollowers key for transfer in a
 * Parcel. writeToParcel puts a 0 or 1 flag before the nested response, and createFromParcel reads
 * that flag to choose between null and GeneralApiResponseParser.CREATOR.
 */
package com.zoho.zohopulse.volley

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import api.response.GeneralApiResponseParser
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class RemoveTaskFollowersParser(
    @Expose
    @SerializedName("removeTaskFollowers")
     var removeTaskFollowers: GeneralApiResponseParser?
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a missing response, 1 a response that follows
        val response = removeTaskFollowers
        if (response == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            response.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<RemoveTaskFollowersParser> {
        override fun createFromParcel(parcel: Parcel): RemoveTaskFollowersParser {
            // Reading the flag first keeps the parcel position in line with writeToParcel, so the
            // nested reader starts exactly where the response's bytes begin.
            return RemoveTaskFollowersParser(
                if (parcel.readInt() == 0) null else GeneralApiResponseParser.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<RemoveTaskFollowersParser?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
