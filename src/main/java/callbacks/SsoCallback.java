package callbacks;

/**
 * Outcome of choosing an SSO account.
 */
public interface SsoCallback {
    void onSuccess();

    void onFailure();
}
