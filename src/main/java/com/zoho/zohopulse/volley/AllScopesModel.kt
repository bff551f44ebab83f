/*
 * Carries a list of PortalModel scopes decoded by Gson, together with the result, reason,
 * errorCode, devReason and msg strings of the response, and copies all of it through an Android
 * Parcel. writeToParcel puts the list first, as a presence flag, a size and the items, then the
 * five strings. createFromParcel reads them back in that exact order, so a field added to one must
 * be added at the same place in the other.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.login.PortalModel

@Keep
data class AllScopesModel(

    @Expose
    @SerializedName("scopes")
    var scopes: ArrayList<PortalModel>?,

    @Expose @SerializedName("result")
    var result: String? = null,

    @Expose @SerializedName("reason")
    var reason: String? = null,

    @Expose @SerializedName("errorCode")
    var errorCode: String? = null,

    @Expose @SerializedName("devReason")
    var devReason: String? = null,

    @Expose @SerializedName("msg")
    var msg: String? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Null writes a single 0, an empty list writes 1 and 0, and two scopes write 1, 2 and then
        // each PortalModel's fields in turn.
        if (scopes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Size followed by the items, without per-item null markers
            out.writeInt(scopes!!.size)
            for (model in scopes!!) {
                model.writeToParcel(out, flags)
            }
        }
        out.writeString(result)
        out.writeString(reason)
        out.writeString(errorCode)
        out.writeString(devReason)
        out.writeString(msg)
    }


    companion object CREATOR : Parcelable.Creator<AllScopesModel> {
        override fun createFromParcel(parcel: Parcel): AllScopesModel {
            val scopes = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<PortalModel>(size)
                for (i in 0 until size) {
                    list.add(PortalModel.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // Arguments are evaluated left to right, so the readString calls take result through
            // msg in write order.
            return AllScopesModel(
                scopes,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AllScopesModel?> {
            return arrayOfNulls(size)
        }
    }
}
