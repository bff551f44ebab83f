/*
 * Routes incoming app links to the right account, portal, login screen or external browser, and
 * switches the active account or portal first when the link needs it. The entry point
 * handleDeepLink launches routeDeepLink on the main thread. routeDeepLink unwraps open-in-app
 * links, resolves the portal through PortalScopeStore, refreshes its scopes on an IO job, and then
 * picks one branch that ends in login, the feed, an in-app screen or an external browser. Switches
 * go through dispatchAction, which the object inherits from AccountManager2, and LoginActivity
 * then receives the url and scopeId as extras. The nested action classes are callbacks that finish
 * the screen, show name toasts or perform an account switch.
 */
package calrivan

import android.app.Activity
import android.content.Context
import app.config.EditionChecks
import app.network3.ResultStatus
import app.network3.ScopeRepository
import app.portal.AccountScope
import app.portal.PortalScopeStore
import app.portal.UserAccount
import app.res.ResourceIds
import app.util.AppUtils
import app.util.UiHelper
import com.zoho.zohopulse.main.login.AccountStore
import com.zoho.zohopulse.main.login.AccountManager2
import com.zoho.zohopulse.main.login.PortalModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import android.content.Intent
import android.net.Uri
import app.config.PortalUrls
import app.util.ActivityUtils
import app.util.isValidString
import com.zoho.zohopulse.main.login.LoginActivity
import com.zoho.zohopulse.volley.AppController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Deep link handling for account and portal switching.
 */
object DeepLinkHandler : AccountManager2 {

    /** The handler itself, for Java callers (DeepLinkHandler.instance.handleDeepLink(...)). */
    @JvmField
    val instance: DeepLinkHandler = this

    /** Closes the screen the link was opened from. */
    fun dismissContext(ctx: Context) {
        // Only an Activity can be finished, so other Context types, such as an application
        // context, are left as they are.
        if (ctx is Activity) ctx.finish()
    }

    /** Applies the account or portal switch of the pair (AccountManager2.dispatchAction). */
    fun applyNavigationState(value: Pair<AccountScope, String>) = dispatchAction(value)

    /** Switches to the account or portal of the pair before the link is opened. */
    fun removeAccount(value: Pair<AccountScope, String>) = dispatchAction(value)

    /** Asks to confirm the switch: cancel runs [onNegative], OK runs [onPositive]. */
    fun showDialog(context: Context, title: String?, message: String, onNegative: () -> Unit, onPositive: (Unit) -> Unit) =
        showConfirmDialog(context, title, message, onNegative) { onPositive(Unit) }

    /** The real target of an open-in-app link ("url" query parameter). */
    fun uriQueryParam(uri: Uri): String? = uri.getQueryParameter("url")

    /** The scope (portal) id a link names in its "scopeId" query parameter. */
    fun getScopeId(uri: Uri): String? = uri.getQueryParameter("scopeId")

    /** Reloads the stored scopes so the switch checks see the portal's current details. */
    suspend fun refreshPortalDetails(context: Context, portalId: String, url: String) {
        // The holders are passed by reference so checkAndFetch's callback can write the resolved
        // url back into urlHolder. urlHolder starts out null, which is what allows checkAndFetch
        // to fetch at all.
        val urlHolder = Ref.ObjectRef<String?>()
        val idHolder = Ref.ObjectRef<String?>()
        idHolder.element = portalId
        // Fetches only when the portal is missing from the stored scopes; a portal that is already
        // known is left untouched. idHolder carries portalId into the fetch callback, which uses
        // it to look up the portal's url.
        if (PortalScopeStore.findPortalInScope(portalId) == null) checkAndFetch(context, urlHolder, idHolder)
    }

    /** Opens the link in login, which applies the scope and routes the url after sign-in. */
    fun openUrl(context: Context, url: String?, scopeId: String?) = openAccountSwitchLogin(context, url, scopeId)

    /**
     * Same behaviour as openUrl; both delegate to the three-argument openAccountSwitchLogin.
     */
    fun openUri(context: Context, url: String?, scopeId: String?) = openAccountSwitchLogin(context, url, scopeId)

    /** After an account switch: login reopens with the link and its scope. */
    fun openAccountSwitchLogin(context: Context, url: String?, scopeId: String?) {
        // The "fromDeepLink" extra is always set, while url and scopeId are only added when
        // non-null, so LoginActivity can tell which parts the link supplied.
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("fromDeepLink", true)
        if (url != null) intent.putExtra("url", url)
        if (scopeId != null) intent.putExtra("scopeId", scopeId)
        // NEW_TASK together with CLEAR_TASK makes login the root of a fresh task and drops the
        // existing back stack, so after the switch nothing from the previous account stays
        // reachable with Back.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        if (context is Activity) context.finish()
    }

    /** An in-portal route of the current portal: opens the screen of the link. */
    fun openAccountSwitchLogin(context: Context, segments: List<String>, route: String, url: String, scopeId: String, flag: Boolean) {
        // buildDeepLinkIntent returns the target screen's intent together with a nullable
        // clear-task flag. A null intent opens nothing, but the screen may still be finished
        // below. The flag is compared with == true, so a null flag counts as false.
        val (nextIntent, clearTask) = AppUtils().buildDeepLinkIntent(context, url, null)
        if (nextIntent != null) {
            nextIntent.putExtra("scopeId", scopeId)
            if (clearTask == true) nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(nextIntent)
        }
        // Opened from a screen (web tabs, flag) the screen stays; otherwise it closes.
        if (!flag && context is Activity) context.finish()
    }

    /** Drops the cached portal of the session, so the login that opens next loads the new portal. */
    suspend fun clearAccountSession(context: Context, account: UserAccount) {
        // Resets cachedUserId on the app controller. routeDeepLink compares the portal id and
        // scopeId against this value when it decides whether a portal switch is needed.
        AppController.getInstance().cachedUserId = ""
    }

    /** Opens login for the portal of the link. */
    fun openPortalLogin(context: Context, url: String) {
        // Unlike openAccountSwitchLogin, no task flags or scopeId are set. Login opens on top of
        // the current task, and the calling activity then finishes itself.
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("fromDeepLink", true)
        intent.putExtra("url", url)
        context.startActivity(intent)
        if (context is Activity) context.finish()
    }

    /** Opens a link outside the app (meeting join links). */
    fun openExternalLink(url: String?, activity: Activity) {
        // A null or empty url does nothing and leaves the screen open.
        if (url.isNullOrEmpty()) return
        ActivityUtils.openUrl(activity, url, AppUtils().localizeModuleNames(activity, ResourceIds.openLinkTitle))
    }

    /**
     * Fetches the scopes when no portal is known yet and the session and edition allow it;
     * dismisses the context when the fetch fails or returns nothing.
     */
    suspend fun checkAndFetch(ctx: Context, urlHolder: Ref.ObjectRef<String?>, accountIdHolder: Ref.ObjectRef<String?>) {
        // All four conditions must hold: no url known yet, the current account is not a client
        // session, and the edition is neither MM/NM nor any team edition. Otherwise the method
        // returns without touching either holder.
        val shouldFetch = urlHolder.element == null &&
                !EditionChecks.isClientSession(AccountStore.getCurrentAccount()) &&
                !EditionChecks.isMmOrNmEdition() &&
                !EditionChecks.isAnyTeamEdition()

        if (!shouldFetch) return

        val repo = ScopeRepository(ctx)
        // The callback uses only the result status and the scope data. A success with data other
        // than "EMPTY" fills urlHolder from the portal found by the id in accountIdHolder. Any
        // other outcome finishes the calling screen.
        repo.fetchAllScopes { resultType, _, scopeData, _ ->
            if (resultType == ResultStatus.SUCCESS && scopeData != "EMPTY") {
                urlHolder.element = PortalScopeStore.getPortalById(accountIdHolder.element ?: "")?.url
            } else {
                dismissContext(ctx)
            }
        }
    }

    /**
     * Shows a toast with the portal name.
     */
    class PortalNameDisplayCoroutine(val ctx: Context, val account: UserAccount) {

        /**
         * Substitutes the portal name into the localized toast template. account.portalName is
         * force-unwrapped, so a null name throws before any toast is shown.
         */
        suspend fun invokeTyped(scope: CoroutineScope) {
            UiHelper.showShortToast(
                AppUtils().localizeString(
                    ctx,
                    ctx.getString(ResourceIds.portal_name_toast).replace(
                        "*^\$@_PORTAL_NAME_*^\$@",
                        account.portalName!!
                    )
                )
            )
        }
    }

    /**
     * Finishes the context when it is an activity.
     */
    class DismissActivityAction(val ctx: Context) : () -> Unit {
        /**
         * Finishes only an Activity context, as dismissContext does; other contexts are ignored.
         */
        override fun invoke() {
            if (ctx is Activity) ctx.finish()
        }
    }

    /**
     * Finishes the context when it is an activity.
     */
    class FinishActivityAction(val ctx: Context) : () -> Unit {
        /**
         * Finishes only an Activity context; other contexts are ignored.
         */
        override fun invoke() {
            if (ctx is Activity) ctx.finish()
        }
    }

    /**
     * Switches to the account of the pair and opens the login for its portal.
     */
    class AccountSwitchAction(
        val pair: Ref.ObjectRef<Pair<String?, PortalModel?>?>,
        val ctx: Context,
        val accountIdHolder: Ref.ObjectRef<String?>
    ) : () -> Unit {
        override fun invoke() {
            // Switches the account scope to the first value of the pair. The !! throws if the
            // holder's pair or its first value is null, and in that case no toast or login
            // follows.
            DeepLinkHandler.applyNavigationState(AccountScope.ACCOUNT to pair.element?.first!!)

            // The account's name for the toast comes from AccountStore. An unknown id gives an
            // empty name instead of failing.
            val name = AccountStore.findAccountById(pair.element?.first ?: "")?.accountName
            UiHelper.showShortToast(
                AppUtils().localizeString(ctx, ctx.getString(ResourceIds.account_name_toast).replace("*^\$@_ACCOUNT_NAME_*^\$@", name ?: ""))
            )

            // Starts login with the value in accountIdHolder as the url extra and the pair's
            // portal id as scopeId, then finishes the context if it is an Activity.
            DeepLinkHandler.openAccountSwitchLogin(ctx, accountIdHolder.element, pair.element?.second?.id)
        }
    }

    /**
     * Shows a toast with the portal name.
     */
    class PortalNameReplacer(val ctx: Context, val account: UserAccount) {

        /**
         * Same toast as PortalNameDisplayCoroutine: the portal name is put into the template, and
         * a null portalName throws.
         */
        suspend fun invokeTyped(scope: CoroutineScope) {
            UiHelper.showShortToast(
                AppUtils().localizeString(
                    ctx,
                    ctx.getString(ResourceIds.portal_name_toast).replace(
                        "*^\$@_PORTAL_NAME_*^\$@",
                        account.portalName!!
                    )
                )
            )
        }
    }

    /**
     * Switches to the given account, if any, and opens the login for its portal.
     */
    class AccountDetailsSwitchAction(
        val account: UserAccount?,
        private val ctx: Context,
        val portalUrlHolder: Ref.ObjectRef<String?>
    ) : () -> Unit {
        override fun invoke() {
            // Every access is null-safe, so a null account still switches, shows a toast with a
            // blank name and opens login without a scopeId.
            DeepLinkHandler.applyNavigationState(AccountScope.ACCOUNT to (account?.accountId ?: ""))
            UiHelper.showShortToast(AppUtils().localizeString(ctx, ctx.getString(ResourceIds.account_name_toast).replace("*^\$@_ACCOUNT_NAME_*^\$@", account?.accountName ?: "")))
            DeepLinkHandler.openAccountSwitchLogin(ctx, portalUrlHolder.element, account?.portalId)
        }

    }

    /**
     * Switches to the given account and opens the login for the given portal.
     */
    class AccountPortalSwitchAction(
        private val account: UserAccount,
        private val ctx: Context,
        val portalUrlHolder: Ref.ObjectRef<String?>,
        val model: PortalModel
    ) : () -> Unit {

        override fun invoke() {
            // Unlike AccountDetailsSwitchAction, this one force-unwraps accountId and accountName,
            // so a missing value throws before the switch. The scopeId comes from model rather
            // than from the account's portalId.
            DeepLinkHandler.applyNavigationState(AccountScope.ACCOUNT to account.accountId!!)
            UiHelper.showShortToast(AppUtils().localizeString(ctx, ctx.getString(ResourceIds.account_name_toast).replace("*^\$@_ACCOUNT_NAME_*^\$@", account.accountName!!)))
            DeepLinkHandler.openAccountSwitchLogin(ctx, portalUrlHolder.element, model.id)
        }

    }

    /**
     * Finishes the context when it is an activity.
     */
    class ClosePageAction(private val ctx: Context) : () -> Unit {
        /**
         * Finishes only an Activity context; other contexts are ignored.
         */
        override fun invoke() {
            if (ctx is Activity) ctx.finish()
        }
    }

    /** Routes an in-app link opened from a screen (web tabs); the routing runs on the main thread. */
    fun handleDeepLink(url: String, activity: Activity, flag: Boolean) {
        // Each call creates its own main-thread scope. routeDeepLink suspends on portal refresh
        // jobs and on Activity finishing, so running it on Main keeps its UI calls on the UI
        // thread.
        CoroutineScope(Dispatchers.Main).launch { routeDeepLink(url, activity, flag) }
    }

    /**
     * Decides, in order, how a link is opened. First come account switches for a portal under
     * another active account. Next come links with no resolved portal, sorted by edition, SSO and
     * campfire host. Then come links outside the portal's url, then inactive portal sessions, and
     * last the in-portal routes. Each branch ends in exactly one navigation and stops there.
     */
    suspend fun routeDeepLink(url: String, context: Context, flag: Boolean) {
        // An empty url cannot be parsed into a target, so the user sees the invalid-link toast and
        // the screen closes.
        if (url.isEmpty()) {
            handleFallbackRoute(context)
        } else {
            val myUri: Uri = Uri.parse(url)
            var targetUrl = url
            // Open-in-app links wrap the real target in their "url" query parameter. When that
            // parameter is missing, targetUrl becomes empty and the lookups below find no portal
            // by url.
            if (AppUtils.isOpenInAppUrl(url)) {
                targetUrl = uriQueryParam(myUri) ?: ""
            }
            // scopeId is read from the original uri, so for an open-in-app link it comes from the
            // wrapper link and not from the unwrapped target.
            val scopeId = getScopeId(myUri)
            var portalInScope: Pair<String?, PortalModel?>? =
                PortalScopeStore.findPortalByUrlInScope(targetUrl)
            if (!targetUrl.startsWith(portalInScope?.second?.url ?: "")) {
                targetUrl = targetUrl.replace(
                    Uri.parse(targetUrl).authority ?: "",
                    Uri.parse(portalInScope?.second?.url ?: "").authority ?: "",
                    ignoreCase = true
                )
            }

            // The url lookup runs first; the scopeId from the link is only tried when it found
            // nothing.
            if (portalInScope == null && scopeId.isValidString()) {
                portalInScope = PortalScopeStore.findPortalInScope(scopeId!!)
            }
            // The job starts even when no portal was resolved; in that case its body does nothing.
            val portalJob: Job = CoroutineScope(Dispatchers.IO).launch {
                portalInScope?.first?.let { portalId ->
                    refreshPortalDetails(context, portalId, targetUrl)
                }
            }
            if (portalInScope != null) {
                // Waits for the refresh so the account checks below see updated scopes. Without a
                // portal there is nothing to wait for.
                portalJob.join()
            }
            // A portal signed in under another active account needs an account switch first.
            if (portalInScope?.first.isValidString()) {
                // Only a portal whose account key differs from the current account id needs a
                // switch. The comparison ignores case.
                if (!portalInScope!!.first.equals(AccountStore.getCurrentAccountId(), ignoreCase = true)) {
                    val account = AccountStore.findAccountByKey(portalInScope!!.first!!)
                    // An inactive or unknown account skips the switch and falls through to
                    // finalPortal, where such a portal resolves to null.
                    if (account?.isActive() == true) {
                        // With several accounts the user must confirm first, and cancelling closes
                        // the screen. With a single account the switch happens without asking.
                        if (AccountStore.getAccounts().size > 1) {
                            showDialog(
                                context,
                                AppUtils().localizeModuleNames(context, ResourceIds.switchAccountTitle),
                                AppUtils().localizeModuleNames(context, ResourceIds.switchAccountMessage),
                                {
                                    if (context is Activity) {
                                        context.finish()
                                    }
                                }) { _ ->
                                removeAccount(AccountScope.ACCOUNT to portalInScope?.first!!)
                                openUri(context, targetUrl, portalInScope?.second?.id)
                            }
                        } else {
                            removeAccount(AccountScope.ACCOUNT to portalInScope?.first!!)
                            openUri(context, targetUrl, portalInScope?.second?.id)
                        }
                        // Leaves the method once a switch was started or the dialog was shown; the
                        // dialog's buttons finish the navigation.
                        return
                    }
                }
            }
            // A portal tied to an account key is kept only when that account is active; otherwise
            // it is dropped, so the no-portal branch handles the link. A portal without an account
            // key is used as it was found.
            val finalPortal: PortalModel? = if (portalInScope?.first != null) {
                val account = AccountStore.findAccountByKey(portalInScope!!.first!!)
                if (account?.isActive() == true) {
                    portalInScope?.second
                } else {
                    null
                }
            } else {
                portalInScope?.second
            }
            // Joining an already finished job returns at once. This makes sure the refresh has
            // ended before any navigation, even on paths that skipped the earlier join.
            portalJob.join()
            // Without a resolved portal, route by edition, campfire host and SSO sign-in state.
            if (finalPortal == null) {
                val configuredHosts =
                    PortalUrls.getConfiguredHosts(AppController.getInstance())
                // A campfire link is only recognised in the IM edition, and only when the target's
                // host matches one of the configured hosts.
                val isCampfireLink =
                    EditionChecks.isImEdition() && PortalUrls.matchesHost(
                        Uri.parse(targetUrl).authority,
                        configuredHosts
                    )
                val portalUserDetails = AccountStore.getCurrentAccount()
                val ssoAuthToken = AccountStore.getSsoAccount()
                val deepLinkUri = Uri.parse(targetUrl.removeSuffix("/"))
                if (EditionChecks.isImEdition()) {
                    if (!isCampfireLink && AccountStore.hasSsoAccount()) {
                        // The link must be on the SSO account's domain and either have no path or
                        // be a login url. Only then is it handled as a sign-in to that SSO
                        // account; otherwise it opens externally.
                        if (deepLinkUri.authority?.contains(ssoAuthToken?.domain ?: "") == true && (deepLinkUri.path.isNullOrEmpty() || AppUtils.isLoginUrl(
                                targetUrl
                            ))
                        ) {
                            // When the current account already is the SSO account on the same
                            // domain, no switch is needed, and the feed opens directly.
                            if (ssoAuthToken?.accountId != null && ssoAuthToken.accountId == (portalUserDetails?.accountId ?: "")) {
                                if (ssoAuthToken.domain != null && ssoAuthToken.domain == (portalUserDetails?.domain ?: "")) {
                                    AppUtils.openFeed(context)
                                    return
                                }
                            }
                            // With several accounts the switch to the SSO account needs
                            // confirmation, and cancelling closes the screen. With one account it
                            // switches directly.
                            if (AccountStore.getAccounts().size > 1) {
                                showDialog(
                                    context,
                                    AppUtils().localizeModuleNames(context, ResourceIds.switchAccountTitle),
                                    AppUtils().localizeModuleNames(context, ResourceIds.switchAccountMessage),
                                    {
                                        if (context is Activity) {
                                            context.finish()
                                        }
                                    }) { _ ->
                                    removeAccount(AccountScope.ACCOUNT to (ssoAuthToken?.accountId ?: ""))
                                    openUri(context, targetUrl, ssoAuthToken?.portalId)
                                }
                                return
                            }
                            removeAccount(AccountScope.ACCOUNT to (ssoAuthToken?.accountId ?: ""))
                            openUri(context, targetUrl, ssoAuthToken?.portalId)
                            return
                        }
                        // Links on other domains, or with another path, open outside the app under
                        // the "open link" title.
                        ActivityUtils.openUrl(
                            context, targetUrl, AppUtils().localizeModuleNames(
                                context, ResourceIds.openLinkTitle
                            )
                        )
                    } else {
                        // Reached without an SSO account, or for a campfire link. Login gets a
                        // sign-in flag for login urls and a redirection flag for campfire links.
                        val intent = Intent(context, LoginActivity::class.java)
                        if (AppUtils.isLoginUrl(targetUrl)) {
                            intent.putExtra("isSignIn", true)
                        }
                        intent.putExtra("fromDeepLink", true)
                        if (isCampfireLink) {
                            intent.putExtra("forCampfireRedirection", true)
                        }
                        intent.putExtra("url", targetUrl)
                        context.startActivity(intent)
                        if (context is Activity) {
                            context.finish()
                        }
                    }
                } else {
                    // Outside the IM edition, an existing SSO account means the link opens
                    // externally; otherwise login handles it.
                    if (AccountStore.hasSsoAccount()) {
                        ActivityUtils.openUrl(
                            context, targetUrl, AppUtils().localizeModuleNames(
                                context, ResourceIds.openLinkTitle
                            )
                        )
                    } else {
                        val intent = Intent(context, LoginActivity::class.java)
                        if (AppUtils.isLoginUrl(targetUrl)) {
                            intent.putExtra("isSignIn", true)
                        }
                        intent.putExtra("fromDeepLink", true)
                        intent.putExtra("url", targetUrl)
                        context.startActivity(intent)
                        if (context is Activity) {
                            context.finish()
                        }
                    }
                }
                // Every branch of the no-portal case has already navigated, so routing stops here.
                return
            }
            // A link outside the resolved portal's url is not routed in the app; it opens
            // externally.
            if (finalPortal.url.isValidString() && !targetUrl.startsWith(
                    finalPortal.url
                )
            ) {
                ActivityUtils.openUrl(
                    context, targetUrl, AppUtils().localizeModuleNames(
                        context, ResourceIds.openLinkTitle
                    )
                )
                return
            }
            val userDetails = AccountStore.getPortalAccount(finalPortal.id)
            // Only an explicitly inactive session enters here; a missing session (null) continues
            // to the routes below.
            if (userDetails?.isActive() == false) {
                val configuredHosts =
                    PortalUrls.getConfiguredHosts(AppController.getInstance())
                // In the IM edition, a link on a configured campfire host goes through login with
                // redirection. Any other link opens externally.
                if (EditionChecks.isImEdition() && PortalUrls.matchesHost(
                        Uri.parse(
                            targetUrl
                        ).authority, configuredHosts
                    )
                ) {
                    val intent = Intent(context, LoginActivity::class.java)
                    if (AppUtils.isLoginUrl(targetUrl)) {
                        intent.putExtra("isSignIn", true)
                    }
                    intent.putExtra("fromDeepLink", true)
                    intent.putExtra("forCampfireRedirection", true)
                    intent.putExtra("url", targetUrl)
                    context.startActivity(intent)
                    if (context is Activity) {
                        context.finish()
                    }
                    return
                } else {
                    ActivityUtils.openUrl(
                        context, targetUrl, AppUtils().localizeModuleNames(
                            context, ResourceIds.openLinkTitle
                        )
                    )
                    return
                }
            }


            // A login url for a portal that is already active simply opens the feed.
            if (AppUtils.isLoginUrl(targetUrl)) {
                AppUtils.openFeed(context)
            } else if (finalPortal.url.isValidString()) {
                var routeRemainingUrl = targetUrl.replace(finalPortal.url + "/", "")
                if (finalPortal.url.isValidString() && routeRemainingUrl.startsWith(finalPortal.url)) {
                    routeRemainingUrl = targetUrl.replace(finalPortal.url, "")
                }
                if (routeRemainingUrl.isValidString()) {
                    // When neither the portal id nor the scopeId matches the cached id, the link
                    // belongs to another portal. The portal scope is switched, the cached session
                    // is dropped and login opens for the link. Otherwise the route opens in the
                    // current portal.
                    if (finalPortal.id != AppController.getInstance().cachedUserId && scopeId != AppController.getInstance().cachedUserId) {
                        // scopeId takes precedence over the portal's own id as the portal to
                        // switch to.
                        removeAccount(AccountScope.PORTAL to (scopeId ?: finalPortal.id)!!)
                        val currentAccount = AccountStore.getCurrentAccount()
                        if (currentAccount != null) {
                            // The session reset is launched separately and is not awaited, so
                            // openPortalLogin runs right after this launch.
                            CoroutineScope(Dispatchers.Main).launch {
                                clearAccountSession(context, currentAccount)
                            }
                        }
                        openPortalLogin(context, targetUrl)
                    } else {
                        // The route is split on "/" into segments. The flag decides whether the
                        // calling screen stays open.
                        openAccountSwitchLogin(
                            context,
                            routeRemainingUrl.trim().split("/"),
                            routeRemainingUrl,
                            targetUrl,
                            scopeId ?: finalPortal.id,
                            flag
                        )
                    }
                } else {
                    // An empty route means the link points at the portal's root. In the IM edition
                    // this depends on the portal's session; other editions just open the feed.
                    if (EditionChecks.isImEdition()) {
                        val isSessionExistPair =
                            AccountStore.getPortalAccount(finalPortal.id)
                        if (isSessionExistPair?.isActive() == true) {
                            val userDetails = AccountStore.getCurrentAccount()

                            // The current account is on another portal, so the user is switched to
                            // the account holding this portal's session. With several accounts the
                            // user confirms first, and cancelling closes the screen.
                            if (!userDetails?.portalId.equals(
                                    finalPortal.id,
                                    ignoreCase = true
                                )
                            ) {
                                if (AccountStore.getAccounts().size > 1) {
                                    showDialog(
                                        context,
                                        AppUtils().localizeModuleNames(context, ResourceIds.switchAccountTitle),
                                        AppUtils().localizeModuleNames(context, ResourceIds.switchAccountMessage),
                                        {
                                            if (context is Activity) {
                                                context.finish()
                                            }
                                        }) { _ ->
                                        removeAccount(AccountScope.ACCOUNT to isSessionExistPair.accountId!!)
                                        openUri(context, targetUrl, finalPortal.id)
                                    }

                                } else {
                                    removeAccount(AccountScope.ACCOUNT to isSessionExistPair.accountId!!)
                                    openUri(context, targetUrl, finalPortal.id)
                                }

                            } else {
                                // The user is already on this portal, so the root link just opens
                                // the feed and closes the screen.
                                AppUtils.openFeed(context)
                                if (context is Activity) {
                                    context.finish()
                                }
                            }

                        } else {
                            val configuredHosts =
                                PortalUrls.getConfiguredHosts(AppController.getInstance())
                            // With no active session for the portal, a campfire-host link goes
                            // through login with redirection, and any other link opens externally.
                            if (EditionChecks.isImEdition() && PortalUrls.matchesHost(
                                    Uri.parse(targetUrl).authority,
                                    configuredHosts
                                )
                            ) {
                                val intent = Intent(context, LoginActivity::class.java)
                                intent.putExtra("fromDeepLink", true)
                                intent.putExtra("forCampfireRedirection", true)
                                intent.putExtra("url", targetUrl)
                                context.startActivity(intent)
                                if (context is Activity) {
                                    context.finish()
                                }
                            } else {
                                ActivityUtils.openUrl(
                                    context,
                                    targetUrl,
                                    AppUtils().localizeModuleNames(context, ResourceIds.openLinkTitle)
                                )
                            }

                        }
                    } else {
                        AppUtils.openFeed(context)
                        if (context is Activity) {
                            context.finish()
                        }
                    }

                }
            }
        }

    }

    /**
     * Shared exit for links that cannot be routed. It runs on Main because it shows a toast and
     * closes the screen.
     */
    private fun handleFallbackRoute(context: Context) {
        // Shows the fallback message and closes the screen.
        CoroutineScope(Dispatchers.Main).launch {
            ActivityUtils.showToastAndClose(
                context,
                AppUtils().localizeModuleNames(context, ResourceIds.invalidLinkMessage)
            )
        }
    }

}
