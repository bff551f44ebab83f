/*
 * Wraps an optional TaskFollowersModel under the JSON key "getTaskFollowers" and parcels it.
 * writeToParcel writes 1 followed by the model's own bytes, or only 0 when the model is absent.
 * The creator reads that int to decide whether to rebuild the model through its CREATOR, so both
 * sides must keep this order.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GetTaskFollowersParser(
        @SerializedName("getTaskFollowers")
        @Expose
        var getTaskFollowers: TaskFollowersModel?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // A presence flag precedes the optional model.
    override fun writeToParcel(out: Parcel, flags: Int) {
        val getTaskFollowers = this.getTaskFollowers
        if (getTaskFollowers == null) {
            // A null model leaves the parcel holding just this one int.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            getTaskFollowers.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetTaskFollowersParser> =
                GetTaskFollowersParserParcelCreator()
    }

    class GetTaskFollowersParserParcelCreator : Parcelable.Creator<GetTaskFollowersParser> {

        override fun createFromParcel(source: Parcel): GetTaskFollowersParser {
            val getTaskFollowersForm =
                    source.readInt()
            var getTaskFollowers: TaskFollowersModel? = null
            // Any non-zero value means the model follows; with 0 the field stays null and nothing
            // more is read.
            if (getTaskFollowersForm != 0) {
                getTaskFollowers = TaskFollowersModel.CREATOR.createFromParcel(source)
            }
            return GetTaskFollowersParser(
                    getTaskFollowers
            )
        }

        /**
         * Gives the platform a sized array of nulls to fill.
         */
        override fun newArray(size: Int): Array<GetTaskFollowersParser?> {
            return arrayOfNulls(size)
        }
    }
}
