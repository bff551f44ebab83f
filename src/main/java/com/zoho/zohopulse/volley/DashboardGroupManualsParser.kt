/*
 * Wraps one DashboardGroupManualsModel under the JSON key group and parcels it behind an int
 * presence flag. The flag comes first, and the nested group writes and reads its own fields after
 * it.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DashboardGroupManualsParser(
    @Expose
    @SerializedName("group")
    var group:DashboardGroupManualsModel? = null
):Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val group = this.group
        // A null group is written as a single 0, which the reader maps back to null without
        // calling the nested creator.
        if (group == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            group.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardGroupManualsParser> = object : Parcelable.Creator<DashboardGroupManualsParser> {
            // A non-zero leading int hands the rest of the data to
            // DashboardGroupManualsModel.CREATOR, and 0 gives a null group.
            override fun createFromParcel(source: Parcel): DashboardGroupManualsParser {
                return DashboardGroupManualsParser(
                    source.readInt().let { if (it != 0) DashboardGroupManualsModel.CREATOR.createFromParcel(source)
                    else null }
                )
            }
            override fun newArray(size: Int): Array<DashboardGroupManualsParser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
