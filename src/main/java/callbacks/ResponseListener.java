package callbacks;

import org.json.JSONObject;

/**
 * Reply of a list loader (townhalls, blogs, questions).
 */
public interface ResponseListener {
    default void onResponse(JSONObject response) {
    }

    default void onBlogsLoaded(JSONObject response) {
        onResponse(response);
    }

    default void onResult(JSONObject result) {
        onResponse(result);
    }
}
