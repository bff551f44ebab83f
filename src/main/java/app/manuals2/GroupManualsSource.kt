/*
 * Loads a group's manuals page by page for Android Paging, found by group id or group name, with
 * sort, archived and search filters. Each load first checks connectivity and group identity, then
 * calls the group-manuals endpoint. It returns a page, or, when the server reports "failure", runs
 * auth error handling, logs an analytics event and returns an error. A non-blank partition name
 * from a successful reply is posted to the LiveData the caller passed in. The returned page index
 * is stored and used as the next key.
 */
package app.manuals2

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import androidx.lifecycle.MutableLiveData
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

class GroupManualsSource(
    private val groupId:String?,
    private val groupName:String?,
    private val sortOrder:String?,
    private val includeArchived:Boolean?,
    private val searchText:String?,
    private var partitionName: MutableLiveData<String>
) : PagingSource<Int, PartitionMainModel>() {

    private val api = ApiClient.retrofit.create(ApiInterface::class.java)
    /**
     * Last server page index, reused by load when Paging passes no key.
     */
    private var pageIndex:Int?=null
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PartitionMainModel> {
        val pageInfo = params.key ?: pageIndex
        if(!NetworkUtils.isConnected(AppController.getInstance())){
            return LoadResult.Error(NoConnectivityException())
        }
        try{
            // A request needs a group id or a group name; if both are null, an error with no
            // message is returned and nothing is sent.
            if (groupId == null && groupName == null) {
                return LoadResult.Error(Throwable())
            }
            val orgId = AppController.getInstance().getCurrentScopeId()
            val response = api.getGroupManuals(
                orgId,
                groupId,
                groupName,
                pageInfo,
                30,
                sortOrder,includeArchived,searchText)
            pageIndex = response.groupManuals?.pageIndex

            if(response.groupManuals?.result == "failure"){
                val errorJson = BoardJsonHelper.toJsonObject(response.groupManuals)
                AuthErrorHandler(AppController.getInstance()).handleErrorResponse(errorJson)
                logApiFailure(response.groupManuals?.devReason,response.groupManuals?.reason)
                // The server's reason becomes the error message that Paging hands to the
                // collector.
                return LoadResult.Error(Throwable(response.groupManuals?.reason))
            }
            // postValue lets this background load update the LiveData; a blank or missing name
            // leaves the earlier value in place.
            if(!StringUtils.isBlank(response.groupManuals?.partitionName))
                partitionName.postValue(response.groupManuals?.partitionName!!)


            return LoadResult.Page(
                data = response.groupManuals?.manuals ?: emptyList(),
                prevKey = null,
                nextKey = if(response.groupManuals?.result == "failure") null else pageIndex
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
     * Reports the failure as a List/Manual event carrying the API name and any non-blank reasons.
     */
    fun logApiFailure(devReason: String?, reason: String?) {
        with(JSONObject()){
            put("ApiName","groupManuals")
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
        // Since load always sets prevKey to null, this returns nextKey minus one (for example 5
        // gives 4), or null once there is no next key.
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }
}
