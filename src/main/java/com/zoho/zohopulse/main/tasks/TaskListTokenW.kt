/*
 * Captures ArrayList<TagItemModel> as a runtime generic type for Gson deserialization.
 */
package com.zoho.zohopulse.main.tasks

import app.tasks.TagItemModel
import com.google.gson.reflect.TypeToken

class TaskListTokenW : TypeToken<ArrayList<TagItemModel>>()
