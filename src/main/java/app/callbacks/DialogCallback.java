/*
 * Names app.callback.DialogCallback in this package; it adds no members.
 */
package app.callbacks;

public interface DialogCallback extends app.callback.DialogCallback {
}
