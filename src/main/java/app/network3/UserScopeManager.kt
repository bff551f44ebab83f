/*
 * Turns server responses about the user's scopes (portals) into stored preferences,
 * current-account fields, counters on AppController and the side-menu layout, then prompts the
 * current screen to redraw. Each public method takes one response or model: loadAllScopes stores
 * the scope list, updateBadgeCounts sums per-scope notification counts into the launcher badge,
 * saveUserProfile and saveScheduledEntitiesCount persist profile and count data, and
 * applyUserScopeMeta runs the private apply helpers in a fixed order. View work is posted to the
 * UI thread, and the posted method looks up the current activity only when it runs. Most failures
 * are logged through ExceptionLogger and swallowed, so callers get no exception.
 */
package app.network3

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.callback.ResponseCallback2
import app.config.FeatureFlags
import app.config.PortalUrls
import app.config.PrefKeys
import app.portal.UserAccount as AccountsModel
import app.portal.PortalScopeStore
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.AppPrefsStore
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.PreferenceManager
import app.util.isNotBlank
import com.google.gson.Gson
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.BaseActivity
import com.zoho.zohopulse.main.MainFragment
import com.zoho.zohopulse.main.login.AccountStore
import com.zoho.zohopulse.main.login.PortalModel
import com.zoho.zohopulse.volley.AppController
import com.zoho.zohopulse.volley.AppsModel
import com.zoho.zohopulse.volley.ModuleNamesModel
import com.zoho.zohopulse.volley.UserScopeMetaDetailsModel
import com.google.gson.reflect.TypeToken
import me.leolin.shortcutbadger.ShortcutBadger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * The context given here is held in a field. buildAppMenu replaces a null one with the application
 * instance, and resetToolbarFromContext casts it to BaseActivity.
 */
class UserScopeManager(context: Context?) {
    private var context: Context? = null
    /**
     * Collects the side-menu entries that buildAppMenu builds, which it then saves as the
     * more-menu list. These are the app items past the first three, followed by the fixed settings
     * entries. Nothing shown clears it.
     */
    private val menuItems: ArrayList<AppsModel> = ArrayList<AppsModel>()
    /**
     * Whitelist of app types that buildAppMenu keeps. An app whose type is not listed is skipped
     * and goes neither to the bottom bar nor to the menu. The list holds 15 types. FEEDS, PEOPLE
     * and WEBTAB have no ModuleType entry, and ModuleType's IDEAS is missing here, so IDEAS apps
     * are dropped.
     */
    private val allowedModules: List<String> = listOf(
        "FEEDS",
        "TASKS",
        "GROUPS",
        "TOWNHALL",
        "PEOPLE",
        "BLOGS",
        "MANUALS",
        "FILES",
        "EVENTS",
        "COMPONENT_APP_GROUP",
        "CHANNELS",
        "DASHBOARD",
        "WEBTAB",
        "SURVEY",
        "GAMIFICATION"
    )

    init {
        this.context = context
    }

    /**
     * Pairs each module key with the server's type label. applyModuleNames looks up each entry by
     * its lowercased name, for example Customapp as "customapp", and tags it with the label
     * COMPONENT_APP_GROUP. buildAppMenu compares item types against the Events, Task, Blog and
     * Dashboard labels.
     */
    enum class ModuleType(val label: String) {
        Townhall("TOWNHALL"),
        Groups("GROUPS"),
        Ideas("IDEAS"),
        Blog("BLOGS"),
        Gamification("GAMIFICATION"),
        Task("TASKS"),
        Channels("CHANNELS"),
        Files("FILES"),
        Survey("SURVEY"),
        Events("EVENTS"),
        Customapp("COMPONENT_APP_GROUP"),
        Dashboard("DASHBOARD"),
        Manuals("MANUALS")
    }

    /**
     * A concrete subclass lets Gson read the full generic type ArrayList<PortalModel> at runtime
     * in storeScopes; a plain generic type would lose its element type to erasure.
     */
    private class PortalListTypeToken : TypeToken<ArrayList<PortalModel>>()

    /**
     * Handles one scope entry of a badge response. It adds the entry's count to the global pending
     * total, writes the count onto the matching stored portal, may set the notification-dot
     * preference and updates the launcher badge with the running total. updateBadgeCounts zeroes
     * the total before calling this once per scope, so the badge ends at the sum. For example,
     * counts of 2 and 3 give 2 after the first call and 5 after the second.
     */
    private fun applyNotificationCount(jsonObject: JSONObject, text: String?) {
        try {
            // A missing notificationCount counts as 0. It then adds nothing to the total but still
            // overwrites the matching portal's count with 0.
            val notificationCount = if (jsonObject.has("notificationCount")) jsonObject.getInt("notificationCount") else 0
            AppController.pendingCount += notificationCount
            // The stored portals are read and written back under the store's lock, so a scope list
            // saved meanwhile (the all-scopes refresh runs on another worker) is not overwritten.
            val updated: ArrayList<PortalModel?> = synchronized(PortalScopeStore) {
                val portals = PortalScopeStore.portals
                val counted: ArrayList<PortalModel?> = ArrayList<PortalModel?>(portals.size)
                for (model in portals) {
                    // Every portal is copied into the new list, and only the one whose id equals
                    // scopeId gets the new count.
                    if (model.id == jsonObject.optString("scopeId", "")) model.notificationCount = notificationCount
                    counted.add(model)
                }
                // Null entries are dropped from what is saved, but the returned list keeps them,
                // and that list becomes AppController.portalList below.
                PortalScopeStore.saveUserScopes(ArrayList(counted.filterNotNull()))
                counted
            }
            val current: AccountsModel? = AccountStore.getCurrentAccount()
            // The dot preference is set only when the scope is the cached user's own. When text is
            // given, it must also name the current account, ignoring case. A null or empty text
            // skips the account check.
            if ((text.isNullOrEmpty() || text.equals(current?.accountId, ignoreCase = true))
                && jsonObject.optString("scopeId", "") == AppController.getInstance()!!.cachedUserId
            ) PreferenceManager.putApp(PrefKeys.SHARED_PREFS_SHOW_NOTIFICATION_DOT, notificationCount > 0)
            val portalArray = JsonUtils.toJsonArray(updated)
            AppController.portalList = portalArray

            // The badge is cleared when the running total is 0 and set to the total otherwise.
            // Because pendingCount grows with each call, the badge shown partway through the loop
            // covers only the scopes seen so far.
            if (portalArray != null) {
                if (AppController.pendingCount == 0) ShortcutBadger.removeCount(AppController.getInstance())
                else ShortcutBadger.applyCount(AppController.getInstance(), AppController.pendingCount)
            }
        } catch (e: Exception) {
            // A failure here is logged, and the loop in updateBadgeCounts goes on with the next
            // scope.
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Returns the stored scopes as JSON, or null when reading them throws. loadAllScopes uses this
     * as its fallback when the response has no usable scope list.
     */
    private fun getCachedScopes(): JSONArray? {
        try {
            return PortalScopeStore.getPortalJsonForScope()
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
        return null
    }

    /**
     * Stores a non-empty scope array as the global portal list and as parsed PortalModel objects,
     * picks the default portal, then reports success. A null or empty array reports failure
     * instead, with the failure JSON passed as a string. A Gson parse error is logged, null is
     * handed to saveUserScopes, and success is still reported.
     */
    private fun storeScopes(scopes: JSONArray?, responseCallback: ResponseCallback2?) {
        try {
            if (scopes != null && scopes.length() > 0) {
                AppController.portalList = scopes
                val model = try {
                    val list = Gson().fromJson<ArrayList<PortalModel>?>(
                        scopes.toString(),
                        PortalListTypeToken().type
                    )
                    list
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                    null
                }
                PortalScopeStore.saveUserScopes(model)
                // Runs after the save, so the default is chosen from the list just stored.
                PortalScopeStore.selectDefaultPortal()
                responseCallback?.onSuccess(JSONObject("{\"result\":\"success\"}"))
            } else {
                responseCallback?.onFailure(JSONObject("{\"result\":\"failure\"}").toString())
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Copies the user details onto the current account inside updateCurrentAccount; the lambda
     * edits the account and returns it. Language falls back to "en", and the user id falls back to
     * zuid. It then stores the first app flagged isLanding, or null when none is. Finally it sets
     * the reaction-policy flag, unreadCount from reportUsersCount and pageSize from
     * reportPostsCount, each defaulting to false or 0. applyUserScopeMeta later writes the same
     * two counts again.
     */
    private fun applyMetaDetails(model: UserScopeMetaDetailsModel) {
        AccountStore.updateCurrentAccount { val current = this
            try {
                val details = model.userDetails
                current.language = if (details?.language != null ) details.language else "en"
                current.userId = if (details?.id != null ) details.id else details?.zuid
                current.displayName = details?.name
                current.hasCustomImg = details?.hasCustomImg
                current.email = details?.emailId
            } catch (ex: Exception) {
                ExceptionLogger.logThrowable(ex)
            }
            current
        }
        val landingApp = model.apps?.firstOrNull { it.isLanding == true }
        AppPrefsStore.saveLandingScreen(landingApp)

        val networkPolicies = model.networkPreferences?.policies
        AppController.dataPolicyAccepted = if (networkPolicies?.canShowReactions != null) networkPolicies.canShowReactions!! else false
        AppController.unreadCount = if (model.reportUsersCount != null) model.reportUsersCount!! else 0
        AppController.pageSize = if (model.reportPostsCount != null) model.reportPostsCount!! else 0
    }


    private fun buildAppMenu(apps: ArrayList<AppsModel>?) {
        try {
            // A null context is replaced by the application instance so that the localized labels
            // below can be built with context!!.
            if (context == null) context = AppController.getInstance()

            // Read before saveBottomNavApps below overwrites the stored list.
            val savedBottom = AppPrefsStore.getBottomNavApps()
            val bottomNav = ArrayList<AppsModel>()
            if (apps != null && !apps.isEmpty()) {
                for (item in apps) {
                    if (allowedModules.contains(item.type)) {

                        // Each landing item overwrites the landing-screen preference, so when
                        // several are flagged the last one in list order wins. applyMetaDetails,
                        // by contrast, passes the first landing app to
                        // AppPrefsStore.saveLandingScreen.
                        if (item.isLanding == true) {
                            if (item.type == ModuleType.Dashboard.label) {
                                item.isHome = true
                            }
                            PreferenceManager.putApp(PrefKeys.SHARED_PREFS_LANDING_SCREEN, JsonUtils.toJsonObjectOrNull(item).toString())
                        }

                        if (!item.type.isNotBlank() || !allowedModules.contains(item.type)) {
                            item.menuType = "apps"
                            item.itemType = "apps"
                            menuItems.add(item)
                            continue
                        }

                        when (item.type) {
                            // These flags are only ever set to true here, so a true value from an
                            // earlier call stays even if the new app list lacks that app.
                            ModuleType.Events.label -> AppController.hasEventsApp = true
                            ModuleType.Task.label -> AppController.hasTasksApp = true
                            ModuleType.Blog.label -> AppController.hasBlogsApp = true
                        }

                        item.menuType = "apps"
                        item.itemType = "apps"
                        // List order decides placement: the first three allowed apps fill the
                        // bottom bar, and later ones join the menu. For FEEDS, TASKS, GROUPS,
                        // FILES, only FILES goes to menuItems.
                        if (bottomNav.size < 3) bottomNav.add(item)
                        else menuItems.add(item)
                    }
                }

                // This save runs only when apps is non-empty. With no apps the stored bottom bar
                // is left as it was, although savedBottom was still read and is compared below.
                AppPrefsStore.saveBottomNavApps(bottomNav)

                PreferenceManager.putApp(PrefKeys.SHARED_PREFS_SHOWEVENT, AppController.hasEventsApp)
                PreferenceManager.putApp(PrefKeys.SHARED_PREFS_SHOWTASK, AppController.hasTasksApp)
            }

            // The fixed entries follow the app items in this order: download, dark mode, feedback
            // for the listed editions, push notifications, language, app version, privacy policy
            // unless isB2Edition, and sign out. Download is typed as an "apps" item, while the
            // rest are "appSettings".
            run {
                val download = AppsModel()
                download.name = AppUtils().localizeModuleNames(context!!, ResourceIds.downloadLabel)
                download.type = "download"
                download.itemType = "apps"
                menuItems.add(download)
            }
            run {
                val darkMode = AppsModel()
                darkMode.name = AppUtils().localizeModuleNames(context!!, ResourceIds.darkModeLabel)
                darkMode.type = "darkModeSetting"
                darkMode.itemType = "appSettings"
                menuItems.add(darkMode)
            }


            if (FeatureFlags.isCloudEdition() || FeatureFlags.isMmOrNmEdition() || FeatureFlags.isImEdition()) {
                val feedback = AppsModel()
                feedback.name = AppUtils().localizeModuleNames(context!!, ResourceIds.feedbackLabel)
                feedback.type = "FEEDBACK"
                feedback.itemType = "appSettings"
                menuItems.add(feedback)
            }

            run {
                val push = AppsModel()
                push.name = AppUtils().localizeModuleNames(context!!, ResourceIds.pushNotificationLabel)
                push.type = "PUSH_NOTIFICATION"
                push.itemType = "appSettings"
                menuItems.add(push)


                val language = AppsModel()
                language.name = AppUtils().localizeModuleNames(context!!, ResourceIds.languageLabel)
                language.type = "LANGUAGE_SETTINGS"
                language.itemType = "appSettings"
                menuItems.add(language)


                val version = AppsModel()
                version.name = AppUtils().localizeModuleNames(context!!, ResourceIds.appVersionLabel)
                version.type = "APP_VERSION"
                version.itemType = "appSettings"
                menuItems.add(version)

                if (!FeatureFlags.isB2Edition()) {
                    val privacy = AppsModel()
                    privacy.name = AppUtils().localizeModuleNames(context!!, ResourceIds.privacyPolicyLabel)
                    privacy.type = "PRIVACY_POLICY"
                    privacy.itemType = "appSettings"
                    menuItems.add(privacy)
                }

                val signOut = AppsModel()
                signOut.name = AppUtils().localizeModuleNames(context!!, ResourceIds.signOutLabel)
                signOut.type = "SIGN_OUT"
                signOut.itemType = "appSettings"
                menuItems.add(signOut)
            }

            val prefs = AppPrefsStore
            val existingMore = prefs.getMoreMenuApps()
            // The menu counts as new when nothing was stored before, or when the stored list lacks
            // any current item as judged by AppsModel equality. Only then is refreshMenu posted
            // below.
            val isNewApp = existingMore == null || !existingMore.containsAll(menuItems)

            if (!menuItems.isEmpty()) prefs.saveMoreMenuApps(menuItems)

            val activity = AppController.getInstance()!!.getCurrentActivity()

            if (activity != null && activity is BaseActivity && isNewApp) {
                activity.runOnUiThread(Runnable { this.refreshMenu() })
            }


            // The menu counts as unchanged only when every saved bottom item matches the new one
            var isSameMenu = false
            // The comparison runs position by position over the saved list only, so extra new
            // items are not a change. Saved FEEDS, TASKS against new FEEDS, TASKS, GROUPS stays
            // the same, while saved FEEDS, GROUPS against new FEEDS, TASKS differs at index 1. A
            // WEBTAB position must also keep its configurationId. A null or empty saved list
            // leaves isSameMenu false.
            if (savedBottom != null && savedBottom.size > 0) {
                isSameMenu = true
                for (i in savedBottom.indices) {
                    if (i >= bottomNav.size || bottomNav[i].type != savedBottom[i]!!.type) {
                        isSameMenu = false
                        break
                    } else {
                        if (bottomNav[i].type.equals("WEBTAB", true)) {
                            if (!savedBottom[i]!!.configurationId.equals(bottomNav[i].configurationId)) {
                                isSameMenu = false
                                break
                            }
                        }
                    }
                }
            }

            val currentActivity = AppController.getInstance()!!.getCurrentActivity()

            if (currentActivity != null && currentActivity is BaseActivity) {
                // populateMenu runs when the bottom bar changed, or when the activity reports no
                // compact menu even if the bar is unchanged.
                if (!isSameMenu || !currentActivity.hasCompactMenu()) {
                    currentActivity.runOnUiThread(Runnable { this.notifyMenuChanged() })
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Runs on the UI thread and looks up the current activity when it executes, not when it was
     * posted. It then casts that activity to BaseActivity and refreshes the town hall fragment.
     */
    private fun refreshMenu() {
        val baseActivity = AppController.getInstance()!!.getCurrentActivity() as BaseActivity?
        baseActivity!!.refreshTownhallFragment()
    }

    /**
     * Uses the same lookup as refreshMenu, then calls populateMenu to redraw the side menu.
     */
    private fun notifyMenuChanged() {
        val baseActivity = AppController.getInstance()!!.getCurrentActivity() as BaseActivity?
        baseActivity!!.populateMenu()
    }

    /**
     * Posts refreshActiveScope only when isMmOrNmEdition holds and a MainFragment sits in the
     * fragment container. It then builds the menu when the model has apps. Only JSONException is
     * caught here, so other exceptions reach the catch in applyUserScopeMeta and skip the steps
     * that follow applyApps there.
     */
    private fun applyApps(model: UserScopeMetaDetailsModel) {
        try {
            if (FeatureFlags.isMmOrNmEdition() && AppController.getInstance()!!.getCurrentActivity() is BaseActivity) {
                val activity = AppController.getInstance()!!.getCurrentActivity() as BaseActivity?
                val fm = activity!!.getSupportFragmentManager()
                val currentFragment = fm.findFragmentById(ResourceIds2.fragmentContainer)

                if (currentFragment != null && currentFragment is MainFragment) {
                    AppController.getInstance()!!.getCurrentActivity()!!.runOnUiThread(Runnable { this.refreshActiveScope() })
                }
            }

            if (model.apps != null && !model.apps!!.isEmpty()) buildAppMenu(model.apps)
        } catch (e: JSONException) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Shows or hides the header according to AppController.showNotifications.
     */
    private fun refreshActiveScope() {
        val activity = AppController.getInstance()!!.getCurrentActivity() as BaseActivity?
        activity!!.setHeaderVisible(AppController.showNotifications)
    }

    /**
     * Tags each module-name entry that has a ModuleType with that type's label, then saves the
     * map. Keys are the lowercased enum names: "task" gets appGroupType TASKS and "blog" gets
     * BLOGS, while keys with no enum match are saved unchanged. The map is edited in place, so the
     * caller's model.moduleNames holds the tagged copies too. A null map returns before anything
     * is saved.
     */
    private fun applyModuleNames(moduleNames: HashMap<String, ModuleNamesModel>?) {
        if (moduleNames == null) return

        try {
            for (type in ModuleType.entries) {
                if (moduleNames[type.name.lowercase(Locale.ROOT)] != null) {
                    moduleNames[type.name.lowercase(Locale.ROOT)] =
                        moduleNames[type.name.lowercase(Locale.ROOT)]!!.copy(appGroupType = type.label)
                }
            }
            AppPrefsStore.saveModuleNames(moduleNames)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Records the default language under IS_LANG_CHANGED before recreating the activity.
     * applyUserScopeMeta skips the recreate when that stored value equals the default language, so
     * a later call with the same default language does not recreate again.
     */
    private fun recreateOnLanguageChange() {
        val activity = AppController.getInstance()!!.getCurrentActivity()

        if (activity is BaseActivity) {
            PreferenceManager.putSingleAccount(PrefKeys.IS_LANG_CHANGED, AppUtils.getDefaultLanguage())
            activity.recreate()
        }
    }

    /**
     * Uses the constructor's context, for the branch of applyUserScopeMeta where that context is a
     * BaseActivity.
     */
    private fun resetToolbarFromContext() {
        val activity = context as BaseActivity?
        activity!!.refreshSideNavigation()
    }

    /**
     * Fallback for when the constructor's context is not a BaseActivity: it refreshes side
     * navigation on the current activity instead.
     */
    private fun resetToolbar() {
        val activity = AppController.getInstance()!!.getCurrentActivity() as BaseActivity?
        activity!!.refreshSideNavigation()
    }


    /**
     * Takes the scope array from allScopes.scopes. It falls back to the cached scopes when either
     * key is missing or reading them throws, for example when allScopes is not an object. A found
     * but empty array still goes to storeScopes, which reports failure without trying the cache.
     * When both the response and the cache give null, the callback is never called.
     */
    fun loadAllScopes(response: JSONObject, responseCallback: ResponseCallback2?) {
        try {
            val scopesArray: JSONArray? = if (response.has("allScopes")) {
                val allScopes = response.getJSONObject("allScopes")

                if (allScopes.has("scopes")) allScopes.getJSONArray("scopes")
                else getCachedScopes()
            } else getCachedScopes()


            if (scopesArray != null) storeScopes(scopesArray, responseCallback)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)

            val scopesArray = getCachedScopes()

            if (scopesArray != null) storeScopes(scopesArray, responseCallback)
        }
    }

    /**
     * Needs a userProfile object. With an emailId, it stores the email as
     * AppController.userDisplayName and in prefs, then asks one activity to follow up: the
     * constructor's context if it is a BaseActivity, else the current BaseActivity, for an update
     * check, else a BaseActivity2, for notification permission. Without an emailId, only a
     * BaseActivity2 is asked for permission, and the profile is bound to the account when the
     * context is an Activity. So name and image flag are bound only in that branch. A
     * JSONException still leads to the permission request.
     */
    fun saveUserProfile(response: JSONObject?) {
        try {
            if (response != null && response.has("userProfile")) {
                if (response.getJSONObject("userProfile").has("emailId")) {
                    AppController.userDisplayName = response.getJSONObject("userProfile").getString("emailId")
                    PreferenceManager.putApp(PrefKeys.SHARED_PREFS_USEREMAILID, AppController.userDisplayName)

                    if (context is BaseActivity) {
                        (context as BaseActivity?)?.scheduleUpdateCheck()
                    } else if (AppController.getInstance()!!.getCurrentActivity() is BaseActivity) {
                        val activity = AppController.getInstance()!!.getCurrentActivity() as BaseActivity?
                        activity?.scheduleUpdateCheck()
                    } else if (context is BaseActivity2) {
                        (context as BaseActivity2?)?.requestNotificationPermission(null)
                    } else if (AppController.getInstance()!!.getCurrentActivity() is BaseActivity2) {
                        val activity = AppController.getInstance()!!.getCurrentActivity() as BaseActivity2?
                        activity?.requestNotificationPermission(null)
                    }
                } else {
                    if (context is BaseActivity2) {
                        (context as BaseActivity2?)?.requestNotificationPermission(null)
                    } else if (AppController.getInstance()!!.getCurrentActivity() is BaseActivity2) {
                        val activity = AppController.getInstance()!!.getCurrentActivity() as BaseActivity2?
                        activity!!.requestNotificationPermission(null)
                    }

                    if (context is Activity) {
                        bindUserProfile(response.getJSONObject("userProfile"))
                    }
                }
            }
        } catch (e: JSONException) {
            ExceptionLogger.logThrowable(e)
            if (context is BaseActivity2) {
                (context as BaseActivity2?)?.requestNotificationPermission(null)
            } else if (AppController.getInstance()!!.getCurrentActivity() is BaseActivity2) {
                val activity = AppController.getInstance()!!.getCurrentActivity() as BaseActivity2?
                activity!!.requestNotificationPermission(null)
            }
        }
    }

    /**
     * Profile binder: copies the profile fields the object holds (name, emailId, hasCustomImg) onto
     * the current account; fields it lacks are left as they are.
     */
    private fun bindUserProfile(profile: JSONObject) {
        AccountStore.updateCurrentAccount { val current = this
            if (profile.has("name")) current.displayName = profile.optString("name")
            if (profile.has("emailId")) current.email = profile.optString("emailId")
            // optBoolean gives false for a value that is neither a boolean nor the string "true"
            // or "false".
            if (profile.has("hasCustomImg")) current.hasCustomImg = profile.optBoolean("hasCustomImg")
            current
        }
    }

    /**
     * Recomputes the launcher badge from a userScopesBadgeCount object. pendingCount is zeroed,
     * then each entry of scopes goes to applyNotificationCount with text as the account filter. An
     * object without scopes is treated as profile data and bound to the current account, but only
     * when the context is an Activity.
     */
    fun updateBadgeCounts(response: JSONObject?, text: String?) {
        try {
            if (response != null && response.has("userScopesBadgeCount")) {
                val json = response.getJSONObject("userScopesBadgeCount")

                if (json.has("scopes")) {
                    val scopes = if (json.has("scopes"))  json.getJSONArray("scopes")
                    else JSONArray()

                    AppController.pendingCount = 0

                    var i = 0
                    val len = scopes.length()

                    while (i < len) {
                        applyNotificationCount(scopes.getJSONObject(i), text)
                        i++
                    }
                } else if (context is Activity) {
                    bindUserProfile(response.getJSONObject("userScopesBadgeCount"))
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Stores scheduledEntitiesCount as a JSON string and passes the whole response, not just that
     * object, to onSuccess. A null response or a missing key calls neither callback method.
     */
    fun saveScheduledEntitiesCount(response: JSONObject?, responseCallback: ResponseCallback2?) {
        try {
            if (response != null && response.has("scheduledEntitiesCount")) {
                PreferenceManager.putApp(
                    PrefKeys.SHARED_PREFS_SCHEDULED_ENTITIES_COUNT_OBJECT,
                    response.getJSONObject("scheduledEntitiesCount").toString()
                )
                responseCallback?.onSuccess(response)
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Applies a full scope-meta model in order: it persists the model, updates the account, tags
     * module names and builds the menu. It then sets the moderation flag, report counts,
     * attachment limits and server URLs, and finally may recreate the activity for a language
     * change and refresh side navigation. Because applyApps lets non-JSON exceptions through, such
     * a failure skips everything after it, and the single catch logs it.
     */
    fun applyUserScopeMeta(model: UserScopeMetaDetailsModel) {
        try {
            val metaJson = JsonUtils.toJsonObject(model)
            // The model is saved only when it converts to a JSON object; the converted value is
            // used for nothing else.
            if (metaJson != null) {
                AppPrefsStore.saveUserScopeMetaDetails(model)
            }
            applyMetaDetails(model)
            applyModuleNames(model.moduleNames)
            applyApps(model)
            // A null canShowModerationTab counts as false.
            AppController.canShowModerationTab = if (model.canShowModerationTab != null && model.canShowModerationTab!!)  true else false
            AppController.pageSize = if (model.reportPostsCount != null) model.reportPostsCount!! else 0
            AppController.unreadCount = if (model.reportUsersCount != null) model.reportUsersCount!! else 0
            AppController.maxImageSize = model.plan?.planLimit?.postAttachment ?: 0
            // The Long limit is converted to Int and then integer-divided by 1024. A missing limit
            // gives 0, and 5000, for example, gives 4.
            AppController.maxUploadSize = (model.plan?.planLimit?.allowedFileAttachmentSize ?: 0L).toInt() / 1024
            PortalUrls.supportUrl =  model.uploadServerUrl
            PortalUrls.extraUrl =  model.downloadServerUrl


            if (AppController.getInstance()!!.getCurrentActivity() is BaseActivity) {
                val userLocale = AppUtils.getUserLocale()
                val prefs = PreferenceManager.getSingleAccountPreferences()
                // There are three cases: an absent key gives an empty string, a key holding a
                // non-String gives null, and otherwise the stored string is used. Both empty and
                // null pass the first test below.
                val isLanguageChanged = if (prefs.contains(PrefKeys.IS_LANG_CHANGED)) {
                    if (prefs.all[PrefKeys.IS_LANG_CHANGED] is String) prefs.getString(PrefKeys.IS_LANG_CHANGED, "") else null
                } else ""
                // A recreate is posted when the flag is unset or differs from the default
                // language, and the default locale tag also differs from the user's. For example,
                // a device on en-US against a user on fr-FR with no flag set triggers it. Posting
                // to the main looper runs it after the current work instead of inline.
                if ((isLanguageChanged.isNullOrEmpty() || !isLanguageChanged.equals(
                            AppUtils.getDefaultLanguage(), ignoreCase = true)) && Locale.getDefault().toLanguageTag()
                    != userLocale.toLanguageTag() && AppController.getInstance()!!
                        .getCurrentActivity() != null
                ) Handler(Looper.getMainLooper()).post(Runnable { this.recreateOnLanguageChange() })

                // Prefers the constructor's context when it is a BaseActivity, and otherwise uses
                // the current activity.
                if (context != null && context is BaseActivity) {
                    (context as BaseActivity).runOnUiThread(Runnable { this.resetToolbarFromContext() })
                } else if (AppController.getInstance()!!
                        .getCurrentActivity() != null && AppController.getInstance()!!
                        .getCurrentActivity() is BaseActivity) {
                    AppController.getInstance()!!.getCurrentActivity()!!
                        .runOnUiThread(Runnable { this.resetToolbar() })
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }
}
