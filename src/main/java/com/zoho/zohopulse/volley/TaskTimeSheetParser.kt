/*
 * Wraps one optional TaskTimeSheetModel so it can be filled from JSON by Gson and sent through an
 * Android Parcel. writeToParcel writes 0 when taskTimeSheet is null, or 1 followed by the model's
 * own fields. CREATOR reads that int first and delegates to TaskTimeSheetModel.CREATOR only when
 * it is nonzero.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.tasks.timelog.data.TaskTimeSheetModel

@Keep
data class TaskTimeSheetParser(
    @SerializedName("taskTimeSheet")
    @Expose
    var taskTimeSheet: TaskTimeSheetModel?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val taskTimeSheet = this.taskTimeSheet
        if (taskTimeSheet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            taskTimeSheet.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TaskTimeSheetParser> {
            override fun createFromParcel(parcel: Parcel): TaskTimeSheetParser {
                // A zero marker yields a parser with a null timesheet and nothing further read.
                // Any other value means the model's data follows immediately.
                return TaskTimeSheetParser(
                    if (parcel.readInt() == 0) null else TaskTimeSheetModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TaskTimeSheetParser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
