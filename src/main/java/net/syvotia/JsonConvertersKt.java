package net.syvotia;

import Gd.n_2;
import Gd.s_2;
import Gd.x_2;

import Oc.A_2;
import Oc.D_2;
import Oc.w_2;
import Oc.y_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public abstract class JsonConvertersKt {

    /**
     * One shared instance built with JsonConfig. mapToJson and AcknowledgementCodec both use it.
     */
    private static final Gd.b_2 json = s_2.a(Gd.b_2.d, JsonConfig.instance);

    public static final Gd.j_2 mapToJson(Map<String, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        return json.e(new AnyMapSerializer(), map);
    }

    public static final Gd.b_2 getJson() {
        return json;
    }

    /**
     * Existing JSON elements pass through unchanged. Null becomes the JSON null instance. Anything
     * unrecognised, including sets and arrays, falls back to its String.valueOf text.
     */
    public static final Gd.j_2 toJsonElement(Object value) {
        if (value instanceof Gd.j_2) {
            return (Gd.j_2) value;
        }

        if (value instanceof Boolean) {
            return n_2.a((Boolean) value);
        }

        if (value instanceof Number) {
            return n_2.b((Number) value);
        }

        if (value instanceof w_2) {
            return n_2.d(((w_2) value).g());
        }

        if (value instanceof D_2) {
            return n_2.g(((D_2) value).f());
        }

        if (value instanceof y_2) {
            return n_2.f(((y_2) value).f());
        }

        if (value instanceof A_2) {
            return n_2.e(((A_2) value).g());
        }

        if (value instanceof String) {
            return n_2.c((String) value);
        }
        if (value == null) {
            return x_2.INSTANCE;
        }

        if (value instanceof Map) {
            Gd.A_2 jsonObjectBuilder = new Gd.A_2();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object key = entry.getKey();
                Object v = entry.getValue();
                // Keys of any type are stringified, so a null key becomes "null".
                jsonObjectBuilder.b(String.valueOf(key), toJsonElement(v));
            }
            return jsonObjectBuilder.a();
        }

        if (value instanceof List) {
            Gd.d_2 jsonArrayBuilder = new Gd.d_2();
            // Only List values become arrays; other iterables reach the string fallback.
            for (Object item : ((Iterable<?>) value)) {
                jsonArrayBuilder.a(toJsonElement(item));
            }
            return jsonArrayBuilder.b();
        }

        return n_2.c(String.valueOf(value));
    }
}
