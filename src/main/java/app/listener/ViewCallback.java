package app.listener;

/**
 * Result of a list loader (files, surveys): the parsed page, or the error for the request.
 */
public interface ViewCallback {
    default void onData(Object data, String requestId, int pageIndex, boolean canCreate) {
        onSuccess(data, requestId, pageIndex, canCreate);
    }

    default void onSuccess(Object data, String requestId, int pageIndex, boolean canCreate) {
    }

    default void onError(String error, String requestId) {
    }
}
