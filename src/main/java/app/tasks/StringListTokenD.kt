package app.tasks

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

/**
 * Type token for a list of strings.
 */
class StringListTokenD : TypeToken<ArrayList<String>>()
