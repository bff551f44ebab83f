/*
 * Holds four nullable flags that Gson fills from the named JSON keys and that travel between
 * components as a Parcelable. Each flag is written as a presence int followed, when present, by
 * its value, so null stays distinct from false after the round trip.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The "policies" object of a network's preferences (userScopeMetaDetails -> networkPreferences):
 * the portal-wide switches read by UserScopeManager, AppController and ReportModerationActivity.
 */
@Keep
data class PoliciesModel(
    @SerializedName("canShowReactions") @Expose var canShowReactions: Boolean?,
    @SerializedName("canShowAnonymous") @Expose var canShowAnonymous: Boolean?,
    @SerializedName("canReportSpam") @Expose var canReportSpam: Boolean?,
    @SerializedName("canShowReportUserTab") @Expose var canShowReportUserTab: Boolean?
) : Parcelable {

    /**
     * Must read the four flags in the same order writeToParcel writes them, or the values shift
     * into the wrong fields.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readBooleanCompat(),
        parcel.readBooleanCompat(),
        parcel.readBooleanCompat(),
        parcel.readBooleanCompat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeBooleanCompat(canShowReactions)
        parcel.writeBooleanCompat(canShowAnonymous)
        parcel.writeBooleanCompat(canReportSpam)
        parcel.writeBooleanCompat(canShowReportUserTab)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * null writes one int (0); true writes 1 then 1; false writes 1 then 0.
     */
    private fun Parcel.writeBooleanCompat(value: Boolean?) {
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (value) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<PoliciesModel> {
        private fun Parcel.readBooleanCompat(): Boolean? {
            // A first int of 0 means null and reads nothing more; otherwise a nonzero second int
            // means true.
            return if (readInt() == 0) null else readInt() != 0
        }

        override fun createFromParcel(parcel: Parcel): PoliciesModel {
            return PoliciesModel(parcel)
        }

        override fun newArray(size: Int): Array<PoliciesModel?> {
            return arrayOfNulls(size)
        }
    }
}
