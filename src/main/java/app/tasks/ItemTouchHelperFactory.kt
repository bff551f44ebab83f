package app.tasks

import androidx.recyclerview.widget.ItemTouchHelper

/**
 * Factory for creating ItemTouchHelper with swipe/drag callback.
 */
internal object ItemTouchHelperFactory : () -> ItemTouchHelper {

    /**
     * Each call builds a new helper with its own callback instance.
     */
    override fun invoke(): ItemTouchHelper {
        val callback = CheckListSwipeCallback()
        return ItemTouchHelper(callback)
    }
}
