/*
 * Carries a list of groups, optional discover details and the response status strings, and
 * flattens them into a Parcel. Fields are written in a fixed order: groups, then
 * grpDiscoverDetail, then result, reason, errorCode and devReason. The Parcel constructor reads
 * them back in that same order. Both nested values get a 0/1 presence flag, and the groups list
 * also carries its size so the reader knows how many PartitionMainModel records follow.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

@Keep
data class GroupsInnerModel(
    @Expose
    @SerializedName("groups")
    var groups: ArrayList<PartitionMainModel>?,
    @Expose
    @SerializedName("grpDiscoverDetail")
    var grpDiscoverDetail: DiscoverGroupsInnerModel?,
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
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else arrayListOf<PartitionMainModel>().apply {
            // Calls createFromParcel exactly as many times as the size that writeToParcel wrote.
            // Each call reads one group's fields from the shared parcel position, so a wrong count
            // would misalign every field after it.
            repeat(parcel.readInt()) {
                add(PartitionMainModel.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else DiscoverGroupsInnerModel.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        groups.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { item ->
                    item.writeToParcel(parcel, flags)
                }
            }
        }
        // When the detail was absent, the 0 flag lets the reader skip DiscoverGroupsInnerModel
        // parsing entirely.
        if (grpDiscoverDetail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            grpDiscoverDetail?.writeToParcel(parcel, flags)
        }
        parcel.writeString(result)
        parcel.writeString(reason)
        parcel.writeString(errorCode)
        parcel.writeString(devReason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupsInnerModel> {
        override fun createFromParcel(parcel: Parcel): GroupsInnerModel {
            return GroupsInnerModel(parcel)
        }

        override fun newArray(size: Int): Array<GroupsInnerModel?> {
            return arrayOfNulls(size)
        }
    }

}
