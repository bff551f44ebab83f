/*
 * Listener with two hooks for an authentication run: onStart, and onComplete, which receives an
 * AuthError.
 */
package auth.callback;

import com.zoho.accounts.zohoaccounts.AuthError;

public interface AuthCallback {
    void onStart();

    void onComplete(AuthError error);
}
