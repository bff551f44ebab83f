/*
 * Draws one lazy-grid cell per member. It builds a modifier that animates item placement, reads
 * the current color and the width/height pair, and passes these, with the shared state holders and
 * callbacks, to ActiveGridUI.GridMeetingVideoBox. It takes the Composer and a changed bitmask as
 * its last two parameters, the same convention composable functions use. This lets a cell skip
 * recomposition when neither scope nor index changed.
 */
package ui.activespeaker

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.meeting2.RTCPMeetingsMember

class GridItemContent(
    private val items: List<RTCPMeetingsMember>,
    private val colorProvider: () -> Color,
    private val tileSizes: MutableState<Pair<Dp, Dp>>,
    private val onPress: () -> Unit,
    private val sharedState: MutableState<Boolean>,
    private val mutedState: MutableState<Boolean>,
    private val widthState: State<*>,
    private val selectedState: MutableState<Boolean>,
    private val speakingState: MutableState<Boolean>,
    private val pinnedState: MutableState<Boolean>,
    private val onClick: () -> Unit,
    private val onTap: (RTCPMeetingsMember) -> Unit,
    private val flagState: MutableState<Boolean>
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, i: Int) {
        var dirty = i
        // Bits 0xe describe scope; when the caller left them unset, ask the composer and record 4
        // if scope changed or 2 if it did not.
        if ((i and 0xe) == 0) {
            dirty = i or (if (composer.changed(scope)) 4 else 2)
        }
        // The same check for index in bits 0x70: 32 means changed, 16 means unchanged.
        if ((i and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // nothing changed since the last composition: skip this item
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // index must lie inside items, or this throws IndexOutOfBoundsException.
        val item = items[index]
        composer.startReplaceableGroup(-329010040)
        val modifier = with(scope) { Modifier.animateItemPlacement() }
        val color = colorProvider()
        // Width and height come from one pair, so a single state write updates both together.
        val sizeWidth = tileSizes.value.first
        val sizeHeight = tileSizes.value.second
        ActiveGridUI.GridMeetingVideoBox(
            onPress,
            modifier,
            color,
            sizeWidth,
            sizeHeight,
            item,
            sharedState,
            mutedState,
            widthState,
            selectedState,
            speakingState,
            pinnedState,
            onClick,
            onTap,
            null,
            flagState,
            null,
            null,
            null,
            composer,
            262144,
            0,
            475136
        )
        composer.endReplaceableGroup()
    }

}
