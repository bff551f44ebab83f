package com.zoho.zohopulse.main.tasks

import I6.a_2

/**
 * Declared as a subclass so the nested generic argument is kept in its signature.
 */
class StreamListTypeToken : a_2<ArrayList<HashMap<String, String>>>()
