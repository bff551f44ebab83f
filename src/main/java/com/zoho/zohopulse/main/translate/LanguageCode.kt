/*
 * Carries one language-detection outcome that Gson fills from JSON, with each property bound to
 * its serialized key name.
 */
package com.zoho.zohopulse.main.translate

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class LanguageCode(
    @Expose
    @SerializedName("languageCode")
    var languageCode: String,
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

)
