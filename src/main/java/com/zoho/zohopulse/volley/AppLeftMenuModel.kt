/*
 * Holds the left-menu response Gson builds from JSON: lists of tabs, boards, groups and favorites,
 * a default partition, moderation counts, and the result and error strings. It also makes the
 * whole response a Parcelable by hand. writeToParcel and CREATOR.createFromParcel walk the fields
 * in the same fixed order, and each nullable list, object or Int is prefixed by a 0 or 1 presence
 * flag, so adding, removing or reordering a field means changing both methods together.
 */
package com.zoho.zohopulse.volley

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zoho.zohopulse.main.model.BoardModel
import com.zoho.zohopulse.main.model.SecondaryTabsModel
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

@Keep
data class AppLeftMenuModel(
    @Expose
    @SerializedName("secondaryTabs") var secondaryTabs: ArrayList<SecondaryTabsModel>?= null,
    @Expose
    @SerializedName("boards") var boards: ArrayList<BoardModel>?= null,
    @Expose
    @SerializedName("groups") var groups: ArrayList<PartitionMainModel>?= null,
    @Expose
    @SerializedName("favorites") var favorites: ArrayList<PartitionMainModel>?= null,
    @Expose
    @SerializedName("default") var default: PartitionMainModel?= null,
    @Expose
    @SerializedName("moderationCount") var moderationCount: SecondaryTabsModel?= null,
    @Expose
    @SerializedName("requestsCount") var requestsCount: Int?= null,
    @Expose
    @SerializedName("reportPostsCount") var reportPostsCount: Int?= null,
    @Expose
    @SerializedName("reportUsersCount") var reportUsersCount: Int?= null,
    @Expose
    @SerializedName("myModerationCount") var myModerationCount: Int?= null,
    @Expose
    @SerializedName("result") var result: String? = null,
    @Expose
    @SerializedName("reason") var reason: String? = null,
    @Expose
    @SerializedName("errorCode") var errorCode: String? = null,
    @Expose
    @SerializedName("devReason") var devReason: String? = null): Parcelable {

    /**
     * The static CREATOR field, exposed to Java by JvmField and kept by Keep, is the entry point
     * the parcel machinery uses to rebuild this model.
     */
    companion object {
        @JvmField @Keep
        val CREATOR: Parcelable.Creator<AppLeftMenuModel> = object : Parcelable.Creator<AppLeftMenuModel> {
            override fun createFromParcel(parcel: Parcel): AppLeftMenuModel {
                // Named arguments are evaluated in the order written, which matches the write
                // order. For a list, the flag is read first and then the size, and the size is
                // read once as the range bound. A written sequence 1, 2 rebuilds a two-item list,
                // while 1, 0 gives an empty list rather than null.
                return AppLeftMenuModel(
                    secondaryTabs = if (parcel.readInt() == 0) null else ArrayList<SecondaryTabsModel>().apply { for (index in 0 until parcel.readInt()) add(SecondaryTabsModel.CREATOR.createFromParcel(parcel)) },
                    boards = if (parcel.readInt() == 0) null else ArrayList<BoardModel>().apply { for (index in 0 until parcel.readInt()) add(BoardModel.CREATOR.createFromParcel(parcel)) },
                    groups = if (parcel.readInt() == 0) null else ArrayList<PartitionMainModel>().apply { for (index in 0 until parcel.readInt()) add(PartitionMainModel.CREATOR.createFromParcel(parcel)) },
                    favorites = if (parcel.readInt() == 0) null else ArrayList<PartitionMainModel>().apply { for (index in 0 until parcel.readInt()) add(PartitionMainModel.CREATOR.createFromParcel(parcel)) },
                    default = if (parcel.readInt() == 0) null else PartitionMainModel.CREATOR.createFromParcel(parcel),
                    moderationCount = if (parcel.readInt() == 0) null else SecondaryTabsModel.CREATOR.createFromParcel(parcel),
                    requestsCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    reportPostsCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    reportUsersCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    myModerationCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                    result = parcel.readString(),
                    reason = parcel.readString(),
                    errorCode = parcel.readString(),
                    devReason = parcel.readString())
            }

            override fun newArray(size: Int): Array<AppLeftMenuModel?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    /**
     * Every nullable field except the four strings gets a presence int before its data, so the
     * reader never has to guess whether a value follows.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A list is written as flag 1, then its size, then each item's own fields. For example,
        // two tabs write 1, 2, tab one and tab two, and a null list writes only 0.
        if (this?.secondaryTabs == null) {
            out?.writeInt(0)
        } else {
            out?.writeInt(1)
            out?.writeInt(this?.secondaryTabs!!.size)
            for (parcelItem in this?.secondaryTabs!!) {
                parcelItem.writeToParcel(out, flags)
            }
        }

        if (this?.boards == null) {
            out?.writeInt(0)
        } else {
            out?.writeInt(1)
            out?.writeInt(this?.boards!!.size)
            for (parcelItem in this?.boards!!) {
                parcelItem.writeToParcel(out, flags)
            }
        }

        if (this?.groups == null) {
            out?.writeInt(0)
        } else {
            out?.writeInt(1)
            out?.writeInt(this?.groups!!.size)
            for (parcelItem in this?.groups!!) {
                parcelItem.writeToParcel(out, flags)
            }
        }

        if (this?.favorites == null) {
            out?.writeInt(0)
        } else {
            out?.writeInt(1)
            out?.writeInt(this?.favorites!!.size)
            for (parcelItem in this?.favorites!!) {
                parcelItem.writeToParcel(out, flags)
            }
        }

        // A single nested object has no size, so flag 1 is followed directly by that object's
        // fields.
        if (this?.default == null) {
            out?.writeInt(0)
        } else {
            out?.writeInt(1)
            this?.default!!.writeToParcel(out, flags)
        }

        if (this?.moderationCount == null) {
            out?.writeInt(0)
        } else {
            out?.writeInt(1)
            this?.moderationCount!!.writeToParcel(out, flags)
        }

        // A nullable Int cannot be sent as a plain int, because 0 would be ambiguous. Null writes
        // just 0, and a value of 5 writes 1 then 5.
        if (this?.requestsCount == null) {
            out?.writeInt(0)
        } else {
            out?.writeInt(1)
            out?.writeInt(this?.requestsCount!!)
        }

        if (this?.reportPostsCount == null) {
            out?.writeInt(0)
        } else {
            out?.writeInt(1)
            out?.writeInt(this?.reportPostsCount!!)
        }

        if (this?.reportUsersCount == null) {
            out?.writeInt(0)
        } else {
            out?.writeInt(1)
            out?.writeInt(this?.reportUsersCount!!)
        }

        if (this?.myModerationCount == null) {
            out?.writeInt(0)
        } else {
            out?.writeInt(1)
            out?.writeInt(this?.myModerationCount!!)
        }

        // The strings need no flag, because Parcel.writeString and readString already carry null
        // themselves. Their order still has to match the four readString calls in
        // createFromParcel.
        out?.writeString(this?.result)
        out?.writeString(this?.reason)
        out?.writeString(this?.errorCode)
        out?.writeString(this?.devReason)
    }
}
