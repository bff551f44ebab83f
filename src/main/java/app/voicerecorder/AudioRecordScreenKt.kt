/*
 * Compose building blocks for an audio recording screen. They cover a live equalizer row with
 * elapsed time, a playback bar, status labels, an attachment checkbox, and a control row with
 * cancel, record/pause/resume and done. Apart from the player's local started flag, these
 * composables hold no recording or playback state. Callers pass booleans and callbacks, and taps
 * are mapped onto those callbacks. A record tap first checks RECORD_AUDIO. If it is missing,
 * checkRecordPermission launches the system request through a launcher registered in
 * RecordingView, and that launcher's result callback starts recording once permission is granted.
 */
package app.voicerecorder

import LineShape
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.compose.foundation.shape.RoundedCornerShape
import app.checkbox.CheckboxWithLabel
import app.equalizer.EqualizerView
import app.format.formatHoursMinutesSeconds
import app.format.formatMinutesSeconds
import app.format.withSizedLayout
import app.res.ColorIds
import app.res.DrawableIds
import app.res.ResourceIds
import app.audio.SeekBar
import app.util.AppUtils
import app.util.LogUtils
import audioRecord.AudioRecordStyles

/**
 * Shows the elapsed time next to a level meter while isActive or isLast is true. The underline
 * beneath the meter is drawn only while isLast is false.
 */
@Composable
fun CustomViewEqualizer(
    isActive: Boolean,
    isLast: Boolean,
    seconds: Int,
    level: Int
) {
    // Visible when either flag is set. Entry fades in from 0.4 alpha, and the zero-length exit
    // tween makes the row vanish at once instead of fading.
    AnimatedVisibility(isActive || isLast,
        Modifier
            .height(95.dp)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp),
        fadeIn(initialAlpha = 0.4f),
        fadeOut(tween(0)),
    ) {
    Row (
        Modifier
            .fillMaxWidth()
            .height(80.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ){

        Text(
            text = seconds.formatHoursMinutesSeconds(),
            color = colorResource(id = ColorIds.primaryTextColor),
        )
            Box(
                Modifier
                    .fillMaxHeight()
                    .padding(start = 4.dp), contentAlignment = Alignment.BottomCenter
            ) {
                // The baseline under the meter is omitted when isLast is true.
                if (!isLast) {
                    Box(
                        Modifier
                            .height(2.dp)
                            .padding(start = 2.dp)
                            .fillMaxWidth()
                            .background(
                                colorResource(id = ColorIds.primaryTextColor),
                                LineShape(3.dp)
                            )
                    )
                }
                // The factory creates the EqualizerView once for this composition. The update
                // block runs again whenever level changes, so each new level is pushed into that
                // same view.
                AndroidView(
                    factory = { EqualizerView(it) },
                    Modifier
                        .fillMaxHeight()
                        .height(80.dp),
                    update = { it.setLevel(level) }
                )
            }
        }


    }
}

/**
 * Both tap paths call done(). When canCancel is true, cancelTimer() runs first.
 */
@Composable
fun DoneText(
    canCancel: Boolean,
    cancelTimer: () -> Unit,
    done: () -> Unit
) {
    // Requires the composition's context to be an Activity, because the cast throws otherwise.
    val activity = LocalContext.current as Activity
    val text = AppUtils().localizeModuleNames(activity, ResourceIds.done)
    Text(
        text = text,
        modifier = Modifier
            .withSizedLayout(canCancel)
            .padding(16.dp)
            .clickable {
                // cancelTimer() is called before done(), so the timer is stopped before the caller
                // finishes.
                if (canCancel) {
                    cancelTimer()
                    done()
                } else {
                    done()
                }
            },
        color = colorResource(id = ColorIds.doneTextColor),
        fontFamily = AudioRecordStyles.getHeadlineTextStyle(),
        fontSize = 16.sp,
    )
}

/**
 * Holds no state of its own. The box shows whatever checked is, and toggles are only reported
 * through onCheckedChange, so the caller has to feed the new value back.
 */
@Composable
fun IncludeAttachment(onCheckedChange: (Boolean) -> Unit, checked: Boolean) {
    // Row to hold the checkbox and text
    Row(
        modifier = Modifier.padding(start = 12.dp, top = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Checkbox
        CheckboxWithLabel(
            checked = checked,
            onCheckedChange = onCheckedChange,
            label = "Include as an attachment"
        )
    }
}

/**
 * Shows a "Paused" label whenever isPaused is true, appearing with a fade and disappearing
 * instantly.
 */
@Composable
fun PausedStatusStatus(
    isPaused: Boolean
) {
    // Because this checks isPaused alone, while RecordingStatus requires !isPaused, the two labels
    // are never shown together for the same isPaused value.
    AnimatedVisibility(
        visible = isPaused, // Determine the trigger condition
        enter = fadeIn(initialAlpha = 0.4f), // Fade in with initial alpha of 0.4
        exit = fadeOut(animationSpec = tween(durationMillis = 0)), // Fade out with 0 ms duration
    ) {
        Text(text = "Paused")
    }
}

/**
 * Playback bar with a play/pause icon, a seek bar and the current position. Visibility is
 * animated. The DisposableEffect sits outside AnimatedVisibility, so onDispose fires when
 * PlayerView itself leaves composition, not when isVisible turns false.
 */
@Composable
fun PlayerView(
    startPlaying: () -> Unit,
    stopPlaying: () -> Unit,
    pausePlaying: () -> Unit,
    isPlaying: Boolean,
    isVisible: Boolean,
    position: Int,
    duration: Int,
    onProgressChanges: (Int) -> Unit,
    onDispose: () -> Unit
) {
    // Remembered for the life of this composition and reset to false if PlayerView is removed and
    // added again.
    var started by remember {
        mutableStateOf(false)
    } // Initially set once to false
    AnimatedVisibility(
        isVisible,
        Modifier
            .height(95.dp)
            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 4.dp),
        fadeIn(initialAlpha = 0.4f),
        fadeOut(tween(0)),
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = ColorIds.playerBackgroundColor))
                .border(
                    BorderStroke(1.dp, colorResource(id = ColorIds.playerBorderColor)),
                    RoundedCornerShape(4.dp)
                )
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically

        ) {
            // The icon follows the caller's isPlaying, not the local started flag.
            val iconView = if (!isPlaying)
                painterResource(DrawableIds.playIcon)
            else
                painterResource(DrawableIds.pauseIcon)

            val interactionSource = remember { MutableInteractionSource() }


            Image(
                iconView, "play",
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null // This removes the ripple effect
                ) {
                    // Tap trace: the first tap finds started false and calls startPlaying(). A tap
                    // while isPlaying pauses and clears started, so the next tap goes through the
                    // first branch again. The last branch only runs when started is true but
                    // isPlaying is false, for example if playback stopped without a tap.
                    if (!started) {
                        // Start if it hasn't started for the first time for a file
                        started = true
                        startPlaying()
                    } else if (isPlaying) {
                        // Toggle between pause and play
                        started = false
                        pausePlaying() // Call the actual pause function
                    } else {
                        started = true
                        startPlaying() // Otherwise, start/resume playing
                    }
                }
            )
            // weight(1f) gives the seek bar all the width left between the icon and the position
            // text.
            Box(Modifier
                .fillMaxWidth()
                .weight(1f)
                .align(Alignment.CenterVertically), contentAlignment = Alignment.Center){
                // Position and duration come from the caller, and drag changes are forwarded
                // unchanged through onProgressChanges.
                SeekBar(
                    position = position,
                    duration = duration,
                    onProgressChanged = onProgressChanges
                )
            }
            // Shows only the current position, formatted as minutes and seconds. The duration is
            // not printed.
            Text(
                text = position.formatMinutesSeconds(),
                color = colorResource(id = ColorIds.primaryTextColor),
                fontFamily = AudioRecordStyles.getSubtitleTextStyle(),
                fontSize = 16.sp,
            )
        }
    }
    // Notify the caller when this composable is disposed
    DisposableEffect(Unit) { onDispose {onDispose()}}
}

/**
 * Shows a "Recording" label only while isRecording is true and isPaused is false.
 */
@Composable
fun RecordingStatus(
    isRecording: Boolean,
    isPaused: Boolean
) {
    AnimatedVisibility(
        visible = !isPaused && isRecording, // Determine the trigger condition
        enter = fadeIn(initialAlpha = 0.4f), // Fade in with initial alpha of 0.4
        exit = fadeOut(animationSpec = tween(durationMillis = 0)), // Fade out with 0 ms duration
    ) {
        Text(text = "Recording")
    }
}

/**
 * Control row with Cancel on the left, the record button taking the middle weight, and Done on the
 * right. The record button starts, pauses or resumes depending on isRecording and isPaused, but
 * only once the microphone permission is held.
 */
@Composable
fun RecordingView(
    startRecording: () -> Unit,
    stopRecording: () ->Unit,
    pauseRecording: () -> Unit,
    resumeRecording: () -> Unit,
    cancelTimer: () ->Unit,
    onDismiss: (Boolean) -> Unit,
    done: (Boolean) -> Unit,
    isRecording: Boolean,
    isPaused: Boolean,
    canCancel: Boolean
) {

    // Requires the composition's context to be an Activity, because the cast throws otherwise.
    val activity = LocalContext.current as Activity

    // Registered during composition so it survives recomposition. A granted result calls
    // startRecording(), and a denial does nothing.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted: Boolean ->
            if (isGranted) {
                startRecording()
            }
        }

    )

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val cancelString = AppUtils().localizeModuleNames(activity, ResourceIds.cancel)
        Text(
            text = cancelString,
            modifier = Modifier
                .padding(16.dp)
                .clickable {
                    // Passes canCancel to the caller, which decides how the dismissal is handled.
                    onDismiss(canCancel)
                },
            color = colorResource(id = ColorIds.cancelTextColor),
            fontFamily = AudioRecordStyles.getHeadlineTextStyle(),
            fontSize = 16.sp,
        )
        // The record icon shows when idle or paused, where a tap starts or resumes. The pause icon
        // shows only while actively recording, where a tap pauses.
        val iconView = if (isRecording) {
            if (isPaused) {
                painterResource(DrawableIds.recordIcon)
            } else {
                painterResource(DrawableIds.pauseRecordingIcon)
            }
        } else {
            painterResource(DrawableIds.recordIcon)
        }
        val interactionSource = remember { MutableInteractionSource() }
        Image(
            painter = iconView,
            contentDescription = "Record",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    // The permission is rechecked on every tap, so revoking it in settings sends
                    // the next tap through the request path.
                    if (ContextCompat.checkSelfPermission(
                            activity,
                            android.Manifest.permission.RECORD_AUDIO
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        LogUtils.log("isRecording=", isRecording)
                        // Branches: recording and paused resumes, recording and not paused pauses,
                        // and not recording starts.
                        if (isRecording) {
                            if (isPaused) {
                                resumeRecording()
                            } else {
                                pauseRecording()
                            }
                        } else {
                            startRecording()
                        }

                    } else {
                        // Reached only when permission is missing. The helper checks again, so in
                        // practice it launches the system request here.
                        checkRecordPermission(
                            activity,
                            android.Manifest.permission.RECORD_AUDIO,
                            requestPermissionLauncher,
                            startRecording
                        )
                    }
                }
        )
        // Done is wrapped so the caller's done receives the current canCancel value.
        DoneText(canCancel, cancelTimer,{done(canCancel)})
    }
}
/**
 * Calls startRecording() directly when the permission is already granted, and otherwise launches
 * the request. After a request, recording starts only through the result callback registered with
 * the launcher, not through the startRecording passed here.
 */
fun checkRecordPermission(
    context: Context,
    permission: String,
    launcher: ActivityResultLauncher<String>,
    startRecording: () -> Unit
) {
    when {
        ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED -> {
            startRecording()
        }

        else -> {
            launcher.launch(permission)
        }
    }
}
