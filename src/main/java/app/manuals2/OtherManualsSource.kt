/*
 * Loads another user's manuals page by page for Android Paging. Each load checks connectivity,
 * then calls the other-manuals endpoint for the current scope and the given user id. On success it
 * returns a page whose next key is the server's page index. When the server reports "failure", it
 * runs auth error handling, logs an analytics event and returns an error.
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

class OtherManualsSource(
    private val userId:String?
) : PagingSource<Int, PartitionMainModel>() {

    private val api = ApiClient.retrofit.create(ApiInterface::class.java)
    /**
     * Holds the last returned page index; here it only feeds nextKey, because the request key
     * comes from Paging alone.
     */
    private var pageIndex:Int?=null
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PartitionMainModel> {
        // No stored index is used as a fallback, so a keyless load always sends null.
        val pageInfo = params.key
        // When offline, an error is returned before any request is made.
        if(!NetworkUtils.isConnected(AppController.getInstance())){
            return LoadResult.Error(NoConnectivityException())
        }
        try{
            val orgId = AppController.getInstance().getCurrentScopeId()
            // The request is scoped by org and user and sends the page key; no page size is sent.
            val response = api.getOtherManuals(orgId,pageInfo,userId)
            pageIndex = response.otherManuals?.pageIndex

            if(response.otherManuals?.result == "failure"){
                val errorJson = BoardJsonHelper.toJsonObject(response.otherManuals)
                AuthErrorHandler(AppController.getInstance()).handleErrorResponse(errorJson)
                logApiFailure(response.otherManuals?.devReason,response.otherManuals?.reason)
                // The server's reason becomes the error message that Paging hands to the
                // collector.
                return LoadResult.Error(Throwable(response.otherManuals?.reason))
            }

            return LoadResult.Page(
                data = response.otherManuals?.manuals ?: emptyList(),
                prevKey = null,
                nextKey = if(response.otherManuals?.result == "failure") null else pageIndex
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
     * Sends the failure as a List/Manual event with the API name and only the reasons that are not
     * blank.
     */
    fun logApiFailure(devReason: String?, reason: String?) {
        with(JSONObject()){
            put("ApiName","otherManuals")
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
        // load always sets prevKey to null, so this returns nextKey minus one (for example 2 gives
        // 1), or null when no next key exists.
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }
}
