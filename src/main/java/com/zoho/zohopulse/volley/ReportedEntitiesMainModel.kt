/*
 * Gson maps the "reportedEntities" JSON key to an optional ReportedEntitiesListModel in this
 * wrapper. When parcelled, it writes a presence flag and then the nested model's own fields.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ReportedEntitiesMainModel(
    @Expose
    @SerializedName("reportedEntities")
    var reportedEntities: ReportedEntitiesListModel?

) : Parcelable {
    /**
     * A nonzero flag hands the same parcel to ReportedEntitiesListModel.CREATOR, which reads the
     * nested fields from the current position.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it != 0) ReportedEntitiesListModel.CREATOR.createFromParcel(parcel) else null }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (reportedEntities == null){
            parcel.writeInt(0)
        } else {
            // The flag must come before the nested fields, or the constructor would read the wrong
            // values.
            parcel.writeInt(1)
            reportedEntities?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportedEntitiesMainModel> {
            override fun createFromParcel(source: Parcel): ReportedEntitiesMainModel = ReportedEntitiesMainModel(source)

            override fun newArray(size: Int): Array<ReportedEntitiesMainModel?> = arrayOfNulls(size)
        }
    }
}
