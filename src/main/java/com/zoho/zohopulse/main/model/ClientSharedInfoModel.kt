/*
 * Holds a message string and an image string, mapped by Gson from the JSON keys msg and img, and
 * passed between Android components as a Parcelable.
 */
package com.zoho.zohopulse.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ClientSharedInfoModel(
        @Expose
        @SerializedName("msg") var msg: String?,
        @Expose
        @SerializedName("img")
        var img: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientSharedInfoModel> = ClientSharedInfoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(msg)
        out.writeString(img)
    }

    class ClientSharedInfoCreator : Parcelable.Creator<ClientSharedInfoModel> {
        override fun createFromParcel(parcel: Parcel): ClientSharedInfoModel {
            // Reads the two strings in the order writeToParcel wrote them, msg before img;
            // swapping either side would put each value into the other field.
            return ClientSharedInfoModel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ClientSharedInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
