/*
 * Applies the user scope meta details that UserMetaFetchWorker stored as JSON text in
 * AppController.deviceId. The input carries only a "success" marker; the data itself comes from
 * that shared field. The text is read into a UserScopeMetaDetailsModel with Gson and applied
 * through a UserScopeManager built on the foreground activity.
 */
package com.zoho.zohopulse.workmanager;

import android.content.Context;

import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.network3.UserScopeManager;
import app.util.ExceptionLogger;
import app.util.JsonUtils;

import com.google.gson.Gson;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.volley.AppController;
import com.zoho.zohopulse.volley.UserScopeMetaDetailsModel;

import org.json.JSONObject;

public class MetaUserParserWorker extends Worker {

    public MetaUserParserWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @Override
    public Result doWork() {
        try {
            // The marker is compared ignoring case. Any other value, or none, makes the worker
            // return Result.success() without doing anything.
            if (getInputData().getString("userScopeMetaDetails") != null && getInputData().getString("userScopeMetaDetails").equalsIgnoreCase("success")) {
                // Read from the shared field that UserMetaFetchWorker writes. A null value, or one
                // that is not a JSON object, ends the work with nothing applied.
                String socialMediaEditionsSupportedValues = AppController.getInstance().deviceId;
                if (socialMediaEditionsSupportedValues != null && JsonUtils.INSTANCE.isJsonObject(socialMediaEditionsSupportedValues)) {
                    // Without a BaseActivity in front, nothing is applied, and the stored text is
                    // not cleared.
                    if (AppController.getInstance().getCurrentActivity() != null && AppController.getInstance().getCurrentActivity() instanceof BaseActivity) {
                        JSONObject jsonObject = new JSONObject(socialMediaEditionsSupportedValues);
                        // The JSONObject is turned back into text before Gson reads it, so only
                        // well-formed object JSON reaches the model.
                        UserScopeMetaDetailsModel userScopeMetaDetails = new Gson().fromJson(jsonObject.toString(), UserScopeMetaDetailsModel.class);
                        if (userScopeMetaDetails != null) {
                            UserScopeManager manager = new UserScopeManager(AppController.getInstance().getCurrentActivity());
                            manager.applyUserScopeMeta(userScopeMetaDetails);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

        return Result.success();
    }
}
