/*
 * Holds a moderation response whose fields Gson fills from JSON keys and which can be passed
 * through an Android Parcel. writeToParcel and CREATOR.createFromParcel must stay in step. The
 * item list goes first as a presence flag, a count and each item's own parcel data. The four
 * strings follow in the order result, reason, errorCode, devReason.
 */
package com.zoho.zohopulse.volley

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel

@Keep
data class ModerationItemsModel (

    @Expose
    @SerializedName("items")
    var items: ArrayList<ConnectSingleStreamModel>?,
    @Expose
    @SerializedName("result") var result : String?,
    @Expose
    @SerializedName("reason") var reason : String?,
    @Expose
    @SerializedName("errorCode") var errorCode : String?,
    @Expose
  @SerializedName("devReason") var devReason : String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModerationItemsModel> = object : Parcelable.Creator<ModerationItemsModel> {
            override fun createFromParcel(parcel: Parcel): ModerationItemsModel {
                return ModerationItemsModel(
                    if (parcel.readInt() == 0) null else ArrayList<ConnectSingleStreamModel>().apply {
                        repeat(parcel.readInt()) {
                            this.add(ConnectSingleStreamModel.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ModerationItemsModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
        // Copied into a local so the smart cast to non-null holds, since the property is a mutable
        // var.
        val items = items
        if (items == null) {
            writeInt(0)
        } else {
            writeInt(1) // not null
            writeInt(items.size)
            for (connectSingleStreamModel in items) {
                connectSingleStreamModel.writeToParcel(this, flags)
            }
        }
        // The strings are read back in this same order, so reordering these writes would shift
        // every field on the read side.
        writeString(result)
        writeString(reason)
        writeString(errorCode)
        writeString(devReason)
    }
}
