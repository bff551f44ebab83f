package com.zoho.zohopulse.langualgesettings

import F6.a_2
import F6.c_2
import androidx.annotation.Keep

/**
 * Keep stops shrinking from stripping or renaming this class and its fields.
 */
@Keep
data class AccountPrefModel(
    @c_2("getAccountPreferences")
    @a_2
    var getAccountPreferences: GetAccountPrefModel
)
