/*
 * Holds four optional lists of PartitionMainModel groups, filled by Gson from the matching JSON
 * keys, and lets the whole set be passed through an Android Parcel. writeToParcel and the nested
 * creator share one fixed byte layout. Each list is written as a presence flag, then its size,
 * then each element's own parcel record, in the order mostActiveGroup, recentGroups,
 * populatedGroups, popularGroups. createFromParcel must read in exactly that order, because a
 * Parcel carries no field names and any mismatch shifts every later read.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

@Keep
data class DiscoverGroupsInnerModel(
    @Expose @SerializedName("mostActiveGroup")
    var mostActiveGroup: ArrayList<PartitionMainModel>?,
    @Expose @SerializedName("recentGroups")
    var recentGroups: ArrayList<PartitionMainModel>?,
    @Expose @SerializedName("populatedGroups")
    var populatedGroups: ArrayList<PartitionMainModel>?,
    @Expose @SerializedName("popularGroups")
    var popularGroups: ArrayList<PartitionMainModel>?
):Parcelable

{
    // Each list block is either a single 0, or a 1 followed by the size and that many element
    // records, so reader and writer must change together.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes only the 0 flag with no size, so null and an empty list (1 then 0) stay
        // distinct after unparceling.
        if (mostActiveGroup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes before the elements so the reader knows how many records to pull. For
            // example, two recent groups write 1, 2, then two PartitionMainModel records.
            parcel.writeInt(mostActiveGroup!!.size)
            for (test in mostActiveGroup!!) {
                // Elements are written inline with no per-item null flag or class name, so the
                // reader must rebuild them directly with PartitionMainModel.CREATOR.
                test.writeToParcel(parcel, flags)
            }
        }
        if (recentGroups == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(recentGroups!!.size)
            for (testinner in recentGroups!!) {
                testinner.writeToParcel(parcel, flags)
            }
        }
        if (populatedGroups == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(populatedGroups!!.size)
            for (testinner in populatedGroups!!) {
                testinner.writeToParcel(parcel, flags)
            }
        }
        if (popularGroups == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(popularGroups!!.size)
            for (testinner in popularGroups!!) {
                testinner.writeToParcel(parcel, flags)
            }
        }
    }

    // 0 means no special contents such as file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    // Rebuilds the model by consuming the parcel in the same sequence writeToParcel produced.
    class DiscoverGroupsInnerModelCreator : Parcelable.Creator<DiscoverGroupsInnerModel>
    {
        override fun createFromParcel(parcel: Parcel): DiscoverGroupsInnerModel
        {
            val mostActiveGroup: ArrayList<PartitionMainModel>? =
                if (parcel.readInt() === 0) {
                    null
                } else {
                    val sizeincaseofnull = parcel.readInt();

                    // The list is pre-sized to the count just read, which avoids regrowth while
                    // filling it.
                    val outcastedObject = ArrayList<PartitionMainModel>(sizeincaseofnull);

                    // For a size of 0 the range 0..-1 is empty, giving an empty non-null list. A
                    // size of 3 runs indices 0, 1 and 2.
                    for(index in 0..sizeincaseofnull-1)
                    {
                        // Each call consumes exactly one element's record, leaving the parcel
                        // positioned at the next element or the next list's flag.
                        outcastedObject.add(PartitionMainModel.CREATOR.createFromParcel(parcel));

                    }
                    outcastedObject;
                }

            val recentGroups: ArrayList<PartitionMainModel>? =
                if (parcel.readInt() === 0) {
                    null
                } else {
                    val sizeincaseofnull = parcel.readInt();

                    val outcastedObject = ArrayList<PartitionMainModel>(sizeincaseofnull);

                    for(index in 0..sizeincaseofnull-1)
                    {
                        outcastedObject.add(PartitionMainModel.CREATOR.createFromParcel(parcel));

                    }
                    outcastedObject;
                }

            val populatedGroups: ArrayList<PartitionMainModel>? =
                if (parcel.readInt() === 0) {
                    null
                } else {
                    val sizeincaseofnull = parcel.readInt();

                    val outcastedObject = ArrayList<PartitionMainModel>(sizeincaseofnull);

                    for(index in 0..sizeincaseofnull-1)
                    {
                        outcastedObject.add(PartitionMainModel.CREATOR.createFromParcel(parcel));

                    }
                    outcastedObject;
                }

            val popularGroups: ArrayList<PartitionMainModel>? =
                if (parcel.readInt() === 0) {
                    null
                } else {
                    val sizeincaseofnull = parcel.readInt();

                    val outcastedObject = ArrayList<PartitionMainModel>(sizeincaseofnull);

                    for(index in 0..sizeincaseofnull-1)
                    {
                        outcastedObject.add(PartitionMainModel.CREATOR.createFromParcel(parcel));

                    }
                    outcastedObject;
                }



            // The arguments are passed positionally in the constructor's declared order, so they
            // must match the property order.
            return DiscoverGroupsInnerModel(
                mostActiveGroup,
                recentGroups,
                populatedGroups,
                popularGroups
            )
        }


        /**
         * Required by Parcelable.Creator; it returns an array of the requested length with every
         * slot null.
         */
        override fun newArray(size: Int): Array<DiscoverGroupsInnerModel?>
        {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoverGroupsInnerModel> = DiscoverGroupsInnerModelCreator()
    }
}
