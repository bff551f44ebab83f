package ui.activespeaker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import app.controlpanels.ConsentScreenTopBar
import app.meeting.viewmodel.GroupCallViewModel
import com.zoho.rtcp_ui.ui.GroupCallActivity
import com.zoho.rtcp_ui.ui.services.MeetingService
import theme.screenBackground

/**
 * The sheet the meeting screen opens on while the call the session's mode names (CREATE or JOIN)
 * is not made yet: the consent screen's top bar (back leaves the meeting, the audio output and the
 * camera flip, the video toggle bound to the camera setting), the user's card (ConsentCardContent)
 * with the consent text (ConsentScreenComposables), and the button that makes the call
 * ([GroupCallViewModel.startJoinGroupCall]; it waits while the request runs).
 */
@Composable
fun ConsentScreenBottomSheet(groupCallViewModel: GroupCallViewModel) {
    Column(
        modifier = Modifier.fillMaxSize().background(screenBackground),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ConsentScreenTopBar(
            topBarTitle = groupCallViewModel.titleState.value,
            backIcon = rememberVectorPainter(Icons.AutoMirrored.Filled.ArrowBack),
            backClickAction = {
                GroupCallActivity.activity()?.finish()
                MeetingService.instance()?.stopSelfCompletely()
            },
            audioIcon = rememberVectorPainter(Icons.AutoMirrored.Filled.VolumeUp),
            audioSelectAction = { AudioOutputStatusReference(groupCallViewModel)(!groupCallViewModel.speakerState.value) },
            flipCamIcon = rememberVectorPainter(Icons.Filled.Cameraswitch),
            flipCamAction = { groupCallViewModel.switchCamera() },
            showVideo = groupCallViewModel.cameraSettingState
        )
        BoxWithConstraints(modifier = Modifier.weight(1f).fillMaxWidth().padding(16.dp)) {
            ConsentCardContent(
                onAction = {},
                currentUser = { groupCallViewModel.currentRoom?.takeIf { it.userId != null } },
                flag = groupCallViewModel.cameraSettingState,
                boxScope = this
            ).ConsentCardLayout()
        }
        @Suppress("UNCHECKED_CAST")
        (ConsentScreenComposables.lambda_3 as (Composer, Int) -> Unit)(currentComposer, 0)
        Button(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            enabled = !groupCallViewModel.busyState.value,
            onClick = { groupCallViewModel.startJoinGroupCall() }
        ) {
            Text(text = if (groupCallViewModel.joinMode == "JOIN") "Join" else "Start")
        }
    }
}
