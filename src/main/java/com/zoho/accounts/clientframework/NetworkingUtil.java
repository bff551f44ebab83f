/*
 * Sends form-encoded POST requests through one shared OkHttpClient and wraps each outcome in an
 * IAMNetworkResponse instead of throwing. The client is built once, when getInstance first creates
 * the singleton. It uses the client from IAMClientSDKImpl.getHttpClient() when that is non-null,
 * otherwise a new one that follows HTTP and HTTPS redirects. postForm calls execute(), so it
 * blocks the calling thread until the response is read.
 */
package com.zoho.accounts.clientframework;

import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLException;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * This is a singleton class for a networking calls
 */
class NetworkingUtil {

    private static NetworkingUtil instance;
    /**
     * Fixed at construction, so a client supplied after the first getInstance call is not picked
     * up.
     */
    private OkHttpClient client;

    private NetworkingUtil() {
        client = createClient();

    }

    /**
     * Synchronized so that concurrent first calls create only one instance and one client.
     */
    public static synchronized NetworkingUtil getInstance() {
        if (instance == null) {
            instance = new NetworkingUtil();
        }
        return instance;
    }

    private OkHttpClient createClient() {

        if(IAMClientSDKImpl.getHttpClient() != null)
            return IAMClientSDKImpl.getHttpClient();
        else {
            OkHttpClient.Builder client = new OkHttpClient.Builder().followRedirects(true).followSslRedirects(true);
            client = configureBuilder(client);
            return client.build();
        }
    }

    private static OkHttpClient.Builder configureBuilder(OkHttpClient.Builder builder) {
        return builder;
    }


    IAMNetworkResponse postForm(String url, Map<String, String> params, Map<String, String> headers) {
        IAMNetworkResponse networkResponse = new IAMNetworkResponse();
        FormBody.Builder builder = new FormBody.Builder();

        // Null params give an empty form body, and null headers add no headers.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }

        Headers.Builder headerBuilder = new Headers.Builder();

        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                headerBuilder.add(header.getKey(), header.getValue());
            }
        }

        FormBody formBody = builder.build();

        Request request = new Request.Builder()
                .url(url)
                .headers(headerBuilder.build())
                .post(formBody)
                .build();

        try {
            Response response = client.newCall(request).execute();
            // The HTTP status code is not checked: any body that parses as JSON is reported as
            // success with OK. A body that is not JSON throws and ends up as NETWORK_ERROR.
            String responseBody = response.body().string();
            JSONObject responseJson = new JSONObject(responseBody);
            // Headers are recorded only on this path, not for failures.
            networkResponse.setHeaders(response.headers());
            networkResponse.setSuccess(true);
            networkResponse.setResponse(responseJson);
            networkResponse.setStatus(IAMErrorCodes.OK);
        } catch (final SSLException  e){
            networkResponse.setSuccess(false);
            networkResponse.setException(e);
            networkResponse.setStatus(IAMErrorCodes.SSL_ERROR);
        } catch (final Exception e) {
            networkResponse.setSuccess(false);
            networkResponse.setStatus(IAMErrorCodes.NETWORK_ERROR);
            networkResponse.setException(e);
        }

        // Never null; callers read success and status instead of catching exceptions.
        return networkResponse;
    }
}
