package app.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.config.PortalUrls
import app.util.ExceptionLogger

/**
 * Keeps the base URL used to open Creator apps and dashboards in step with PortalUrls (refresh is
 * called whenever the portal URLs are rebuilt, and at process start), and opens those apps.
 */
object ConfigRefresher {

    private var creatorBaseUrl: String = ""

    fun refresh() {
        creatorBaseUrl = PortalUrls.creatorUrl ?: ""
    }

    /**
     * Opens the Creator app [appId] of the owner/link [creatorLinkUrl]. [inApp] and [extras] are
     * kept for the callers' signature; the app page is handed to the system viewer.
     */
    fun launchCustomApp(activity: Activity, creatorLinkUrl: String?, appName: String?, appId: String?, inApp: Boolean, extras: Intent?) {
        open(activity, buildUrl(creatorLinkUrl, appId), extras)
    }

    /** Opens a Creator dashboard or page of the given type; [simpleUrlType] names the page. */
    @JvmStatic
    fun openDashboard(activity: Activity, dashboardType: String?, name: String?, simpleUrlType: String?, inApp: Boolean, extras: Intent?) {
        open(activity, buildUrl(dashboardType, simpleUrlType), extras)
    }

    private fun buildUrl(first: String?, second: String?): String {
        if (creatorBaseUrl.isEmpty()) refresh()
        val base = if (creatorBaseUrl.endsWith("/")) creatorBaseUrl else "$creatorBaseUrl/"
        val path = listOfNotNull(first?.trim('/')?.takeIf { it.isNotEmpty() }, second?.trim('/')?.takeIf { it.isNotEmpty() })
        return base + path.joinToString("/")
    }

    private fun open(activity: Activity, url: String, extras: Intent?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (extras != null) intent.putExtras(extras)
            activity.startActivity(intent)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }
}
