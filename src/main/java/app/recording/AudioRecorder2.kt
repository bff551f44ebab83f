/*
 * Records microphone audio into the file at filePath on a background coroutine and reports peak
 * amplitude, elapsed seconds and state changes to listeners. start builds the AudioRecord from
 * waveConfig and launches readLoop on the IO dispatcher. The loop writes each chunk that arrives
 * while not paused and posts the callbacks on the main thread. pause and resume only toggle a flag
 * the loop checks; stop clears isRecording so the loop ends, releases the recorder and runs
 * WavHeaderWriter on the file.
 */
package app.recording

import android.media.AudioFormat.CHANNEL_IN_STEREO
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.audiofx.NoiseSuppressor
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioRecorder2(
    private val filePath: String,
) {
    /**
     * Volatile because callers of start, pause and stop write these flags while the readLoop
     * coroutine reads them on an IO thread.
     */
    @Volatile
    private var isRecording = false
    @Volatile
    private var isPaused = false
    private lateinit var audioRecord: AudioRecord
    var onDataCallback: ((Int) -> Unit)? = null
    var onProgressCallback: ((Long) -> Unit)? = null
    private var onStateCallback: ((RecordingState) -> Unit)? = null
    private var noiseSuppressionEnabled: Boolean = false
    private var noiseSuppressor: NoiseSuppressor? = null
    private var waveConfig: WaveConfig = WaveConfig()
    private var audioSessionId: Int = -1

    /**
     * Derived in start, e.g. 44100 Hz at 16 bits gives 44100 * 16 / 8 = 88200, doubled to 176400
     * for stereo; it starts at 1 rather than 0 because readLoop divides by it.
     */
    private var bytesPerSecond: Int = 1

    private fun isAudioRecordReady(): Boolean {
        return ::audioRecord.isInitialized && audioRecord.state == AudioRecord.STATE_INITIALIZED
    }

    fun start() {
        // If the recorder is already initialized, start does nothing, so a second call does not
        // open a second stream.
        if (!isAudioRecordReady()) {
            audioRecord = AudioRecord(
                MediaRecorder.AudioSource.MIC,
                waveConfig.sampleRate,
                waveConfig.channels,
                waveConfig.audioEncoding,
                AudioRecord.getMinBufferSize(
                    waveConfig.sampleRate,
                    waveConfig.channels,
                    waveConfig.audioEncoding
                ),
            )
            bytesPerSecond = waveConfig.sampleRate *
                    WaveFormatUtils.bitsPerSample(waveConfig.audioEncoding) / 8
            if (waveConfig.channels == CHANNEL_IN_STEREO) bytesPerSecond *= 2
            audioSessionId = audioRecord.audioSessionId
            // This is set before the coroutine launches so that readLoop's while check passes on
            // its first pass.
            isRecording = true
            audioRecord.startRecording()
            if (noiseSuppressionEnabled) {
                noiseSuppressor = NoiseSuppressor.create(audioRecord.audioSessionId)
            }
            onStateCallback?.invoke(RecordingState.RECORDING)
            // 注意启动一个协程来读取音频数据
            GlobalScope.launch(Dispatchers.IO) {
                readLoop()
            }
        }
    }

    /**
     * Decodes the bytes as little-endian 16-bit samples and returns the largest signed value; an
     * odd trailing byte is dropped and an empty array yields 0.
     */
    private fun readPeakAmplitude(bytes: ByteArray): Int {
        val shorts = ShortArray(bytes.size / 2)
        ByteBuffer.wrap(bytes)
            .order(ByteOrder.LITTLE_ENDIAN)
            .asShortBuffer()
            .get(shorts)
        return shorts.maxOfOrNull { it.toInt() } ?: 0
    }

    // 持续监听音频数据，直到手动停止
    private suspend fun readLoop() {
        val bufferSize = AudioRecord.getMinBufferSize(
            waveConfig.sampleRate,
            waveConfig.channels,
            waveConfig.audioEncoding
        )
        val buffer = ByteArray(bufferSize)
        val file = File(filePath)
        // FileOutputStream truncates any existing file at filePath.
        val fos = FileOutputStream(file)

        try {
            while (isRecording) {
                val read = audioRecord.read(buffer, 0, bufferSize)
                if (read > 0) {
                    // While paused, audio is still read and the callbacks still fire, but nothing
                    // is written, so the progress value stays the same.
                    if (!isPaused) {
                        fos.write(buffer, 0, read)
                    }
                    withContext(Dispatchers.Main) {
                        onDataCallback?.invoke(readPeakAmplitude(buffer))
                        // Whole seconds written so far, e.g. 352800 bytes at 176400 bytes per
                        // second reports 2.
                        onProgressCallback?.invoke(file.length() / bytesPerSecond)
                    }
                }
            }
        } finally {
            // 关闭文件写入流
            fos.close()

            // 释放资源
            noiseSuppressor?.release()
        }

        // Reached only after stop has cleared isRecording and the pending read has returned.
        audioRecord.stop()
        audioRecord.release()
        audioSessionId = -1

        // Runs after fos is closed and the recorder released, with the same filePath and
        // waveConfig used for recording.
        WavHeaderWriter(filePath, waveConfig).updateHeader()
        withContext(Dispatchers.Main) {
            onStateCallback?.invoke(RecordingState.STOP)
        }
    }

    /** Every peak amplitude the read loop measures is handed to the listener. */
    fun setAmplitudeListener(listener: (Int) -> Unit) {
        onDataCallback = listener
    }

    // 暂停录制
    fun pause() {
        // Unlike the loop's callbacks, the state callback here runs on whichever thread calls
        // pause or resume.
        isPaused = true
        onStateCallback?.invoke(RecordingState.PAUSE)
    }

    // 继续录制
    fun resume() {
        isPaused = false
        onStateCallback?.invoke(RecordingState.RECORDING)
    }

    // 停止录制
    fun stop() {
        // Only clears flags and leaves cleanup to readLoop; calling it before start does nothing.
        if (isAudioRecordReady()) {
            isRecording = false
            isPaused = false
        }
    }
}
