/*
 * Compose top app bars for several meeting screens, each built only from the parameters and
 * MutableState values it receives, with taps reported through callbacks. None of the bars writes
 * to the states it is given: search visibility, query text, counts and call state change only when
 * the caller's callbacks or other code update them, and the bars recompose on those reads. The
 * search bars request focus after composition each time search opens. The group-call bar also
 * slides itself out of view with a spring animation when the scrim hides, and sets the hosting
 * activity's status bar color to match whether its connection banner is shown.
 */
package app.controlpanels

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.activespeaker.CircularInfiniteProgressBar
import app.meeting.viewmodel.CallState
import app.meeting2.AdminRole
import com.zoho.zohopulse.R
import ui.style.MeetingPalette as ColorPalette
import ui.style.MeetingTextStyles as MeetingTypography

/**
 * Top bar variants for the add co-host/speaker, consent, group call,
 * waiting room and participants/request screens.
 */

@Composable
fun AddCoHostAndAddSpeakerScreenTopBar(
    topBarTitle:String,topBarSubTitle:String,participantsCount:Int,searchOpen: MutableState<Boolean>
    ,searchQuery: MutableState<String>,onSearchValueChange:(String) -> Unit
    ,onCloseOrSearchClick: () -> Unit,backClickAction:() -> Unit
){

    // Created once per call site, so the same requester stays attached to the search field across
    // recompositions.
    val focusRequester = remember { FocusRequester() }
    // The effect restarts each time the open flag flips and acts only when it is true. It runs
    // after the composition that added the text field, so the focusRequester modifier below is
    // already attached when focus is requested.
    LaunchedEffect(searchOpen.value) {
        if (searchOpen.value) {
            focusRequester.requestFocus()
        }
    }

    // Fills the width and sits below the status bar inset; the children are laid out in the
    // TopAppBar's row, which is why weight() is available to them below.
    TopAppBar(
        modifier = Modifier.fillMaxWidth().statusBarsPadding(),
        backgroundColor = ColorPalette.primary(),
        elevation = 0.dp,
        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 8.dp)
    ) {
        // Transparent circular 48dp button: 12dp of padding on each side of the 24dp icon makes up
        // the 48dp.
        Button(
            onClick = backClickAction,
            modifier = Modifier.size(48.dp),
            elevation = null,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
            contentPadding = PaddingValues(12.dp)
        ) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = "back_arrow_icon",
                tint = ColorPalette.onSurface()
            )
        }
        // Search mode replaces the title block with an inline text field that takes the remaining
        // width, and the trailing toggle stays after it.
        if (searchOpen.value) {
            // The field is controlled: it shows searchQuery.value and forwards each edit to
            // onSearchValueChange, so typed text appears only once the caller writes it back into
            // searchQuery.
            BasicTextField(
                value = searchQuery.value, onValueChange = { onSearchValueChange(it) },
                modifier = Modifier.weight(1f)
                    .focusRequester(focusRequester),
                textStyle = TextStyle.Default.copy(
                    color = ColorPalette.onSurface(), fontSize = 16.sp, lineHeight = 24.sp
                ),
                keyboardOptions = KeyboardOptions(autoCorrect = false),
                singleLine = true,
                cursorBrush = SolidColor(ColorPalette.onSurface()),
                decorationBox = { innerTextField ->
                    Box {
                        // The placeholder shows only while the query is empty. It is drawn first
                        // in the Box, so the real text field sits on top of it and still receives
                        // input.
                        if (searchQuery.value.isEmpty()) {
                            Text(
                                text = stringResource(R.string.search),
                                color = ColorPalette.secondary(),
                                style = MeetingTypography.labelSmall
                            )
                        }
                        innerTextField()
                    }
                }
            )
        } else {
            // Outside search mode, the title and subtitle column takes the remaining width, and
            // each line is cut to one line with an ellipsis.
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = topBarTitle,
                    color = ColorPalette.onSurface(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MeetingTypography.titleMedium
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = topBarSubTitle,
                    color = ColorPalette.secondary(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MeetingTypography.labelSmall
                )
            }
        }
        // The search toggle appears only for more than ten participants: a count of 10 hides it
        // and 11 shows it. This bar only reads searchOpen, so opening and closing search is up to
        // onCloseOrSearchClick.
        if (participantsCount>10) {
            Spacer(modifier = Modifier.width(8.dp))
            Row {
                Button(
                    onClick = { onCloseOrSearchClick.invoke() },
                    modifier = Modifier.size(48.dp),
                    elevation = null,
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    contentPadding = PaddingValues(12.dp)
                ) {
                    // Shows Close while searching and Search otherwise, with the content
                    // description switched to match.
                    Icon(
                        imageVector = if (searchOpen.value) Icons.Filled.Close else Icons.Filled.Search,
                        contentDescription = if (searchOpen.value) "close_icon" else "search_icon",
                        tint = ColorPalette.onSurface()
                    )
                }
            }
        }
    }
}

/**
 * Bar for the consent screen, drawn as a plain Row over a two-stop horizontal gradient rather than
 * a TopAppBar. It holds back, title, an optional flip-camera button and an audio button, with
 * every icon passed in as a painter by the caller.
 */
@Composable
fun ConsentScreenTopBar(
    topBarTitle:String, backIcon:Painter, backClickAction: () -> Unit,
    audioIcon:Painter, audioSelectAction: () -> Unit, flipCamIcon:Painter, flipCamAction: () -> Unit,
    showVideo:MutableState<Boolean>,isDark:Boolean = false
) {

    // The dark and light variants differ only in their gradient colors; GroupCallTopBar uses the
    // same two pairs.
    val backgroundGradient = if (isDark) listOf(
        Color(0xB31B1B1B), Color(0x0D1B1B1B),
    ) else listOf(
        Color(0x991B1B1B), Color(0x001B1B1B)
    )

    // Fixed at 64dp tall below the status bar inset. The gradient is applied before the padding,
    // so it also covers the padded edges.
    Row(
        modifier = Modifier.statusBarsPadding().fillMaxWidth().height(64.dp)
            .background(brush = Brush.horizontalGradient(colors = backgroundGradient))
            .padding(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        IconButton(modifier = Modifier.size(48.dp),
            onClick = { backClickAction() }
        ) {
            Icon(
                painter = backIcon, contentDescription = "back_arrow_icon",
                modifier = Modifier.size(24.dp),
                tint = ColorPalette.onSurface()
            )
        }


        Spacer(modifier = Modifier.width(8.dp))


        // As the only weighted child, the title column takes all the space left after the fixed
        // buttons and spacers, whatever its weight value.
        Column(
            modifier = Modifier.weight(2F)
        ) {
            Text(
                text = topBarTitle,
                color = ColorPalette.onSurface(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MeetingTypography.titleMedium
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        // The flip-camera button animates in and out with showVideo. While hidden it takes no
        // width, so the audio button moves up next to the title.
        AnimatedVisibility(visible = showVideo.value) {
            IconButton(modifier = Modifier.size(48.dp),
                onClick = { flipCamAction() }
            ) {
                Icon(
                    painter = flipCamIcon,
                    contentDescription = "flip_cam_icon",
                    modifier = Modifier.size(24.dp), tint = ColorPalette.onSurface()
                )
            }
        }
        IconButton(modifier = Modifier.size(48.dp),
            onClick = { audioSelectAction.invoke() }
        ) {
            Icon(
                painter = audioIcon,
                contentDescription = "audio_icon",
                modifier = Modifier.size(24.dp), tint = ColorPalette.onSurface()
            )
        }
    }
}

/**
 * Bar for the in-call screen: a 56dp app bar with an optional 40dp connection banner above it,
 * slid up out of view when the scrim is hidden.
 */
@Composable
fun GroupCallTopBar(
    showScrim: MutableState<Boolean>,
    meetingTitle: MutableState<String>, meetingTimer: MutableState<String>,
    participantsCount: MutableState<Int>, audioSourceIcon: Painter,
    minimizeClickAction: () -> Unit,audioOutPutClickAction: () -> Unit,
    participantsClickAction:()->Unit,micClickAction:()->Unit, showRecordingIndicator: MutableState<Boolean>,
    orientation: MutableState<Int>, showBackIcon: Boolean, micMuted: MutableState<Boolean>, camMuted: MutableState<Boolean>,
    showDurationExpiryAlertState: MutableState<Boolean>, avReconnectionData: MutableState<CallState>,
    isNetworkConnected: MutableState<Boolean>,flipCamAction: () -> Unit,isDark:Boolean = false
    ) {

    // Read here so they can serve as remember keys for the derived state below.
    val callState = avReconnectionData.value
    val networkConnected = isNetworkConnected.value

    // True while the call is reconnecting or the network is down; the status banner is shown then.
    val isConnected = remember(callState, networkConnected) {
        // The derived state is rebuilt whenever the call state or network flag changes, because
        // both are keys of the surrounding remember.
        derivedStateOf {
            avReconnectionData.value != CallState.NONE || !isNetworkConnected.value
        }
    }
    val density = LocalDensity.current
    // The resting position is 0px, meaning no shift.
    val visibleOffset = density.run { 0.dp.toPx() }
    // The hidden position moves the full column height upward. At density 2.0 that is -112f
    // without the banner (56dp) and -192f with it (96dp), so the whole column clears the top edge.
    val targetOffset = -density.run { (if (isConnected.value) 96 else 56).dp.toPx() }

    // rememberSaveable keeps the last target across configuration changes, starting from the
    // visible position.
    var offsetY by rememberSaveable { mutableStateOf(visibleOffset) }

    // Springs toward offsetY each time it changes, so hiding and showing animate instead of
    // jumping.
    val animatedOffset by animateFloatAsState(
        targetValue = offsetY,
        animationSpec = spring(stiffness = 400f),
        label = "Top bar visibility animation"
    )

    // The bar slides up out of view when the scrim is hidden.
    LaunchedEffect(showScrim.value, targetOffset) {
        // Keyed on targetOffset as well, so the hidden position follows the current bar height
        // when the banner appears or goes away.
        offsetY = if (!showScrim.value) targetOffset else visibleOffset
    }

    // The height follows the banner state: the 40dp banner plus the 56dp bar gives 96dp, and
    // without the banner only the 56dp bar remains.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height((if (isConnected.value) 96 else 56).dp)
            .graphicsLayer {
                // translationY only moves the drawing, so the column keeps its layout space while
                // slid away.
                translationY = animatedOffset
            },
        verticalArrangement = Arrangement.Top
    ){

        // The cast requires this composable to run in an Activity context; any other context
        // throws ClassCastException here.
        val activity by rememberUpdatedState(LocalContext.current as Activity)

        if (isConnected.value) {
            // The window status bar color is set on each composition: to the banner's primary
            // color while the banner shows, and to the surface color in the else branch otherwise.
            activity.window.statusBarColor = ColorPalette.primary().toArgb()

            // Loss of network takes priority over the call state: with the network down, the
            // banner shows the no-network text whatever avReconnectionData holds.
            val text = if (!isNetworkConnected.value) {
                stringResource(R.string.no_network_connection)
            } else{
                // With the network up, the banner shows only when the call state is not NONE. The
                // NONE entry therefore only keeps the when exhaustive and is not reached on this
                // path.
                stringResource(
                    when (avReconnectionData.value) {
                        CallState.DATA -> R.string.reconnection_data
                        CallState.AV_DOWN -> R.string.reconnection_av_down
                        CallState.AV_UP -> R.string.reconnection_av_up
                        CallState.AUDIO_DOWN -> R.string.reconnection_audio_down
                        CallState.AUDIO_UP -> R.string.reconnection_audio_up
                        CallState.VIDEO_DOWN -> R.string.reconnection_video_down
                        CallState.VIDEO_UP -> R.string.reconnection_video_up
                        CallState.NONE -> R.string.reconnection_none
                    }
                )
            }
            // A fixed 40dp band in the primary color with centred single-line text; together with
            // the 56dp app bar it fills the 96dp column.
            Text(
                text = text,
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .background(ColorPalette.primary())
                    .padding(vertical = 12.dp)
                    .statusBarsPadding(),
                color = ColorPalette.onSurface(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MeetingTypography.titleSmall
            )
        } else {
            activity.window.statusBarColor = ColorPalette.surface().toArgb()
        }

        val backgroundGradient = if (isDark) listOf(
            Color(0xB31B1B1B), Color(0x0D1B1B1B),
        ) else listOf(
            Color(0x991B1B1B), Color(0x001B1B1B)
        )

        // The transparent backgroundColor lets the gradient modifier show through behind the bar
        // content.
        TopAppBar(
            modifier = Modifier
                .fillMaxWidth()
                .background(brush = Brush.horizontalGradient(colors = backgroundGradient)),
            backgroundColor = Color.Transparent,
            elevation = 0.dp
        ) {
            // The title area takes the space left by the trailing buttons and acts as one tap
            // target for participantsClickAction, with indication = null so no ripple is drawn.
            // The minimize button inside it handles its own taps.
            Row(
                modifier = Modifier
                    .weight(2f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = participantsClickAction
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Shows an arrow-back or arrow-down icon depending on showBackIcon; both call
                // minimizeClickAction.
                IconButton(onClick = minimizeClickAction, modifier = Modifier.size(48.dp)) {
                    Icon(
                        imageVector = if (showBackIcon) Icons.Filled.ArrowBack else Icons.Filled.KeyboardArrowDown,
                        contentDescription = "minimize",
                        tint = ColorPalette.onSurface()
                    )
                }

                Spacer(modifier = Modifier.width(8.dp))

                Column {
                    Text(
                        text = meetingTitle.value,
                        color = ColorPalette.onSurface(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MeetingTypography.titleMedium
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The timer pill takes a 20%-alpha error tint with rounded corners while
                        // showDurationExpiryAlertState is set, and is transparent otherwise.
                        Row(
                            modifier = Modifier
                                .wrapContentWidth()
                                .background(
                                    if (showDurationExpiryAlertState.value) ColorPalette.error().copy(alpha = 0.2f)
                                    else Color.Transparent,
                                    RoundedCornerShape(16.dp)
                                )
                                .padding(horizontal = 4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The recording icon and its 4dp gap appear ahead of the timer text
                            // only while showRecordingIndicator is set.
                            if (showRecordingIndicator.value) {
                                Image(
                                    painter = painterResource(id = R.drawable.recording_icon),
                                    contentDescription = "recording_icon", modifier = Modifier.size(16.dp))
                                Spacer(modifier = Modifier.width(4.dp))
                            }
                            Text(
                                text = meetingTimer.value,
                                color = ColorPalette.onSurface(),
                                style = MeetingTypography.labelSmall
                            )
                        }

                        Spacer(modifier = Modifier.width(8.dp))
                        // A 4dp dot separates the timer from the participant count.
                        Icon(
                            imageVector = Icons.Filled.Circle,
                            contentDescription = "icon", modifier = Modifier.size(4.dp),
                            tint = ColorPalette.onSurface()
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Icon(
                            imageVector = Icons.Filled.Person,
                            contentDescription = "icon", modifier = Modifier.size(16.dp),
                            tint = ColorPalette.onSurface()
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // Shows the participant count as given, with no threshold, unlike the
                        // count lines in the other bars.
                        Text(
                            text = participantsCount.value.toString(),
                            modifier = Modifier.padding(horizontal = 2.dp),
                            color = ColorPalette.onSurface(),
                            style = MeetingTypography.labelSmall
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.width(8.dp))

            Row {
                // The flip-camera button appears only when orientation.value equals 1, and then
                // animates in and out with the camera mute state.
                if(orientation.value == 1){
                    AnimatedVisibility(visible = !camMuted.value) {
                        IconButton(onClick = flipCamAction, modifier = Modifier.size(48.dp)) {
                            Icon(
                                painter = painterResource(id = R.drawable.flip_camera_icon),
                                contentDescription = "flip_cam_icon",
                                modifier = Modifier.size(24.dp),
                                tint = ColorPalette.onSurface()
                            )
                        }
                    }
                }

                // The audio output button is always shown, using the painter the caller supplies.
                IconButton(onClick = audioOutPutClickAction, modifier = Modifier.size(48.dp)) {
                    Icon(
                        painter = audioSourceIcon,
                        contentDescription = "audio_icon",
                        modifier = Modifier.size(24.dp),
                        tint = ColorPalette.onSurface()
                    )
                }
            }
        }
    }

}

/**
 * Waiting-room bar for the host: a back button and title, plus a count subtitle and an Admit all
 * button once more than one request is waiting.
 */
@Composable
fun HostWaitingRoomTopBar(topBarTitle:String,requestsCount: MutableState<Int>,
                          admitAllButtonColor:Color,admitAllClickAction:()->Unit,backClickAction:()-> Unit ) {
    TopAppBar(
        modifier = Modifier.fillMaxWidth().statusBarsPadding(),
        backgroundColor = ColorPalette.primary(),
        elevation = 0.dp,
        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 8.dp)
    ) {
        Button(
            onClick = backClickAction,
            modifier = Modifier.size(48.dp),
            elevation = null,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
            contentPadding = PaddingValues(12.dp)
        ) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = "back",
                tint = ColorPalette.onSurface()
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = topBarTitle,
                color = ColorPalette.onSurface(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MeetingTypography.titleMedium,
            )
            // The subtitle and the Admit all button both need at least two requests. With 1
            // request neither appears; with 2, the formatted count string and the button are
            // shown.
            if (requestsCount.value > 1) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.waiting_requests_count, requestsCount.value),
                    color = ColorPalette.secondary(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MeetingTypography.labelSmall
                )
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        if (requestsCount.value > 1) {
            // requiredHeight forces 36dp even if the bar's constraints would ask otherwise; the
            // button color comes from the caller.
            Button(
                onClick = { admitAllClickAction() },
                modifier = Modifier.requiredHeight(36.dp),
                elevation = null,
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = admitAllButtonColor),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
            ) {
                Text(
                    text = stringResource(R.string.admit_all),
                    color = ColorPalette.onSurface(),
                    style = MeetingTypography.labelSmall
                )
            }
        }
        // Keeps a 16dp gap at the end whether or not the button is present.
        Spacer(modifier = Modifier.width(16.dp))
    }
}

/**
 * Waiting-room bar for invitees with only a back button and title. In the light variant both
 * gradient stops are transparent, so no tint is drawn behind it.
 */
@Composable
fun InviteesWaitingRoomTopBar(
    topBarTitle: String, hostName: String, count: Long,
    backClickAction: () -> Unit, isDark:Boolean = false
) {

    val backgroundGradient = if (isDark) listOf(
        Color(0xB31B1B1B), Color(0x0D1B1B1B),
    ) else listOf(
        Color.Transparent, Color.Transparent
    )

    TopAppBar(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .background(
                brush = Brush.horizontalGradient(
                    colors = backgroundGradient
                )
            ),
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 8.dp)
    ) {
        Button(
            onClick = backClickAction,
            modifier = Modifier.size(48.dp),
            elevation = null,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
            contentPadding = PaddingValues(12.dp)
        ) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = "back",
                tint = ColorPalette.onSurface()
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = topBarTitle,
                modifier = Modifier.padding(end = 4.dp),
                color = ColorPalette.onSurface(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MeetingTypography.titleMedium,
            )
        }
    }
}

/**
 * Bar for the participants or requests list: back button, header, optional waiting-room and
 * spotlight shortcuts, and a search toggle or loading spinner.
 */
@Composable
fun ParticipantsOrRequestScreenTopBar(
    topBarHeader: MutableState<String>, participantsCount: MutableState<Int>,
    participantsCountIncludingInvitees: MutableState<Int>, showWaitingRoom: MutableState<Boolean>,
    showSpotlight: MutableState<Boolean>, searchOpen: MutableState<Boolean>,
    searchQuery: MutableState<String>, loadingState: MutableState<Boolean>,
    onWaitingRoomClick: () -> Unit, onSpotlightClick: () -> Unit,
    onSearchValueChange: (String) -> Unit, onCloseOrSearchClick: () -> Unit,
    backClickAction: () -> Unit
) {

    // Same focus pattern as the co-host bar: focus moves to the search field once it is composed
    // after search opens.
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(searchOpen.value) {
        if (searchOpen.value) {
            focusRequester.requestFocus()
        }
    }
    // Uses the surfaceVariant background, unlike the primary-colored bars above.
    TopAppBar(
        modifier = Modifier.fillMaxWidth().statusBarsPadding(),
        backgroundColor = ColorPalette.surfaceVariant(),
        elevation = 0.dp,
        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 8.dp)
    ) {
        Button(
            onClick = backClickAction,
            modifier = Modifier.size(48.dp),
            elevation = null,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
            contentPadding = PaddingValues(12.dp)
        ) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = "back",
                tint = ColorPalette.onSurface()
            )
        }
        // Keyed on the current value, so count always equals participantsCount.value in this
        // composition.
        val count = remember(participantsCount.value) { participantsCount.value }
        if (searchOpen.value) {
            BasicTextField(
                value = searchQuery.value,
                onValueChange = onSearchValueChange,
                modifier = Modifier.padding(start = 6.dp).weight(1f)
                    .focusRequester(focusRequester),
                textStyle = TextStyle.Default.copy(
                    color = ColorPalette.onSurface(), fontSize = 16.sp, lineHeight = 24.sp
                ),
                keyboardOptions = KeyboardOptions(autoCorrect = false),
                singleLine = true,
                cursorBrush = SolidColor(ColorPalette.onSurface()),
                decorationBox = { innerTextField ->
                    Box {
                        if (searchQuery.value.isEmpty()) {
                            Text(
                                text = stringResource(R.string.search),
                                color = ColorPalette.secondary(),
                                style = MeetingTypography.labelSmall
                            )
                        }
                        innerTextField()
                    }
                }
            )
        } else {
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // remember without keys keeps the state object passed on the first composition;
                // header.value still follows changes made to that object.
                val header = remember { topBarHeader }
                Text(
                    text = header.value,
                    color = ColorPalette.onSurface(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MeetingTypography.titleMedium
                )
                // The count line needs more than one participant. With a count of 1 only the
                // header shows; with a count of 3 and a role name of guest, the line reads 3
                // Guest.
                if (count > 1) {
                    Spacer(modifier = Modifier.height(4.dp))
                    val role = AdminRole.PARTICIPANT
                    // The role label comes from AdminRole.PARTICIPANT, using details?.name when
                    // present and code otherwise; capitalize uppercases its first character for
                    // the current locale list.
                    val roleName = role.details?.name ?: role.code
                    Text(
                        text = "$count ${roleName.capitalize(LocaleList.current)}",
                        color = ColorPalette.onSurfaceVariant(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MeetingTypography.labelSmall
                    )
                }
            }
        }
        Spacer(modifier = Modifier.width(8.dp))
        Row {
            // The waiting-room and spotlight shortcuts each appear only when their flag is set and
            // search is closed.
            if (showWaitingRoom.value && !searchOpen.value) {
                Button(
                    onClick = onWaitingRoomClick,
                    modifier = Modifier.size(48.dp),
                    elevation = null,
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    contentPadding = PaddingValues(12.dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.waiting_room_icon),
                        contentDescription = "waiting_room",
                        tint = ColorPalette.onSurface()
                    )
                }
            }
            if (showSpotlight.value && !searchOpen.value) {
                Button(
                    onClick = onSpotlightClick,
                    modifier = Modifier.size(48.dp),
                    elevation = null,
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    contentPadding = PaddingValues(12.dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.spotlight_icon),
                        contentDescription = "spotlight",
                        tint = ColorPalette.onSurface()
                    )
                }
            }
            // The search control is based on the count including invitees and appears only above
            // 20. The count line instead uses participantsCount.
            if(participantsCountIncludingInvitees.value>20){
                // While a search is open and loading, a spinner replaces the button. Its 12dp
                // padding around 24dp keeps it at the buttons' 48dp, so the row does not shift.
                if (loadingState.value && searchOpen.value) {
                    CircularInfiniteProgressBar(
                        modifier = Modifier.padding(12.dp).size(24.dp), color = ColorPalette.onSurface(),
                        roundCap = true
                    )
                } else {
                    Button(
                        onClick = onCloseOrSearchClick,
                        modifier = Modifier.size(48.dp),
                        elevation = null,
                        shape = CircleShape,
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                        contentPadding = PaddingValues(12.dp)
                    ) {
                        // Shows Close while searching and Search otherwise; this bar never changes
                        // searchOpen itself and leaves that to onCloseOrSearchClick.
                        Icon(
                            imageVector = if (searchOpen.value) Icons.Filled.Close else Icons.Filled.Search,
                            contentDescription = "search",
                            tint = ColorPalette.onSurface()
                        )
                    }
                }
            }
        }
    }
}
