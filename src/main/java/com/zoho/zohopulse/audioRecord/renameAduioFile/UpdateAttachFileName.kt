/*
 * Holds the fileName and result fields that Gson reads from the nested rename object.
 */
package com.zoho.zohopulse.audioRecord.renameAduioFile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateAttachFileName(@SerializedName("fileName") var fileName: String?, @SerializedName("result") var result: String?)
