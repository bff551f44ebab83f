/*
 * Stores a non-null scaling type in videoScaling; null keeps the previous value.
 */
package app.meeting.viewmodel

import org.webrtc.RendererCommon

class ScalingUpdater(private val viewModel: MeetingViewModel) {
    suspend operator fun invoke(type: RendererCommon.ScalingType?) {
        if (type != null) viewModel.videoScaling.value = type
    }
}
