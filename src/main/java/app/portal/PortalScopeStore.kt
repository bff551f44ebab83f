/*
 * Keeps every user's portal scopes as one JSON array string in the account preferences, where each
 * scope object has an id and a portalList. Reads go through loadScopes, which parses that string
 * with Gson into MultiAccountPortalList models, and the lookups search the current user's scope
 * before any other. Writes rebuild the whole array and store it with PreferenceManager.putAccount,
 * so each change replaces the entire stored value. selectDefaultPortal picks one portal from the
 * current user's scope and copies it into AppController and the current account.
 */
package app.portal

import app.config.EditionChecks
import app.config.PrefKeys
import app.util.BoardJsonHelper
import app.util.ExceptionLogger
import app.util.PreferenceManager
import app.util.isNotBlank
import com.google.gson.Gson
import com.zoho.zohopulse.main.login.AccountStore
import com.zoho.zohopulse.main.login.PortalModel
import com.zoho.zohopulse.volley.AppController
import org.json.JSONArray
import org.json.JSONObject

/** Loads / queries / mutates the multi-account portal scopes. */
object PortalScopeStore {

    /** The store itself, for Java callers (PortalScopeStore.instance.getPortalById(...)). */
    @JvmField
    val instance: PortalScopeStore = this

    /** Parse + return the whole scope store (never null). */
    fun loadScopes(): ArrayList<MultiAccountPortalList> {
        val preferences = PreferenceManager.preferences
        val key = PrefKeys.SHARED_PREFS_SCOPE_LIST
        // "" when the key is absent, null when it holds a non-string value
        var stored: String? = ""
        if (preferences.contains(key)) {
            stored = if (preferences.all[key] is String) preferences.getString(key, "") as String else null
        }
        // A blank value or one that is not a JSON array gives an empty array, so an unset store
        // yields an empty list rather than an exception.
        val scopesArray = if (stored != null && isNotBlank(stored) && BoardJsonHelper.isJsonArray(stored)) {
            JSONArray(stored)
        } else {
            JSONArray()
        }
        val portalLists = ArrayList<MultiAccountPortalList>()
        if (scopesArray.length() > 0) {
            for (i in 0 until scopesArray.length()) {
                val scope = scopesArray.getJSONObject(i)
                val model = scope?.let {
                    // A scope that Gson cannot map is logged and skipped, so one bad entry does
                    // not discard the others.
                    try {
                        Gson().fromJson(scope.toString(), MultiAccountPortalList::class.java)
                    } catch (e: Exception) {
                        ExceptionLogger.logThrowable(e)
                        null
                    }
                }
                model?.let { portalLists.add(it) }
            }
        }
        return portalLists
    }

    /**
     * Each read re-parses the preference string; nothing is cached between calls.
     */
    val portals: ArrayList<PortalModel>
        get() = getPortalsForScope(AccountStore.currentUserId)

    /**
     * Searches only the current user's scope, not the other stored users.
     */
    fun getPortalById(id: String): PortalModel? = portals.firstOrNull { it.id == id }

    /**
     * Finds a portal by its `id` across the stored scopes.
     * Checks [currentUserId]'s scope first, else returns the first match.
     */
    fun findPortalInScope(id: String, currentUserId: String? = null): Pair<String, PortalModel>? {
        // An empty id returns null without reading the store.
        if (id.isEmpty()) return null
        val multiAccountPortalLists = loadScopes()

        // Example: scopes A and B both hold portal p1; with currentUserId B this returns (B, p1),
        // and with no currentUserId it returns (A, p1).
        if (currentUserId != null && isNotBlank(currentUserId)) {
            val scope = multiAccountPortalLists.firstOrNull { it.id == currentUserId }
            val portal = scope?.portalList?.firstOrNull { it.id == id }
            if (portal != null) return currentUserId to portal
        }
        val scope = multiAccountPortalLists.firstOrNull { item -> item.portalList?.any { it.id == id } == true }
        val portal = scope?.portalList?.firstOrNull { it.id == id }
        // Only the first scope containing the portal is considered, so if that scope's id is null
        // or empty the result is null even when a later scope also holds the portal.
        return if (scope?.id.isNullOrEmpty() || portal == null) null else (scope?.id ?: "") to portal
    }

    /** Whether [portal] matches [url]; always true when [EditionChecks.isAnyTeamEdition] holds. */
    private fun matchesUrl(portal: PortalModel, url: String) =
        portal.url == url || url.contains(portal.url) || EditionChecks.isAnyTeamEdition()

    /**
     * Finds a portal by its `url` across the stored scopes.
     * Checks [currentUserId]'s scope first, else returns the first match.
     */
    fun findPortalByUrlInScope(url: String, currentUserId: String? = null): Pair<String, PortalModel>? {
        if (url.isEmpty()) return null

        val multiAccountPortalLists = loadScopes()

        if (currentUserId != null && isNotBlank(currentUserId)) {
            val scope = multiAccountPortalLists.firstOrNull { it.id == currentUserId }
            // matchesUrl also accepts a url that merely contains the portal's url, so a portal url
            // "abc" matches "xabcy"; in a team edition the scope's first portal matches any url.
            val portal = scope?.portalList?.firstOrNull { matchesUrl(it, url) }
            if (portal != null) return currentUserId to portal
        }
        val scope = multiAccountPortalLists.firstOrNull { item -> item.portalList?.any { matchesUrl(it, url) } == true }
        val portal = scope?.portalList?.firstOrNull { matchesUrl(it, url) }
        return if (scope?.id.isNullOrEmpty() || portal == null) null else (scope?.id ?: "") to portal
    }

    /**
     * A null scopeId matches a scope whose id is null. The returned list comes from a fresh parse,
     * so changing it does not alter the store until it is saved.
     */
    fun getPortalsForScope(scopeId: String? = AccountStore.currentUserId): ArrayList<PortalModel> =
        loadScopes().firstOrNull { it.id == scopeId }?.portalList ?: ArrayList()

    /** The raw stored portal JSON array for a scope, or an empty array. */
    fun getPortalJsonForScope(scopeId: String? = AccountStore.currentUserId): JSONArray {
        try {
            val preferences = PreferenceManager.preferences
            val key = PrefKeys.SHARED_PREFS_SCOPE_LIST
            // "" when the key is absent, null when it holds a non-string value
            var stored: String? = ""
            if (preferences.contains(key)) {
                stored = if (preferences.all[key] is String) preferences.getString(key, "") as String else null
            }
            // A null or blank scopeId skips the search and yields an empty array.
            if (stored != null && isNotBlank(stored) && BoardJsonHelper.isJsonArray(stored) && (scopeId != null && isNotBlank(scopeId))){
                val scopesArray = JSONArray(stored)
                for (i in 0 until scopesArray.length()) {
                    val scope = scopesArray.getJSONObject(i)
                    // The first scope whose id equals scopeId wins; later duplicates are ignored.
                    if (scope.optString("id", "").equals(scopeId)) {
                       // A scope without a portalList array gives an empty array rather than null.
                       return scopesArray.getJSONObject(i).optJSONArray("portalList") ?: JSONArray()
                    }
                }
            }
        } catch (e: Exception) {
            // Any parse failure is logged and falls through to the empty array below.
            ExceptionLogger.logThrowable(e)
        }
        return JSONArray()
    }

    fun clearScopes() {
        // Removes the key for all users at once, not just the current one.
        PreferenceManager.removeFromAccount(PrefKeys.SHARED_PREFS_SCOPE_LIST)
    }

    /** Removes [userId]'s scope from the store and saves the rest. */
    fun removeUserScopes(userId: String) {
        try {
            val scopes = loadScopes()
            // Every scope with this id is removed, duplicates included.
            scopes.removeAll { item -> item.id == userId }
            saveScopes(scopes)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    fun saveScopes(scopes: ArrayList<MultiAccountPortalList>?) {
        val array = BoardJsonHelper.toJsonArray(scopes)
        PreferenceManager.putAccount(PrefKeys.SHARED_PREFS_SCOPE_LIST, array.toString())
    }

    fun updateScope(
        id: String,
        portalList: JSONArray?,
        portalModel: ArrayList<PortalModel>?=null
    ) {
        // A blank id makes the whole update a no-op.
        if (isNotBlank(id)) {
            val scopes = loadScopes()
            val resultArray = JSONArray()
            // resultArray holds every other scope and drops all entries with this id, so the first
            // and third branches below append the updated scope at the end or leave it out.
            for (item in scopes) { if (item.id != id) resultArray.put(BoardJsonHelper.toJsonObject(item)) }

            val scope = scopes.firstOrNull { it.id == id }
            // The raw JSON list takes precedence; portalModel is ignored whenever portalList has
            // entries.
            if ((portalList?.length() ?: 0) > 0) {
                // An existing scope keeps its other fields and only portalList is overwritten; a
                // new scope gets just the id and the list.
                val scopeObj: JSONObject = if (scope!=null) {
                    BoardJsonHelper.toJsonObject(scope) ?: JSONObject()
                } else {
                    JSONObject().put("id", id)
                }
                scopeObj.put("portalList", portalList)
                resultArray.put(scopeObj)
                PreferenceManager.putAccount(PrefKeys.SHARED_PREFS_SCOPE_LIST, resultArray.toString())
                return
            }

            // This branch saves scopes rather than resultArray, so the scope keeps its position
            // and any duplicate entries with the same id stay stored.
            if (portalModel != null && portalModel.isNotEmpty()) {
                val newScope = MultiAccountPortalList(id, portalModel)
                if(scope!=null) {
                    scope.portalList = newScope.portalList
                } else {
                    scopes.add(newScope)
                }
                val array = BoardJsonHelper.toJsonArray(scopes)
                PreferenceManager.putAccount(PrefKeys.SHARED_PREFS_SCOPE_LIST, array?.toString())
                return
            }

            // Neither list has entries, so only this id's scope is removed from the store.
            PreferenceManager.putAccount(PrefKeys.SHARED_PREFS_SCOPE_LIST, resultArray.toString())
            return
        }
    }

    /** Persists [portals] as the current user's scope (clears it if empty). */
    @Synchronized
    fun saveUserScopes(portals: ArrayList<PortalModel>?) {
        // With no current user the id is "", which updateScope treats as a no-op. The lock covers
        // only this method, so direct updateScope calls are not serialized with it.
        updateScope(AccountStore.currentUserId?:"", null, portals)
    }

    /** Selects the default portal and updates the active account + session user id. */
    fun selectDefaultPortal() {
        val portals = getPortalsForScope()
        var defaultPortal = portals.firstOrNull { it.isDefault }
        // loginUserName is set only for a portal flagged as default, not for the fallbacks below.
        if (defaultPortal != null && defaultPortal.isDefault) {
            AppController.getInstance().loginUserName = defaultPortal.id
        }

        val currAcc = AccountStore.currentAccount
        // Fallback example: with no flagged default and current account id "p2", portal "p2" is
        // chosen, or none if absent; with a blank account id the first portal is chosen.
        if (defaultPortal == null && portals.size > 0) {
            if (isNotBlank(currAcc?.id)) {
                defaultPortal = portals.firstOrNull { it.id == currAcc?.id }
            } else {
                defaultPortal = portals[0]
            }
        }
        // Without a current account nothing is changed, even when a portal was found.
        if (defaultPortal != null && currAcc != null) {
            AppController.getInstance().cachedUserId = defaultPortal.id
            AppController.getInstance().loginUserId = defaultPortal.id
            AppController.getInstance().userPhotoUrl = defaultPortal.name

            currAcc.id = defaultPortal.id
            currAcc.name = defaultPortal.name
            currAcc.url = defaultPortal.url
            AccountStore.saveAccount(currAcc)
        }
    }

}
