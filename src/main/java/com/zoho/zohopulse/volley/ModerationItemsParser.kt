/*
 * Wraps a single ModerationItemsModel under the moderationItems key and parcels it by delegating
 * entirely to that model.
 */
package com.zoho.zohopulse.volley

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ModerationItemsParser(
    @Expose @SerializedName("moderationItems") var moderationItems: ModerationItemsModel

) : Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModerationItemsParser> = object :
            Parcelable.Creator<ModerationItemsParser> {
            override fun createFromParcel(parcel: Parcel): ModerationItemsParser {
                // No presence flag is read because the field is non-null; the wrapped model's data
                // is read directly, matching writeToParcel.
                return ModerationItemsParser(
                    ModerationItemsModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ModerationItemsParser?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
        // Writes only the nested model's data, so this parcel layout is identical to
        // ModerationItemsModel's own.
        moderationItems.writeToParcel(this, flags)
    }
}
