package app.partition2

import com.google.gson.annotations.SerializedName
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

/**
 * General information of a group or channel as partitionGeneralInfo returns it (the partition and
 * its privacy flags), held by the settings screen. The view model edits copies of it.
 */
data class PartitionHolder(
    @SerializedName("partition")
    val partitionMainModel: PartitionMainModel? = null,
    val partitionId: String? = null,
    val isClosed: Boolean? = null,
    val isPrivate: Boolean? = null,
    val isRequestPublic: Boolean? = null,
    val result: String? = null,
    val reason: String? = null
) {
    /** The partition shown by the settings form. */
    val model: PartitionMainModel?
        get() = partitionMainModel
}
