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

/**
 * Reads the JSON that FetchEventTypesWorker stores under EVENT_TYPES_LIST_KEY and hands it to
 * parseEventTypes on the current BaseActivity.
 */
public class EventTypeParserWorker extends Worker {


    public EventTypeParserWorker(Context context, WorkerParameters workerParams) {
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
            String response = input.getString(PrefKeys.EVENT_TYPES_LIST_KEY);

            // The data is skipped when the text is not shaped like a JSON object or the activity
            // in front is not a BaseActivity. Nothing is kept for later, and Result.success() is still
            // returned.
            if (!TextUtils.isEmpty(response) && response.startsWith("{") && response.endsWith("}")) {
                if (AppController.getInstance().getCurrentActivity() != null && AppController.getInstance().getCurrentActivity() instanceof BaseActivity) {
                    try {
                        ((BaseActivity)AppController.getInstance().getCurrentActivity()).parseEventTypes(new JSONObject(response));
                    } catch (JSONException e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return Result.success();
    }
}
