/*
 * Callback reporting a finished recording's file path and whether it succeeded.
 */
package app.recording;

public interface RecordingCallback {
    void onRecordingFinished(String filePath, boolean success);
}
