package com.zoho.zohopulse.langualgesettings

import F6.a_2
import F6.c_2
import androidx.annotation.Keep

/**
 * Only language is non-null; the four status fields may be null.
 */
@Keep
data class GetAccountPrefModel(
    @c_2("language")
    @a_2
    var language: Language,
    @c_2("result")
    @a_2
    var result: String?,

    @c_2("reason")
    @a_2
    var reason: String?,

    @c_2("errorCode")
    @a_2
    var errorCode: String?,

    @c_2("devReason")
    @a_2
    var devReason: String?
)
