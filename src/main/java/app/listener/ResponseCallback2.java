package app.listener;

/**
 * The request result callback as this package's callers name it; same members as
 * {@link app.callback.ResponseCallback2}, so it can be handed to the request layer.
 */
public interface ResponseCallback2 extends app.callback.ResponseCallback2 {
}
