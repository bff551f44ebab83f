/*
 * Wraps the JSON object whose detectContentLanguage key Gson maps into a LanguageCode, exposed
 * here as language.
 */
package com.zoho.zohopulse.main.translate

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class TranslateModel(
    @Expose
    @SerializedName("detectContentLanguage")
    var language: LanguageCode,
)
