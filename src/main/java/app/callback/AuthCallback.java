package app.callback;

import android.os.Bundle;

/**
 * Result of signing in to another scope (AppUtils.checkScopeLogin).
 */
public interface AuthCallback {
    default void onStart() {
    }

    default void onSuccess(Bundle bundle) {
    }

    default void onError(Exception e, String errorCode, String errorMessage) {
    }
}
