/*
 * Supplies the builder lambda that configures the shared Json in ApiResultsKt: pretty-printed
 * output, lenient parsing, unknown keys skipped, alternative names off, and null properties left
 * out when encoding. invoke casts its argument to JsonBuilder, applies configure and returns Unit.
 */
package telviren.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Builder settings for the shared Json instance.
 */
final class JsonConfig extends Lambda implements Function1 {
    public static final JsonConfig INSTANCE = new JsonConfig();

    @Override
    public Object invoke(Object obj) {
        configure((kotlinx.serialization.json.JsonBuilder) obj);
        return Unit.INSTANCE;
    }

    JsonConfig() {
        super(1);
    }

    public final void configure(kotlinx.serialization.json.JsonBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$Json");
        builder.setPrettyPrint(true);
        builder.setLenient(true);
        builder.setIgnoreUnknownKeys(true);
        builder.setUseAlternativeNames(false);
        builder.setExplicitNulls(false);
    }
}
