package com.zoho.zohopulse.workmanager;

import android.content.Context;

import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.network3.PulseApi;

import com.zoho.zohopulse.volley.AppController;

public class AllScopesFetchWorker extends Worker {

    public AllScopesFetchWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }


    /**
     * Calls refreshUserData with the current activity and a null second argument, then returns
     * Result.success() whatever that call does.
     */
    @Override
    public Result doWork() {
        new PulseApi().refreshUserData(AppController.getInstance().getCurrentActivity(), null);
        return Result.success();
    }


}
