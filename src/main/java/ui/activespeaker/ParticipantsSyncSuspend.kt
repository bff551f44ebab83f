package ui.activespeaker

import actions.ExportOption
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import L.q0_2
import rtcp.meetings.model.MeetingMember
import model.UiResult

suspend fun deletePendingEntries(
    exportOption: ExportOption,
    member: MeetingMember,
    toastName: State<Any?>,
    pendingQueue: q0_2,
    toastId: State<(UiResult.Error) -> Unit>,
    collectionVersion: MutableState<Int>
)
{
    // Runs on the main thread and finishes before either action is tried.
    withContext(Dispatchers.Main) {
        pendingQueue.o()
    }

    when
    {
        // The alternate action takes precedence: when both are allowed, only the alternate one
        // runs.
        exportOption.allowAlternateAction(member) ->
        {
            val resultAlternateAction =
                exportOption.alternateAction(toastName.value, member)

            if (!resultAlternateAction.isSuccess)
            {
                val message =
                    resultAlternateAction.error as UiResult.Error

                // The error callback is always invoked on the main thread.
                withContext(Dispatchers.Main) {
                    toastId.value(message)
                }
            }
        }

        exportOption.allowAction(member) ->
        {
            val resultAction =
                exportOption.action(toastName.value, member)

            if (!resultAction.isSuccess)
            {
                val message =
                    resultAction.error as UiResult.Error

                withContext(Dispatchers.Main) {
                    toastId.value(message)
                }
            }
        }

        else ->
        {
            // If neither action is allowed, this returns early and collectionVersion stays
            // unchanged.
            return
        }
    }

    // Counts each finished action, whether it failed or not
    collectionVersion.value =
        collectionVersion.value + 1
}
