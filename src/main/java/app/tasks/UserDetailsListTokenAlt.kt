package app.tasks

import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel

import java.util.ArrayList

/**
 * Type token for a list of user details.
 */
class UserDetailsListTokenAlt : TypeToken<ArrayList<UserDetailsMainModel>>()
