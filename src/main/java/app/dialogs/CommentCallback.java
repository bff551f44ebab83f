/*
 * Adds no members, so it is app.listener.CommentCallback under this package's name.
 */
package app.dialogs;

public interface CommentCallback extends app.listener.CommentCallback {
}
