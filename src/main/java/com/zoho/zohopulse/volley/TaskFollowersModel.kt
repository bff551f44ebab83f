package com.zoho.zohopulse.volley

import F6.a_2
import F6.c_2
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel

@Keep
data class TaskFollowersModel(
    @c_2("followers")
    @a_2
    var followers: ArrayList<UserDetailsMainModel>?,
    @c_2("defaultFollowers")
    @a_2
    var defaultFollowers: String?,
    @c_2("result")
    @a_2
    var result: String?,
    @c_2("reason")
    @a_2
    var reason: String?,
    @c_2("errorCode")
    @a_2
    var errorCode: String?,
    @c_2("devReason")
    @a_2
    var devReason: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val followers = this.followers
        // Layout is presence flag, follower count, each follower, then five strings. An empty list
        // is written as 1, 0 and reads back empty, not null.
        if (followers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(followers.size)
            for (follower in followers) {
                follower.writeToParcel(parcel, flags)
            }
        }
        // defaultFollowers comes before result here and in the constructor. createFromParcel reads
        // the strings by position, so any reorder must change both sides.
        parcel.writeString(defaultFollowers)
        parcel.writeString(result)
        parcel.writeString(reason)
        parcel.writeString(errorCode)
        parcel.writeString(devReason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TaskFollowersModel> {
            override fun createFromParcel(parcel: Parcel): TaskFollowersModel {
                val followers: ArrayList<UserDetailsMainModel>?
                if (parcel.readInt() == 0) {
                    followers = null
                } else {
                    // With three followers the parcel holds 1, 3, three follower payloads, then
                    // the strings.
                    val size = parcel.readInt()
                    followers = ArrayList(size)
                    for (index in 0 until size) {
                        followers.add(UserDetailsMainModel.CREATOR.createFromParcel(parcel))
                    }
                }
                return TaskFollowersModel(
                    followers,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TaskFollowersModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
