package network;

import android.content.Context;

import app.network3.ApiClient;

import callbacks.ApiCallback;

/**
 * Sends one tagged GET request to a Connect API URL and hands the reply to the callback.
 */
public class ApiRequest {
    public void execute(Context context, String tag, String url, ApiCallback callback) {
        new ApiClient().requestWithTag(context, tag, url, callback);
    }
}
