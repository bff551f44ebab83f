package app.util

import android.app.Activity
import android.content.Context
import app.config.PortalUrls
import app.config.PrefKeys
import app.portal.PortalScopeStore
import com.zoho.zohopulse.main.login.LoginRedirector
import com.zoho.zohopulse.main.login.PortalModel
import com.zoho.zohopulse.volley.AppController

/**
 * The app helpers of [AppUtils] under the name the sign-in screens use, with the few they add:
 * opening home, choosing the sign-in server, the push token and the current portal.
 */
open class CommonUtils : AppUtils() {

    /** Localises module names inside an already resolved text. */
    fun localize(context: Context, text: String): String = localizeString(context, text)

    /** Opens the home screen (the feed) for the signed-in account. */
    fun openHome(activity: Activity) {
        LoginRedirector(activity).openFeed()
    }

    /**
     * Chooses the sign-in server set for the next sign-in (0 default, 1 pre-release, 2 development,
     * 3 corporate; the value AppController.initApiEndpoints reads as the setup type), then runs
     * [onPicked].
     */
    fun showServerPicker(isAddAccount: Boolean, serverType: Int, activity: Activity, onPicked: () -> Unit) {
        try {
            PreferenceManager.putStatic(PrefKeys.setupTypeKey, serverType)
            AppController.isRefreshing = serverType == 1
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
        onPicked()
    }

    companion object {
        @JvmStatic
        fun getHost(url: String?): String? = if (url == null) null else AppUtils.getUrlHost(url)

        /** The device push token saved by PushRegistrar ("property_id"), or "". */
        @JvmStatic
        fun getPushToken(): String = PreferenceManager.getStaticPreferences().getString("property_id", "") ?: ""

        /** A link the app can open: its host is one of the portal hosts the app allows. */
        @JvmStatic
        fun isSupportedUrl(url: String?): Boolean {
            val host = getHost(url) ?: return false
            return PortalUrls.matchesHost(host, PortalUrls.getAllowedHosts(false))
        }

        /** A scope (network) id the signed-in user belongs to. */
        @JvmStatic
        fun isValidScopeId(scopeId: String?): Boolean =
            !scopeId.isNullOrBlank() && PortalScopeStore.portals.any { it.id.equals(scopeId, ignoreCase = true) }

        /** Text that holds something: not null and not empty. */
        @JvmStatic
        fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

        /** Height of the system navigation bar in pixels, 0 when the platform defines none. */
        @JvmStatic
        fun getNavigationBarHeight(context: Context): Int {
            val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }

        /** The locale of the signed-in user (AppUtils.getUserLocale). */
        fun getUserLocale(): java.util.Locale = AppUtils.getUserLocale()

        /** A confirm dialog: positive is the action button, negative the dismiss one (AppUtils.showAlertDialog). */
        fun showConfirmDialog(context: Context, title: String?, message: String?, positive: String?, negative: String?,
                              cancelable: Boolean, callback: Any?): android.app.AlertDialog? =
            AppUtils.showAlertDialog(context, title, message, positive, negative, cancelable, callback)

        /** Makes the portal the one the app works in. */
        @JvmStatic
        fun updateScope(portal: PortalModel?) {
            if (portal == null) return
            val app = AppController.getInstance()
            app.currentScopeId = portal.id
            app.scopeId = portal.id
            app.scopeName = portal.name
            app.portalName = portal.name
        }
    }
}
