/*
 * Captures ArrayList<CheckListModel> as a runtime generic type for Gson deserialization.
 */
package com.zoho.zohopulse.main.tasks

import app.board.model.CheckListModel
import com.google.gson.reflect.TypeToken

class ItemListTokenN : TypeToken<ArrayList<CheckListModel>>()
