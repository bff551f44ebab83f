/*
 * Reads JSON text from the BLOG_CATEGORIES_LIST_KEY input and hands it to parseBlogCategories on
 * the foreground activity when that activity is a BaseActivity. A missing key, text not wrapped in
 * braces, or another kind of activity means nothing is applied.
 */
package com.zoho.zohopulse.workmanager;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.config.PrefKeys;
import app.util.ExceptionLogger;

import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONException;
import org.json.JSONObject;

public class BlogCategoriesParserWorker extends Worker {

    public BlogCategoriesParserWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @Override
    public Result doWork() {
        try {
            Data input = getInputData();
            String response = input.getString(PrefKeys.BLOG_CATEGORIES_LIST_KEY);

            // The brace check only tests the shape. Malformed text between the braces still
            // reaches the JSONObject constructor, and the resulting exception is caught below.
            if (!TextUtils.isEmpty(response) && response.startsWith("{") && response.endsWith("}")) {
                if (AppController.getInstance().getCurrentActivity() != null && AppController.getInstance().getCurrentActivity() instanceof BaseActivity) {
                    try {
                        ((BaseActivity)AppController.getInstance().getCurrentActivity()).parseBlogCategories(new JSONObject(response));
                    } catch (JSONException e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            }
        } catch (Exception e) {
            // Catches anything the inner JSONException handler does not, such as a runtime failure
            // inside parseBlogCategories.
            ExceptionLogger.logThrowable(e);
        }
        // Result.success() is returned on every path, including parse errors.
        return Result.success();
    }
}
