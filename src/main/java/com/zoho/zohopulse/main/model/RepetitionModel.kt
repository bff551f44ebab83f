/*
 * Holds a recurring schedule's settings as a data class that Gson maps through the JSON keys in
 * its annotations and that Android passes between components as a Parcelable. writeToParcel writes
 * all fourteen properties in constructor order, and RepetitionModelCreator reads them back in that
 * same order, so adding or reordering a property means changing both together. The no-argument
 * constructor gives the same defaults as the primary one and fills the two non-defaulted ints with
 * repetitionType 1 and howOftenRepetition 0.
 */
package com.zoho.zohopulse.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class RepetitionModel(
    @Expose
    @SerializedName("repetitionStreamId")
    var repetitionStreamId: String?,

    @Expose
    @SerializedName("repetitionType")
    var repetitionType: Int,

    @Expose
    @SerializedName("repetitionStartTime")
    var repetitionStartTime: Long = 0,

    @Expose
    @SerializedName("isNeverEndRepetition")
    var isNeverEndRepetition: Boolean = true,

    @Expose
    @SerializedName("howOftenRepetition")
    var howOftenRepetition: Int,

    @Expose
    @SerializedName("repetitionDaysOfWeek")
    var repetitionDaysOfWeek: ArrayList<String>?,

    @Expose
    @SerializedName("repetitionDayOfMonth")
    var repetitionDayOfMonth: Int = 1,

    @Expose
    @SerializedName("repetitionMonthOfYear")
    var repetitionMonthOfYear: Int = 1,

    @Expose
    @SerializedName("repetitionEndTime")
    var repetitionEndTime: Long = 0,

    @Expose
    @SerializedName("repetitionEndYear")
    var repetitionEndYear: Int = 0,

    @Expose
    @SerializedName("repetitionEndMonth")
    var repetitionEndMonth: Int = 0,

    @Expose
    @SerializedName("repetitionEndDate")
    var repetitionEndDate: Int = 0,

    @Expose
    @SerializedName("repetitionWeekType")
    var repetitionWeekType: Int = -1,

    @Expose
    @SerializedName("repetitionMessage")
    var repetitionMessage: String?
) : Parcelable {
    /**
     * Gives Gson a no-argument constructor to call, so JSON keys that are absent keep these
     * values; the three nulls go to the stream ID, the days-of-week list and the message.
     */
    constructor() : this(null, 1, 0, true, 0, null, 1, 1, 0, 0, 0, 0, -1, null)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(repetitionStreamId)
        out.writeInt(repetitionType)
        out.writeLong(repetitionStartTime)
        // Stored as an int, with true written as 1 and false as 0; createFromParcel treats any
        // nonzero value as true.
        out.writeInt(if (isNeverEndRepetition) 1 else 0)
        out.writeInt(howOftenRepetition)
        // A null list is written as null, and createStringArrayList then returns null, so a
        // missing day list comes back as null rather than empty.
        out.writeStringList(repetitionDaysOfWeek)
        out.writeInt(repetitionDayOfMonth)
        out.writeInt(repetitionMonthOfYear)
        out.writeLong(repetitionEndTime)
        out.writeInt(repetitionEndYear)
        out.writeInt(repetitionEndMonth)
        out.writeInt(repetitionEndDate)
        out.writeInt(repetitionWeekType)
        out.writeString(repetitionMessage)
    }

    class RepetitionModelCreator : Parcelable.Creator<RepetitionModel> {
        override fun createFromParcel(parcel: Parcel): RepetitionModel {
            // Values are read by position in exactly the order writeToParcel wrote them; one
            // mismatch shifts every later value, for example reading repetitionStartTime's long as
            // two ints.
            return RepetitionModel(
                parcel.readString(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RepetitionModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field on RepetitionModel, which is where Android's
         * Parcelable mechanism looks it up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RepetitionModel> = RepetitionModelCreator()
    }
}
