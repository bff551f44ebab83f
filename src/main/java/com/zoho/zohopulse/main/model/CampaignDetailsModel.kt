/*
 * Holds a campaign URL and three nullable flags for Facebook, Twitter and LinkedIn; with no
 * defaults, any key absent from the JSON stays null.
 */
package com.zoho.zohopulse.main.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class CampaignDetailsModel(
    @Expose @SerializedName("campaignUrl")
    var campaignUrl: String?,
    @Expose @SerializedName("isFacebookEnabled")
    var isFacebookEnabled : Boolean?,
    @Expose @SerializedName("isTwitterEnabled")
    var isTwitterEnabled : Boolean?,
    @Expose @SerializedName("isLinkedInEnabled")
    var isLinkedInEnabled : Boolean?

)
