/*
 * Turns a raw response body into the declared type, unwrapping a single-key envelope unless the
 * target type itself describes that key. The body is read once into a string and parsed as a
 * JSONObject. The Gson TypeAdapter then parses either the whole text, the value under the single
 * key, or an object with zero or several keys as it is. JSON syntax errors escape as the original
 * JSONException without being declared.
 */
package api.result;

import app.util.LogUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * Converter that converts ResponseBody directly to ApiResult<T>
 */
 public  final class ApiResultBodyConverter implements Converter {

    private final  Gson gson;
    private final  TypeAdapter typeAdapter;

    public ApiResultBodyConverter(Gson gson, TypeAdapter typeAdapter) {

        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(typeAdapter, "typeAdapter");
        this.gson = gson;
        this.typeAdapter = typeAdapter;
    }
    @Override
    public Object convert(Object o) throws IOException {

        return this.convertBody((ResponseBody) o);
    }

public Object convertBody(ResponseBody value) throws IOException {
    try {
        Intrinsics.checkNotNullParameter(value, "value");
        // Calling string() consumes the body, so the text is kept in json and reused for every
        // later parse attempt.
        String json = value.string();

        // Try parsing json string as JSONObject
        JSONObject jsonResponse = new JSONObject(json);

        // A response wrapped in a single top-level key is unwrapped to its value
        if (jsonResponse.length() == 1) {
                // A parser type that names the key itself (AppLeftMenuParser.appLeftMenu) reads the whole envelope
                Object whole = this.typeAdapter.fromJson(json);
                // Re-serializing the parsed object shows which keys the target type actually
                // filled. If the envelope key is among them, the whole body already has the
                // intended shape and is returned as parsed.
                com.google.gson.JsonElement tree = whole == null ? null : this.gson.toJsonTree(whole);
                if (tree != null && tree.isJsonObject() && tree.getAsJsonObject().has(jsonResponse.keys().next())) {
                    return whole;
                }
                // or names it as an alternate (GroupsListMainModel: userGroups, alternate publicGroups / discoverGroups)
                for (java.lang.reflect.Field field : whole == null ? new java.lang.reflect.Field[0] : whole.getClass().getDeclaredFields()) {
                    com.google.gson.annotations.SerializedName name = field.getAnnotation(com.google.gson.annotations.SerializedName.class);
                    if (name != null && java.util.Arrays.asList(name.alternate()).contains(jsonResponse.keys().next())) {
                        return whole;
                    }
                }
                Iterator<String> keys = jsonResponse.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object inner = jsonResponse.get(key);
                    if (!(inner instanceof JSONObject)) {
                        // A non-object value is parsed on its own. Strings are re-quoted so the
                        // adapter sees a JSON string literal, so {"msg":"ok"} parses "ok" with its
                        // quotes, while numbers, booleans and arrays pass their JSON text.
                        return this.typeAdapter.fromJson(inner instanceof String ? JSONObject.quote((String) inner) : String.valueOf(inner));
                    }
                    // The iterator belongs to the outer object, which has exactly one key, so the
                    // loop stops after this step and only one level is unwrapped.
                    jsonResponse = (JSONObject) inner;
                }
        }
        LogUtils.logLong("jsonResponse", jsonResponse + "---");
        return this.typeAdapter.fromJson(jsonResponse.toString());
    } catch (JSONException e) {
        throw sneakyThrow(e);
    }
}

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception is thrown unchanged, and the
        // RuntimeException return type only lets call sites write throw.
        throw (T) thrown;
    }

}
