/*
 * Holds the otherManuals value that Gson fills from the JSON key of that name, and moves it
 * through Android Parcels by writing a presence flag before the nested FollowingManualsModel.
 * CREATOR reads that flag to decide whether to hand the rest of the parcel to
 * FollowingManualsModel.CREATOR.
 */
package com.zoho.zohopulse.volley

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class OtherManualsParser(
    @Expose
    @SerializedName("otherManuals")
     var otherManuals: FollowingManualsModel?

): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a missing value, 1 a value that follows
        val manuals = otherManuals
        if (manuals == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            manuals.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtherManualsParser> {
        override fun createFromParcel(parcel: Parcel): OtherManualsParser {
            // A 0 flag returns null without reading any further, which matches the single int that
            // writeToParcel leaves for a missing value.
            return OtherManualsParser(
                if (parcel.readInt() == 0) null else FollowingManualsModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OtherManualsParser?> {
            return arrayOfNulls(size)
        }
    }
}
