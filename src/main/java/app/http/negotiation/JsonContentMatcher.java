package app.http.negotiation;

import kotlin.jvm.internal.Intrinsics;

import ic.b_2;
import ic.c_2;

import kotlin.text.StringsKt;

/**
 * Stateless, so the single INSTANCE can be shared and the private constructor blocks other
 * instances.
 */
public final class JsonContentMatcher implements c_2 {
    public static final JsonContentMatcher INSTANCE = new JsonContentMatcher();

    private JsonContentMatcher() {
    }

    @Override
    public boolean a(b_2 contentType) {
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        // The exact-type check runs first, and the text checks below are reached only when it
        // fails.
        if (contentType.g(b_2.a_2.a.a())) {
            return true;
        }
        // also accepts "application/...+json" types
        String contentTypeText = contentType.i().toString();
        // Both the prefix and the suffix test must pass, so a text satisfying only one of them is
        // rejected.
        if (!StringsKt.startsWith(contentTypeText, "application/", false) || !StringsKt.endsWith(contentTypeText, "+json", false)) {
            return false;
        }
        return true;
    }
}
