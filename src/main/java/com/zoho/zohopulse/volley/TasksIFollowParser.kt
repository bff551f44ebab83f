/*
 * Wraps one optional TasksListingModel under the JSON key tasksIFollow so Gson can fill it and an
 * Android Parcel can carry it. writeToParcel writes an int marker, 0 for null and 1 for present,
 * then lets the listing model write itself. CREATOR reads the marker before deciding whether to
 * call TasksListingModel.CREATOR, so the two must stay in step.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TasksIFollowParser(
    @SerializedName("tasksIFollow")
    @Expose
    var tasksIFollow: TasksListingModel?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val tasksIFollow = this.tasksIFollow
        if (tasksIFollow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tasksIFollow.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TasksIFollowParser> {
            override fun createFromParcel(parcel: Parcel): TasksIFollowParser {
                // Reading the marker before the model keeps the parcel position aligned with what
                // writeToParcel produced.
                return TasksIFollowParser(
                    if (parcel.readInt() == 0) null else TasksListingModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TasksIFollowParser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
