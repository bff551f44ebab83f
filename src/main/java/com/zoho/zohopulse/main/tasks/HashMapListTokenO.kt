/*
 * Captures ArrayList<HashMap<String, String>> as a runtime generic type for Gson deserialization.
 */
package com.zoho.zohopulse.main.tasks

import com.google.gson.reflect.TypeToken

class HashMapListTokenO : TypeToken<ArrayList<HashMap<String, String>>>()
