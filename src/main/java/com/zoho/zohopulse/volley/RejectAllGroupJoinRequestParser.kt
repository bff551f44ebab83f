/*
 * Wraps the GeneralApiResponseParser that Gson reads from the rejectAllGroupJoinRequest key, and
 * passes it through a Parcel by handing the work to that type's own write and create methods.
 */
package com.zoho.zohopulse.volley

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import api.response.GeneralApiResponseParser
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class RejectAllGroupJoinRequestParser(
    @Expose
    @SerializedName("rejectAllGroupJoinRequest")
     var rejectAllGroupJoinRequest: GeneralApiResponseParser
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No presence flag is written because the field is declared non-null, so createFromParcel
        // reads the nested response directly.
        rejectAllGroupJoinRequest.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RejectAllGroupJoinRequestParser> {
        override fun createFromParcel(parcel: Parcel): RejectAllGroupJoinRequestParser {
            return RejectAllGroupJoinRequestParser(GeneralApiResponseParser.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<RejectAllGroupJoinRequestParser?> {
            return arrayOfNulls(size)
        }
    }
}
