/*
 * Holds an HTTP request made of an absolute URL, headers and a body, plus a Builder that assembles
 * it from a path, optional query parameters, headers and body. Builder setters return the builder
 * so calls chain before build. build appends the query parameters as a query string, prefixes the
 * base URL for the current portal domain and wraps the result in java.net.URL. getMultipart always
 * returns null.
 */
package app.network2;

import app.config.PortalUrls;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class HttpRequest {
    private final String body;
    private final HashMap headers;
    private final URL url;

    public static final class Builder {
        private String body;
        private HashMap headers;
        private HashMap queryParams;
        private String url;

        /**
         * Only url is required; headers, queryParams and body may be null, and the multipart
         * argument is not stored.
         */
        public Builder(String url, HashMap headers, HashMap queryParams, String body, Multipart multipart) {
            Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
            this.headers = headers;
            this.queryParams = queryParams;
            this.body = body;
        }

        // Default-argument constructor: each set bit in mask replaces the matching argument with null
        public Builder(String url, HashMap headers, HashMap queryParams, String body, Multipart multipart, int mask, DefaultConstructorMarker marker) {
            this(url, (mask & 2) != 0 ? null : headers, (mask & 4) != 0 ? null : queryParams, (mask & 8) != 0 ? null : body,
                    (mask & 0x10) != 0 ? null : multipart);
        }

        public final Builder setBody(String requestBody) {
            Intrinsics.checkNotNullParameter(requestBody, "requestBody");
            this.body = requestBody;
            return this;
        }

        public final Builder setHeaders(HashMap headers) {
            Intrinsics.checkNotNullParameter(headers, "headers");
            this.headers = headers;
            return this;
        }

        public final Builder setQueryParams(HashMap queryParams) {
            Intrinsics.checkNotNullParameter(queryParams, "queryParams");
            this.queryParams = queryParams;
            return this;
        }

        /**
         * A base URL plus path that does not form a valid URL raises MalformedURLException,
         * rethrown unchecked through sneakyThrow.
         */
        public final HttpRequest build() {
            try {
                String url = this.url;
                HashMap queryParams = this.queryParams;
                // With a null map no query string is added; with an empty map the URL still gains
                // a trailing "?".
                if (queryParams != null) {
                    url = url + "?";
                    int index = 0;
                    // Parameter order follows HashMap iteration, which is not defined; for {a=1,
                    // b="x y"} one possible result is path?a=1&b=x+y, since URLEncoder turns
                    // spaces into plus signs.
                    for (Object item : queryParams.entrySet()) {
                        // index only goes negative after int overflow past Integer.MAX_VALUE
                        // entries.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        Map.Entry entry = (Map.Entry) item;
                        url = url + entry.getKey() + "=" + URLEncoder.encode((String) entry.getValue());
                        // Compares index with size so the separator goes between entries but not
                        // after the last one.
                        if (index != queryParams.size() - 1) {
                            url = url + "&";
                        }
                        index++;
                    }
                }
                // The builder's url is treated as a relative path after the base URL; headers and
                // body pass through unchanged and no multipart is set.
                return new HttpRequest(
                        new URL(AppUtils.getBaseUrl(PortalUrls.getDomain()) + url)
                        , headers
                        ,body
                        , null
                );
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Compares url, headers, queryParams and body with null-tolerant equality, the same fields
         * hashCode uses, so equal builders hash alike.
         */
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Builder)) return false;

            Builder builder = (Builder) o;

            if (!Intrinsics.areEqual(this.url, builder.url)) return false;
            if (!Intrinsics.areEqual(this.headers, builder.headers)) return false;
            if (!Intrinsics.areEqual(this.queryParams, builder.queryParams)) return false;
            return Intrinsics.areEqual(this.body, builder.body);
        }

        public int hashCode() {
            // url needs no null guard because the constructor checks it and no setter changes it.
            int result = url.hashCode();
            result = 31 * result + (headers != null ? headers.hashCode() : 0);
            result = 31 * result + (queryParams != null ? queryParams.hashCode() : 0);
            result = 31 * result + (body != null ? body.hashCode() : 0);
            // The multipart slot is always null and adds nothing
            result = 31 * result;
            return result;
        }

        public String toString() {
            return "Builder(" +
                    "url=" + url +
                    ", headers=" + headers +
                    ", queryParams=" + queryParams +
                    ", body=" + body +
                    ", multipart=" + null +
                    ')';
        }

        // Rethrows checked exceptions (such as MalformedURLException) without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original Throwable is thrown unchanged
            // and the declared return is never reached.
            throw (T) thrown;
        }
    }

    /**
     * Empty type that serves only as the multipart parameter type.
     */
    public static abstract class Multipart {

    }

    /**
     * url must be non-null; the multipart argument is ignored and getMultipart returns null.
     */
    public HttpRequest(URL url, HashMap headers, String body, Multipart multipart) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.body = body;
        this.headers = headers;
        this.url = url;
    }

    public final URL getUrl() {
        return this.url;
    }

    public final Multipart getMultipart() {
        return null;
    }

    public final HashMap getHeaders() {
        return this.headers;
    }

    public final String getBody() {
        return this.body;
    }
}
