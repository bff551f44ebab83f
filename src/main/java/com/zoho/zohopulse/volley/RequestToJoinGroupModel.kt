/*
 * Gson maps the "requestToJoinGroup" key to a GeneralApiResponseParser in this wrapper. Parcelling
 * is fully delegated to that class, so its write and read order sets the layout here.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import api.response.GeneralApiResponseParser

@Keep
data class RequestToJoinGroupModel (
    @Expose
    @SerializedName("requestToJoinGroup")
    var requestToJoinGroup: GeneralApiResponseParser

) : Parcelable {
    constructor(parcel: Parcel) : this(
            GeneralApiResponseParser.CREATOR.createFromParcel(parcel))

    /**
     * The field is non-null, so no presence flag is written, and the constructor reads straight
     * through GeneralApiResponseParser.CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        requestToJoinGroup.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RequestToJoinGroupModel> {
            override fun createFromParcel(source: Parcel): RequestToJoinGroupModel = RequestToJoinGroupModel(source)

            override fun newArray(size: Int): Array<RequestToJoinGroupModel?> = arrayOfNulls(size)
        }
    }
}
