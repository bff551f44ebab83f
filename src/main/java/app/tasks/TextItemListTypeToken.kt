/*
 * Captures the generic list-of-maps type so Gson can build checklist text items.
 */
package app.tasks

import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.HashMap

class TextItemListTypeToken : TypeToken<ArrayList<HashMap<String, String?>?>?>() {
}
