/*
 * Pairs a plan type string with an optional PlanLimitModel and writes both to a Parcel, the string
 * first and the limit behind a presence flag. CREATOR reads them in that same order and passes the
 * parcel on to PlanLimitModel.CREATOR when the flag is 1.
 */
package com.zoho.zohopulse.volley

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class PlanModel(
    @Expose
    @SerializedName("planType")
     var planType: String?,
    @Expose
    @SerializedName("planLimit")
     var planLimit: PlanLimitModel?
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts a null planType and readString returns it as null, so this field
        // needs no separate flag.
        parcel.writeString(planType)
        // A leading 0 marks a missing limit, 1 a limit that follows
        val limit = planLimit
        if (limit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            limit.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlanModel> {
        override fun createFromParcel(parcel: Parcel): PlanModel {
            return PlanModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else PlanLimitModel.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<PlanModel?> {
            return arrayOfNulls(size)
        }
    }
}
