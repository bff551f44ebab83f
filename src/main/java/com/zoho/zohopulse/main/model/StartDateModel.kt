/*
 * Holds a date and time split into six ints (year, month, date, hour, minute and second), which
 * Gson maps through the annotated JSON keys and Android passes between components as a Parcelable.
 * writeToParcel and StartDateModelCreator handle the six ints in the same order, so a change to
 * one must be matched in the other.
 */
package com.zoho.zohopulse.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class StartDateModel(
    @Expose
    @SerializedName("year")
    var year: Int,

    @Expose
    @SerializedName("month")
    var month: Int,

    @Expose
    @SerializedName("date")
    var date: Int,

    @Expose
    @SerializedName("hour")
    var hour: Int,

    @Expose
    @SerializedName("minute")
    var minute: Int,

    @Expose
    @SerializedName("second")
    var second: Int
) : Parcelable {
    /**
     * Gives Gson and other callers a no-argument constructor, with every part starting at -1.
     */
    constructor() : this(-1, -1, -1, -1, -1, -1)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(year)
        out.writeInt(month)
        out.writeInt(date)
        out.writeInt(hour)
        out.writeInt(minute)
        out.writeInt(second)
    }

    class StartDateModelCreator : Parcelable.Creator<StartDateModel> {
        override fun createFromParcel(parcel: Parcel): StartDateModel {
            // Reads the six ints in the order writeToParcel wrote them: year, month, date, hour,
            // minute, second.
            return StartDateModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StartDateModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is what Android's Parcelable mechanism
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StartDateModel> = StartDateModelCreator()
    }
}
