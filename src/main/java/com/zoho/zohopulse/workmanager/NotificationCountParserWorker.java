/*
 * Reads the notification-count JSON from NOTIFICATIONS_COUNT_KEY and stores two app preferences
 * derived from its "notificationCounts" object. It then asks the foreground BaseActivity, if there
 * is one, to refresh its notification dot. Any exception is logged, and the worker still returns
 * Result.success().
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
import app.util.PreferenceManager;

import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONObject;

public class NotificationCountParserWorker extends Worker {

    public NotificationCountParserWorker(Context context, WorkerParameters workerParams) {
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
            String response = input.getString(PrefKeys.NOTIFICATIONS_COUNT_KEY);

            if (!TextUtils.isEmpty(response) && response.startsWith("{") && response.endsWith("}")) {
                JSONObject jsonObject = new JSONObject(response);
                // getJSONObject throws when "notificationCounts" is missing, which skips both
                // preference writes. Missing fields inside that object default to false and 0.
                PreferenceManager.INSTANCE.putApp(PrefKeys.NOTIFICATIONS_READ_ALL_KEY, jsonObject.getJSONObject("notificationCounts").optBoolean("canReadAll", false));
                // Any count above zero stores true. For example, {"notificationCount": 3} stores
                // true, while 0 or an absent field stores false.
                PreferenceManager.INSTANCE.putApp(PrefKeys.NOTIFICATION_COUNT_DOT_KEY, jsonObject.getJSONObject("notificationCounts").optInt("notificationCount", 0) > 0);

                // Runs only after both preferences are written. When no BaseActivity is in front,
                // the preferences are still kept.
                if (AppController.getInstance().getCurrentActivity() != null && AppController.getInstance().getCurrentActivity() instanceof BaseActivity) {
                    ((BaseActivity) AppController.getInstance().getCurrentActivity()).checkNotificationDot();
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return Result.success();
    }
}
