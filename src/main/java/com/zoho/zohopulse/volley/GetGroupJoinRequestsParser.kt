/*
 * Wraps the inner model under the JSON key "getGroupJoinRequests" and parcels it purely by
 * delegation. writeToParcel writes only the inner model's bytes, and the creator reads them
 * straight back through the inner model's CREATOR, so the two formats are identical.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GetGroupJoinRequestsParser(
        @SerializedName("getGroupJoinRequests")
        @Expose
        var getGroupJoinRequests: GetGroupJoinRequestsInnerModel
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // No presence flag is written because the field type is non-null; the creator relies on
        // this.
        getGroupJoinRequests.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetGroupJoinRequestsParser> =
                GetGroupJoinRequestsParserParcelCreator()
    }

    class GetGroupJoinRequestsParserParcelCreator : Parcelable.Creator<GetGroupJoinRequestsParser> {

        override fun createFromParcel(source: Parcel): GetGroupJoinRequestsParser {
            // Reads from the same position where writeToParcel placed the inner model.
            return GetGroupJoinRequestsParser(
                    GetGroupJoinRequestsInnerModel.CREATOR.createFromParcel(
                            source
                    )
            )
        }

        override fun newArray(size: Int): Array<GetGroupJoinRequestsParser?> {
            return arrayOfNulls(size)
        }
    }
}
