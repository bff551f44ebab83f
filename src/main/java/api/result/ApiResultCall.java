/*
 * Wraps a Retrofit call so that every outcome reaches the callback's onResponse as a successful
 * Response carrying an ApiResult; the callback's onFailure is never called. Transport failures
 * become NetworkError or UnknownError, and non-2xx statuses become ApiError built from the status
 * line. A successful body is re-serialized with Gson and checked for a result field equal to
 * failure, which runs AuthErrorHandler and yields an ApiError; any other body becomes Success.
 * Only enqueue produces results, since execute throws, while cancel, state and request queries go
 * straight to the wrapped call.
 */
package api.result;

import app.network3.AuthErrorHandler;
import app.res.ResourceIds;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.LogUtils;

import com.google.gson.Gson;
import com.zoho.zohopulse.volley.AppController;

import java.io.IOException;
import java.lang.reflect.Type;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Request;

import okio.Timeout;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Custom Call implementation that wraps Retrofit's Call
 * and converts it to return ApiResult<T>
 */
 public  final class ApiResultCall implements Call {
    private final Call call;
    /**
     * This field is read only by clone, to rebuild an equivalent wrapper; parsing happens in the
     * body converter.
     */
    private final Type type; // The type of the successful response data (e.g., List<User>, User, etc.)

    public ApiResultCall(Call call, Type type) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(type, "type");
        this.call = call;
        this.type = type;
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public void enqueue(Callback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");

                ApiResult result;
                // Retrofit also reports converter exceptions here, so a JSONException raised by
                // ApiResultBodyConverter is not an IOException and ends up as UnknownError with a
                // null code.
                if (t instanceof IOException) {
                    result = new ApiResult.NetworkError((IOException) t);
                } else {
                    result = new ApiResult.UnknownError(t, null);
                }
                Response response = Response.success(result);


                // The callback is handed this wrapper, not the inner call, as the call it belongs
                // to.
                callback.onResponse(ApiResultCall.this, response);
            }



            @Override
            public void onResponse(Call call, Response response) {

                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");

                Object body = response.body();
                Response apiResultResponse;

                if (response.isSuccessful()) {
                    if (body != null) {
                        LogUtils.logLong("chk_resp_1", body + "---");

                        Gson gson = new Gson();
                        // The body is already the converted object, so it is turned back into JSON
                        // text to inspect its fields. Fields Gson omits by default, such as nulls,
                        // cannot be seen here.
                        String json = gson.toJson(body);

                        if(JsonUtils.INSTANCE.isJsonObject(json)) {
                            JSONObject jsonObject = JsonUtils.INSTANCE.parseJsonObject(json);
                            if (jsonObject != null) {
                                // A missing result field defaults to success, so only an explicit
                                // failure, matched ignoring case, counts as an error:
                                // {"result":"FAILURE"} matches, while {"items":[]} does not.
                                String str = jsonObject.optString("result", "success");
                                if(str != null) {
                                    if (StringsKt.equals(str, "failure", true)) {
                                        // Handle auth errors first
                                        AuthErrorHandler authHandler = new AuthErrorHandler(AppController.getInstance());
                                        authHandler.handleErrorResponse(jsonObject);

                                        // Missing fields become empty strings here, whereas the
                                        // HTTP-error branch below leaves msg and devReason null.
                                        apiResultResponse = Response.success(new ApiResult.ApiError(
                                                jsonObject.optString("reason", ""),
                                                jsonObject.optString("errorCode", ""),
                                                jsonObject.optString("msg", ""),
                                                jsonObject.optString("devReason", "")
                                        ));
                                        callback.onResponse(ApiResultCall.this, apiResultResponse);
                                        // Returning here keeps the Success path below from also
                                        // firing the callback.
                                        return;
                                    }
                                }
                            }
                            // Success carries the original converted body, not the JSONObject
                            // parsed for inspection.
                            apiResultResponse = Response.success(new ApiResult.Success(body));
                        } else {
                            // Bodies that are not JSON objects are delivered as they are
                            apiResultResponse = Response.success(new ApiResult.Success(body));
                        }

                    } else {
                        // A 2xx response with no body, such as 204, gives UnknownError with a null
                        // throwable and the localized error text in the errorCode field.
                        apiResultResponse = Response.success(new ApiResult.UnknownError(null, new AppUtils().localizeModuleNames(AppController.getInstance(), ResourceIds.errorMessage)));
                    }
                } else {
                    // For a 404 this yields reason set to the status message and errorCode "404".
                    apiResultResponse = Response.success(new ApiResult.ApiError(response.message(), String.valueOf(response.code()), null, null));
                }

                callback.onResponse(ApiResultCall.this, apiResultResponse);
            }
        });
    }

    @Override
    public Response execute() {
        throw new NotImplementedError();
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }

    @Override
    public boolean isExecuted() {
        return call.isExecuted();
    }

    @Override
    public Request request() {
        Request request = call.request();
        Intrinsics.checkNotNullExpressionValue(request, "request(...)");
        return request;
    }



    @Override
    public Timeout timeout() {
        Timeout timeout = call.timeout();
        Intrinsics.checkNotNullExpressionValue(timeout, "timeout(...)");
        return timeout;
    }



    @Override
    public Call clone() {
        // Cloning the inner call gives a fresh call that can be enqueued again, wrapped with the
        // same type.
        return new ApiResultCall(call.clone(), type);
    }

}
