/*
 * Keeps a combined left-menu model, a list of favourite groups and the inherited groups list in
 * LiveData, and fills them from a local cache or from three Retrofit calls: user partitions,
 * favourites and the left menu. The loaders for groups or favourites write their own LiveData,
 * then copy the latest groups and favourites into the current menu model, if there is one, and set
 * it again so that observers see one merged model. The left-menu callback copies them into the new
 * menu instead. Successful partition data is persisted and sets app-wide flags through
 * saveUserPartitions. Errors are shown as snackbars on the given view when one exists, and most
 * are logged.
 */
package app.tasks2

import app.config.AppModule
import app.config.EditionChecks
import app.config.PrefKeys
import app.groups.GroupListViewModel
import app.network3.AuthErrorHandler
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.AppPrefsStore
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.NetworkUtils
import app.util.PreferenceManager
import app.util.SnackbarHelper
import app.util.StringResolver
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.main.BaseActivity
import com.zoho.zohopulse.main.MainFragment
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController
import com.zoho.zohopulse.volley.AppLeftMenuModel
import com.zoho.zohopulse.volley.AppLeftMenuParser
import com.zoho.zohopulse.volley.MyFavouritesParser
import com.zoho.zohopulse.volley.UserPartitionsModel
import com.zoho.zohopulse.volley.UserPartitionsParser
import api.result.ApiClient
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LeftMenuPresenter : GroupListViewModel() {

    /**
     * Starts with no value, so the merges in the other loaders do nothing until the left-menu
     * callback sets a first model.
     */
    val menuLiveData = MutableLiveData<AppLeftMenuModel>()
    val favoritesLiveData = MutableLiveData<ArrayList<PartitionMainModel>>()

    /**
     * Casts the current activity without a check; saveUserPartitions only schedules this after
     * confirming the activity is a BaseActivity.
     */
    private fun updateHeaderVisibility(){
        (AppController.getInstance().currentActivity as BaseActivity).setHeaderVisible(AppController.showNotifications)
    }

    /**
     * Any cached userGroups list counts as a hit, even an empty one; only a missing cache or a
     * missing list falls through to the network.
     */
    fun applyCachedPartitions(parentView: View) {
        val cached = AppPrefsStore.instance.getGroups()
        if (cached?.userGroups != null) {
            groupsLiveData.setValue(cached.userGroups!!)
            val menuModel = menuLiveData.value
            // The same menu instance is set again, because assigning its fields alone does not
            // notify observers.
            menuModel?.groups = cached.userGroups
            menuModel?.favorites = favoritesLiveData.value
            menuModel?.let { menuLiveData.setValue(it) }
        } else {
            loadUserPartitions(parentView)
        }
    }

    fun loadUserPartitions(parentView: View?) {
        // Falls back to the application controller when there is no view, so the network check
        // still runs; snackbars appear only when a view was given.
        val context = parentView?.context ?: AppController.getInstance()
        if (!NetworkUtils.isNetworkAvailable(context)) {
            parentView?.let {
                showSnackbar(
                    StringResolver().getString(
                        it.context, ResourceIds.noNetworkMessage
                    ), it
                )
            }
            return
        }
        try {
            val apiInterface = apiInterface
            val call = apiInterface.userPartitions(AppController.getInstance().currentScopeId)
            call.enqueue(object : Callback<UserPartitionsParser> {
                override fun onResponse(call: Call<UserPartitionsParser>, response: Response<UserPartitionsParser>) {
                    if (response.isSuccessful && response.body() != null) {
                        val result = response.body()?.userPartitions?.result
                        // The server can report failure inside a successful HTTP response; the
                        // body's reason is preferred over the generic error text.
                        if ("failure" == result) {
                            parentView?.let { v ->
                                val reason = response.body()?.userPartitions?.reason
                                    ?: StringResolver().getString(v.context, ResourceIds.errorMessage)
                                showSnackbar(reason, v)
                            }
                        } else {
                            // A missing userGroups list becomes an empty list, so groupsLiveData
                            // is never null after a successful load.
                            groupsLiveData.setValue(
                                response.body()?.userPartitions?.userGroups ?: arrayListOf()
                            )
                            val menuModel = menuLiveData.value
                            menuModel?.groups = groupsLiveData.value
                            menuModel?.favorites = favoritesLiveData.value
                            menuModel?.let { menuLiveData.setValue(it) }
                            // Persisting comes after the LiveData updates, so observers get the
                            // groups even if saving returns early or does no UI work.
                            saveUserPartitions(response.body()?.userPartitions)
                        }
                    } else {
                        parentView?.let { v ->
                            showSnackbar(StringResolver().getString(v.context, ResourceIds.errorMessage), v)
                        }
                    }
                }

                override fun onFailure(call: Call<UserPartitionsParser>, t: Throwable) {
                    parentView?.let { v ->
                        showSnackbar(StringResolver().getString(v.context, ResourceIds.errorMessage), v)
                    }
                    ExceptionLogger.logThrowable(t)
                }
            })
        } catch (e: Exception) {
            // This catches only errors from building or enqueueing the call; exceptions thrown
            // inside the callbacks are not caught here.
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Unlike loadUserPartitions, this makes no network check and shows no snackbar; it always asks
     * for favourites of type GROUPS.
     */
    fun loadFavorites(parentView: View?) {
        val apiInterface = ApiClient.getClient().create(ApiInterface::class.java)
        val favoritesCall = apiInterface.getMyFavorites(AppController.getInstance().currentScopeId, "GROUPS")
        favoritesCall.enqueue(object : Callback<MyFavouritesParser> {
            override fun onResponse(call: Call<MyFavouritesParser>, response: Response<MyFavouritesParser>) {
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()?.myFavourites?.favourites == null ||
                        response.body()?.myFavourites?.favourites?.size ?: 0 <= 0) {
                        if (response.body()?.myFavourites != null) {
                            val error = JsonUtils.toJsonObject(response.body()?.myFavourites)
                            // The favourites object is passed to the auth error handler, and the
                            // early return leaves favoritesLiveData unchanged.
                            AuthErrorHandler(parentView?.context).handleErrorResponse(error)
                        }
                        return
                    }

                    // The list goes through a JSON array and StringResolver.resolveArray before
                    // Gson maps it to PartitionMainModel objects.
                    val favourites = StringResolver().resolveArray(
                        JsonUtils.toJsonArray(response.body()?.myFavourites!!.favourites!!)
                    )
                    val favList: ArrayList<PartitionMainModel>? = if (favourites != null) {
                        try {
                            Gson().fromJson(favourites.toString(), object : TypeToken<ArrayList<PartitionMainModel>>() {}.type)
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                            null
                        }
                    } else null
                    // favList is null when parsing fails, which clears any favourites already
                    // held.
                    favoritesLiveData.setValue(favList)
                    if (menuLiveData.getValue() != null) {
                        val menuModel = menuLiveData.getValue()
                        menuModel?.favorites = favoritesLiveData.value
                        menuModel?.groups = groupsLiveData.value
                        menuModel?.let { menuLiveData.setValue(it) }
                    }
                }
            }

            // A transport failure is ignored: no log, no snackbar, and the LiveData keep their
            // values.
            override fun onFailure(call: Call<MyFavouritesParser>, t: Throwable) {}
        })
    }

    fun saveUserPartitions(userPartitionsModel: UserPartitionsModel?) {
        // A null model returns before any flag changes, so the feed flags stay as they were.
        if (userPartitionsModel == null) return
        AppController.hasAltFeed = true
        AppController.hasEmptyFeed = false
        // Counts both lists; for example, zero user groups and two public groups still give true.
        val hasGroups = (userPartitionsModel.userGroups?.size ?: 0) > 0 ||
            (userPartitionsModel.publicGroups?.size ?: 0) > 0
        AppController.showNotifications = hasGroups
        val json = Gson().toJson(userPartitionsModel)
        if (json != null) {
            AppPrefsStore.instance.saveGroups(JSONObject(json))
        }
        // The header is refreshed only in these editions, and only when the current BaseActivity
        // shows a MainFragment in the main frame.
        if (EditionChecks.isMmOrNmEdition() || EditionChecks.isAnyTeamEdition()) {
            if (AppController.getInstance().currentActivity is BaseActivity) {
                val baseActivity = AppController.getInstance().currentActivity as BaseActivity
                val fragment = baseActivity.supportFragmentManager.findFragmentById(ResourceIds2.mainFrame)
                if (fragment is MainFragment) {
                    // The refresh is posted to the UI thread because it changes the header view.
                    AppController.getInstance().currentActivity.runOnUiThread { updateHeaderVisibility() }
                }
            }
        }
    }

    /**
     * Loads the app left menu for groups.
     */
    fun loadAppLeftMenu(parentView: View) {
        val apiInterface = ApiClient.getClient().create(ApiInterface::class.java)
        val call = apiInterface.appLeftMenu(
            AppController.getInstance().currentScopeId,
            AppModule.GROUPS.value
        )
        // The callback holds the view and this presenter, so it can post LiveData and show
        // snackbars when the response arrives.
        call.enqueue(AppLeftMenuCallback(parentView, this))
    }

    /**
     * Loads the cached favourites that are groups into the favourites and menu data.
     */
    override fun loadCachedGroups(parentView: View?) {
        try {
            val favouritesArray = AppPrefsStore.instance.getFavouritesJson()
            // A missing or empty cache leaves favourites and the menu untouched.
            if (favouritesArray != null && favouritesArray.length() > 0) {
                // A parse failure is logged and gives null, which the cast on the next statement
                // turns into an exception.
                val parsed: java.util.ArrayList<PartitionMainModel>? = try {
                    Gson().fromJson(favouritesArray.toString(), object : TypeToken<java.util.ArrayList<PartitionMainModel>>() {}.type)
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                    null
                }
                // Throws when the cache could not be parsed; handled by the outer catch
                val groupsList = parsed?.filter { it.type == "GROUP" || it.type == "GROUPS" } as java.util.ArrayList<PartitionMainModel>
                // Only entries typed GROUP or GROUPS are kept; a cache of three entries with types
                // GROUP, GROUPS and some other type gives two.
                favoritesLiveData.setValue(groupsList)
                if (menuLiveData.getValue() != null) {
                    val menuModel = menuLiveData.getValue()
                    menuModel?.favorites = groupsList
                    menuModel?.groups = groupsLiveData.value
                    menuModel?.let { menuLiveData.setValue(it) }
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Does nothing when the view is null, so callers can pass an optional view straight through.
     */
    fun showSnackbar(message: String, view: View?) {
        view?.let { SnackbarHelper.showSnackbar(message, it) }
    }

    /**
     * A named nested class instead of an anonymous one, holding the presenter explicitly rather
     * than through an implicit outer reference.
     */
    private class AppLeftMenuCallback(
        private val view: View,
        private val presenter: LeftMenuPresenter
    ) : Callback<AppLeftMenuParser> {
        override fun onResponse(call: Call<AppLeftMenuParser>, response: Response<AppLeftMenuParser>) {
            if (response.isSuccessful && response.body() != null) {
                val result = response.body()?.appLeftMenu?.result
                // On a failure result the error goes to the auth handler first; the failure menu
                // replaces the current one only when the current model exists and has an empty
                // secondaryTabs list.
                if ("failure" == result) {
                    AuthErrorHandler(view.context).handleErrorResponse(
                        JsonUtils.toJsonObject(response.body()?.appLeftMenu)
                    )
                    val menuModel = presenter.menuLiveData.getValue()
                    if (menuModel?.secondaryTabs?.isEmpty() == true) {
                        presenter.menuLiveData.setValue(response.body()?.appLeftMenu)
                    }
                    presenter.showSnackbar(
                        response.body()?.appLeftMenu?.reason
                            ?: StringResolver().getString(view.context, ResourceIds.errorMessage),
                        view
                    )
                } else if (response.body()?.appLeftMenu != null) {
                    // A success without secondary tabs is ignored, so a thin response never
                    // replaces a usable menu.
                    if ((response.body()?.appLeftMenu?.secondaryTabs?.size ?: 0) > 0) {
                        // Favourites and groups from the other loaders are copied into the new
                        // model before it is posted, so replacing the menu does not drop them.
                        response.body()?.appLeftMenu?.favorites = presenter.favoritesLiveData.getValue()
                        response.body()?.appLeftMenu?.groups = presenter.groupsLiveData.value
                        presenter.menuLiveData.setValue(response.body()?.appLeftMenu)
                        // The merged model is also saved as JSON under the groups left-menu
                        // preference key.
                        PreferenceManager.putApp(
                            PrefKeys.GROUPS_LEFT_MENU,
                            Gson().toJson(response.body()?.appLeftMenu)
                        )
                    }
                }
            }
        }

        /**
         * A transport failure shows the generic error but is not logged and leaves the menu
         * unchanged.
         */
        override fun onFailure(call: Call<AppLeftMenuParser>, t: Throwable) {
            presenter.showSnackbar(
                StringResolver().getString(view.context, ResourceIds.errorMessage),
                view
            )
        }
    }
}
