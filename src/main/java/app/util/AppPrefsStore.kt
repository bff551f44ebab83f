/*
 * Keeps the signed-in user's portal data in the app preference file as JSON text and turns it back
 * into model objects with Gson. Each getter reads one key, first checks that the stored value is a
 * String, then parses it as a JSON object or array. It returns null when the key is absent, holds
 * another type, fails the JSON check or fails Gson mapping; caught exceptions are logged. Each
 * saver converts its model through JsonUtils and writes the text under the same key its getter
 * reads. Favourites and both partitions live inside the single scope-meta-details blob, so
 * changing one of them is a load, modify and save round trip.
 */
package app.util

import android.content.SharedPreferences
import app.config.PrefKeys
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.volley.AppController
import com.zoho.zohopulse.volley.AppLeftMenuModel
import com.zoho.zohopulse.volley.AppsModel
import com.zoho.zohopulse.volley.UserPartitionsModel
import com.zoho.zohopulse.volley.UserScopeMetaDetailsModel
import org.json.JSONArray
import org.json.JSONObject

object AppPrefsStore {

    /** The store itself, for callers that reach it through an instance. */
    @JvmField
    val instance: AppPrefsStore = this

    /**
     * Same single object as instance, exposed under this name so Java calls written as
     * AppPrefsStore.Companion.getX() reach the same state.
     */
    @JvmField
    val Companion: AppPrefsStore = this

    /**
     * Returns the object itself; getInstance(), instance and Companion all lead to the same store.
     */
    fun getInstance(): AppPrefsStore = this

    /** The landing screen saved by saveLandingScreen (same as getLandingScreen). */
    fun getLandingPage(): JSONObject? = getLandingScreen()

    /** The signed-in user's details from the stored scope meta details, or null. */
    fun getUserDetails(): com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel? = getUserScopeMetaDetails()?.userDetails

    /** Property forms of getGroups / getFavouritesJson for Kotlin callers that read them as properties. */
    val groups: UserPartitionsModel?
        @JvmName("groupsProperty") get() = getGroups()

    /**
     * The JvmName is needed because the default getter name, getFavouritesJson, would clash on the
     * JVM with the function of that name below.
     */
    val favouritesJson: JSONArray?
        @JvmName("favouritesJsonProperty") get() = getFavouritesJson()


    /**
     * Parses the text afresh on every call, so the returned model is a new object. Changes to it
     * stay in memory until passed to saveUserScopeMetaDetails.
     */
    fun getUserScopeMetaDetails(): UserScopeMetaDetailsModel? {
        var userScopeMetaDetailsModel: UserScopeMetaDetailsModel? = null
        var userPartitions: String? = ""
        if (PreferenceManager.getApp().contains(PrefKeys.userPartitionsKey)) {
            val preferences: SharedPreferences = PreferenceManager.getApp()
            // The stored type is checked before reading, because getString throws
            // ClassCastException when the key holds a non-String value. A non-String value gives
            // null here, and then null is returned.
            userPartitions = if (preferences.all[PrefKeys.userPartitionsKey] is String) {
                preferences.getString(PrefKeys.userPartitionsKey, "") as String
            } else {
                null
            }
        }
        if (userPartitions != null && JsonUtils.isJsonObject(userPartitions))
        {
            val userPartitionsJsonObject = JSONObject(userPartitions)
            try {
                // Gson mapping failures are logged, and the method still returns null.
                userScopeMetaDetailsModel = Gson().fromJson(userPartitionsJsonObject.toString(), UserScopeMetaDetailsModel::class.java)
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }

        return userScopeMetaDetailsModel
    }

    fun getFavouritesJson(): JSONArray? {
        try {
            // The elvis return ends the method with null when there are no stored details or no
            // favourites, before JsonUtils is called. A conversion exception is logged and also
            // gives null.
            return JsonUtils.toJsonArray(getUserScopeMetaDetails()?.favourites ?: return null)
        } catch (e: Exception)
        {
            ExceptionLogger.logThrowable(e)
        }

        return null
    }

    fun getFavourites(): ArrayList<*>? {
        try {
            // The list belongs to a freshly parsed model, so edits to it are lost unless it is
            // handed to setFavourites.
            return getUserScopeMetaDetails()?.favourites
        } catch (e: Exception)
        {
            ExceptionLogger.logThrowable(e)
        }

        return null
    }

    /**
     * Reloads the whole details model, replaces only its favourites and saves it back, so the
     * other fields keep their stored values. When no details are stored the model is null,
     * saveUserScopeMetaDetails ignores it and the favourites are not kept.
     */
    fun setFavourites(favorites: ArrayList<Any>) {
        val userScopeMetaDetailsModel = getUserScopeMetaDetails()
        // The cast only retypes the list, because generics are erased at runtime. Callers must
        // therefore pass PartitionMainModel elements; other element types only fail later, when a
        // reader uses them as that type.
        userScopeMetaDetailsModel?.favourites = favorites as ArrayList<com.zoho.zohopulse.main.model.tasks.PartitionMainModel>
        saveUserScopeMetaDetails(userScopeMetaDetailsModel)

    }

    /**
     * Reads bottomNavAppsKey as a JSON array of AppsModel. Null is returned for blank or non-array
     * text and for Gson failures; the list is returned as Gson builds it.
     */
    fun getBottomNavApps(): ArrayList<AppsModel>? {
        var bottomNavApps: ArrayList<AppsModel>? = null
        var bottomNavAppsJson: String? = ""
        if (PreferenceManager.getApp().contains(PrefKeys.bottomNavAppsKey)) {
            val preferences: SharedPreferences = PreferenceManager.getApp()
            bottomNavAppsJson = if (preferences.all[PrefKeys.bottomNavAppsKey] is String) {
                preferences.getString(PrefKeys.bottomNavAppsKey, "") as String
            } else {
                null
            }
        }
        if (bottomNavAppsJson.isNotBlank())
        {
            // Only text that BoardJsonHelper accepts as an array reaches the JSONArray
            // constructor.
            if (BoardJsonHelper.isJsonArray(bottomNavAppsJson!!))
            {
                val bottomNavAppsJSONArray = JSONArray(bottomNavAppsJson)
                try {
                    // Gson is given BottomNavAppsListType's type, so the elements become AppsModel
                    // objects. A plain class literal would lose the element type.
                    bottomNavApps = Gson().fromJson(bottomNavAppsJSONArray.toString(), BottomNavAppsListType().type)
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                }
            }
        }

        return bottomNavApps
    }

    /**
     * Only the first entry of userPartitions is used. With no stored details, or a null or empty
     * list, the result is null.
     */
    fun getDefaultPartition2(): JSONObject? {
        val defaultIntentJson: JSONObject?

        val userScopeMetaDetailsModel = getUserScopeMetaDetails()

        defaultIntentJson = if (userScopeMetaDetailsModel != null &&
                !userScopeMetaDetailsModel.userPartitions.isNullOrEmpty()) {
            // Converts that entry's defaultPartition to a JSONObject through JsonUtils.
            JsonUtils.toJsonObject(userScopeMetaDetailsModel.userPartitions!![0].defaultPartition)
        } else {
            null
        }

        return defaultIntentJson
    }

    fun getCurrentPartition(): JSONObject? {
        val currentPartition: JSONObject?

        val userScopeMetaDetailsModel = getUserScopeMetaDetails()

        currentPartition = if (userScopeMetaDetailsModel != null &&
                !userScopeMetaDetailsModel.userPartitions.isNullOrEmpty()) {
            // Same lookup as getDefaultPartition2, but it reads currentUserPartition of the first
            // entry.
            JsonUtils.toJsonObject(userScopeMetaDetailsModel.userPartitions!![0].currentUserPartition)
        } else {
            null
        }

        return currentPartition
    }

    fun getLeftMenuApps(): AppLeftMenuModel? {
        // The outer try turns any exception from the reading or the checks into a logged null. The
        // inner try covers the Gson step alone.
        return try {
            val leftMenuApps: AppLeftMenuModel?

            var leftMenuAppsJson: String? = ""
            if (PreferenceManager.getApp().contains(PrefKeys.leftMenuAppsKey)) {
                val preferences: SharedPreferences = PreferenceManager.getApp()
                leftMenuAppsJson = if (preferences.all[PrefKeys.leftMenuAppsKey] is String) {
                    preferences.getString(PrefKeys.leftMenuAppsKey, "") as String
                } else {
                    null
                }
            }
            leftMenuApps = if (leftMenuAppsJson != null && JsonUtils.isJsonObject(leftMenuAppsJson)) {
                var leftMenuModel: AppLeftMenuModel? = null
                // parseJsonObject may still give null after the isJsonObject check, so the result
                // is checked before mapping.
                val leftMenuAppJsonObject = JsonUtils.parseJsonObject(leftMenuAppsJson)
                if (leftMenuAppJsonObject != null) {
                    try {
                        leftMenuModel = Gson().fromJson(leftMenuAppJsonObject.toString(), AppLeftMenuModel::class.java)
                    } catch (e: Exception) {
                        ExceptionLogger.logThrowable(e)
                    }
                }

                leftMenuModel
            } else {
                null
            }

            leftMenuApps
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
            null
        }
    }

    /**
     * Returns the saved AppsModel as a raw JSONObject, not as a model. The JSONObject constructor
     * is reached only after isJsonObject has accepted the text.
     */
    fun getLandingScreen(): JSONObject? {
        var landingScreen: JSONObject? = null

        var landingScreenJson: String? = ""
        if (PreferenceManager.getApp().contains(PrefKeys.landingScreenKey)) {
            val preferences: SharedPreferences = PreferenceManager.getApp()
            landingScreenJson = if (preferences.all[PrefKeys.landingScreenKey] is String) {
                preferences.getString(PrefKeys.landingScreenKey, "") as String
            } else {
                null
            }
        }
        if (landingScreenJson != null && JsonUtils.isJsonObject(landingScreenJson)) {
             landingScreen = JSONObject(landingScreenJson)
        }

        return landingScreen
    }

    /**
     * Same path as getBottomNavApps, but it reads bottomMenuMoreAppsKey and maps with
     * MoreMenuAppsListType.
     */
    fun getMoreMenuApps(): ArrayList<AppsModel>? {
        var moreMenuApps: ArrayList<AppsModel>? = null
        var moreMenuAppsJson: String? = ""
        if (PreferenceManager.getApp().contains(PrefKeys.bottomMenuMoreAppsKey)) {
            val preferences: SharedPreferences = PreferenceManager.getApp()
            moreMenuAppsJson = if (preferences.all[PrefKeys.bottomMenuMoreAppsKey] is String) {
                preferences.getString(PrefKeys.bottomMenuMoreAppsKey, "") as String
            } else {
                null
            }
        }
        if (moreMenuAppsJson.isNotBlank())
        {
            if (BoardJsonHelper.isJsonArray(moreMenuAppsJson!!))
            {
                val moreMenuAppsJSONArray = JSONArray(moreMenuAppsJson)
                try {
                    moreMenuApps = Gson().fromJson(moreMenuAppsJSONArray.toString(), MoreMenuAppsListType().type)
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                }
            }
        }

        return moreMenuApps

    }

    /**
     * Returns the groupsObjectKey text as a raw JSONObject; getGroups maps the same text to
     * UserPartitionsModel. Any exception is logged and gives null.
     */
    fun getGroupsJson(): JSONObject? {
        try{
            var groupsJson: String? = ""
            if (PreferenceManager.getApp().contains(PrefKeys.groupsObjectKey)) {
                val preferences: SharedPreferences = PreferenceManager.getApp()
                groupsJson = if (preferences.all[PrefKeys.groupsObjectKey] is String) {
                    preferences.getString(PrefKeys.groupsObjectKey, "") as String
                } else {
                    null
                }
            }
            if (groupsJson != null && JsonUtils.isJsonObject(groupsJson)) {
                return JSONObject(groupsJson)
            }
        }catch (e: Exception){
            ExceptionLogger.logThrowable(e)
        }

        return null
    }

    /**
     * Two levels of try: Gson failures leave groups null, and any other exception is logged and
     * also gives null.
     */
    fun getGroups(): UserPartitionsModel? {
        try {
            var groups: UserPartitionsModel? = null
            var groupsJson: String? = ""
            if (PreferenceManager.getApp().contains(PrefKeys.groupsObjectKey)) {
                val preferences: SharedPreferences = PreferenceManager.getApp()
                groupsJson = if (preferences.all[PrefKeys.groupsObjectKey] is String) {
                    preferences.getString(PrefKeys.groupsObjectKey, "") as String
                } else {
                    null
                }
            }
            if (groupsJson != null && JsonUtils.isJsonObject(groupsJson)) {
                val groupsJsonObject = JsonUtils.parseJsonObject(groupsJson)
                if (groupsJsonObject != null) {
                    try {
                        groups = Gson().fromJson(groupsJsonObject.toString(), UserPartitionsModel::class.java)
                    } catch (e: Exception) {
                        ExceptionLogger.logThrowable(e)
                    }
                }
            }
            return groups
        }catch (e: Exception){
            ExceptionLogger.logThrowable(e)
        }

        return null
    }

    /**
     * A null argument is ignored and the stored blob stays as it was, unlike saveLandingScreen and
     * saveLeftMenuApps, which remove their key on null.
     */
    fun saveUserScopeMetaDetails(userScopeMetaDetails: UserScopeMetaDetailsModel?) {
        if (userScopeMetaDetails != null) {
            val userScopeMetaDetailsJsonObject = JsonUtils.toJsonObject(userScopeMetaDetails)
            PreferenceManager.putApp(PrefKeys.userPartitionsKey, userScopeMetaDetailsJsonObject.toString())
        }
    }

    // Left menu apps
    fun saveLeftMenuApps(leftMenuApp: AppLeftMenuModel?) {
        try {
            // When the model converts to null, the key is removed, so getLeftMenuApps then returns
            // null rather than stale data.
            val leftMenuAppJsonObject = JsonUtils.toJsonObjectOrNull(leftMenuApp)

            if (leftMenuAppJsonObject != null) {
                PreferenceManager.putApp(PrefKeys.leftMenuAppsKey, leftMenuAppJsonObject.toString())
            } else {
                PreferenceManager.removeFromApp(PrefKeys.leftMenuAppsKey)
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    // Landing screen
    fun saveLandingScreen(landingScreenModel: AppsModel?) {
        if(landingScreenModel != null) {
            val landingScreenModelJsonObject = JsonUtils.toJsonObject(landingScreenModel)
            PreferenceManager.putApp(PrefKeys.landingScreenKey, landingScreenModelJsonObject.toString())
        } else {
            PreferenceManager.removeFromApp(PrefKeys.landingScreenKey)
        }
    }

    /**
     * Also puts the same map into AppController.extraParams, so the in-memory copy matches the
     * saved one. Null changes neither copy.
     */
    fun saveModuleNames(moduleNames: HashMap<*, *>?) {
        if(moduleNames != null){
            val moduleNamesJson = JsonUtils.toJsonObject(moduleNames)
            PreferenceManager.putApp(PrefKeys.moduleNamesKey, moduleNamesJson.toString())
            AppController.getInstance().extraParams = moduleNames
        }
    }

    fun saveGroups(groups: JSONObject?) {
        try{
            // A null groups object reaches writeValue as null, which removes groupsObjectKey
            // instead of storing text.
            PreferenceManager.putApp(PrefKeys.groupsObjectKey, groups?.toString())
        }catch (e: Exception){
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Stores the list as JSON array text under bottomNavAppsKey, the form getBottomNavApps reads
     * back.
     */
    fun saveBottomNavApps(apps: ArrayList<*>)
    {
        val bottomNavAppsJson = JsonUtils.toJsonArray(apps)

        PreferenceManager.putApp(PrefKeys.bottomNavAppsKey, bottomNavAppsJson.toString())
    }

    /**
     * Stores the list under bottomMenuMoreAppsKey, the key getMoreMenuApps reads.
     */
    fun saveMoreMenuApps(apps: ArrayList<*>)
    {
        val moreMenuAppsJson = JsonUtils.toJsonArray(apps)

        PreferenceManager.putApp(PrefKeys.bottomMenuMoreAppsKey, moreMenuAppsJson.toString())
    }

    /**
     * TypeToken subclasses keep the generic element type, which Gson needs to build AppsModel
     * elements.
     */
    class BottomNavAppsListType : TypeToken<ArrayList<AppsModel>>()
    class MoreMenuAppsListType : TypeToken<ArrayList<AppsModel>>()
}
