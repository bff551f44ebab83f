package callback;

/**
 * A list screen fed by the moderation loaders: told when its section (request tag) loaded or
 * failed, as onItemsLoaded / onItemsError.
 */
public interface CommentCallback extends app.listener.CommentCallback {

    default void onItemsLoaded(String result) {
    }

    default void onItemsError(String result, String error) {
    }

    @Override
    default void onLoadFinished(String section) {
        onItemsLoaded(section);
    }

    @Override
    default void onLoadFailed(String error, String section) {
        onItemsError(section, error);
    }
}
