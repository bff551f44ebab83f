/*
 * Gives Gson the same CheckListModel list type as ItemListTypeToken.
 */
package app.tasks

import app.board.model.CheckListModel
import com.google.gson.reflect.TypeToken

class ItemListTypeTokenCopy : TypeToken<ArrayList<CheckListModel?>?>()
