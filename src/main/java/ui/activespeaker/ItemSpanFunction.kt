/*
 * Span function for grid items. It ignores scope and item and wraps ActiveGridUI.gridSpanCount of
 * the current member count and the index in a GridItemSpan; the list size is read from state at
 * each call.
 */
package ui.activespeaker

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.MutableState
import app.meeting2.RTCPMeetingsMember

internal class ItemSpanFunction(val itemCount: MutableState<List<RTCPMeetingsMember>>) :
    (LazyGridItemSpanScope, Int, RTCPMeetingsMember) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int, item: RTCPMeetingsMember): GridItemSpan {
        return GridItemSpan(
            ActiveGridUI.gridSpanCount(itemCount.value.size, index)
        )
    }
}
