/*
 * Gson TypeToken subclass that keeps the ArrayList<String> generic type readable at runtime.
 */
package app.comments2

import com.google.gson.reflect.TypeToken

class StringListToken : TypeToken<ArrayList<String>>()
