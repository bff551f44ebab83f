/*
 * Wraps the AddTaskTimerModel found under the JSON key addTaskTimer and parcels it as a 0 or 1
 * presence flag followed, when 1, by the model's own fields.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AddTaskTimerParser(

        @Expose
        @SerializedName("addTaskTimer")
        var addTaskTimer: AddTaskTimerModel?

) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (addTaskTimer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            addTaskTimer!!.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddTaskTimerParser> {
        /**
         * The flag is read first, then the model's fields are read inline through its CREATOR,
         * matching the direct writeToParcel call rather than a writeParcelable record.
         */
        override fun createFromParcel(parcel: Parcel): AddTaskTimerParser {
            return AddTaskTimerParser(
                    if (parcel.readInt() == 0) null else AddTaskTimerModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AddTaskTimerParser?> {
            return arrayOfNulls(size)
        }
    }
}
