package app.listener;

/**
 * Result of a text-entry dialog (comment, rename) or of a load that reports text back.
 */
public interface CommentCallback {
    default void onSubmit(String textValue) {
    }

    default void onCancel(String fromType, String commentTxt) {
    }

    default void onSuccess(String result) {
    }

    default void onError(String message, String details) {
    }

    default void onNameUpdated(String name) {
    }

    default void onNameUpdatedWithDetails(String id, String name) {
        onNameUpdated(name);
    }

    default void onLoaded(String message) {
    }

    default void onLoadError(String errorCode, String errorMessage) {
    }

    /** A failed request of the given tag. */
    default void onFailure(String requestTag, String errorMsg) {
    }

    /** The moderation loaders finished the section (request tag). */
    default void onLoadFinished(String section) {
        onSuccess(section);
    }

    /** The moderation loaders failed the section (request tag). */
    default void onLoadFailed(String error, String section) {
        onFailure(section, error);
    }

    /** The home dashboard's widgets were loaded (the loader keeps them). */
    default void onWidgetsLoaded(String url) {
    }

    default void onWidgetsFailed(String url, String message) {
    }

    /** A page of featured posts was loaded (the loader keeps it). */
    default void onFeaturedPostsLoaded(String response) {
    }

    default void onRequestFailed(String errorMessage, String errorCode) {
    }
}
