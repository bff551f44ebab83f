/*
 * Retrofit callback for the mark-read request that ignores every response and only logs the
 * throwable when the call fails.
 */
package com.zoho.zohopulse.notificationutils

import app.util.ExceptionLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationMarkReadCallback: Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {

    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        ExceptionLogger.logThrowable(t)
    }
}
