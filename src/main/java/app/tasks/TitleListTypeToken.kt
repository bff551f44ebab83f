/*
 * Captures the generic list-of-maps type so Gson can parse checklist content arrays.
 */
package app.tasks

import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.HashMap

class TitleListTypeToken : TypeToken<ArrayList<HashMap<String, String?>?>?>() {
}
