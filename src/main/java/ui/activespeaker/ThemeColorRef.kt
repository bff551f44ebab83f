package ui.activespeaker

import app.meeting.viewmodel.MeetingViewModel5
import androidx.compose.ui.graphics.Color as t0_2

/**
 * Reads the color on every call; nothing is cached at construction.
 */
internal class ThemeColorRef(private val viewModel: MeetingViewModel5) : () -> t0_2 {
    override fun invoke(): t0_2 {
        return viewModel.getAvatarColor()
    }
}
