package callback;

public interface ResponseCallback extends app.callbacks.ResponseCallback {
}
