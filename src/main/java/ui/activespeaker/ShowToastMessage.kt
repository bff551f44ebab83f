/*
 * Shows a Toast for an API error from a suspend block, taking the Context from a Compose State at
 * the moment it runs.
 */
package ui.activespeaker

import android.content.Context
import android.widget.Toast
import app.priralor.StringResIds
import kotlinx.coroutines.CoroutineScope
import rtcp.meetings.model.ApiResult
import androidx.compose.runtime.State

internal class ShowToastMessage(
    private val contextState: State<*>,
    private val error: ApiResult.ApiError
) : suspend (CoroutineScope) -> Unit {
    /**
     * contextState.value must hold a Context, or the cast throws ClassCastException; duration 0 is
     * Toast.LENGTH_SHORT.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Falls back to the default text when the error carries no message.
        Toast.makeText(
            contextState.value as Context,
            error.message ?: (contextState.value as Context).getText(StringResIds.defaultErrorMessage),
            0
        ).show()
    }
}
