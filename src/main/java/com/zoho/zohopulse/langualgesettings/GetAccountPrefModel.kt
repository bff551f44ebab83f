/*
 * Gson model for the account preferences payload: the language block plus nullable result, reason,
 * errorCode and devReason strings describing the call's outcome.
 */
package com.zoho.zohopulse.langualgesettings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class GetAccountPrefModel(
    @SerializedName("language")
    @Expose
    var language: Language,
    @SerializedName("result")
    @Expose
    var result: String?,

    @SerializedName("reason")
    @Expose
    var reason: String?,

    @SerializedName("errorCode")
    @Expose
    var errorCode: String?,

    @SerializedName("devReason")
    @Expose
    var devReason: String?
)
