package com.zoho.zohopulse.workmanager;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.util.JsonUtils;
import app.util.LogUtils;

import com.zoho.zohopulse.retrofit.ApiInterface;
import com.zoho.zohopulse.volley.AppController;
import com.zoho.zohopulse.volley.UserScopeMetaDetailsModel;

import java.io.IOException;

import retrofit2.Response;

import api.result.ApiClient;

/**
 * Makes a synchronous Retrofit call for the current scope's meta details. The body is kept as JSON
 * text in AppController.deviceId for MetaUserParserWorker, and the output carries only "success".
 */
public final class UserMetaFetchWorker extends Worker {


    public UserMetaFetchWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        LogUtils.logLong("UserMetaFetchWorker", "dowork---");
        UserScopeMetaDetailsModel userScopeMetaDetailsModel = null;

        final String[] result = {""};
        ApiInterface apiInterface = ApiClient.INSTANCE.getRetrofit().create(ApiInterface.class);

        String currentScopeId =AppController.getInstance().getCurrentScopeId();
        Response<UserScopeMetaDetailsModel> response;
        try {
            // execute() blocks this worker's thread until the response arrives, so the outcome is
            // known before doWork() returns.
            response = apiInterface.userScopeMetaDetails(currentScopeId).execute();
        } catch (IOException e) {
            // the worker method declares no checked exceptions, so the I/O error leaves it unchecked
            throw new RuntimeException(e);
        }
        if (response.isSuccessful()) {
            // A successful response with an empty body still sets result[0]. The return below
            // depends on the model, though, so that case yields Result.failure().
            result[0] = "success";
            if (response.body() != null) {
                userScopeMetaDetailsModel = response.body();
                AppController.getInstance().deviceId = String.valueOf(JsonUtils.INSTANCE.toJsonObject(userScopeMetaDetailsModel));
            }
        }
        LogUtils.logLong("metaData_chk", result[0] + "---");
        if(userScopeMetaDetailsModel != null) {
            Data outputData = new Data.Builder().putString("userScopeMetaDetails", "success").build();
            return Result.success(outputData);
        }
        return Result.failure();
    }

}
