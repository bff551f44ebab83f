package app.report.list

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.dashboard2.AnalyticsTracker
import app.network3.AuthErrorHandler
import report.ReportEntityModel
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.NetworkUtils
import app.util.TextUtils2
import api.result.ApiClient
import com.zoho.zohopulse.commonUtils.NoConnectivityException
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

/**
 * This is a class which is used for paging, which fetches the entity which has been reported by the user
 * @see PagingSource
 * @see PagingState
 * */
class ReportedEntitiesPagingSource(private val type: String) : PagingSource<Int, ReportEntityModel>() {

    /**
     * One Retrofit service per paging source instance, reused for every page this instance loads.
     */
    private val api = ApiClient.getRetrofit().create(ApiInterface::class.java)

    /**
     * Holds the pageIndex from the most recent response. It is used as the request key when the
     * Paging library passes a null key, and it is null until the first response arrives.
     */
    private var lastPageIndex: Int? = null

    /**
     * Loads a page of reported entities.
     * Returns [LoadResult.Error] when there is no connectivity, the response is a failure or the call fails.
     * @see [getRefreshKey]
     * @see [LoadResult.Page]
     * @see [LoadResult.Error]
     * */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ReportEntityModel> {
        // Only IOException and HttpException are turned into LoadResult.Error; any other exception
        // escapes load.
        try {
            //setting the key which is the current page index(number)
            val currentPage = (params.key ?: lastPageIndex) ?: null

            //checking whether phone is connected to Network/internet
            if (!NetworkUtils.isConnected(AppController.getInstance())) return LoadResult.Error(NoConnectivityException())

            //getting the current scope id
            val scopeId = AppController.getInstance().currentScopeId

            //api call
            val response = api.getReportedEntities(scopeId, type, currentPage)

            //extraction of the reported entities list
            val thisPageEntities = response?.reportedEntities

            // Stored before the result is checked, so a failure response also replaces the
            // fallback key.
            lastPageIndex = thisPageEntities?.pageIndex

            //checking whether the response is success or failure
            return if (thisPageEntities?.result == "failure") {
                //handlong errors from the response
                AuthErrorHandler(AppController.getInstance()).handleErrorResponse(JsonUtils.toJsonObject(thisPageEntities))
                //logging the api response to the analytics
                logReportEntity(thisPageEntities.devReason, thisPageEntities.reason)

                // The server's reason becomes the error message; it may be null when the response
                // gives no reason.
                LoadResult.Error(
                    Throwable(thisPageEntities.reason)
                )
            } else {

                //setting empty list for the first argument if it is null
                val entityList = thisPageEntities?.reportEntities
                    ?: emptyList()
                //setting the pageindex for the second argument(previous)
                val prevKey = null
                //setting the pageindex for the third argument(next)
                val nextKey = if (thisPageEntities?.result == "failure") null else lastPageIndex

                //it is equivalent to the success response
                LoadResult.Page(entityList, prevKey, nextKey)

            }

        } catch (exception: IOException) {
            //logging the exception
            ExceptionLogger.logThrowable(exception)
            // Network failures are returned as Error rather than thrown, so paging shows an error
            // load state instead of crashing.
            return LoadResult.Error(exception)
        } catch (exception: HttpException) {
            //logging the exception
            ExceptionLogger.logThrowable(exception)
            // Retrofit throws HttpException for non-2xx responses on calls that return the body
            // directly.
            return LoadResult.Error(exception)
        }
    }

    /**
     * Logs a failed reported entities response to the analytics
     * @param devReason message for logging
     * @param reason message for logging
     * @see [AnalyticsTracker]
     */
    fun logReportEntity(devReason:String?,reason:String?){
        // ApiName is always present. devReason and reason are added only when not blank, so the
        // event carries zero to two reasons.
        val data = JSONObject()
        data.put("ApiName", "reportedEntities")
        if(!TextUtils2.isBlank(devReason))
            data.put("devReason", devReason)
        if(!TextUtils2.isBlank(reason))
            data.put("reason", reason)

        AnalyticsTracker.logEventWithDetails(
            "Report",
            "ReportEntity", data
        )
    }

    /**
     * Picks the page to reload around the user's current scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, ReportEntityModel>): Int? {
        //getting the position in the current page
        val anchorPosition = state.anchorPosition ?: return null

        //getting the current page from its postion
        val anchorPage = state.closestPageToPosition(anchorPosition)

        //the page after the previous one, else the page before the next one
        return if (anchorPage == null) null else {
            // prevKey is always null in this source, so this yields nextKey - 1. For example,
            // nextKey 3 gives refresh key 2. It yields null when the last page had no next index.
            anchorPage.prevKey?.plus(1) ?: anchorPage.nextKey?.minus(1)
        }

    }

}
