/*
 * Carries app.callback.DialogCallback under this package's name, adding nothing.
 */
package callback;

public interface DialogCallback extends app.callback.DialogCallback {
}
