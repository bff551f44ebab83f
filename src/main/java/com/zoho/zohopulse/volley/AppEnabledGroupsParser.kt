/*
 * Carries a nullable groups model that Gson fills from the JSON key appEnabledGroups, and lets it
 * move through Android parcels. writeToParcel writes a presence int, 0 for null or 1 followed by
 * the nested model's own fields, and createFromParcel reads that int first, so writer and reader
 * must keep this flag-then-body order.
 */
package com.zoho.zohopulse.volley

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class AppEnabledGroupsParser(
    @Expose
    @SerializedName("appEnabledGroups") var appEnabledGroups: GroupsInnerModel?): Parcelable {
    companion object {
        @JvmField @Keep
        val CREATOR: Parcelable.Creator<AppEnabledGroupsParser> = object : Parcelable.Creator<AppEnabledGroupsParser> {
            override fun createFromParcel(parcel: Parcel): AppEnabledGroupsParser {
                // The nested GroupsInnerModel creator consumes exactly the bytes its own
                // writeToParcel produced, leaving the parcel positioned after this object.
                return AppEnabledGroupsParser(
                    appEnabledGroups = if (parcel.readInt() == 0) null else 
                            GroupsInnerModel.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<AppEnabledGroupsParser?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (this?.appEnabledGroups == null) {
            out?.writeInt(0)
        } else {
            out?.writeInt(1)
            this?.appEnabledGroups!!.writeToParcel(out, flags)
        }
    }

}
