package listeners;

/** The sign-in callback under the name some screens import. */
public interface AuthCallback extends app.callback.AuthCallback {
}
