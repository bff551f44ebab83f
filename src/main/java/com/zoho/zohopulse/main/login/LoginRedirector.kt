/*
 * Decides where the app goes once a user is signed in and fetches the data that sign-in needs.
 * loadUserData checks the user's scopes, then hands off to loadUserMetaDetails, which reports to
 * the caller's StringCallback and starts scope sync and push registration in the background.
 * handleIntent reads the launching activity's intent and picks one route: back to the calling
 * activity, a deep link, shared content, or the saved landing page, which leads to the open*
 * methods. handleIntent stores that intent in activityIntent, so the share-content path works only
 * after it has run, and the navigation methods need the context to be an Activity.
 */
package com.zoho.zohopulse.main.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.boardlist.TaskBoardsFragment
import callback.StringCallback
import callbacks.ResponseCallback2
import com.zoho.zohopulse.ShareContentActivity
import com.zoho.zohopulse.main.BaseActivity
import com.zoho.zohopulse.main.EventsListFragment
import com.zoho.zohopulse.main.ForumListFragment
import com.zoho.zohopulse.main.MainFragment
import com.zoho.zohopulse.main.TownhallListFragment
import com.zoho.zohopulse.main.peoplelist.PeopleFragment
import com.zoho.zohopulse.volley.AppController
import app.config.PortalUrls
import app.customapp.CustomAppsFragment
import app.dashboard.DashboardFragment
import com.zoho.zohopulse.main.channels.ChannelsListFragment as ChannelsFragment
import app.dashboard2.DashboardFragment as DashboardFragment2
import app.dashboard2.GroupsListFragment
import app.dashboard2.NetworkInvitation
import app.files.GroupFilesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.manuals.ManualsFragment
import app.network3.ApiClient
import app.network3.ApiUrls
import app.network3.DownloadCallback
import app.network3.ResultStatus
import app.network3.ScopeRepository
import org.json.JSONException
import org.json.JSONObject
import app.res.AnimIds
import app.res.ResourceIds
import app.survey.ui.SurveyListFragment
import app.util.AppPrefsStore
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.NetworkUtils
import app.util.TextUtils2
import app.util.UiHelper
import app.util.isNotBlank
import java.util.Timer
import java.util.TimerTask

/**
 * The context is nullable, but the navigation methods cast it to Activity. openDashboardUrl and
 * openFeed change screens in place when it is already a BaseActivity and start a new BaseActivity
 * otherwise.
 */
class LoginRedirector(
    private val context: Context?
) {

    /**
     * Set by handleIntent from the launching activity and read by openShareContent and
     * applyShareContent, so it stays null until handleIntent has run.
     */
    private var activityIntent: Intent? = null


    fun getContext(): Context? {
        return context
    }

    /**
     * Copies the captured intent's action, data, type and extras onto the given intent and marks
     * it isFromShareContent. With nothing captured the intent comes back unchanged. If a step
     * throws, such as when the captured intent has no extras, the error is logged and the intent
     * is returned with only the steps done so far.
     */
    private fun applyShareContent(intent: Intent): Intent {
        try {
            val contentIntent = activityIntent ?: return intent
            // The action is copied only when it is non-null, so the target intent keeps its own
            // action otherwise.
            contentIntent.action?.let { intent.action = it }
            intent.putExtra("isFromShareContent", true)
            intent.setDataAndType(contentIntent.data, contentIntent.type)
            intent.putExtras(contentIntent.extras!!)
            return intent
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
            return intent
        }
    }

    /**
     * Forwards the shared content to ShareContentActivity, or shows a toast when no intent was
     * captured. It finishes the launching activity in both cases.
     */
    private fun openShareContent() {
        try {
            if (activityIntent != null) {
                context!!.startActivity(applyShareContent(Intent(context, ShareContentActivity::class.java)))
            } else {
                UiHelper.showShortToast(AppUtils().localizeModuleNames(context!!, ResourceIds.KEY_UI_details_unavailable_please_try_again_later))
            }
            (context as Activity).finish()
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Fetches every scope on a Dispatchers.IO coroutine, then goes on to loadUserMetaDetails,
     * which reports the final outcome. Failures from this stage reach callback.onError as a JSON
     * string with reason, errorCode and msg.
     */
    fun loadUserData(callback: StringCallback) {
        if (context != null) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                // A new scope is made on every call, and nothing here ties it to a lifecycle or
                // cancels it.
                val scope = CoroutineScope(Dispatchers.IO)
                scope.launch {
                    ScopeRepository(getContext()!!).fetchAllScopes { resultCode, error, result, description ->
                        if (resultCode == ResultStatus.SUCCESS) {
                            // A successful call whose result is "EMPTY" or "NO_NETWORKS_FOUND"
                            // still counts as a failure. For example, NO_NETWORKS_FOUND is sent as
                            // {"reason": error, "errorCode": "NO_NETWORKS_FOUND", "msg":
                            // description}.
                            if (result != "EMPTY" && result != "NO_NETWORKS_FOUND") {
                                loadUserMetaDetails(callback)
                            } else {
                                val errorjson = JSONObject()
                                errorjson.put("reason", error)
                                errorjson.put("errorCode", result)
                                errorjson.put("msg", description)
                                callback.onError(errorjson.toString())

                            }

                        } else {
                            val errorjson = JSONObject()
                            errorjson.put("reason", error)
                            errorjson.put("errorCode", result)
                            errorjson.put("msg", description)
                            callback.onError(errorjson.toString())
                        }
                    }
                }
            } else {
                // The offline error is a plain localized message, not JSON, so callers get both
                // shapes through onError.
                callback.onError(
                    AppUtils().localizeModuleNames(
                        context,
                        ResourceIds.KEY_UI_other_network_error_msg
                    )
                )
            }
        } else {
            callback.onError(
                AppUtils().localizeModuleNames(
                    context!!,
                    ResourceIds.KEY_UI_details_unavailable_please_try_again_later
                )
            )
        }
    }

    /**
     * Maps a landing-page type to the fragment class that BaseActivity should open. The match is
     * case-sensitive, and null or any unlisted name falls back to MainFragment. For example,
     * "TASKS" gives TaskBoardsFragment, while "tasks" gives MainFragment. handleIntent deals with
     * "DASHBOARD" itself, so that entry is reached only when openTabByType is called from
     * elsewhere.
     */
    fun getTargetActivityClass(name: String?): Class<*> {
        return when (name) {
            "FEEDS" -> MainFragment::class.java
            "PEOPLE" -> PeopleFragment::class.java
            "FILES" -> GroupFilesFragment::class.java
            "TASKS" -> TaskBoardsFragment::class.java
            "TOWNHALL" -> TownhallListFragment::class.java
            "EVENTS" -> EventsListFragment::class.java
            "CHANNELS" -> ChannelsFragment::class.java
            "MANUALS" -> ManualsFragment::class.java
            "COMPONENT_APP_GROUP" -> CustomAppsFragment::class.java
            "SURVEY" -> SurveyListFragment::class.java
            "GROUPS" -> GroupsListFragment::class.java
            "BLOGS" -> ForumListFragment::class.java
            "DASHBOARD" -> DashboardFragment2::class.java
            else -> MainFragment::class.java

        }
    }

    /**
     * Opens the screen the launch asked for (see handleIntent). hasUserMeta is passed on to it as
     * the "hasUserMeta" extra.
     */
    fun redirect(hasUserMeta: Boolean) {
        handleIntent(hasUserMeta)
    }

    /**
     * Checks the routes in a fixed order, and the first match wins: shouldCallIntentBack, then the
     * deep link, then isFromShareContent, then the saved landing page. Passing fromDeepLink = true
     * skips the deep-link route even when the intent carries that extra.
     */
    fun handleIntent(hasUserMeta: Boolean, fromDeepLink: Boolean = false) {
        try {
            activityIntent = (context as Activity).intent
            if (context != null && activityIntent != null) {
                // Written into the launching intent before any routing, so each BaseActivity
                // intent built by copying context.intent's extras carries it too.
                activityIntent!!.putExtra("hasUserMeta", hasUserMeta)
                if (activityIntent!!.hasExtra("addInfo") && activityIntent!!.getStringExtra("addInfo") != null) {
                    val addInfo = activityIntent!!.getStringExtra("addInfo")!!
                    if (JsonUtils.isJsonObject(addInfo)) {
                        val addInformation = JSONObject(activityIntent!!.getStringExtra("addInfo")!!)
                        // The mark-as-read request goes out only when nfId is non-blank. Routing
                        // below does not wait for its reply.
                        if (addInformation.optString("nfId", "").isNotBlank()) {
                            val bundle = Bundle()
                            bundle.putString("scopeID", AppController.getInstance().scopeId)
                            bundle.putString("notificationId", addInformation.optString("nfId", ""))
                            val url = ApiUrls.instance.namedApiUrl("markNotificationAsRead", bundle)
                            val apiClient = ApiClient()
                            // The result of marking the notification as read is not used
                            apiClient.sendRequest(context, "markNotificationAsRead", url, object : ResponseCallback2 {
                                override fun onSuccess(response: JSONObject) {
                                }


                                override fun onError(errorLog: String) {
                                }

                            })

                        }


                    }
                }
                // Restarts the activity that started this one for a result, passing on every
                // extra, and finishes at once. The class name comes from callingActivity.
                if (activityIntent!!.getBooleanExtra("shouldCallIntentBack", false)) {
                    val llCls: Class<*> = Class.forName(context.callingActivity!!.className)
                    val callIntent = Intent(context, llCls)
                    callIntent.putExtras(activityIntent!!)
                    if (context != null) {
                        context.startActivity(callIntent)
                    }
                    context.finish()
                } else if (activityIntent!!.hasExtra("fromDeepLink") && !fromDeepLink && !activityIntent!!.hasExtra("forCampfireRedirection")) {
                    if (AppUtils.isInvitationUrl(activityIntent!!.getStringExtra("url"))) {
                        if (context != null) NetworkInvitation().acceptInvitation(context, activityIntent!!.getStringExtra("url"))
                    } else {
                        UiHelper(context).openUrl(
                            activityIntent!!.getStringExtra("url"), context
                        )
                    }
                } else if (activityIntent!!.getBooleanExtra(
                        "isFromShareContent",
                        false
                    )
                ) {
                    openShareContent()
                } else {
                    // For a type of DASHBOARD, isHome true opens the dashboard URL and anything
                    // else opens the dashboard fragment. Any other non-empty type opens that tab,
                    // and an empty or missing type opens the feed. For example, {"type":"SURVEY"}
                    // opens SurveyListFragment.
                    val inputjson = AppPrefsStore.getLandingPage()
                    if (inputjson != null) {
                        if (inputjson.has("type") && inputjson.optString("type") == "DASHBOARD") {
                            if (inputjson.optBoolean("isHome", false)) {
                                // optString gives "" when url is missing, so the dashboard URL is
                                // then just the base URL.
                                openDashboardUrl(inputjson.optString("url"))
                            } else {
                                openDashboardFragment()
                            }
                        } else if (!TextUtils2.isEmpty(
                                inputjson.optString(
                                    "type",
                                    ""
                                )
                            )
                        ) {
                            openTabByType(inputjson.optString("type", ""))
                        } else {
                            openFeed()
                        }
                    } else {
                        // No saved start page: open the feed
                        openFeed()
                    }
                    // Only the landing-page route finishes the launcher after a delay, 1200 ms on
                    // a Timer thread. The call-back and share routes finish at once.
                    val pause: Long = 1200
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            (getContext() as Activity).finish()
                        }
                    }, pause)
                }
            } else if (context != null) {
                // Reached when the launching activity has no intent.
                UiHelper.showShortToast(AppUtils().localizeModuleNames(context, ResourceIds.KEY_UI_details_unavailable_please_try_again_later))
                context.finish()
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Fetches the user's scope meta details and reports to callback. In parallel, a separate IO
     * coroutine syncs scope details and sets up push registration. The callback's outcome does not
     * depend on that coroutine.
     */
    fun loadUserMetaDetails(callback: StringCallback) {
        try {
            val repository = ScopeRepository(context!!)
            repository.fetchScopeMetaDetails(context!!,
                object : app.network.ResponseCallback2 {
                    // An HTTP error reply reaches here with a null body (see ScopeMetaCallback).
                    override fun onSuccess(response: JSONObject?) {
                        // App-side handling of the meta success runs before the caller is told.
                        AppUtils().handleUserMetaSuccess(getContext())
                        callback.onSuccess(response.toString())
                    }

                    override fun onError(errorLog: String) {
                        try {
                            // JSON-shaped errors are read for "result", from inside
                            // "userScopeMetaDetails" when that key exists; one whose result is
                            // absent or not "failure" is still a failed fetch and reaches the
                            // callback the same way, so sign-in never waits on it. Plain-text
                            // errors are passed on unchanged.
                            if (errorLog.startsWith("{") && errorLog.endsWith("}")) {
                                var errorLogJson = JSONObject(errorLog)
                                if (errorLogJson.has("userScopeMetaDetails")) {
                                    errorLogJson = errorLogJson.getJSONObject("userScopeMetaDetails")
                                }
                                if (errorLogJson.has("result") && (errorLogJson.getString("result").equals("failure", ignoreCase = true))) {
                                    callback.onError(errorLog)
                                } else {
                                    callback.onError(errorLog)
                                }
                            } else {
                                callback.onError(errorLog)
                            }
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                        }

                    }

                })


            // Starts whatever the meta fetch returns, so push setup runs even when sign-in reports
            // an error.
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                ScopeRepository(getContext()!!).syncScopeDetails(getContext(), null)
                PushRegistrar().initialize(getContext())
                // When not yet registered and a download is enabled but not complete, registration
                // waits for the download and then runs whether it succeeded or failed. Otherwise
                // registration runs at once. Each callback checks isRegistered again before
                // registering.
                if (!PushRegistrar.isRegistered()) {
                    if (PushRegistrar.isDownloadEnabled() && !PushRegistrar.isDownloadComplete()) {
                        PushRegistrar.startDownload(getContext(), object : DownloadCallback {
                            override fun onSuccess() {
                                if (!PushRegistrar.isRegistered()) {
                                    PushRegistrar.register(getContext())
                                }
                            }

                            override fun onFailure() {
                                if (!PushRegistrar.isRegistered()) {
                                    PushRegistrar.register(getContext())
                                }
                            }
                        })
                    } else {
                        PushRegistrar.register(getContext())
                    }
                }

            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Puts fragmentToOpen into the launching intent itself, then copies all its extras into a new
     * BaseActivity intent. CLEAR_TASK with NEW_TASK starts that activity in a cleared task, so
     * nothing is left behind it.
     */
    fun openDashboardFragment() {
        (context as Activity).intent.putExtra(
            "fragmentToOpen",
            DashboardFragment::class.java.name
        )
        val intent = Intent(context, BaseActivity::class.java)
        intent.putExtras(context.intent)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        context.overridePendingTransition(
            AnimIds.slide_in_left,
            AnimIds.slide_out_right
        )

    }

    /**
     * Inside a BaseActivity it navigates in place, passing the launch extras plus dashboardUrl
     * built on PortalUrls.connectUrl. Otherwise it starts BaseActivity on DashboardFragment2,
     * using a base URL taken from the selected network.
     */
    fun openDashboardUrl(dashboardUrl: String) {
        if (context is BaseActivity) {
            val bundle = Bundle()
            bundle.putAll((context as Activity).intent.extras)
            bundle.putString("dashboardUrl", PortalUrls.connectUrl + dashboardUrl)
            context.navigateToMenuItem(
                AppController.NavigationPage.DASH_BOARD_HOME,
                bundle
            )
        } else {
            (context as Activity).intent.putExtra(
                "fragmentToOpen",
                DashboardFragment2::class.java.name
            )

            val intent = Intent(context, BaseActivity::class.java)
            intent.putExtras(context.intent)
            // Set when the selected network has its own domain URL
            var hasCustomDomainUrl = false
            // Finds the network whose id equals selectedNetworkId and stops at the first match. If
            // that network has a customDomain, its url (or connectUrl when url is missing) becomes
            // the base and currentDomainUrl. For example, with dashboardUrl "/d" and a network url
            // U, the extra is U + "/d"; without a custom domain it is connectUrl + "/d".
            if (AppController.networksList != null) {
                for (i in 0 until AppController.networksList.length()) {
                    try {
                        if (AppController.networksList.getJSONObject(i)
                                .optString("id", "") == AppController.getInstance().selectedNetworkId
                        ) {
                            if (!TextUtils2.isEmpty(
                                    AppController.networksList.getJSONObject(i)
                                        .optString("customDomain", "")
                                )
                            ) {
                                hasCustomDomainUrl = true
                                AppController.currentDomainUrl =
                                    AppController.networksList.getJSONObject(i).optString("url", PortalUrls.connectUrl)
                                intent.putExtra(
                                    "dashboardUrl",
                                    AppController.networksList.getJSONObject(i).optString(
                                        "url",
                                        PortalUrls.connectUrl
                                    ) + dashboardUrl
                                )
                            }
                            break
                        }
                    } catch (e: JSONException) {
                        ExceptionLogger.logThrowable(e)
                    }
                }
            }
            // Used when no network matched or the match had no customDomain.
            if (!hasCustomDomainUrl) {
                intent.putExtra("dashboardUrl", PortalUrls.connectUrl + dashboardUrl)
            }


            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            context.overridePendingTransition(
                AnimIds.slide_in_left,
                AnimIds.slide_out_right
            )
        }

    }

    /**
     * Opens BaseActivity on the fragment that getTargetActivityClass chooses, carrying the launch
     * extras, in a cleared task.
     */
    fun openTabByType(type: String?) {
        val intent = Intent(context, BaseActivity::class.java)
        intent.putExtras((context as Activity).intent)
        intent.putExtra("fragmentToOpen", getTargetActivityClass(type).name)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        context.overridePendingTransition(
            AnimIds.slide_in_left,
            AnimIds.slide_out_right
        )
    }

    /**
     * Inside a BaseActivity this switches to the feed with an empty bundle, so the launch extras
     * are not passed on. Otherwise it starts BaseActivity with the launch extras and no
     * fragmentToOpen set here.
     */
    fun openFeed() {
        if (context is BaseActivity) {
            context.navigateToMenuItem(AppController.NavigationPage.FEED, Bundle())
        } else {
            val intent = Intent(context, BaseActivity::class.java)
            intent.putExtras((context as Activity).intent)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            context.overridePendingTransition(
                AnimIds.slide_in_left,
                AnimIds.slide_out_right
            )
        }

    }
}
