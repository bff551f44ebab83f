package app.meeting.viewmodel

/**
 * The expiry-state collector of SessionLoadJob: each flag goes to the view model's
 * setPermissionRequested, as MeetingViewModel2.applyFlag does.
 */
class ApplyFlag(private val viewModel: MeetingViewModel2) : suspend (Boolean) -> Unit {
    override suspend fun invoke(flag: Boolean) {
        viewModel.setPermissionRequested(flag)
    }
}
