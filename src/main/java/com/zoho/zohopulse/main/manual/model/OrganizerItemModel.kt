/*
 * Organizer entry holding name, apiName, appType and a count defaulting to 0.
 */
package com.zoho.zohopulse.main.manual.model

import androidx.annotation.Keep

@Keep
data class OrganizerItemModel(var name:String,var apiName:String,var appType:String, var count: Int? = 0)
