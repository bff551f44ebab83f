/*
 * Fetches the partition members for the current scope using the given parameter, and hands the
 * parsed model to the callback only when the call succeeds. Being offline, an empty parameter, an
 * unsuccessful result or a thrown exception all end without the callback being called.
 */
package app.network3

import android.content.Context
import api.response.PartitionMembersModel
import api.result.ApiResult
import api.result.RetrofitClient
import app.network.PartitionMembersCallback
import app.util.ExceptionLogger
import app.util.NetworkUtils
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController

class ScopeLoader {

    suspend fun fetchData(context: Context, param: String?, callback: PartitionMembersCallback) {
        try {
            // Both guards return quietly, so the caller gets no signal that nothing was requested.
            if (!NetworkUtils.isNetworkAvailable(context)) return
            if (param.isNullOrEmpty()) return

            val api = RetrofitClient.getRetrofit().create(ApiInterface::class.java)
            val result = api.partitionMembers(
                AppController.getInstance().currentScopeId,
                param, null
            )
            if (result is ApiResult.Success) {
                // The success payload is cast to PartitionMembersModel; a payload of another type
                // throws here and is caught below.
                callback.onResult(result.data as PartitionMembersModel)
            }

        } catch (e: Exception) {
            // Exceptions are logged and not rethrown, so the callback is skipped here as well.
            ExceptionLogger.logThrowable(e)
        }
    }
}
