/*
 * Pages featured manuals for the Paging library by calling the featured-manuals endpoint with the
 * current scope id, the page key and userId. A null key asks for the first page, and each
 * response's pageIndex becomes the key of the next page. Offline devices, server "failure" results
 * and IO or HTTP exceptions all become error results. Failures are also passed to AuthErrorHandler
 * and logged to analytics through reportFailure.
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
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

class FeaturedManualsSource(private val userId: String?) : PagingSource<Int, Any>() {
    private val api: ApiInterface = ApiClient.retrofit().create(ApiInterface::class.java)
    /**
     * Overwritten by each successful call and read only within that same load.
     */
    private var pageIndex: Int? = null
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        val page = params.key ?: null
        // No request is made without connectivity; the error carries a NoConnectivityException.
        if (!NetworkUtils.isNetworkAvailable(AppController.getInstance())) {
            return LoadResult.Error(NoConnectivityException())
        }
        try {
            val scopeId: String = AppController.getInstance().currentScopeId
            val response = api.getFeaturedManuals(scopeId, page, userId)
            // For example, pageIndex 4 in the response makes the next load request key 4, and a
            // missing pageIndex stops further loads.
            pageIndex = response.featuredManuals?.pageIndex
            val prevKey = pageIndex
            // The auth handler sees the whole failed body before reportFailure logs it, and the
            // returned error's message is the server reason, or null when none is sent.
            if (response.featuredManuals?.result == "failure") {
                AuthErrorHandler(AppController.getInstance()).handleErrorResponse(
                    JsonUtils.toJsonObject(
                        response.featuredManuals
                    )
                )
                reportFailure(response.featuredManuals?.devReason, response.featuredManuals?.reason)
                return LoadResult.Error(Throwable(response.featuredManuals?.reason))
            }

            // prevKey is fixed at null, so no earlier pages are ever requested; a missing manuals
            // list gives an empty page.
            return LoadResult.Page(
                data = response.featuredManuals?.manuals ?: emptyList(),
                prevKey = null,
                nextKey = if (response.featuredManuals?.result == "failure") null else prevKey
            )
        } catch (e: IOException) {
            // Only IOException and HttpException are turned into error results here; any other
            // exception leaves load uncaught.
            ExceptionLogger.logThrowable(e)
            return LoadResult.Error(e)
        } catch (e: HttpException) {
            ExceptionLogger.logThrowable(e)
            return LoadResult.Error(e)
        }
    }

    /**
     * With prevKey always null this yields nextKey - 1, so a closest page with nextKey 5 reloads
     * from 4, and a last page with no nextKey reloads from the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let {
                it.prevKey?.plus(1) ?: it.nextKey?.minus(1)
            }
        }
    }

    /**
     * Blank reasons are left out of the payload; ApiName is always "featuredManuals".
     */
    fun reportFailure(devReason: String?, reason: String?) {
        val data = JSONObject()
        data.put("ApiName", "featuredManuals")
        if (!TextUtils2.isBlank(devReason)) {
            data.put("devReason", devReason)
        }
        if (!TextUtils2.isBlank(reason)) {
            data.put("reason", reason)
        }
        AnalyticsTracker.logEventWithDetails("List", "Manual", data)
    }

}
