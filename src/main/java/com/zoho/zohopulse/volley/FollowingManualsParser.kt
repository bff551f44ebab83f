/*
 * Wraps one FollowingManualsModel found under the key getFollowingManuals, and parcels it as a
 * presence int followed, if present, by the model's own fields. The read side mirrors this order.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FollowingManualsParser(

        @Expose
        @SerializedName("getFollowingManuals")
        var getFollowingManuals: FollowingManualsModel?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowingManualsParser> = FollowingManualsParserCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        // A null model writes only 0, and the reader then returns a wrapper holding null.
        if (getFollowingManuals == null) {
            writeInt(0)
         }else {
            writeInt(1)
            getFollowingManuals!!.writeToParcel(this, flags)


        }
    }

    class FollowingManualsParserCreator : Parcelable.Creator<FollowingManualsParser> {
        override fun createFromParcel(source: Parcel): FollowingManualsParser = FollowingManualsParser(
                if (source.readInt() == 0) null else FollowingManualsModel.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<FollowingManualsParser?> = arrayOfNulls(size)
    }
}
