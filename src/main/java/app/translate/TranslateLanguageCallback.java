package app.translate;

/**
 * Result of TranslateController's translate action: the translated content and title for the
 * id, or the id whose language could not be detected, or an error text.
 */
public interface TranslateLanguageCallback {
    void onTranslated(String content, String title, String id);

    default void onLanguageNotDetected(String id) {
    }

    default void onError(String message) {
    }
}
