/*
 * Maps the acceptGroupJoinRequest key of a JSON response onto a GeneralApiResponseParser and makes
 * it parcelable by handing all the work to that parser. Because the field cannot be null,
 * writeToParcel writes the nested parser's data with no presence flag. CREATOR reads it back
 * through GeneralApiResponseParser.CREATOR, so both sides depend on that parser's format.
 */
package com.zoho.zohopulse.volley

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import api.response.GeneralApiResponseParser
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class AcceptGroupJoinRequestParser (
    @SerializedName("acceptGroupJoinRequest")
    @Expose
    var acceptGroupJoinRequest: GeneralApiResponseParser): Parcelable
{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        acceptGroupJoinRequest.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AcceptGroupJoinRequestParser> {
        override fun createFromParcel(parcel: Parcel): AcceptGroupJoinRequestParser {
            return AcceptGroupJoinRequestParser(GeneralApiResponseParser.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AcceptGroupJoinRequestParser?> {
            return arrayOfNulls(size)
        }
    }
}
