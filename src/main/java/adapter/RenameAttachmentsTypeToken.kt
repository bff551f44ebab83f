/*
 * Gives Gson the ArrayList<AttachmentsModel> type when attachments are rebuilt after a rename.
 */
package adapter

import com.zoho.zohopulse.main.model.AttachmentsModel
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

internal class RenameAttachmentsTypeToken : TypeToken<ArrayList<AttachmentsModel>>()
