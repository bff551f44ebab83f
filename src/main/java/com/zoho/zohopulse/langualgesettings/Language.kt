/*
 * Gson model for language settings: the selectable options list with the current languageValue and
 * languageId; @Keep preserves field names for reflective parsing.
 */
package com.zoho.zohopulse.langualgesettings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class Language(


    @SerializedName("options")
    @Expose
    var options: ArrayList<LanguageItemModel>,
    @SerializedName("languageValue")
    @Expose
    var languageValue: String,
    @SerializedName("languageId")
    @Expose
    var languageId: String
)
