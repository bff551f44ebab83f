/*
 * Wraps the optional groupManuals JSON object in a Parcelable. writeToParcel writes a 0/1 presence
 * flag before passing the parcel to GroupManualsModel. The Parcel constructor reads that flag to
 * decide whether to call GroupManualsModel.createFromParcel at all.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GroupManualsParser(
    @Expose
    @SerializedName("groupManuals")
    var groupManuals: GroupManualsModel?
): Parcelable{
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else GroupManualsModel.createFromParcel(
            parcel
        )
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null model writes only 0, so the reader stops after the flag and leaves groupManuals
        // null.
        if (groupManuals == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            groupManuals?.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupManualsParser> {
        override fun createFromParcel(parcel: Parcel): GroupManualsParser {
            return GroupManualsParser(parcel)
        }

        override fun newArray(size: Int): Array<GroupManualsParser?> {
            return arrayOfNulls(size)
        }
    }
}
