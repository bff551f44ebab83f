/*
 * Mirrors the stored user ACL flow into userAcl; if preferences or the flow is null, invoke
 * returns at once.
 */
package app.meeting.viewmodel

import kotlinx.coroutines.CoroutineScope

class TrackCollector(private val viewModel: MeetingViewModel5) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.preferences?.userAclValueFlow?.collect { username ->
            viewModel.userAcl.value = username
        }

    }

}
