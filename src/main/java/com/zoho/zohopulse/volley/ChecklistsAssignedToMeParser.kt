/*
 * Wraps a single UserPartitionsWithCategoryModel under the JSON key checklistsAssignedToMe and
 * parcels it behind a presence flag. The flag is written first, and the nested object's own
 * writeToParcel and CREATOR handle its fields.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ChecklistsAssignedToMeParser(@Expose @SerializedName("checklistsAssignedToMe") var checklistsAssignedToMe: UserPartitionsWithCategoryModel?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChecklistsAssignedToMeParser> = object : Parcelable.Creator<ChecklistsAssignedToMeParser> {
            override fun createFromParcel(source: Parcel): ChecklistsAssignedToMeParser =
                ChecklistsAssignedToMeParser(
                    source.readInt().let { if (it != 0) UserPartitionsWithCategoryModel.CREATOR.createFromParcel(source)
                    else null }
                )

            override fun newArray(size: Int): Array<ChecklistsAssignedToMeParser?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val checklistsAssignedToMe = this.checklistsAssignedToMe
        // Writing only 0 for null keeps the parcel in step with the reader, which then skips the
        // nested creator.
        if (checklistsAssignedToMe == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            checklistsAssignedToMe.writeToParcel(dest, flags)
        }
    }

}
