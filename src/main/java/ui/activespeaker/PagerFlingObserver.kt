/*
 * After a fling settles, picks a grid item index from how far the first visible item has scrolled
 * out of view and jumps there in the supplied coroutine scope, passing on the default result.
 */
package ui.activespeaker

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Nested-scroll connection that snaps a lazy grid to the nearest item row after a fling.
 */
internal class PagerFlingObserver(
    private val state: LazyGridState,
    private val scope: CoroutineScope,
) : NestedScrollConnection {

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val firstItem = state.firstVisibleItemIndex
        val offset = state.firstVisibleItemScrollOffset
        val layoutInfo = state.layoutInfo
        val visibleItems = layoutInfo.visibleItemsInfo
        // With nothing laid out there is no item width to halve, so no snap is launched.
        if (visibleItems.isEmpty()) {
            return Velocity.Zero
        }
        val itemSize = visibleItems.first().size.width
        val scrollingRight = available.x > 0f
        // At the exact midpoint the direction breaks the tie: with width 100 and offset 50,
        // positive x velocity keeps firstItem, otherwise the grid moves forward.
        val snapToNext = if (scrollingRight) offset > itemSize / 2 else offset >= itemSize / 2
        // Advances by two items when snapping forward.
        val target = (if (snapToNext) firstItem + 2 else firstItem).coerceIn(0, layoutInfo.totalItemsCount - 1)
        scope.launch { state.scrollToItem(target) }
        return super.onPostFling(consumed, available)
    }
}
