/*
 * Holds a task timer response decoded by Gson from JSON and copies it through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel walk the fields in one fixed order, with a 0 or 1
 * flag before each nullable non-string field and a size before the timesheet list, so any change
 * to one must be made at the same place in the other.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.tasks.timelog.data.UserTimesheetModel

/**
 * Gson fills timeSheetStartTime from either the key timeSheetStartTime or startTime, but writes it
 * back only under timeSheetStartTime.
 */
@Keep
data class AddTaskTimerModel(

    @Expose @SerializedName("lastTrackedTime")
    var lastTrackedTime: String? = null,

    @Expose @SerializedName(value = "timeSheetStartTime", alternate = ["startTime"])
    var timeSheetStartTime: Long? = null,

    @Expose @SerializedName("overallFormattedTimeSheet")
    var overallFormattedTimeSheet: String? = null,

    @Expose @SerializedName("overallUserFormattedTimeSheet")
    var overallUserFormattedTimeSheet: String? = null,

    @Expose @SerializedName("timeSheet")
    var timeSheet: ArrayList<UserTimesheetModel>? = null,

    @Expose @SerializedName("timeSheetId")
    var timeSheetId: String? = null,

    @Expose @SerializedName("result")
    var result: String? = null,

    @Expose @SerializedName("reason")
    var reason: String? = null,

    @Expose @SerializedName("errorCode")
    var errorCode: String? = null,

    @Expose @SerializedName("devReason")
    var devReason: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(lastTrackedTime)
        // A Parcel has no null long, so 0 stands for null and 1 is followed by the value: 5000 is
        // written as 1 then 5000, and null as a lone 0.
        if (timeSheetStartTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(timeSheetStartTime!!)
        }
        out.writeString(overallFormattedTimeSheet)
        out.writeString(overallUserFormattedTimeSheet)
        // Null writes only 0 while an empty list writes 1 then 0, so the reader can restore the
        // two cases apart.
        if (timeSheet == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Size followed by the items, without per-item null markers
            out.writeInt(timeSheet!!.size)
            for (model in timeSheet!!) {
                model.writeToParcel(out, flags)
            }
        }
        out.writeString(timeSheetId)
        out.writeString(result)
        out.writeString(reason)
        out.writeString(errorCode)
        out.writeString(devReason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddTaskTimerModel> {
        override fun createFromParcel(parcel: Parcel): AddTaskTimerModel {
            val lastTrackedTime = parcel.readString()
            val timeSheetStartTime = if (parcel.readInt() == 0) null else parcel.readLong()
            val overallFormattedTimeSheet = parcel.readString()
            val overallUserFormattedTimeSheet = parcel.readString()
            val timeSheet = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                // UserTimesheetModel.CREATOR must read exactly what its writeToParcel wrote, or
                // every later field is misread.
                val list = ArrayList<UserTimesheetModel>(size)
                for (i in 0 until size) {
                    list.add(UserTimesheetModel.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // Arguments are evaluated left to right, so the five readString calls take timeSheetId
            // through devReason in write order.
            return AddTaskTimerModel(
                lastTrackedTime,
                timeSheetStartTime,
                overallFormattedTimeSheet,
                overallUserFormattedTimeSheet,
                timeSheet,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AddTaskTimerModel?> {
            return arrayOfNulls(size)
        }
    }
}
