/*
 * Follows the audio source flow from TelviRen, storing each event in layoutConfig and deriving
 * searchQuery from that same event.
 */
package app.meeting.viewmodel

import app.audio2.TelviRen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class StatusMessageFetch(private val viewModel: MeetingViewModel) {
        suspend fun runWith(scope: CoroutineScope) {
            val result = TelviRen.getOrCreate().audioSourceFlow
            if (result.isSuccess) {
                result.data.collectLatest { eventInfo ->
                    viewModel.layoutConfig.value = eventInfo
                    // A null event, or one that is not connected, clears searchQuery to empty;
                    // only a connected event copies its deviceName.
                    if (eventInfo?.isConnected == true) {
                        viewModel.searchQuery.value = eventInfo.deviceName
                    } else {
                        viewModel.searchQuery.value = ""
                    }
                }
            }
        }
}
