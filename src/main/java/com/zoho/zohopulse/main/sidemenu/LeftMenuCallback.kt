/*
 * Handles the side-menu API response. On either outcome it stops the refresh spinner. A successful
 * body has its favourites and groups swapped for the ones the navigation already holds, its
 * TEAM_SCHEDULE tab dropped and a desk-integration tab added for some editions. The model is then
 * published to leftMenuLiveData. When a current scope id exists, scheduled-entity counts are
 * fetched, saved and applied as badges.
 */
package com.zoho.zohopulse.main.sidemenu

import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.zoho.zohopulse.main.model.SecondaryTabsModel
import com.zoho.zohopulse.volley.AppController
import com.zoho.zohopulse.volley.AppLeftMenuParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.config.EditionChecks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network3.AuthErrorHandler
import app.network3.UserScopeManager
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.LogUtils
import app.util.TextUtils2

/**
 * Callback for the left-menu (side-nav) API response.
 */
class LeftMenuCallback(private val navigation: SideNavigation) : Callback<AppLeftMenuParser> {

    /**
     * A network failure only clears both refresh indicators, and the menu keeps its previous
     * value.
     */
    override fun onFailure(call: Call<AppLeftMenuParser>, t: Throwable) {
        navigation.lifecycleScope.launch(Dispatchers.Main) {
            navigation.binding!!.refreshLayout.isRefreshing = false
            navigation.binding!!.setRefreshing(false)
        }
    }


    override fun onResponse(call: Call<AppLeftMenuParser>, response: Response<AppLeftMenuParser>) {
        /* ignore the response once the screen is gone */
        if (navigation.activity == null || navigation.requireActivity().isFinishing || navigation.requireActivity().isDestroyed) return

        // The spinner is cleared before the body is checked, so an unsuccessful or empty response
        // also stops it.
        navigation.lifecycleScope.launch(Dispatchers.Main) {
            navigation.binding!!.refreshLayout.isRefreshing = false
            navigation.binding!!.setRefreshing(false)
        }

        if (response.isSuccessful && response.body() != null) {
            // A failure result goes to the auth error handler, but processing continues and the
            // model is still published.
            if (response.body()?.appLeftMenu?.result == "failure") {
                AuthErrorHandler(AppController.getInstance())
                    .handleErrorResponse(JsonUtils.toJsonObject(response.body()?.appLeftMenu))
            }

            // Favourites and groups are overwritten with what the navigation holds now, which may
            // be null if FavouritesCallback has not run yet.
            response.body()!!.appLeftMenu.favorites =
                navigation.favoritesList
            response.body()!!.appLeftMenu.groups =
                navigation.sideMenuViewModel?.groupsLiveData?.value

            /* for removing app menu teamSchedule */
            if (response.body()!!.appLeftMenu.secondaryTabs != null) {
                for (i in 0 until response.body()!!.appLeftMenu.secondaryTabs!!.size) {
                    if (response.body()!!.appLeftMenu.secondaryTabs!![i].type == "TEAM_SCHEDULE"
                    ) {
                        // Only the first TEAM_SCHEDULE tab is removed, and the break keeps the
                        // loop, whose range was fixed before the removal, from indexing past the
                        // shortened list.
                        response.body()!!.appLeftMenu.secondaryTabs!!.removeAt(i)
                        break
                    }
                }
                /* adds the "Desk Integration" tab for the editions that support it */
                try {
                    if (EditionChecks.isBrandedEdition() || EditionChecks.isPartnerEdition() || EditionChecks.isEnterpriseEdition()) {
                        val model = SecondaryTabsModel(
                            "Saarthi",
                            null,
                            null,
                            "DESK_INTEGRATION"
                        )
                        // Inserted at index 2; a list with fewer than two tabs makes add throw,
                        // and the catch logs it so the menu still publishes.
                        response.body()!!.appLeftMenu.secondaryTabs?.add(2, model)
                    }
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                }
            }
            LogUtils.logLong("AppLeftMenuParser_1", navigation.leftMenuLiveData?.toString() + "---")
            LogUtils.logLong("AppLeftMenuParser", response.body()?.appLeftMenu.toString() + "---")

            /* update left menu */
            navigation.lifecycleScope.launch(Dispatchers.Main) {
            // The whole model replaces the LiveData value, so observers get the merged favourites,
            // groups and adjusted tabs together.
            navigation.leftMenuLiveData?.value = response.body()!!.appLeftMenu
        }

            // Badge counts are requested only when a current scope id is set; a blank id skips the
            // request.
            if (!TextUtils2.isBlank(
                    AppController.getInstance().currentScopeId
                )
            ) {
                // The call runs when subscribed, so it is moved off the main thread; the badges are
                // applied back on it.
                navigation.apiInterface.scheduledEntitiesCountApi(AppController.getInstance().currentScopeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { it ->
                        if (it.scheduledEntitiesCount?.result != null) {
                            // A result other than success goes to the auth error handler and
                            // returns, so nothing is saved or applied; a missing result is treated
                            // as usable.
                            if (it.scheduledEntitiesCount?.result != "success") {
                                AuthErrorHandler(AppController.getInstance())
                                    .handleErrorResponse(JsonUtils.toJsonObject(it.scheduledEntitiesCount))
                                return@doOnNext
                            }
                        }
                        // The whole response is serialised back to JSON and saved before the
                        // badges are applied.
                        UserScopeManager(navigation.activity).saveScheduledEntitiesCount(
                            JSONObject(Gson().toJson(it)),
                            null,
                        )
                        // Errors from the request or from this block reach the subscribe error
                        // handler, which only logs them.
                        navigation.applyBadgeCounts(it.scheduledEntitiesCount)
                    }
                    .subscribe({}, { e -> ExceptionLogger.logThrowable(e) })
            }

        }
    }

}
