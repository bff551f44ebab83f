package ui.activespeaker

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class GridSpanAccessor(
    val spanFunction: (LazyGridItemSpanScope, Int, Any?) -> GridItemSpan,
    val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * Looks up the item at index, then forwards scope, index and item to spanFunction; index must be
     * valid.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return spanFunction(scope, index, items[index])
    }
}
