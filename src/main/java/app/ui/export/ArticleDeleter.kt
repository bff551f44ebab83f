package app.ui.export

import android.content.Context
import android.net.Uri
import app.callbacks.ResponseListener
import app.config.PortalUrls
import app.network3.PulseApi
import com.zoho.zohopulse.volley.AppController
import org.json.JSONObject

/**
 * Deletes a manual article (the options dialog of the article screen): POST
 * deleteArticle?scopeID=&articleId=[&manualId=]. A reply with result "success" counts as deleted;
 * anything else (failure reply, error text, network error) is reported as failed.
 */
class ArticleDeleter {
    fun deleteArticle(context: Context, articleId: String, manualId: String?, listener: DeleteListener) {
        val builder = Uri.parse(PortalUrls.nativeApiUrl + "deleteArticle").buildUpon()
            .appendQueryParameter("scopeID", AppController.getInstance().currentScopeId)
            .appendQueryParameter("articleId", articleId)
        if (!manualId.isNullOrBlank()) builder.appendQueryParameter("manualId", manualId)
        PulseApi.postWithCallback(context, "deleteArticle", builder.build().toString(), object : ResponseListener {
            override fun onResponse(response: JSONObject) {
                val result = response.optJSONObject("deleteArticle")?.optString("result") ?: response.optString("result")
                if (result.equals("success", ignoreCase = true)) listener.onDeleteSuccess() else listener.onDeleteFailed()
            }
        })
    }
}
