/*
 * Carries a task's follower list as UserDetailsMainModel entries, plus a defaultFollowers string
 * and the result, reason, errorCode and devReason response strings. Gson fills these from JSON,
 * and the Parcelable code flattens them in a fixed order. The order is a presence marker, the
 * follower count, each follower's own data, then the five strings. createFromParcel consumes
 * exactly that sequence, so the two methods must change together.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel

@Keep
data class TaskFollowersModel(
    @SerializedName("followers")
    @Expose
    var followers: ArrayList<UserDetailsMainModel>?,
    @SerializedName("defaultFollowers")
    @Expose
    var defaultFollowers: String?,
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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val followers = this.followers
        if (followers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size lets the reader loop exactly that many times over
            // UserDetailsMainModel.CREATOR. For example, two followers write 1, 2, then both
            // entries. An empty list writes 1, 0 and returns as an empty list, not null.
            parcel.writeInt(followers.size)
            for (follower in followers) {
                follower.writeToParcel(parcel, flags)
            }
        }
        // defaultFollowers is written before the four response strings because the constructor
        // takes it second. The reader relies on that position.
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
                    val size = parcel.readInt()
                    followers = ArrayList(size)
                    for (index in 0 until size) {
                        followers.add(UserDetailsMainModel.CREATOR.createFromParcel(parcel))
                    }
                }
                // The five readString calls fill defaultFollowers, result, reason, errorCode and
                // devReason in the order writeToParcel wrote them.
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
