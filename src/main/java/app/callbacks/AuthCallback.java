/*
 * Names app.callback.AuthCallback in this package; it adds no members.
 */
package app.callbacks;

public interface AuthCallback extends app.callback.AuthCallback {
}
