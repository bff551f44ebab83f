/*
 * Takes the badge-count JSON text from the input key "badge notification" and passes the parsed
 * object to UserScopeManager.updateBadgeCounts, along with the current account's id. Exceptions
 * are only logged, and doWork then still returns Result.success(), so a bad payload never marks
 * the work as failed.
 */
package com.zoho.zohopulse.workmanager;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.portal.UserAccount;
import app.network3.UserScopeManager;
import app.util.ExceptionLogger;

import com.zoho.zohopulse.main.login.AccountStore;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONObject;

public class BadgeNotificationParserWorker extends Worker {

    public BadgeNotificationParserWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @Override
    public Result doWork() {
        try {
            AppController controller = AppController.getInstance();
            Data input = getInputData();
            String response = input.getString("badge notification");

            // Only text that starts with "{" and ends with "}" is parsed. A missing key or any
            // other text is skipped, and the worker still returns Result.success().
            if (!TextUtils.isEmpty(response) && response.startsWith("{") && response.endsWith("}")) {
                try {
                    // A null current account passes a null account id to updateBadgeCounts instead
                    // of skipping the update.
                    UserAccount user= AccountStore.SHARED.getCurrentAccount();
                    new UserScopeManager(controller).updateBadgeCounts(new JSONObject(response), user!=null?user.getAccountId():null);
                } catch (Exception e) {
                    // This inner catch covers both JSON parse errors and failures inside
                    // updateBadgeCounts, so neither reaches the outer handler.
                    ExceptionLogger.logThrowable(e);
                }
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

        return Result.success();
    }
}
