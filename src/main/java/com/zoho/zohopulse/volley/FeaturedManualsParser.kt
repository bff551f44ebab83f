/*
 * Wraps a single FollowingManualsModel found under the key featuredManuals, and parcels it as a
 * presence int followed, when present, by the model's own fields.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FeaturedManualsParser(

        @Expose
        @SerializedName("featuredManuals")
        var featuredManuals: FollowingManualsModel?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeaturedManualsParser> = FeaturedManualsParserCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        if (featuredManuals == null) {
            writeInt(0)
         }else {
            writeInt(1)
            // The nested model writes into the same parcel, so the reader must call
            // FollowingManualsModel.CREATOR right after reading the flag.
            featuredManuals!!.writeToParcel(this, flags)


        }
    }

    class FeaturedManualsParserCreator : Parcelable.Creator<FeaturedManualsParser> {
        override fun createFromParcel(source: Parcel): FeaturedManualsParser = FeaturedManualsParser(
                if (source.readInt() == 0) null else FollowingManualsModel.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<FeaturedManualsParser?> = arrayOfNulls(size)
    }
}
