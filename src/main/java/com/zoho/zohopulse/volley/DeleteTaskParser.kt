/*
 * Maps a delete response whose payload may arrive under deleteTask, deleteStream or
 * deleteStreamFile into one field, so one class serves several delete calls. Parceling is handed
 * wholly to GeneralApiResponseParser.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import api.response.GeneralApiResponseParser
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeleteTaskParser(
    @SerializedName(value = "deleteTask", alternate = arrayOf("deleteStream", "deleteStreamFile")) @Expose var deleteTask: GeneralApiResponseParser
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        GeneralApiResponseParser.CREATOR.createFromParcel(parcel)

    ) {
    }

    /**
     * No null marker is written, matching the constructor, which always reads a full nested object
     * back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        deleteTask.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeleteTaskParser> {
        override fun createFromParcel(parcel: Parcel): DeleteTaskParser {
            return DeleteTaskParser(parcel)
        }

        override fun newArray(size: Int): Array<DeleteTaskParser?> {
            return arrayOfNulls(size)
        }
    }
}
