package app.tasks

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.board.model.BoardSectionsModel
import app.board.model.CheckListModel
import app.board.model.FilterModel
import app.customfields.CustomFieldFormBuilder
import audio.AudioRecordListenerModel
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AddTaskTimerModel
import api.result.ApiClient
import org.json.JSONArray
import org.json.JSONObject

/**
 * State of the single task screen (ConnectSingleTaskActivity) and of the task form bindings:
 * the task stream being shown or created, its checklist (sub-tasks), assignees, followers,
 * reminders, dates, status/priority, timer and time sheet, and the board/section it belongs to.
 * The screen and its callbacks write these values; the bindings and observers read them.
 */
class SingleTaskViewModel : ViewModel() {

    /** The task stream shown (createMode true while a new task is being written). */
    var streamData: MutableLiveData<ConnectSingleStreamModel> = MutableLiveData(ConnectSingleStreamModel())
    var mutableStreamData: MutableLiveData<ConnectSingleStreamModel>
        get() = streamData
        set(value) { streamData = value }
    var streamLiveData: MutableLiveData<ConnectSingleStreamModel>
        get() = streamData
        set(value) { streamData = value }
    var streamModel: MutableLiveData<ConnectSingleStreamModel>
        get() = streamData
        set(value) { streamData = value }

    fun getStreamLive(): MutableLiveData<ConnectSingleStreamModel> = streamData
    fun getSingleStreamModel(): MutableLiveData<ConnectSingleStreamModel> = streamData

    /** Told by the attachment list when the task's attachments changed. */
    var attachmentObserver: AttachmentObserver? = null

    fun interface AttachmentObserver {
        fun onAttachmentsChanged()
    }

    /** Checklist items (sub-tasks) of the task. */
    val reminders: MutableLiveData<ArrayList<CheckListModel>> = MutableLiveData()
    val mutableReminders: MutableLiveData<ArrayList<CheckListModel>> get() = reminders

    /** Assignees of the task. */
    val descriptionState: MutableLiveData<ArrayList<UserDetailsMainModel>> = MutableLiveData(ArrayList())
    /** Predecessor/successor descriptions of the task. */
    val predecessorData: MutableLiveData<ArrayList<*>?> = MutableLiveData()
    /** Followers of the task and the subset shown after a member filter. */
    val sectionData: MutableLiveData<ArrayList<UserDetailsMainModel>> = MutableLiveData(ArrayList())
    private val filteredMembers: MutableLiveData<ArrayList<UserDetailsMainModel>> = MutableLiveData(ArrayList())
    val boardData: MutableLiveData<ArrayList<String?>> = MutableLiveData(ArrayList())
    var selectedMembers: ArrayList<com.zoho.zohopulse.main.model.CommentsModel>? = ArrayList()

    val titleData: MutableLiveData<String> = MutableLiveData("")
    val optionsData: MutableLiveData<String> = MutableLiveData("")
    val startDateData: MutableLiveData<String> = MutableLiveData("")
    val dueDateData: MutableLiveData<String> = MutableLiveData("")
    /** Attachment count of the task. */
    val dueDateState: MutableLiveData<Int> = MutableLiveData(0)
    val priorityData: MutableLiveData<CheckListModel> = MutableLiveData()
    val statusData: MutableLiveData<TaskSingleStreamModel> = MutableLiveData()
    val stopTimerData: MutableLiveData<TaskStatusPriorityItem> = MutableLiveData()
    val timesheetData: MutableLiveData<TaskStatusPriorityItem> = MutableLiveData()
    val selectedStatus: MutableLiveData<TaskStatusPriorityItem>? = MutableLiveData()
    val selectedPriority: MutableLiveData<TaskStatusPriorityItem>? = MutableLiveData()

    val timerData: MutableLiveData<AddTaskTimerModel> = MutableLiveData()
    val timerStatusData: MutableLiveData<Long?> = MutableLiveData()
    val sessionData: MutableLiveData<AudioRecordListenerModel> = MutableLiveData()

    /** Board sections and members of the task's board; boards the user can move it to. */
    val attachmentsState: MutableLiveData<BoardSectionsModel> = MutableLiveData()
    val assigneeData: MutableLiveData<BoardsResponse> = MutableLiveData()
    val filterResult: MutableLiveData<app.board.model.BoardSectionsModel?> = MutableLiveData()

    val ownerState: MutableLiveData<Boolean> = MutableLiveData(false)
    val attachments: MutableLiveData<Boolean> = MutableLiveData(false)
    val followers: MutableLiveData<Boolean> = MutableLiveData(false)
    val notesData: MutableLiveData<Boolean> = MutableLiveData(false)
    val comments: MutableLiveData<Boolean> = MutableLiveData(false)
    val updateLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val focusHandled: MutableLiveData<Boolean> = MutableLiveData(false)
    val saveState: MutableLiveData<Boolean> = MutableLiveData(false)
    val editorsState: MutableLiveData<Boolean> = MutableLiveData(false)
    private val refreshLive: MutableLiveData<Boolean> = MutableLiveData(false)
    private val attachCountLive: MutableLiveData<Int> = MutableLiveData(0)
    private val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    /** Custom field form of the task's board (its changed fields are sent with an update). */
    var listAdapter: CustomFieldFormBuilder? = null
    /** Checklist list adapter of the screen, made on first use (the screen reads it before any checklist loads). */
    val adapter: CheckListAdapter by lazy { CheckListAdapter(true, this, ArrayList(), null) }
    var isDirty: Boolean = false
    /** Row of the checklist item being edited, -1 for none. */
    var scrollPosition: Int = -1

    private var apiInterface: ApiInterface? = null

    fun getRefreshLive(): MutableLiveData<Boolean> = refreshLive
    fun getAttachCountLive(): MutableLiveData<Int> = attachCountLive
    fun getLoading(): MutableLiveData<Boolean> = loading
    fun getLoadingLiveData(): MutableLiveData<Boolean> = loading
    fun getChecklistLiveData(): MutableLiveData<ArrayList<CheckListModel>> = reminders
    fun getCustomFieldForm(): CustomFieldFormBuilder? = listAdapter
    fun getFilteredMembers(): MutableLiveData<ArrayList<UserDetailsMainModel>> = filteredMembers

    fun getApiInterface(): ApiInterface? {
        if (apiInterface == null) {
            apiInterface = ApiClient.getClient().create(ApiInterface::class.java)
        }
        return apiInterface
    }

    fun setSelectedIndex(index: Int) {
        scrollPosition = index
    }

    fun updateAssignees(assignees: ArrayList<*>?) {
        val list = ArrayList<UserDetailsMainModel>()
        assignees?.forEach { if (it is UserDetailsMainModel) list.add(it) }
        descriptionState.value = list
    }

    /** Shows all followers (the member filter is cleared). */
    fun applyMemberFilter(members: ArrayList<UserDetailsMainModel>?) {
        filteredMembers.value = ArrayList(members ?: ArrayList())
    }

    /**
     * Loads the task stream (v1/singleStream) for streamId; TaskDetailResponseCallback fills
     * streamData, the checklist, assignees, dates and timer from the reply.
     */
    fun loadStream(context: Context, streamId: String) {
        val params = HashMap<String, String>()
        params["scopeID"] = com.zoho.zohopulse.volley.AppController.getInstance().currentScopeId ?: ""
        params["streamId"] = streamId
        params["streamType"] = "TASK"
        loading.value = true
        @Suppress("UNCHECKED_CAST")
        val call = getApiInterface()?.singleStreamApi(params) as retrofit2.Call<Any?>?
        call?.enqueue(TaskDetailResponseCallback(context, this))
    }

    /** The assignee/follower rows open the member picker of the screen (request codes 2 and 3). */
    fun openAssigneePicker(layout: View) {
        pickerRequest.value = ASSIGNEE_PICKER
    }

    fun openFollowersPicker(layout: View) {
        pickerRequest.value = FOLLOWERS_PICKER
    }

    /** Which member picker the screen should open next (observed by the screen). */
    val pickerRequest: MutableLiveData<Int> = MutableLiveData()

    /** The task type and board rows open their pickers on the screen. */
    fun openTaskFragment(view: View) {
        pickerRequest.value = TASK_TYPE_PICKER
    }

    fun openBoardPicker(view: View) {
        pickerRequest.value = BOARD_PICKER
    }

    /** The task's tags row (tags shown and whether they can be managed). */
    val taskHelper: TaskTagsField = TaskTagsField()
    fun getTagsField(): TaskTagsField = taskHelper

    /** Successor tasks of the task (shown in the dependency section). */
    val successorData: MutableLiveData<ArrayList<*>?> = MutableLiveData()

    /** Loads the task's followers (getTaskFollowers); TaskFollowersCallback puts them in sectionData and the member filter. */
    fun loadFollowers(context: Context) {
        val streamId = statusData.value?.streamId ?: return
        @Suppress("UNCHECKED_CAST")
        (getApiInterface()?.getTaskFollowers(com.zoho.zohopulse.volley.AppController.getInstance().currentUserId, streamId) as retrofit2.Call<Any>?)
            ?.enqueue(TaskFollowersCallback(context, this))
    }

    /** Stops (isStop true: the screen's timer was running) or starts the task timer (addTaskTimer); the reply goes to timerData. */
    fun startTimer(context: Context, isStop: Boolean, parentView: View) {
        val taskId = statusData.value?.streamId ?: streamData.value?.task?.streamId ?: return
        getApiInterface()?.addTaskTimer(com.zoho.zohopulse.volley.AppController.getInstance().currentUserId, taskId, isStop)
            ?.enqueue(object : retrofit2.Callback<com.zoho.zohopulse.volley.AddTaskTimerParser> {
                override fun onResponse(call: retrofit2.Call<com.zoho.zohopulse.volley.AddTaskTimerParser>,
                                        response: retrofit2.Response<com.zoho.zohopulse.volley.AddTaskTimerParser>) {
                    timerData.value = response.body()?.addTaskTimer ?: return
                }

                override fun onFailure(call: retrofit2.Call<com.zoho.zohopulse.volley.AddTaskTimerParser>, t: Throwable) {
                }
            })
    }

    /** Tapping the checklist header opens the task. */
    fun onTitleClick(view: View) {
        val streamId = statusData.value?.streamId ?: streamData.value?.task?.streamId ?: return
        loadStream(view.context, streamId)
    }

    /** A checklist item's check box: the item is completed or reopened by the screen's adapter. */
    fun onItemCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        isDirty = true
    }

    fun onEditorFocusLost(view: View, hasFocus: Boolean) {
        if (!hasFocus) focusHandled.value = true
    }

    fun onTagsClick(view: View) {
        comments.value = true
    }

    /** Done/next on the checklist editor closes the keyboard focus and keeps the text. */
    fun getEditorActionListener(): TextView.OnEditorActionListener =
        TextView.OnEditorActionListener { v: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                v.clearFocus()
                focusHandled.value = true
                true
            } else false
        }

    companion object {
        const val ASSIGNEE_PICKER = 2
        const val FOLLOWERS_PICKER = 3
        const val TASK_TYPE_PICKER = 4
        const val BOARD_PICKER = 5

        /** The checklist section is shown only once there is a task to hold it. */
        @JvmStatic
        fun bindTaskView(root: View?, task: TaskSingleStreamModel?) {
            root?.visibility = if (task != null) View.VISIBLE else View.GONE
        }

        /** The assignee picker icon of a checklist item shows while the form is enabled. */
        @JvmStatic
        fun bindImageIcon(view: View?, item: CheckListModel?, enabled: Boolean) {
            view?.visibility = if (enabled && item != null) View.VISIBLE else View.GONE
        }

        /** Shows a checklist item's content (the "text" of its parts); a completed one is struck through. */
        @JvmStatic
        fun bindFlagView(view: TextView?, content: ArrayList<*>?, isCompleted: Boolean, unused: Any?) {
            if (view == null) return
            if (content != null) view.text = content.joinToString("") { (it as? Map<*, *>)?.get("text")?.toString() ?: "" }
            view.paintFlags = if (isCompleted) view.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
            else view.paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }

        /** An avatar slot shows while the item has assignees. */
        @JvmStatic
        fun bindImageView(view: ImageView?, assignees: ArrayList<*>?) {
            view?.visibility = if (!assignees.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        /** "+n" for assignees beyond the two avatars shown. */
        @JvmStatic
        fun bindTaskListView(view: TextView?, assignees: ArrayList<*>?) {
            if (view == null) return
            val extra = (assignees?.size ?: 0) - 2
            if (extra > 0) {
                view.text = "+$extra"
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }

        @JvmStatic
        fun bindEditText(view: View?, editable: Boolean) {
            view?.isFocusable = editable
            view?.isFocusableInTouchMode = editable
        }

        /** Opens a member's profile. */
        @JvmStatic
        fun openProfile(context: Context, userId: String?, userName: String?) {
            if (userId.isNullOrEmpty()) return
            val intent = Intent(context, com.zoho.zohopulse.main.profile.ProfileDetailActivity::class.java)
            intent.putExtra("user_id", userId)
            intent.putExtra("user_name", userName)
            intent.putExtra("activity_type", "userProfile")
            context.startActivity(intent)
        }

        /** Lists the given members (JSON array text) under a title. */
        @JvmStatic
        fun openLikedList(context: Context, members: String, title: String?) {
            val intent = Intent(context, com.zoho.zohopulse.main.ReactionLikedListActivity::class.java)
            intent.putExtra("activity_type", title)
            intent.putExtra("goingList", members)
            context.startActivity(intent)
        }

        /** Members of a JSON array as JSONObjects, for the liked-list screen. */
        @JvmStatic
        fun toMembersArray(members: List<UserDetailsMainModel>?): JSONArray {
            val array = JSONArray()
            members?.forEach { array.put(JSONObject().put("id", it.id).put("name", it.name)) }
            return array
        }
    }
}
