/*
 * After a fling settles, picks a list item index from how far the first visible item has scrolled
 * out of view and jumps there in the supplied coroutine scope.
 */
package ui.activespeaker

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Nested-scroll observer that snaps a lazy list to the nearest item after a fling.
 */
internal class PagerSnapObserver(
    private val state: LazyListState,
    private val scope: CoroutineScope,
) : NestedScrollConnection {

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val firstItem = state.firstVisibleItemIndex
        val offset = state.firstVisibleItemScrollOffset
        val layoutInfo = state.layoutInfo
        val visibleItems = layoutInfo.visibleItemsInfo
        if (visibleItems.isEmpty()) {
            return Velocity.Zero
        }
        // Only the first visible item's size is read, and the half-way test below compares the
        // offset against it.
        val itemSize = visibleItems.first().size
        val scrollingRight = available.x > 0f
        val snapToNext = if (scrollingRight) offset > itemSize / 2 else offset >= itemSize / 2
        // Clamping keeps the index within 0 to totalItemsCount - 1, so snapping forward from the
        // last item stays on it.
        val target = (if (snapToNext) firstItem + 1 else firstItem).coerceIn(0, layoutInfo.totalItemsCount - 1)
        // The jump is launched rather than awaited, so onPostFling returns at once.
        scope.launch { state.scrollToItem(target) }
        return super.onPostFling(consumed, available)
    }
}
