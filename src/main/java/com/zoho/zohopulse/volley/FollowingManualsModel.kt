/*
 * Holds a Gson-mapped page of PartitionMainModel manuals with a create permission, a page index
 * and status strings, and serializes it to an Android Parcel and back. writeToParcel and
 * FollowingManualsModelCreator.createFromParcel share one order: flagged canCreateNew, flagged
 * list with size and items, flagged pageIndex, then four strings. Both methods must be edited
 * together. This model is also nested inside FeaturedManualsParser and FollowingManualsParser
 * parcels, so a change to its layout shifts their bytes too.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

@Keep
data class FollowingManualsModel(

        @Expose
        @SerializedName("canCreateNew")
        var canCreateNew: Boolean?,

        @Expose
        @SerializedName("manuals")
        var manuals: java.util.ArrayList<PartitionMainModel>?,

        @Expose
        @SerializedName("pageIndex")
        var pageIndex: Int?,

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
        var devReason: String?

        ) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowingManualsModel> = FollowingManualsModelCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        // The Boolean takes two ints when set: true writes 1 then 1, false writes 1 then 0, and
        // null writes only 0.
        if (canCreateNew == null) {
            writeInt(0)
         }else {
            writeInt(1)
            writeInt(if (canCreateNew!!) 1 else 0)


        }
        if (manuals == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Size goes first so the reader knows how many items to rebuild with
            // PartitionMainModel.CREATOR.
            writeInt(manuals!!.size)
            manuals!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // The nullable page index uses the same flag-then-value pattern, which keeps null apart
        // from 0.
        if (pageIndex == null) {
            writeInt(0)
         }else {
            writeInt(1)
            writeInt(pageIndex!!)


        }
        writeString(result)
        writeString(reason)
        writeString(errorCode)
        writeString(devReason)
    }

    class FollowingManualsModelCreator : Parcelable.Creator<FollowingManualsModel> {
        override fun createFromParcel(source: Parcel): FollowingManualsModel {
            // The flag is read before the value, so these two readInt calls must stay in this
            // order.
            val canCreateNew: Boolean? = if (source.readInt() == 0) null else source.readInt() != 0
            // Presence flag, then size and items
            val manuals: java.util.ArrayList<PartitionMainModel>?
            if (source.readInt() == 0) {
                manuals = null
            } else {
                val size = source.readInt()
                val list = java.util.ArrayList<PartitionMainModel>(size)
                var i = 0
                // Loops exactly size times, and each call consumes one item from the parcel.
                while (i != size) {
                    list.add(PartitionMainModel.CREATOR.createFromParcel(source))
                    i++
                }
                manuals = list
            }
            val pageIndex: Int? = if (source.readInt() != 0) source.readInt() else null
            val result = source.readString()
            val reason = source.readString()
            val errorCode = source.readString()
            val devReason = source.readString()
            return FollowingManualsModel(canCreateNew, manuals, pageIndex, result, reason, errorCode, devReason)
        }

        override fun newArray(size: Int): Array<FollowingManualsModel?> = arrayOfNulls(size)
    }
}
