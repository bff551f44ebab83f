/*
 * Wraps an optional FavouritesModel under the myFavourites key and carries it through a Parcel
 * behind a leading presence flag.
 */
package com.zoho.zohopulse.volley

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class MyFavouritesParser (
    @Expose
    @SerializedName("myFavourites") var myFavourites : FavouritesModel?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyFavouritesParser> = object : Parcelable.Creator<MyFavouritesParser> {
            override fun createFromParcel(parcel: Parcel): MyFavouritesParser {
                return MyFavouritesParser(
                    if (parcel.readInt() == 0) null else FavouritesModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<MyFavouritesParser?> = arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
        // The local copy lets the var smart-cast to non-null inside the else branch.
        val myFavourites = myFavourites
        if (myFavourites == null) {
            writeInt(0)
        } else {
            writeInt(1) // not null
            myFavourites.writeToParcel(this, flags)
        }
    }
}
