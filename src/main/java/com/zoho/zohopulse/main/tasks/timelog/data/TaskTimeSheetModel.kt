/*
 * Holds one task's timesheet response: edit permission, logged user, entries, overall and per-user
 * formatted totals, and result and error fields, mapped from JSON by Gson through the
 * SerializedName keys. The object can travel in an Intent or Bundle through a hand-written
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the
 * same order, or every later field is misread. Nested user and entry objects delegate to their own
 * parcel code.
 */
package com.zoho.zohopulse.main.tasks.timelog.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel

/**
 * Keep stops code shrinking from renaming or removing the fields that Gson reads by reflection.
 */
@Keep
data class TaskTimeSheetModel(
    @SerializedName("canEdit")
    @Expose var canEdit: Boolean? = null,
    @SerializedName("loggedUser")
    @Expose var loggedUser: UserDetailsMainModel? = null,
    @SerializedName("timeSheet")
    @Expose var timeSheet: ArrayList<TimesheetModel>? = null,
    @SerializedName("overallFormattedTimeSheet")
    @Expose var overallFormattedTimeSheet: String? = null,
    @SerializedName("overallUserFormattedTimeSheet")
    @Expose var overallUserFormattedTimeSheet: String? = null,
    @SerializedName("result")
    @Expose var result: String? = null,
    @SerializedName("reason")
    @Expose var reason: String? = null,
    @SerializedName("errorCode")
    @Expose var errorCode: String? = null,
    @SerializedName("devReason")
    @Expose var devReason: String? = null,
) : Parcelable {

    // Nullable non-string values are preceded by a 0/1 presence flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied to a local so the smart cast to non-null holds for a mutable property.
        val canEdit = canEdit
        if (canEdit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, canEdit = false writes 1 then 0, while null writes a single 0.
            parcel.writeInt(if (canEdit) 1 else 0)
        }
        val loggedUser = loggedUser
        if (loggedUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            loggedUser.writeToParcel(parcel, flags)
        }
        val timeSheet = timeSheet
        if (timeSheet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the items so the reader knows how many to read. An empty
            // list writes 1 then 0, which reads back as an empty list, not null.
            parcel.writeInt(timeSheet.size)
            for (model in timeSheet) {
                model.writeToParcel(parcel, flags)
            }
        }
        // Strings need no presence flag because writeString records null itself.
        parcel.writeString(overallFormattedTimeSheet)
        parcel.writeString(overallUserFormattedTimeSheet)
        parcel.writeString(result)
        parcel.writeString(reason)
        parcel.writeString(errorCode)
        parcel.writeString(devReason)
    }

    override fun describeContents(): Int {
        // Nothing written holds file descriptors, so no content flags are reported.
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TaskTimeSheetModel> = object : Parcelable.Creator<TaskTimeSheetModel> {
            override fun createFromParcel(parcel: Parcel): TaskTimeSheetModel {
                // The flag is read first, and the value is read only when the flag is nonzero,
                // mirroring the writer.
                val canEdit = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val loggedUser = if (parcel.readInt() == 0) null else UserDetailsMainModel.CREATOR.createFromParcel(parcel)
                var timeSheet: ArrayList<TimesheetModel>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    // The list is pre-sized to the written count.
                    timeSheet = ArrayList(size)
                    for (index in 0 until size) {
                        timeSheet.add(TimesheetModel.CREATOR.createFromParcel(parcel))
                    }
                }
                // Named arguments are still evaluated left to right, so the six readString calls
                // run in the same order writeString used.
                return TaskTimeSheetModel(
                    canEdit = canEdit,
                    loggedUser = loggedUser,
                    timeSheet = timeSheet,
                    overallFormattedTimeSheet = parcel.readString(),
                    overallUserFormattedTimeSheet = parcel.readString(),
                    result = parcel.readString(),
                    reason = parcel.readString(),
                    errorCode = parcel.readString(),
                    devReason = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TaskTimeSheetModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
