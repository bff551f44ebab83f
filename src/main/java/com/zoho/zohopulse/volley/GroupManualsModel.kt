/*
 * Holds one group's manuals page as read from JSON by Gson, and lets it pass between Android
 * components as a Parcelable. The Parcel constructor rebuilds an instance by reading fields in the
 * same order that writeToParcel writes them, and CREATOR gives that constructor to the framework.
 * The nullable Boolean, Int and list fields are each preceded by a 0/1 presence flag. Each manual
 * in the list is written and read by PartitionMainModel's own parcel code.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

@Keep
data class GroupManualsModel(
    @Expose
    @SerializedName("partitionName")
    var partitionName: String?,
    @Expose
    @SerializedName("partitionUrl")
    var partitionUrl: String?,
    @Expose
    @SerializedName("partitionId")
    var partitionId: String?,
    @Expose
    @SerializedName("canCreateNew")
    var canCreateNew: Boolean?,
    @Expose
    @SerializedName("manuals")
    var manuals: ArrayList<PartitionMainModel>?,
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
): Parcelable{
    /**
     * Reads must match writeToParcel one for one. Adding or reordering a field on only one side
     * shifts every later read onto the wrong values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else arrayListOf<PartitionMainModel>().apply {
            // The size written before the items sets how many manuals are read. A list that was
            // empty when written comes back as an empty list, not as null.
            repeat(parcel.readInt()) {
                add(PartitionMainModel.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(partitionName)
        parcel.writeString(partitionUrl)
        parcel.writeString(partitionId)
        // Writes flag 1 followed by the value (1 for true, 0 for false), or flag 0 alone for null,
        // so null, true and false all survive the round trip.
        if (canCreateNew == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canCreateNew == true) 1 else 0)
        }
        manuals.let {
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
        // Uses the same scheme as canCreateNew: a null pageIndex writes only 0, and a pageIndex of
        // 5 writes 1 and then 5. The ?: 0 is there because a var property cannot be smart-cast.
        if (pageIndex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pageIndex ?: 0)
        }
        parcel.writeString(result)
        parcel.writeString(reason)
        parcel.writeString(errorCode)
        parcel.writeString(devReason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupManualsModel> {
        override fun createFromParcel(parcel: Parcel): GroupManualsModel {
            return GroupManualsModel(parcel)
        }

        override fun newArray(size: Int): Array<GroupManualsModel?> {
            return arrayOfNulls(size)
        }
    }

}
