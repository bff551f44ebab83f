/*
 * Pairs a request id with a RequestSpec and turns them into a compact JSON object string in
 * toJson. Keys i and o always appear. Headers, query parameters and body parameters appear under
 * h, d and c only when non-empty. Subclasses of RequestSpec supply the endpoint and query
 * parameters, while headers and body parameters live in maps held by the spec itself.
 */
package pex.message;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;

import kotlin.jvm.internal.Intrinsics;

import net.syvotia.JsonConvertersKt;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PexRequest {
    private final String requestId;
    private final RequestSpec request;
    private PexMessage listener;

    /**
     * A null id or request is rejected by checkNotNullParameter before any field is set.
     */
    public PexRequest(String requestId, RequestSpec request){
        Intrinsics.checkNotNullParameter(requestId, "id");
        Intrinsics.checkNotNullParameter(request, "request");
        this.requestId = requestId;
        this.request = request;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final RequestSpec getRequest() {
        return this.request;
    }


    public final void setListener(PexMessage listener) {
        this.listener = listener;
    }

    public final String toJson() {
        // A HashMap, so the key order in the output JSON follows hash iteration, not insertion
        // order.
        Map<String, JsonElement> json = new HashMap();
        json.put("i", JsonElementKt.JsonPrimitive(this.requestId));
        json.put("o", JsonElementKt.JsonPrimitive(this.request.getEndpoint()));
        // An empty map leaves its key out entirely rather than writing an empty object.
        if(!this.request.getHeaders().isEmpty()) {
            json.put("h", JsonConvertersKt.mapToJson(this.request.getHeaders()));
        }
        if (!this.request.getQueryParams().isEmpty()) {
            json.put("d", JsonConvertersKt.mapToJson(this.request.getQueryParams()));
        }
        if (!this.request.getBodyParams().isEmpty()) {
            json.put("c", JsonConvertersKt.mapToJson(this.request.getBodyParams()));
        }
        Json codec = JsonConvertersKt.getJson();
        codec.getSerializersModule();
        // Encodes the map as a JSON object with string keys and JsonElement values, using the
        // codec from JsonConvertersKt.
        return codec.encodeToString(new LinkedHashMapSerializer(StringSerializer.INSTANCE, JsonElement.Companion.serializer()), json);
    }

    /**
     * Holds per-request maps. headers changes only through addHeader, while getBodyParams returns
     * the live map, so entries added to it show up in later toJson calls.
     */
    public abstract static class RequestSpec {
        private final Map headers = new LinkedHashMap();
        private final Map queryParams = new LinkedHashMap();
        private final Map bodyParams = new LinkedHashMap();
        /**
         * Default timeout of 30000 ms, that is 30 seconds.
         */
        private long timeoutMillis = 30000L;
        private final Map cookies = new LinkedHashMap();
        private String endpoint = "";

        public abstract Map getQueryParams();

        public abstract String getEndpoint();

        /**
         * Rejects null keys or values; a repeated key replaces the earlier header value.
         */
        public final void addHeader(String key, String value) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(value, "value");
            this.headers.put(key, value);
        }

        public final Map getBodyParams() {
            return this.bodyParams;
        }

        public final Map getHeaders() {
            return this.headers;
        }


        public final long getTimeoutMillis() {
            return this.timeoutMillis;
        }
    }
}
