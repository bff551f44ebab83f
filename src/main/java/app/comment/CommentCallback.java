/*
 * Names app.listener.CommentCallback in this package; it adds no members.
 */
package app.comment;

public interface CommentCallback extends app.listener.CommentCallback {
}
