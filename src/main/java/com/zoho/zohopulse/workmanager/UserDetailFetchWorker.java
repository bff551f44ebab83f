/*
 * Fetches the mention-users data for the cached scope with an authenticated POST. The response
 * JSON is not put in the output. The callback stores it in AppController.sessionId, and the output
 * carries only "success" under MENTION_USERS_KEY, which MentionUserDataParsingWorker checks before
 * reading that field. The outcome is read right after requestWithAuth returns, so only a callback
 * that has run by then counts.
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

public class UserDetailFetchWorker extends Worker {

    public UserDetailFetchWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @Override
    public Result doWork() {
        final String[] result = {""};
        try {
            AppController controller = AppController.getInstance();
            Bundle inputBundle = new Bundle();
            // Uses cachedScopeId, where the other fetch workers here use getCurrentScopeId.
            inputBundle.putString("scopeID", controller.cachedScopeId);
            String apiUrl = ApiUrls.INSTANCE.mentionUsersUrl(inputBundle);

            ResponseCallback2 responseCallback = new ResponseCallback2() {
                @Override
                public void onFailure(String error) {
                    // A failed request sets needsFeedSync on AppController. result stays empty, so
                    // the worker returns Result.failure().
                    AppController.needsFeedSync = true;
                }

                @Override
                public void onSuccess(JSONObject response) {
                    if(response!=null) {
                        // This is a marker rather than the data, which travels in sessionId
                        // instead. A null response sets neither.
                        result[0] = "success";
                        AppController.getInstance().sessionId = response.toString();
                    }
                }
            };

            new PulseApi().requestWithAuth(AppController.getInstance(), "POST", apiUrl, responseCallback);
        } catch (Exception e) {
            // An exception here is only logged, and needsFeedSync is not set, unlike the onFailure
            // path.
            ExceptionLogger.logThrowable(e);
        }

        if(!TextUtils.isEmpty(result[0])) {
            Data output = new Data.Builder().putString(PrefKeys.MENTION_USERS_KEY, result[0]).build();
            return Result.success(output);
        } else return Result.failure();
    }
}
