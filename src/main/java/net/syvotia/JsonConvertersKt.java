/*
 * Holds the shared Json instance, built from Json.Default with JsonConfig's settings, and turns
 * arbitrary Java values into JsonElement trees. toJsonElement checks types in a fixed order and
 * recurses into maps and lists. mapToJson sends a whole map through AnyMapSerializer.
 */
package net.syvotia;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArrayBuilder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObjectBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public abstract class JsonConvertersKt {

    private static final Json json = JsonKt.Json(Json.Default, JsonConfig.instance);

    public static final JsonElement mapToJson(Map<String, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        return json.encodeToJsonElement(new AnyMapSerializer(), map);
    }

    public static final Json getJson() {
        return json;
    }

    public static final JsonElement toJsonElement(Object value) {
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }

        if (value instanceof Boolean) {
            return JsonElementKt.JsonPrimitive((Boolean) value);
        }

        if (value instanceof Number) {
            return JsonElementKt.JsonPrimitive((Number) value);
        }

        // Unsigned Kotlin values become unquoted literals taken from their toString, so they are
        // written as bare numbers rather than quoted strings.
        if (value instanceof kotlin.UByte) {
            return JsonElementKt.JsonUnquotedLiteral(value.toString());
        }

        if (value instanceof kotlin.UShort) {
            return JsonElementKt.JsonUnquotedLiteral(value.toString());
        }

        if (value instanceof kotlin.UInt) {
            return JsonElementKt.JsonUnquotedLiteral(value.toString());
        }

        if (value instanceof kotlin.ULong) {
            return JsonElementKt.JsonUnquotedLiteral(value.toString());
        }

        if (value instanceof String) {
            return JsonElementKt.JsonPrimitive((String) value);
        }
        // null reaches this point because every instanceof test above is false for it.
        if (value == null) {
            return JsonNull.INSTANCE;
        }

        if (value instanceof Map) {
            JsonObjectBuilder jsonObjectBuilder = new JsonObjectBuilder();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object key = entry.getKey();
                Object v = entry.getValue();
                // Keys are turned into strings, so a key of 7 becomes "7" and a null key becomes
                // "null".
                jsonObjectBuilder.put(String.valueOf(key), toJsonElement(v));
            }
            return jsonObjectBuilder.build();
        }

        // Only List is treated as an array; other collections, such as sets, fall through to the
        // string case.
        if (value instanceof List) {
            JsonArrayBuilder jsonArrayBuilder = new JsonArrayBuilder();
            for (Object item : ((Iterable<?>) value)) {
                jsonArrayBuilder.add(toJsonElement(item));
            }
            return jsonArrayBuilder.build();
        }

        // Any other type becomes a JSON string of its toString.
        return JsonElementKt.JsonPrimitive(String.valueOf(value));
    }
}
