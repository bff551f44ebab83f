/*
 * Draws one lazy-list row per member with ActiveGridUI.GridMeetingVideoBox, taking the width from
 * the tileSize state and the height from the fixed tileHeight. Unlike the grid version, it keeps a
 * remembered isSharing state for each item. That state is true only when the item is the current
 * user and that user's viewType is SCREEN_SHARE, and it goes into a slot the grid version leaves
 * null. Like composables, it takes the Composer and a changed mask last, so unchanged rows can be
 * skipped.
 */
package ui.activespeaker

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.meeting2.RTCPMeetingsMember
import app.meeting2.ShareType

class LazyItemContent(
    private val items: List<RTCPMeetingsMember>,
    private val colorProvider: () -> Color,
    private val tileSize: MutableState<Dp>,
    private val currentUser: RTCPMeetingsMember,
    private val onPress: () -> Unit,
    private val tileHeight: Dp,
    private val sharedState: MutableState<Boolean>,
    private val mutedState: MutableState<Boolean>,
    private val widthState: State<*>,
    private val selectedState: MutableState<Boolean>,
    private val speakingState: MutableState<Boolean>,
    private val pinnedState: MutableState<Boolean>,
    private val onClick: () -> Unit,
    private val onTap: (RTCPMeetingsMember) -> Unit,
    private val flagState: MutableState<Boolean>
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Scope bits (0xe): when the caller left them unset, record 4 if scope changed or 2 if it
        // did not.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // nothing changed since the last composition: skip this item
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // index must lie inside items, or this throws IndexOutOfBoundsException.
        val item = items[index]
        composer.startReplaceableGroup(-2126610627)

        val modifier = with(scope) { Modifier.animateItemPlacement() }

        val color = colorProvider()
        val dpValue = tileSize.value

        // track inputs that should trigger recreation of the remembered state:
        val userId = item.rtcpUserId
        val currentUserId = currentUser.rtcpUserId
        val shareType = currentUser.viewType
        composer.startReplaceableGroup(901260534)
        // Uses the non-short-circuit or so all three changed calls always run; each one reads and
        // stores a value in the composer's slots, and skipping one would shift the slots that
        // later calls compare against.
        val keysChanged = composer.changed(userId) or composer.changed(currentUserId) or composer.changed(shareType)
        var isSharing = composer.rememberedValue()
        // Rebuild the state when a key changed or on first composition, when rememberedValue
        // returns Composer.Empty. Example: the item's id equals the current user's id and viewType
        // is SCREEN_SHARE, which gives true; a different id gives false.
        if (keysChanged || isSharing == Composer.Empty) {
            isSharing = mutableStateOf(
                item.rtcpUserId == currentUser.rtcpUserId && currentUser.viewType == ShareType.SCREEN_SHARE
            )
            composer.updateRememberedValue(isSharing)
        }
        @Suppress("UNCHECKED_CAST")
        isSharing as MutableState<Boolean>
        composer.endReplaceableGroup()

        ActiveGridUI.GridMeetingVideoBox(
            onPress,
            modifier,
            color,
            dpValue,
            tileHeight,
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
            isSharing,
            composer,
            262144,
            0,
            212992
        )
        composer.endReplaceableGroup()
    }

}
