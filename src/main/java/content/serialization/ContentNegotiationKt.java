/*
 * Registers a content type with a Ktor serialization configuration, so bodies of that type are
 * converted by a KotlinxSerializationConverter built on the given string format. The converter's
 * own settings are left at their defaults.
 */
package content.serialization;

import io.ktor.serialization.Configuration;
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter;
import kotlinx.serialization.StringFormat;

import io.ktor.http.ContentType;

import kotlin.jvm.internal.Intrinsics;

public  abstract class ContentNegotiationKt {
    public static final void register(Configuration config, ContentType contentType, StringFormat format) {
        Intrinsics.checkNotNullParameter(config, "<this>");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(format, "format");
        // Registers the converter with the default configuration block
        config.register(contentType, new KotlinxSerializationConverter(format), converter -> kotlin.Unit.INSTANCE);
    }

}
