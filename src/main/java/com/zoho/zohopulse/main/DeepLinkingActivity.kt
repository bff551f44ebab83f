/*
 * Receives link intents, decides whether the signed-in user must pass a lock screen first, and
 * then sends the link to a module screen, the login screen, the splash screen or a URL opener.
 * onCreate and onNewIntent both call handleIntent, which passes non-empty links to
 * dispatchDeepLink. dispatchDeepLink checks the network and sign-in state, then either opens a
 * lock screen or calls resolveDeepLink at once. Lock results return through onActivityResult with
 * request code 114, or through the registered launcher, and both paths end in resolveDeepLink.
 * resolveDeepLink handles links that start with the localized deep link prefix and passes every
 * other link to routeDeepLink.
 */
package com.zoho.zohopulse.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import applock.AppLockPrefs
import auth.AuthManager
import app.config.EditionChecks
import app.config.PortalUrls
import app.config.PrefKeys
import app.dashboard2.AnalyticsTracker
import app.dashboard2.DarkModeOption
import app.dashboard2.NetworkInvitation
import app.portal.AccountScope
import app.res.ResIdsMain
import app.res.ResourceIds
import app.restrictions.AppRestrictions
import app.util.AppUtils
import app.util.DeviceSecurityCheck
import app.util.ExceptionLogger
import app.util.NetworkUtils
import app.util.UiHelper
import com.zoho.zohopulse.applock.ConnectAppLockActivity
import com.zoho.zohopulse.applock.UserAppLockActivity
import com.zoho.zohopulse.main.login.AccountManager2
import com.zoho.zohopulse.main.login.AccountStore
import com.zoho.zohopulse.main.login.LoginActivity
import com.zoho.zohopulse.main.login.PushRegistrar
import com.zoho.zohopulse.volley.AppController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class DeepLinkingActivity : AppCompatActivity(), AccountManager2 {
    /**
     * Holds the link intent and URL while the restriction lock screen is open. They are set only
     * in dispatchDeepLink, just before the launcher starts, so that handleAppLockResult can resume
     * with them.
     */
    private var pendingIntent: Intent? = null
    private var pendingUrl: String? = null
    /**
     * dispatchDeepLink and handleAppLockResult dereference this with !!, so it must be registered
     * in onCreate before handleIntent can reach either of them.
     */
    private var appLockLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Copies the original extras and puts the link under "url". onActivityResult rebuilds the link
     * from the "url" extra of the returned data rather than from pendingUrl, so the link comes
     * back only if the passcode screen returns it.
     */
    private fun openAppLock(intent: Intent, url: String?) {
        val appLockIntent = Intent(this, UserAppLockActivity::class.java)
        appLockIntent.putExtras(intent)
        appLockIntent.putExtra("url", url)
        startActivityForResult(appLockIntent, 114)
    }

    /**
     * Checks on the IM edition whether the host of [urlStr] is one of the configured hosts.
     */
    private fun isAllowedDomain(urlStr: String?): Boolean {
        // Returns true only when the edition check passes and the link's authority matches a
        // configured host. Any exception, such as one thrown while reading the hosts or parsing
        // the URL, is logged and yields false.
        try {
            val allowedHosts = PortalUrls.getConfiguredHosts(AppController.getInstance())
            val isImEdition = EditionChecks.isImEdition()
            return isImEdition && PortalUrls.matchesHost(Uri.parse(urlStr).authority, allowedHosts)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
            return false
        }
    }

    /**
     * Runs the device security check against the app's private preferences. A failure is only
     * logged, and start-up continues.
     */
    private fun initPreferences() {
        try {
            val deviceSecurityCheck = DeviceSecurityCheck()
            val zPulsePrefs = getSharedPreferences(PrefKeys.zPulsePrefsName, MODE_PRIVATE)
            deviceSecurityCheck.checkDeviceSecurity(this, zPulsePrefs)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * On RESULT_OK with data, resolution continues with the returned intent, and the link falls
     * back to an empty string when "url" is absent. RESULT_OK without data does nothing and leaves
     * the activity open. Any other result code closes the activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 114) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    val url = if (data.hasExtra("url")) data.getStringExtra("url") else ""
                    resolveDeepLink(data, url)
                }
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResIdsMain.activityDeepLinking)
        initPreferences()

        // registerForActivityResult must be called before the activity is started, which is why
        // the launcher is created here, ahead of handling the launch intent.
        appLockLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleAppLockResult(result)
        }
        handleIntent(intent)
    }

    /**
     * A link delivered to an already running instance takes the same path as the launch intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * A link with a data string is dispatched first and then logged with its URL. An intent
     * without one has its extras forwarded to SplashActivity, and the activity closes. A null
     * intent does nothing. Exceptions, including JSON errors, are only logged.
     */
    private fun handleIntent(intent: Intent?) {
        try {
            if (intent != null) {
                if (!TextUtils.isEmpty(intent.dataString)) {
                    dispatchDeepLink(intent, intent.dataString)

                    val jsonInf = JSONObject()
                    jsonInf.put("url", intent.dataString)
                    AnalyticsTracker.logEventWithDetails("DeeplinkingEntry","DeepLinking", jsonInf)
                } else {
                    // No link: hand the intent over to the splash screen
                    val splashIntent = Intent(applicationContext, SplashActivity::class.java)
                    splashIntent.putExtras(intent)
                    startActivity(splashIntent)

                    val jsonInf = JSONObject()
                    jsonInf.put("url", intent.dataString)
                    AnalyticsTracker.logEventWithDetails("EmptyLink","DeepLinking", jsonInf)

                    finish()
                }
            }
        } catch (ex: Exception) {
            ExceptionLogger.logThrowable(ex)
        }
    }

    /**
     * On success it marks the app unlocked, clears the pending lock flag and resumes with the
     * saved intent and URL. On any other result it launches the same restriction lock screen
     * again, so the link is not resolved until that screen reports success.
     */
    private fun handleAppLockResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            AppLockPrefs.appUnlocked = true
            AppLockPrefs.lockPending = false
            resolveDeepLink(pendingIntent, pendingUrl)
        } else {
            val appLockIntent = Intent(this, ConnectAppLockActivity::class.java)
            appLockIntent.putExtra(
                "isFromRestriction",
                true
            )
            appLockLauncher!!.launch(appLockIntent)
        }
    }

    /**
     * For a signed-in user, invitation links are accepted, verify-account and forgot-password
     * links open LoginActivity with matching flags, and any other link goes to UiHelper.openUrl. A
     * signed-out user is sent to SplashActivity. Only the LoginActivity and SplashActivity
     * branches finish this activity, and those branches require a non-null intent because its
     * extras are copied with !!.
     */
    private fun routeDeepLink(intent: Intent?, url: String?) {
        try {
            val nextIntent: Intent
            val authManager = AuthManager(this)
            if (authManager.isCurrentUserValid()) {
                if (AppUtils.isAcceptInvitationUrl(url)) {
                    NetworkInvitation().acceptInvitation(this, url)
                } else if (AppUtils.isVerifyAccountUrl(url)) {
                    nextIntent = Intent(applicationContext, LoginActivity::class.java)
                    nextIntent.putExtras(intent!!)
                    nextIntent.putExtra("verifyAccount", true)
                    nextIntent.putExtra("fromDeepLink", true)
                    nextIntent.putExtra("url", url)
                    startActivity(nextIntent)
                    finish()
                } else if (AppUtils.isForgotPasswordUrl(url)) {
                    nextIntent = Intent(applicationContext, LoginActivity::class.java)
                    nextIntent.putExtras(intent!!)
                    nextIntent.putExtra("fromDeepLink", true)
                    nextIntent.putExtra("url", url)
                    nextIntent.putExtra("isForgotPassword", true)
                    startActivity(nextIntent)
                    finish()
                } else {
                    val uiHelper = UiHelper(this)
                    uiHelper.openUrl(url, this)
                }
            } else {
                nextIntent = Intent(applicationContext, SplashActivity::class.java)
                nextIntent.putExtras(intent!!)
                nextIntent.putExtra("fromDeepLink", true)
                nextIntent.putExtra("url", url)
                startActivity(nextIntent)
                finish()
            }
        } catch (ex: JSONException) {
            ExceptionLogger.logThrowable(ex)
        }
    }

    /**
     * Applies the stored theme choice on every resume: ENABLE forces night mode, DISABLE forces
     * day mode, and any other value follows the system.
     */
    override fun onResume() {
        super.onResume()
        if (AppUtils.getSyncMode() == DarkModeOption.ENABLE) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else if (AppUtils.getSyncMode() == DarkModeOption.DISABLE) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    /**
     * Without a network it shows the localized no-network toast and closes. A signed-in user meets
     * at most one lock. A set passcode opens the passcode screen. Failing that, the
     * enforce.passcode restriction opens the restriction lock unless the app is already unlocked.
     * Otherwise the link resolves at once.
     */
    fun dispatchDeepLink(intent: Intent, url: String?) {
        try {
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (AuthManager(this).isCurrentUserValid()) {
                    if (AppLockPrefs.isPasscodeEnabled()) {
                        openAppLock(intent, url)
                    } else if (AppRestrictions.readBooleanRestriction(this, "enforce.passcode") && !AppLockPrefs.isUnlocked()) {
                        pendingIntent = intent
                        pendingUrl = url
                        appLockLauncher!!.launch(
                            Intent(
                                this,
                                ConnectAppLockActivity::class.java
                            ).apply {
                                putExtra(
                                    "isFromRestriction",
                                    true
                                )
                            })
                    } else {
                        resolveDeepLink(intent, url)
                    }
                } else {
                    // The campfire flag is true only for a configured host on the IM edition. At
                    // most one of verifyAccount, isSignIn or isForgotPassword is set, checked in
                    // that order. The original extras are copied afterwards and can overwrite
                    // those keys, while fromDeepLink and url are written last and always win.
                    val forCampfireRedirection = isAllowedDomain(url ?: "")
                    val nextIntent = Intent(applicationContext, LoginActivity::class.java)
                    nextIntent.putExtra("forCampfireRedirection", forCampfireRedirection)
                    if (AppUtils.isVerifyAccountUrl(url)) {
                        nextIntent.putExtra("verifyAccount", true)
                    } else if (AppUtils.isLoginUrl(url)) {
                        nextIntent.putExtra("isSignIn", true)
                    } else if (AppUtils.isForgotPasswordUrl(url)) {
                        nextIntent.putExtra("isForgotPassword", true)
                    }
                    nextIntent.putExtras(intent)
                    nextIntent.putExtra("fromDeepLink", true)
                    nextIntent.putExtra("url", url)
                    startActivity(nextIntent)
                    finish()
                }
            } else {
                Toast.makeText(
                    applicationContext,
                    AppUtils().localizeModuleNames(
                        this,
                        ResourceIds.noNetworkMessage
                    ),
                    Toast.LENGTH_LONG
                ).show()
                finish()
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * On cloud and R9/S9 editions it first saves push topic settings for the stored base domain,
     * and failures there are only logged. Any exception in the rest shows the generic error toast
     * and closes the activity.
     */
    fun resolveDeepLink(intent: Intent?, url: String?) {
        var url = url
        try {
            if (EditionChecks.isCloudEdition() || EditionChecks.isR9OrS9Edition()) {
                try {
                    val domainInfo = AuthManager.getDomainInfo()
                    if (domainInfo != null) {
                        val pushRegistrar =
                            PushRegistrar()
                        pushRegistrar.saveTopicSettings(
                            domainInfo.getString("baseDomain"),
                            ""
                        )
                    }
                } catch (jsonException: Exception) {
                    ExceptionLogger.logThrowable(jsonException)
                }
            }

            // Links that start with the deep link prefix
            if (url != null && url.startsWith(
                    AppUtils().localizeModuleNames(
                        this,
                        ResourceIds.deepLinkPrefix
                    )
                )
            ) {
                // Remove the prefix and split at "?" to separate the query parameters
                val deepLinkWithQueryParameters = url.replace(
                    AppUtils().localizeModuleNames(this, ResourceIds.deepLinkPrefix),
                    ""
                ).split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // The part before the first "?" must be non-empty. A link that is only the prefix
                // splits to an empty array, and one that is the prefix followed by "?x" gives an
                // empty first element. In both cases nothing launches and the activity just
                // finishes. The replace call strips every occurrence of the prefix, not only the
                // leading one.
                if (deepLinkWithQueryParameters.isNotEmpty() && !deepLinkWithQueryParameters[0].equals("", ignoreCase = true)) {
                    // This repeats the split above, and element 0 is the path before the "?".
                    val deepLinkWithoutQueryParameters = url.replace(
                        AppUtils().localizeModuleNames(this, ResourceIds.deepLinkPrefix),
                        ""
                    ).split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                    // Split the path of the deep link at "/"
                    val separatedUrl =
                        deepLinkWithoutQueryParameters[0].split("/".toRegex())
                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                    // With three or more segments, the third is checked as a user or portal id.
                    // For example, the remainder "a/b/u1?x=1" gives the path "a/b/u1" and the
                    // segments ["a","b","u1"], so "u1" is compared case-insensitively with the
                    // cached user id.
                    if (separatedUrl.size > 2) {
                        // Compare the user id of the link with the logged-in user
                        if (separatedUrl[2].equals(
                                AppController.getInstance().cachedUserId,
                                ignoreCase = true
                            )
                        ) {
                            // Same user, launch module directly
                            val appUtils =
                                AppUtils()
                            // The builder receives only the path, without the query. When it
                            // returns an intent, clearTask must be non-null, and a true value
                            // replaces the whole task with the new screen. A null intent launches
                            // nothing.
                            val (nextIntent, clearTask) = appUtils.buildDeepLinkIntent(
                                applicationContext, deepLinkWithQueryParameters[0], null
                            )
                            if (nextIntent != null) {
                                if (clearTask!!) {
                                    nextIntent.addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                }
                                startActivity(nextIntent)
                            }
                            finish()
                        } else if (AppUtils.containsPartitionId(separatedUrl[2])) {
                            // Switch to the portal of the link, then log in
                            setLoginPortal(Pair(AccountScope.PORTAL, separatedUrl[2]))

                            Thread.sleep(1000)

                            // A toast with the account's portal name, substituted literally into
                            // the localized template, is posted on the main thread. portalName
                            // must be non-null here.
                            val info = AccountStore.SHARED.getCurrentAccount()
                            if (info != null) {
                                CoroutineScope(Dispatchers.Main).launch {
                                    UiHelper.showShortToast(
                                        AppUtils().localizeString(
                                            applicationContext,
                                            applicationContext.getString(ResourceIds.portalNameTemplate).replace(
                                                "*^\$@_PORTAL_NAME_*^\$@",
                                                info.portalName!!
                                            )
                                        )
                                    )
                                }
                            }

                            // LoginActivity opens in a new, cleared task carrying the full link.
                            // This branch relies on the shared finish below to close this
                            // activity.
                            val nextIntent = Intent(applicationContext, LoginActivity::class.java)
                            nextIntent.putExtra("fromDeepLink", true)
                            nextIntent.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                            nextIntent.putExtra("url", url)
                            startActivity(nextIntent)
                        } else {
                            // When the third segment matches neither the user nor a portal id, the
                            // message screen opens with the default title. It shows the "url"
                            // query parameter when one is present, and the whole link otherwise.
                            val uri = Uri.parse(url)
                            UiHelper.openMessageActivity(
                                this, if (url.startsWith(
                                        AppUtils().localizeModuleNames(
                                            this, ResourceIds.deepLinkPrefix
                                        )
                                    ) && uri.getQueryParameter("url") != null
                                ) uri.getQueryParameter("url")
                                else url, AppUtils().localizeModuleNames(
                                    this,
                                    ResourceIds.defaultTitle
                                )
                            )
                        }
                    } else if (separatedUrl.isNotEmpty()) {
                        // With one or two segments, a "url" query parameter is routed as an
                        // ordinary link, and otherwise the path opens its module as in the
                        // same-user case.
                        val uri = Uri.parse(url)

                        // Launch module directly, or route the link given in the "url" parameter
                        if (uri.getQueryParameter("url") != null) {
                            routeDeepLink(
                                intent,
                                uri.getQueryParameter("url")
                            )
                        } else {
                            val appUtils =
                                AppUtils()
                            val (nextIntent, clearTask) = appUtils.buildDeepLinkIntent(
                                applicationContext, deepLinkWithQueryParameters[0], null
                            )
                            if (nextIntent != null) {
                                if (clearTask!!) {
                                    nextIntent.addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                }
                                startActivity(nextIntent)
                            }
                        }
                    }
                }
                // Every prefixed link that raises no exception reaches this call, so the activity
                // closes even when no screen was launched.
                finish()
            } else {
                // Other links
                routeDeepLink(intent, url)
            }
        } catch (ex: Exception) {
            ExceptionLogger.logThrowable(ex)
            Toast.makeText(
                this,
                AppUtils().localizeModuleNames(this, ResourceIds.genericErrorMessage),
                Toast.LENGTH_LONG
            ).show()
            finish()
        }
    }
}
