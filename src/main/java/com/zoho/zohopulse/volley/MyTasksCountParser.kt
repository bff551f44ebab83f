package com.zoho.zohopulse.volley

import F6.a_2
import F6.c_2
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MyTasksCountParser(
    @a_2 @c_2(value = "myTasksCount") var myTasksCount: MyTasksCountModel?
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (myTasksCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The nested model is written inline with no class name, so the reader must call
            // MyTasksCountModel.createFromParcel directly after reading a flag of 1.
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
