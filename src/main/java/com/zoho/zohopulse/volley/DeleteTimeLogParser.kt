/*
 * Wraps the TimesheetModel returned under deleteTimeLog, which may be absent, and parcels it with
 * an int presence flag ahead of the nested data. The writer and the private constructor must agree
 * on that flag: a lone 0 for null, or 1 followed by the TimesheetModel's own fields.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.tasks.timelog.data.TimesheetModel

@Keep
data class DeleteTimeLogParser(
    @SerializedName("deleteTimeLog") @Expose var deleteTimeLog : TimesheetModel?
) : Parcelable {

    // A zero presence flag stands for a missing time log.
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else TimesheetModel .CREATOR .createFromParcel (parcel))
    {
    }

    /**
     * If the flag were left out, the constructor would read the first nested value as the marker
     * and misread every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if( deleteTimeLog==null ) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deleteTimeLog!!.writeToParcel (parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeleteTimeLogParser> {
        override fun createFromParcel(parcel: Parcel): DeleteTimeLogParser {
            return DeleteTimeLogParser(parcel)
        }

        override fun newArray(size: Int): Array<DeleteTimeLogParser?> {
            return arrayOfNulls(size)
        }
    }
}
