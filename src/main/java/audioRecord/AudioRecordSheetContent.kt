/*
 * Turns the recorder's and player's state flows into the sheet's UI and routes each control back
 * to VoiceRecorderViewModel or the sheet. Both flows are collected as Compose state, so every
 * emission recomposes the column and re-checks which sections show. Most controls wrap a
 * view-model call in an action object created on each tap. setSheetContent installs all this in
 * the sheet's ComposeView.
 */
package audioRecord

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.res.ResIdsGroupD
import app.res.ResourceIds
import app.util.AppUtils
import app.voicerecorder.CustomViewEqualizer
import app.voicerecorder.IncludeAttachment
import app.voicerecorder.PausedStatusStatus
import app.voicerecorder.PlayerView
import app.voicerecorder.RecordingStatus
import app.voicerecorder.RecordingView
import app.voicerecorder.VoiceRecorderViewModel

/**
 * The body of the voice recorder sheet, one column: the title, the recording / paused status
 * while recording, a divider, the player once audio is available, the level meter before and
 * while recording, the attachment toggle (showControls only) and the record controls.
 */
@Composable
fun AudioRecordSheetContent(
    sheet: AudioRecordBottomSheet,
    showControls: Boolean,
    recorderViewModel: VoiceRecorderViewModel = viewModel()
) {
    // viewModel() supplies the model scoped to the current owner, so the same recorder state
    // survives recomposition. collectAsState delivers the latest value on each emission.
    val recorderState = recorderViewModel.recorderState.collectAsState()
    val playbackState = recorderViewModel.playbackState.collectAsState()
    val recorder = recorderState.value
    val playback = playbackState.value
    val context = LocalContext.current
    val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    Column(
        Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(colorResource(ResIdsGroupD.sheetBackground), shape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = AppUtils().localizeModuleNames(context, ResourceIds.audioRecordTitle),
            modifier = Modifier
                .padding(top = 19.dp, bottom = 8.dp)
                .fillMaxWidth(),
            color = colorResource(ResIdsGroupD.titleText),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = AudioRecordStyles.getSecondaryTextStyle(),
            textAlign = TextAlign.Center
        )
        // The status line appears only while recording.
        if (recorder.isAudioRecording) {
            // Both flags can be true together, and then only the paused status shows. Paused
            // therefore takes precedence over recording.
            if (recorder.isAudioPaused) {
                PausedStatusStatus(recorder.isAudioPaused)
            } else {
                RecordingStatus(recorder.isAudioRecording, recorder.isAudioPaused)
            }
        }
        HorizontalDivider(Modifier.padding(top = 8.dp), 1.dp, colorResource(ResIdsGroupD.dividerColor))
        // The player appears once audio is available; its last action does nothing.
        if (recorder.isAudioAvailable) {
            // Each lambda builds a fresh action object per invocation, so no action keeps state
            // between taps. The seek lambda forwards the position that PlayerView reports.
            PlayerView(
                { StartRecordingAction(recorderViewModel).invoke() },
                { PausePlaybackAction(recorderViewModel).invoke() },
                { SaveRecordingAction(recorderViewModel).invoke() },
                playback.isPlaying,
                true,
                playback.currentDuration,
                playback.duration,
                { position -> SeekCallback(recorderViewModel).invoke(position) },
                { NoOpAction.INSTANCE.invoke() }
            )
        }
        // The level meter shows before the first recording and during one. It is hidden whenever
        // neither flag is set.
        if (recorder.isYetToStart || recorder.isAudioRecording) {
            CustomViewEqualizer(recorder.isYetToStart, recorder.isAudioRecording, recorder.duration, recorder.amplitude)
        }
        if (showControls) {
            // The checked value comes from recorder state, so the toggle only moves once the view
            // model updates isAttachmentChecked.
            IncludeAttachment({ checked -> ToggleControlsCallback(recorderViewModel).invoke(checked) }, recorder.isAttachmentChecked)
        }
        Spacer(Modifier.height(16.dp))
        // RecordingView takes its arguments by position: the start, stop, pause, resume, delete,
        // cancel and result callbacks, then the three recorder flags. Cancel with confirm true
        // goes through confirmCancel; otherwise the sheet is dismissed directly. The result
        // callback receives the State object itself, so it reads the value current when it runs
        // rather than the value at composition.
        RecordingView(
            {
                // The sheet is flagged first, so a back press during the start already asks.
                sheet.setRecordingAvailable(true)
                recorderViewModel.setFinished(true)
                recorderViewModel.startRecording()
            },
            { StopRecordingAction(recorderViewModel).invoke() },
            { PauseRecordingAction(recorderViewModel).invoke() },
            { ResumeRecordingAction(recorderViewModel).invoke() },
            { DeleteRecordingAction(recorderViewModel).invoke() },
            { confirm -> if (confirm) AudioRecordBottomSheet.confirmCancel(sheet) else sheet.dismiss() },
            { done -> RecordingResultCallback(recorderViewModel, sheet, recorderState).invoke(done) },
            recorder.isAudioRecording,
            recorder.isAudioPaused,
            recorder.isAudioRecorded
        )
        Spacer(Modifier.height(16.dp))
    }
}

/** Puts the recorder sheet's body into its ComposeView. */
fun setSheetContent(view: ComposeView, sheet: AudioRecordBottomSheet, showControls: Boolean) {
    // showControls is fixed when the content is installed. setContent replaces any content the
    // view held before.
    view.setContent { AudioRecordSheetContent(sheet, showControls) }
}
