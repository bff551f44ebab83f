/*
 * Holds network preferences, namely the calendar starting day, a date/time format and policies,
 * and parcels each one as a 0/1 presence flag followed by its value. The nested models write
 * themselves inline through their own writeToParcel, and createFromParcel reads them back through
 * their createFromParcel in the same order.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class NetworkPreferencesModel(
    @Expose @SerializedName(value = "calStartingDay") var calStartingDay: Int?,
    @Expose @SerializedName(value = "dateTimeFormat") var dateTimeFormat: DateTimeFormatModel?,
    @Expose @SerializedName(value = "policies") var policies: PoliciesModel?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
       // For example, a starting day of 1 writes 1 then 1, while null writes only 0.
       if (calStartingDay == null){
           out.writeInt(0)
       }else{
           out.writeInt(1)
           out.writeInt(calStartingDay!!)
       }
        if (dateTimeFormat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested model decides how many values it writes, so its reader must use the same
            // layout, or policies would be read from the wrong position.
            dateTimeFormat!!.writeToParcel(out, flags)
        }
        if (policies == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            policies!!.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NetworkPreferencesModel> {
        override fun createFromParcel(parcel: Parcel): NetworkPreferencesModel {
            // Arguments are evaluated left to right, so the three flag-and-value reads follow the
            // writer's order.
            return NetworkPreferencesModel(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) DateTimeFormatModel.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) PoliciesModel.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<NetworkPreferencesModel?> {
            return arrayOfNulls(size)
        }
    }
}
