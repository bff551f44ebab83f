/*
 * Gson model for the export reply, taking the inner result object from the "exportArticleAsPDF"
 * key.
 */
package com.zoho.zohopulse.main.exportaspdf

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ExportModel(

    @Expose
    @SerializedName("exportArticleAsPDF")
    var exportArticleAsPDFModel: ExportArticleAsPDFModel,

)
