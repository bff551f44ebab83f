/*
 * Reports a rename outcome: the new file name, or an error.
 */
package app.rename;

public interface RenameCallback {
    void onError();

    void onSuccess(String str);
}
