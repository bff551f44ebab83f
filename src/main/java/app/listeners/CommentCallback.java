/*
 * Exposes app.listener.CommentCallback under this package's name, adding no members.
 */
package app.listeners;

public interface CommentCallback extends app.listener.CommentCallback {
}
