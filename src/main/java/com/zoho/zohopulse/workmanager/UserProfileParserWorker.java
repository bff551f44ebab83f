/*
 * Takes the profile JSON text from the "userProfile" input and gives the parsed object to
 * saveUserProfile on a UserScopeManager built with AppController. Input that is empty or not
 * wrapped in braces is ignored.
 */
package com.zoho.zohopulse.workmanager;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.network3.UserScopeManager;
import app.util.ExceptionLogger;

import com.zoho.zohopulse.volley.AppController;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileParserWorker extends Worker {
    Context context;

    public UserProfileParserWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @Override
    public Result doWork() {
        try {
            AppController controller = AppController.getInstance();
            Data input = getInputData();
            String response = input.getString("userProfile");

            // The brace test only checks the two ends. Text such as "{bad}" passes it, then fails
            // in the JSONObject constructor and is caught just below.
            if (!TextUtils.isEmpty(response) && response.startsWith("{") && response.endsWith("}")) {
                try {
                    new UserScopeManager(controller).saveUserProfile(new JSONObject(response));
                } catch (JSONException e) {
                    ExceptionLogger.logThrowable(e);
                }
            }

        } catch (Exception e) {
            // Catches what the inner JSONException handler does not, such as a runtime failure
            // inside saveUserProfile.
            ExceptionLogger.logThrowable(e);
        }

        // Result.success() is returned on every path, including parse errors.
        return Result.success();
    }
}
