/*
 * Holds the group-join-requests payload that Gson fills from JSON keys, and lets it travel between
 * Android components inside a Parcel. writeToParcel and the nested creator's createFromParcel must
 * mirror each other exactly: the partitions list, then the requestMembers list, then result,
 * reason, errorCode and devReason. A field added or reordered on only one side shifts every later
 * read onto the wrong bytes. The CREATOR field is what Parcelable lookups use to rebuild
 * instances.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import com.zoho.zohopulse.moderation.PartitionRequestMembersModel

@Keep
data class GetGroupJoinRequestsInnerModel(
        @SerializedName("partitions")
        @Expose
        var partitions: ArrayList<PartitionMainModel>?,
        @SerializedName("requestMembers")
        @Expose
        var requestMembers: ArrayList<PartitionRequestMembersModel>?,
        @SerializedName("result")
        @Expose
        var result: String?,
        @SerializedName("reason")
        @Expose
        var reason: String?,
        @SerializedName("errorCode")
        @Expose
        var errorCode: String?,
        @SerializedName("devReason")
        @Expose
        var devReason: String?


)  : Parcelable {

    /**
     * Returning 0 declares that the parcelled content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each list is written as a presence flag, then its size, then its items.
    override fun writeToParcel(out: Parcel, flags: Int) {
        val partitions = this.partitions
        if (partitions == null) {
            // With 0 the size is not written, so null and empty stay distinct: an empty list
            // writes 1 then 0.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(partitions.size)
            for (model in partitions) {
                // Each element writes itself inline, so the reader must call the element CREATOR
                // exactly size times.
                model.writeToParcel(out, flags)
            }
        }
        val requestMembers = this.requestMembers
        if (requestMembers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(requestMembers.size)
            for (model in requestMembers) {
                model.writeToParcel(out, flags)
            }
        }
        // writeString accepts null, so these strings need no flag of their own, and readString
        // returns the null back.
        out.writeString(result)
        out.writeString(reason)
        out.writeString(errorCode)
        out.writeString(devReason)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetGroupJoinRequestsInnerModel> =
                GetGroupJoinRequestsInnerModelParcelCreator()
    }

    class GetGroupJoinRequestsInnerModelParcelCreator :
            Parcelable.Creator<GetGroupJoinRequestsInnerModel> {

        override fun createFromParcel(source: Parcel): GetGroupJoinRequestsInnerModel {
            val partitionsFlag = source.readInt()
            var partitions1: ArrayList<PartitionMainModel>? = null
            // Any non-zero flag counts as present, matching the 1 written above.
            if (partitionsFlag != 0) {
                val partitions_Size1 = source.readInt()
                partitions1 = ArrayList(partitions_Size1)
                // For size 2 the range 0..1 reads two items; for size 0 the range 0..-1 is empty,
                // so an empty list comes back empty, not null.
                for (i in 0..partitions_Size1 - 1) {
                    partitions1.add(
                            PartitionMainModel.CREATOR.createFromParcel(
                                    source
                            )
                    )
                }
            }

            val requestmembersFlag = source.readInt()
            var requestmembers1: ArrayList<PartitionRequestMembersModel>? = null
            if (requestmembersFlag != 0) {
                val requestmembers_Size1 = source.readInt()
                requestmembers1 = ArrayList(requestmembers_Size1)
                for (i in 0..requestmembers_Size1 - 1) {
                    requestmembers1.add(
                            PartitionRequestMembersModel.CREATOR.createFromParcel(
                                    source
                            )
                    )
                }
            }
            // These reads come after both lists, in the same order the strings were written.
            val result = source.readString()
            val reason = source.readString()

            val errorCode = source.readString()
            val devReason = source.readString()


            return GetGroupJoinRequestsInnerModel(
                    partitions1, requestmembers1, result, reason, errorCode, devReason
            )
        }

        /**
         * Gives the platform a sized array of nulls to fill.
         */
        override fun newArray(size: Int): Array<GetGroupJoinRequestsInnerModel?> {
            return arrayOfNulls(size)
        }
    }
}
