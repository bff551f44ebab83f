/*
 * A Gson-mapped response with two optional lists of PartitionMainModel items ("articlesList" and
 * "manuals"), a page index, and result or error strings. It is Parcelable. writeToParcel and the
 * Parcel constructor must agree on the same sequence: articles, page index, manuals, then four
 * strings.
 */
package com.zoho.zohopulse.volley

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

@Keep
data class SharedArticlesModel(
        @Expose
        @SerializedName("articlesList")
        var articlesList: ArrayList<PartitionMainModel>?,
        @Expose
        @SerializedName("pageIndex")
        var pageIndex: Int?,
        @Expose
        @SerializedName("manuals")
        var manuals: ArrayList<PartitionMainModel>?,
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
            parcel.readInt().let { if (it != 0) parcel.readInt().let { size -> ArrayList<PartitionMainModel>(size).apply { repeat(size) { add(PartitionMainModel.CREATOR.createFromParcel(parcel)) } } } else null },
            parcel.readInt().let { if (it != 0) parcel.readInt() else null },
            parcel.readInt().let { if (it != 0) parcel.readInt().let { size -> ArrayList<PartitionMainModel>(size).apply { repeat(size) { add(PartitionMainModel.CREATOR.createFromParcel(parcel)) } } } else null },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Each list is written as a flag, a count, and then each item's own parcel form. A null list
     * writes 0; an empty list writes 1 then 0 and reads back as empty, which keeps it distinct
     * from null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (articlesList == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes before the items so the reader knows how many PartitionMainModel
            // entries to read; two articles write 1, 2, then both items.
            parcel.writeInt(articlesList!!.size)
            articlesList!!.forEach { it.writeToParcel(parcel, flags) }
        }
        if (pageIndex == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // pageIndex = 5 writes 1 then 5; the elvis fallback is never reached after the null
            // check.
            parcel.writeInt(pageIndex ?: 0)
        }
        if (manuals == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The manuals list follows the same flag, count and items layout as articlesList.
            parcel.writeInt(manuals!!.size)
            manuals!!.forEach { it.writeToParcel(parcel, flags) }
        }
        // The strings rely on writeString carrying null itself, so they are written without flags.
        parcel.writeString(result)
        parcel.writeString(reason)
        parcel.writeString(errorCode)
        parcel.writeString(devReason)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * CREATOR must be a static field named exactly this for the framework to find it when
         * rebuilding instances.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SharedArticlesModel> {
            override fun createFromParcel(source: Parcel): SharedArticlesModel = SharedArticlesModel(source)

            override fun newArray(size: Int): Array<SharedArticlesModel?> = arrayOfNulls(size)
        }
    }
}
