package listeners;

/** The retry listener under the name some screens import. */
public interface RetryClickListener extends app.callback.RetryClickListener {
}
