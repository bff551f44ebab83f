/*
 * Serves the reports on one reported item as pages and publishes the first report and its reporter
 * details to the view model. Each load checks connectivity, fetches and unwraps the reply, then
 * maps it to a page; every return path it handles clears the progress flag first.
 */
package app.report

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.result.ApiClient
import app.util.JsonUtils
import app.util.NetworkUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.zoho.zohopulse.commonUtils.NoConnectivityException
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController
import com.zoho.zohopulse.volley.ReportedEntitiesListModel
import retrofit2.HttpException
import java.io.IOException

class ReportedEntityUseCase(private val type: String, private val id: String, private val
viewModel: ReportedEntityViewModel
): PagingSource<Int, Any>(){

    private var defaultCount = 0
    /**
     * Created once, when this paging source is constructed.
     */
    private val api = ApiClient.getRetrofit().create(ApiInterface::class.java)

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        // The first load has no key and uses defaultCount, which stays 0. Later loads use the
        // previous page's nextKey, so if a reply has pageIndex 2, the next request sends count 2.
        val count = params.key ?: defaultCount

        return try {

            // When offline, it returns an error without calling the API.
            if (!NetworkUtils.isConnected(AppController.getInstance().applicationContext)) {
                viewModel.progressLiveData.setValue(false)
                return LoadResult.Error(NoConnectivityException())
            }
            val scopeId = AppController.getInstance().currentScopeId
            // The reply {"reportedEntity": {...}} has the shape of a reportedEntities page: the item's reports. The
            // first is the item the sheet shows (its content, the reported member), and progress ends.
            val reply = JsonUtils.toJsonObject(api.reportedEntity(scopeId, id, type, count))?.optJSONObject("reportedEntity")
                ?: run {
                    viewModel.progressLiveData.setValue(false)
                    return LoadResult.Error(IOException("Reply has no reportedEntity object"))
                }
            // Re-serialises the unwrapped object so Gson can map it onto the list model. Malformed
            // data raises JsonParseException, which is caught below.
            val page = Gson().fromJson(reply.toString(), ReportedEntitiesListModel::class.java)
            // If the page is empty, both the selected item and the details become null.
            viewModel.selectedItemLiveData.setValue(page.reportEntities.firstOrNull())
            viewModel.loadingLiveData.setValue(page.reportEntities.firstOrNull()?.userReportedDetails)
            viewModel.progressLiveData.setValue(false)
            // prevKey is null, so paging only moves forward.
            LoadResult.Page(page.reportEntities, null, page.pageIndex)
        } catch (e: IOException) {
            viewModel.progressLiveData.setValue(false)
            LoadResult.Error(e)
        } catch (e: HttpException) {
            viewModel.progressLiveData.setValue(false)
            LoadResult.Error(e)
        } catch (e: JsonParseException) {
            viewModel.progressLiveData.setValue(false)
            LoadResult.Error(e)
        }
    }

    /**
     * With a null refresh key, a refresh reloads from defaultCount.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return null
    }

}
