/*
 * Captures ArrayList<UserDetailsMainModel> as a runtime generic type for Gson deserialization.
 */
package com.zoho.zohopulse.main.tasks

import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import com.google.gson.reflect.TypeToken

class UserDetailsListTokenK : TypeToken<ArrayList<UserDetailsMainModel>>()
