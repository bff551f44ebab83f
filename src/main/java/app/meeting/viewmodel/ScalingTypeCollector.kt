/*
 * Copies a non-null renderer scaling type into the view model; a null leaves the previous
 * scalingType in place.
 */
package app.meeting.viewmodel

import org.webrtc.RendererCommon

internal class ScalingTypeCollector(
    private val viewModel: MeetingViewModel2
) {
    suspend fun invokeWith(type: RendererCommon.ScalingType?) {
        type?.let { viewModel.scalingType.value = it }
    }
}
