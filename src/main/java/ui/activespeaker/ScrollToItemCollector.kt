/*
 * Suspend block that ignores the scope it is given and jumps the grid state to item index without
 * animation.
 */
package ui.activespeaker

import androidx.compose.foundation.lazy.grid.LazyGridState
import kotlinx.coroutines.CoroutineScope

internal class ScrollToItemCollector(private val state: LazyGridState, private val index: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.scrollToItem(index)
    }

}
