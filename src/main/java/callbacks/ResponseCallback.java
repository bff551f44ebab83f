package callbacks;

/**
 * The string reply callback as the share, feedback and action-picker screens import it. Screens
 * override either onResponse or onSuccess: a reply handed to onResponse reaches onSuccess.
 */
public interface ResponseCallback extends app.callback.ResponseCallback {
    @Override
    default void onResponse(String response) {
        onSuccess(response);
    }

    default void onSuccess(String response) {
    }
}
