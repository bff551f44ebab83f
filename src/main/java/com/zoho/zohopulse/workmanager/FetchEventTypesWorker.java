/*
 * Requests the event types of the current scope with an authenticated GET and passes the response
 * JSON on under EVENT_TYPES_LIST_KEY, the key EventTypeParserWorker reads. The callback fills a
 * one-element array, which doWork checks once requestWithAuth has returned, so only a response
 * delivered by then counts.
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

import com.zoho.zohopulse.volley.AppController;

import org.json.JSONObject;

import app.callbacks.ResponseCallback2;

public class FetchEventTypesWorker extends Worker {
    Context context;
    public FetchEventTypesWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Override
    public Result doWork() {
        // The anonymous callback can write to this holder. It starts empty, which is the failure
        // signal.
        final String[] result = {""};
        try {
            Bundle inputBundle = new Bundle();
            inputBundle.putString("scopeID", AppController.getInstance().getCurrentScopeId());
            String apiUrl = ApiUrls.INSTANCE.eventTypesUrl(inputBundle);

            ResponseCallback2 responseCallback = new ResponseCallback2() {
                @Override
                public void onFailure(String error) {
                }

                @Override
                public void onSuccess(JSONObject response) {
                    // A null response leaves the holder empty, so it is handled the same way as a
                    // failed request.
                    if(response!=null){
                        result[0] = response.toString();
                    }
                }
            };

            new PulseApi().requestWithAuth(AppController.getInstance(), "GET", apiUrl, responseCallback);

        } catch (Exception e) {
            // Errors while building the URL or sending the request are logged, not rethrown. The
            // empty holder then yields Result.failure().
            ExceptionLogger.logThrowable(e);
        }

        // An empty result gives Result.failure() and no output data.
        if(!TextUtils.isEmpty(result[0])) {
            Data output = new Data.Builder().putString(PrefKeys.EVENT_TYPES_LIST_KEY, result[0]).build();
            return Result.success(output);
        }else return Result.failure();
    }

}
