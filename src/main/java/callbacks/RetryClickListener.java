package callbacks;

public interface RetryClickListener extends app.callback.RetryClickListener {
}
