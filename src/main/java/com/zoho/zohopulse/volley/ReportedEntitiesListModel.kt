/*
 * A response object that Gson fills from JSON: a list of report entities plus paging fields and
 * result or error strings. It is also Parcelable, so an instance can be passed between Android
 * components. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads
 * them back in that same order, so the two must always be changed together. Each list element is
 * written and read by ReportEntityModel itself.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import report.ReportEntityModel

/**
 * Keep stops shrinking tools from removing or renaming this class, which Gson fills by reflection.
 */
@Keep
data class ReportedEntitiesListModel (
    @Expose
    @SerializedName("reportEntities")
    var reportEntities: ArrayList<ReportEntityModel>,
    @Expose
    @SerializedName("fetchMore")
    var fetchMore: Boolean?,
    @Expose
    @SerializedName("pageIndex")
    var pageIndex: Int?,
    @Expose
    @SerializedName("result")
    var result: String?,
    @Expose
    @SerializedName("reason")
    var reason: String?,
    @Expose
    @SerializedName("errorCode")
    var errorCode: String?,
    @Expose
    @SerializedName("devReason")
    var devReason: String?
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { size -> ArrayList<ReportEntityModel>(size).apply { repeat(size) { add(ReportEntityModel.CREATOR.createFromParcel(parcel)) } } },
            parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many elements follow; an empty list writes
        // only 0 and reads back as an empty list.
        parcel.writeInt(reportEntities.size)
        reportEntities.forEach { it.writeToParcel(parcel, flags) }
        if (fetchMore == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, so fetchMore = false writes 1 then 0, while null
            // writes a single 0.
            parcel.writeInt(if (fetchMore == true) 1 else 0)
        }
        if (pageIndex == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The elvis fallback is never taken here because null was handled above; pageIndex = 3
            // writes 1 then 3.
            parcel.writeInt(pageIndex ?: 0)
        }
        // writeString accepts null and readString returns it, so the strings need no presence
        // flag.
        parcel.writeString(result)
        parcel.writeString(reason)
        parcel.writeString(errorCode)
        parcel.writeString(devReason)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable framework needs to
         * rebuild instances.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReportedEntitiesListModel> {
            override fun createFromParcel(source: Parcel): ReportedEntitiesListModel = ReportedEntitiesListModel(source)

            override fun newArray(size: Int): Array<ReportedEntitiesListModel?> = arrayOfNulls(size)
        }
    }
}
