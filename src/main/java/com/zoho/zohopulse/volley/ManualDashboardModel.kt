/*
 * Holds a manuals dashboard response, which Gson fills field by field, and moves it between
 * Android components as a Parcelable. writeToParcel writes every constructor field in declaration
 * order, and ManualDashboardCreator reads them back in exactly that order. Nested partition and
 * group lists reuse their element types' own writeToParcel and CREATOR, so those types' layouts
 * become part of this one. A Parcel carries no field names, so any field added, removed or
 * reordered has to change both methods together.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

@Keep
data class ManualDashboardModel(
        @SerializedName("canCreateNew")
        @Expose
        var canCreateNew: Boolean?,

        @SerializedName("manualGroupIds")
        @Expose
        var manualGroupIds: String?,

        @SerializedName("favourites")
        @Expose
        var favourites: ArrayList<PartitionMainModel>?,

        @SerializedName("fetchMoreFavorites")
        @Expose
        var fetchMoreFavorites: Boolean?,

        @SerializedName("fetchMoreFeatured")
        @Expose
        var fetchMoreFeatured: Boolean?,

        @SerializedName("featured")
        @Expose
        var featured: ArrayList<PartitionMainModel>?,

        @SerializedName("groups")
        @Expose
        var groups: ArrayList<DashboardGroupManualsParser>?,

        @SerializedName("otherManuals")
        @Expose
        var otherManuals: ArrayList<PartitionMainModel>?,

        @SerializedName("fetchMoreOtherManuals")
        @Expose
        var fetchMoreOtherManuals: Boolean?,

        @SerializedName("groupIndex")
        @Expose
        var groupIndex: Int?,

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
) : Parcelable {

    /**
     * Booleans travel as ints because the flag-and-value pattern needs a uniform encoding: true is
     * written as 1 and false as 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present)
        canCreateNew?.let { out.writeInt(1); out.writeInt(if (it) 1 else 0) } ?: run { out.writeInt(0) }
        // Strings go straight through writeString, which encodes null on its own, so they get no
        // presence flag.
        out.writeString(manualGroupIds)
        // A list is written as a flag, a size, then each item. Two favourites write 1, 2 and two
        // item records. An empty list writes 1, 0, and null writes only 0, so the reader can tell
        // the two apart.
        favourites?.let { out.writeInt(1); out.writeInt(it.size); it.forEach { listItem -> listItem.writeToParcel(out, flags) } } ?: run { out.writeInt(0) }
        fetchMoreFavorites?.let { out.writeInt(1); out.writeInt(if (it) 1 else 0) } ?: run { out.writeInt(0) }
        fetchMoreFeatured?.let { out.writeInt(1); out.writeInt(if (it) 1 else 0) } ?: run { out.writeInt(0) }
        featured?.let { out.writeInt(1); out.writeInt(it.size); it.forEach { listItem -> listItem.writeToParcel(out, flags) } } ?: run { out.writeInt(0) }
        // Group entries are DashboardGroupManualsParser records, not PartitionMainModel ones, so
        // the reader must use the matching CREATOR at this position.
        groups?.let { out.writeInt(1); out.writeInt(it.size); it.forEach { listItem -> listItem.writeToParcel(out, flags) } } ?: run { out.writeInt(0) }
        otherManuals?.let { out.writeInt(1); out.writeInt(it.size); it.forEach { listItem -> listItem.writeToParcel(out, flags) } } ?: run { out.writeInt(0) }
        fetchMoreOtherManuals?.let { out.writeInt(1); out.writeInt(if (it) 1 else 0) } ?: run { out.writeInt(0) }
        // A groupIndex of 5 writes 1 then 5, and null writes 0 alone. Zero is still a present
        // value, because the flag comes first.
        groupIndex?.let { out.writeInt(1); out.writeInt(it) } ?: run { out.writeInt(0) }
        out.writeString(result)
        out.writeString(reason)
        out.writeString(errorCode)
        out.writeString(devReason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManualDashboardModel> = ManualDashboardCreator()
    }

    class ManualDashboardCreator : Parcelable.Creator<ManualDashboardModel> {
        /**
         * Constructor arguments are evaluated left to right, so each readInt or readString
         * consumes the next slot written by writeToParcel. Each null check reads the flag before
         * any value. A single mismatch shifts every later read and corrupts the rest of the
         * object.
         */
        override fun createFromParcel(parcel: Parcel): ManualDashboardModel {
            return ManualDashboardModel(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else arrayListOf<PartitionMainModel>().apply {
                        // This size is read only after a non-zero flag. A size of 0 yields an
                        // empty, non-null list, and each iteration lets the item's creator consume
                        // one full record.
                        repeat(parcel.readInt()) {
                            add(PartitionMainModel.CREATOR.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else arrayListOf<PartitionMainModel>().apply {
                        repeat(parcel.readInt()) {
                            add(PartitionMainModel.CREATOR.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else arrayListOf<DashboardGroupManualsParser>().apply {
                        // The group list must be rebuilt with DashboardGroupManualsParser.CREATOR
                        // to match what writeToParcel wrote here.
                        repeat(parcel.readInt()) {
                            add(DashboardGroupManualsParser.CREATOR.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else arrayListOf<PartitionMainModel>().apply {
                        repeat(parcel.readInt()) {
                            add(PartitionMainModel.CREATOR.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        /**
         * Slots start as null and are filled by whoever uses the array.
         */
        override fun newArray(size: Int): Array<ManualDashboardModel?> {
            return arrayOfNulls(size)
        }
    }

}
