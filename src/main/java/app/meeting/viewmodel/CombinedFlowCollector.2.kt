/*
 * Mirrors the client's questions, comments and users flows into the view model's recording and
 * subtitle state. Each source is fetched in turn, and if any fetch is unsuccessful the method
 * returns without collecting anything.
 */
package app.meeting.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class CombinedFlowCollector(private val viewModel: MeetingViewModel5) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val questions = MeetingClient.instanceOrCreate.questions
        if (questions.isSuccess) {

            val questionFlow = questions.valueOrNull!!

            val isRecordingFlow = MeetingClient.instanceOrCreate.comments
            if (isRecordingFlow.isSuccess) {

                val combinedFlow = isRecordingFlow.valueOrNull!!

                val userFlow = MeetingClient.instanceOrCreate.users

                if (userFlow.isSuccess) {

                    // combine emits nothing until all three flows have emitted once, then emits
                    // the latest triple whenever any of them changes.
                    val combinedFlow2 =
                        combine(questionFlow, combinedFlow, userFlow.valueOrNull!!) { a, b, c ->
                            Triple(a, b, c)
                        }

                    combinedFlow2.collect { (isQuestion, isComment, isRecording) ->
                        viewModel.isRecording.value = isRecording
                        // While the third value is false, isSubtitleOn keeps its last value; for
                        // example (true, false, true) sets it to true.
                        if (isRecording) {
                            viewModel.isSubtitleOn.value = isQuestion || isComment
                        }
                    }
                }
            }
        }
    }
}
