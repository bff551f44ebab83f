package app.video

import kotlinx.coroutines.flow.MutableStateFlow
import telviren.api.ClientResult

/**
 * Holds the local camera video's state for the meeting (one per process): MeetingClientImpl sets
 * it when the camera is turned off, when a restriction lifts and when the meeting disconnects.
 */
class VideoStateHolder private constructor() {

    private val state = MutableStateFlow<VideoState>(VideoState.Idle())

    fun getState(): ClientResult<VideoState> = ClientResult.success(state.value)

    fun setState(videoState: VideoState): ClientResult<Unit> {
        state.value = videoState
        return ClientResult.success(Unit)
    }

    companion object {
        private val instance = VideoStateHolder()

        fun getInstance(): VideoStateHolder = instance
    }
}
