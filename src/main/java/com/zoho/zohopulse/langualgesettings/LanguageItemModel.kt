/*
 * One selectable language entry for Gson: a key, a value, and an isChecked flag marking selection.
 */
package com.zoho.zohopulse.langualgesettings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class LanguageItemModel(
    @SerializedName("key")
    @Expose
    var key: String,

    @SerializedName("value")
    @Expose
    var value: String,

    @SerializedName("isChecked")
    @Expose
    var isChecked: Boolean
)
