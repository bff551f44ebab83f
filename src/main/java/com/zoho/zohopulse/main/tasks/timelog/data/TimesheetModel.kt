/*
 * Holds one timesheet record read from JSON by Gson: raw and formatted start and end times, a time
 * difference, overall formatted totals, a list of per-user entries, and result or error fields.
 * The same record can also be copied through an Android Parcel. A Parcel carries no field names,
 * so writeToParcel and TimesheetModelCreator.createFromParcel must visit the fields in exactly the
 * same order. Each nullable number or list is preceded by an int presence flag. The nested
 * per-user list is handed entry by entry to UserTimesheetModel's own parcel code.
 */
package com.zoho.zohopulse.main.tasks.timelog.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so Gson and the
 * CREATOR lookup still find them by name.
 */
@Keep
data class TimesheetModel(
    @SerializedName("id")
    @Expose
    var id: String = "",

    @SerializedName("startTime")
    @Expose
    var startTime: Long? = null,

    @SerializedName("formattedStartTime")
    @Expose
    var formattedStartTime: String? = null,

    @SerializedName("endTime")
    @Expose
    var endTime: Long? = null,

    @SerializedName("formattedEndTime")
    @Expose
    var formattedEndTime: String? = null,

    @SerializedName("formattedLabelDate")
    @Expose
    var formattedLabelDate: String? = null,

    @SerializedName("timeDiff")
    @Expose
    var timeDiff: Long? = null,

    @SerializedName("overallFormattedTimeSheet")
    @Expose
    var overallFormattedTimeSheet: String? = null,

    @SerializedName("overallUserFormattedTimeSheet")
    @Expose
    var overallUserFormattedTimeSheet: String? = null,

    @SerializedName("timeSheet")
    @Expose
    var timeSheet: ArrayList<UserTimesheetModel>? = null,

    @SerializedName("timeSheetStartTime")
    @Expose
    var timeSheetStartTime: Long? = null,

    @SerializedName("result")
    @Expose
    var result: String? = null,

    @SerializedName("reason")
    @Expose
    var reason: String? = null,

    @SerializedName("errorCode")
    @Expose
    var errorCode: String? = null,

    @SerializedName("devReason")
    @Expose
    var devReason: String? = null
) : Parcelable {
    companion object {

        /**
         * Android rebuilds Parcelable objects through a static field named CREATOR, and JvmField
         * exposes this companion property as that static field instead of behind a getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TimesheetModel> = TimesheetModelCreator()
    }

    /**
     * Any change to the order or encoding here must be mirrored in createFromParcel, or every
     * later field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) =
        parcel.run {
            writeString(id)
            // A nullable Long is written as flag 0 alone when null, or flag 1 followed by the
            // value, so startTime = 1500 writes 1 then 1500.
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
            // The list is written as flag, size, then each entry. Two entries give 1, 2, entry,
            // entry. An empty list writes 1 then 0, so it comes back empty rather than null.
            if (timeSheet == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(timeSheet!!.size)
                for (userTimesheet in timeSheet!!) {
                    // Each entry appends its fields onto this same parcel, so the reader must
                    // consume them inline before it reads timeSheetStartTime.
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
     * Zero means no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    class TimesheetModelCreator : Parcelable.Creator<TimesheetModel> {
        /**
         * Kotlin evaluates named arguments in the order they are listed here, and that listing
         * order is what must match the writer's stream.
         */
        override fun createFromParcel(parcel: Parcel): TimesheetModel = parcel.run {
            // The id is always written from a non-null String, so the non-null assertion on its
            // read holds for parcels made by writeToParcel.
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
                    // The stored size sets the list's initial capacity and bounds the loop that
                    // rebuilds each entry through UserTimesheetModel.CREATOR.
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

        /**
         * This returns an array of the requested size with every slot empty, for callers that
         * unpack arrays of these records.
         */
        override fun newArray(size: Int): Array<TimesheetModel?> = arrayOfNulls(size)
    }
}
