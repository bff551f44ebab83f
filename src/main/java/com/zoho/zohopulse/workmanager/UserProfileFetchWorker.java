/*
 * Fetches the current user's profile with an authenticated GET, using the current display name as
 * the user id. It passes the JSON text on under "userProfile", the key UserProfileParserWorker
 * reads. The callback fills a one-element array, which doWork checks after requestWithAuth
 * returns, so only a response delivered by then is used.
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
import app.util.AppUtils;
import app.util.TextUtils2;

import com.zoho.zohopulse.volley.AppController;

import org.json.JSONObject;

import app.callbacks.ResponseCallback2;

public class UserProfileFetchWorker extends Worker {
    Context context;
    public UserProfileFetchWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Override
    public Result doWork() {
        // Stays empty until onSuccess runs, and stays empty on every skipped or failed path.
        final String[] result = {""};
        // No request is made when that name is blank or equals "external", or when
        // AppController.userDisplayName is already set. Each of these cases returns Result.failure().
        if ((!TextUtils2.isBlank(AppUtils.getCurrentUserDisplayName())) && !AppUtils.getCurrentUserDisplayName().equals("external")) {
            // Once AppController.userDisplayName holds a non-blank value, the profile is not
            // fetched again.
            if ((TextUtils2.isBlank(AppController.userDisplayName))) {
                Bundle inputBundle = new Bundle();
                inputBundle.putString("scopeID", AppController.getInstance().getCurrentScopeId());
                inputBundle.putString("userId", AppUtils.getCurrentUserDisplayName());
                String apiUrl = ApiUrls.INSTANCE.userProfileUrl(inputBundle);

                ResponseCallback2 responseCallback = new ResponseCallback2() {
                    @Override
                    public void onFailure(String error) {
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        result[0] = response.toString();
                    }
                };

                // Nothing in this method catches exceptions, so one thrown by the URL build or the
                // request propagates out of doWork.
                new PulseApi().requestWithAuth(AppController.getInstance(), "GET", apiUrl, responseCallback);
            }
        }

        if(!TextUtils.isEmpty(result[0])) {
            Data output = new Data.Builder().putString("userProfile", result[0]).build();
            return Result.success(output);
        } else return Result.failure();
    }

}
