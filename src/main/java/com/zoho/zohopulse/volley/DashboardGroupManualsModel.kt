/*
 * Holds one group's id, name, manuals list and fetchMore flag, filled by Gson from the annotated
 * JSON keys and parcelable between components. writeToParcel writes id, name, the list, then
 * fetchMore, and CREATOR.createFromParcel reads them back in that same order. The nullable list
 * and boolean each start with an int flag, 0 for null and 1 for present. Each manual is parcelled
 * by PartitionMainModel's own writeToParcel and CREATOR.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

/**
 * Every constructor parameter defaults to null, so Gson and callers can build an instance with no
 * arguments.
 */
@Keep
data class DashboardGroupManualsModel(
    @Expose
    @SerializedName("id")
    var id:String? = null,
    @Expose
    @SerializedName("name")
    var name:String? = null,
    @Expose
    @SerializedName("manuals")
    var manuals:ArrayList<PartitionMainModel>? = null,
    @Expose
    @SerializedName("fetchMore")
    var fetchMore:Boolean? = null
):Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // The local copy of the mutable property allows a smart cast, and the list is written as
        // flag 1, its size, then each element.
        val manuals = this.manuals
        if (manuals == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(manuals.size)
            manuals.forEach { it.writeToParcel(dest, flags) }
        }
        val fetchMore = this.fetchMore
        if (fetchMore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // fetchMore is stored as 1 for true and 0 for false after its presence flag, so false
            // is the pair 1,0 and null is a single 0.
            dest.writeInt(if (fetchMore) 1 else 0)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardGroupManualsModel> = object : Parcelable.Creator<DashboardGroupManualsModel> {
            // Reads in the exact order writeToParcel wrote, which means a mismatch would shift
            // every later value.
            override fun createFromParcel(source: Parcel): DashboardGroupManualsModel {
                return DashboardGroupManualsModel(
                    source.readString(),
                    source.readString(),
                    // A presence flag precedes the list size
                    source.readInt().let { flag ->
                        when (flag) {
                            // A zero flag means a null list, so no size is read.
                            0 -> null
                            else -> source.readInt().let { size: Int ->
                                ArrayList<PartitionMainModel>(size).apply {
                                    // A size of 2 reads two PartitionMainModel records one after
                                    // the other.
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
