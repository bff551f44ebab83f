/*
 * Drives a voice recorder screen by publishing two StateFlows, one for recording and one for
 * playback, each replaced through copy on every change. startRecording builds an AudioRecorder for
 * a fixed output path, then starts a one-second timer that counts unpaused recording time and an
 * amplitude listener. stopRecording cancels the timers and tears the recorder down. Playback goes
 * through progressTracker, and a second one-second timer copies its position into state until
 * RecordingFiles reports completion. Timer tasks run on each Timer's own thread and post state
 * changes to the main dispatcher through viewModelScope.
 */
package app.voicerecorder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.format.TimestampUtils
import app.playback.PlaybackProgressTracker
import app.recording.AudioRecorder
import app.recording.RecordingFiles
import app.util.ExceptionLogger
import com.zoho.zohopulse.volley.AppController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

class VoiceRecorderViewModel : ViewModel() {
    /**
     * Every setter goes through update with copy, so collectors receive a whole new snapshot for
     * each single-field change.
     */
    private val mutableRecorderState = MutableStateFlow(AudioRecordUiState())
    val recorderState: StateFlow<AudioRecordUiState> = mutableRecorderState.asStateFlow()

    private val mutablePlaybackState = MutableStateFlow(AudioPlayerUiState())
    val playbackState: StateFlow<AudioPlayerUiState> = mutablePlaybackState.asStateFlow()

    val progressTracker = PlaybackProgressTracker()
    private var audioRecorder: AudioRecorder? = null
    /**
     * Computed once per ViewModel, so repeated startRecording calls in the same ViewModel write to
     * the same file name.
     */
    private var outputPath: String = RecordingFiles.getDirectory().toString() + "/Voice_note" + TimestampUtils.buildTimestamp(AppController.getInstance()) + ".wav"
    /**
     * Reset to 0 by startRecording and incremented only inside main-dispatcher coroutines launched
     * by the elapsed timer.
     */
    private var elapsedSeconds = 0
    /**
     * A cancelled java.util.Timer cannot schedule again, so each start method assigns a fresh
     * Timer rather than reusing these.
     */
    private var pollTimer = Timer()
    private var elapsedTimer = Timer()
    private var sessionTimer = Timer()

    private fun setAmplitude(value: Int) {
        mutableRecorderState.update { it.copy(amplitude = value) }
    }

    private fun setPaused(value: Boolean) {
        mutableRecorderState.update { it.copy(isAudioPaused = value) }
    }

    private fun setTotalDuration(value: Int) {
        mutablePlaybackState.update { it.copy(duration = value) }
    }

    private fun setPlaying(value: Boolean) {
        mutablePlaybackState.update { it.copy(isPlaying = value) }
    }

    /**
     * Stops polling and returns playback to not playing at position 0; the tracker itself is left
     * to release.
     */
    private fun resetState() {
        cancelPollTimer()
        setPlaying(false)
        setPlaybackPosition(0)
    }

    private fun setLoading(value: Boolean) {
        mutableRecorderState.update { it.copy(isYetToStart = value) }
    }

    private fun startMetering() {
        // Readings that arrive while paused are dropped, so the last amplitude shown stays.
        // Registration errors are logged and not rethrown, so recording continues without
        // metering.
        audioRecorder?.let { recorder ->
            try {
                recorder.setAmplitudeListener { amplitude ->
                    if (!mutableRecorderState.value.isAudioPaused) {
                        setAmplitude(amplitude)
                    }
                }
            } catch (exception: Exception) {
                ExceptionLogger.logThrowable(exception)
            }
        }
    }

    private fun cancelPollTimer() = pollTimer.cancel()

    // Polls the playback position every second and finishes playback once it is complete
    private fun startPollTimer() {
        // The first tick comes after 1000 ms, then one every 1000 ms; a null tracker position
        // leaves the stored position unchanged.
        pollTimer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    viewModelScope.launch(Dispatchers.Main) {
                        progressTracker.position?.let(::setPlaybackPosition)
                        if (RecordingFiles.isPlaybackComplete()) {
                            finishPlayback()
                        }
                    }
                }
            }, 1000L, 1000L)
        }
    }

    private fun setStopped(value: Boolean) {
        mutableRecorderState.update { it.copy(isAudioRecorded = value) }
    }

    private fun setPlaybackPath(path: String) {
        mutablePlaybackState.update { it.copy(filePath = path) }
    }

    private fun startElapsedTimer() {
        // The flags are read on the timer thread but the count changes on main. Example: three
        // unpaused ticks, one paused tick, then two more give duration 5.
        elapsedTimer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    if (mutableRecorderState.value.isAudioRecording && !mutableRecorderState.value.isAudioPaused) {
                        viewModelScope.launch(Dispatchers.Main) {
                            elapsedSeconds++
                            setLevel(elapsedSeconds)
                        }
                    }
                }
            }, 1000L, 1000L)
        }
    }

    private fun setRecordingPath(path: String) {
        mutableRecorderState.update { it.copy(filePath = path) }
    }

    /**
     * Timers are cancelled first so no late tick adds a second after stopping; the playback
     * position is only set when a recorder exists.
     */
    fun stopRecording() {
        cancelTimers()
        setRecording(false)
        setStopped(true)
        audioRecorder?.let { recorder ->
            recorder.stop()
            recorder.onReset()
            recorder.onDestroy()
            setPlaybackPosition(elapsedSeconds)
        }
    }

    fun setPlaybackPosition(seconds: Int) {
        mutablePlaybackState.update { it.copy(currentDuration = seconds) }
    }

    /**
     * Writes the recorder's duration field, which holds elapsed seconds and not amplitude.
     */
    fun setLevel(value: Int) {
        mutableRecorderState.update { it.copy(duration = value) }
    }

    fun setMuted(isMuted: Boolean) {
        mutableRecorderState.update { it.copy(isAttachmentChecked = isMuted) }
    }

    /**
     * Cancels all three timers; the start methods create new ones if recording or polling begins
     * again.
     */
    fun cancelTimers() {
        sessionTimer.cancel()
        elapsedTimer.cancel()
        cancelPollTimer()
    }

    fun setFinished(value: Boolean) {
        mutableRecorderState.update { it.copy(isAudioAvailable = value) }
    }

    /**
     * Also reached from the poll timer's own task once playback is complete, which ends further
     * ticks.
     */
    fun finishPlayback() {
        progressTracker.stop()
        setPlaying(false)
        cancelPollTimer()
    }

    fun pauseRecording() {
        // Setting the flag first makes both the elapsed timer and the amplitude listener skip,
        // even if no recorder exists.
        setPaused(true)
        audioRecorder?.prepare()
    }

    fun resumeRecording() {
        // The paused flag is only cleared when a recorder exists.
        audioRecorder?.let { recorder ->
            recorder.pause()
            setPaused(false)
        }
    }

    fun seekPlayback(position: Int) {
        progressTracker.seekTo(position)
    }

    /**
     * The tracker must report a position and total duration once started, or the non-null
     * assertions throw. The completion callback only clears isPlaying; polling stops through
     * finishPlayback.
     */
    fun startPlayback() {
        setPlaying(true)
        progressTracker.start()
        setPlaybackPosition(progressTracker.position!!)
        setTotalDuration(progressTracker.totalDuration!!)
        startPollTimer()
        progressTracker.setOnCompletion {
            setPlaying(false)
        }
    }

    fun startRecording() {
        // State flags are set before setup, so on failure isAudioRecorded and isYetToStart already
        // read false.
        val recorder = AudioRecorder(outputPath).also { audioRecorder = it }
        elapsedSeconds = 0
        setLevel(0)
        setRecording(true)
        setLoading(false)
        setStopped(false)
        // Only IOException is caught. The elapsed timer and metering start only if setup
        // succeeded.
        try {
            recorder.checkPath(outputPath)
            setRecordingPath(outputPath)
            setPlaybackPath(outputPath)
            recorder.onCreate()
            recorder.resume()
        } catch (exception: IOException) {
            // Only isAudioRecording is rolled back; the path fields stay set if setup failed after
            // checkPath, and exceptions other than IOException propagate.
            exception.printStackTrace()
            setRecording(false)
            return
        }
        startElapsedTimer()
        startMetering()
    }

    fun release() {
        // Resetting first stops polling before the tracker is released and cleared.
        resetState()
        progressTracker.release()
        progressTracker.clear()
    }

    private fun setRecording(value: Boolean) {
        mutableRecorderState.update { it.copy(isAudioRecording = value) }
    }

    override fun onCleared() {
        // Only the timers are cancelled here; the tracker and recorder are released through
        // release and stopRecording.
        cancelTimers()
        super.onCleared()
    }
}
