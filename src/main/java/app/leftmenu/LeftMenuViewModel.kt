/*
 * Holds the state of the manuals side menu as LiveData and builds the paged lists shown from it.
 * loadData starts two independent network requests, one for the menu's secondary tabs and groups
 * and one for favorites. Each request merges its result into the shared leftMenuModel, writes the
 * merged model to preferences through cacheLeftMenu, and updates the loading, empty and error
 * flags. readCachedLeftMenu and loadFavoritesFromCache restore the same model and favorites from
 * stored JSON without a request. The flowFor methods each return a fresh Pager flow over one kind
 * of manual source, all with the same paging settings.
 */
package app.leftmenu

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.result.ApiClient
import app.config.AppModule
import app.config.PrefKeys
import app.manuals2.FavoriteManualsSource
import app.manuals2.FeaturedManualsSource
import app.manuals2.FollowingManualsSource
import app.manuals2.GroupManualsSource
import app.manuals2.OtherManualsSource
import app.manuals2.SingleManualSource
import app.network3.AuthErrorHandler
import app.res.ResourceIds
import app.stream.BindingAdapters
import app.util.AppPrefsStore
import app.util.AppUtils
import app.util.JsonUtils
import app.util.NetworkUtils
import app.util.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController
import com.zoho.zohopulse.volley.AppLeftMenuModel
import com.zoho.zohopulse.volley.AppLeftMenuParser
import com.zoho.zohopulse.volley.MyFavouritesParser
import kotlinx.coroutines.flow.Flow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fields are written with setValue, so every method that writes them must run on the main thread.
 */
class LeftMenuViewModel : BindingAdapters() {
    /**
     * The merged menu model: secondary tabs and groups come from loadLeftMenu and favorites from
     * the favorites LiveData, so whichever request finishes later sees the other's data.
     */
    private val leftMenuModel = MutableLiveData<AppLeftMenuModel>()
    /**
     * Set back to false after a successful menu response, and to true on every other outcome,
     * including no network.
     */
    private var leftMenuLoading = MutableLiveData<Boolean>(false)
    private var secondaryTabsEmpty = MutableLiveData<Boolean>(false)
    /**
     * Starts true and is cleared by every outcome of loadLeftMenu, and by refreshSecondaryTabs
     * when the cache has tabs, but never by loadFavorites.
     */
    private var favoritesLoading = MutableLiveData<Boolean>(true)
    /**
     * Exposed only through getManualsEmpty; nothing in this class writes it.
     */
    private var isSearchEmpty = MutableLiveData<Boolean>(false)
    private var errorMessage = MutableLiveData<String>()

    private var searchResults = MutableLiveData<java.util.ArrayList<PartitionMainModel>>()

    /** The group name the group manuals source reports with its first page. */
    private val groupNameData = MutableLiveData<String>()

    /**
     * Favorites as last received: loadFavoritesFromCache keeps only manual, article and page
     * types, while loadFavorites stores the server list unfiltered.
     */
    private val favorites = MutableLiveData<java.util.ArrayList<PartitionMainModel>>()

    /**
     * Returns null when the key is missing or holds a non-string value, because json then stays
     * null and Gson returns null for null input.
     */
    private fun readCachedLeftMenu(): AppLeftMenuModel? {
        val key = PrefKeys.MANUAL_LEFT_MENU
        val json = if (PreferenceManager.getAppPreferences().contains(key)) {
            val preferences = PreferenceManager.getAppPreferences()
            // Only a stored string value is read back
            if (preferences.all[key] is String) preferences.getString(key, "") else null
        } else {
            null
        }
        val gson = Gson()
        return gson.fromJson(json, AppLeftMenuModel::class.java)
    }

    /**
     * Each call creates a new Pager, so flows from two calls page independently; the factory
     * lambda builds a new source whenever the pager needs one, reusing the captured argument.
     */
    fun flowForScope(userId: String?): Flow<PagingData<*>> {
        // Page size 30, prefetch distance 20 and no placeholders, so the next page loads once the
        // list is within 20 items of the loaded end; every flowFor method uses these same
        // settings.
        val pager = Pager(
            PagingConfig(
                30,
                20, false
            ),
            pagingSourceFactory = { OtherManualsSource(userId) }
        )
        return pager.flow
    }

    fun flowForPage(userId: String?): Flow<PagingData<*>> {
        val pager = Pager(
            PagingConfig(
                30,
                20, false
            ),
            pagingSourceFactory = { FeaturedManualsSource(userId) }
        )
        return pager.flow
    }

    fun flowForArticle(userId: String?): Flow<PagingData<*>> {
        val pager = Pager(
            PagingConfig(
                30,
                20, false
            ),
            pagingSourceFactory = { FavoriteManualsSource(userId) }
        )
        return pager.flow
    }


    /**
     * The arguments are captured for every FollowingManualsSource the factory creates, so a
     * different query needs a new call.
     */
    fun flowForPartition(userId: String?, type: Boolean?, query: String?): Flow<PagingData<*>> {
        val pager = Pager(
            PagingConfig(
                30,
                20, false
            ),
            pagingSourceFactory = {
                FollowingManualsSource(userId, type, query)
            }
        )
        return pager.flow
    }

    /**
     * Unlike the other flows, the source also receives groupNameData, so every source this pager
     * creates writes into the same LiveData.
     */
    fun flowForTask(
        partitionId: String?, partitionName: String?, sortType: String?,
        isArchived: Boolean?, searchedVal: String?
    ): Flow<PagingData<*>> {
        val pager = Pager(
            PagingConfig(
                30,
                20, false
            ),
            pagingSourceFactory = {
                GroupManualsSource(
                    partitionId,
                    partitionName,
                    sortType,
                    isArchived,
                    searchedVal,
                    groupNameData
                )
            }
        )
        return pager.flow
    }

    fun flowForManual(userId: String?): Flow<PagingData<*>> {
        val pager = Pager(
            PagingConfig(
                30,
                20, false
            ),
            pagingSourceFactory = { SingleManualSource(userId) }
        )
        return pager.flow
    }

    /**
     * Returns the mutable LiveData itself, so callers can set values as well as observe them; the
     * getters below work the same way.
     */
    fun getLeftMenuModel(): MutableLiveData<AppLeftMenuModel> {
        return leftMenuModel
    }

    fun getFavorites(): MutableLiveData<java.util.ArrayList<PartitionMainModel>> {
        return favorites
    }

    fun getLeftMenuLoading(): MutableLiveData<Boolean> {
        return leftMenuLoading
    }

    fun getSecondaryTabsEmpty(): MutableLiveData<Boolean> {
        return secondaryTabsEmpty
    }

    fun getFavoritesLoading(): MutableLiveData<Boolean> {
        return favoritesLoading
    }

    fun getErrorMessage(): MutableLiveData<String> {
        return errorMessage
    }

    fun getSearchResults(): MutableLiveData<java.util.ArrayList<PartitionMainModel>> {
        return searchResults
    }


    /**
     * Without a network, only the error, loading and empty flags are set, and leftMenuModel keeps
     * its current value.
     */
    fun loadLeftMenu(view: View?) {
        if (NetworkUtils.isNetworkAvailable(view?.context)) {
            val apiInterface = ApiClient.retrofit()
                .create(ApiInterface::class.java)
            val category =
                apiInterface.appLeftMenu(AppController.getInstance().currentScopeId, AppModule.MANUALS.value)
            category.enqueue(object : Callback<AppLeftMenuParser?> {
                override fun onResponse(
                    call: Call<AppLeftMenuParser?>,
                    response: Response<AppLeftMenuParser?>
                ) {
                    // Cleared before the body is checked, so the flag ends false whether or not
                    // the response is usable.
                    getFavoritesLoading().setValue(false)
                    // Merging into the current model keeps fields already there; a new model is
                    // created only when none is loaded.
                    val apiExtractedModel = leftMenuModel.getValue() ?: AppLeftMenuModel()
                    if (response.isSuccessful() && response.body() != null) {
                        val jsonObject = JsonUtils.toJsonObject(response.body()?.appLeftMenu)
                        // The menu payload is converted to JSON and handed to the auth error
                        // handler even on success, before its fields are copied.
                        AuthErrorHandler(AppController.getInstance()).handleErrorResponse(jsonObject)
                        apiExtractedModel.secondaryTabs = response.body()?.appLeftMenu?.secondaryTabs
                        apiExtractedModel.groups = response.body()?.appLeftMenu?.groups
                        // Copies favorites as they stand now; if loadFavorites answers later, it
                        // writes its list into this model itself.
                        apiExtractedModel.favorites = favorites.getValue()
                        leftMenuModel.setValue(apiExtractedModel)
                        // cacheLeftMenu reads leftMenuModel, so it must follow setValue to store
                        // the merged model.
                        cacheLeftMenu()
                        getLeftMenuLoading().setValue(false)
                    } else {
                        getLeftMenuLoading().setValue(true)
                        if (getErrorMessage() != null) {
                            getErrorMessage().setValue(
                                AppUtils().localizeModuleNames(
                                    view?.context,
                                    ResourceIds.requestFailed
                                )
                            )
                        }
                    }
                    // Computed from the model as it now stands: it is true when there is no model
                    // or the tabs are null, and after a failed response it reflects the earlier
                    // model, such as tabs restored by refreshSecondaryTabs.
                    getSecondaryTabsEmpty().setValue(
                        leftMenuModel.getValue()?.secondaryTabs?.isEmpty() ?: true
                    )
                }

                // Reached for transport or parsing errors rather than HTTP error codes; it sets
                // the same flags as the no-network branch.
                override fun onFailure(call: Call<AppLeftMenuParser?>, t: Throwable) {
                    if (getErrorMessage() != null) {
                        getErrorMessage().setValue(
                            AppUtils().localizeModuleNames(
                                view?.context,
                                ResourceIds.requestFailed
                            )
                        )
                    }
                    getLeftMenuLoading().setValue(true)
                    getSecondaryTabsEmpty().setValue(
                        leftMenuModel.getValue()?.secondaryTabs?.isEmpty() ?: true
                    )
                    getFavoritesLoading().setValue(false)
                }
            })
        } else {
            if (getErrorMessage() != null) {
                getErrorMessage().setValue(
                    AppUtils().localizeModuleNames(
                        view?.context,
                        ResourceIds.noNetwork
                    )
                )
            }
            getLeftMenuLoading().setValue(true)
            getSecondaryTabsEmpty().setValue(
                leftMenuModel.getValue()?.secondaryTabs?.isEmpty() ?: true
            )
            getFavoritesLoading().setValue(false)
        }
    }

    /**
     * With no model loaded, Gson writes the JSON literal null, which readCachedLeftMenu reads back
     * as null.
     */
    private fun cacheLeftMenu() {
        PreferenceManager.putApp(PrefKeys.MANUAL_LEFT_MENU, Gson().toJson(leftMenuModel.getValue()))
    }

    /**
     * For example, stored favorites of types MANUAL, GROUP and PAGE leave two entries. An absent
     * or empty array sets an empty list and leaves leftMenuModel and the cache untouched.
     */
    fun loadFavoritesFromCache() {
        val favouritesJsonArray = AppPrefsStore.getFavouritesJson()
        // The TypeToken keeps the element type, so Gson builds PartitionMainModel items rather
        // than maps.
        val itemType = object : TypeToken<java.util.ArrayList<PartitionMainModel?>?>() {}.type
        if (favouritesJsonArray != null && favouritesJsonArray.length() > 0) {
            // Keep only manual, article and page favorites
            favorites.setValue(
                Gson().fromJson<java.util.ArrayList<PartitionMainModel>>(
                    favouritesJsonArray
                        .toString(), itemType
                )
                    .filterTo(java.util.ArrayList()) { model: PartitionMainModel ->
                        model.type == "MANUAL" || model.type == "MANUALS" || model.type == "ARTICLES" || model.type == "ARTICLE" || model.type == "PAGE"
                    }
            )
            val cachedModel = leftMenuModel.getValue()
            if (cachedModel != null) {
                cachedModel.favorites = favorites.getValue()
            }
            // setValue runs even when no model is loaded, so observers are then notified with
            // null.
            leftMenuModel.setValue(cachedModel)
            cacheLeftMenu()
        } else {
            favorites.setValue(java.util.ArrayList<PartitionMainModel>())
        }
    }

    /**
     * The two requests run concurrently and may finish in either order; leftMenuModel describes
     * how their results meet.
     */
    fun loadData(view: View?) {
        loadLeftMenu(view)
        loadFavorites(view)
    }

    /**
     * Does nothing without a network, and a failed call changes no state.
     */
    private fun loadFavorites(view: View?) {
        if (NetworkUtils.isNetworkAvailable(view?.context)) {
            val apiInterface = ApiClient.retrofit().create(ApiInterface::class.java)
            apiInterface.getMyFavorites(AppController.getInstance().currentScopeId, "MANUALS").enqueue(object : Callback<MyFavouritesParser?> {
                override fun onResponse(call: Call<MyFavouritesParser?>, response: Response<MyFavouritesParser?>) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body()?.myFavourites != null && 
                            response.body()?.myFavourites?.favourites != null && 
                            (response.body()?.myFavourites?.favourites?.size ?: 0) > 0) {
                            // The server list is stored unfiltered, unlike in
                            // loadFavoritesFromCache.
                            favorites.setValue(response.body()?.myFavourites!!.favourites!!)
                            val apiExtractedModel = leftMenuModel.getValue() ?: AppLeftMenuModel()
                            // Favorites go into the menu model only if one is loaded; otherwise
                            // loadLeftMenu picks them up from favorites when it answers.
                            if (leftMenuModel.getValue() != null) {
                                apiExtractedModel.favorites = favorites.getValue()
                                leftMenuModel.setValue(apiExtractedModel)
                                cacheLeftMenu()
                            }
                        } else {
                            // A missing or empty list is passed to the auth error handler instead
                            // of being stored, so favorites keep their previous value.
                            val jsonObject = JsonUtils.toJsonObject(response.body()?.myFavourites)
                            AuthErrorHandler(AppController.getInstance()).handleErrorResponse(jsonObject)
                        }
                    }
                }

                override fun onFailure(call: Call<MyFavouritesParser?>, t: Throwable) {
                    // Handle failure if needed
                }
            })
        }
    }

    /**
     * Restores the cached menu only when it has at least one secondary tab, so an empty or missing
     * cache never overwrites the current model.
     */
    fun refreshSecondaryTabs(view: View?) {
        val apiExtractedModel = readCachedLeftMenu()
        if (apiExtractedModel?.secondaryTabs != null && !apiExtractedModel.secondaryTabs!!.isEmpty()) {
            favoritesLoading.setValue(false)
            leftMenuModel.setValue(apiExtractedModel)
        }
    }

    /**
     * Returns the same LiveData as isSearchEmpty under another name.
     */
    fun getManualsEmpty(): MutableLiveData<Boolean> {
        return isSearchEmpty
    }

}
