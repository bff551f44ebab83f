/*
 * Captures ArrayList<AttachmentsModel> as a runtime generic type for Gson deserialization.
 */
package com.zoho.zohopulse.main.tasks

import com.zoho.zohopulse.main.model.AttachmentsModel
import com.google.gson.reflect.TypeToken

class AttachmentsListTokenR : TypeToken<ArrayList<AttachmentsModel>>()
