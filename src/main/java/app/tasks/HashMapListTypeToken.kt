/*
 * Lets Gson read a JSON array of string-to-string maps with its generic type kept.
 */
package app.tasks

import com.google.gson.reflect.TypeToken

class HashMapListTypeToken : TypeToken<ArrayList<HashMap<String?, String?>>>()
