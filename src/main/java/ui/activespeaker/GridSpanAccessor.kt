package ui.activespeaker

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class GridSpanAccessor(
    val spanFunction: (LazyGridItemSpanScope, Int, Any?) -> GridItemSpan,
    val items: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * Looks up the item at p2, then forwards scope, index and item to spanFunction; p2 must be
     * valid.
     */
    override fun invoke(p1: LazyGridItemSpanScope, p2: Int): GridItemSpan {
        return spanFunction(p1, p2, items[p2])
    }
}
