package callbacks;

/** The list/dashboard callback under the name some screens import. */
public interface CommentCallback extends app.listener.CommentCallback {
}
