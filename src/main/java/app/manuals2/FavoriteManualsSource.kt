/*
 * Loads the current user's favorite manuals one page at a time for the Paging library. load checks
 * connectivity and calls the favorite-manuals endpoint with the current scope id, the page key and
 * userId. It then turns the parsed response into a Page or an Error. The server's pageIndex
 * becomes the next key, so paging goes on until a response has none. A "failure" result goes to
 * AuthErrorHandler and analytics before the error is returned.
 */
package app.manuals2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.result.ApiClient
import app.dashboard2.AnalyticsTracker
import app.network3.AuthErrorHandler
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.NetworkUtils
import app.util.TextUtils2
import com.zoho.zohopulse.commonUtils.NoConnectivityException
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController
import com.zoho.zohopulse.volley.FavoriteManualsParser
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

/**
 * Fetches by scope and user, from the page params.key names (the first page when it is null).
 */
class FavoriteManualsSource(private val userId: String?) : PagingSource<Int, Any>() {
    private val api: ApiInterface = ApiClient.retrofit().create(ApiInterface::class.java)
    /**
     * Holds the pageIndex of the latest response; it is overwritten on each load that gets a
     * response and is read only within that same load.
     */
    private var pageIndex: Int? = null
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val page = params.key ?: null
        // Checked before any request, so an offline device gets a NoConnectivityException error
        // and no network call is made.
        if (!NetworkUtils.isNetworkAvailable(AppController.getInstance())) {
            return LoadResult.Error(NoConnectivityException())
        }
        try {
            val scopeId: String = AppController.getInstance().currentScopeId
            val response = api.getFavoriteManuals(scopeId, page, userId)
            var prevKey: Int? = null
            val parser: FavoriteManualsParser
            parser = response
            // The server's pageIndex is used as the key of the following page: a response with
            // pageIndex 2 gives nextKey 2, so the next load asks for page 2, and a null pageIndex
            // ends paging.
            pageIndex = parser.favoriteManuals?.pageIndex
            prevKey = pageIndex
            // A failed body is passed to AuthErrorHandler first, then reported, and the load fails
            // with the server's reason as the message, which is null if no reason came back.
            if (parser.favoriteManuals?.result == "failure") {
                AuthErrorHandler(AppController.getInstance()).handleErrorResponse(
                    JsonUtils.toJsonObject(
                        parser.favoriteManuals
                    )
                )
                reportFailure(parser.favoriteManuals?.devReason, parser.favoriteManuals?.reason)
                return LoadResult.Error(Throwable(parser.favoriteManuals?.reason))
            }

            // prevKey is always null, so pages are only appended forward; a missing favourites
            // list gives an empty page.
            return LoadResult.Page(
                data = parser.favoriteManuals?.favourites ?: emptyList(),
                prevKey = null,
                nextKey = if (parser?.favoriteManuals?.result == "failure") null else prevKey
            )
        } catch (e: IOException) {
            // Network failures and non-2xx HTTP responses are logged and returned as error
            // results; other exception types are not caught here.
            ExceptionLogger.logThrowable(e)
            return LoadResult.Error(e)
        } catch (e: HttpException) {
            ExceptionLogger.logThrowable(e)
            return LoadResult.Error(e)
        }
    }

    /**
     * Every page from load has a null prevKey, so this becomes nextKey - 1: a closest page with
     * nextKey 3 refreshes from key 2, and a page with no nextKey gives null, which reloads the
     * first page.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let {
                it.prevKey?.plus(1) ?: it.nextKey?.minus(1)
            }
        }
    }

    /**
     * ApiName is always set, while devReason and reason are added only when they are not blank,
     * and the event is logged under List/Manual.
     */
    fun reportFailure(devReason: String?, reason: String?) {
        val data = JSONObject()
        data.put("ApiName", "favoriteManuals")
        if (!TextUtils2.isBlank(devReason)) {
            data.put("devReason", devReason)
        }
        if (!TextUtils2.isBlank(reason)) {
            data.put("reason", reason)
        }
        AnalyticsTracker.logEventWithDetails("List", "Manual", data)
    }

}
