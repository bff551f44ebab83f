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
        onAuthStart();
    }

    default void onSuccess(Bundle bundle) {
        onAuthSuccess(bundle);
    }

    default void onError(Exception e, String errorCode, String errorMessage) {
        onFailure(e, errorCode, errorMessage);
    }

    default void onFailure(Exception e, String errorCode, String errorMessage) {
        onAuthError(e, errorCode, errorMessage);
    }

    /** The user cancelled the sign-in. */
    default void onCancel() {
        onCancelled();
    }

    default void onCancelled() {
    }

    /** The names some callers implement (upload tasks): reached from onStart, onSuccess and onError. */
    default void onAuthStart() {
    }

    default void onAuthSuccess(Bundle bundle) {
        onConnected(bundle);
    }

    default void onConnected(Bundle bundle) {
    }

    default void onAuthError(Exception e, String errorCode, String errorMessage) {
    }
}
