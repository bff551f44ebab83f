/*
 * Wraps the AddGroupModel found under the addGroup key and passes it through a Parcel by
 * delegating to that model's own writer and Creator.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AddGroupParser (

    @Expose 
    @SerializedName("addGroup") 
	var addGroup: AddGroupModel
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            // No presence flag is written because addGroup is non-null, so the nested fields sit
            // directly in this parcel and AddGroupModel.CREATOR reads them from the same position.
            addGroup.writeToParcel(out, flags)
        Unit
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<AddGroupParser> {
        override fun createFromParcel(parcel: Parcel) = AddGroupParser(
                AddGroupModel.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int) = arrayOfNulls<AddGroupParser>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AddGroupParser> = Creator()
    }

}
