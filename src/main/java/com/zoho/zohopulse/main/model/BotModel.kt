/*
 * Holds an items map plus img and msg strings, read by Gson and passed through a Parcel by
 * hand-written code rather than Parcelize.
 */
package com.zoho.zohopulse.main.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel

@Keep
data class BotModel(
    @Expose @SerializedName("items") var items: Map<String, Any>?,
    @Expose @SerializedName("img") var img: String?,
    @Expose @SerializedName("msg") var msg: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Reads must follow this write order: items, img, msg. Any map value that Parcel cannot
        // write makes this call throw.
        parcel.writeMap(items)
        parcel.writeString(img)
        parcel.writeString(msg)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Android looks up this static field by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BotModel> = object : Parcelable.Creator<BotModel> {
            // readHashMap returns a raw map, so the cast checks neither keys nor values.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): BotModel = BotModel(
                parcel.readHashMap(BotModel::class.java.classLoader) as Map<String, Any>?,
                parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int): Array<BotModel?> = arrayOfNulls(size)
        }
    }
}
