/*
 * Wraps an optional FavoriteManualsModel under the favoriteManuals JSON key and makes it
 * Parcelable. It writes a presence flag, then nests the inner model's own parcel record. Reading
 * it back hands the rest of the parcel to FavoriteManualsModel.CREATOR.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FavoriteManualsParser(@Expose @SerializedName("favoriteManuals") var favoriteManuals : FavoriteManualsModel?):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 flag stands for a null model and nothing further is written for it.
        if (favoriteManuals == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The inner model writes its fields inline after the flag, so its layout becomes part
            // of this one.
            favoriteManuals!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class FavoriteManualsParserCreator : Parcelable.Creator<FavoriteManualsParser>{
        override fun createFromParcel(parcel: Parcel): FavoriteManualsParser {
            return FavoriteManualsParser(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // This consumes exactly the fields that FavoriteManualsModel.writeToParcel
                    // produced, in its own order.
                    FavoriteManualsModel.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<FavoriteManualsParser?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteManualsParser> = FavoriteManualsParserCreator()
    }


}
