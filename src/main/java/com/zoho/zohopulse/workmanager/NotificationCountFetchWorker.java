/*
 * Fetches notification counts for the current scope with an authenticated POST and passes the JSON
 * text on under NOTIFICATIONS_COUNT_KEY, the key NotificationCountParserWorker reads. The network
 * check uses the application context. The callback stores the text in a one-element array, which
 * doWork reads after requestWithAuth returns, so only a response delivered by then is passed on.
 */
package com.zoho.zohopulse.workmanager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.config.PrefKeys;
import app.network3.ApiUrls;
import app.network3.PulseApi;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;

import com.zoho.zohopulse.volley.AppController;

import org.json.JSONObject;

import app.callbacks.ResponseCallback2;

public class NotificationCountFetchWorker extends Worker {
    Context context;


    public NotificationCountFetchWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Override
    public Result doWork() {
        // Stays empty until onSuccess writes to it. The array form lets the anonymous callback
        // assign the value.
        final String[] result = {""};
        try {
            // Without a network the request is never made, and the worker returns Result.failure() with
            // no output.
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                Bundle inputBundle = new Bundle();
                inputBundle.putString("scopeID", AppController.getInstance().getCurrentScopeId());
                String apiUrl = ApiUrls.INSTANCE.notificationCountsUrl(inputBundle);

                ResponseCallback2 responseCallback = new ResponseCallback2() {
                    @Override
                    public void onFailure(String error) {
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        // The try covers a null response, whose toString() would throw. In that
                        // case the holder stays empty and the worker fails.
                        try {
                            result[0] = response.toString();
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                };

                new PulseApi().requestWithAuth(AppController.getInstance(), "POST", apiUrl, responseCallback);
            }
        } catch (Exception e) {
            // Exceptions from the URL build or the request are logged and then treated as if no
            // response arrived.
            ExceptionLogger.logThrowable(e);
        }

        if(!TextUtils.isEmpty(result[0])) {
            Data output = new Data.Builder().putString(PrefKeys.NOTIFICATIONS_COUNT_KEY, result[0]).build();
            return Result.success(output);
        }
        else return Result.failure();
    }
}
