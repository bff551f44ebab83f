/*
 * Derives isConnected by combining the preferences commonAclFlow with a host count flow from
 * MeetingClient, so an emission from either one recomputes it. Nothing is collected if the result
 * fails or preferences is null.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class SpeakerStateLoader(private val viewModel: MeetingViewModel5) :
    suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val result = MeetingClient.getInstance().getHosts()
        if (result.isSuccess) {
            val speakerCountFlow = result.getOrThrow() as Flow<Int>
            val localPreferences = viewModel.preferences

            if (localPreferences != null) {
                // The commonAclFlow value is ignored; its emissions only trigger recomputation.
                combine(
                    localPreferences.commonAclFlow,
                    speakerCountFlow
                ) { _, speakers ->
                    when (speakers) {
                        null -> false
                        else -> {
                            // Preferences is re-read at each emission, and a null value gives
                            // false. A count of 2 with both flags set gives true; a count of 0
                            // gives false.
                            viewModel.preferences
                                ?.let { prefs ->
                                    prefs.isUserAclAudio &&
                                            localPreferences.isCommonAclPolling &&
                                            speakers > 0
                                }
                                ?: false
                        }
                    }
                }.collectLatest { isConnected ->
                    viewModel.isConnected.value = isConnected
                }
            }
        }
        return Unit
    }
}
