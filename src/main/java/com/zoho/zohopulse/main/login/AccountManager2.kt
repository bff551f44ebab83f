/*
 * Switches, re-scopes and removes signed-in accounts, and shows a confirmation dialog. A caller
 * passes a scope and id pair to dispatchAction. It blocks while an IO coroutine picks one of three
 * suspend actions by scope. Each action launches its own IO job and joins it, so control returns
 * only after preferences, caches and the current user are updated. The actions share state only
 * through singletons such as AccountStore.SHARED, PreferenceManager and AppController.
 */
package com.zoho.zohopulse.main.login

import android.content.Context
import android.content.DialogInterface
import android.os.Environment
import auth.AuthManager
import app.dashboard2.AnalyticsTracker
import app.dialog.AlertDialogHelper
import app.portal.AccountScope
import app.portal.LoginMode
import app.res.ResourceIds
import app.util.AppUtils
import app.util.CacheCleaner
import app.util.LogUtils
import app.util.PreferenceManager
import app.util.isNotBlank
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import me.leolin.shortcutbadger.ShortcutBadger
import org.json.JSONArray

/**
 * Every member has a default body, so an implementer gets all of this behaviour just by declaring
 * the interface; the bodies reach the AccountActions extensions through with(AccountActions).
 */
interface AccountManager2 {
    /** ACCOUNT scope: the account with this zuid becomes the current one. */
    suspend fun loadPortalAccount(id: String) = with(AccountActions) { switchAccount(id) }
    /** PORTAL scope: the current account moves to the portal (scope) with this id. */
    suspend fun loadAccount(id: String) = with(AccountActions) { setCurrentUser(id) }
    /** ACCOUNT_REMOVE scope: the current account is signed out and removed. */
    suspend fun removeAccount(id: String) = with(AccountActions) { clearSession(id) }

    /** Runs the action for the scope and id, blocking until it is done (see collectActions). */
    fun dispatchAction(value: Pair<AccountScope, String>) = with(AccountActions) { collectActions(value) }

    /**
     * Forwards unchanged to dispatchAction, so it blocks the calling thread the same way.
     */
    fun showScopeMessage(value: Pair<AccountScope, String>) = dispatchAction(value)

    /**
     * Also forwards unchanged to dispatchAction and blocks like it.
     */
    fun setLoginPortal(value: Pair<AccountScope, String>) = dispatchAction(value)

    /** Asks [message] with [title]: OK runs [onPositive], cancel runs [onNegative]. */
    fun showConfirmDialog(context: Context, title: String?, message: String, onNegative: (() -> Unit)?, onPositive: (() -> Unit)?) =
        with(AccountActions) { showAlertDialog(context, message, title, onPositive, onNegative) }


    /**
     * The functions here are extensions on AccountManager2, so they can only be called with an
     * AccountManager2 receiver and AccountActions in scope, as the interface defaults do.
     */
    object AccountActions {

        /**
         * Removes whichever account removeAndReturnAccount returns, not one looked up by id. If
         * that call yields null, the rest of the block is skipped and preferences and caches stay
         * as they were.
         */
        suspend fun AccountManager2.clearSession(id: String) {
            CoroutineScope(Dispatchers.IO).launch {
                com.zoho.zohopulse.volley.AppController.portalList = JSONArray()
                val account = AccountStore.SHARED.removeAndReturnAccount()
                account?.let {
                    // The stored scopes are keyed by clientUserId, or by ssoUserId when that is
                    // null; if both are null no scopes are removed.
                    var idOfAccount = it.clientUserId
                    if (idOfAccount == null) {
                        idOfAccount = it.ssoUserId
                    }
                    if (idOfAccount != null) {
                        app.portal.PortalScopeStore.removeUserScopes(idOfAccount)
                       com.zoho.zohopulse.volley.AppController.portalList = null
                    }

                    AnalyticsTracker.logErrorMessage(it.displayName)
                    val accounts = AccountStore.SHARED.loadAccounts()

                    // The first remaining account becomes the current one
                    var cUserId: String? = null
                    // With no accounts left, cUserId stays null and the check further down skips
                    // setting a current user. Example: remaining [A (CLIENT, clientUserId "c1"),
                    // B] gives "c1"; if A were not CLIENT, its ssoUserId would be used.
                    if (accounts.isNotEmpty()) {
                        cUserId = if (accounts[0].loginMode == LoginMode.CLIENT) {
                            accounts[0].clientUserId
                        } else {
                            accounts[0].ssoUserId
                        }
                    }
                    // Clears the single-account, app and people-list preference files before any
                    // new current user is set.
                    PreferenceManager.clearPreferences(
                        PreferenceManager.getFileName(PreferenceManager.PreferenceType.SINGLE_ACCOUNT_PREFERENCE)
                    )
                    PreferenceManager.clearPreferences(
                        PreferenceManager.getFileName(PreferenceManager.PreferenceType.APP_PREFERENCE)
                    )
                    PreferenceManager.clearPreferences(
                        PreferenceManager.getFileName(PreferenceManager.PreferenceType.PEOPLE_LIST_PREFERENCE)
                    )

                    com.zoho.zohopulse.volley.AppController.getInstance().clearRequestCache()
                    com.zoho.zohopulse.volley.AppController.getInstance().resetSessionState()
                    AppUtils.cancelNotifications()

                    AppUtils.traverseFiles(
                        com.zoho.zohopulse.volley.AppController.getInstance(),
                        com.zoho.zohopulse.volley.AppController.getInstance().getExternalFilesDir(
                            Environment.DIRECTORY_DOWNLOADS
                        )
                    )
                    // ShortcutBadger clears the badge count on the launcher icon so no unread
                    // count is left over from the removed account.
                    ShortcutBadger.removeCount(com.zoho.zohopulse.volley.AppController.getInstance())
                    CacheCleaner.INSTANCE.clearCache()

                    // The current user is only changed when isNotBlank accepts cUserId, which is
                    // why the non-null assertion follows it.
                    if (cUserId.isNotBlank()) {
                        AccountStore.SHARED.setCurrentUserId(cUserId!!)
                        AuthManager(com.zoho.zohopulse.volley.AppController.getInstance())
                            .removeUser(AccountStore.SHARED.getCurrentAccount())
                    }
                }
            }.join()
        }

        /**
         * Makes the account found by id current. If none matches, the launch returns after
         * resetting portalList, and no preferences are cleared.
         */
        suspend fun AccountManager2.switchAccount(id: String) {
            CoroutineScope(Dispatchers.IO).launch {
                com.zoho.zohopulse.volley.AppController.portalList = JSONArray()
                val account = AccountStore.SHARED.findAccountById(id) ?: return@launch
                PreferenceManager.clearPreferences(
                    PreferenceManager.getFileName(PreferenceManager.PreferenceType.SINGLE_ACCOUNT_PREFERENCE)
                )
                PreferenceManager.clearPreferences(
                    PreferenceManager.getFileName(PreferenceManager.PreferenceType.APP_PREFERENCE)
                )
                PreferenceManager.clearPreferences(
                    PreferenceManager.getFileName(PreferenceManager.PreferenceType.PEOPLE_LIST_PREFERENCE)
                )
                com.zoho.zohopulse.volley.AppController.getInstance().resetSessionState()
                // Only SSO accounts use ssoUserId; every other mode uses clientUserId.
                // clearSession makes the reverse choice, testing for CLIENT. Example: a CLIENT
                // account with clientUserId "u7" becomes current as "u7".
                val userId = if (account.loginMode == LoginMode.SSO) {
                    account.ssoUserId
                } else {
                    account.clientUserId
                }

                AccountStore.SHARED.setCurrentUserId(userId!!)
                AuthManager(com.zoho.zohopulse.volley.AppController.getInstance())
                    .removeUser(AccountStore.SHARED.getCurrentAccount())
            }.join()
        }

        /**
         * Unlike the other two actions, this keeps the single-account preference file. The same id
         * is written to cachedUserId, loginUserId and the current account's portalId.
         */
        suspend fun AccountManager2.setCurrentUser(id: String) {
            CoroutineScope(Dispatchers.IO).launch {
                PreferenceManager.clearPreferences(
                    PreferenceManager.getFileName(PreferenceManager.PreferenceType.APP_PREFERENCE)
                )
                PreferenceManager.clearPreferences(
                    PreferenceManager.getFileName(PreferenceManager.PreferenceType.PEOPLE_LIST_PREFERENCE)
                )

                com.zoho.zohopulse.volley.AppController.getInstance().cachedUserId = id
                com.zoho.zohopulse.volley.AppController.getInstance().loginUserId = id
                com.zoho.zohopulse.volley.AppController.hasGroupFeed = true
                AppUtils.resetPreferences()
                AppUtils.resetAppState()
                AppUtils.clearCachedData(com.zoho.zohopulse.volley.AppController.getInstance())

                val account = AccountStore.SHARED.getCurrentAccount()
                // With no current account, only the app state above changes and nothing is saved
                // to AccountStore.
                account?.let {
                    it.portalId = id
                    AccountStore.SHARED.saveAccountNewUi(it)
                }
            }.join()
        }

        /**
         * runBlocking holds the calling thread until the IO job joins. Each branch awaits its
         * action, so the action has finished before join returns. Example: (ACCOUNT_REMOVE, "x")
         * runs removeAccount("x"), which runs clearSession. Scopes without a branch do nothing.
         */
        fun AccountManager2.collectActions(value: Pair<AccountScope, String>) {

            runBlocking {
                LogUtils.log("remove_check", "Before CoroutineScope")
                CoroutineScope(Dispatchers.IO).launch {
                    LogUtils.log("remove_check", "In CoroutineScope")

                    val id = value.second

                    when (value.first) {
                        AccountScope.PORTAL -> async { loadAccount(id) }.await()
                        AccountScope.ACCOUNT -> async { loadPortalAccount(id) }.await()
                        AccountScope.ACCOUNT_REMOVE -> async { removeAccount(id) }.await()
                        else -> {}
                    }
                }.join()
            }
        }



        /**
         * Launches on the main dispatcher and returns at once without waiting for the user's
         * choice. Its parameters put onPositive before onNegative, the reverse of
         * showConfirmDialog's order.
         */
        fun AccountManager2.showAlertDialog(
            context: Context,
            message: String,
            title: String?,
            onPositive: (() -> Unit)?,
            onNegative: (() -> Unit)?,
        ) {
            // Both button labels come from localizeModuleNames, so they follow the context's
            // localization.
            CoroutineScope(Dispatchers.Main).launch {
                val posText = AppUtils().localizeModuleNames(context, ResourceIds.positiveButtonLabel)
                val posListener = DialogInterface.OnClickListener { _, _ -> onPositive?.invoke() }
                val negText = AppUtils().localizeModuleNames(context, ResourceIds.negativeButtonLabel)
                val negListener = DialogInterface.OnClickListener { _, _ -> onNegative?.invoke() }
                // The dialog is not cancelable, so it can only be left through a button. A null
                // callback means that button runs nothing.
                AlertDialogHelper.awaitDialog(
                    context = context,
                    cancelable = false,
                    message = message,
                    positiveButtonText = posText,
                    positiveButtonClickListener = posListener,
                    negativeButtonText = negText,
                    negativeButtonClickListener = negListener,
                    title = title
                )
            }
        }
    }

}
