/*
 * Carries a nullable task listing that Gson fills from the JSON key allTasks, and lets it travel
 * between Android components as a Parcelable. writeToParcel writes an int flag first, 0 for null
 * or 1 followed by the listing's own fields, and CREATOR reads that same flag before deciding
 * whether to read a listing, so both sides must keep this order.
 */
package com.zoho.zohopulse.volley

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class AllTasksParser(
        @Expose
        @SerializedName("allTasks") var allTasks: TasksListingModel?): Parcelable {
    companion object {
        @JvmField @Keep
        val CREATOR: Parcelable.Creator<AllTasksParser> = object : Parcelable.Creator<AllTasksParser> {
            override fun createFromParcel(parcel: Parcel): AllTasksParser {
                // A 0 flag means nothing else was written for this object, so no nested read is
                // attempted and allTasks comes back null.
                return AllTasksParser(
                        allTasks = if (parcel.readInt() == 0) null else 
                                TasksListingModel.CREATOR.createFromParcel(parcel))
            }
            override fun newArray(size: Int): Array<AllTasksParser?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (this?.allTasks == null) {
            out?.writeInt(0)
        } else {
            out?.writeInt(1)
            this?.allTasks!!.writeToParcel(out, flags)
        }
    }
}
