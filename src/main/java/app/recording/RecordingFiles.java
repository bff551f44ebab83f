package app.recording;

import com.zoho.zohopulse.volley.AppController;

import java.io.File;

/**
 * Where voice notes are recorded and played back: a "VoiceNotes" folder in the app's cache, the
 * newest recording in it, and whether the last playback ran to its end.
 */
public final class RecordingFiles {
    private static volatile boolean playbackComplete;

    private RecordingFiles() {
    }

    public static File getDirectory() {
        File dir = new File(AppController.getInstance().getCacheDir(), "VoiceNotes");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The most recently written recording, or null when none was made yet. */
    public static File getLatestRecording() {
        File[] files = getDirectory().listFiles((d, name) -> name.endsWith(".wav"));
        File latest = null;
        if (files != null) {
            for (File file : files) {
                if (latest == null || file.lastModified() > latest.lastModified()) {
                    latest = file;
                }
            }
        }
        return latest;
    }

    public static boolean isPlaybackComplete() {
        return playbackComplete;
    }

    public static void setPlaybackComplete(boolean complete) {
        playbackComplete = complete;
    }
}
