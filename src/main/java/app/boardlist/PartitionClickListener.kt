package app.boardlist

import app.config.ContentPatterns.ListType
import com.zoho.zohopulse.main.model.BoardModel
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel

/**
 * Told when a board (partition) row is tapped, and when a board list's search filter has
 * produced its result (nothing to do by default).
 */
interface PartitionClickListener {
    fun onPartitionClick(partitionMainModel: PartitionMainModel, position: Int?, listType: ListType?, parentPos: Int?)

    fun onBoardsFiltered(boards: ArrayList<BoardModel>?, listType: ListType?) {}
}
