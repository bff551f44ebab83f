package com.zoho.zohopulse.langualgesettings

import F6.a_2
import F6.c_2
import androidx.annotation.Keep

/**
 * Each option pairs a key with its display value and a checked flag.
 */
@Keep
data class LanguageItemModel(
    @c_2("key")
    @a_2
    var key: String,

    @c_2("value")
    @a_2
    var value: String,

    @c_2("isChecked")
    @a_2
    var isChecked: Boolean
)
