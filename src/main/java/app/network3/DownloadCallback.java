/*
 * Callback with separate hooks for a download's success and its failure.
 */
package app.network3;

public interface DownloadCallback {
    void onSuccess();
    void onFailure();
}
