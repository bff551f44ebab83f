/*
 * Holds the event-field permissions that Gson reads from "fieldPermission" and carries them
 * between screens as a Parcelable. Each flag is nullable, so a key missing from the JSON stays
 * null instead of becoming false.
 */
package com.zoho.zohopulse.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An event's "fieldPermission" block (NewEventModel.fieldPermission): which event fields the
 * viewer may fill in.
 */
@Keep
data class FieldPermission(
    @field:Expose
    @field:SerializedName("canAddDesc")
    var canAddDesc: Boolean? = null,
    @field:Expose
    @field:SerializedName("canAddLocation")
    var canAddLocation: Boolean? = null,
    @field:Expose
    @field:SerializedName("canAddEndTime")
    var canAddEndTime: Boolean? = null,
    @field:Expose
    @field:SerializedName("canAddAssistant")
    var canAddAssistant: Boolean? = null,
    @field:Expose
    @field:SerializedName("canAddInvitees")
    var canAddInvitees: Boolean? = null,
) : Parcelable {

    /**
     * Fields are written in declaration order, and createFromParcel must read them in exactly this
     * order; writeValue tags each value, so a null flag survives the round trip as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(canAddDesc)
        parcel.writeValue(canAddLocation)
        parcel.writeValue(canAddEndTime)
        parcel.writeValue(canAddAssistant)
        parcel.writeValue(canAddInvitees)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldPermission> = object : Parcelable.Creator<FieldPermission> {
            override fun createFromParcel(parcel: Parcel): FieldPermission {
                val loader = Boolean::class.java.classLoader
                // The five reads fill the constructor by position, matching the write order:
                // description, location, end time, assistant, invitees.
                return FieldPermission(
                    parcel.readValue(loader) as Boolean?, parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Boolean?, parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Boolean?
                )
            }

            override fun newArray(size: Int): Array<FieldPermission?> = arrayOfNulls(size)
        }
    }
}
