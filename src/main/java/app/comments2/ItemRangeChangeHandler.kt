/*
 * Forwards a two-int range callback to the fragment's updateRange, passing start and end through
 * unchanged.
 */
package app.comments2

internal class ItemRangeChangeHandler(
    private val fragment: CommentsFragment,
) : kotlin.jvm.functions.Function2<Int, Int, Unit> {
    override fun invoke(start: Int, end: Int) = onItemRangeChanged(start, end)

    fun onItemRangeChanged(start: Int, end: Int) {
        fragment.updateRange(start, end)
    }
}
