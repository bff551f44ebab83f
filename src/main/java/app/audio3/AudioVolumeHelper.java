/*
 * Raises or lowers the music stream volume by one step and can show the system volume panel while
 * doing so. It uses an AudioManager fetched once under a lock and cached for later calls, and it
 * logs failures instead of throwing them.
 */
package app.audio3;

import app.util.ExceptionLogger;

import android.content.Context;
import android.media.AudioManager;

public abstract class AudioVolumeHelper {
    private static AudioManager audioManager;
    private static final Object lock = new Object();

    public static void adjustVolume(Context context, boolean up, boolean showPanel) {
        // 1 and -1 are the values of AudioManager.ADJUST_RAISE and ADJUST_LOWER.
        int direction = up ? 1 : -1;
        int flags = AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE;
        if (showPanel) {
            flags |= AudioManager.FLAG_SHOW_UI;
        }
        try {
            // The result is null when the first fetch had no context; the call on it then throws,
            // and the catch below logs that.
            AudioManager audio = getAudioManager(context);
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, flags);
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    private static AudioManager getAudioManager(Context context) {
        AudioManager result;
        try {
            synchronized (lock) {
                if (audioManager == null) {
                    // A null context leaves the cache empty, so a later call that passes a context
                    // can still fill it.
                    if (context != null) {
                        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    }
                }
                result = audioManager;
            }
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
            result = null;
        }
        return result;
    }
}
