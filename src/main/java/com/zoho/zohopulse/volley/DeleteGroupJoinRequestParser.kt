/*
 * Wraps the deleteGroupJoinRequest result from JSON and moves it through a Parcel by handing the
 * work to GeneralApiResponseParser's own writeToParcel and CREATOR. No marker comes before the
 * nested data, so the field must hold an object when written.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import api.response.GeneralApiResponseParser
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeleteGroupJoinRequestParser(
    @SerializedName("deleteGroupJoinRequest") @Expose var deleteGroupJoinRequest: GeneralApiResponseParser
) : Parcelable {
    /**
     * Reading depends on the nested layout matching exactly what writeToParcel below emits, with
     * no leading flag.
     */
    private constructor(parcel: Parcel) : this(
        GeneralApiResponseParser .CREATOR .createFromParcel (parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        deleteGroupJoinRequest .writeToParcel (parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeleteGroupJoinRequestParser> {
        override fun createFromParcel(parcel: Parcel): DeleteGroupJoinRequestParser {
            return DeleteGroupJoinRequestParser(parcel)
        }

        override fun newArray(size: Int): Array<DeleteGroupJoinRequestParser?> {
            return arrayOfNulls(size)
        }
    }
}
