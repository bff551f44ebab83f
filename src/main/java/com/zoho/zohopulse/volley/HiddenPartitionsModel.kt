/*
 * Holds one nullable partition identifier, which Gson fills by its serialized name, and carries it
 * across Android parcels as a single string.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class HiddenPartitionsModel(

        @SerializedName("partitionId")
        @Expose
        var partitionId: String?) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel.writeString accepts null, so no presence flag is needed, and the creator's one
        // readString recovers either null or the value.
        out.writeString(partitionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HiddenPartitionsModel> = HiddenPartitionsCreator()
    }

    class HiddenPartitionsCreator : Parcelable.Creator<HiddenPartitionsModel> {
        override fun createFromParcel(parcel: Parcel): HiddenPartitionsModel {
            return HiddenPartitionsModel(parcel.readString())
        }

        override fun newArray(size: Int): Array<HiddenPartitionsModel?> {
            return arrayOfNulls(size)
        }
    }

}
