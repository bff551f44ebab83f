package com.zoho.zohopulse.main.sidemenu

import com.google.gson.Gson
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import com.zoho.zohopulse.volley.AppController
import com.zoho.zohopulse.volley.MyFavouritesParser
import app.network3.AuthErrorHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils

/**
 * Retrofit callback for the "My Favourites" endpoint.
 *
 * It reports server-side failures, replaces GROUP favourites with their stored
 * partition details, keeps the list on the navigation and refreshes the side
 * menu when it is already loaded.
 */
class FavouritesCallback(private val navigation: SideNavigation) :
    Callback<MyFavouritesParser> {

    /* ─────────────────────────────  Success  ───────────────────────────── */

    override fun onResponse(
        call: Call<MyFavouritesParser>,
        response: Response<MyFavouritesParser>
    ) {
        // An unsuccessful or body-less response, or one arriving after the screen is gone, is
        // dropped before it touches the navigation.
        if (navigation.activity == null ||
            navigation.requireActivity().isFinishing ||
            navigation.requireActivity().isDestroyed ||
            !response.isSuccessful          ||
            response.body() == null
        ) return
        /* handle server-side failure wrapper */
        if (response.body()?.myFavourites?.result == "failure") {
            // A "failure" result is reported, but the list is still processed and kept.
            AuthErrorHandler(AppController.getInstance())
                .handleErrorResponse(
                    JsonUtils.toJsonObject(response.body()?.myFavourites)
                )
        }

        /* ── post-process each favourite whose type == GROUP ─────────── */
        val len = response.body()!!.myFavourites?.favourites?.size ?: 0
        for (i in 0 until len) {
            val type = response.body()!!.myFavourites?.favourites?.get(i)?.type
            if (type == "GROUP" || type == "GROUPS") {

                // id is preferred and partitionId is the fallback. That string is parsed as JSON
                // holding the partition details.
                val id = response.body()!!.myFavourites?.favourites?.get(i)?.let {
                    it.id ?: it.partitionId
                }

                val partition = AppUtils.parseJsonObject(id)?.let {
                    try {
                        // A conversion error is logged and the entry is left as returned.
                        Gson().fromJson(it.toString(), PartitionMainModel::class.java)
                    } catch (e: Exception) {
                        ExceptionLogger.logThrowable(e)
                        null
                    }
                }
                // Replacing at the same index keeps the list order and length unchanged.
                partition?.let { response.body()!!.myFavourites?.favourites?.set(i, it) }
            }
        }

        /* ── keep the list on the navigation ─────────────────────────── */
        navigation.favoritesList = response.body()!!.myFavourites?.favourites

        /* ── refresh side menu if already initialised ───────────────── */
        if (navigation.leftMenuLiveData?.value != null) {
            val model = navigation.leftMenuLiveData?.value!!
            model.favorites = navigation.favoritesList
            // Reassigning the same model instance makes the LiveData emit again, so observers see
            // the new favourites.
            navigation.leftMenuLiveData!!.value = model
            navigation.refreshFavoritesList()
        }
    }

    /* ─────────────────────────────  Failure  ──────────────────────────── */

    override fun onFailure(call: Call<MyFavouritesParser>, t: Throwable) {
        /* no-op */
    }

}
