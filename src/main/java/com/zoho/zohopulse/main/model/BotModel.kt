package com.zoho.zohopulse.main.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelling writes each items value generically, so every value must be a type a Parcel can hold.
 */
@Keep
@Parcelize
data class BotModel(
    @Expose @SerializedName("items") var items: Map<String, Any>?,
    @Expose @SerializedName("img") var img: String?,
    @Expose @SerializedName("msg") var msg: String?,
) : Parcelable
