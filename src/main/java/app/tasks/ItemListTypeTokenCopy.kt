package app.tasks

import app.board.model.CheckListModel
import I6.a_2

/**
 * Declares the same type argument as ItemListTypeToken, as a distinct class.
 */
class ItemListTypeTokenCopy : a_2<ArrayList<CheckListModel?>?>()
