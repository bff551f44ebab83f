/*
 * Loads the manuals the user follows, page by page, for Android Paging, filtered by the query,
 * archived flag and sort order given to the constructor. Each load checks connectivity and then
 * calls the following-manuals endpoint for the current scope. The reply becomes a page, an error,
 * or, when the server reports "failure", auth error handling plus an analytics event. The server's
 * page index is kept in a field and becomes the next key, and getRefreshKey derives a reload key
 * from it.
 */
package app.manuals2

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.result.ApiClient
import app.dashboard2.AnalyticsTracker
import app.network3.AuthErrorHandler
import app.util.BoardJsonHelper
import app.util.ErrorLogger
import app.util.NetworkUtils
import app.util.StringUtils
import com.zoho.zohopulse.commonUtils.NoConnectivityException
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

class FollowingManualsSource(
    private val query: String?,
    private val includeArchived: Boolean?,
    private val sortOrder: String?
) : PagingSource<Int, PartitionMainModel>() {

    private val api = ApiClient.retrofit.create(ApiInterface::class.java)
    /**
     * Last page index the server returned, kept between load calls.
     */
    private var pageIndex:Int?=null
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PartitionMainModel> {
        // When Paging passes no key, the stored index is sent instead, so the first load sends
        // null and later keyless loads reuse the last index.
        val pageInfo = params.key ?: pageIndex
        // When offline, an error is returned before any request is made.
        if(!NetworkUtils.isConnected(AppController.getInstance())){
            return LoadResult.Error(NoConnectivityException())
        }
        try{
            val orgId = AppController.getInstance().getCurrentScopeId()
            // Asks for 30 items per page.
            val response = api.getFollowingManuals(orgId,pageInfo,30,query,includeArchived,false,sortOrder)
            pageIndex = response.getFollowingManuals?.pageIndex

            if(response.getFollowingManuals?.result == "failure"){
                val errorJson = BoardJsonHelper.toJsonObject(response.getFollowingManuals)
                AuthErrorHandler(AppController.getInstance()).handleErrorResponse(errorJson)
                logApiFailure(response.getFollowingManuals?.devReason,response.getFollowingManuals?.reason)
                // The server's reason becomes the error message that Paging hands to the
                // collector.
                return LoadResult.Error(Throwable(response.getFollowingManuals?.reason))
            }

            return LoadResult.Page(
                data = response.getFollowingManuals?.manuals ?:emptyList(),
                prevKey = null,
                nextKey = if(response.getFollowingManuals?.result == "failure") null else pageIndex
            )

        }catch (ex:IOException){
            ErrorLogger.logThrowable(ex)
            return LoadResult.Error(ex)
        }catch (ex:HttpException){
            ErrorLogger.logThrowable(ex)
            return LoadResult.Error(ex)
        }
    }

    /**
     * Blank reasons are left out, so the event always carries at least the API name.
     */
    fun logApiFailure(devReason: String?, reason: String?) {
        with(JSONObject()){
            put("ApiName","getFollowingManuals")
            if (!StringUtils.isBlank(devReason)) {
                put("devReason", devReason)
            }
            if(!StringUtils.isBlank(reason)){
                put("reason",reason)
            }
            AnalyticsTracker.logEventWithDetails(
                "List",
                "Manual",
                this
            )
        }
    }

    // Key of the page next to the one closest to the anchor position
    override fun getRefreshKey(state: PagingState<Int, PartitionMainModel>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition) ?: return null
        // load always sets prevKey to null, so this returns nextKey minus one (for example 3 gives
        // 2), or null once the list has ended.
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }
}
