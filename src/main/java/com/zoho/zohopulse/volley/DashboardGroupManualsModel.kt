package com.zoho.zohopulse.volley

import F6.a_2
import F6.c_2
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

@Keep
data class DashboardGroupManualsModel(
    @a_2
    @c_2("id")
    var id:String? = null,
    @a_2
    @c_2("name")
    var name:String? = null,
    @a_2
    @c_2("manuals")
    var manuals:ArrayList<PartitionMainModel>? = null,
    @a_2
    @c_2("fetchMore")
    var fetchMore:Boolean? = null
):Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    // The write order is id, name, manuals, fetchMore. createFromParcel must read in exactly this
    // order, because a mismatch misaligns every later value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        val manuals = this.manuals
        if (manuals == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(manuals.size)
            // An empty list still writes flag 1 and size 0, so it reads back as an empty list, not
            // null.
            manuals.forEach { it.writeToParcel(dest, flags) }
        }
        val fetchMore = this.fetchMore
        if (fetchMore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (fetchMore) 1 else 0)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardGroupManualsModel> = object : Parcelable.Creator<DashboardGroupManualsModel> {
            override fun createFromParcel(source: Parcel): DashboardGroupManualsModel {
                return DashboardGroupManualsModel(
                    source.readString(),
                    source.readString(),
                    // A presence flag precedes the list size
                    source.readInt().let { flag ->
                        when (flag) {
                            0 -> null
                            else -> source.readInt().let { size: Int ->
                                ArrayList<PartitionMainModel>(size).apply {
                                    repeat(size) {
                                        add(PartitionMainModel.CREATOR.createFromParcel(source))
                                    }
                                }
                            }
                        }
                    },
                    source.readInt().let { if (it != 0) source.readInt() != 0 else null }
                )
            }
            override fun newArray(size: Int): Array<DashboardGroupManualsModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
