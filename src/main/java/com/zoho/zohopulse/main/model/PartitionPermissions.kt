/*
 * Carries a group's or board's add permissions, read by Gson from "permissionInfo", and passes
 * them between components as a Parcelable. Every flag is nullable, so a permission the server
 * leaves out stays null rather than becoming false.
 */
package com.zoho.zohopulse.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * "permissionInfo" of a group (partitionPrivilegeOfUser) or board: what the member may add there.
 * The group screen's binding shows the post / event / task / file actions from it.
 */
@Keep
data class PartitionPermissions(
    @field:Expose
    @field:SerializedName("canPost")
    var canPost: Boolean? = null,
    @field:Expose
    @field:SerializedName("canAddEvent")
    var canAddEvent: Boolean? = null,
    @field:Expose
    @field:SerializedName("canAddTask")
    var canAddTask: Boolean? = null,
    @field:Expose
    @field:SerializedName("canAddFile")
    var canAddFile: Boolean? = null,
    @field:Expose
    @field:SerializedName("canCreateAnnouncement")
    var canCreateAnnouncement: Boolean? = null,
) : Parcelable {

    /**
     * The write order is the parcel layout: createFromParcel reads the same five values by
     * position, so adding or reordering a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(canPost)
        parcel.writeValue(canAddEvent)
        parcel.writeValue(canAddTask)
        parcel.writeValue(canAddFile)
        parcel.writeValue(canCreateAnnouncement)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartitionPermissions> = object : Parcelable.Creator<PartitionPermissions> {
            override fun createFromParcel(parcel: Parcel): PartitionPermissions {
                val loader = Boolean::class.java.classLoader
                // writeValue stored a type tag with each flag, so readValue gives back null for an
                // absent permission and the cast to Boolean? accepts it.
                return PartitionPermissions(
                    parcel.readValue(loader) as Boolean?, parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Boolean?, parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Boolean?
                )
            }

            override fun newArray(size: Int): Array<PartitionPermissions?> = arrayOfNulls(size)
        }
    }
}
