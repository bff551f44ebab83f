/*
 * When the MENTION_USERS_KEY input is exactly "success", parses the JSON text that
 * UserDetailFetchWorker left in AppController.sessionId and hands it to
 * PulseApi.handleMentionUsers. The shared field is then cleared, so the same text is not processed
 * twice.
 */
package com.zoho.zohopulse.workmanager;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.config.PrefKeys;
import app.network3.PulseApi;
import app.util.ExceptionLogger;

import com.zoho.zohopulse.volley.AppController;

import org.json.JSONException;
import org.json.JSONObject;

public class MentionUserDataParsingWorker extends Worker {

    public MentionUserDataParsingWorker(Context context, WorkerParameters workerParams) {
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
            String status = input.getString(PrefKeys.MENTION_USERS_KEY);

            // The comparison is exact and case-sensitive. An absent key or any other value skips
            // the work.
            if (!TextUtils.isEmpty(status) && status.equals("success")) {
                try {
                    if (!TextUtils.isEmpty(AppController.getInstance().sessionId)) {
                        new PulseApi().handleMentionUsers(new JSONObject(AppController.getInstance().sessionId));
                    }
                    // This runs even when sessionId was already empty. If the JSONObject
                    // constructor throws, this line is skipped and the text stays in the field.
                    AppController.getInstance().sessionId = "";
                } catch (JSONException e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

        return Result.success();
    }
}
