/*
 * Mirrors a nullable flag into cameraAvailable, treating null as false.
 */
package app.meeting.viewmodel

internal class BooleanStateCollector(
    private val viewModel: MeetingViewModel2
) {
    suspend fun invokeWith(value: Boolean?) {
        viewModel.cameraAvailable.value = value == true
    }
}
