/*
 * Requests five flows from the shared MeetingClient and merges their latest values into one
 * CallState through CallStateResolver. Each result is handed to CallStateApplier. A failed request
 * returns early, so nothing is collected. Otherwise the call suspends for as long as the combined
 * flow keeps emitting.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class CallStateCollector(private val viewModel: MeetingViewModel) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: CoroutineScope) {
        // Each source is only requested once the previous one succeeded
        val camResumeResult = MeetingClient.getInstanceOrCreate().getQuestions()
        if (!camResumeResult.isSuccess) return
        val camResume = camResumeResult.data as Flow<Boolean>
        val camPauseResult = MeetingClient.getInstanceOrCreate().getReactions()
        if (!camPauseResult.isSuccess) return
        val camPause = camPauseResult.data as Flow<Boolean>
        val micResumeResult = MeetingClient.getInstanceOrCreate().getMicResumeState()
        if (!micResumeResult.isSuccess) return
        val micResume = micResumeResult.data as Flow<Boolean>
        val micPauseResult = MeetingClient.getInstanceOrCreate().getAudioState()
        if (!micPauseResult.isSuccess) return
        val micPause = micPauseResult.data as Flow<Boolean>
        val participantLeftResult = MeetingClient.getInstanceOrCreate().getAudioState()
        if (!participantLeftResult.isSuccess) return
        val participantLeft = participantLeftResult.data as Flow<Boolean>
        // combine waits until all five sources have emitted once, then recomputes on every new
        // value from any of them, using the latest value of each. The argument order must match
        // the resolver's parameter order, because all five are plain Booleans that the compiler
        // cannot tell apart.
        combine(
            camResume,
            camPause,
            micResume,
            micPause,
            participantLeft
        ) { camResumeValue, camPauseValue, micResumeValue, micPauseValue, participantLeftValue ->
            CallStateResolver().invoke(camResumeValue, camPauseValue, micResumeValue, micPauseValue, participantLeftValue)
        }.collect { CallStateApplier(viewModel).invoke(it) }
    }
}
