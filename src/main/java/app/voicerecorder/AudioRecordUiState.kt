/*
 * Holds one immutable snapshot of the recorder screen's flags, file path, elapsed seconds and
 * latest amplitude.
 */
package app.voicerecorder

data class AudioRecordUiState(
    val filePath: String? = null,
    val duration: Int = 0,
    val amplitude: Int = 0,
    val isAudioRecording: Boolean = false,
    val isYetToStart: Boolean = false,
    val isAudioPaused: Boolean = false,
    val isAudioRecorded: Boolean = false,
    val isAttachmentChecked: Boolean = false,
    val isAudioAvailable: Boolean = false,
)
