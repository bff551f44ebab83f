/*
 * Holds one immutable snapshot of the audio player's screen state.
 */
package app.voicerecorder

data class AudioPlayerUiState(
    val filePath: String? = null,
    val duration: Int = 0,
    val currentDuration: Int = 0,
    val isPlaying: Boolean = false,
    val isPaused: Boolean = false,
)
