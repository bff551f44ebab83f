/*
 * Receives the non-empty name confirmed in the rename dialog.
 */
package app.rename;

public interface RenameListener {
    void onNameConfirmed(String str);
}
