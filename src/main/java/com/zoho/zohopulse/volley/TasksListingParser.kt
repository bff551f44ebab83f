/*
 * Wraps a TasksListingModel under the "tasks" key so Gson can decode a response whose listing sits
 * one level down, and makes the wrapper parcelable. The parcel holds a 0/1 presence int followed,
 * only when it is 1, by the nested model's own fields.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TasksListingParser(
        @Expose
        @SerializedName("tasks")
        var tasks: TasksListingModel?,
) : Parcelable{

    /**
     * When the flag is 0 the nested read is skipped, matching writeToParcel writing nothing after
     * the flag.
     */
    private constructor(source: Parcel) : this(
            (if (source.readInt() == 0) null else TasksListingModel.CREATOR.createFromParcel(source))
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeInt(if (tasks == null) 0 else 1)
        tasks?.run { writeToParcel(dest, flags)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TasksListingParser> = object : Parcelable.Creator<TasksListingParser> {
            override fun createFromParcel(source: Parcel): TasksListingParser = TasksListingParser(source)

            override fun newArray(size: Int): Array<TasksListingParser?> = arrayOfNulls(size)
        }
    }
}
