package partition

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of updatePartitionType (ApiInterface): the partition whose type changed and its new
 * privacy flags, plus the common status fields.
 */
data class PartitionTypeResult(
    @SerializedName("result") @Expose val result: String? = null,
    @SerializedName("reason") @Expose val reason: String? = null,
    @SerializedName("partitionId") @Expose val partitionId: String? = null,
    @SerializedName("isClosed") @Expose val isClosed: Boolean? = null,
    @SerializedName("isPrivate") @Expose val isPrivate: Boolean? = null
)
