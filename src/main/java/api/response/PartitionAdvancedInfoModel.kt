package api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of partitionAdvancedInfo (ApiInterface): the lock, archive and disable state of a group,
 * channel, manual or board and which of those controls the user may use, as the module settings screen shows it; changePartitionStatus sends
 * the same three flags (islock, isarchive, isdisable).
 */
data class PartitionAdvancedInfoModel(
    @SerializedName("result") @Expose val result: String? = null,
    @SerializedName("reason") @Expose val reason: String? = null,
    @SerializedName("errorCode") @Expose val errorCode: String? = null,
    @SerializedName("devReason") @Expose val devReason: String? = null,
    @SerializedName("isLocked") @Expose val isLocked: Boolean? = null,
    @SerializedName("isArchived") @Expose val isArchived: Boolean? = null,
    @SerializedName("isDisabled") @Expose val isDisabled: Boolean? = null,
    @SerializedName("canShowLock") @Expose val canShowLock: Boolean? = null,
    @SerializedName("canShowArchive") @Expose val canShowArchive: Boolean? = null,
    @SerializedName("canShowDelete") @Expose val canShowDelete: Boolean? = null
)
