/*
 * Carries the deleteTaskLink result from a JSON response and makes it Parcelable by passing the
 * Parcel straight to GeneralApiResponseParser for both writing and reading.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import api.response.GeneralApiResponseParser
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeleteTaskLinkModel(
    @SerializedName("deleteTaskLink") @Expose var deleteTaskLink: GeneralApiResponseParser
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        GeneralApiResponseParser.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * Writes only the nested object's own fields with no presence marker, so the private
     * constructor can read them back directly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        deleteTaskLink.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeleteTaskLinkModel> {
        override fun createFromParcel(parcel: Parcel): DeleteTaskLinkModel {
            return DeleteTaskLinkModel(parcel)
        }

        override fun newArray(size: Int): Array<DeleteTaskLinkModel?> {
            return arrayOfNulls(size)
        }
    }
}
