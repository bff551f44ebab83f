package app.translate;

/**
 * Result of TranslateController's language detection for a stream, comment or item: the
 * detected language code with the id it was asked for, or the id whose language was not found.
 */
public interface DetectLanguageCallback {
    void onLanguageDetected(String langCode, String id);

    default void onLanguageNotDetected(String id) {
    }

    default void onFailure(String message) {
    }

    default void onError(String message) {
    }
}
