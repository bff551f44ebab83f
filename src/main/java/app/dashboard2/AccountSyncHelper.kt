/*
 * Moves account values out of the shared static and app preference stores into per-account storage
 * (AccountStore, PortalScopeStore and PreferenceManager's account stores), then removes most of
 * the old keys. Reads of old keys first check the stored type through prefs.all, so a value of the
 * wrong type becomes null (or a default) instead of failing in a typed getter.
 * syncAccountFromServer rebuilds a single account from these values only when AccountStore holds
 * none; pruneStaleAccounts later drops accounts whose privacy flag is not true. The object holds
 * no state of its own: all data passes through the preference stores and AccountStore. Most
 * methods catch and log exceptions; migratePrivacyPolicyFlag, updateAccountTokens and
 * clearSessionPrefs let them reach the caller.
 */
package app.dashboard2

import android.os.Build
import auth.AuthManager
import com.google.gson.Gson
import com.zoho.zohopulse.main.login.AccountStore
import com.zoho.zohopulse.volley.AppController
import com.zoho.zohopulse.volley.UserScopeMetaDetailsModel
import app.config.EditionChecks
import app.config.PortalUrls
import app.config.PrefKeys
import org.json.JSONArray
import org.json.JSONObject
import app.portal.LoginMode
import app.portal.PortalScopeStore
import app.portal.UserAccount
import app.util.AppPrefsStore
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.PreferenceManager
import app.util.TextUtils2
import app.util.isNotBlank
import app.util.BoardJsonHelper

/**
 * Migrates account data between preference stores and cleans up stale account state.
 */
object AccountSyncHelper {

    /**
     * Copies the language-changed value into the single-account store only when it is a non-blank
     * String. The static key is removed in every case that does not throw, so a non-String value
     * is dropped without being copied.
     */
    fun migrateLanguagePref() {
        try {
            var value: String? = ""
            val prefs = PreferenceManager.getStaticPreferences()
            if (prefs.contains(PrefKeys.isLanguageChangedKey)) {
                // Checking the type in prefs.all first keeps getString from throwing
                // ClassCastException when the key holds another type; such a value becomes null
                // and is not copied.
                value = if (prefs.all[PrefKeys.isLanguageChangedKey] is String)
                    prefs.getString(PrefKeys.isLanguageChangedKey, "") as String else null
            }
            if (isNotBlank(value))
                PreferenceManager.putSingleAccount(PrefKeys.isLanguageChangedKey, value)
            PreferenceManager.removeFromStatic(PrefKeys.isLanguageChangedKey)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    fun migratePrivacyPolicyFlag() {
        // When the flag is false or absent, nothing moves and the old show key stays in the static
        // store.
        if (PreferenceManager.getStaticBoolean(PrefKeys.showPrivacyPolicyKey, false) == true) {
            PreferenceManager.putStatic(PrefKeys.isPrivacyPolicyAcceptedKey, true)
            PreferenceManager.removeFromStatic(PrefKeys.showPrivacyPolicyKey)
        }
    }

    /**
     * The static insId value is either a JSON array of objects carrying baseDomain and insId, or
     * one plain value handled by refreshAccountList. Returns early when there is no current
     * account, when it has neither id, when it has no base domain, or when insId is empty. Nothing
     * here catches exceptions, so a JSONException from parsing or from a non-object entry reaches
     * the caller.
     */
    fun updateAccountTokens() {
        val store = AccountStore
        val account = store.getCurrentAccount()
        // && binds tighter than ||, so this returns when the account is null or when both ids are
        // empty.
        if (account == null || account.userId.isNullOrEmpty() && account.zuid.isNullOrEmpty()) return

        val existingList = store.loadAccounts()

        // The current domain only gates the update; matching below compares each array entry's own
        // baseDomain.
        val currentDomain = account.baseDomain
        if (currentDomain.isNullOrEmpty()) return

        val insId = PreferenceManager.getStaticPreferences().getString(PrefKeys.insIdKey, "")
        if (insId.isNullOrEmpty()) return

        if (!BoardJsonHelper.isJsonArray(insId)) {
            refreshAccountList(existingList)
            return
        }

        if (!TextUtils2.isBlank(insId) && insId.startsWith("[") && insId.endsWith("]")) {
            val array = JSONArray(insId)

            if (existingList.isNotEmpty()) {
                for (i in 0 until array.length()) {
                    val json = array.getJSONObject(i)
                    if (isNotBlank(json.optString(PrefKeys.baseDomainKey))) {
                        // With one stored account only that account is compared; otherwise the
                        // last account with an equal baseDomain is chosen. For accounts with
                        // domains a, b, a and the entry {baseDomain: a, insId: 1}, the third
                        // account gets 1.
                        val match = when (existingList.size) {
                            1 -> if (existingList[0].baseDomain == json.optString(PrefKeys.baseDomainKey)) existingList[0] else null
                            else -> existingList.lastOrNull { it.baseDomain == json.optString(PrefKeys.baseDomainKey) }
                        }
                        // Later array entries with the same domain overwrite earlier ones on the
                        // same account, and entries that match no account change nothing.
                        match?.insId = json.optString(PrefKeys.insIdKey)
                    }
                }
            }
            // Saves the list even when no entry matched.
            store.saveAccounts(existingList)
        }
    }

    /**
     * Copies the notification list into the account store only when it is a non-blank String
     * holding a JSON array.
     */
    fun syncNotificationList() {
        try {
            val account = AccountStore.getCurrentAccount() ?: return
            if (account.userId.isNullOrEmpty() && account.zuid.isNullOrEmpty()) return

            var notificationListStr: String? = ""
            val prefs = PreferenceManager.getStaticPreferences()
            if (prefs.contains(PrefKeys.notificationListKey)) {
                notificationListStr = if (prefs.all[PrefKeys.notificationListKey] is String)
                    prefs.getString(PrefKeys.notificationListKey, "") as String else null
            }

            if (isNotBlank(notificationListStr) && BoardJsonHelper.isJsonArray(notificationListStr!!)) {
                PreferenceManager.putAccount(PrefKeys.notificationListKey, notificationListStr)
            }

            PreferenceManager.removeFromStatic(PrefKeys.scopeArrayKey)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Keeps only accounts whose privacy flag is exactly true, so null counts as not accepted.
     */
    fun pruneStaleAccounts() {
        try {
            val store = AccountStore
            val accountList = store.loadAccounts()
            // removeIf needs API 24 (N), so on older devices the list is neither filtered nor
            // saved.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                accountList.removeIf { it.isPrivacyPolicyAccepted != true }
                store.saveAccounts(accountList)
            }
            // When no accounts remain, the current user id is reset so it no longer points at a
            // removed account.
            if (accountList.isEmpty() && isNotBlank(store.getCurrentUserId())) {
                store.setCurrentUserId("")
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Handles a plain insId value by writing it to the stored account whose baseDomain equals the
     * current account's. If there is no current account, the domain compared is null.
     */
    private fun refreshAccountList(accountList: ArrayList<UserAccount>) {
        val store = AccountStore
        val account = store.getCurrentAccount()
        val insId = PreferenceManager.getStaticPreferences().getString(PrefKeys.insIdKey, null)
        if (TextUtils2.isBlank(insId)) return

        val currentBaseDomain = account?.baseDomain
        val cachedInsId = insId

        if (accountList.isEmpty()) return

        // With several accounts the last match gets the value and the list is saved even if none
        // matched. With one account, a domain mismatch returns without saving.
        if (accountList.size != 1) {
            val matchingAccount = accountList.lastOrNull { it.baseDomain == currentBaseDomain }
            matchingAccount?.insId = cachedInsId
        } else {
            if (accountList[0].baseDomain != currentBaseDomain) return
            accountList[0].insId = cachedInsId
        }
        store.saveAccounts(accountList)
    }

    /**
     * Runs one of two paths. With no stored accounts, it builds an account from legacy static, app
     * and single-account values, may overwrite some of them with the SSO user, and saves it as the
     * only account. Otherwise it only syncs the chat-registration flag of the current account.
     */
    fun syncAccountFromServer() {
        try {
            val loginMode = if (EditionChecks.isMmOrNmEdition()) LoginMode.CLIENT else LoginMode.SSO
            val staticPrefs = PreferenceManager.getStaticPreferences()

            // An absent key gives false and a non-Boolean value gives null, which the elvis turns
            // into false.
            val isChatLoggedIn = (if (staticPrefs.contains(PrefKeys.isRegisteredInChatKey)) {
                if (staticPrefs.all[PrefKeys.isRegisteredInChatKey] is Boolean)
                    staticPrefs.getBoolean(PrefKeys.isRegisteredInChatKey, false) else null
            } else false) ?: false

            val store = AccountStore
            if (store.loadAccounts().isEmpty()) {
                val account = store.getCurrentAccount() ?: UserAccount(loginMode)

                val authManager = AuthManager(AppController.getInstance())
                // zuid is used when non-null, otherwise userId.
                val tokenCheckKey = account.zuid ?: account.userId
                // Reused below for the privacy policy flag of the stored account
                var tokenValid = authManager.isTokenValid(tokenCheckKey, account.loginMode)

                // Unlike the chat flag, a wrong-typed fresh-login or scope-version value stays
                // null and is passed as null into the copied account; an absent key gives false or
                // 0.
                val isFreshLoginStatic: Boolean? = if (staticPrefs.contains(PrefKeys.isFreshLoginKey)) {
                    if (staticPrefs.all[PrefKeys.isFreshLoginKey] is Boolean)
                        staticPrefs.getBoolean(PrefKeys.isFreshLoginKey, false) else null
                } else false
                val scopeVersionStatic: Int? = if (staticPrefs.contains(PrefKeys.scopeEnhancedVersionKey)) {
                    if (staticPrefs.all[PrefKeys.scopeEnhancedVersionKey] is Int)
                        staticPrefs.getInt(PrefKeys.scopeEnhancedVersionKey, 0) else null
                } else 0

                val appPrefs = PreferenceManager.getAppPreferences()
                var userId: String? = if (appPrefs.contains(PrefKeys.userIdKey)) {
                    if (appPrefs.all[PrefKeys.userIdKey] is String)
                        appPrefs.getString(PrefKeys.userIdKey, "") as String else null
                } else ""
                var userName: String? = if (appPrefs.contains(PrefKeys.userNameKey)) {
                    if (appPrefs.all[PrefKeys.userNameKey] is String)
                        appPrefs.getString(PrefKeys.userNameKey, "") as String else null
                } else ""
                // This read has no cast, and an absent email key gives null rather than an empty
                // string.
                var userEmail: String? = if (appPrefs.contains(PrefKeys.userEmailIdKey)) {
                    if (appPrefs.all[PrefKeys.userEmailIdKey] is String)
                        appPrefs.getString(PrefKeys.userEmailIdKey, "") else null
                } else null
                var baseDomain = PortalUrls.getSavedDomain()
                var scopeId: String? = if (appPrefs.contains(PrefKeys.presentScopeKey)) {
                    if (appPrefs.all[PrefKeys.presentScopeKey] is String)
                        appPrefs.getString(PrefKeys.presentScopeKey, "") as String else null
                } else ""
                var photoUrl = ""
                var portalId: String? = null
                var portalName = ""

                // Only CLIENT mode fills portalId; in SSO mode it stays null. Any exception from
                // this lookup is caught by the outer handler and ends the whole sync without
                // saving.
                if (loginMode == LoginMode.CLIENT) {
                    val domainInfo = AuthManager.getDomainInfo()
                    portalId = domainInfo?.getString("portalId")
                }

                // These raw keys are the same ones clearSessionPrefs removes from the static
                // store.
                val token: String? = if (staticPrefs.contains("authtoken")) {
                    if (staticPrefs.all["authtoken"] is String)
                        staticPrefs.getString("authtoken", "") as String else null
                } else ""
                val fetchTime: Long? = if (staticPrefs.contains("fetchTime")) {
                    if (staticPrefs.all["fetchTime"] is Long)
                        staticPrefs.getLong("fetchTime", 0L) else null
                } else 0L
                val expiresIn: Long? = if (staticPrefs.contains("expires_in")) {
                    if (staticPrefs.all["expires_in"] is Long)
                        staticPrefs.getLong("expires_in", 0L) else null
                } else 0L

                val accountPrefs = PreferenceManager.getSingleAccountPreferences()
                var scopeArrayStr: String? = null
                if (accountPrefs.contains(PrefKeys.scopeArrayKey)) {
                    scopeArrayStr = if (accountPrefs.all[PrefKeys.scopeArrayKey] is String)
                        accountPrefs.getString(PrefKeys.scopeArrayKey, "") else null
                }

                var scopeName = ""
                var baseUrl = ""

                if (tokenValid) {
                    // The SSO user is fetched only when userId is empty and the edition is cloud
                    // or R9/S9. Otherwise the legacy values are kept.
                    val v3User = if (!userId.isNullOrEmpty() || !EditionChecks.isCloudEdition() && !EditionChecks.isR9OrS9Edition()) null
                    else AuthManager.getSsoUser()

                    if (v3User != null) {
                        userId = v3User.userId
                        userEmail = v3User.email
                        // tokenValid now carries the SSO user's privacy acceptance and becomes
                        // isPrivacyPolicyAccepted. An invalid token or a non-true acceptance
                        // stores false, and pruneStaleAccounts then removes that account.
                        tokenValid = v3User.isPrivacyPolicyAccepted == true
                        photoUrl = v3User.photoUrl ?: ""
                        baseDomain = v3User.baseDomain ?: ""
                        portalName = v3User.portalName ?: ""
                        userName = v3User.displayName ?: ""
                    }
                }

                // Resolves scope id, name and URL. A one-element array is taken whatever scopeId
                // says. Otherwise scopeId is matched case-insensitively: scopeId abc with [{id:
                // ABC, name: X, url: u}, {id: d}] gives scopeId ABC, name X, URL u.
                if (isNotBlank(scopeArrayStr) && BoardJsonHelper.isJsonArray(scopeArrayStr!!)) {
                    val scopeArr = JSONArray(scopeArrayStr)

                    if (scopeArr.length() != 1) {
                        var found = false
                        if (isNotBlank(scopeId)) {
                            for (i in 0 until scopeArr.length()) {
                                val id = scopeArr.getJSONObject(i).optString("id") ?: ""
                                if (id.equals(scopeId, ignoreCase = true)) {
                                    scopeId = scopeArr.getJSONObject(i).optString("id")
                                    scopeName = scopeArr.getJSONObject(i).optString("name")
                                    baseUrl = scopeArr.getJSONObject(i).optString("url")
                                    found = true
                                    break
                                }
                            }
                        }
                        // With no match, or with an empty array, scopeId keeps its legacy value
                        // while name and URL stay empty.
                        if (!found) {
                            scopeName = ""
                            baseUrl = ""
                        }
                    } else {
                        scopeId = scopeArr.getJSONObject(0).optString("id")
                        scopeName = scopeArr.getJSONObject(0).optString("name")
                        baseUrl = scopeArr.getJSONObject(0).optString("url")
                    }
                }

                // copy keeps every field not listed, such as userId, loginMode and insId, from the
                // current or newly created account. zuid takes the local userId value.
                val fetchedAccount = account.copy(
                    portalId = portalId,
                    portalName = portalName,
                    zuid = userId,
                    firstName = userName,
                    email = userEmail,
                    scopeId = scopeId,
                    scopeName = scopeName,
                    url = baseUrl,
                    baseDomain = baseDomain,
                    freshLogin = isFreshLoginStatic,
                    scopeVersion = scopeVersionStatic,
                    photoUrl = photoUrl,
                    isPrivacyPolicyAccepted = tokenValid,
                    accessToken = token,
                    lastSeenTime = fetchTime,
                    expiryTime = expiresIn,
                    isRegisteredInChat = isChatLoggedIn
                )

                // An account with neither zuid nor userId is not saved, and the current-user key
                // is removed instead.
                when {
                    isNotBlank(fetchedAccount.zuid) || isNotBlank(fetchedAccount.userId) -> {
                        val primaryId = if (isNotBlank(fetchedAccount.zuid)) {
                            fetchedAccount.zuid
                        } else {
                            fetchedAccount.userId
                        }
                        // currentUserKey gets zuid when non-blank, otherwise userId.
                        PreferenceManager.putSingleAccount(PrefKeys.currentUserKey, primaryId)

                        if (isNotBlank(fetchedAccount.zuid))
                            AppController.getInstance().currentZuid = fetchedAccount.zuid
                        if (isNotBlank(fetchedAccount.userId))
                            AppController.userEmail = fetchedAccount.userId
                        AppController.userDisplayName = fetchedAccount.email

                        // Saved as a one-element list, which becomes the entire stored account
                        // set.
                        val freshList = ArrayList<UserAccount>()
                        freshList.add(fetchedAccount)
                        store.saveAccounts(freshList)
                    }
                    else -> PreferenceManager.removeFromSingleAccount(PrefKeys.currentUserKey)
                }
            } else {
                val currentAcc = store.getCurrentAccount() ?: UserAccount(loginMode)
                // Saves only when the flag actually differs from the stored one.
                if (isChatLoggedIn != currentAcc.isRegisteredInChat) {
                    currentAcc.isRegisteredInChat = isChatLoggedIn
                    store.saveAccount(currentAcc)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * A JSON-array scope list found in the static store is stored in PortalScopeStore under the
     * account id. Otherwise migrateScopeList copies the app-prefs copy into the single-account
     * store. Both old keys are removed afterwards, so the migration must read app prefs before the
     * removal at the end.
     */
    fun restoreScopeList() {
        try {
            val account = AccountStore.getCurrentAccount() ?: return
            if (account.userId.isNullOrEmpty() && account.zuid.isNullOrEmpty()) return

            val key = PrefKeys.scopeArrayKey
            var scopeArr: JSONArray? = null

            val staticPrefs = PreferenceManager.getStaticPreferences()
            var scopeStr: String? = if (staticPrefs.contains(key)) {
                if (staticPrefs.all[key] is String) staticPrefs.getString(key, "") as String else null
            } else ""

            if (isNotBlank(scopeStr) && BoardJsonHelper.isJsonArray(scopeStr!!)) {
                val portalScopeStore = PortalScopeStore
                // The early return above means at least one id is non-empty; zuid is taken
                // whenever it is non-null.
                val zuidAlt = (account.zuid ?: account.userId)!!
                scopeArr = JsonUtils.parseJsonArray(scopeStr)
                // A parse result of null stores an empty array instead.
                portalScopeStore.updateScope(zuidAlt, scopeArr ?: JSONArray())
            } else {
                migrateScopeList()
            }
            PreferenceManager.removeFromStatic(key)
            PreferenceManager.removeFromApp(key)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Clears all portal scopes when no accounts are stored, so no scopes remain without an
     * account.
     */
    fun refreshScopesIfEmpty() {
        try {
            if (AccountStore.loadAccounts().isEmpty()) {
                PortalScopeStore.clearScopes()
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Only asks AccountStore to sort the stored accounts; any failure is logged.
     */
    fun clearAccountCache() {
        try {
            AccountStore.sortAccounts()
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * If the key holds a non-String, getString throws ClassCastException. restoreScopeList then
     * catches it and skips removing both old keys.
     */
    private fun migrateScopeList() {
        val key = PrefKeys.scopeArrayKey
        val prefs = PreferenceManager.getAppPreferences()
        val existingScopeStr = prefs.getString(key, "")

        if (TextUtils2.isBlank(existingScopeStr)) return

        val scopeStr = PreferenceManager.getAppString(key, "")
        PreferenceManager.putSingleAccount(key, scopeStr)
    }

    /**
     * Reads the userScopeMetaDetails object from the partitions JSON in app prefs, maps it with
     * Gson and saves the model. Returns when the string is blank, is not a JSON object, or lacks a
     * non-empty userScopeMetaDetails object.
     */
    fun loadUserScopeMetaDetails() {
        try {
            val partitionsStr = PreferenceManager.getAppString(PrefKeys.userPartitionsKey, "")
            if (!isNotBlank(partitionsStr) || partitionsStr == null || !JsonUtils.isJsonObject(partitionsStr)) return

            val partitionsObj = JSONObject(partitionsStr)
            if (!partitionsObj.has("userScopeMetaDetails")
                || partitionsObj.getJSONObject("userScopeMetaDetails").length() <= 0
            ) return

            val userScopeMetaDetailsObj = partitionsObj.getJSONObject("userScopeMetaDetails")
            var model: UserScopeMetaDetailsModel? = null
            // The inner catch logs a Gson mapping failure and leaves the model null, so nothing is
            // saved. A value that is not a JSON object throws from getJSONObject and is caught by
            // the outer handler.
            try {
                model = Gson().fromJson<UserScopeMetaDetailsModel>(
                    userScopeMetaDetailsObj.toString(), UserScopeMetaDetailsModel::class.java
                )
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
            model?.let { AppPrefsStore.saveUserScopeMetaDetails(it) }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Removes the client portal id and accounts URL from app prefs, and the install id, token
     * values and chat flag from the static store. Stored accounts are not touched, and exceptions
     * are not caught here.
     */
    fun clearSessionPrefs() {
        PreferenceManager.removeFromApp(PrefKeys.clientPortalIdKey)
        PreferenceManager.removeFromApp("accountsUrl")
        PreferenceManager.removeFromStatic(PrefKeys.insIdKey)
        PreferenceManager.removeFromStatic("expires_in")
        PreferenceManager.removeFromStatic("authtoken")
        PreferenceManager.removeFromStatic("fetchTime")
        PreferenceManager.removeFromStatic(PrefKeys.isRegisteredInChatKey)
    }
}
