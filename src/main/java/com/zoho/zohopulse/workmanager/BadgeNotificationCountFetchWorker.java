/*
 * Requests badge counts for the current scope with an authenticated POST and passes the JSON text
 * on as worker output. The scope id goes into a Bundle for the URL builder. The callback copies
 * the response into a one-element array, and doWork reads that array right after requestWithAuth
 * returns, so only text set by then is passed on. The output key is "badge notification", the same
 * key BadgeNotificationParserWorker reads from its input.
 */
package com.zoho.zohopulse.workmanager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.network3.ApiUrls;
import app.network3.PulseApi;
import app.util.ExceptionLogger;

import com.zoho.zohopulse.volley.AppController;

import org.json.JSONObject;

import app.callbacks.ResponseCallback2;

public class BadgeNotificationCountFetchWorker extends Worker {
    Context context;

    public BadgeNotificationCountFetchWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Override
    public Result doWork() {
        // A one-element array lets the anonymous callback store its text, because a local String
        // could not be reassigned from inside it. The empty string means no response arrived.
        final String[] result = {""};
        try {
            Bundle inputBundle = new Bundle();
            inputBundle.putString("scopeID", AppController.getInstance().getCurrentScopeId());
            String apiUrl = ApiUrls.INSTANCE.userScopesBadgeCountUrl(inputBundle);

            ResponseCallback2 responseCallback = new ResponseCallback2() {
                @Override
                public void onFailure(String error) {
                }

                @Override
                public void onSuccess(JSONObject response) {
                    if (response != null) {
                        result[0] = response.toString();
                    }
                }
            };

            new PulseApi().requestWithAuth(AppController.getInstance(), "POST", apiUrl, responseCallback);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

        // An empty string gives Result.failure() with no output. A failed request, a thrown exception
        // and a null response all end here.
        if(!TextUtils.isEmpty(result[0])) {
            Data output = new Data.Builder().putString("badge notification", result[0]).build();
            return Result.success(output);
        }else return Result.failure();
    }

}
