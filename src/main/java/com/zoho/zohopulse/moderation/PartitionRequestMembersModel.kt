/*
 * Carries a partition, an entity id, user details and a reason as one Gson-mapped object that can
 * also travel through an Android Parcel. writeToParcel and CREATOR.createFromParcel must stay in
 * step: fields go out and come back in the order partition, entityId, userDetails, reason. Each
 * nested model's own parcel data sits inline right after its presence flag. Adding, removing or
 * reordering a field means changing both methods together.
 */
package com.zoho.zohopulse.moderation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zoho.zohopulse.main.model.ReplyReasonModel
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel

/**
 * Keep stops code shrinking from removing or renaming the class, so Gson can still match the
 * SerializedName keys by reflection.
 */
@Keep
data class PartitionRequestMembersModel(
    @Expose
    @SerializedName("partition")
    var partition: PartitionMainModel?,
    @Expose
    @SerializedName("entityId")
    var entityId: String?,

    @Expose
    @SerializedName("userDetails")
    var userDetails: UserDetailsMainModel?,
    @Expose
    @SerializedName("reason")
    var reason: ReplyReasonModel?

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable member is preceded by a presence flag (0 = null, 1 = present)
        val partitionModel = partition
        if (partitionModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            partitionModel.writeToParcel(parcel, flags)
        }
        // entityId needs no presence flag because writeString encodes a null string itself.
        parcel.writeString(entityId)
        val userDetailsModel = userDetails
        if (userDetailsModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userDetailsModel.writeToParcel(parcel, flags)
        }
        val reasonModel = reason
        if (reasonModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reasonModel.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PartitionRequestMembersModel> {
        override fun createFromParcel(parcel: Parcel): PartitionRequestMembersModel {
            // Kotlin evaluates these arguments left to right, which matches the write order; each
            // readInt consumes a flag before the nested creator reads that model's fields.
            return PartitionRequestMembersModel(
                if (parcel.readInt() == 0) null else PartitionMainModel.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else UserDetailsMainModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) ReplyReasonModel.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<PartitionRequestMembersModel?> {
            return arrayOfNulls(size)
        }
    }

}
