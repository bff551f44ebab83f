/*
 * Holds a portal entry that Gson maps from JSON field names and that can travel between Android
 * components as a Parcelable. writeToParcel and createFromParcel must use the same order: three
 * strings, the default flag, then the optional notification count.
 */
package com.zoho.zohopulse.main.login

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PortalModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("url") val url: String,
    @SerializedName("isDefault") val isDefault: Boolean,
    @SerializedName("notificationCount") var notificationCount: Int? = 0
) :Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(url)
        // Written as 1 or 0, and createFromParcel reads any non-zero value as true.
        parcel.writeInt(if(isDefault) 1 else 0)
        // A presence flag precedes the nullable count
        val count = notificationCount
        // A count of 5 writes 1 and then 5, while null writes only 0, so the reader takes a second
        // int only after a non-zero flag.
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PortalModel> {
        override fun createFromParcel(parcel: Parcel): PortalModel {
            return PortalModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PortalModel?> {
            return arrayOfNulls(size)
        }
    }
}
