package content.serialization;

import Bd.l_2;

import io.ktor.http.ContentType;

import kotlin.jvm.internal.Intrinsics;

public  abstract class ContentNegotiationKt {
    /**
     * config is checked under the name "<this>", so from Kotlin this is called as an extension on
     * it.
     */
    public static final void register(uc.a_2 config, ContentType contentType, l_2 format) {
        Intrinsics.checkNotNullParameter(config, "<this>");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(format, "format");
        // Registers the converter with the default configuration block
        uc.a_2.a_3.a(config, contentType, new ConverterRegistration(format), null, 4, null);
    }

}
