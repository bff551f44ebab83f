package app.comments2

internal class ItemRangeChangeHandler(
    private val fragment: CommentsFragment,
) : kotlin.jvm.functions.Function2<Int, Int, Unit> {
    /**
     * Forwards both ints unchanged as start and end.
     */
    override fun invoke(p1: Int, p2: Int) = onItemRangeChanged(p1, p2)

    fun onItemRangeChanged(start: Int, end: Int) {
        fragment.updateRange(start, end)
    }
}
