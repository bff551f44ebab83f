/*
 * Holds the status fields and group details of an add-group reply, filled by Gson through the
 * SerializedName keys. The same object can cross an Android Parcel. writeToParcel puts the nine
 * strings and then isPrivate in a fixed order, and Creator.createFromParcel reads them back in
 * that same order, so the two must change together.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AddGroupModel (

    @Expose 
    @SerializedName("result") 
    var result: String?,


    @Expose 
    @SerializedName("reason") 
    var reason: String?,


    @Expose 
    @SerializedName("errorCode") 
    var errorCode: String?,


    @Expose 
    @SerializedName("devReason") 
    var devReason: String?,


    @Expose 
    @SerializedName("id") 
    var id: String?,


    @Expose 
    @SerializedName("name") 
    var name: String?,


    @Expose 
    @SerializedName("url") 
    var url: String?,


    @Expose 
    @SerializedName("bgColor") 
    var bgColor: String?,


    @Expose 
    @SerializedName("logo") 
    var logo: String?,


    @Expose 
    @SerializedName("isPrivate") 
    var isPrivate: Boolean?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(result)
        writeString(reason)
        writeString(errorCode)
        writeString(devReason)
        writeString(id)
        writeString(name)
        writeString(url)
        writeString(bgColor)
        writeString(logo)
                // A leading flag marks whether a value follows
                if (isPrivate == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                // Example: true is written as 1 then 1, false as 1 then 0, and null as a single 0,
                // so a reader must check the flag before reading a second int.
                writeInt(if (isPrivate!!) 1 else 0)
                }
        Unit
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<AddGroupModel> {
        override fun createFromParcel(parcel: Parcel) = AddGroupModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )
        override fun newArray(size: Int) = arrayOfNulls<AddGroupModel>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AddGroupModel> = Creator()
    }

}
