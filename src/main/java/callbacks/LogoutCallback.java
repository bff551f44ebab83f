package callbacks;

/**
 * Outcome of signing an account out.
 */
public interface LogoutCallback {
    void onSuccess();

    void onFailure();
}
