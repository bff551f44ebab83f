package app.callbacks;

/**
 * Reply of a request read as plain text.
 */
public interface ResponseCallback {
    void onResponse(String response);

    default void onDeleteResponse(String response) {
        onResponse(response);
    }

    default void onDeleteFailed(String error) {
    }
}
