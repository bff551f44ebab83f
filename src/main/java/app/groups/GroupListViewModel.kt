/*
 * Backs a groups list screen. It fills groupsLiveData from a local cache or from the groups API,
 * and it updates single items when a row's collapse, join, leave or join-request control is
 * tapped. loadGroups reads the cached array for the user and public list types and falls back to
 * loadGroupsFromApi when that array is empty. The response callbacks then set the progress, empty,
 * retry and error LiveData that the screen observes. Click handlers find their row through the
 * RecyclerView.ViewHolder stored as the view's tag, change the matching item in place and post the
 * same list again. Action results reach the screen only through the PartitionActionListener, and
 * screens open only through the ActivityResultLauncher, so both setters must run before those
 * clicks have any visible effect.
 */
package app.groups

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import api.response.JoinGroupParser
import api.response.LeaveGroupParser
import api.result.ApiClient
import app.config.ContentPatterns.GroupCategory as GroupListType
import app.res.ResourceIds
import app.res.ResourceIds2
import androidx.lifecycle.ViewModel
import app.util.AppUtils
import app.util.ExceptionLogger
import com.google.gson.Gson
import com.zoho.zohopulse.main.groups.GroupDetailTabActivity
import com.zoho.zohopulse.main.groups.create.CreateGroupActivity
import com.zoho.zohopulse.main.model.tasks.PartitionMainModel
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController
import com.zoho.zohopulse.volley.CancelGroupJoinRequest
import com.zoho.zohopulse.volley.GroupsListMainModel
import com.zoho.zohopulse.volley.RequestToJoinGroupModel
import androidx.activity.result.ActivityResultLauncher
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Declared open, and loadCachedGroups is open too, so a subclass can replace the cached favourites
 * load. Every LiveData here is written with setValue, so each writer must run on the main thread.
 * On Android, Retrofit delivers enqueue callbacks there.
 */
open class GroupListViewModel : ViewModel() {

    /**
     * Read only by onItemGroupClicked, which resolves taps against getItems() and not against
     * groupsLiveData. While this is null, every lookup there falls back to an empty
     * PartitionMainModel.
     */
    var adapter: PartitionListAdapter? = null
    /**
     * Receives status text through onTitleChanged and the changed item through onItemClick or
     * onItemLongClick. While it is null those results are dropped, but groupsLiveData is still
     * updated.
     */
    private var listener: PartitionListAdapter.PartitionActionListener? = null
    /**
     * One service instance per view model, built from the shared client. Every request below
     * passes AppController's currentScopeId as its first argument.
     */
    val apiInterface: ApiInterface = ApiClient.getClient().create(ApiInterface::class.java)

    /**
     * The list is shared mutable state. onCollapseToggle and the join handlers change items inside
     * it and then post the same ArrayList instance again so that observers redraw.
     */
    val groupsLiveData = MutableLiveData<ArrayList<PartitionMainModel>>()
    /**
     * Set to false only in the onResponse of loadGroupsFromApi, before the body is inspected.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Set to false when cached groups are shown, and when a list request returns or fails.
     */
    val progressLiveData = MutableLiveData<Boolean>()
    /**
     * True when a request ends with nothing to show. False after cached or fetched groups turn out
     * to be non-empty.
     */
    val emptyFlag = MutableLiveData<Boolean>()
    /**
     * Text for a failed list request: the server's reason when a failure result carries one,
     * otherwise the generic error string.
     */
    val errorMessage=MutableLiveData<String>()
    /**
     * True when a retry makes sense: a failure result, a missing body, or a transport failure.
     * False after a non-empty list or an empty success.
     */
    val retryFlag = MutableLiveData<Boolean>()
    /**
     * Used by onAddGroupClicked and onItemGroupClicked. While it is null, those clicks build their
     * intent but launch nothing.
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    fun setListener(listener: PartitionListAdapter.PartitionActionListener) {
        this.listener = listener
    }
    /**
     * Shows the cached favourites that are groups (AppPrefsStore favourites), for the favourite
     * groups list. A missing or empty cache leaves the list as it is.
     */
    open fun loadCachedGroups(parentView: View?) {
        // Any read or parse exception is logged and swallowed, so groupsLiveData keeps whatever it
        // held before.
        try {
            val favouritesArray = app.util.AppPrefsStore.instance.getFavouritesJson()
            if (favouritesArray != null && favouritesArray.length() > 0) {
                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds PartitionMainModel objects instead of generic maps.
                val parsed: ArrayList<PartitionMainModel> = Gson().fromJson(
                    favouritesArray.toString(),
                    object : TypeToken<ArrayList<PartitionMainModel>>() {}.type
                )
                // Only entries whose type is exactly "GROUP" or "GROUPS" are kept. If the cache
                // holds favourites but none of them is a group, an empty list is posted, unlike
                // the empty-cache case. For example, five cached entries of which two have type
                // "GROUP" post a list of two.
                groupsLiveData.setValue(ArrayList(parsed.filter { it.type == "GROUP" || it.type == "GROUPS" }))
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * The launcher is kept until it is replaced. Passing null turns off both launches in this
     * class.
     */
    fun setActivityLauncher(launcher: ActivityResultLauncher<Intent>?) {
        this.activityLauncher = launcher
    }
    /**
     * Requests one list type from the API and maps the reply onto the LiveData fields. Some types
     * return at once, with no request and nothing posted.
     */
    fun loadGroupsFromApi(context: Context, listType: GroupListType, onlyLoggedUser: Boolean?,sort:String?) {

        val call = when (listType) {
            // These list types have no request here. The method returns before enqueueing, so no
            // flag changes and any visible progress stays as it is.
            GroupListType.ACTIVE_GROUPS, GroupListType.POPULAR_GROUPS,GroupListType.RECENT_GROUPS -> return
            GroupListType.MOST_POPULATED_GROUPS -> return
            // The sort string becomes a boolean through the nullable equals. "recent" gives true,
            // and any other value, including null, gives false.
            GroupListType.PUBLIC_GROUP ->
            {
                apiInterface.getPublicGroups(
                    AppController.getInstance().currentScopeId,onlyLoggedUser, if(sort.equals("recent")  ) true else false
                )
            }
            else -> {
                // Here sort stays nullable. Null is passed on as null, "recent" gives true, and
                // any other value gives false. For example, sort "name" sends false, while a null
                // sort sends no choice at all.
                apiInterface.getUserGroups(
                    AppController.getInstance().currentScopeId,
                    onlyLoggedUser,
                    sort?.let { it == "recent" }
                )
            }
        }

        call.enqueue(object : Callback<GroupsListMainModel> {
            override fun onResponse(call: Call<GroupsListMainModel>, response: Response<GroupsListMainModel>) {
                // Both indicators are cleared before the body is inspected, so they end even when
                // the body is missing.
                loadingLiveData.setValue(false)
                progressLiveData.setValue(false)
                // Null for a non-2xx response or an empty body. Both cases take the else branch
                // below.
                val responseModel = response.body()
                if (responseModel != null) {
                    // The list is posted before it is checked, so a null or empty result replaces
                    // whatever was shown before.
                    groupsLiveData.setValue(responseModel.groupsInnerModel.groups)
                    // Three outcomes. Four groups give emptyFlag false and retryFlag false. Zero
                    // groups with result "failure" give an empty list with retry and a message.
                    // Zero groups with any other result give an empty list without retry.
                    if (responseModel.groupsInnerModel.groups != null && responseModel.groupsInnerModel.groups!!.size > 0) {
                        emptyFlag.setValue(false)
                        retryFlag.setValue(false)
                    }
                    else if(responseModel.groupsInnerModel.result!=null && responseModel.groupsInnerModel.result!! == "failure")
                    {
                        emptyFlag.setValue(true)
                        retryFlag.setValue(true)
                        errorMessage.setValue(responseModel.groupsInnerModel.reason ?: AppUtils().getString(context, ResourceIds.genericError))
                    }
                    else {
                        // An empty success shows the empty state but offers no retry and sets no
                        // new error message.
                        emptyFlag.setValue(true)
                        retryFlag.setValue(false)
                    }
                } else {
                    // No errorMessage is set in this branch, so the screen keeps any message it
                    // already showed.
                    emptyFlag.setValue(true)
                    retryFlag.setValue(true)

                }
            }

            // A transport or conversion failure offers a retry with the generic message.
            // groupsLiveData is left as it was.
            override fun onFailure(call: Call<GroupsListMainModel>, t: Throwable) {
                progressLiveData.setValue(false)
                emptyFlag.setValue(true)
                retryFlag.setValue(true)
                errorMessage.setValue(AppUtils().getString(context, ResourceIds.genericError))
            }
        })
    }

    /**
     * Cache first. For the user and public types, the array kept in preferences is shown without a
     * request. The boolean passed to getUserGroupsFromPrefs is true only for the category variant.
     */
    fun loadGroups(context: Context, listType: GroupListType, onlyLoggedUser: Boolean?,sort:String? ) {
        try {

            // Starts empty, so any type without a cached array reaches the API fallback below.
            var jsonArray = JSONArray()
            when (listType) {
                GroupListType.USER_GROUP -> {
                    jsonArray = AppUtils.getUserGroupsFromPrefs(false)
                }
                GroupListType.USER_GROUP_WITH_CATEGORY -> {
                    jsonArray = AppUtils.getUserGroupsFromPrefs(true)
                }
                GroupListType.PUBLIC_GROUP -> {
                    jsonArray = AppUtils.getPublicGroupsFromPrefs()
                }
                else -> {
                    // Other types skip the cache. The active, popular, recent and most-populated
                    // types then return from loadGroupsFromApi without a request.
                    loadGroupsFromApi(context, listType, onlyLoggedUser,sort)
                }
            }
            // A non-empty cache is shown directly and no refresh request is made. retryFlag and
            // loadingLiveData are not touched on this path.
            if (jsonArray.length() > 0) {
                progressLiveData.setValue(false)
                emptyFlag.setValue(false)
                val type = object : TypeToken<ArrayList<PartitionMainModel>>() {}.getType()
                groupsLiveData.setValue(
                    Gson().fromJson(
                        jsonArray.toString(),
                        type
                    ) as ArrayList<PartitionMainModel>
                )
            } else {
                // An empty cached array falls through to the network.
                loadGroupsFromApi(context, listType, onlyLoggedUser,sort)
            }
        } catch (e: Exception) {
            // Exceptions, including a Gson parse failure on the cached array, are logged and
            // swallowed, and no request follows.
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Flips the collapsed state of the tapped row in the shared list.
     */
    fun onCollapseToggle(view: View?) {
        // The view's tag must hold its ViewHolder. Any other tag returns silently.
        val holder = view?.tag as? RecyclerView.ViewHolder ?: return
        val list = groupsLiveData.getValue()
        // The position must lie in [0, size). NO_POSITION (-1) for a detached row, or 5 in a
        // five-item list, changes nothing.
        if ((list?.size ?: 0) > holder.getAdapterPosition() &&  holder.getAdapterPosition() >= 0) {
            // true becomes false and false becomes true. A null isCollapsed stays null, because
            // the safe call skips not().
            list?.get(holder.getAdapterPosition())?.isCollapsed = list?.get(holder.getAdapterPosition())?.isCollapsed?.not()
            // The same instance is posted again so observers redraw with the flipped item.
            list?.let { groupsLiveData.setValue(it) }

        }
    }

    /**
     * Opens the group creation screen through the launcher, so its result returns to the
     * launcher's callback.
     */
    fun onAddGroupClicked(view: View?) {
        // Exceptions while building or launching the intent are logged and swallowed.
        try{ val createGroupIntent = Intent(view?.context, CreateGroupActivity::class.java)
            createGroupIntent.putExtra("activity_type", "addGroup")
            activityLauncher?.launch(createGroupIntent)  }
        catch (e:Exception){ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Sends one of four requests for the tapped row, chosen from the item's flags: cancel a join
     * request, send a join request, leave, or join.
     */
    fun onJoinButtonClicked(view: View?) {
        if (view != null && view.tag is RecyclerView.ViewHolder) {
            val holder = view.tag as RecyclerView.ViewHolder
            // USER_GROUP is used when the list-type tag is missing or holds neither an enum value
            // nor a string.
            var listType = GroupListType.USER_GROUP

            // The tag may hold the enum itself, or its string form, which valueOfType converts.
            if (view.getTag(ResourceIds2.listTypeTag) is GroupListType) {
                listType = view.getTag(ResourceIds2.listTypeTag) as GroupListType
            } else if (view.getTag(ResourceIds2.listTypeTag) is String) {
                listType =
                    GroupListType.valueOfType(view.getTag(ResourceIds2.listTypeTag) as String)
            }
            // The button is disabled before any request is made and enabled again when the request
            // completes, or at once when the id turns out to be null and no call is sent.
            view.isEnabled = false
            // getOrNull turns an out-of-range index into a null id. For example, position -1 for a
            // detached row sends no request.
            val id =
                groupsLiveData.getValue()?.getOrNull(holder.getAdapterPosition())?.id
            // Rows that take join requests (canRequestToJoin plus a public or private request
            // flag) are checked first. After them come joined rows (leave), then every other row
            // (join). For example, canRequestToJoin true, isRequestPrivate true and isRequested
            // false sends a join request.
            if (id != null) {
                //group is public or private and cant join instantly
                if (groupsLiveData.getValue()?.get(holder.getAdapterPosition())?.canRequestToJoin == true && (groupsLiveData.getValue()?.get(holder.getAdapterPosition())?.isRequestPublic == true || (groupsLiveData.getValue()?.get(holder.getAdapterPosition())?.isRequestPrivate == true))) {
                    // An outstanding request (isRequested true) is cancelled. Otherwise a new
                    // request is sent.
                    if (groupsLiveData.getValue()?.get(holder.getAdapterPosition())?.isRequested == true)
                    {
                        //CancelRequest API
                        val call: Call<CancelGroupJoinRequest> =
                            apiInterface.getCancelGroupJoinRequest(
                                AppController.getInstance().currentScopeId,
                                groupsLiveData.getValue()?.get(holder.getAdapterPosition())?.id!!
                            )
                        call.enqueue(object : Callback<CancelGroupJoinRequest?> {
                            override fun onResponse(
                                call: Call<CancelGroupJoinRequest?>,
                                response: Response<CancelGroupJoinRequest?>
                            ) {
                                // The button is enabled again before the body is inspected, so
                                // every outcome frees it, including an unrecognised result.
                                view.isEnabled = true
                                // Non-2xx responses and missing bodies show the generic error. A
                                // "failure" result shows the server's reason. Any other result
                                // value shows nothing.
                                if (response.isSuccessful) {
                                    if (response.body() != null) {

                                        if (response.body()!!
                                                .cancelGroupJoinRequest
                                                .result
                                                ?.equals("success") == true
                                        ) {
                                            listener?.onTitleChanged(
                                                AppUtils().getString(view.context,ResourceIds.joinRequestCancelled)
                                            )
                                            val list = groupsLiveData.getValue()
                                            // The position is read again at response time, so it
                                            // names where the holder sits now. At -1 (row
                                            // detached) the message still shows, but the item is
                                            // not updated and the listener is not told.
                                            if (holder.getAdapterPosition() >= 0) {
                                                // The flag is cleared on the shared item itself, and
                                                // then the list is posted again.
                                                list?.get(holder.getAdapterPosition())!!.isRequested = false
                                                list?.let { it ->
                                                    groupsLiveData.setValue(
                                                        it
                                                    )
                                                }
                                                // The listener gets the changed item, its current
                                                // position and the list type, with null as the last
                                                // argument. Request flows do not write the item back
                                                // to stored partitions.
                                                listener?.onItemClick(
                                                    list?.get(holder.getAdapterPosition())!!,
                                                    holder.getAdapterPosition(),
                                                    listType,null
                                                )

                                            }
                                        } else if (response.body()!!
                                                .cancelGroupJoinRequest
                                                .result
                                                ?.equals("failure") == true
                                        ) {
                                            // The server's reason is preferred, with the generic
                                            // error as the fallback.
                                            listener?.onTitleChanged(
                                                response.body()!!.cancelGroupJoinRequest
                                                    .reason
                                                    ?: AppUtils().getString(view.context,ResourceIds.genericError)
                                            )
                                        }
                                    } else {
                                        // A successful status with no body is treated as an error.
                                        listener?.onTitleChanged(
                                            AppUtils().getString(view.context,ResourceIds.genericError)
                                        )
                                    }
                                } else {
                                    listener?.onTitleChanged(
                                        AppUtils().getString(view.context,ResourceIds.genericError)
                                    )
                                }
                            }

                            override fun onFailure(
                                call: Call<CancelGroupJoinRequest?>,
                                t: Throwable
                            ) {
                                // A transport failure also frees the button, shows the generic
                                // error and logs the throwable.
                                view.isEnabled = true
                                listener?.onTitleChanged(
                                    AppUtils().getString(view.context,ResourceIds.genericError)
                                )
                                ExceptionLogger.logThrowable(t)
                            }
                        })
                    }
                    else
                    {
                        //SendRequest API
                        val call: Call<RequestToJoinGroupModel> =
                            apiInterface.getRequestToJoinGroup(
                                AppController.getInstance().currentScopeId,
                                groupsLiveData.getValue()?.get(holder.getAdapterPosition())?.id!!
                            )
                        call.enqueue(object : Callback<RequestToJoinGroupModel?> {
                            override fun onResponse(
                                call: Call<RequestToJoinGroupModel?>,
                                response: Response<RequestToJoinGroupModel?>
                            ) {
                                // Frees the button for every outcome of the send, as in the cancel
                                // flow.
                                view.isEnabled = true
                                if (response.isSuccessful) {
                                    if (response.body() != null) {
                                        if (response.body()!!
                                                .requestToJoinGroup
                                                .result
                                                ?.equals("success") == true
                                        ) {
                                            listener?.onTitleChanged(
                                                AppUtils().getString(view.context,ResourceIds.joinRequestSent)
                                            )
                                            val list = groupsLiveData.getValue()
                                            if (holder.getAdapterPosition() >= 0) {
                                                // Marks the item as requested, so the next tap on
                                                // this row takes the cancel branch.
                                                list?.get(holder.getAdapterPosition())!!.isRequested = true
                                                list?.let { it ->
                                                    groupsLiveData.setValue(
                                                        it
                                                    )
                                                }
                                                // Same listener call as the cancel flow, with the
                                                // item now marked requested.
                                                listener?.onItemClick(
                                                    list?.get(holder.getAdapterPosition())!!,
                                                    holder.getAdapterPosition(),
                                                    listType,null
                                                )

                                            }
                                        } else if (response.body()!!
                                                .requestToJoinGroup
                                                .result
                                                ?.equals("failure") == true
                                        ) {
                                            // The server's reason for a refused request, or the
                                            // generic error.
                                            listener?.onTitleChanged(
                                                response.body()!!.requestToJoinGroup
                                                    .reason
                                                    ?: AppUtils().getString(view.context,ResourceIds.genericError)
                                            )
                                        }
                                    } else {
                                        listener?.onTitleChanged(
                                            AppUtils().getString(view.context,ResourceIds.genericError)
                                        )
                                    }
                                } else {
                                    listener?.onTitleChanged(
                                        AppUtils().getString(view.context,ResourceIds.genericError)
                                    )
                                }
                            }

                            override fun onFailure(
                                call: Call<RequestToJoinGroupModel?>,
                                t: Throwable
                            ) {
                                // A transport failure frees the button, shows the generic error
                                // and logs the throwable.
                                view.isEnabled = true
                                listener?.onTitleChanged(
                                    AppUtils().getString(view.context,ResourceIds.genericError)
                                )
                                ExceptionLogger.logThrowable(t)
                            }
                        })
                    }
                } else if (groupsLiveData.getValue()
                        ?.get(holder.getAdapterPosition())?.isJoined == true
                ) {// Leave Group
                    // Reached for joined rows that are not join-request groups.
                    val call: Call<LeaveGroupParser> = apiInterface.leaveGroupApi(
                        AppController.getInstance().currentScopeId,
                        groupsLiveData.getValue()?.get(holder.getAdapterPosition())?.id!!
                    )
                    call.enqueue(object : Callback<LeaveGroupParser?> {
                        override fun onResponse(
                            call: Call<LeaveGroupParser?>,
                            response: Response<LeaveGroupParser?>
                        ) {
                            // Frees the button before any branch, as in the request flows.
                            view.isEnabled = true
                            if (response.isSuccessful) {
                                if (response.body() != null) {
                                    if (response.body()!!.getLeaveGroup()
                                            .result?.equals("success") == true
                                    ) {
                                        listener?.onTitleChanged(
                                            AppUtils().getString(view.context,ResourceIds.groupLeft)
                                        )
                                        val list = groupsLiveData.getValue()
                                        if (holder.getAdapterPosition() >= 0) {
                                            // Clears the joined state on the shared item before
                                            // the list is posted again.
                                            list?.get(holder.getAdapterPosition())!!.isJoined = false
                                            list?.let { it ->
                                                groupsLiveData.setValue(
                                                    it
                                                )
                                            }
                                            // Unlike the request flows, leave and join also write
                                            // the changed item back through updatePartition. The
                                            // item is serialised with Gson into a JSONObject, read
                                            // from groupsLiveData at the current position, which
                                            // is the same object that was just changed.
                                            AppUtils.updatePartition(
                                                JSONObject(
                                                    Gson().toJson(groupsLiveData.getValue()
                                                        ?.get(holder.getAdapterPosition()))
                                                )
                                            )
                                            listener?.onItemClick(
                                                list?.get(holder.getAdapterPosition())!!,
                                                holder.getAdapterPosition(),
                                                listType,null
                                            )

                                        }
                                    } else if (response.body()!!.getLeaveGroup()
                                            .result?.equals("failure") == true
                                    ) {
                                        // A refused leave shows the server's reason, or the
                                        // generic error.
                                        listener?.onTitleChanged(
                                            response.body()!!.getLeaveGroup().reason
                                                ?: AppUtils().getString(view.context,ResourceIds.genericError)
                                        )
                                    } else if (response.body()!!
                                            .getLeaveGroup().result == "success"
                                    ) {
                                        listener?.onTitleChanged(
                                            response.body()!!.getLeaveGroup().reason
                                                ?: AppUtils().getString(view.context,ResourceIds.leaveGroupMessage)
                                        )
                                    }
                                } else {
                                    // A successful status with no body shows leaveGroupMessage
                                    // here instead of the generic error used by the other flows.
                                    listener?.onTitleChanged(
                                        AppUtils().getString(view.context,ResourceIds.leaveGroupMessage)
                                    )
                                }
                            } else {
                                // Non-2xx status: generic error and no change to the item.
                                listener?.onTitleChanged(
                                    AppUtils().getString(view.context,ResourceIds.genericError)
                                )
                            }
                        }

                        override fun onFailure(call: Call<LeaveGroupParser?>, t: Throwable) {
                            // A transport failure frees the button, shows the generic error and
                            // logs the throwable.
                            view.isEnabled = true
                            listener?.onTitleChanged(AppUtils().getString(view.context,ResourceIds.genericError))

                            ExceptionLogger.logThrowable(t)
                        }
                    })
                } else {// Join Group
                    // Any row with an id that is neither a join-request group nor joined gets a
                    // direct join.
                    val call: Call<JoinGroupParser> = apiInterface.joinGroupApi(
                        AppController.getInstance().currentScopeId,
                        groupsLiveData.getValue()?.get(holder.getAdapterPosition())?.id!!
                    )
                    call.enqueue(object : Callback<JoinGroupParser?> {
                        override fun onResponse(
                            call: Call<JoinGroupParser?>,
                            response: Response<JoinGroupParser?>
                        ) {
                            // Frees the button before any branch.
                            view.isEnabled = true
                            if (response.isSuccessful) {
                                if (response.body() != null) {
                                    if (response.body()!!.getJoinGroup()
                                            .result?.equals("success") == true
                                    ) {
                                        listener?.onTitleChanged(
                                            AppUtils().getString(view.context,ResourceIds.groupJoined)
                                        )
                                        val list = groupsLiveData.getValue()
                                        if (holder.getAdapterPosition() >= 0) {
                                            // Marks the item joined, so the next tap on this row
                                            // takes the leave branch.
                                            list?.get(holder.getAdapterPosition())!!.isJoined = true
                                            list?.let { it ->
                                                groupsLiveData.setValue(
                                                    it
                                                )
                                            }
                                            // Stores the joined item the same way as the leave
                                            // flow.
                                            AppUtils.updatePartition(
                                                JSONObject(
                                                    Gson().toJson(groupsLiveData.getValue()
                                                        ?.get(holder.getAdapterPosition()))
                                                )
                                            )
                                            // The listener receives the joined item at its current
                                            // position.
                                            listener?.onItemClick(
                                                list?.get(holder.getAdapterPosition())!!,
                                                holder.getAdapterPosition(),
                                                listType,null
                                            )

                                        }
                                    } else if (response.body()!!.getJoinGroup()
                                            .result?.equals("failure") == true
                                    ) {
                                        // A refused join shows the server's reason, or the generic
                                        // error. Results other than "success" or "failure" show
                                        // nothing.
                                        listener?.onTitleChanged(
                                            response.body()!!.getJoinGroup().reason
                                                ?: AppUtils().getString(view.context,ResourceIds.genericError)
                                        )
                                    }
                                } else {
                                    listener?.onTitleChanged(
                                        AppUtils().getString(view.context,ResourceIds.genericError)
                                    )
                                }
                            } else {
                                listener?.onTitleChanged(
                                    AppUtils().getString(view.context,ResourceIds.genericError)
                                )
                            }
                        }

                        override fun onFailure(call: Call<JoinGroupParser?>, t: Throwable) {
                            // A transport failure frees the button, shows the generic error and
                            // logs the throwable.
                            view.isEnabled = true
                            listener?.onTitleChanged(AppUtils().getString(view.context,ResourceIds.genericError))
                            ExceptionLogger.logThrowable(t)
                        }
                    })
                }
            } else {
                // No request was sent, so no callback will enable the button. It is enabled here
                // at once.
                view.isEnabled = true
            }
        }
    }

    /**
     * Resolves the tapped item against the adapter's items, not against groupsLiveData. When the
     * view carries a category holder, the index from holder.getAdapterPosition() points into that category's
     * sub-partitions. For example, a container at 2 and a holder index of 1 select
     * items[2].subPartition[1]. Without a category holder, the index points into the top-level
     * items.
     */
    fun onItemGroupClicked(view: View?) {
        // Only views tagged with their ViewHolder respond. Anything else does nothing.
        if (view != null && view.tag is RecyclerView.ViewHolder) {
            val holder = view.tag as RecyclerView.ViewHolder
            // The category holder is kept under its own tag key. A missing tag or one of another
            // type gives null.
            val containerHolder = view.getTag(ResourceIds2.categoryHolderTag) as? PartitionListAdapter.CategoryViewHolder
            // Without a container this is NO_POSITION (-1), and that same value is sent as
            // parentPosition.
            val containerPosition: Int = containerHolder?.getAdapterPosition() ?: RecyclerView.NO_POSITION
            // A missing tag gives an empty string. valueOfType is applied later, with
            // USER_GROUP_WITH_CATEGORY as the fallback.
            val listType: String = view.getTag(ResourceIds2.listTypeTag) as String? ?: ""

            // A detached row (position -1) neither notifies the listener nor opens anything.
            if (holder.getAdapterPosition() >= 0) {
                // Inside a valid category the position points into that category's sub-partitions
                val item: PartitionMainModel =
                    if (containerPosition >= 0 && containerPosition < (adapter?.getItems()?.size
                            ?: 0)
                    ) {
                        // The sub-index must lie within that category's subPartition list. A null
                        // subPartition counts as size 0.
                        if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < (adapter?.getItems()?.get(
                                containerPosition
                            )?.subPartition?.size ?: 0)
                        ) {
                            adapter?.getItems()?.get(containerPosition)?.subPartition
                                ?.get(holder.getAdapterPosition())!!
                        } else {
                            // An out-of-range index gives an empty model. Its id and name still go
                            // into the intent as they are.
                            PartitionMainModel()
                        }
                    } else if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < (adapter?.getItems()?.size ?: 0)) {
                        // Without a valid container, the index points into the top-level items.
                        adapter?.getItems()
                            ?.get(holder.getAdapterPosition())!!
                    } else {
                        PartitionMainModel()
                    }

                // The listener is told before the detail screen opens. It gets the resolved item,
                // row index, list type and container position.
                listener?.onItemLongClick(item, holder.getAdapterPosition(), GroupListType.valueOfType(listType) ?: GroupListType.USER_GROUP_WITH_CATEGORY,containerPosition)

                // The detail screen receives both indexes, the list type string exactly as read
                // from the tag, and the item's id and name under the keys below.
                val groupDetailIntent = Intent(view.context, GroupDetailTabActivity::class.java)
                groupDetailIntent.putExtra("position", holder.getAdapterPosition())
                groupDetailIntent.putExtra("parentPosition", containerPosition)
                groupDetailIntent.putExtra("listType", listType)
                groupDetailIntent.putExtra("partitionstreamId", item.id)
                groupDetailIntent.putExtra("partitionstream", item.name)
                // Launched through the launcher so the detail screen's result returns to its
                // callback. A null launcher opens nothing.
                activityLauncher?.launch(groupDetailIntent)
            }
        }
    }
}
