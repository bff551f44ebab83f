package com.zoho.zohopulse.langualgesettings

import F6.a_2
import F6.c_2
import androidx.annotation.Keep
import java.util.ArrayList

/**
 * The options list is a java.util.ArrayList, not a read-only Kotlin list.
 */
@Keep
data class Language(


    @c_2("options")
    @a_2
    var options: ArrayList<LanguageItemModel>,
    @c_2("languageValue")
    @a_2
    var languageValue: String,
    @c_2("languageId")
    @a_2
    var languageId: String
)
