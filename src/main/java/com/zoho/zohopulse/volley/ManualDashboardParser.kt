/*
 * Wraps the dashboard model under the getManualDashboard JSON key and parcels it. A presence flag
 * is written first, then the nested model's own layout follows.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ManualDashboardParser(
        @SerializedName("getManualDashboard")
        @Expose
        var getManualDashboard: ManualDashboardModel?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A present model writes 1 followed by its full field sequence, and null writes just 0.
        getManualDashboard?.let { out.writeInt(1); it.writeToParcel(out, flags) } ?: run { out.writeInt(0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManualDashboardParser> = ManualDashboardParserCreator()
    }

    class ManualDashboardParserCreator : Parcelable.Creator<ManualDashboardParser> {
        /**
         * The flag is read first, and only a non-zero flag lets ManualDashboardModel's creator
         * consume the remaining data.
         */
        override fun createFromParcel(parcel: Parcel): ManualDashboardParser {
            return ManualDashboardParser(
                    if (parcel.readInt() == 0) null else ManualDashboardModel.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ManualDashboardParser?> {
            return arrayOfNulls(size)
        }
    }

}
