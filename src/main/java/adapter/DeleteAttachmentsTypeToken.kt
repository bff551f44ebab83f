/*
 * Carries the generic ArrayList<AttachmentsModel> type so Gson can parse attachment lists.
 */
package adapter

import com.zoho.zohopulse.main.model.AttachmentsModel
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

internal class DeleteAttachmentsTypeToken : TypeToken<ArrayList<AttachmentsModel>>()
