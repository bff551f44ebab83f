/*
 * Holds a checklists response that Gson fills from the JSON keys named in the annotations, and
 * lets it pass between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order: four strings, the
 * checklist list, the boolean, the page index, then the date string. The nullable list, boolean
 * and int are each preceded by an int flag, 0 for null and 1 for present, because these values are
 * not written through a nullable-aware Parcel call. Each checklist goes through ChecklistModel's
 * own writeToParcel and CREATOR.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import db.ChecklistModel

@Keep
data class ChecklistsAssignedToMeModel(
    @Expose @SerializedName("result") var result: String?,
    @Expose @SerializedName("reason") var reason: String?,
    @Expose @SerializedName("errorCode") var errorCode: String?,
    @Expose @SerializedName("devReason") var devReason: String?,
    @Expose @SerializedName("checklists") var checklists: ArrayList<ChecklistModel>?,
    @Expose @SerializedName("noDueDateTasks") var noDueDateTasks: Boolean?,
    @Expose @SerializedName("pageIndex") var pageIndex: Int?,
    @Expose @SerializedName("todayFormattedDate") var todayFormattedDate: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChecklistsAssignedToMeModel> = object : Parcelable.Creator<ChecklistsAssignedToMeModel> {
            override fun createFromParcel(source: Parcel): ChecklistsAssignedToMeModel =
                ChecklistsAssignedToMeModel(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    // A presence flag precedes the list size
                    source.readInt().let { flag ->
                        when (flag) {
                            // A zero flag yields null without reading a size, which matches the
                            // single 0 that writeToParcel writes for a null list.
                            0 -> null
                            else -> source.readInt().let { size: Int ->
                                ArrayList<ChecklistModel>(size).apply {
                                    // Reads exactly size entries, so a size of 3 consumes three
                                    // ChecklistModel records from the parcel in their written
                                    // order.
                                    repeat(size) {
                                        add(ChecklistModel.CREATOR.createFromParcel(source))
                                    }
                                }
                            }
                        }
                    },
                    if (source.readInt() != 0) source.readInt() != 0 else null,
                    if (source.readInt() != 0) source.readInt() else null,
                    source.readString()
                )

            override fun newArray(size: Int): Array<ChecklistsAssignedToMeModel?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order of writes here defines the layout that createFromParcel reads, so adding or moving
     * a field needs the same change on both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(result)
        dest.writeString(reason)
        dest.writeString(errorCode)
        dest.writeString(devReason)
        // The local copy of the mutable property lets the compiler smart-cast it to non-null
        // inside the else branch.
        val checklists = this.checklists
        if (checklists == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(checklists.size)
            checklists.forEach { it.writeToParcel(dest, flags) }
        }
        val noDueDateTasks = this.noDueDateTasks
        if (noDueDateTasks == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // After its flag the boolean is stored as an int, so true becomes the pair 1,1, false
            // becomes 1,0, and null is the single 0.
            dest.writeInt(if (noDueDateTasks) 1 else 0)
        }
        val pageIndex = this.pageIndex
        if (pageIndex == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A pageIndex of 5 is written as 1 then 5, and the reader takes the second int only
            // when the first is non-zero.
            dest.writeInt(pageIndex)
        }
        dest.writeString(todayFormattedDate)
    }
}
