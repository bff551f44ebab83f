/*
 * Wraps an optional MyTasksCountModel under the "myTasksCount" JSON key and parcels it as a 0/1
 * presence flag followed by the model's own fields. createFromParcel reads the flag and, only when
 * it is nonzero, passes the same parcel on to MyTasksCountModel.createFromParcel.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MyTasksCountParser(
    @Expose @SerializedName(value = "myTasksCount") var myTasksCount: MyTasksCountModel?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (myTasksCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The model is written inline, with no class name, so the reader must call the model's
            // creator directly at this position.
            myTasksCount!!.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyTasksCountParser> {
        override fun createFromParcel(parcel: Parcel): MyTasksCountParser {
            return MyTasksCountParser(
                if (parcel.readInt() != 0) MyTasksCountModel.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<MyTasksCountParser?> {
            return arrayOfNulls(size)
        }
    }
}
