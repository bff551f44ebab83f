/*
 * Builds an action with two outcomes, chosen by whether a screen share is pending. With none
 * pending it launches the system screen-capture permission intent; otherwise it marks recording
 * active on the view model.
 */
package ui.activespeaker

import androidx.compose.runtime.MutableState
import android.content.Intent
import android.media.projection.MediaProjectionManager
import kotlin.Pair
import app.meeting.viewmodel.MeetingViewModel2
import androidx.activity.result.ActivityResultLauncher

private fun MediaProjectionManager.screenCaptureRequester(
    pendingScreenShare: MutableState<Pair<*, *>?>,
    screenShareLauncher: ActivityResultLauncher<Intent>,
    block: MeetingViewModel2
): () -> Unit =
    screenRequestInvoke@ {
        // Only null starts a new capture request; any non-null pair, whatever it holds, skips the
        // launch and sets recording active instead.
        when (pendingScreenShare.value) {
            null -> {
                createScreenCaptureIntent().also { screenIntent ->
                    screenShareLauncher.launch(screenIntent)
                }
            }

            else -> block.recordingActive.value =
                true
        }
    }
