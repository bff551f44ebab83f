package app.playback

import android.media.MediaPlayer
import app.recording.RecordingFiles
import app.util.ExceptionLogger

/**
 * Plays back the newest voice note (RecordingFiles) and reports its position and length in
 * milliseconds (as TimeFormatter.formatMinutesSeconds reads them). The player is prepared on the first start, resumes on later starts, and marks
 * RecordingFiles' playback as complete when it reaches the end.
 */
class PlaybackProgressTracker {
    private var player: MediaPlayer? = null
    private var onCompletion: (() -> Unit)? = null

    /** Current position in milliseconds, or null before playback was started. */
    val position: Int?
        get() = try {
            player?.currentPosition
        } catch (e: IllegalStateException) {
            null
        }

    /** Length of the recording in milliseconds, or null before playback was started. */
    val totalDuration: Int?
        get() = try {
            player?.duration
        } catch (e: IllegalStateException) {
            null
        }

    fun start() {
        try {
            val current = player
            if (current != null) {
                current.start()
            } else {
                val file = RecordingFiles.getLatestRecording() ?: return
                val created = MediaPlayer()
                player = try {
                    created.apply {
                        setDataSource(file.absolutePath)
                        setOnCompletionListener {
                            RecordingFiles.setPlaybackComplete(true)
                            onCompletion?.invoke()
                        }
                        prepare()
                        start()
                    }
                } catch (e: Exception) {
                    created.release()
                    throw e
                }
            }
            RecordingFiles.setPlaybackComplete(false)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    fun seekTo(millis: Int) {
        try {
            player?.seekTo(millis)
        } catch (e: IllegalStateException) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /** Pauses playback; a later start continues from the same position. */
    fun stop() {
        try {
            if (player?.isPlaying == true) player?.pause()
        } catch (e: IllegalStateException) {
            ExceptionLogger.logThrowable(e)
        }
    }

    fun setOnCompletion(listener: () -> Unit) {
        onCompletion = listener
    }

    fun release() {
        player?.release()
        player = null
    }

    /** Forgets the listener and the completion state, so a new recording starts afresh. */
    fun clear() {
        onCompletion = null
        RecordingFiles.setPlaybackComplete(false)
    }
}
