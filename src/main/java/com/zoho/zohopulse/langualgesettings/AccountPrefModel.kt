/*
 * Gson wrapper mapping the top-level getAccountPreferences object onto GetAccountPrefModel.
 */
package com.zoho.zohopulse.langualgesettings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class AccountPrefModel(
    @SerializedName("getAccountPreferences")
    @Expose
    var getAccountPreferences: GetAccountPrefModel
)
