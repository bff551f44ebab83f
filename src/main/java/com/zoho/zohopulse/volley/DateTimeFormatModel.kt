/*
 * Holds date and time display settings that Gson fills from JSON and that pass between Android
 * components as a Parcelable. Writing and reading must follow the same order: two strings, then
 * two nullable booleans, each stored as a presence int and then a value int.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DateTimeFormatModel(
    @SerializedName("dateFormat") @Expose var dateFormat: String?,
    @SerializedName("timezone") @Expose var timezone: String?,
    @SerializedName("isTwelveHours") @Expose var isTwelveHours: Boolean?,
    @SerializedName("showWeekday") @Expose var showWeekday: Boolean?
) : Parcelable {

    /**
     * Reads fields in the exact order writeToParcel writes them, so swapping any two reads would
     * shift every later value.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readBooleanCompat(),
        parcel.readBooleanCompat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dateFormat)
        parcel.writeString(timezone)
        parcel.writeBooleanCompat(isTwelveHours)
        parcel.writeBooleanCompat(showWeekday)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: true writes 1 then 1, false writes 1 then 0, and null writes a single 0, so a null
     * takes one int and a value takes two.
     */
    private fun Parcel.writeBooleanCompat(value: Boolean?) {
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (value) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<DateTimeFormatModel> {
        // A zero presence flag stands for null; otherwise the value follows as an int.
        private fun Parcel.readBooleanCompat(): Boolean? {
            return if (readInt() == 0) null else readInt() != 0
        }

        override fun createFromParcel(parcel: Parcel): DateTimeFormatModel {
            return DateTimeFormatModel(parcel)
        }

        override fun newArray(size: Int): Array<DateTimeFormatModel?> {
            return arrayOfNulls(size)
        }
    }
}
