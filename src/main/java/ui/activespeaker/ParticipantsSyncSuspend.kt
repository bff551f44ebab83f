/*
 * Shows a bottom sheet on the main thread, then runs one export option against a meeting member in
 * the caller's context. The alternate action wins when both are allowed. If the returned ApiResult
 * fails, its error goes to the callback held in toastId, again on the main thread.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

import actions.ExportOption
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.material.ModalBottomSheetState
import rtcp.meetings.model.MeetingMember
import android.app.Activity
import rtcp.meetings.model.ApiResult

suspend fun deletePendingEntries(
    exportOption: ExportOption,
    member: MeetingMember,
    toastName: State<Any?>,
    pendingQueue: ModalBottomSheetState,
    toastId: State<(ApiResult.ApiError) -> Unit>,
    collectionVersion: MutableState<Int>
)
{
    withContext(Dispatchers.Main) {
        pendingQueue.show()
    }

    when
    {
        // Only an exact true matches, so a null or false answer falls through to the next branch.
        exportOption.allowAlternateAction(member) == true ->
        {
            // toastName must hold an Activity, or the cast throws.
            val resultAlternateAction =
                exportOption.alternateAction(toastName.value as Activity, member) as ApiResult

            if (!resultAlternateAction.isSuccess)
            {
                val message =
                    resultAlternateAction.error as ApiResult.ApiError

                withContext(Dispatchers.Main) {
                    toastId.value(message)
                }
            }
        }

        exportOption.allowAction(member) == true ->
        {
            val resultAction =
                exportOption.action(toastName.value as Activity, member) as ApiResult

            if (!resultAction.isSuccess)
            {
                val message =
                    resultAction.error as ApiResult.ApiError

                withContext(Dispatchers.Main) {
                    toastId.value(message)
                }
            }
        }

        else ->
        {
            // When neither action is allowed, this returns before the counter update, so
            // collectionVersion stays unchanged.
            return
        }
    }

    // Counts each finished action, whether it failed or not
    collectionVersion.value =
        collectionVersion.value + 1
}
