/*
 * Carries a Gson-mapped reply holding a list of PartitionMainModel favourites, a page index and
 * four status strings, and flattens it into an Android Parcel and back. writeToParcel writes, and
 * FavouritesModelCreator.createFromParcel reads, the same sequence: a presence int for the list,
 * then its size and items, then a presence int for pageIndex and its value, then the four strings.
 * The two methods must change together, since a read out of step takes later fields from the wrong
 * bytes.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

@Keep
data class FavouritesModel(

        @Expose
        @SerializedName("favourites")
        var favourites: java.util.ArrayList<PartitionMainModel>?,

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
        val CREATOR: Parcelable.Creator<FavouritesModel> = FavouritesModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        // A null list is written as the flag 0 alone, with no size or items after it.
        if (favourites == null) {
            writeInt(0)
         }else {
            writeInt(1)
            val list = favourites as java.util.ArrayList<PartitionMainModel>

            // Each item writes itself, and the reader rebuilds it with PartitionMainModel.CREATOR,
            // so both sides must agree on its layout.
            writeInt(list.size)
            list.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // A null pageIndex writes just 0, while a value of 3 writes 1 then 3, so null and 0 stay
        // distinct.
        if (pageIndex == null) {
            writeInt(0)

        } else {
            writeInt(1)
            writeInt(pageIndex!!)


        }
        // Strings need no presence flag because Parcel stores null strings itself.
        writeString(result)
        writeString(this@FavouritesModel.reason)
        writeString(this@FavouritesModel.errorCode)
        writeString(this@FavouritesModel.devReason)

    }

    class FavouritesModelCreator : Parcelable.Creator<FavouritesModel> {
        override fun createFromParcel(source: Parcel): FavouritesModel {
            // Presence flag, then size and items
            val favourites: java.util.ArrayList<PartitionMainModel>?
            if (source.readInt() == 0) {
                favourites = null
            } else {
                val size = source.readInt()
                val list = java.util.ArrayList<PartitionMainModel>(size)
                var i = 0
                // Reads exactly size items, and an empty list with size 0 skips the loop.
                while (i != size) {
                    list.add(PartitionMainModel.CREATOR.createFromParcel(source))
                    i++
                }
                favourites = list
            }
            val pageIndex: Int? = if (source.readInt() != 0) source.readInt() else null
            val result = source.readString()
            val reason = source.readString()
            val errorCode = source.readString()
            val devReason = source.readString()
            return FavouritesModel(favourites, pageIndex, result, reason, errorCode, devReason)
        }

        override fun newArray(size: Int): Array<FavouritesModel?> {
            return arrayOfNulls(size)
        }
    }
}
