/*
 * Gson model for the inner export reply, mapping the JSON "result" string; @Keep prevents
 * shrinking from renaming it.
 */
package com.zoho.zohopulse.main.exportaspdf

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ExportArticleAsPDFModel(

    @Expose
    @SerializedName("result")
    var result: String,

)
