package pex.message;

import Fd.M0_2;
import Fd.M_2;

import Gd.b_2;
import Gd.j_2;
import Gd.n_2;

import dd.t_2;

import net.syvotia.JsonConvertersKt;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PexRequest {
    private final String requestId;
    private final RequestSpec request;
    private PexMessage listener;

    public PexRequest(String requestId, RequestSpec request){
        t_2.f(requestId, "id");
        t_2.f(request, "request");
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

    /**
     * "i" and "o" are always written. "h", "d" and "c" appear only when their maps are non-empty.
     */
    public final String toJson() {
        Map<String, j_2> json = new HashMap();
        json.put("i", n_2.c(this.requestId));
        json.put("o", n_2.c(this.request.getEndpoint()));
        if(!this.request.getHeaders().isEmpty()) {
            json.put("h", JsonConvertersKt.mapToJson(this.request.getHeaders()));
        }
        // Query params come from the abstract getQueryParams(), not from the private map.
        if (!this.request.getQueryParams().isEmpty()) {
            json.put("d", JsonConvertersKt.mapToJson(this.request.getQueryParams()));
        }
        if (!this.request.getBodyParams().isEmpty()) {
            json.put("c", JsonConvertersKt.mapToJson(this.request.getBodyParams()));
        }
        b_2 codec = JsonConvertersKt.getJson();
        codec.a();
        return codec.b(new M_2(M0_2.a, j_2.Companion.serializer()), json);
    }

    /**
     * The maps keep insertion order. The getters return the live maps, so changes made by callers
     * alter the request.
     */
    public abstract static class RequestSpec {
        private final Map headers = new LinkedHashMap();
        private final Map queryParams = new LinkedHashMap();
        private final Map bodyParams = new LinkedHashMap();
        /**
         * Default timeout is 30000 ms, or 30 s.
         */
        private long timeoutMillis = 30000L;
        private final Map cookies = new LinkedHashMap();
        private String endpoint = "";

        public abstract Map getQueryParams();

        public abstract String getEndpoint();

        /**
         * A repeated key replaces the earlier value.
         */
        public final void addHeader(String key, String value) {
            t_2.f(key, "key");
            t_2.f(value, "value");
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
