package api.result;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.CallAdapter.Factory;
import retrofit2.Retrofit;

/**
 * Factory that creates the ApiResultCallAdapter when Retrofit interface
 * methods return Call<ApiResult<...>>
 */
 public  final class ApiResultCallAdapterFactory extends Factory {
     /**
      * Returns null for any other return type so Retrofit tries the next adapter factory. It
      * throws only when the shape matches but a type argument is missing.
      */
     public CallAdapter get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(returnType, "returnType");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");

        // Check that the return type is Call<...>
        Class rawType = getRawType(returnType);
        if (!Intrinsics.areEqual(Call.class, rawType)) {
            return null;
        }

        // Check that it's parameterized: Call<ApiResult<T>> or Call<ApiResult<? extends T>>
        if (!(returnType instanceof ParameterizedType)) {
            // A raw Call is a declaration error and fails when Retrofit resolves the service
            // method.
            String message = "return type must be parameterized as Call<ApiResult<<T>> or Call<ApiResult<out T>>"
                    .toString();
            throw new IllegalStateException(message);
        }

        // Get the inner type (which should be ApiResult<T>)
        Type apiResultType = Factory.getParameterUpperBound(0, (ParameterizedType) returnType);

        // Check that inner type is ApiResult
        Class apiResultRaw = getRawType(apiResultType);
        if (!Intrinsics.areEqual(apiResultRaw, ApiResult.class)) {
            return null;
        }

        // Extract T from ApiResult<T>
        if (!(apiResultType instanceof ParameterizedType)) {
            String message = "Response must be parameterized as ApiResult<Foo> or ApiResult<out Foo>"
                    .toString();
            throw new IllegalStateException(message);
        } else {
            // Example: Call<ApiResult<List<User>>> gives List<User> as the success type.
            Type successType = Factory.getParameterUpperBound(0, (ParameterizedType) apiResultType);
            Intrinsics.checkNotNull(successType);
            return (CallAdapter) (new ApiResultCallAdapter(successType));
        }
    }
}
