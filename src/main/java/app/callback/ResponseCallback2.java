package app.callback;

import org.json.JSONObject;

/**
 * Result of a server request. The request layer reports a reply through onResponse and a failure
 * through onError; by default these hand over to onSuccess and onFailure, so an implementation
 * overrides whichever pair it prefers.
 */
public interface ResponseCallback2 {

   default void onResponse(JSONObject response) {
      onSuccess(response);
   }

   default void onSuccess(JSONObject response) {
   }

   default void onError(String error) {
      onFailure(error);
   }

   default void onFailure(String error) {
   }

   /** A reply that is not a JSON object. */
   default void onStringResponse(String response) {
   }

   /** A reply already reduced to the object the caller asked for. */
   default void onResult(JSONObject result) {
      onSuccess(result);
   }
}
