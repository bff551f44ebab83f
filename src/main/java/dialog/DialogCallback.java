/*
 * Gives app.callback.DialogCallback this package's name and adds no members.
 */
package dialog;

public interface DialogCallback extends app.callback.DialogCallback {
}
