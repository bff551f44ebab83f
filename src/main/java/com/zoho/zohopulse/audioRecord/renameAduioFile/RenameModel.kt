/*
 * Wraps the JSON object under key "updateAttachFileName" so Gson can map a rename response.
 */
package com.zoho.zohopulse.audioRecord.renameAduioFile

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class RenameModel(@SerializedName("updateAttachFileName") @Expose var updateAttachFileName: UpdateAttachFileName?)
