package app.listener;

/**
 * Click on the "retry" action as this package's callers name it; see
 * {@link app.callback.RetryClickListener}.
 */
public interface RetryClickListener extends app.callback.RetryClickListener {
}
