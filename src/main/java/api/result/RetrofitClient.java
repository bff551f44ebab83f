package api.result;

import retrofit2.Retrofit;

/**
 * Second name under which callers reach the Retrofit client; the same client as {@link ApiClient}.
 */
public class RetrofitClient {

    public static final RetrofitClient INSTANCE = new RetrofitClient();
    public static final RetrofitClient Companion = INSTANCE;

    public static Retrofit getRetrofit() {
        return ApiClient.getRetrofit();
    }

    public static Retrofit getClient() {
        return ApiClient.getRetrofit();
    }
}
