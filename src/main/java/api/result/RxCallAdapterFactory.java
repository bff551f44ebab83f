/*
 * Retrofit asks each registered factory in turn; this one returns null for anything but Single or
 * Observable, leaving those to the next factory. Each subscription runs a fresh clone of the call
 * synchronously inside fromCallable.
 */
package api.result;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets ApiInterface methods return RxJava 2 {@code Single<T>} or {@code Observable<T>}: the call
 * is executed on subscription and emits the body, or fails with HttpException for a non-2xx reply.
 */
final class RxCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        if (raw != Single.class && raw != Observable.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(raw.getSimpleName() + " return type must be parameterized");
        }
        // The type argument is the body type Retrofit's converter decodes; for example Single<Foo>
        // gives Foo.
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        final boolean single = raw == Single.class;
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public Object adapt(Call<Object> call) {
                if (single) {
                    // Cloning lets the same adapted Single be subscribed again, since a Retrofit
                    // Call can be executed only once.
                    return Single.fromCallable(() -> execute(call.clone()));
                }
                return Observable.fromCallable(() -> execute(call.clone()));
            }
        };
    }

    private static Object execute(Call<Object> call) throws IOException {
        Response<Object> response = call.execute();
        // A successful reply with an empty body also fails, since an RxJava 2 fromCallable may not
        // emit null.
        if (!response.isSuccessful() || response.body() == null) {
            throw new HttpException(response);
        }
        return response.body();
    }
}
