package app.groupcall.meeting

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The UI state MeetingRepository keeps: the counter label (empty while there is nothing to count).
 */
class MeetingUiState {
    val counterLabel = MutableStateFlow("")
}
