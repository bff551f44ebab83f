package app.tasks

import app.board.model.CheckListModel
import I6.a_2

/**
 * Same pattern, for a nullable list of nullable CheckListModel items.
 */
class ItemListTypeToken : a_2<ArrayList<CheckListModel?>?>()
