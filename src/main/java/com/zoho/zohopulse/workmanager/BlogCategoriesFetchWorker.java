/*
 * Fetches blog categories for the current scope with an authenticated GET and applies them
 * directly to the foreground activity when that activity is a BaseActivity. The callback writes
 * the response text into a one-element array, which doWork checks after requestWithAuth returns,
 * so only a value set by then is used. The output carries only the word "success" under
 * BLOG_CATEGORIES_LIST_KEY, not the categories themselves.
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

import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.ResponseCallback2;

public class BlogCategoriesFetchWorker extends Worker {
    Context context;

    public BlogCategoriesFetchWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }


    @Override
    public Result doWork() {
        // A one-element array lets the callback hand its text back. The empty string means nothing
        // arrived.
        final String[] result = {""};
        try {
            AppController controller = AppController.getInstance();
            Bundle inputBundle = new Bundle();
            inputBundle.putString("scopeID", AppController.getInstance().getCurrentScopeId());
            String apiUrl = ApiUrls.INSTANCE.blogCategoriesUrl(inputBundle);

            ResponseCallback2 responseCallback = new ResponseCallback2() {
                @Override
                public void onFailure(String error) {
                }

                @Override
                public void onSuccess(JSONObject response) {
                    result[0] = response.toString();
                }
            };

            new PulseApi().requestWithAuth(AppController.getInstance(), "GET", apiUrl, responseCallback);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

        // Result.success(output) is returned whenever the response looks like a JSON object. This holds even if
        // no BaseActivity is in front or parsing throws; the categories are then not applied.
        if(!TextUtils.isEmpty(result[0]) && result[0].startsWith("{") && result[0].endsWith("}")) {
            // The categories go to the activity only when it is a BaseActivity. Otherwise they are
            // dropped, and nothing is stored for later.
            if (AppController.getInstance().getCurrentActivity() != null && AppController.getInstance().getCurrentActivity() instanceof BaseActivity) {
                try {
                    ((BaseActivity)AppController.getInstance().getCurrentActivity()).parseBlogCategories(new JSONObject(result[0]));
                } catch (JSONException e) {
                    // A JSONException is logged and does not change the outcome; the output below
                    // is still built.
                    ExceptionLogger.logThrowable(e);
                }
            }
            // The value is the fixed word "success", so a reader of this key learns only that the
            // fetch returned object-shaped text.
            Data output = new Data.Builder().putString(PrefKeys.BLOG_CATEGORIES_LIST_KEY, "success").build();
            return Result.success(output);
        } else return Result.failure();
    }

}
