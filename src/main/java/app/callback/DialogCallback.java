package app.callback;

/**
 * Answers of a two-button (confirm/cancel) dialog. Callers name the buttons differently, so every
 * answer has a default that does nothing.
 */
public interface DialogCallback {
    default void onConfirm() {
    }

    default void onCancel() {
    }

    default void onPositive() {
        onConfirm();
    }

    default void onNegative() {
        onCancel();
    }

    default void onPositiveClick() {
        onPositive();
    }

    default void onNegativeClick() {
        onNegative();
    }

    default void onStart() {
    }

    default void onError() {
    }

    /** The dialog's retry button. */
    default void onRetry() {
    }

    /** The dialog was dismissed without a choice. */
    default void onDismiss() {
    }

    /** The user chose to go on. */
    default void onProceed() {
        onConfirm();
    }
}
