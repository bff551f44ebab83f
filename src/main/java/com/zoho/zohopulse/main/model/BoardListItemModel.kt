/*
 * Holds one board entry that Gson reads from JSON and that the Parcelize plugin makes parcelable,
 * generating the write and create code from the primary constructor's properties. Entries nest
 * into a tree: subPartition holds child entries of this same type, and isCollapsed and isLastItem
 * travel with each node.
 */
package com.zoho.zohopulse.main.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BoardListItemModel(
    @Expose @SerializedName("responseData")
    var responseData: BoardModel? = null,
    @Expose @SerializedName("result")
    var result: String? = "",
    @Expose @SerializedName("reason")
    var reason: String? = "",
    @Expose @SerializedName("id")
    var id: String? = null,
    @Expose @SerializedName("name")
    var name: String? = "",
    @Expose @SerializedName("url")
    var url: String? = "",
    @Expose @SerializedName("count")
    var count: Int? = 0,
    @Expose @SerializedName("type")
    var type: String? = "",
    @Expose @SerializedName("partitionCategoryType")
    var partitionCategoryType: Int?,
    @Expose @SerializedName("partitionCategoryAccessType")
    var partitionCategoryAccessType: Int?,
    @Expose @SerializedName("subPartition")
    var subPartition: ArrayList<BoardListItemModel>?,
    @Expose @SerializedName("isCollapsed")
    var isCollapsed: Boolean? = true,
    @Expose @SerializedName("isLastItem")
    var isLastItem: Boolean? = false
) : Parcelable {
    // Unlike the parameter defaults, name and url start out as null here
    constructor() : this(null, "", "", null, null, null, 0, "", null, null, null, true, false)
}
