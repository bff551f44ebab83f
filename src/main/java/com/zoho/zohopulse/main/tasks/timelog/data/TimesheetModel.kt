package com.zoho.zohopulse.main.tasks.timelog.data

import F6.a_2
import F6.c_2

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TimesheetModel(
    @c_2("id")
    @a_2
    var id: String = "",

    @c_2("startTime")
    @a_2
    var startTime: Long? = null,

    @c_2("formattedStartTime")
    @a_2
    var formattedStartTime: String? = null,

    @c_2("endTime")
    @a_2
    var endTime: Long? = null,

    @c_2("formattedEndTime")
    @a_2
    var formattedEndTime: String? = null,

    @c_2("formattedLabelDate")
    @a_2
    var formattedLabelDate: String? = null,

    @c_2("timeDiff")
    @a_2
    var timeDiff: Long? = null,

    @c_2("overallFormattedTimeSheet")
    @a_2
    var overallFormattedTimeSheet: String? = null,

    @c_2("overallUserFormattedTimeSheet")
    @a_2
    var overallUserFormattedTimeSheet: String? = null,

    @c_2("timeSheet")
    @a_2
    var timeSheet: ArrayList<UserTimesheetModel>? = null,

    @c_2("timeSheetStartTime")
    @a_2
    var timeSheetStartTime: Long? = null,

    @c_2("result")
    @a_2
    var result: String? = null,

    @c_2("reason")
    @a_2
    var reason: String? = null,

    @c_2("errorCode")
    @a_2
    var errorCode: String? = null,

    @c_2("devReason")
    @a_2
    var devReason: String? = null
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TimesheetModel> = TimesheetModelCreator()
    }

    /**
     * Field order here is the wire format. createFromParcel reads in exactly this order, so
     * adding, removing or reordering a field must be done in both places, or every later read
     * shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) =
        parcel.run {
            writeString(id)
            // A nullable long goes as a 0/1 presence int, then the value only when present. For
            // example, null writes just 0, while 5000 writes 1 and then 5000.
            if (startTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(startTime!!.toLong())
            }
            writeString(formattedStartTime)
            if (endTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(endTime!!.toLong())
            }
            writeString(formattedEndTime)
            writeString(formattedLabelDate)
            if (timeDiff == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(timeDiff!!.toLong())
            }
            writeString(overallFormattedTimeSheet)
            writeString(overallUserFormattedTimeSheet)
            // A list is written as a presence flag, its size, then each element in
            // UserTimesheetModel's own layout. That class's field order is therefore nested inside
            // this one.
            if (timeSheet == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(timeSheet!!.size)
                for (userTimesheet in timeSheet!!) {
                    userTimesheet.writeToParcel(this, flags)
                }
            }
            if (timeSheetStartTime == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(timeSheetStartTime!!.toLong())
            }
            writeString(result)
            writeString(reason)
            writeString(errorCode)
            writeString(devReason)

        }

    /**
     * 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    class TimesheetModelCreator : Parcelable.Creator<TimesheetModel> {
        override fun createFromParcel(parcel: Parcel): TimesheetModel = parcel.run {
            TimesheetModel(
                id = readString()!!,
                startTime = if (readInt() == 0) {
                    null
                } else {
                    readLong()
                },
                formattedStartTime = readString(),
                endTime = if (readInt() == 0) {
                    null
                } else {
                    readLong()
                },
                formattedEndTime = readString(),
                formattedLabelDate = readString(),
                timeDiff = if (readInt() == 0) {
                    null
                } else {
                    readLong()
                },
                overallFormattedTimeSheet = readString(),
                overallUserFormattedTimeSheet = readString(),
                timeSheet = if (readInt() == 0) {
                    null
                } else {
                    // The size read first presizes the list and bounds the loop. A null list (flag
                    // 0) and an empty list (flag 1, size 0) stay distinct.
                    val collectionSize = readInt()
                    ArrayList<UserTimesheetModel>(collectionSize).apply {
                        for (i in 0 until collectionSize) {
                            this.add(
                                UserTimesheetModel.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    }
                },
                timeSheetStartTime = if (readInt() == 0) {
                    null
                } else {
                    readLong()
                },
                result = readString(),
                reason = readString(),
                errorCode = readString(),
                devReason = readString()
            )
        }

        override fun newArray(size: Int): Array<TimesheetModel?> = arrayOfNulls(size)
    }
}
