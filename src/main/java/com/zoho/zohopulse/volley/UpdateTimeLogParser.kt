/*
 * Carries the "updateTimeLog" object of a response as a TimesheetModel and lets it cross a Parcel.
 * The write side puts a presence int, 1 or 0, then only for 1 the timesheet's own parcel data; the
 * private constructor reads that int first and hands the rest to TimesheetModel.CREATOR, so both
 * sides must stay in step.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.tasks.timelog.data.TimesheetModel

@Keep
data class UpdateTimeLogParser(
        @Expose
        @SerializedName("updateTimeLog")
        var updateTimeLog: TimesheetModel?,
) : Parcelable {

    private constructor(source: Parcel) : this(
            (if (source.readInt() == 0) null else TimesheetModel.CREATOR.createFromParcel(source))
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeInt(if (updateTimeLog == null) 0 else 1)
        updateTimeLog?.run { writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateTimeLogParser> = object : Parcelable.Creator<UpdateTimeLogParser> {
            override fun createFromParcel(source: Parcel): UpdateTimeLogParser = UpdateTimeLogParser(source)

            override fun newArray(size: Int): Array<UpdateTimeLogParser?> = arrayOfNulls(size)
        }
    }
}
