package app.callback;

/**
 * A string reply callback (the type IconListAdapter takes): the same contract as
 * app.callbacks.ResponseCallback, onResponse(String).
 */
public interface ResponseCallback extends app.callbacks.ResponseCallback {
}
