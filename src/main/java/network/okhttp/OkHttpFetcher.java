/*
 * Loads a Glide URL with OkHttp asynchronously and hands the response body to Glide as an
 * InputStream. loadData builds the request from the URL and its headers, keeps the callback and
 * enqueues the call. OkHttp then calls onResponse or onFailure. cancel stops the call in flight.
 * cleanup closes the stream and body and clears the callback, so a response that arrives later is
 * closed without being delivered.
 */
package network.okhttp;

import com.bumptech.glide.load.model.GlideUrl;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A DataFetcher that uses OkHttp to load data.
 */
public class OkHttpFetcher implements DataFetcher<InputStream>, Callback {
    private final Call.Factory callFactory;
    private final GlideUrl glideUrl;


    private InputStream stream;
    private ResponseBody responseBody;
    private  DataCallback callback;

    /**
     * Volatile because cancel can run on a different thread from the one where loadData assigned
     * it.
     */
    private volatile Call call;

    public OkHttpFetcher(Call.Factory callFactory, GlideUrl glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ignored) {

        }
        if (responseBody != null) {
            responseBody.close();
        }
        // Once this is null, onResponse closes any late response instead of delivering it.
        callback = null;
    }

    @Override
    public void cancel() {
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
        return com.bumptech.glide.load.DataSource.REMOTE;
    }

    @Override
    public void loadData(Priority priority, final DataCallback callback) {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        // addHeader keeps duplicate names instead of replacing them.
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // Stored before enqueue so a fast response already finds the callback.
        this.callback = callback;

        call = callFactory.newCall(request);
        call.enqueue(this);
    }


    @Override
    public void onFailure(Call call, IOException e) {
        if (Log.isLoggable("OkHttpFetcher", Log.DEBUG)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
        }
        DataCallback local = callback;
        if (local != null) {
            local.onLoadFailed(e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        DataCallback local = callback;
        // A null callback means cleanup already ran, and closing the response releases its
        // connection.
        if (local == null) {
            response.close();
            return;
        }
        responseBody = response.body();
        if (response.isSuccessful()) {
            // checkNotNull throws if the body is missing. The length can be -1 when the server
            // doesn't send it.
            long contentLength = Preconditions.checkNotNull(responseBody).contentLength();
            stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            local.onDataReady(stream);
        } else {
            // A non-2xx reply, such as 404, fails with the HTTP message and code.
            local.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }
}
