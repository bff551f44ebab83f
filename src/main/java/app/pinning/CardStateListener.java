/*
 * Callback reporting that work started loading, finished, or failed with a message.
 */
package app.pinning;

public interface CardStateListener {
    public void onLoading();

    public void onDone();

    public void onFailure(String message);
}
