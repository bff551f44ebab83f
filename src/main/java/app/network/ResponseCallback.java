/*
 * Gives app.callbacks.ResponseCallback a name in this package, adding no members.
 */
package app.network;

public interface ResponseCallback extends app.callbacks.ResponseCallback {
}
