/*
 * Reuses callbacks.ResponseListener under package api, declaring no members of its own.
 */
package api;

public interface ResponseListener extends callbacks.ResponseListener {
}
