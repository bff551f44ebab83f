/*
 * Wraps the optional GeneralApiResponseParser found under the addTaskFollowers key and carries it
 * through a Parcel behind a presence flag.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import api.response.GeneralApiResponseParser

@Keep
data class AddTaskFollowersParser (

    @Expose 
    @SerializedName("addTaskFollowers") 
	var addTaskFollowers: GeneralApiResponseParser?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
                // A leading flag marks whether a value follows
                if (addTaskFollowers == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                // The nested object writes its fields straight into this parcel after the flag, so
                // reading relies on GeneralApiResponseParser.CREATOR consuming exactly what its
                // writeToParcel wrote.
                addTaskFollowers!!.writeToParcel(out, flags)
                }
        Unit
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<AddTaskFollowersParser> {
        override fun createFromParcel(parcel: Parcel) = AddTaskFollowersParser(
                if (parcel.readInt() == 0) {null} else {GeneralApiResponseParser.CREATOR.createFromParcel(parcel)}
        )
        override fun newArray(size: Int) = arrayOfNulls<AddTaskFollowersParser>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AddTaskFollowersParser> = Creator()
    }

}
