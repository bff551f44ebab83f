package app.callbacks;

import org.json.JSONObject;

/**
 * Receives a server reply: as a JSON object (onResponse) or as text picked out of it (onResult).
 */
public interface ResponseListener {

    default void onResponse(JSONObject response) {
    }

    default void onResult(String result) {
    }
}
