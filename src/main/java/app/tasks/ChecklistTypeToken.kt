/*
 * Gson type token for an ArrayList of String-to-String HashMaps.
 */
package app.tasks

import com.google.gson.reflect.TypeToken

class ChecklistTypeToken : TypeToken<ArrayList<HashMap<String, String>>>()
