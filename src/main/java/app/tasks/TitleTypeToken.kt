package app.tasks

import com.google.gson.reflect.TypeToken

/**
 * Gson type for the title fallback, which is wrapped as one-entry content.
 */
class TitleTypeToken : TypeToken<ArrayList<HashMap<String, String>>>()
