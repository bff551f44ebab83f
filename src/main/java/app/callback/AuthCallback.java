package app.callback;

import android.os.Bundle;

/**
 * Result of signing in to another scope (AppUtils.checkScopeLogin).
 */
public interface AuthCallback {
    default void onStart() {
        onStarted();
    }

    default void onStarted() {
    }

    default void onSuccess(Bundle bundle) {
    }

    default void onError(Exception e, String errorCode, String errorMessage) {
        onFailure(e, errorCode, errorMessage);
    }

    default void onFailure(Exception e, String errorCode, String errorMessage) {
    }

    /** The user cancelled the sign-in. */
    default void onCancel() {
        onCancelled();
    }

    default void onCancelled() {
    }
}
