/*
 * Holds a list of BoardModel boards plus four response strings, filled from JSON by Gson and
 * flattened into a Parcel. writeToParcel and CREATOR.createFromParcel mirror each other step by
 * step: a presence marker, then the count, then each board, then result, reason, errorCode and
 * devReason. Any change to one side has to be repeated on the other, or every later read is
 * shifted.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.model.BoardModel

@Keep
data class SharedBoardsModel(
    @SerializedName("sharedBoards")
    @Expose
    var sharedBoards: ArrayList<BoardModel>?,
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

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val sharedBoards = this.sharedBoards
        if (sharedBoards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count is written before the boards so the reader knows how many BoardModel
            // entries to pull. An empty list writes marker 1, size 0 and no entries, so it comes
            // back as an empty list rather than null.
            parcel.writeInt(sharedBoards.size)
            for (board in sharedBoards) {
                board.writeToParcel(parcel, flags)
            }
        }
        // The strings are written after the list in declaration order, and readString returns them
        // by position only. Swapping two lines here without swapping the matching reads would put
        // reason into result and so on.
        parcel.writeString(result)
        parcel.writeString(reason)
        parcel.writeString(errorCode)
        parcel.writeString(devReason)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SharedBoardsModel> {
            override fun createFromParcel(parcel: Parcel): SharedBoardsModel {
                val sharedBoards: ArrayList<BoardModel>?
                if (parcel.readInt() == 0) {
                    sharedBoards = null
                } else {
                    // The size comes from the marker-1 branch of writeToParcel. It sets both the
                    // list capacity and the number of BoardModel.CREATOR calls that follow.
                    val size = parcel.readInt()
                    sharedBoards = ArrayList(size)
                    for (index in 0 until size) {
                        sharedBoards.add(BoardModel.CREATOR.createFromParcel(parcel))
                    }
                }
                return SharedBoardsModel(
                    sharedBoards,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SharedBoardsModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
