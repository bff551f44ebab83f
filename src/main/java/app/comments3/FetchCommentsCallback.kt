/*
 * Applies the result of loading comments to the view model. On success it publishes the top-level
 * and full lists, an error message and a page count; on failure it clears both lists and emits a
 * generic error. Error state and page count are flows fed with tryEmit, while the lists and the
 * empty and loading flags are LiveData.
 */
package app.comments3

import android.content.Context
import androidx.lifecycle.viewModelScope
import api.response.AllCommentsParser
import app.network3.AuthErrorHandler
import app.res.ResourceIds
import app.util.JsonUtils
import app.util.StringResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for the main top-level comments fetch.
 *
 * Parses the [AllCommentsParser] response, updates LiveData on success
 * (or empty/error state on failure), and fires the errorState / pageListener callbacks.
 */
internal class FetchCommentsCallback(
    private val context: Context,
    private val viewModel: CommentListViewModel,
    private val showCount: Boolean,
) : Callback<AllCommentsParser> {

    override fun onFailure(call: Call<AllCommentsParser>, t: Throwable) {
        // LiveData is reset in a coroutine on the main dispatcher, but the error is emitted at
        // once, so observers can see the error before the lists clear; the cleared list makes
        // emptyLiveData true.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.loadingLiveData.value  = false
            viewModel.topLevelComments.value = java.util.ArrayList()
            viewModel.allComments.value      = java.util.ArrayList()
            viewModel.emptyLiveData.value    = viewModel.allComments.value.isNullOrEmpty()
        }
        viewModel.errorState.tryEmit(StringResolver().localizeModuleNames(context, ResourceIds.genericError))
    }

    override fun onResponse(call: Call<AllCommentsParser>, response: Response<AllCommentsParser>) {
        if (response.isSuccessful && response.body() != null) {
            val result = response.body()!!.allComments
            val topLevel = result.topLevel

            // Only a present but empty top-level list counts as an error: the body goes to the
            // auth error handler as JSON and an empty-comments message is emitted. A null list
            // emits an empty string.
            if (topLevel != null && topLevel.isEmpty()) {
                val commentResponse = JsonUtils.toJsonObject(response.body()!!)
                AuthErrorHandler(context).handleErrorResponse(commentResponse)
                viewModel.errorState.tryEmit(
                    StringResolver().localizeModuleNames(context, ResourceIds.emptyCommentsError)
                )
            } else {
                viewModel.errorState.tryEmit("")
            }

            // For example, five top-level comments with a count of 40 emit 5 when showCount is set
            // and 40 otherwise; a missing value emits 0.
            if (showCount) {
                viewModel.pageListener.tryEmit(result.topLevel?.size ?: 0)
            } else {
                viewModel.pageListener.tryEmit(result.count ?: 0)
            }

            // A null top-level list becomes empty, but the full list is stored as returned, and
            // the empty flag follows only the full list. These are set directly, which LiveData
            // allows only on the main thread.
            viewModel.topLevelComments.value = topLevel ?: java.util.ArrayList()
            viewModel.allComments.value      = result.all
            viewModel.emptyLiveData.value    = viewModel.allComments.value.isNullOrEmpty()
            viewModel.loadingLiveData.value  = false
        } else {
            viewModel.errorState.tryEmit(StringResolver().localizeModuleNames(context, ResourceIds.genericError))
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.loadingLiveData.value  = false
                viewModel.topLevelComments.value = java.util.ArrayList()
                viewModel.allComments.value      = java.util.ArrayList()
                viewModel.emptyLiveData.value    = viewModel.allComments.value.isNullOrEmpty()
            }
        }
    }
}
