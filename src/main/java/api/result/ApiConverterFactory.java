/*
 * Supplies Retrofit with a response-body converter for every declared type: it asks the shared
 * Gson for a TypeAdapter matching the requested type and wraps both in an ApiResultBodyConverter,
 * which does the actual parsing. The same Gson instance is kept for the factory's lifetime and
 * handed to each converter it creates, and Companion.create is a plain alternative to calling the
 * constructor.
 */
package api.result;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Converter;
import retrofit2.Converter.Factory;
import retrofit2.Retrofit;

/**
 * Converter Factory that creates ApiResultBodyConverter instances
 */
 public  final class ApiConverterFactory extends Factory {
    private final Gson gson;
 public static final int LIMIT = 8;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public ApiConverterFactory(Gson gson) {
        // A null Gson fails here at construction, not later on the first response.
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
    }

    public Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // This method never returns null, so the factory claims every body type Retrofit asks
        // about, and converter factories registered after it are not reached for response bodies.
        TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
        Intrinsics.checkNotNullExpressionValue(adapter, "getAdapter(...)");
        return (Converter) (new ApiResultBodyConverter(this.gson, adapter));
    }

     public static final class Companion {

        private Companion() {

        }

        public final ApiConverterFactory create(Gson gson) {
            Intrinsics.checkNotNullParameter(gson, "gson");
            return new ApiConverterFactory(gson);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
