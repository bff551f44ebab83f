package app.listener;

/**
 * Receives the result of a background data task (the prepared list as JSON text).
 */
public interface ShareDataListener {
    void onDataReady(String result);
}
