/*
 * Holds a tasks-listing response that Gson decodes from keys such as "result", "tasks",
 * "fetchMore" and "pageIndex", and lets it travel through an Android Parcel. writeToParcel and the
 * private Parcel constructor must use the same field order: four strings, then the task list, the
 * two Booleans, the page index and the date string. Each nullable non-string field is preceded by
 * an int flag, 0 for null and 1 for present, so the reader knows whether a value follows. CREATOR
 * is the entry point Android uses to rebuild instances.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.tasks.TaskSingleStreamModel

@Keep
data class TasksListingModel(
        @Expose
        @SerializedName("result")
        var result: String?,
        @Expose
        @SerializedName("reason")
        var reason: String?,
        @Expose
        @SerializedName("errorCode")
        var errorCode: String?,
        @Expose
        @SerializedName("devReason")
        var devReason: String?,
        @Expose
        @SerializedName("tasks")
        var tasks: ArrayList<TaskSingleStreamModel>?,
        @Expose
        @SerializedName("fetchMore")
        var fetchMore: Boolean?,
        @Expose
        @SerializedName("noDueDateTasks")
        var noDueDateTasks: Boolean?,

        @Expose
        @SerializedName("pageIndex")
        var pageIndex: Int?,
        @Expose
        @SerializedName("todayFormattedDate")
        var todayFormattedDate: String?,

        ) : Parcelable{

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later read onto the wrong bytes.
     */
    private constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            (when {
                // A flag of 0 means the list was null, and no count or items follow it.
                source.readInt() == 0 -> null
                else -> {
                    // Elements are written without a per-item presence flag
                    val count = source.readInt()
                    // For example, a count of 3 reads three consecutive task records through the
                    // task type's creator.
                    ArrayList<TaskSingleStreamModel>(count).apply {
                        for (i in 0 until count) {
                            add(TaskSingleStreamModel.CREATOR.createFromParcel(source))
                        }
                    }
                }
            }),
            (if ((source.readInt()) == 0) null else (source.readInt()) != 0),
            (if ((source.readInt()) == 0) null else (source.readInt()) != 0),
            (if ((source.readInt()) == 0) null else source.readInt()),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int): Unit = with(dest) {
        writeString(result)
        writeString(reason)
        writeString(errorCode)
        writeString(devReason)
        // A 1 here marks a present list, which is then written as its size followed by each item's
        // own parcel data.
        writeInt(if (tasks == null) 0 else 1)
        tasks?.run {
            writeInt(size)
            forEach { item -> item.writeToParcel(dest, flags)
            }
        }
        writeInt(if (fetchMore == null) 0 else 1)
        // A present Boolean takes two ints: true is written as 1, 1 and false as 1, 0, while null
        // writes only the 0 flag.
        fetchMore?.run { writeInt(if (fetchMore == true) 1 else 0) }
        writeInt(if (noDueDateTasks == null) 0 else 1)
        noDueDateTasks?.run { writeInt((if (noDueDateTasks == true) 1 else 0)) }
        writeInt(if (pageIndex == null) 0 else 1)
        // For example, a pageIndex of 4 is written as 1 then 4.
        pageIndex?.run { writeInt(pageIndex!!) }
        writeString(todayFormattedDate)
    }
    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<TasksListingModel> = object : android.os.Parcelable.Creator<TasksListingModel> {
            override fun createFromParcel(source: android.os.Parcel): TasksListingModel = TasksListingModel(source)

            override fun newArray(size: Int): Array<TasksListingModel?> = arrayOfNulls(size)
        }
    }
}
