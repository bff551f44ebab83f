/*
 * Wraps one optional SharedBoardsModel, read from JSON by Gson, so it can travel in an Android
 * Parcel. writeToParcel writes 0 for null or 1 followed by the model's own fields. CREATOR reads
 * that marker before deciding whether to delegate to SharedBoardsModel.CREATOR.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SharedBoardsParser(
    @SerializedName("sharedBoards")
    @Expose
    var sharedBoards: SharedBoardsModel?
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
            sharedBoards.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SharedBoardsParser> {
            override fun createFromParcel(parcel: Parcel): SharedBoardsParser {
                // The marker is read first. A zero yields a parser whose sharedBoards is null, and
                // nothing more is consumed from the parcel.
                return SharedBoardsParser(
                    if (parcel.readInt() == 0) null else SharedBoardsModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SharedBoardsParser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
