package listener;

/** The dialog callback under the name some screens import. */
public interface DialogCallback extends app.callback.DialogCallback {
}
