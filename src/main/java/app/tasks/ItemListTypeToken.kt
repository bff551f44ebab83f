/*
 * Lets Gson read a list of nullable CheckListModel items with its generic type kept.
 */
package app.tasks

import app.board.model.CheckListModel
import com.google.gson.reflect.TypeToken

class ItemListTypeToken : TypeToken<ArrayList<CheckListModel?>?>()
