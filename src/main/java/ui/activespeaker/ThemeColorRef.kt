/*
 * Adapts getAvatarColor on the view model into a () -> Color function value, queried anew on each
 * call.
 */
package ui.activespeaker

import app.meeting.viewmodel.MeetingViewModel5
import androidx.compose.ui.graphics.Color

internal class ThemeColorRef(private val viewModel: MeetingViewModel5) : () -> Color {
    override fun invoke(): Color {
        return viewModel.getAvatarColor()
    }
}
