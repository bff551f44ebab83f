/*
 * Loads the user partitions for the current scope through Retrofit. On a successful answer it
 * saves them as groups and updates static feed and notification flags on AppController. Because
 * the call is enqueued, doWork returns at once and the worker's result never reflects the
 * response. A body whose result string is not "success" goes to AuthErrorHandler instead of being
 * saved.
 */
package com.zoho.zohopulse.workmanager;

import android.content.Context;

import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.config.EditionChecks;
import app.network3.AuthErrorHandler;
import app.res.ResourceIds2;
import app.util.AppPrefsStore;
import app.util.ExceptionLogger;
import app.util.JsonUtils;

import com.google.gson.Gson;
import com.zoho.zohopulse.main.BaseActivity;
import com.zoho.zohopulse.main.MainFragment;
import com.zoho.zohopulse.retrofit.ApiInterface;
import com.zoho.zohopulse.volley.AppController;
import com.zoho.zohopulse.volley.UserPartitionsParser;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import api.result.ApiClient;

public class GroupsListFetchWorker extends Worker {
    /**
     * Written only inside the callback, after doWork has already returned. It holds the partitions
     * serialised back to JSON by Gson.
     */
    String userPartitionsJson = null;

    public GroupsListFetchWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public void onStopped() {
        super.onStopped();
    }

    @Override
    public Result doWork() {
        try {
            Retrofit retrofit = ApiClient.INSTANCE.getRetrofitInstance();
            ApiInterface apiInterface = retrofit.create(ApiInterface.class);
            Call<UserPartitionsParser> call = apiInterface.userPartitions(AppController.getInstance().getCurrentScopeId());

            // enqueue returns before the response arrives, so doWork() returns Result.success() at once. All
            // handling below runs later in the callback, and its outcome never changes the
            // worker's result.
            call.enqueue(new Callback<UserPartitionsParser>() {
                @Override
                public void onResponse(Call<UserPartitionsParser> call, Response<UserPartitionsParser> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            // A null result string counts as success and falls through to saving.
                            // Only a non-null value other than "success", compared ignoring case,
                            // is treated as an error.
                            if (response.body().getUserPartitions().getResult() != null && !response.body().getUserPartitions().getResult().equalsIgnoreCase("success")) {
                                new AuthErrorHandler(AppController.getInstance()).handleErrorResponse(JsonUtils.INSTANCE.toJsonObject(response.body().getUserPartitions()));
                            } else {
                                // The parsed model is turned back into JSON text with Gson so that
                                // it can be stored as a JSONObject.
                                userPartitionsJson = (new Gson()).toJson(response.body().getUserPartitions());
                                if(userPartitionsJson!=null) {
                                    AppPrefsStore.instance.saveGroups(new JSONObject(userPartitionsJson));
                                    AppController.hasAltFeed = true;
                                    AppController.hasEmptyFeed = false;
                                    // The flag is true when either the user groups list or the
                                    // public groups list is non-null and non-empty. For example,
                                    // one public group and no user groups gives true. Because &&
                                    // binds tighter than ||, each null check is paired with its
                                    // own size check.
                                    AppController.showNotifications = response.body().getUserPartitions().getUserGroups() != null && response.body().getUserPartitions().getUserGroups().size() > 0 || response.body().getUserPartitions().getPublicGroups() != null && response.body().getUserPartitions().getPublicGroups().size() > 0;
                                    // The header is updated only for the listed editions, and only
                                    // while a MainFragment sits in the fragment container. Other
                                    // screens keep their header as it is.
                                    if ((EditionChecks.isMmOrNmEdition() || EditionChecks.isAnyTeamEdition()) && AppController.getInstance().getCurrentActivity() instanceof BaseActivity && ((BaseActivity) AppController.getInstance().getCurrentActivity()).getSupportFragmentManager().findFragmentById(ResourceIds2.fragmentContainer) instanceof MainFragment) {
                                        final BaseActivity baseActivity = (BaseActivity) AppController.getInstance().getCurrentActivity();
                                        // The header change is posted to the activity's UI thread.
                                        // It is skipped if the activity is finishing by the time
                                        // the task runs.
                                        baseActivity.runOnUiThread(() -> {
                                            if (!baseActivity.isFinishing()) {
                                                baseActivity.setHeaderVisible(AppController.showNotifications);
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        ExceptionLogger.logThrowable(e);
                    }
                }

                // A network failure changes no flags and logs nothing.
                @Override
                public void onFailure(Call<UserPartitionsParser> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            // An exception while building or enqueuing the call is only logged. Both paths return
            // Result.success().
            ExceptionLogger.logThrowable(e);
            return Result.success();
        }
        return Result.success();
    }
}
