/*
 * Adapts each Retrofit call for a method returning Call<ApiResult<T>> by wrapping it in
 * ApiResultCall. It reports T as the response type, so the body converter parses straight into T
 * and ApiResultCall then wraps the result.
 */
package api.result;

import app.util.LogUtils;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * CallAdapter that adapts Call<T> to Call<ApiResult<T>>
 */
 public  final class ApiResultCallAdapter implements CallAdapter {
    private final Type successType;

    public ApiResultCallAdapter(Type successType) {
        Intrinsics.checkNotNullParameter(successType, "successType");
        this.successType = successType;
    }

    @Override
    public ApiResultCall adapt(Call call) {
        Intrinsics.checkNotNullParameter(call, "call");
        LogUtils.logLong("successType", successType + "---");

        return new ApiResultCall(call, successType);
    }

    @Override
    public Type responseType() {
        return successType;
    }
}
