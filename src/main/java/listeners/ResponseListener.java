package listeners;

public interface ResponseListener extends callbacks.ResponseListener {
    /** A finished request's result object. */
    default void onResponseReceived(org.json.JSONObject response) {
        onResponse(response);
    }
}
