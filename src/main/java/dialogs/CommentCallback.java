/*
 * Gives app.listener.CommentCallback this package's name and adds no members.
 */
package dialogs;

public interface CommentCallback extends app.listener.CommentCallback {
}
