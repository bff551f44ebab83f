/*
 * Wraps one optional SharedArticlesModel so it can be filled from JSON by Gson and passed through
 * an Android Parcel. writeToParcel writes an int marker, 0 for null and 1 when present, followed
 * by the nested model's own data. CREATOR reads that marker first and calls
 * SharedArticlesModel.CREATOR only when it is nonzero, so both sides must keep this order.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SharedArticlesParser(
    @SerializedName("sharedArticles")
    @Expose
    var sharedArticles: SharedArticlesModel?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val sharedArticles = this.sharedArticles
        if (sharedArticles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sharedArticles.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SharedArticlesParser> {
            override fun createFromParcel(parcel: Parcel): SharedArticlesParser {
                return SharedArticlesParser(
                    if (parcel.readInt() == 0) null else SharedArticlesModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<SharedArticlesParser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
