package app.tasks

import I6.a_2
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel

import java.util.ArrayList

/**
 * Type token for a list of user details.
 */
class UserDetailsListTokenAlt : a_2<ArrayList<UserDetailsMainModel>>()
