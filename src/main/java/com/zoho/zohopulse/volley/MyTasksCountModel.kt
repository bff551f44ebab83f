/*
 * Carries a task-count server response (status strings, per-board assigned counts and several task
 * totals) that Gson fills from JSON, and lets it pass between Android components as a Parcelable.
 * writeToParcel writes the four strings first, then the map and each nullable Int, each behind a
 * 0/1 presence flag. CREATOR.createFromParcel reads the same values back in exactly that order.
 * Any field added or reordered must change both methods the same way, or every later read is
 * shifted.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MyTasksCountModel(
    @Expose @SerializedName(value = "result") var result: String?,
    @Expose @SerializedName(value = "reason") var reason: String?,
    @Expose @SerializedName(value = "errorCode") var errorCode: String?,
    @Expose @SerializedName(value = "devReason") var devReason: String?,
    @Expose @SerializedName(value = "assignedTaskCountInBoard") var assignedTaskCountInBoard: HashMap<String, Int>?,
    @Expose @SerializedName(value = "myTaskCount") var myTaskCount: Int?,
    @Expose @SerializedName(value = "assignedToMeTaskCount") var assignedToMeTaskCount: Int?,
    @Expose @SerializedName(value = "assignedByMeTaskCount") var assignedByMeTaskCount: Int?,
    @Expose @SerializedName(value = "checklistAssignedToMeCount") var checklistAssignedToMeCount: Int?,
    @Expose @SerializedName(value = "allTaskCount") var allTaskCount: Int?,
    @Expose @SerializedName(value = "allPvtTasksCount") var allPvtTasksCount: Int?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(result)
        out.writeString(reason)
        out.writeString(errorCode)
        out.writeString(devReason)
        // The map is written as a flag, then its size, then key and value pairs; for example
        // {"b1"=3} writes 1, 1, "b1", 3, while null writes only 0.
        if (assignedTaskCountInBoard == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(assignedTaskCountInBoard!!.size)
            for (entry in assignedTaskCountInBoard!!.entries) {
                out.writeString(entry.key)
                out.writeInt(entry.value)
            }
        }
        // Null writes only a 0 flag, and 5 writes 1 then 5, so the reader must take the flag
        // before it knows whether a value follows.
        if (myTaskCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(myTaskCount!!)
        }

        if (assignedToMeTaskCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(assignedToMeTaskCount!!)
        }

        if (assignedByMeTaskCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(assignedByMeTaskCount!!)
        }

        if (checklistAssignedToMeCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(checklistAssignedToMeCount!!)
        }

        if (allTaskCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(allTaskCount!!)
        }

        if (allPvtTasksCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(allPvtTasksCount!!)
        }
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyTasksCountModel> {
        override fun createFromParcel(parcel: Parcel): MyTasksCountModel {
            // Constructor arguments are evaluated left to right, which is what makes these reads
            // follow the order the writer used.
            return MyTasksCountModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // The size is read only after a nonzero flag, and the loop takes exactly that
                    // many pairs, leaving the parcel at the flag for myTaskCount.
                    val mapSize = parcel.readInt()
                    // The key type allows null because readString can return null.
                    val map = HashMap<String?, Int>(mapSize)
                    for (i in 0 until mapSize) {
                        val key = parcel.readString()
                        val value = parcel.readInt()
                        map[key] = value
                    }
                    // Keys are stored as read, even if the parcel holds a null key
                    @Suppress("UNCHECKED_CAST")
                    map as HashMap<String, Int>
                } else {
                    // A 0 flag means no size or entries follow, so nothing more is read for the
                    // map.
                    null
                },
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
            )
        }

        /**
         * The Parcelable framework uses this to size typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<MyTasksCountModel?> {
            return arrayOfNulls(size)
        }
    }
}
