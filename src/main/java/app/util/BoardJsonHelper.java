/*
 * Every method forwards unchanged to the shared JsonUtils.INSTANCE object, so Java callers need no
 * instance and get exactly what JsonUtils returns.
 */
package app.util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON conversions of {@link JsonUtils} reached as plain static calls.
 */
public abstract class BoardJsonHelper {

   public static boolean isJsonArray(String text) {
      return JsonUtils.INSTANCE.isJsonArray(text);
   }

   /**
    * Takes a list of any element type.
    */
   public static JSONArray toJsonArray(ArrayList<?> data) {
      return JsonUtils.INSTANCE.toJsonArray(data);
   }

   public static JSONObject toJsonObject(Object data) {
      return JsonUtils.INSTANCE.toJsonObject(data);
   }
}
