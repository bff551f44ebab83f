package api.result;

import android.text.TextUtils;

import app.config.PortalUrls;
import app.network3.PulseApi;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import auth.AuthManager;

import com.google.gson.GsonBuilder;
import com.zoho.zohopulse.volley.AppController;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit client for {@code com.zoho.zohopulse.retrofit.ApiInterface}. Its base URL is
 * the native API address of the current portal ({@link PortalUrls#nativeApiUrl}); every request
 * carries the same headers as the Volley requests: the OAuth token, the user agent, the SSO
 * extras and, for client users, clientZaid and scopeID. The client is rebuilt when the portal
 * address changes. Bodies go through ApiConverterFactory, which unwraps the reply's single top-level key
 * (e.g. {"allScopes":{...}}). All members are static; INSTANCE, Companion, companion and holder let callers
 * that reach it through an instance do so.
 */
public class ApiClient {

    public static final ApiClient INSTANCE = new ApiClient();
    public static final ApiClient Companion = INSTANCE;
    public static final ApiClient companion = INSTANCE;
    public static final ApiClient holder = INSTANCE;

    /** The current client; rebuilt by getRetrofit() when the base URL has changed. */
    public static Retrofit retrofit;
    public static Retrofit client;
    private static String builtFor;

    public static synchronized Retrofit getRetrofit() {
        String baseUrl = baseUrl();
        if (retrofit == null || !baseUrl.equals(builtFor)) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addCallAdapterFactory(new ApiResultCallAdapterFactory())
                    .addCallAdapterFactory(new RxCallAdapterFactory())
                    .addConverterFactory(ApiConverterFactory.Companion.create(new GsonBuilder().setLenient().create()))
                    // callbacks on the main thread, as Retrofit's Android platform gives them (callers set LiveData)
                    .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                    .build();
            client = retrofit;
            builtFor = baseUrl;
        }
        return retrofit;
    }

    public static Retrofit getRetrofitInstance() {
        return getRetrofit();
    }

    public static Retrofit getClient() {
        return getRetrofit();
    }

    public static Retrofit retrofit() {
        return getRetrofit();
    }

    /** Retrofit needs a base URL ending in "/". */
    private static String baseUrl() {
        String url = PortalUrls.nativeApiUrl;
        if (TextUtils.isEmpty(url)) {
            url = PortalUrls.connectUrl != null ? PortalUrls.connectUrl + "/pulse/nativeapi/" : "http://localhost/pulse/nativeapi/";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    static final class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            try {
                AppController app = AppController.getInstance();
                if (AppUtils.isClientUser()) {
                    if (!TextUtils.isEmpty(app.clientZaid)) {
                        builder.header("clientZaid", app.clientZaid);
                    }
                    if (!TextUtils.isEmpty(app.scopeId)) {
                        builder.header("scopeID", app.scopeId);
                    }
                }
                String token = new AuthManager(app).fetchTokenSync(app);
                if (!TextUtils.isEmpty(token)) {
                    builder.header("Authorization", "Zoho-oauthtoken " + token);
                }
                builder.header("User-Agent", PulseApi.buildUserAgent());
                HashMap<String, String> extras = AuthManager.getSsoExtras();
                if (extras != null) {
                    for (String key : extras.keySet()) {
                        builder.header(key, extras.get(key));
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            return chain.proceed(builder.build());
        }
    }
}
