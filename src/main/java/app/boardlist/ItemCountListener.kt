package app.boardlist

/** Told how many items of a kind a list now shows (0 shows the empty state). */
interface ItemCountListener {
    fun onItemCountChanged(count: Int, itemType: String)
}
