package app.callbacks;

/**
 * Reply of a request read as plain text.
 */
public interface ResponseCallback {
    void onResponse(String response);

    /** The result text (a JSON text or an error text), handed to onResponse. */
    default void onResult(String result) {
        onResponse(result);
    }

    default void onDeleteResponse(String response) {
        onResponse(response);
    }

    default void onDeleteFailed(String error) {
    }
}
