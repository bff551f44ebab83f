package callback;

/**
 * Outcome of a request whose result is handed over as text (a JSON string or an error message).
 */
public interface StringCallback {
    void onSuccess(String successResponse);

    void onFailure(String errorResponse);

    /** Same as onFailure, under the name some callers use. */
    default void onError(String errorResponse) {
        onFailure(errorResponse);
    }
}
