/*
 * Re-exports app.callback.ResponseCallback2 under app.request, adding no members.
 */
package app.request;

public interface ResponseCallback2 extends app.callback.ResponseCallback2 {
}
