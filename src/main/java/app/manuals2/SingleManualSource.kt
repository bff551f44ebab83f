/*
 * Loads the articles shared with the user from getSharedArticles as a forward-only paging source.
 * Each load checks connectivity, asks for one page in the current scope with the search text, and
 * turns the reply into a page, an auth-handled failure or a logged error. The server's pageIndex
 * becomes the next key, and getRefreshKey derives a restart key from the page nearest the anchor.
 */
package app.manuals2

import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.result.ApiClient
import app.network3.AuthErrorHandler
import app.util.BoardJsonHelper
import app.util.ErrorLogger
import app.util.NetworkUtils
import com.zoho.zohopulse.commonUtils.NoConnectivityException
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController
import retrofit2.HttpException
import java.io.IOException

/**
 * Pages of the articles shared with the user (sharedArticles), 30 a page, for the manuals list of
 * type "sharedArticles". The string the list passes in is sent as searchByPartName.
 */
class SingleManualSource(
    private val searchText: String?
) : PagingSource<Int, PartitionMainModel>() {

    private val api = ApiClient.getRetrofit().create(ApiInterface::class.java)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PartitionMainModel> {
        // With no connection the load fails at once, before any request.
        if (!NetworkUtils.isConnected(AppController.getInstance())) {
            return LoadResult.Error(NoConnectivityException())
        }
        try {
            val orgId = AppController.getInstance().getCurrentScopeId()
            // params.key is null on the first load; a null searchText is passed as is.
            val response = api.getSharedArticles(orgId, params.key, 30, searchText)
            val shared = response?.sharedArticles
            // A "failure" result goes to the auth handler, then surfaces as a load error.
            if (shared?.result == "failure") {
                AuthErrorHandler(AppController.getInstance()).handleErrorResponse(BoardJsonHelper.toJsonObject(shared))
                return LoadResult.Error(Throwable(shared.reason))
            }
            // Rows come from articlesList, else manuals, else an empty list; a null pageIndex ends
            // paging.
            return LoadResult.Page(
                data = shared?.articlesList ?: shared?.manuals ?: emptyList(),
                prevKey = null,
                nextKey = shared?.pageIndex
            )
        } catch (ex: IOException) {
            // Only IO and HTTP errors are logged and returned; other exceptions propagate.
            ErrorLogger.logThrowable(ex)
            return LoadResult.Error(ex)
        } catch (ex: HttpException) {
            ErrorLogger.logThrowable(ex)
            return LoadResult.Error(ex)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, PartitionMainModel>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition) ?: return null
        // prevKey is always null here, so a page with nextKey 3 refreshes from key 2.
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }
}
