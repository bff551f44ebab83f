package app.tasks

import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps the list-of-string-maps type visible to Gson at runtime.
 */
class TaskListTypeToken : TypeToken<ArrayList<HashMap<String, String>>>()
