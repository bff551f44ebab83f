/*
 * Maps the acceptAllGroupJoinRequest key of a JSON response onto a GeneralApiResponseParser and
 * makes the result parcelable by handing all the work to that parser. The field is non-null, so no
 * presence flag is written. The parcel holds only the nested parser's own data, and CREATOR
 * rebuilds it with GeneralApiResponseParser.CREATOR, so both sides depend on that parser's format.
 */
package com.zoho.zohopulse.volley

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import api.response.GeneralApiResponseParser
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class AcceptAllGroupJoinRequestParser (
    @SerializedName("acceptAllGroupJoinRequest")
    @Expose
    var acceptAllGroupJoinRequest: GeneralApiResponseParser): Parcelable
{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        acceptAllGroupJoinRequest.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AcceptAllGroupJoinRequestParser> {
        override fun createFromParcel(parcel: Parcel): AcceptAllGroupJoinRequestParser {
            return AcceptAllGroupJoinRequestParser(GeneralApiResponseParser.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AcceptAllGroupJoinRequestParser?> {
            return arrayOfNulls(size)
        }
    }
}
