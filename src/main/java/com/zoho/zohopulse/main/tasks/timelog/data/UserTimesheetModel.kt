package com.zoho.zohopulse.main.tasks.timelog.data

import F6.a_2
import F6.c_2

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class UserTimesheetModel(
    @c_2("zuid")
    @a_2
    var zuid: String? = null,

    @c_2("id")
    @a_2
    var id: String? = null,

    @c_2("name")
    @a_2
    var name: String? = null,

    @c_2("canFollow")
    @a_2
    var canFollow: Boolean? = null,

    @c_2("hasCustomImg")
    @a_2
    var hasCustomImg: Boolean? = null,

    @c_2("formattedTimeSheet")
    @a_2
    var formattedTimeSheet: String? = null
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserTimesheetModel> = UserTimesheetModelCreator()
    }

    /**
     * Order must mirror createFromParcel. TimesheetModel embeds this layout inside its list, so a
     * change here also shifts the fields it reads afterwards.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) =
        parcel.run {
            writeString(zuid)
            writeString(id)
            writeString(name)
            // A Boolean? takes two ints: presence, then 1 for true or 0 for false. Null writes
            // only 0, and true writes 1 then 1.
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

        override fun newArray(size: Int): Array<UserTimesheetModel?> = arrayOfNulls(size)
    }
}
