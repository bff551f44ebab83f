/*
 * Holds one user's share of a timesheet, read from JSON by Gson, and copies it through an Android
 * Parcel as an entry of TimesheetModel's nested list. Strings are written directly, while each
 * nullable Boolean becomes a presence flag followed by a 0 or 1 value. The writer and
 * UserTimesheetModelCreator must keep the same field order, because TimesheetModel reads these
 * entries inline from its own parcel stream.
 */
package com.zoho.zohopulse.main.tasks.timelog.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class UserTimesheetModel(
    @SerializedName("zuid")
    @Expose
    var zuid: String? = null,

    @SerializedName("id")
    @Expose
    var id: String? = null,

    @SerializedName("name")
    @Expose
    var name: String? = null,

    @SerializedName("canFollow")
    @Expose
    var canFollow: Boolean? = null,

    @SerializedName("hasCustomImg")
    @Expose
    var hasCustomImg: Boolean? = null,

    @SerializedName("formattedTimeSheet")
    @Expose
    var formattedTimeSheet: String? = null
) : Parcelable {
    companion object {

        /**
         * This static CREATOR is also called directly by TimesheetModel to rebuild each list
         * entry.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserTimesheetModel> = UserTimesheetModelCreator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) =
        parcel.run {
            writeString(zuid)
            writeString(id)
            writeString(name)
            // A nullable Boolean takes two ints. Null writes 0 alone, false writes 1 then 0, and
            // true writes 1 then 1.
            if (canFollow == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(
                    if (canFollow!!) {
                        1
                    } else {
                        0
                    }
                )
            }
            if (hasCustomImg == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(
                    if (hasCustomImg!!) {
                        1
                    } else {
                        0
                    }
                )
            }
            writeString(formattedTimeSheet)
        }

    override fun describeContents() = 0

    class UserTimesheetModelCreator : Parcelable.Creator<UserTimesheetModel> {
        override fun createFromParcel(parcel: Parcel): UserTimesheetModel = parcel.run {
            // Fields are read in the writer's order. For the Boolean values, any non-zero second
            // int counts as true, and only 0 gives false.
            UserTimesheetModel(
                zuid = readString(),
                id = readString(),
                name = readString(),
                canFollow = if (readInt() == 0) {
                    null
                } else {
                    (if (readInt() == 0) false else true)
                },
                hasCustomImg = if (readInt() == 0) {
                    null
                } else {
                    (if (readInt() == 0) false else true)
                },
                formattedTimeSheet = readString()
            )
        }

        /**
         * This returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<UserTimesheetModel?> = arrayOfNulls(size)
    }
}
