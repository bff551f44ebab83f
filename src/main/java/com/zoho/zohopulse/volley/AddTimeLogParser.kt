/*
 * Wraps the TimesheetModel found under the JSON key addTimeLog and parcels it behind a 0 or 1
 * presence flag, so a missing entry costs one int.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.tasks.timelog.data.TimesheetModel

@Keep
data class AddTimeLogParser(

    @Expose
    @SerializedName("addTimeLog")
    var addTimeLog: TimesheetModel?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (addTimeLog == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            addTimeLog!!.writeToParcel(out, flags)
        }
    }

    /**
     * 0 declares that the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddTimeLogParser> {
        /**
         * Reading mirrors writeToParcel: the flag, then TimesheetModel.CREATOR consuming exactly
         * the fields that TimesheetModel.writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): AddTimeLogParser {
            return AddTimeLogParser(
                if (parcel.readInt() == 0) null else TimesheetModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AddTimeLogParser?> {
            return arrayOfNulls(size)
        }
    }
}
