/*
 * Captures ArrayList<HashMap<String, String>> so Gson can deserialize that generic type despite
 * erasure.
 */
package com.zoho.zohopulse.main.tasks

import com.google.gson.reflect.TypeToken

class StreamListTypeToken : TypeToken<ArrayList<HashMap<String, String>>>()
