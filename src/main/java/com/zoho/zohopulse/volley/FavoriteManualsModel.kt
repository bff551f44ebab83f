/*
 * Carries a page of favourite manuals: a create permission flag, a page index, the list of
 * PartitionMainModel entries, and result or error strings. All of these are mapped by Gson and can
 * be moved through an Android Parcel. writeToParcel and the nested creator agree on one field
 * order. Nullable numbers, booleans and lists get a 0 or 1 presence flag, while the strings rely
 * on Parcel's own null handling.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

@Keep
data class FavoriteManualsModel( @Expose @SerializedName("canCreateNew") var canCreateNew: Boolean?,
                                 @Expose @SerializedName("pageIndex") var pageIndex : Int?,
                                 @Expose @SerializedName("favourites") var favourites : ArrayList<PartitionMainModel>?,
                                 @Expose @SerializedName("result") var result : String?,
                                 @Expose @SerializedName("reason") var reason : String?,
                                 @Expose @SerializedName("errorCode") var errorCode : String?,
                                 @Expose @SerializedName("devReason") var devReason : String?):Parcelable {

    /**
     * Writes the fields in the order canCreateNew, pageIndex, favourites, then the four strings;
     * createFromParcel reads them back in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (canCreateNew == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, so true writes 1 then 1, false writes 1 then 0, and
            // null writes only 0.
            parcel.writeInt(if (canCreateNew!!) 1 else 0)
        }
        if (pageIndex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pageIndex ?: 0)
        }
        if (favourites == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // As with the other lists, the size comes before the element records, and a null list
            // writes no size at all.
            parcel.writeInt(favourites!!.size)
            for (innerTestItem in favourites!!) {
                innerTestItem.writeToParcel(parcel, flags)
            }
        }
        // Strings carry no separate presence flag, because writeString accepts null and readString
        // returns it.
        parcel.writeString(result)
        parcel.writeString(reason)
        parcel.writeString(errorCode)
        parcel.writeString(devReason)
    }

    override fun describeContents(): Int {
        return 0
    }

    class FavoriteManualsModelCreator : Parcelable.Creator<FavoriteManualsModel> {


        override fun createFromParcel(parcel: Parcel): FavoriteManualsModel {

            val canCreateNew: Boolean? =
                if (parcel.readInt() === 0) {
                    null
                } else {
                    // Any nonzero value reads back as true, matching the 1 or 0 that writeToParcel
                    // stores.
                    parcel.readInt() !== 0
                }

            val pageIndex: Int? =
                if (parcel.readInt() === 0) {
                    null
                } else {
                    // This second readInt is the stored page index, read only when the flag was
                    // nonzero.
                    parcel.readInt()
                }

            val favourites: ArrayList<PartitionMainModel>? =
                if (parcel.readInt() === 0) {
                    null
                } else {
                    val sizeincaseofnull = parcel.readInt();

                    val outcastedObject = ArrayList<PartitionMainModel>(sizeincaseofnull);

                    // A zero size gives the empty range 0..-1, so no elements are read and the
                    // list stays empty but non-null.
                    for(index in 0..sizeincaseofnull-1)
                    {
                        outcastedObject.add(PartitionMainModel.CREATOR.createFromParcel(parcel));

                    }
                    outcastedObject;
                }

            // The strings are read after the list, in the same order they were written: result,
            // reason, errorCode, devReason.
            val result: String? = parcel.readString()
            val reason : String? = parcel.readString()
            val errorCode : String? = parcel.readString()
            val devReason : String? = parcel.readString()

            return FavoriteManualsModel(
                canCreateNew,
                pageIndex,
                favourites,
                result,
                reason,
                errorCode,
                devReason
            )
        }

        override fun newArray(size: Int): Array<FavoriteManualsModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * CREATOR is the static field through which Android and FavoriteManualsParser rebuild this
     * model from a parcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteManualsModel> = FavoriteManualsModelCreator()
    }

}
