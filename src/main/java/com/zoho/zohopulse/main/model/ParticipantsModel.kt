/*
 * Holds three optional lists (invitedGroups, yesUsers, maybeUsers) and flattens them into a Parcel
 * so they can be passed between Android components. writeToParcel and the creator go through the
 * lists in one fixed order: invitedGroups, then yesUsers, then maybeUsers. Reading must mirror
 * that order exactly, or later fields are read from the wrong position. Each list is written as a
 * presence flag, then a count, then each element's own parcel data. This lets a null list come
 * back as null rather than as an empty list.
 */
package com.zoho.zohopulse.main.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel

@Keep
data class ParticipantsModel(
    var invitedGroups: ArrayList<PartitionMainModel>? = null,
    var yesUsers: ArrayList<UserDetailsMainModel>? = null,
    var maybeUsers: ArrayList<UserDetailsMainModel>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParticipantsModel> =
            ParticipantsModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A 0 flag on its own marks a null list. An empty list writes 1 and then a count of 0, so
        // it is restored as an empty list, not null.
        if (invitedGroups == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(invitedGroups!!.size)
            for (model in invitedGroups!!) {
                model.writeToParcel(out, flags)
            }
        }
        if (yesUsers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(yesUsers!!.size)
            for (model in yesUsers!!) {
                model.writeToParcel(out, flags)
            }
        }
        if (maybeUsers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(maybeUsers!!.size)
            for (model in maybeUsers!!) {
                model.writeToParcel(out, flags)
            }
        }
    }

    class ParticipantsModelCreator : Parcelable.Creator<ParticipantsModel> {
        override fun createFromParcel(parcel: Parcel): ParticipantsModel {
            var invitedGroups: ArrayList<PartitionMainModel>? = null
            var yesUsers: ArrayList<UserDetailsMainModel>? = null
            var maybeUsers: ArrayList<UserDetailsMainModel>? = null
            // A nonzero flag means a count follows. For example, flag 1 and count 2 read two
            // PartitionMainModel entries through its CREATOR before moving on to yesUsers.
            if (parcel.readInt() != 0) {
                val invitedGroupsSize = parcel.readInt()
                invitedGroups = ArrayList(invitedGroupsSize)
                for (i in 0 until invitedGroupsSize) {
                    invitedGroups.add(PartitionMainModel.CREATOR.createFromParcel(parcel))
                }
            }
            if (parcel.readInt() != 0) {
                val yesUsersSize = parcel.readInt()
                yesUsers = ArrayList(yesUsersSize)
                for (i in 0 until yesUsersSize) {
                    yesUsers.add(UserDetailsMainModel.CREATOR.createFromParcel(parcel))
                }
            }
            if (parcel.readInt() != 0) {
                val maybeUsersSize = parcel.readInt()
                maybeUsers = ArrayList(maybeUsersSize)
                for (i in 0 until maybeUsersSize) {
                    maybeUsers.add(UserDetailsMainModel.CREATOR.createFromParcel(parcel))
                }
            }
            // Any list whose flag was 0 is still null here.
            return ParticipantsModel(invitedGroups, yesUsers, maybeUsers)
        }

        override fun newArray(size: Int): Array<ParticipantsModel?> {
            return arrayOfNulls(size)
        }
    }
}
