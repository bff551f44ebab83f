/*
 * Draws an overlay on a participant tile inside an AnimatedVisibility content scope. While the
 * participant's view type is screen share and isScreenShareOn is true, it draws a translucent
 * white cover with a small spinner. Otherwise, a guest with role NONE gets a rounded "guest"
 * label. Any other participant gets no overlay at all.
 */
package ui.activespeaker

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.meeting2.AdminRole
import app.meeting2.RTCPMeetingsMember
import app.meeting2.ShareType
import com.zoho.zohopulse.R
import ui.style.MeetingPalette as ColorPalette
import theme.TextStyles

@Composable
internal fun AnimatedVisibilityScope.AnimatedScreenShareContent(
    participant: RTCPMeetingsMember,
    isScreenShareOn: MutableState<Boolean>
) {
    // The screen-share case is checked first, so a guest who is sharing sees the spinner and not
    // the label.
    if (participant.viewType == ShareType.SCREEN_SHARE && isScreenShareOn.value){
        Box(
            modifier = Modifier.fillMaxSize().alpha(0.8f)
                .background(color = ColorPalette.white()),
            contentAlignment = Alignment.Center
        ) {
            // The spinner is fixed at 16 dp, and isLoading is always true here.
            CircularInfiniteProgressBar(
                modifier = Modifier.size(16.dp),
                color = ColorPalette.primary(),
                isLoading = true
            )
        }
    }else if (participant.isGuest && participant.role == AdminRole.NONE){
        // wrapContentSize sizes the label to its text. background comes before padding, so the
        // padding lies inside the white rounded shape.
        Box(
            modifier = Modifier.wrapContentSize().alpha(0.8f)
                .background(color = ColorPalette.white(), shape = RoundedCornerShape(10.dp))
                .padding(horizontal = 10.dp, vertical = 5.dp)
        , contentAlignment = Alignment.Center) {
            // Long translations of the label can wrap to at most two lines.
            Text(
                text = stringResource(R.string.guest_label),
                color = ColorPalette.primary(),
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = TextStyles.pipLabel()
            )
        }
    }
}
