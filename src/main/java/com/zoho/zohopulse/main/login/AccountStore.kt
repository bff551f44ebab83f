/*
 * Keeps the app's accounts as one JSON array string in the account preferences, and the current
 * user's id as a separate value in the single-account preferences. No list is held in memory:
 * every read goes through loadAccounts, which parses the stored array again, and every write
 * rebuilds the whole array through saveAccounts. A call therefore sees changes written by earlier
 * calls, but each call reads preferences again. The current account is the stored entry whose
 * userId or accountId equals the stored current id. Several later members are aliases of the same
 * operations, for callers that use other names or Java.
 */
package com.zoho.zohopulse.main.login

import android.content.Context
import auth.AuthManager
import app.portal.AccountScope
import app.portal.LoginMode
import app.portal.UserAccount
import app.config.PrefKeys
import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.PreferenceManager
import app.util.UiHelper
import app.util.isNotBlank
import com.google.gson.Gson
import com.zoho.zohopulse.volley.AppController
import org.json.JSONArray
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AccountStore : AccountManager2 {

    /** The store itself, for Java callers (AccountStore.SHARED.getCurrentAccount()). */
    @JvmField
    val SHARED: AccountStore = this

    fun getSsoAccount(): UserAccount? {
        return loadAccounts().firstOrNull { it.loginMode == LoginMode.SSO }
    }

    fun getCurrentAccount(): UserAccount? {
        val currentUserId = getCurrentUserId()
        val accounts = loadAccounts()
        // The list is loaded before this check, so a missing current id still costs a full parse
        // before returning null.
        if (!currentUserId.isNotBlank()) return null
        // Either id field may match, because saveAccountNewUi stores userId as the current id when
        // it has one and accountId otherwise.
        return accounts.firstOrNull { it.userId == currentUserId || it.accountId == currentUserId }
    }

    fun getCurrentUserId(): String? {
        val preferences = PreferenceManager.getSingleAccountPreferences()
        // A missing key reads as empty, a value of another type as null
        if (!preferences.contains(PrefKeys.PREFS_CURRENT_USER)) return ""
        // The type check on the raw map comes before getString, which throws ClassCastException
        // when the stored value is not a String.
        return if (preferences.all[PrefKeys.PREFS_CURRENT_USER] is String) {
            preferences.getString(PrefKeys.PREFS_CURRENT_USER, "") as String
        } else {
            null
        }
    }

    fun loadAccounts(): ArrayList<UserAccount> {
        val preferences = PreferenceManager.getAccountPreferences()
        // A missing key reads as empty, a value of another type as null
        val accountsJson: String? = if (preferences.contains(PrefKeys.PREFS_ALL_USERS)) {
            if (preferences.all[PrefKeys.PREFS_ALL_USERS] is String) {
                preferences.getString(PrefKeys.PREFS_ALL_USERS, "") as String
            } else {
                null
            }
        } else {
            ""
        }
        val accounts = ArrayList<UserAccount>()
        // Only a string that JsonUtils judges to be a JSON array is parsed; a blank or non-array
        // value gives an empty list.
        if (accountsJson.isNotBlank() && with(JsonUtils) { accountsJson!!.isJsonArray() }) {
            val usersArray = JSONArray(accountsJson)
            for (i in 0 until usersArray.length()) {
                val jsonObject = usersArray.getJSONObject(i)
                // A Gson failure on one element is logged and that element is skipped, so the
                // other accounts still load.
                jsonObject?.let { obj ->
                    try {
                        Gson().fromJson(obj.toString(), UserAccount::class.java)
                    } catch (e: Exception) {
                        ExceptionLogger.logThrowable(e)
                        null
                    }
                }?.let { account -> accounts.add(account) }
            }
        }

        return accounts
    }

    fun findAccountById(id: String): UserAccount? =
        loadAccounts().find { it.accountId == id || it.userId == id }

    fun findAccountByKey(id: String): UserAccount? =
        loadAccounts().find { it.key == id }

    fun hasSsoAccount(): Boolean = loadAccounts().any { it.loginMode == LoginMode.SSO }

    fun removeCurrentAccount(context: Context) {
        val removedId = getCurrentUserId()
        // Nothing is dispatched and no toast is shown when no current id is stored.
        if (!removedId.isNotBlank()) return

        // The current id goes to dispatchAction together with the ACCOUNT_REMOVE scope.
        dispatchAction(AccountScope.ACCOUNT_REMOVE to removedId!!)

        val account = getCurrentAccount()
        if (account != null && account.accountName.isNotBlank()) {
            // The toast work runs on the main dispatcher, so this method can be called from
            // another thread.
            CoroutineScope(Dispatchers.Main).launch {
                // The placeholder token in the resource string is replaced by the account's name
                // before the text is localized.
                val message = context.getString(ResourceIds.accountRemovedMessage).replace(
                    "*^\$@_ACCOUNT_NAME_*^\$@",
                    account.accountName!!
                )
                UiHelper.showShortToast(AppUtils().localizeString(context, message))
            }
        }
    }

    fun removeAndReturnAccount(): UserAccount? {
        val target = getCurrentAccount() ?: return null
        // The AuthManager removal runs only when the account has a non-blank accountId; the stored
        // entry is removed either way.
        target.accountId?.takeIf { it.isNotBlank() }?.let {
            AuthManager(AppController.getInstance()).removeAccount(
                target.loginMode,
                target.accountId
            )
        }
        val accounts = loadAccounts()
        // An id field is compared only when the target's value is non-blank, so two blank ids
        // never count as a match.
        val index = accounts.indexOfFirst {
            (target.accountId.isNotBlank() && it.accountId == target.accountId) ||
                    (target.userId.isNotBlank() && it.userId == target.userId)
        }
        val removed = accounts.removeAt(index)
        saveAccounts(accounts)
        return removed
    }

    fun updateCurrentAccount(userDetail: UserAccount.() -> UserAccount) {
        // The lambda gets the current account and returns the object to save; nothing happens when
        // there is no current account.
        getCurrentAccount()?.userDetail()?.saveAccount()
    }

    fun sortAccounts() {
        try {
            val accounts = loadAccounts()
            // Drops entries that carry only a user id and are marked unverified
            accounts.removeAll { it.userId.isNotBlank() && it.accountId.isNullOrEmpty() && it.key.isNullOrEmpty() && it.isVerified == false }
            // The list is written back even when no entry was dropped; any exception is logged and
            // not rethrown.
            saveAccounts(accounts)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }
    fun UserAccount.saveAccount() {
        val accounts = loadAccounts()
        val index = accounts.indexOfFirst {
            // The accountIds are compared when both sides have one, otherwise the userIds. For
            // example, a new entry with no accountId and userId "u1" replaces the stored entry
            // with userId "u1".
            if (accountId.isNotBlank() && it.accountId.isNotBlank()) it.accountId == accountId else it.userId == userId
        }
        // A match is replaced in place, which keeps the list order; an entry with no match is
        // appended.
        if (index >= 0) accounts[index] = this else accounts.add(this)
        saveAccounts(accounts)
    }

    fun saveAccounts(accounts: ArrayList<UserAccount>?) {
        accounts?.let {
            val accountsJsonArray = JSONArray()
            for (account in it) {
                val jsonAccount = JsonUtils.toJsonObject(account)
                accountsJsonArray.put(jsonAccount)
            }
            // An empty list removes the key instead of writing "[]", and loadAccounts reads a
            // missing key as an empty list.
            if (accountsJsonArray.length() > 0) {
                PreferenceManager.putAccount(
                    PrefKeys.PREFS_ALL_USERS,
                    accountsJsonArray.toString()
                )
            } else {
                PreferenceManager.removeFromAccount(PrefKeys.PREFS_ALL_USERS)
            }
        } ?: PreferenceManager.removeFromAccount(PrefKeys.PREFS_ALL_USERS)
    }

    fun updateToken(token: String, tokenExpiry: Long, refreshExpiry: Long) {
        // The token values change only on the current account; the call has no effect when there
        // is none.
        val account = getCurrentAccount() ?: return
        account.accessToken = token
        account.tokenExpiry = tokenExpiry
        account.refreshExpiry = refreshExpiry
        account.saveAccount()
    }

    fun setCurrentUserId(userId: String) {
        PreferenceManager.putSingleAccount(PrefKeys.PREFS_CURRENT_USER, userId)
    }

    /** Same store under the names other callers use. */
    val shared: AccountStore
        get() = this

    /**
     * The JvmName is needed because the default Java getter name, getCurrentAccount, would clash
     * with the function of the same name.
     */
    @get:JvmName("currentAccountValue")
    val currentAccount: UserAccount?
        get() = getCurrentAccount()

    @get:JvmName("currentUserIdValue")
    @set:JvmName("currentUserIdAssign")
    var currentUserId: String?
        get() = getCurrentUserId()
        set(value) {
            // Assigning null is ignored and leaves the stored current id as it was.
            if (value != null) setCurrentUserId(value)
        }

    /** Saves (adds or replaces) the account; the same as account.saveAccount(). */
    @JvmName("saveAccountValue")
    fun saveAccount(account: UserAccount) {
        account.saveAccount()
    }

    fun getAccounts(): ArrayList<UserAccount> = loadAccounts()

    fun getCurrentAccountId(): String? = getCurrentUserId()

    fun setCurrentAccountId(id: String) = setCurrentUserId(id)

    fun updateAccount(account: UserAccount?) {
        account?.saveAccount()
    }

    /**
     * Only an explicit true counts; a null isLoggedIn reads as logged out.
     */
    fun isLoggedIn(): Boolean = getCurrentAccount()?.isLoggedIn == true

    /** The stored account of the given portal (scope), or null. */
    fun getPortalAccount(portalId: String?): UserAccount? =
        loadAccounts().firstOrNull { portalId.isNotBlank() && (it.portalId == portalId || it.scopeId == portalId) }

    /** Saves the account and makes it the current one. */
    fun saveAccountNewUi(account: UserAccount) {
        account.saveAccount()
        // userId wins when it is set. For example, userId "" and accountId "a9" make "a9" the
        // current id.
        val id = if (account.userId.isNotBlank()) account.userId else account.accountId
        if (id.isNotBlank()) setCurrentUserId(id!!)
    }

    /** Drops an account whose sign-in was started but never completed (no zuid of either kind). */
    fun clearPendingAccount() {
        val accounts = loadAccounts()
        // removeAll returns true only when it removed an entry, so preferences are written only
        // when something changed.
        if (accounts.removeAll { !it.zuid.isNotBlank() && !it.clientZuid.isNotBlank() && it.isLoggedIn != true }) {
            saveAccounts(accounts)
        }
    }

    fun revokeCurrentSession() {
        try {
            val account = getCurrentAccount()
            // Topic settings are saved only for an account with a non-blank portalId; any
            // exception is logged.
            if (account != null && account.portalId.isNotBlank()) {
                PushRegistrar().saveTopicSettings(account.portalId, account.portalName)
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }
}
