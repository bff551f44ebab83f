package app.boardlist

import app.config.ContentPatterns.ListType
import com.zoho.zohopulse.main.model.BoardModel

/** Told when a board row is tapped: the board, its row, the list it sits in and that list's row. */
interface BoardClickListener {
    fun onBoardClick(boardModel: BoardModel, position: Int?, listType: ListType?, parentPos: Int?)
}
