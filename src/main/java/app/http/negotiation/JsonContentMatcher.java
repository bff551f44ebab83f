/*
 * Decides whether a content type is treated as JSON, through one shared instance, since the
 * constructor is private.
 */
package app.http.negotiation;

import kotlin.jvm.internal.Intrinsics;

import io.ktor.http.ContentType;
import io.ktor.http.ContentTypeMatcher;

import kotlin.text.StringsKt;

public final class JsonContentMatcher implements ContentTypeMatcher {
    public static final JsonContentMatcher INSTANCE = new JsonContentMatcher();

    private JsonContentMatcher() {
    }

    @Override
    public boolean contains(ContentType contentType) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        if (contentType.match(ContentType.Application.INSTANCE.getJson())) {
            return true;
        }
        // also accepts "application/...+json" types
        String contentTypeText = contentType.withoutParameters().toString();
        // Compares the parameter-free text case-sensitively. For example,
        // "application/problem+json; charset=UTF-8" becomes "application/problem+json" and
        // matches, while "text/x+json" fails the prefix test.
        if (!StringsKt.startsWith(contentTypeText, "application/", false) || !StringsKt.endsWith(contentTypeText, "+json", false)) {
            return false;
        }
        return true;
    }
}
