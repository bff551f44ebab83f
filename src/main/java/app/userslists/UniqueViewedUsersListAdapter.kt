/*
 * Shows users with their viewed times in a RecyclerView and supports a text search over their
 * names and email addresses. The adapter keeps two lists: users is what rows are bound from and
 * counted, while filteredUsers is the full set every search runs against. setUsers without the
 * filter flag replaces both lists, but the filter's publishResults replaces only users and then
 * tells the ResponseListener whether the result is empty. Tapping a row opens that user's profile,
 * and tapping its avatar shows a popup with the first viewed time.
 */
package app.userslists

import com.google.gson.reflect.TypeToken
import app.databinding.UserDetailsBinding2
import callbacks.ResponseListener
import app.popup.PopupFactory
import app.res.AnimIds
import app.res.ResIdsMain
import app.res.ResourceIds
import app.res.StringIds
import app.util.AppUtils
import app.util.ExceptionLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import com.zoho.zohopulse.main.profile.ProfileDetailActivity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type
import java.util.Locale

/**
 * users is the displayed list and may be null; callBackJSONObject receives a JSON object after
 * each filter result that is published with a list.
 */
class UniqueViewedUsersListAdapter(var users: ArrayList<UserDetailsMainModel>?, val callBackJSONObject: ResponseListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * The search base for getFilter; it changes only at construction or through setUsers with
     * isFromFilter null or false.
     */
    var filteredUsers: ArrayList<UserDetailsMainModel>? = null

    init {

        // A separate copy, so later edits to users do not reach the search base.
        filteredUsers = copyUsersList(users)
    }



    /**
     * Every row uses the same layout, so viewType is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)


        val binding = DataBindingUtil.inflate<UserDetailsBinding2>(
            inflater,
            ResIdsMain.userDetailsItem,
            parent,
            false

        )

        return UniqueUsersListItemHolder(binding)

    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {




        // The position argument is not used, because bind reads bindingAdapterPosition itself.
        if( holder is  UniqueUsersListItemHolder) {

            holder.bind()

        }


    }






    inner class UniqueUsersListItemHolder(var binding: UserDetailsBinding2) :
        RecyclerView.ViewHolder(binding.root) {


        /**
         * Fills the row from users at the holder's current position and tags the root and avatar
         * with this holder, so the click handlers can look up the position later.
         */
        fun bind() {

            users?.let {
                if(it.isNotEmpty()) {
                // When the index from bindingAdapterPosition is out of range or the list is empty, nothing is bound
                // and no click listeners are set.
                if (bindingAdapterPosition < it.size) {

                    binding.userDetails = it[bindingAdapterPosition]

                        it[bindingAdapterPosition].formattedViewedTime?.let {formattedViewedTime ->

                            // Several viewed times are joined with ", " and use the plural text
                            val singleUserSeenText = binding.roleText.context.getString(
                                if (formattedViewedTime.split(", ").size > 1)
                                    StringIds.viewedTimesPlural
                                else StringIds.viewedTimeSingle
                            )
                            // Replaces the time placeholder token with the formatted time,
                            // matching case-sensitively; roleText is only set when
                            // formattedViewedTime is not null.
                            binding.roleText.text = singleUserSeenText.replace("*^\$@_TIME_*^\$@",formattedViewedTime,false)

                        }

                    binding.root.tag = this

                    binding.root
                        .setOnClickListener { v -> onProfileClick(v) }

                    binding.avatarImage.tag = this

                    binding.avatarImage
                        .setOnClickListener { v -> onViewedTimeClick(v) }
                }
            }

            }


        }


        private fun onProfileClick(view: View) {

            if (view.tag is UniqueUsersListItemHolder) {

                // The position is read at click time, so it follows the item's current place in
                // users.
                val user = users!![(view.tag as UniqueUsersListItemHolder).bindingAdapterPosition]

                (user.id?:user.zuid)?.let {

                    // id is preferred over zuid; when both are null, no profile opens.
                    openProfile(view.context, user.id?:user.zuid!!,user.name)
                }

            }
        }

        private fun onViewedTimeClick(view: View) {

            try {

                // The popup text is the first-viewed format string with its placeholder replaced
                // by formattedFirstViewedTime, or by an empty string when users or that value is
                // null.
                val popup = PopupFactory.PopupBuilder(view.context)
                        .setAnchor(view)
                        .setDismissOnTouchOutside(true)
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .setShowArrow(true)
                        .setBackgroundColor(ResourceIds.shimmerColor)
                        .setArrowColor(ResourceIds.shimmerColor)
                        .setTextStyle(ResourceIds.soraMedium12Black)
                        .setShadow(true)
                        .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setPadding(3)
                        .setMargin(48)
                        .text(
                            AppUtils().getString(view.context, StringIds.firstViewedFormat)
                                .replace("*^\$@_TIME_*^\$@",(users?.get((view.tag as UniqueUsersListItemHolder).bindingAdapterPosition))?.formattedFirstViewedTime
                                    ?:""
                            )
                        ).build()
                popup.show()


            } catch (e: JSONException) {

                ExceptionLogger.logThrowable(e)
            }

        }


    }


    override fun getItemCount(): Int {

        // A null list shows no rows.
        return users?.size?:0


    }


    /**
     * With isFromFilter true only the displayed list is replaced, so the search base survives the
     * filter's own updates; with null or false both lists get their own copies. The caller must
     * notify the adapter afterwards, as publishResults does.
     */
    fun setUsers(detailsList: ArrayList<UserDetailsMainModel>?, isFromFilter: Boolean?) {

        users = copyUsersList(detailsList)

        if (isFromFilter == null || !isFromFilter) {

            filteredUsers = copyUsersList(detailsList)

        }

    }



    /**
     * Gives Gson the generic ArrayList element type, which a plain class literal would lose to
     * erasure.
     */
    class UserListTypeToken : TypeToken<ArrayList<UserDetailsMainModel?>?>()


    override fun getFilter(): Filter {

        return object : Filter() {


            /**
             * Under the Filter contract this runs on a worker thread, and its result is handed to
             * publishResults.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {


                val findUsers = ArrayList<UserDetailsMainModel>()

                try {


                    if (charSequence == null || charSequence.toString()
                            .isEmpty()
                    ) {

                        // A null or empty query returns a copy of the whole search base.
                        copyUsersList(filteredUsers)?.let {
                            findUsers.addAll(it)
                        }


                    } else {


                        filteredUsers?.let {

                            for (i in 0 until it.size) {

                                val data = it[i]

                                // Users without a name are never matched, even when their email
                                // would match.
                                if (data.name == null)
                                    continue

                                val emailStr = data.emailId

                                // Matches ignoring case, so the query "an" finds a user named
                                // "Ann" or anyone whose email contains "an".
                                if (charSequence.toString().equals(data.name, true) ||
                                    data.name!!.lowercase(Locale.ROOT).contains(
                                        charSequence.toString().lowercase(Locale.ROOT)
                                    )
                                    ||  (emailStr != null && (charSequence.toString().equals(emailStr, true) ||
                                    emailStr.lowercase(Locale.ROOT).contains(
                                        charSequence.toString().lowercase(Locale.ROOT)
                                    )))

                                ) {

                                    findUsers.add(data)

                                }

                            }

                        }

                    }

                } catch (e: Exception) {

                    // If an exception is thrown, the users added before it are still returned.
                    ExceptionLogger.logThrowable(e)

                }


                val filterResults = FilterResults()

                filterResults.count = findUsers.size

                filterResults.values = findUsers
                return filterResults

            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {


                // Missing or unexpected results show the full search base again, and the listener
                // is not called on this path.
                if (filterResults == null || filterResults.values == null || filterResults.values !is ArrayList<*>) {

                    setUsers(filteredUsers, true)
                    notifyDataSetChanged()
                } else {


                    try {

                        setUsers(filterResults.values as ArrayList<UserDetailsMainModel>, true)

                        notifyDataSetChanged()

                        val jsonObject = JSONObject()

                        // The listener gets isEmpty true when no user matched, for example when no
                        // name or email contains the query.
                        jsonObject.put("isEmpty",filterResults.count == 0)

                        callBackJSONObject.onResult(jsonObject)


                    } catch (e: JSONException) {
                        ExceptionLogger.logThrowable(e)

                    }


                }
            }
        }

    }





    // Copies the list through a JSON round trip, so no model instance is shared with the source list
    private fun copyUsersList(contactsList: ArrayList<UserDetailsMainModel>?): ArrayList<UserDetailsMainModel>? {



        var copyList = ArrayList<UserDetailsMainModel>()

        var jsonArray = JSONArray()

        contactsList?.let {

            if (it.size > 0) {

                // Gson writes the list as JSON text and JSONArray parses it; its string form is
                // parsed back below into new model objects.
                jsonArray = JSONArray(Gson().toJson(it))


            }
        }


        val listType: Type = UserListTypeToken().type

        // A null or empty source skips parsing, so the result is an empty list and never null.
        if (jsonArray.length() > 0) {

            val list: ArrayList<UserDetailsMainModel> =
                Gson().fromJson(jsonArray.toString(), listType)

            copyList = list






        }


        return copyList
    }


    private fun openProfile(context: Context, userId: String, userName: String?) {
        try {

            // A user id of "-1" opens nothing.
            if (userId != "-1" ) {

                val intent = Intent(context, ProfileDetailActivity::class.java)
                // The profile screen receives the id as user_id and the name as
                // selectedPartitionName.
                intent.putExtra("user_id", userId)
                intent.putExtra("selectedPartitionName", userName)


                context.startActivity(intent)

                // The transition can only be overridden on an Activity; other contexts start the
                // profile with the default animation.
                if (context is Activity) {

                    context.overridePendingTransition(AnimIds.pendingTransition, AnimIds.pendingTransition)
                }


            }

        } catch (e: Exception) {
            // Failures from startActivity, such as no matching activity, are logged instead of
            // thrown.
            ExceptionLogger.logThrowable(e)

        }
    }



}
