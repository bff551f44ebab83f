package com.zoho.zohopulse.main.tasks

import adapter.AttachmentAdapter
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.tasks.BoardsResponse
import app.board.model.CheckListModel
import app.board.model.SectionMainModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.model.BoardModel
import com.zoho.zohopulse.main.model.CommentsModel
import com.zoho.zohopulse.main.model.AttachmentsModel
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import com.zoho.zohopulse.main.model.LinkModel3
import com.zoho.zohopulse.retrofit.ApiInterface
import app.customfields.CustomFieldsModel
import app.databinding.TaskDetailBinding2
import app.event.ui.TimePickerFragment
import app.comments2.CommentActionListener
import fragment.CommentFragment
import app.comments2.ReplyType
import gallery.GalleryCallback
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import api.result.ApiClient
import com.zoho.zohopulse.R
import app.board.model.BoardSectionsModel
import app.tasks.SingleTaskViewModel
import app.tasks.TaskSingleStreamModel
import app.timesheet.TimesheetSaveListener
import app.attachments.FileUploader
import app.attachments.UploadListener
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.UiHelper
import com.zoho.zohopulse.volley.AppController
import app.network3.AuthErrorHandler
import org.json.JSONObject
import api.response.BoardSectionsOuterModel
import app.tasks.TaskCustomStatusPriority
import app.util.TextUtils2
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zoho.zohopulse.commonUtils.RichEditorScroll
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import com.zoho.zohopulse.main.tasks.timelog.data.UserTimesheetModel
import app.config.PortalUrls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.timesheet.TimesheetBottomSheet
import app.util.screenHeight
import androidx.core.content.ContextCompat
import app.attachment.CustomGallery
import com.zoho.zohopulse.viewutils.ConnectTimerTextView
import app.config.ContentPatterns
import org.json.JSONArray
import app.util.SnackbarHelper
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.network3.ApiUrls
import android.os.Handler
import android.os.Parcelable
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler

import common.DialogHelper
import org.json.JSONException
import app.res.ResourceIds2
import app.tasks.BoardTabsFragment
import java.lang.ref.WeakReference
import java.util.ArrayList
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.board.model.TaskDependencyLinkModel
import app.customfields.FieldActionListener
import app.tasks.dependency.DependencyViewModel
import com.zoho.zohopulse.viewutils.CustomTextView
import api.response.AddTaskRepetitionParser
import api.response.DeleteTaskRepetitionParser
import api.response.UpdateTaskRepetitionParser
import com.zoho.zohopulse.main.model.RepetitionModel
import com.zoho.zohopulse.main.tasks.timelog.data.TimesheetModel
import android.app.Activity
import android.view.ViewGroup
import retrofit2.Call
import retrofit2.Response
import app.util.StringUtils
import app.network3.ImageGridBinder

import com.google.gson.JsonObject
import app.tasks.dependency.DependencyListFragment
import app.tasks.dependency.TaskDependencyFragment
import retrofit2.Callback
import android.content.pm.PackageManager
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.zoho.zohopulse.main.tasks.timelog.ui.TimesheetEntryBottomSheet
import app.config.EditionChecks
import app.comments2.InviteTypeFragment
import app.res.ResIdsMain
import app.res.ResIdsSecondary
import app.res.ResourceIds
import android.text.format.DateUtils
import com.zoho.zohopulse.main.tasks.timelog.ui.UserSelectionListFragment
import com.zoho.zohopulse.main.tasks.timelog.ui.TaskTimeLogFragment
import app.res.AnimIds
import java.util.Calendar
import java.util.HashMap
import android.os.AsyncTask
import app.util.NetworkUtils
import java.net.URLEncoder

/**
 * The interfaces make this activity the receiver of the attachment adapters' callbacks (onSuccess,
 * onProgress, onUploadResult, updateSelectAllState, refreshPlayer), of uploader errors through
 * onError and onFailure, and of the timesheet entry sheet's applyTimesheet. Those components
 * therefore report to the activity, and the activity writes their results into the view model's
 * stream model itself.
 */
class ConnectSingleTaskActivity : BaseActivity2(), GalleryCallback, FileUploader.UploadCallback, UploadListener, TimesheetSaveListener {

    /**
     * Inflated in onCreate before any other setup step. Every handler reads its views through this
     * binding, so none of them may run before onCreate has assigned it, or Kotlin throws for the
     * uninitialised lateinit property.
     */
    lateinit var binding: TaskDetailBinding2

    /**
     * Set in bindViewModel to the same SingleTaskViewModel instance as singleTaskViewModel. The
     * checklist adapter and its activity results are reached through this name, and task data
     * through the other name.
     */
    lateinit var viewModel: SingleTaskViewModel

    private var position: Int? = -1

    // ========== UI REFERENCE ==========
    private var galleryAdapter: AttachmentAdapter? = null

    /**
     * When true, onCreateOptionsMenu clears every item it has just inflated, so the toolbar shows
     * no actions at all.
     */
    private var hasAttachment = false

    /**
     * Board picked in the first step of the move picker (applyBoardMove). moveTaskRequest compares
     * its id with the task's partition id to choose between moveTask and moveTaskToBoard, and
     * sends it as boardId in the second case. It becomes null when the picked JSON cannot be
     * parsed.
     */
    private var board: BoardModel? = BoardModel()

    // ========== STATE ==========
    private var taskFormState = SectionMainModel()

    /**
     * Checklist item passed in through the checklistModel extra when a checklist entry is being
     * turned into a task. When it is set, bindTaskModel copies its title, due date and assignees,
     * submitTask calls convertSubTaskToTask through sectionsModel, and onBackPressed answers a
     * create-mode caller with 124 instead of 107.
     */
    private var checklistModel: CheckListModel? = null

    /**
     * Stored by bindTaskModel as the linkUrl of the task's baseStream, next to inviteQuery as the
     * link id.
     */
    private var descriptionText: String = ""

    /**
     * True while a new task is being created and false while an existing one is shown.
     * loadIntentExtras writes it through mCreateMode2, which holds this same LiveData object. Many
     * methods read value!!, so it must never hold null.
     */
    private var createMode: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * Passed to CommentFragment as its commentFlow. eventFlow2 below is its extraFlow. Both keep
     * one replayed value, so a fragment that starts collecting later still receives the last
     * emission.
     */
    private val eventFlow = MutableSharedFlow<Any>(replay = 1)

    private val eventFlow2 = MutableSharedFlow<Any>(1)

    /**
     * Passed to CommentFragment as countFlow. onActivityResult emits the privateCommentCount extra
     * here when a result arrives under request code 48.
     */
    private val commentCountFlow = MutableSharedFlow<Int>(1)

    /**
     * onScrollChanged emits Unit here once the page scrolls near the comment area, and
     * CommentFragment receives it as refreshFlow.
     */
    private val refreshChannel = MutableSharedFlow<Any>(replay = 1)

    /**
     * When not blank, bindTaskModel wraps it as the link id of a LinkModel3 on task.baseStream. In
     * create mode submitTask then sends that id as the streamId parameter.
     */
    private var inviteQuery: String = ""

    /**
     * Only the value CHECKLIST changes onBackPressed. The result then carries the checklist
     * LiveData as checklistObj, or uses code 109 when that data is missing.
     */
    private var entityType: String = "COMMENT"

    /**
     * Comment id handed to CommentFragment as selectedCommentId, both when the fragment is built
     * and again on each refreshCommentFragment call.
     */
    private var lastQuery: String? = ""

    /**
     * Boards reply copied into the view model's assigneeData in bindViewModel. It starts as an
     * empty BoardsResponse rather than null, so that copy and the comments flag are set on every
     * launch.
     */
    private var attachmentState:BoardsResponse? = BoardsResponse()

    /**
     * Sections model of the task's board, replaced through setTaskDetails whenever a sections
     * reply arrives. applyAssigneeFilter reads its sections and members. loadBoardSections treats
     * a non-null value as a reason to reset a new task's priority and status to the first option.
     */
    private var filterModel: BoardSectionsModel? = BoardSectionsModel()

    private val helper = TimePickerFragment()

    /**
     * Attachment adapters. Index 0 holds the adapter for the task's own files, rebuilt by the
     * statusData observer, and openAttachmentView always picks that one. bindAttachmentView
     * appends one adapter per FILE custom field and tags the field's views with that adapter's
     * index.
     */
    private var attachmentItems: ArrayList<AttachmentAdapter?>? = ArrayList()

    /**
     * Compared with requestCode in onActivityResult: a result under this value (4) or 123 is read
     * as a user picker reply.
     */
    private var columnCount = 4

    /**
     * Copied into editorsState by bindViewModel. In applyBoardMove, true writes the picked board
     * onto the task and reloads the sections with "movetask". False keeps the task's own partition
     * as the board.
     */
    private var canEdit: Boolean = true

    /**
     * Retrofit service for the board sections, boards, repetition and reminder calls made directly
     * from this activity.
     */
    private val apiInterface = ApiClient.getClient().create(ApiInterface::class.java)

    /**
     * Set at the start of onBackPressed. When the next focusHandled value is true, it keeps
     * hideGalleryIfLoaded from hiding the comment attach group, and that method then clears the
     * flag again.
     */
    private var isBackPressed: Boolean = false

    /**
     * From the taskId extra. A non-empty value makes each custom-field AttachmentAdapter receive
     * the task id and a record URL from createFieldFragment to upload to.
     */
    private var taskId: String? = null

    /**
     * From the boardId extra, or from the task's partition id once one is known. A blank value
     * makes loadBoardSections skip the network call and bindTaskModel leave the task's privacy
     * alone.
     */
    private var boardId: String? = null

    /**
     * Section to preselect once the board's sections arrive, from the intent or from the last
     * section picked in applyBoardMove. applyAssigneeFilter looks it up in filterModel.
     */
    private var sectionId: String? = null

    private var checklist : String? = null

    /**
     * Uris shared into this screen, read from sharedUris in loadIntentExtras and exposed through
     * getTaskList.
     */
    private var fieldList: ArrayList<Uri>? = null

    /**
     * When true, bindTaskModel copies shared text from a SEND intent into the task's description
     * HTML and parsed descriptions.
     */
    private var galleryEnabled = false

    /**
     * In loadBoardSections, when no board id is known: if this or isEditable is true, this becomes
     * task.onlyPrivate and task.isPrivate.
     */
    private var canEdit2: Boolean? = null

    /**
     * In the same no-board path of loadBoardSections it becomes task.onlyBoard. It can be changed
     * from outside through setEditable.
     */
    private var isEditable: Boolean? = null

    /** The target board and section of a move (read by MoveTaskListener), the checklist item being
     * converted into a task (read by the add-task reply), and the create-mode flag. */
    @get:JvmName("boardModelValue")
    val boardModel: BoardModel? get() = board
    @get:JvmName("itemDetailsValue")
    val itemDetails: SectionMainModel get() = taskFormState
    val sectionsModel: CheckListModel? get() = checklistModel
    @get:JvmName("createMode2Value")
    val createMode2: MutableLiveData<Boolean> get() = createMode

    /**
     * Only stores the flag. It takes effect on the next loadBoardSections that runs without a
     * board id.
     */
    fun setEditable(editable: Boolean?) {
        isEditable = editable
    }

    /**
     * Horizontal picker row (comp.galleryRecView), assigned in setupGallery. The gallery click
     * handlers and openAttachmentView set adapters on it, so they depend on setupGallery having
     * run in onCreate.
     */
    private lateinit var galleryAttachmentView: RecyclerView

    private var hasPendingChanges: Boolean = false

    private var commentText: String = ""

    /**
     * Watches the title field (commentEditText). Each finished edit mirrors the text into
     * commentHintText and reruns validateTaskForm without messages, so the post icon follows the
     * title as it is typed.
     */
    private var commentWatcher: TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(s: Editable) {
            try {
                binding.commentHintText.setText(s.toString())
                validateTaskForm(false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Bridges CommentFragment gestures to the outer richEditorScroll, so swiping or dragging
     * inside the comments scrolls the whole task page. Deleting, selecting, cancelling and
     * position changes are ignored here.
     */
    private val scrollListener = object : CommentActionListener {

        override fun onCommentDeleted(commentsModel: CommentsModel) {
        }

        override fun onCommentSelected(
            commentsModel: CommentsModel?,
            listType: ReplyType,
            position: Int
        ) {

        }

        override fun onSwipeProgress(progress: Float) {
            // Relative move: the swipe progress, in pixels, is added to the current scroll offset.
            binding.richEditorScroll.scrollBy(0, progress.toInt())
        }

        override fun onCancel() {

        }

        override fun onPositionChanged(position: Int) {

        }

        override fun onScrollToComment(position: Float, listType: ReplyType) {
            // The position is an offset inside attachFrame, so the target is the frame's top plus
            // that offset, and only the difference from the current scroll is passed to scrollBy.
            // Example: a frame at y 1200, a comment at 300 and scrollY 900 give scrollBy(0, 600),
            // ending at 1500.
            val attachTop = binding.attachFrame.y
            val currentScroll = binding.richEditorScroll.scrollY
            val offsetInAttach = position
            val scrollDelta = attachTop + offsetInAttach - currentScroll

            binding.richEditorScroll.scrollBy(0, scrollDelta.toInt())

        }

        override fun onDragProgress(progress: Float, listType: ReplyType) {
            // Unlike a swipe this is absolute: it scrolls straight to the frame's top plus the
            // drag progress.
            scrollTo(binding.attachFrame.y + progress, listType)
        }
        fun scrollTo(position: Float, listType: ReplyType) {
            binding.richEditorScroll.scrollTo(0, position.toInt())
        }

        override fun onVisibilityChanged(isVisible: Boolean) {
            // Outer scrolling is switched on or off together with the fragment's reported
            // visibility.
            binding.richEditorScroll.setScrollingEnabled(isVisible)
        }
    }

    /**
     * Taps on the attach button become Unit emissions here, and CommentFragment collects them
     * through clickFlow. Replay 1 means a fragment that starts collecting after a tap still
     * receives the last tap.
     */
    private val clickEvents =
        MutableSharedFlow<Unit>(replay = 1)

    private val clickFlow =
        clickEvents.asSharedFlow()

    /**
     * Acts only when a CommentFragment already sits in attachFrame: it points the fragment at
     * lastQuery and asks it to reload. With no fragment it does nothing.
     */
    private fun refreshCommentFragment() {
        (supportFragmentManager.findFragmentById(
            binding.attachFrame.id
        ) as? CommentFragment)?.apply {
            selectedCommentId = lastQuery
            onRefresh()
        }
    }

    /**
     * Registered in setupListeners during onCreate, which is early enough for
     * registerForActivityResult. It is handed to the checklist adapter, and its results come back
     * through onActivityResult2.
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Shows the comment list in attachFrame, but only when commentText is not blank. A
     * CommentFragment already in the frame is reused. Otherwise a new one is built with all the
     * activity's flows, the streamId stored by the statusData observer and the current user
     * details. Either way the fragment receives the latest user details.
     */
    private fun showCommentFragment() {
        if (!TextUtils2.isBlank(commentText)) {
            val fragment: CommentFragment =
                if (supportFragmentManager.findFragmentById(binding.attachFrame.id) is CommentFragment) supportFragmentManager.findFragmentById(
                    binding.attachFrame.id
                ) as CommentFragment
                else CommentFragment(
                    listener = scrollListener,
                    clickFlow = clickFlow,
                    commentFlow = eventFlow,
                    countFlow = commentCountFlow,
                    extraFlow = eventFlow2,
                    streamId = streamId,
                    userDetails = viewModel.streamData.value?.userDetails,
                    refreshFlow = refreshChannel,
                    streamType = "TASK",
                    selectedCommentId = lastQuery

                )
            fragment.setUserDetails(viewModel.streamData.value?.userDetails)

            // A reused fragment is already added, so it replaces itself in the frame. A freshly
            // built one is added instead.
            if (fragment.isAdded) {
                supportFragmentManager.beginTransaction()
                    .replace(binding.attachFrame.id, fragment)
                    .commit()
            } else {
                supportFragmentManager.beginTransaction()
                    .add(binding.attachFrame.id, fragment)
                    .commit()
            }
        }
    }

    /**
     * Seeds the view model's stream model before anything loads. It makes sure streamData holds a
     * model with a task, stores the invite link as the base stream, copies the title, due date and
     * assignees of a checklist item, makes board tasks public, and copies shared text into the
     * description. Setting streamData at the end makes the bound views pick all of this up.
     */
    private fun bindTaskModel() {


        if (viewModel != null) {

            // A missing LiveData or value is replaced with an empty model, so every step below can
            // rely on value!! being present.
            if (viewModel.streamData == null || viewModel.streamData.value == null) {
                viewModel.streamData = MutableLiveData(ConnectSingleStreamModel())
            }

            if (viewModel.streamData.value != null) {
                if (viewModel.streamData.value!!.task == null) {
                    viewModel.streamData.value!!.task = TaskSingleStreamModel()
                }
                val model = viewModel.streamData.value!!

                if (!TextUtils2.isBlank(inviteQuery)) {
                    val link = LinkModel3()
                    link.linkId = inviteQuery
                    link.linkUrl = descriptionText
                    model.task?.baseStream = link
                }

                if (checklistModel != null) {
                    if (!TextUtils2.isBlank(checklistModel!!.title)) {

                        if (viewModel.streamData.value!!.task == null) {
                            viewModel.streamData.value!!.task = TaskSingleStreamModel()
                        }

                        // linkifyText turns the plain title into JSON, which Gson reads as a list
                        // of string maps for task.titles. A parse failure leaves titles null but
                        // still fills the title field below. onBackPressed only returns tasksObj
                        // when titles is non-empty.
                        val json = JsonUtils.linkifyText(checklistModel!!.title!!)
                        model.task?.titles =
                            if (json != null) {
                                try {
                                    Gson().fromJson<ArrayList<HashMap<String, String>>>(
                                        json.toString(),
                                        object : TypeToken<ArrayList<HashMap<String, String>>>() {}.type
                                    )
                                } catch (e: Exception) {
                                    ExceptionLogger.logThrowable(e)
                                    null
                                }
                            } else {
                                null
                            }
                        // the title field (commentEditText) is what submitTask sends as the new task's content
                        binding.commentEditText.setText(checklistModel!!.title)
                    }

                    // A null endDataLong becomes 0, which submitTask and validateTaskForm both
                    // read as "no due date".
                    model.task?.endDateLong = checklistModel!!.endDataLong ?: 0L
                    model.task?.formattedDueDateTime = checklistModel!!.formattedDueDate
                    model.task?.assignees = checklistModel!!.assignees
                    model.task?.assigneesCount = checklistModel!!.assignees?.size ?: 0

                    // The same assignees and the due date text also go to descriptionState and
                    // optionsData, which the bound views read.
                    viewModel.descriptionState.value = checklistModel!!.assignees
                    viewModel.optionsData.value = checklistModel!!.formattedDueDate

                    // Reruns the check without messages so the post icon reflects the copied
                    // title.
                    validateTaskForm(false)

                }

                // A board id in the intent makes the task public and shows the board visibility
                // note in mentionText.
                if (!TextUtils2.isBlank(boardId)) {
                    model.task?.isPrivate = false
                    binding.mentionText.setText(
                        AppUtils().localizeModuleNames(
                            this@ConnectSingleTaskActivity,
                            R.string.board_task_visibility
                        )
                    )
                }

                // Shared text only reaches the task when galleryEnabled is set. The raw text
                // becomes descHtml, and its linkified JSON becomes descriptions, which
                // predecessorData forwards to binding.attachments.
                if (galleryEnabled) {
                    if (model.task == null) {
                        model.task = TaskSingleStreamModel()
                    }
                    val text = sharedText
                    if (!TextUtils2.isBlank(text)) {
                        model.task?.descHtml = text
                        model.task?.descriptions = JsonUtils.linkifyText(text!!).let { json ->
                            if (json != null) {
                                try {
                                    Gson().fromJson<ArrayList<HashMap<String, String>>>(
                                        json.toString(),
                                        object : TypeToken<ArrayList<HashMap<String, String>>>() {}.type
                                    )
                                } catch (e: Exception) {
                                    ExceptionLogger.logThrowable(e)
                                    null
                                }
                            } else {
                                null
                            }
                        }

                        viewModel.predecessorData.value = model.task?.descriptions
                    }
                }

                // Writing the same model object back still notifies the observers, which is how
                // the edits above reach the views.
                viewModel.streamData.value = model
            }
        }
    }

    /**
     * Fails fast with IllegalArgumentException when the window's adjust mode is
     * SOFT_INPUT_ADJUST_NOTHING, because the keyboard listener works from window resizes.
     * Otherwise a KeyboardVisibilityListener built on the content view's first child is added as a
     * global layout listener on the root view.
     */
    private fun checkSoftInputMode() {
        require(window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING !=
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
            "Parameter:activity " +
                    "window SoftInputMethod is SOFT_INPUT_ADJUST_NOTHING. " +
                    "In this case window will not be resized"
        }
        val container2 =  getContentChild(this)
        val keyboardVisibilityHelper = KeyboardVisibilityListener(container2, this)
        binding.root.getViewTreeObserver()
            .addOnGlobalLayoutListener(keyboardVisibilityHelper)
    }

    /**
     * Handler for a custom field's remove button. It acts only when the view carries a
     * CustomFieldsModel tag and an AttachmentAdapter under gallery_adapter_tag. The
     * gallery_position_tag index picks the adapter from attachmentItems as galleryAdapter. That
     * adapter allows several picks, limitReached follows the field's mandatory flag, and with a
     * task id it gets the field's record URL. The picker row then shows it. Errors are logged.
     */
    private fun onCustomFieldAttachClick(
        customFieldsModel: CustomFieldsModel?,
        view: View?
    ) {

        if (view != null) {
            try {
                if (view.tag is CustomFieldsModel && view.getTag(R.id.gallery_adapter_tag) is AttachmentAdapter) {
                    // A missing position tag becomes -1. That passes the size check but fails the
                    // position >= 0 check, so the previously selected galleryAdapter is the one
                    // shown.
                    val position =
                        if (view.getTag(R.id.gallery_position_tag) != null) (view.getTag(
                            R.id.gallery_position_tag
                        )).toString()
                            .toInt() else -1
                    // Only indices inside the list can be read
                    if (attachmentItems != null && attachmentItems!!.size > position) {

                        if (position >= 0 && attachmentItems!![position] != null) {
                            if (attachmentItems!![position] != null) {
                                setAdapterChecked(attachmentItems!![position]!!)
                            }
                            galleryAdapter!!.allowMultiple = true


                            if (customFieldsModel != null)
                                galleryAdapter!!.limitReached = customFieldsModel.isMandatory!!


                            if (!TextUtils.isEmpty(taskId) && customFieldsModel != null) {
                                galleryAdapter!!.taskId = taskId
                                galleryAdapter!!.streamId = createFieldFragment(customFieldsModel)
                            }
                        }
                    }
                    galleryAttachmentView.setAdapter(galleryAdapter)
                    UiHelper.hideKeyboard(this@ConnectSingleTaskActivity)
                    binding.includedHeader.galleryContainer.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }
    }

    /**
     * Wires every click, scroll, refresh, text and result listener. It runs after bindViewModel
     * because it reads singleTaskViewModel and viewModel.adapter.
     */
    private fun setupListeners() {
        binding.attachButton.setOnClickListener { onCommentButtonClick(it) }

        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onActivityResult2(
                    result
                )
            }

        // The checklist adapter starts its own activities through this launcher, so their results
        // return to it through onActivityResult2.
        if (viewModel?.adapter != null) {
            viewModel.adapter.listener = activityLauncher
        }


        // Forwarded to the companion's onScrollChanged, which decides when to refresh or update
        // the comment list.
        binding.richEditorScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(
                this,
                view,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        })

        // The time log and user pickers report under TAG. onTimesheetResult copies their totals
        // and lists into the task.
        supportFragmentManager.setFragmentResultListener(TAG, this) { requestKey, bundle ->
            onTimesheetResult(
                this, requestKey, bundle
            )
        }

        // Opens the time log sheet. openTaskTimeLog does nothing until the task has a timesheet
        // and a task id.
        binding.footerText4.setOnClickListener {
            openTaskTimeLog(
                this, it
            )
        }
        binding.commentEditText.addTextChangedListener(commentWatcher)
        // Pull to refresh reloads the task's stream. openTaskUrl ignores it while the task has no
        // stream id.
        binding.refreshLayout.setOnRefreshListener { openTaskUrl(this) }
        binding.connectTimerText.setOnClickListener { onTimerToggle(it) }
        // The reminder row: a tap picks a day and time for the user's own reminder (setTaskReminder); a long press removes it.
        binding.reminderText.setOnClickListener { onReminderClick() }
        // Returning true consumes the long press, so the click listener does not also open the
        // date picker.
        binding.reminderText.setOnLongClickListener {
            @Suppress("UNCHECKED_CAST")
            (singleTaskViewModel.getApiInterface()!!.deleteTaskReminderApi(AppController.getInstance().currentScopeId,
                singleTaskViewModel.streamData.value?.task?.taskId) as Call<Any?>).enqueue(app.tasks.FailureLogCallback())
            true
        }
        // The links row opens the task's dependencies (predecessors, successors) in fragmentContainer.
        // The attachment bar opens the picker tiles (openAttachmentView) for the task's own files.
        binding.attachmentLayout.setOnClickListener { openAttachmentView(it) }
        binding.linkText.setOnClickListener { supportFragmentManager.beginTransaction().add(ResourceIds2.fragmentContainer,
            TaskDependencyFragment.newInstance(singleTaskViewModel.streamData.value?.task?.links, singleTaskViewModel.streamData.value?.task?.taskId ?: "")).commit() }
        // The repeat row opens RepetitionFragment (type "task", the task's repetition) in repetition_container; its save
        // calls applyRepetition, which removes it again.
        binding.repeatText.setOnClickListener { supportFragmentManager.beginTransaction().add(com.zoho.zohopulse.R.id.repetition_container,
            app.comments2.RepetitionFragment().apply { arguments = Bundle().apply { putString("type", "task"); putParcelable("repetition", singleTaskViewModel.streamData.value?.task?.repetition) } }).commit() }


    }

    /** Picks the reminder's day, then its time; SuccessMessageCallback shows the reply (months sent 1-based). */
    private fun onReminderClick() {
        val now = Calendar.getInstance()
        // The time picker only opens after a date has been set. Its false argument selects a
        // 12-hour clock. Cancelling either dialog sends nothing, because only the set callbacks
        // make the call.
        android.app.DatePickerDialog(this, { _, year, month, day ->
            android.app.TimePickerDialog(this, { _, hour, minute ->
                @Suppress("UNCHECKED_CAST")
                (singleTaskViewModel.getApiInterface()!!.setTaskReminderApi(AppController.getInstance().currentScopeId,
                    singleTaskViewModel.streamData.value?.task?.taskId, true, year, month + 1, day, hour, minute) as Call<Any?>)
                    .enqueue(app.tasks.SuccessMessageCallback(binding.root))
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show()
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE)).show()
    }

    /**
     * Same selection steps as onCustomFieldAttachClick, started by a tap on the field's attachment
     * list rather than its remove button.
     */
    private fun onAttachmentTagged(
        customFieldsModel: CustomFieldsModel?,
        attachButton: View?
    ) {

        if (attachButton != null) {
            try {
                if (attachButton.tag is CustomFieldsModel && attachButton.getTag(R.id.gallery_adapter_tag) is AttachmentAdapter) {
                    val clickedAdapter = attachButton.tag as CustomFieldsModel
                    val parentObj = attachButton.getTag(R.id.gallery_adapter_tag) as AttachmentAdapter
                    // As in the remove handler, a missing position tag gives -1, and the inner
                    // check then keeps the current galleryAdapter.
                    val position =
                        if (attachButton.getTag(R.id.gallery_position_tag) != null) (attachButton.getTag(
                            R.id.gallery_position_tag
                        )).toString()
                            .toInt() else -1
                    // Only indices inside the list can be read
                    if (attachmentItems != null && attachmentItems!!.size > position) {

                        if (position >= 0 && attachmentItems!![position] != null) {
                            val pos = position
                            if (attachmentItems!![position] != null) {
                                val obj = attachmentItems!![pos]!!
                                setAdapterChecked(obj)
                            }
                            galleryAdapter!!.allowMultiple = true


                            if (customFieldsModel != null)
                                galleryAdapter!!.limitReached = customFieldsModel.isMandatory!!


                            if (!TextUtils.isEmpty(taskId) && customFieldsModel != null) {
                                galleryAdapter!!.taskId = taskId
                                galleryAdapter!!.streamId = createFieldFragment(customFieldsModel)
                            }
                        }
                    }
                    galleryAttachmentView.setAdapter(galleryAdapter)
                    UiHelper.hideKeyboard(this@ConnectSingleTaskActivity)
                    binding.includedHeader.galleryContainer.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }
    }

    /**
     * tryEmit does not suspend. CommentFragment receives the tap through clickFlow.
     */
    private fun onCommentButtonClick(view: View) {
        this.clickEvents.tryEmit(Unit)
    }

    /**
     * Handler for a field's "view attach" row. Unlike the two handlers above it neither changes
     * the adapter's multiple or limit settings nor sets a record URL, and it only swaps the row's
     * adapter when the position tag is valid.
     */
    private fun onGalleryAttachClick(view: View?) {
        if (view != null) {
            try {
                if (view.tag is CustomFieldsModel && view.getTag(R.id.gallery_adapter_tag) is AttachmentAdapter) {
                    val clickedAdapter = view.tag as CustomFieldsModel
                    val parentObj = view.getTag(R.id.gallery_adapter_tag) as AttachmentAdapter
                    val position =
                        if (view.getTag(R.id.gallery_position_tag) != null) (view.getTag(R.id.gallery_position_tag)).toString()
                            .toInt() else -1
                    if (attachmentItems != null && attachmentItems!!.size > position) {

                        if (position >= 0 && attachmentItems!![position] != null) {
                            val pos = position
                            if (attachmentItems!![position] != null) {
                                val obj = attachmentItems!![pos]!!
                                setAdapterChecked(obj)
                            }
                            galleryAttachmentView.setAdapter(galleryAdapter)
                        }
                    }

                    UiHelper.hideKeyboard(this@ConnectSingleTaskActivity)
                    binding.includedHeader.galleryContainer.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }
    }

    /**
     * Hands launcher results to the checklist adapter, which started the activity.
     */
    private fun onActivityResult2(result: ActivityResult) {

        if (viewModel != null && viewModel.adapter != null) {
            viewModel.adapter.onActivityResult(result)
        }
    }

    /**
     * Static helpers that take the activity as a parameter. submitTask reaches the activity
     * through a WeakReference because it runs on AddTaskAsyncTask's background thread.
     */
    companion object {
        /**
         * Request key for setFragmentResultListener. requestKey() and taskTitle expose it to the
         * pickers.
         */
        private val TAG = "TimeLogResult"
        private val LOG_TAG: String = ConnectSingleTaskActivity::class.java.simpleName

        /** Fragment result key under which the time log and user pickers report back. */
        @JvmStatic
        fun requestKey(): String = TAG

        /**
         * Checks two thresholds on every scroll. Near the comment area (editor height minus frame
         * height minus screen height) refreshChannel fires. Example: heights 5000, 2000 and 1800
         * fire from y 1200. At the very bottom (last child's height minus the view's height) the
         * comment fragment is asked to update. Example: 5000 and 1800 give y 3200.
         */
        private fun onScrollChanged(
            activity: ConnectSingleTaskActivity,
            scrollView: NestedScrollView,
            x: Int,
            y: Int,
            oldX: Int,
            oldY: Int
        ) {
            if (y >= activity.binding.editorLayout.measuredHeight - activity.binding.attachFrame.measuredHeight - activity.screenHeight(
                )
            ) {
                activity.refreshChannel.tryEmit(Unit)
            }
            val richEditorScroll = scrollView as RichEditorScroll
            if (y >= richEditorScroll.getChildAt(richEditorScroll.childCount - 1).measuredHeight - richEditorScroll.measuredHeight) {
                activity.updateCommentFragment()
            }
        }

        /** The keyboard was shown or hidden: the editor layout follows (see updateEditorLayout). */
        @JvmStatic
        fun setLoading(activity: ConnectSingleTaskActivity, isKeyboardVisible: Boolean) {
            activity.updateEditorLayout(isKeyboardVisible)
        }

        /** Keeps the boards reply (myBoards) for the assignee picker. */
        @JvmStatic
        fun setAttachmentState(activity: ConnectSingleTaskActivity, state: BoardsResponse?) {
            activity.mediaState = state ?: BoardsResponse()
        }

        /** Reloads the board's sections for the task; "movetask" re-applies the board defaults. */
        @JvmStatic
        fun forwardSectionAction(activity: ConnectSingleTaskActivity, transaction: String?) {
            activity.loadBoardSections(transaction)
        }

        /**
         * Pull-to-refresh handler. It reloads only when the task has a stream id, and it sets the
         * attachments flag first.
         */
        private fun openTaskUrl(activity: ConnectSingleTaskActivity) {
            if (activity.singleTaskViewModel.streamData.value != null && activity.singleTaskViewModel.streamData.value!!.task != null && !TextUtils2.isBlank(
                    activity.singleTaskViewModel.streamData.value!!.task!!.streamId
                )
            ) {
                activity.singleTaskViewModel.attachments.value = true
                activity.singleTaskViewModel.loadStream(
                    activity,
                    activity.singleTaskViewModel.streamData.value!!.task!!.streamId!!
                )
            }
        }

        /**
         * Opens the time log sheet for a loaded task that has a timesheet and a task id. The
         * members come from the board sections model (attachmentsState) and may be null. The
         * overall total defaults to an empty string.
         */
        private fun openTaskTimeLog(activity: ConnectSingleTaskActivity, it: View?) {
            if (activity.singleTaskViewModel?.streamData?.value?.task?.timeSheet != null
            ) {
                if (activity.singleTaskViewModel?.streamData?.value?.task?.taskId != null) {
                    TimesheetBottomSheet.newInstance(
                        activity.singleTaskViewModel?.attachmentsState?.value?.members,
                        activity.singleTaskViewModel?.streamData?.value?.task?.timeSheet!!,
                        activity.singleTaskViewModel?.streamData?.value?.task?.overallFormattedTimeSheet ?: "",
                        activity.singleTaskViewModel?.streamData?.value?.task?.taskId!!
                    ).show(activity.supportFragmentManager, "taskTimeLog")
                }
            }
        }

        /**
         * Ignores any other key. formattedTimesheet updates the total on both the task and the
         * timer model and rebinds timerModel. timeSheetList replaces the task's entries. Either
         * key may come alone.
         */
        private fun onTimesheetResult(activity: ConnectSingleTaskActivity, requestKey: String, result: Bundle) {
            if (requestKey == TAG) {
                if (result.containsKey("formattedTimesheet")) {
                    val AddTaskTimerModel = activity.singleTaskViewModel?.timerData?.value
                    val task =  activity.singleTaskViewModel?.streamData?.value?.task
                    task?.overallFormattedTimeSheet = result.getString("formattedTimesheet")
                    AddTaskTimerModel?.overallFormattedTimeSheet = result.getString("formattedTimesheet")
                    activity.binding.timerModel = AddTaskTimerModel
                }
                if (result.containsKey("timeSheetList")) {
                    val task =  activity.singleTaskViewModel?.streamData?.value?.task
                    if (task != null) {
                        task.timeSheet=
                            result.getParcelableArrayList<UserTimesheetModel>("timeSheetList") as ArrayList<UserTimesheetModel>

                    }
                }
            }
        }
        const val REQUEST_CODE = 0



        /**
         * Builds the GET URL for addTask, or for convertSubTaskToTask when a checklist item is
         * being converted, from the task in streamData, the attachment list and the changed custom
         * fields. It sends the URL tagged "addTask", and TaskResponseHandler handles the reply.
         * Every parameter is added only when it holds a value. Without a network it shows the
         * no-network snackbar instead.
         */
        fun submitTask(activityReference: WeakReference<ConnectSingleTaskActivity>) {
            val activity = activityReference.get()
            if (NetworkUtils.isNetworkConnected(activity)) {
                var url: String
                // sectionsModel is the checklist item, so converting sends its id as subTaskId.
                // Further down, the board id goes out as partitionId and the title as content
                // rather than boardId and title.
                if ( activityReference.get()?.sectionsModel != null) { // converting a subtask into a task
                    url = PortalUrls.nativeApiUrl + "convertSubTaskToTask?scopeID"
                    url += "=" + AppController.getInstance().scopeId
                    url += "&subTaskId=" + activityReference.get()?.sectionsModel!!.id
                } else {
                    url = PortalUrls.nativeApiUrl + "addTask?scopeID"
                    url += "=" + AppController.getInstance().scopeId
                }

                // The stream id is sent only in getCreateMode2(), and only when the base stream link id
                // is not blank.
                if (activity!!.getCreateMode2().value!!) {
                    if (activity.singleTaskViewModel.streamData.value!!.task != null)
                        if (activity.singleTaskViewModel.streamData.value!!.task!!.baseStream != null)
                            if (!StringUtils.isBlank(activity.singleTaskViewModel.streamData.value!!.task!!.baseStream!!.getLinkId()!!)) {
                                url += "&streamId=" + activity.singleTaskViewModel.streamData.value!!.task!!.baseStream!!.getLinkId()
                            }
                }
                // Board parameters are sent only for a public task (isPrivate exactly false; null
                // sends none). position=1 is added for a new task placed in a section, not for a
                // conversion.
                if (activity.singleTaskViewModel.streamData.value!!.task?.isPrivate() == false) {
                    if (activity.singleTaskViewModel.streamData.value!!.task?.getPartition() != null && activity.singleTaskViewModel.streamData.value!!.task?.getPartition()!!.id != null)
                        url += (if (activityReference.get()?.sectionsModel != null) "&partitionId=" else "&boardId=") + activity.singleTaskViewModel.streamData.value!!.task?.getPartition()!!.id
                    if (activity.singleTaskViewModel.streamData.value!!.task?.getSection() != null && activity.singleTaskViewModel.streamData.value!!.task?.getSection()!!.getId() != null) {
                        url += "&sectionId=" + activity.singleTaskViewModel.streamData.value!!.task!!.getSection()!!.getId()

                        if (activityReference.get()?.sectionsModel == null)
                            url += "&position=1"

                    }
                }
                // URLEncoder encodes spaces as '+'. Example: the title "Pay rent" is sent as
                // title=Pay+rent.
                if (!StringUtils.isEditableBlank(activity.binding.commentEditText!!.getText()))
                    url += (if (activityReference.get()?.sectionsModel != null) "&content=" else "&title="  ) + java.net.URLEncoder.encode(activity.binding.commentEditText!!.getText().toString(), "UTF-8")
                if (activity.singleTaskViewModel.streamData.value!!.task != null && !StringUtils.isBlank(activity.singleTaskViewModel.streamData.value!!.task!!.getDescHtml()))
                    url += "&desc=" + URLEncoder.encode(activity.singleTaskViewModel.streamData.value!!.task!!.getDescHtml(), "UTF-8")
                // taskPriority is the selected option's id either way. isCustomPriority=true is
                // added only when the task carries a custom priority set with a non-blank id.
                if (activity.singleTaskViewModel.streamData.value!!.task != null && activity.singleTaskViewModel.streamData.value!!.task!!.getTaskPriority() != null) {
                    if (activity.singleTaskViewModel.streamData.value!!.task!!.getCustomPriority() != null && !StringUtils.isBlank(activity.singleTaskViewModel.streamData.value!!.task!!.getCustomPriority()!!.getId())) {
                        url += "&taskPriority=" + activity.singleTaskViewModel.streamData.value!!.task!!.getTaskPriority()!!.getId()
                        url += "&isCustomPriority=" + true
                    } else {
                        url += "&taskPriority=" + activity.singleTaskViewModel.streamData.value!!.task!!.getTaskPriority()!!.getId()
                    }
                }


                // The list's toString is stripped of brackets and ", " separators. Example: [a1,
                // b2] becomes userIds=a1,b2. fileIds below is built the same way from the first
                // child adapter's upload ids.
                if (activity.singleTaskViewModel.streamData.value!!.task?.getAssigneesIds() != null && activity.singleTaskViewModel.streamData.value!!.task?.getAssigneesIds()!!.size > 0)
                    url += "&userIds=" + activity.singleTaskViewModel.streamData.value!!.task!!.getAssigneesIds().toString().replace("[", "").replace("]", "").replace(", ", ",")
                if (activity.childList != null && activity.childList!!.size > 0 && activity.childList!![0] != null && activity.childList!![0].uploadIds != null && activity.childList!![0].uploadIds.size > 0)
                    url += "&fileIds=" + activity.childList!![0].uploadIds.toString().replace("[", "").replace("]", "").replace(", ", ",")

                // Each subtask becomes {title, userIds}. The title is the value under the first
                // key of each content entry, so with several entries the last one wins. userIds
                // takes each assignee's zuid and falls back to id. Empty objects are dropped, and
                // the array is sent URL-encoded only when it is not empty. Example: content
                // [{"text":"Buy"}] gives {"title":"Buy"}.
                if (activity.singleTaskViewModel.streamData.value!!.task != null && activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks() != null && activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks()!!.size > 0) {
                    val mainObj = JSONArray()
                    var obj: JSONObject
                    for (i in activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks()!!.indices) {
                        obj = JSONObject()
                        if (activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks()!![i].content != null) {
                            val array = JsonUtils.toJsonArray(activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks()!![i].content)
                            for (j in 0..<(array?.length() ?: 0)) {
                                val keyArray = array?.getJSONObject(j)?.names()
                                if (keyArray != null)
                                    obj.put("title", array!!.getJSONObject(j)?.getString(array!!.getJSONObject(j)?.names()!!.getString(0)))
                            }
                            if (activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks()!![i].assignees != null && activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks()!![i].assignees!!.size > 0) {
                                val userIdsMulti = JSONArray()
                                for (ii in activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks()!![i].assignees!!.indices) {
                                    if (!StringUtils.isBlank(activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks()!![i].assignees!![ii].zuid))
                                        userIdsMulti.put(activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks()!![i].assignees!![ii].zuid)
                                    else if (!StringUtils.isBlank(activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks()!![i].assignees!![ii].id))
                                        userIdsMulti.put(activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks()!![i].assignees!![ii].id)
                                }

                                if (userIdsMulti.length() > 0)
                                    obj.put("userIds", userIdsMulti)
                            }
                        }
                        if (obj.length() > 0)
                            mainObj.put(obj)
                    }

                    if (mainObj.length() > 0)
                        url += "&checkListJson=" + java.net.URLEncoder.encode(mainObj.toString(), "UTF-8")
                }


                // Tag ids are joined with commas, skipping blank ids. Example: ids t1, blank and
                // t3 give tagIds=t1,t3, and the parameter is omitted when none remain.
                if (activity.singleTaskViewModel.streamData.value!!.task!!.tags != null && activity.singleTaskViewModel.streamData.value!!.task!!.tags!!.size > 0) {
                    val sb = StringBuilder("")
                    for (i in activity.singleTaskViewModel.streamData.value!!.task!!.tags!!.indices) {
                        if (!StringUtils.isBlank(activity.singleTaskViewModel.streamData.value!!.task!!.tags!![i].id) ) {
                            if (sb.length > 0) {
                                sb.append(",")
                            }
                            sb.append(activity.singleTaskViewModel.streamData.value!!.task!!.tags!![i].id)
                        }
                    }
                    if (sb.length > 0)
                        url += "&tagIds=" + sb
                }


                // Calendar.MONTH counts from 0, so the +1 sends the third month as 3. The day
                // comes from DAY_OF_MONTH in the device's time zone. The start date below is split
                // the same way.
                if (activity.singleTaskViewModel.streamData.value!!.task != null && activity.singleTaskViewModel.streamData.value!!.task!!.endDateLong > 0) {
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = activity.singleTaskViewModel.streamData.value!!.task!!.endDateLong
                    url += "&eyear=" + cal.get(Calendar.YEAR)
                    url += "&emonth=" + (cal.get(Calendar.MONTH) + 1)
                    url += "&edate=" + cal.get(Calendar.DAY_OF_MONTH)
                }



                if (activity.singleTaskViewModel.streamData.value!!.task != null && activity.singleTaskViewModel.streamData.value!!.task!!.startDateLong > 0) {
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = activity.singleTaskViewModel.streamData.value!!.task!!.startDateLong
                    url += "&syear=" + cal.get(Calendar.YEAR)
                    url += "&smonth=" + (cal.get(Calendar.MONTH) + 1)
                    url += "&sdate=" + cal.get(Calendar.DAY_OF_MONTH)

                }

                // The reminder is sent only when day, month and year are all positive. The hour
                // and minute go as they are, and isSelfReminder defaults to true when the task
                // does not say otherwise.
                if (activity.singleTaskViewModel.streamData.value!!.task != null && activity.singleTaskViewModel.streamData.value!!.task!!.getReminderDate() > 0 && activity.singleTaskViewModel.streamData.value!!.task!!.getReminderMonth() > 0 && activity.singleTaskViewModel.streamData.value!!.task!!.getReminderYear() > 0) {
                    url += "&remYear=" + activity.singleTaskViewModel.streamData.value!!.task!!.getReminderYear()
                    url += "&remMonth=" + activity.singleTaskViewModel.streamData.value!!.task!!.getReminderMonth()
                    url += "&remDay=" + activity.singleTaskViewModel.streamData.value!!.task!!.getReminderDate()
                    url += "&remHour=" + activity.singleTaskViewModel.streamData.value!!.task!!.getReminderHour()
                    url += "&remMin=" +  activity.singleTaskViewModel.streamData.value!!.task!!.getReminderMinute()
                    if (activity.singleTaskViewModel.streamData.value!!.task!!.getSelfReminder() != null)
                        url += "&isSelfReminder=" + activity.singleTaskViewModel.streamData.value!!.task!!.getSelfReminder()
                    else
                        url += "&isSelfReminder=" + "true"
                }
                // frequency is always sent with a repetition. The other parts go only when set:
                // counts above 0, and a week type from 0 upward, since 0 is a valid type. The end
                // year, month and date are read from the model's own fields whenever an end time
                // exists.
                if (activity.singleTaskViewModel.streamData.value!!.task?.getRepetition() != null) {
                    url += "&frequency=" + activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.repetitionType
                    if (activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.howOftenRepetition > 0)
                        url += "&howOftenRepetition=" + activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.howOftenRepetition

                    if (activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.repetitionDaysOfWeek != null && activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.repetitionDaysOfWeek!!.size > 0)
                        // Example: days of week [1, 3] are sent as dayOfWeek=1,3.
                        url += "&dayOfWeek=" + activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.repetitionDaysOfWeek.toString()
                            .replace("[", "")
                            .replace("]", "")
                            .replace(", ", ",")

                    if (activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.repetitionDayOfMonth > 0)
                        url += "&dayOfMonth=" + activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.repetitionDayOfMonth

                    if (activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.repetitionMonthOfYear > 0)
                        url += "&monthOfYear=" + activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.repetitionMonthOfYear

                    if (activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.repetitionWeekType >= 0)
                        url += "&repeatWeekType=" + activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.repetitionWeekType

                    if (activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.repetitionEndTime > 0) {

                        val c = Calendar.getInstance()
                        c.timeInMillis = activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.repetitionEndTime
                        url += "&repeatEndYear=" + activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.repetitionEndYear
                        url += "&repeatEndMonth=" + activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.repetitionEndMonth
                        url += "&repeatEndDate=" + activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.repetitionEndDate
                    }

                }
                // Each changed field becomes one object keyed by fieldId, shaped by its type. Text
                // and number fields send recordValue=value, SELECTBOX its optionID, DATE and
                // DATE_TIME separate parts, FILE its uploadFileId, and MULTI_SELECTBOX an
                // optionIds string. A field that throws is logged and left out. The array is sent
                // whenever the adapter has a changedFields list, even an empty one.
                val customFieldsUpdateArray = JSONArray()
                if(activity.singleTaskViewModel.listAdapter != null && activity.singleTaskViewModel.listAdapter?.changedFields != null){
                    // An empty list gives the range 0..-1, so the loop body never runs and "[]" is
                    // sent.
                    for (i in 0..activity.singleTaskViewModel.listAdapter?.changedFields!!.size - 1) {
                        val m = activity.singleTaskViewModel.listAdapter?.changedFields?.get(i) as CustomFieldsModel

                        try {
                            if (m.type.equals("TEXTAREA", ignoreCase = true) || m.type.equals("NUMBER", ignoreCase = true) || m.type.equals("TEXT", ignoreCase = true)) {
                                val jsonObject = JSONObject().put("recordValue", m.value).put("fieldId", m.id)
                                customFieldsUpdateArray.put(jsonObject)
                            } else if (m.type.equals("SELECTBOX", ignoreCase = true)) {
                                val jsonObject = JSONObject()
                                val jsonObject1 = jsonObject.put("recordValue", m.optionID).put("fieldId", m.id)
                                customFieldsUpdateArray.put(jsonObject1)
                            } else if (m.type.equals("DATE_TIME", ignoreCase = true) || m.type.equals("DATE", ignoreCase = true)) {
                                val jsonObject = JSONObject()
                                jsonObject.put("year", m.year)
                                jsonObject.put("month", m.month)
                                jsonObject.put("date", m.day)
                                jsonObject.put("hour", m.hour)
                                jsonObject.put("minute", m.minute)
                                jsonObject.put("fieldId", m.id)
                                customFieldsUpdateArray.put(jsonObject)

                            } else if (m.type.equals("FILE", ignoreCase = true)) {

                                val jsonObject = JSONObject()
                                val jsonObject1 = jsonObject.put("recordValue", m.uploadFileId).put("fieldId", m.id)
                                customFieldsUpdateArray.put(jsonObject1)
                            } else if (m.type.equals("MULTI_SELECTBOX", ignoreCase = true)) {
                                try {
                                    if (m.getMultiSelectedOption() != null) {
                                        // The values are URL-encoded, joined with commas and
                                        // wrapped in brackets, and the whole array is encoded
                                        // again below. Example: [{"value":"a b"},{"value":"c"}]
                                        // gives optionIds "[a+b,c]". A value that is not a JSON
                                        // array is left out.
                                        if (m.getMultiSelectedOption()!!.startsWith("[") && m.getMultiSelectedOption()!!.endsWith("]")) {
                                            val jsonArray = JSONArray(m.getMultiSelectedOption())
                                            var optionIds: String? = ""
                                            for (ii in 0..<jsonArray.length()) {
                                                if (ii == jsonArray.length() - 1) {
                                                    optionIds = optionIds + java.net.URLEncoder.encode(jsonArray.optJSONObject(ii).optString("value"), "utf-8")
                                                } else {
                                                    optionIds += java.net.URLEncoder.encode(jsonArray.optJSONObject(ii).optString("value"), "utf-8") + ","
                                                }
                                            }
                                            val jsonObject = JSONObject()
                                            val jsonObject1 = jsonObject.put("optionIds", "[$optionIds]").put("fieldId", m.id)
                                            customFieldsUpdateArray.put(jsonObject1)
                                        }
                                    }
                                } catch (e: Exception) {
                                    ExceptionLogger.logThrowable(e)
                                }

                            }

                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                        }

                    }
                    url += "&customFields=" + java.net.URLEncoder.encode(customFieldsUpdateArray.toString(), "UTF-8")
                }
                app.network3.ApiClient().requestWithTag(activity, "addTask", url, TaskResponseHandler(activityReference, activity))
            } else {
                val m = AppUtils()
                SnackbarHelper.showSnackbar(m.localizeModuleNames(activity!!, ResourceIds.noNetwork), activity.binding!!.coordinatorLayout);
            }
        }

        /**
         * Returns the same fragment result key as requestKey().
         */
        val taskTitle: String?
            get() = requestKey()

        /**
         * Runs submitTask off the main thread. It submits only in getCreateMode2(), and the "success"
         * result is returned whether or not a request was made.
         */
        class AddTaskAsyncTask(private val activityReference: WeakReference<ConnectSingleTaskActivity>) : AsyncTask<Void?, Void?, String?>() {
            override fun doInBackground(vararg voids: Void?): String? {
                if ( activityReference.get()!!.getCreateMode2().value!! ) {
                    submitTask(activityReference)
                }
                return "success"
            }
        }
    }

    /**
     * Takes the board id from the task's partition when one is known, otherwise keeps the
     * intent's. With a board id it fetches the sections, and the reply stores them, applies the
     * board's custom fields, picks the section, fills the privacy flags and chooses default
     * priority and status before writing the model to streamModel. Without a board id it only
     * copies the edit flags and the attachments. transaction is "" for an ordinary load and
     * "movetask" after a move.
     */
    private fun loadBoardSections(transaction: String?) {

        val model = singleTaskViewModel.streamModel.value

        if (model?.task?.partition?.id != null) {

            boardId = model.task!!.partition!!.id
        }

        if (!TextUtils2.isBlank(boardId)) {

            apiInterface.boardSectionsApi(AppController.getInstance().currentScopeId,
                    boardId!!)!!.enqueue(object : retrofit2.Callback<BoardSectionsOuterModel> {

                        override fun onResponse(
                            call: retrofit2.Call<BoardSectionsOuterModel>,
                            response: retrofit2.Response<BoardSectionsOuterModel>
                        ) {

                            if (response.body() != null) {

                                val sectionsResponse = response.body()

                                // A failure result goes to AuthErrorHandler, but the body is still
                                // used below.
                                if (sectionsResponse?.boardSections?.result == "failure") {

                                    val errorMsg = JsonUtils.toJsonObject(sectionsResponse?.boardSections)
                                    val mainErrorHandler =
                                            AuthErrorHandler(AppController.getInstance())
                                    mainErrorHandler.handleErrorResponse(errorMsg)
                                }

                                val readmodel = response.body() as BoardSectionsOuterModel
                                var tmpOnlyBoard = readmodel.boardSections

                                // The sections must be stored before updateBoardDetails, because
                                // onBoardSelected reads filterModel to decide which custom fields
                                // and records survive.
                                setTaskDetails(this@ConnectSingleTaskActivity,
                                    readmodel.boardSections)

                                updateBoardDetails(this@ConnectSingleTaskActivity)


                                var model =
                                    singleTaskViewModel.streamModel.value ?: ConnectSingleStreamModel()

                                if (model.task == null) {

                                    model.task = TaskSingleStreamModel()
                                }

                                // The section is looked up by id among the board's sections. No
                                // match leaves the task with a null section.
                                if (getSectionId()?.isNotEmpty() == true) {

                                    model.task!!.section =
                                        tmpOnlyBoard.sections?.firstOrNull {
                                            it.id == getSectionId()
                                        }
                                }

                                model.task!!.partition =
                                        tmpOnlyBoard.board

                                // The intent's privacy flags (false when absent) override whatever
                                // the task held: onlyPrivate also becomes isPrivate.
                                model.task!!.onlyBoard = getOnlyBoard()

                                model.task!!.onlyPrivate = getOnlyPrivate()

                                model.task!!.isPrivate = getOnlyPrivate()

                                if (tmpOnlyBoard.board != null) {

                                    if (tmpOnlyBoard.board!!.customPriority != null) {

                                        model.task!!.customPriority =
                                                tmpOnlyBoard.board!!.customPriority

                                        // Defaults apply only to a new task (no transaction and no
                                        // task id) or after a move. A plain reload of an existing
                                        // task keeps its priority.
                                        if ((TextUtils2.isBlank(transaction) &&
                                                    TextUtils2.isBlank(model.task!!.taskId)) ||
                                            (!TextUtils2.isBlank(transaction) &&
                                                    transaction == "movetask")
                                        ) {

                                            if (tmpOnlyBoard.board!!.customPriority!!.options != null &&
                                                tmpOnlyBoard.board!!.customPriority!!.options!!.size > 0
                                            ) {

                                                /* Assigning default priority for created as well as drafted task */
                                                if (!(getCreateMode2().value as Boolean) &&
                                                    singleTaskViewModel.selectedPriority != null &&
                                                    singleTaskViewModel.selectedPriority!!.value != null
                                                ) {

                                                    // Not in create mode and a priority already
                                                    // selected: the selection is moved onto this board's
                                                    // matching option. Options with a blank mappingType
                                                    // are skipped. The selection's mappingType is tried
                                                    // first, and its id only when mappingType is blank.
                                                    // Every option for which equals returns true
                                                    // overwrites the result, so the last such option
                                                    // wins. If none does, both the selection and
                                                    // taskPriority keep their earlier values.
                                                    for (i in 0 until tmpOnlyBoard.board!!.customPriority!!.options!!.size) {

                                                        if (!TextUtils2.isBlank(tmpOnlyBoard.board!!.customPriority!!.options!![i].mappingType)) {

                                                            if (!TextUtils2.isBlank(singleTaskViewModel.selectedPriority!!.value!!.mappingType)) {

                                                                if ((tmpOnlyBoard.board!!.customPriority!!.options!![i].mappingType).equals(singleTaskViewModel.selectedPriority!!
                                                                            .value!!
                                                                            .mappingType, false)
                                                                ) {
                                                                    singleTaskViewModel.selectedPriority!!.value =
                                                                            tmpOnlyBoard.board!!.customPriority!!
                                                                                .options!![i]
                                                                    model.task!!.taskPriority =
                                                                            tmpOnlyBoard.board!!.customPriority!!.options!![i]
                                                                }

                                                            } else if (!TextUtils2.isBlank(singleTaskViewModel.selectedPriority!!.value!!.id)) {

                                                                if ((singleTaskViewModel.selectedPriority!!.value!!.id).equals(tmpOnlyBoard.board!!.customPriority!!.options!![i].mappingType, false)
                                                                ) {
                                                                    singleTaskViewModel.selectedPriority!!.value =
                                                                            tmpOnlyBoard.board!!.customPriority!!
                                                                                .options!![i]
                                                                    model.task!!.taskPriority =
                                                                            tmpOnlyBoard.board!!.customPriority!!.options!![i]
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {

                                                    // In create mode, or with nothing selected yet, the
                                                    // board's first option becomes the default. Example:
                                                    // options [High, Medium, Low] preselect High.
                                                    singleTaskViewModel.selectedPriority!!.value =
                                                            tmpOnlyBoard.board!!.customPriority!!.options!![0]
                                                    model.task!!.taskPriority =
                                                            tmpOnlyBoard.board!!.customPriority!!.options!![0]
                                                }
                                            }
                                        }
                                    } else {

                                        // A board without its own priority set falls back to the
                                        // defaultPriority array in the cached JSON. It is wrapped
                                        // as {"options": [...]} so Gson can read it as a
                                        // TaskCustomStatusPriority.
                                        val tmpModel = AppUtils.loadCachedJson()

                                        if (tmpModel?.has("defaultPriority") == true &&
                                            tmpModel.getJSONArray("defaultPriority")
                                                .length() > 0
                                        ) {

                                            val optionsFinal = JSONObject()
                                            optionsFinal.put("options", tmpModel.getJSONArray("defaultPriority"))

                                            model?.task?.customPriority = try {
                                                Gson().fromJson(optionsFinal.toString(), TaskCustomStatusPriority::class.java)
                                            } catch (e: Exception) {
                                                ExceptionLogger.logThrowable(e)
                                                null
                                            }

                                            if ((
                                                        TextUtils2.isBlank(transaction) &&
                                                                TextUtils2.isBlank(
                                                                    model?.task?.taskId)) ||
                                                (!TextUtils2.isBlank(transaction) &&
                                                        transaction == "movetask")) {

                                                if (model.task!!.customPriority!!.options != null &&
                                                    model.task!!.customPriority!!.options!!.size > 0) {

                                                    /* Assigning default priority for created as well as drafted task */
                                                    if (!(getCreateMode2().value as Boolean) &&
                                                        singleTaskViewModel.selectedPriority != null &&
                                                        singleTaskViewModel.selectedPriority!!.value != null) {

                                                        for (i in 0 until
                                                                model.task!!.customPriority!!.options!!.size)
                                                        {

                                                            if (!TextUtils2.isBlank(model.task!!.customPriority!!.options!![i].mappingType)) {

                                                                if (!TextUtils2.isBlank(singleTaskViewModel.selectedPriority!!.value!!.mappingType)) {

                                                                    if ((model.task!!.customPriority!!.options!![i].mappingType).equals(singleTaskViewModel.selectedPriority!!
                                                                                .value!!
                                                                                .mappingType, false))
                                                                    {

                                                                        singleTaskViewModel.selectedPriority!!.value =
                                                                                model.task!!.customPriority!!.options!![i]
                                                                        model.task!!.taskPriority =
                                                                                model.task!!.customPriority!!.options!![i]
                                                                    }

                                                                } else if (!TextUtils2.isBlank(singleTaskViewModel.selectedPriority!!.value!!.id)) {

                                                                    if ((singleTaskViewModel.selectedPriority!!.value!!.id).equals(model.task!!.customPriority!!.options!![i].mappingType, false)
                                                                    ) {
                                                                        singleTaskViewModel.selectedPriority!!.value =
                                                                                model.task!!.customPriority!!
                                                                                    .options!![i]
                                                                        model.task!!.taskPriority =
                                                                                model.task!!.customPriority!!
                                                                                    .options!![i]
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } else {

                                                        // The first option becomes the selection when there
                                                        // is no filterModel and nothing is selected yet, or
                                                        // whenever a filterModel exists. taskPriority takes
                                                        // the first option in both cases.
                                                        if (getFilterModel(this@ConnectSingleTaskActivity) == null &&
                                                            (singleTaskViewModel.selectedPriority == null ||
                                                            singleTaskViewModel.selectedPriority!!.value == null)
                                                        ) {

                                                            singleTaskViewModel.selectedPriority!!.value =
                                                                    model.task!!.customPriority!!.options!![0]

                                                        } else if (getFilterModel(this@ConnectSingleTaskActivity) != null) {
                                                            singleTaskViewModel.selectedPriority!!.value =
                                                                    model.task!!.customPriority!!.options!![0]
                                                        }
                                                        model.task!!.taskPriority = model.task!!
                                                            .customPriority!!.options!![0]
                                                    }
                                                }
                                            }
                                        }
                                    }


                                    // Status follows the same steps as priority, with one more
                                    // rule: board statuses are defaulted only while the stream
                                    // model has no id.
                                    if (tmpOnlyBoard.board!!.customStatus != null) {

                                        model.task!!.customStatus =
                                                tmpOnlyBoard.board!!.customStatus

                                        if ((
                                                    TextUtils2.isBlank(transaction) &&
                                                            TextUtils2.isBlank(model.task!!.taskId)) ||
                                            (!TextUtils2.isBlank(transaction) &&
                                                    transaction == "movetask")) {

                                            if (model.id == null && tmpOnlyBoard.board!!.customStatus!!.options != null &&
                                                tmpOnlyBoard.board!!.customStatus!!.options!!.size > 0
                                            ) {

                                                /*  Assigning default status for created task */

                                                if (!(getCreateMode2().value as Boolean) &&
                                                    singleTaskViewModel.selectedStatus != null && singleTaskViewModel.selectedStatus!!.value != null
                                                ) {
                                                    // Same remapping as for priority. The last option
                                                    // for which equals returns true becomes both the
                                                    // selected status and taskStatus. With no such
                                                    // option, both keep their earlier values.
                                                    for (i in 0 until tmpOnlyBoard.board!!.customStatus!!.options!!.size) {

                                                        if (!TextUtils2.isBlank(tmpOnlyBoard.board!!.customStatus!!.options!![i].mappingType)) {

                                                            if (!TextUtils2.isBlank(singleTaskViewModel.selectedStatus!!.value!!.mappingType)) {

                                                                if ((tmpOnlyBoard.board!!.customStatus!!.options!![i].mappingType).equals(singleTaskViewModel.selectedStatus!!.value!!.mappingType, false)
                                                                ) {

                                                                    singleTaskViewModel.selectedStatus!!.value =
                                                                            tmpOnlyBoard.board!!.customStatus!!.options!![i]

                                                                    model.task!!.taskStatus =
                                                                            tmpOnlyBoard.board!!.customStatus!!.options!![i]
                                                                }
                                                            } else if (!TextUtils2.isBlank(
                                                                    singleTaskViewModel.selectedStatus!!.value!!.id)) {

                                                                if ((singleTaskViewModel.selectedStatus!!.value!!.id).equals(tmpOnlyBoard.board!!.customStatus!!.options!![i].mappingType, false)
                                                                ) {
                                                                    singleTaskViewModel.selectedStatus!!.value =
                                                                            tmpOnlyBoard.board!!.customStatus!!
                                                                                .options!![i]
                                                                    model.task!!.taskStatus =
                                                                            tmpOnlyBoard.board!!.customStatus!!.options!![i]
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    singleTaskViewModel.selectedStatus!!.value =
                                                            tmpOnlyBoard.board!!.customStatus!!.options!![0]
                                                    model.task!!.taskStatus =
                                                            tmpOnlyBoard.board!!.customStatus!!.options!![0]
                                                }
                                            }
                                        }
                                    } else {

                                        // Same cached fallback as for priority, read from the
                                        // defaultStatus array.
                                        val tmpModel = AppUtils.loadCachedJson()

                                        if (tmpModel?.has("defaultStatus") == true &&
                                            tmpModel.getJSONArray("defaultStatus").length() > 0)
                                        {

                                            val optionsFinal = JSONObject()
                                            optionsFinal.put("options",
                                                tmpModel.getJSONArray("defaultStatus"))
                                            model.task?.customStatus = try {
                                                Gson().fromJson(optionsFinal.toString(), TaskCustomStatusPriority::class.java)
                                            } catch (e: Exception) {
                                                ExceptionLogger.logThrowable(e)
                                                null
                                            }

                                            if ((TextUtils2.isBlank(transaction) &&
                                                        TextUtils2.isBlank(model.task?.taskId)) ||
                                                (!TextUtils2.isBlank(transaction) &&
                                                        transaction == "movetask"))
                                            {
                                                if (model.task?.customStatus!!.options != null &&
                                                    model.task?.customStatus!!.options!!.size > 0)
                                                {
                                                    /*  Assigning default status for created task */
                                                    if (!(getCreateMode2().value as Boolean) &&
                                                        singleTaskViewModel.selectedStatus != null &&
                                                        singleTaskViewModel.selectedStatus!!.value != null)
                                                    {
                                                        for (i in 0 until model.task?.customStatus!!.options!!.size)
                                                        {
                                                            if (!TextUtils2.isBlank(model.task?.customStatus!!.options!![i].mappingType)) {

                                                                if (!TextUtils2.isBlank(singleTaskViewModel.selectedStatus!!.value!!.mappingType)) {

                                                                    if ((model.task?.customStatus!!.options!![i].mappingType).equals(singleTaskViewModel.selectedStatus!!.value!!.mappingType, false)
                                                                    ) {

                                                                        singleTaskViewModel.selectedStatus!!.value =
                                                                                model.task?.customStatus!!.options!![i]

                                                                        model.task?.taskStatus =
                                                                                model.task?.customStatus!!.options!![i]
                                                                    }
                                                                } else if (!TextUtils2.isBlank(
                                                                        singleTaskViewModel.selectedStatus!!.value!!.id)) {

                                                                    if ((singleTaskViewModel.selectedStatus!!.value!!.id).equals(model.task?.customStatus!!.options!![i].mappingType, false))
                                                                    {
                                                                        singleTaskViewModel.selectedStatus!!.value =
                                                                                model.task?.customStatus!!.options!![i]
                                                                        model.task?.taskStatus =
                                                                                model.task?.customStatus!!.options!![i]
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    } else {

                                                        // As for priority, the first status is chosen when
                                                        // nothing was selected and no filterModel exists, or
                                                        // whenever one exists.
                                                        if (getFilterModel(this@ConnectSingleTaskActivity) == null &&
                                                            (singleTaskViewModel.selectedStatus == null ||
                                                                    singleTaskViewModel.selectedStatus!!.value
                                                                ==
                                                                null))
                                                        {
                                                            singleTaskViewModel.selectedStatus!!.value =
                                                                    model.task?.customStatus!!.options!![0]

                                                        } else if (getFilterModel(this@ConnectSingleTaskActivity) != null) {
                                                            singleTaskViewModel.selectedStatus!!.value =
                                                                    model.task?.customStatus!!.options!![0]
                                                        }


                                                        if (model.task != null) {

                                                            model.task!!.taskStatus =
                                                                    model.task?.customStatus!!.options!![0]
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                setTaskDetails(this@ConnectSingleTaskActivity, tmpOnlyBoard)

                                // Publishes the board sections to filterResult, then writes the
                                // finished model, creating the LiveData first if it is missing.
                                singleTaskViewModel.filterResult.setValue(getFilterModel(this@ConnectSingleTaskActivity))

                                if (singleTaskViewModel.streamModel == null) {

                                    singleTaskViewModel.streamModel = MutableLiveData(
                                        ConnectSingleStreamModel())
                                }

                                singleTaskViewModel.streamModel
                                    .setValue(model)

                                // Refreshes the comment fragment's member list for the new board.
                                reloadTask(this@ConnectSingleTaskActivity)
                            }
                        }

                        // A failed request leaves the model as it was and shows nothing.
                        override fun onFailure(call: retrofit2.Call<BoardSectionsOuterModel>, t: Throwable) {}
                    })
        } else {

            // No board id: only the edit flags and attachments reach the model, and only when
            // canEdit2 or isEditable is true. The comment fragment's members are refreshed either
            // way.
            var model =
                singleTaskViewModel.streamModel.value ?: ConnectSingleStreamModel()

            if (model.task == null) {

                model.task = TaskSingleStreamModel()
            }

            if (canEdit2 == true || isEditable == true) {

                if (model.task == null) {

                    model.task = TaskSingleStreamModel()
                }

                model.task!!.onlyBoard = isEditable
                model.task!!.onlyPrivate = canEdit2
                model.task!!.isPrivate = canEdit2

                model = populateModel(model)

                singleTaskViewModel.streamModel.value = model
            }

            refreshCommentFragment2()
        }
    }

    lateinit var singleTaskViewModel: SingleTaskViewModel

    /**
     * The IO coroutine only enqueues the call. Retrofit delivers the reply to BoardsCallback.
     */
    private fun fetchBoardsWithoutCategories() {
        lifecycleScope.launch(Dispatchers.IO) {
            val service = apiInterface
            val call = service!!.myBoardsApiWithoutCategories(
                AppController.getInstance().getCurrentScopeId()
            )
            call!!.enqueue(BoardsCallback(this@ConnectSingleTaskActivity))
        }
    }

    /**
     * Only for an existing task; a new task gets its section through submitTask. The target
     * section is taskFormState. The same board sends moveTask with position=1. A different board,
     * or a task with no board, sends moveTaskToBoard with the picked board's id. MoveTaskListener
     * handles the reply.
     */
    private fun moveTaskRequest() {
        if (!createMode.value!!) {

            val apiInterface = PortalUrls.nativeApiUrl
            var moveMSG = ""
            // Nothing to move when the task already sits in the selected section
            if (singleTaskViewModel.streamData.value!!.task != null && singleTaskViewModel.streamData.value!!.task!!.section != null && !TextUtils2.isBlank(
                    singleTaskViewModel.streamData.value!!.task!!.section!!.id
                ) && taskFormState.id == singleTaskViewModel.streamData.value!!.task!!.section!!.id
            )
                return

            // Example: the task on board B1 and the picked board B1 give moveTask. A picked board
            // B2 gives moveTaskToBoard.
            moveMSG =
                if (singleTaskViewModel.streamData.value!!.task!!.partition != null && !TextUtils2.isBlank(
                        singleTaskViewModel.streamData.value!!.task!!.partition!!.id
                    )
                ) {
                    if (board?.id.equals(
                            singleTaskViewModel.streamData.value!!.task!!.partition!!.id
                        )
                    ) "moveTask" else "moveTaskToBoard"
                } else {
                    "moveTaskToBoard"
                }

            // Example: moveTask?taskId=T1&scopeID=S1&sectionId=X1, followed by &position=1 for the
            // same board or &boardId=... for another board.
            val apiUrl =
                apiInterface + moveMSG + "?taskId=" + singleTaskViewModel.streamData.value!!.task!!.taskId + "&scopeID=" + AppController.getInstance().currentScopeId + "&sectionId=" + taskFormState.id

            val moveTaskListener =
                MoveTaskListener(
                    moveMSG,
                    this@ConnectSingleTaskActivity
                )
            if (moveMSG == "moveTask") app.network3.ApiClient().requestWithTag(
                this@ConnectSingleTaskActivity,
                moveMSG,
                "$apiUrl&position=1",
                moveTaskListener
            ) else app.network3.ApiClient().requestWithTag(
                this@ConnectSingleTaskActivity,
                moveMSG,
                "$apiUrl&boardId=" + board?.id,
                moveTaskListener
            )
        }
    }

    /**
     * Narrows assignees to the people who may see the task in its section. The section with
     * sectionId is looked up in filterModel (an empty model when there is none). A private section
     * keeps zuids listed in secMembers, and a public one keeps board members. The same filter runs
     * over every checklist item, and the model is then rebuilt through populateModel and
     * republished.
     */
    private fun applyAssigneeFilter() {
        if (singleTaskViewModel.streamData.value != null && singleTaskViewModel.streamData.value!!.task != null) {
            taskFormState =
                filterModel?.sections?.firstOrNull({ section -> section.id == sectionId }) ?: SectionMainModel()
            // Keep only the assignees that may still see the task in its section
            val assignees: ArrayList<UserDetailsMainModel>?
            if (taskFormState.isPrivate) {
                assignees = singleTaskViewModel.streamData.value!!.task!!.assignees?.filterTo(
                    ArrayList<UserDetailsMainModel>()
                ) { userDetailsMainModel ->
                    taskFormState.secMembers?.contains(userDetailsMainModel.zuid) ?: false
                }
            } else {
                assignees = singleTaskViewModel.streamData.value!!.task!!.assignees?.filterTo(
                    ArrayList<UserDetailsMainModel>()
                ) { userDetailsMainModel ->
                    filterModel?.members?.any {
                        it.zuid == userDetailsMainModel.zuid
                    }==true
                }
            }
            singleTaskViewModel.streamData.value!!.task!!.assignees = assignees ?: ArrayList()
            singleTaskViewModel.descriptionState.value = assignees ?: ArrayList()
            if (singleTaskViewModel.reminders.value != null) {
                val checkLists = singleTaskViewModel.reminders.value!!
                for (i in 0 until checkLists.size) {
                    val assignees: ArrayList<UserDetailsMainModel>?
                    if (taskFormState.isPrivate) {
                        // For checklist items the zuid falls back to id in a private section, and
                        // a public section accepts a match on either zuid or id.
                        assignees = checkLists[i].assignees?.filterTo(
                            ArrayList()
                        ) { userDetailsMainModel ->
                            taskFormState.secMembers?.contains(
                                userDetailsMainModel.zuid ?: userDetailsMainModel.id
                            ) ?: false
                        }
                    } else {
                        assignees = checkLists[i].assignees?.filterTo(
                            ArrayList()
                        ) { userDetailsMainModel ->
                            filterModel?.members?.any {
                                (!it.zuid.isNullOrEmpty() && it.zuid == userDetailsMainModel.zuid) || (!it.id.isNullOrEmpty() && it.id == userDetailsMainModel.id)
                            } ==true
                        }
                    }

                    checkLists[i].assignees = assignees ?: ArrayList()
                }
                // The filtered checklist goes to the reminders LiveData, the adapter and
                // task.subTasks, so submitTask sends the narrowed assignees.
                singleTaskViewModel.reminders.value = checkLists
                singleTaskViewModel.adapter.updateList(checkLists)
                if (singleTaskViewModel.streamData != null && singleTaskViewModel.streamData.value != null && singleTaskViewModel.streamData.value!!.task != null) {
                    singleTaskViewModel.streamData.value!!.task!!.subTasks = checkLists
                }
            }
            singleTaskViewModel.streamData.value =
                populateModel(
                    singleTaskViewModel.streamData.value!!
                )
        }
    }

    // Updates the post icon and tells whether the task form can be submitted.
    private fun validateTaskForm(showErrors: Boolean): Boolean {
        // Outside create mode, or before the menu has the post item, nothing is checked and the
        // result is false. In create mode it checks a title, then that a start date has an end
        // date, then the task type text. A private task then passes, and a public one also needs
        // both a board and a section id. Each failure sets the tick icon, and with showErrors it
        // also shows a message or opens the type picker.
        if (createMode.value!! && binding.toolbar.menu.findItem(R.id.menuPost) != null) {
            if (binding.commentEditText.text != null && !TextUtils2.isBlank(
                    binding.commentEditText.text.toString()
                )
            ) {
                // Example: a start date with endDateLong 0 fails with the date alert. Both dates
                // set, or neither, passes this step.
                if ((singleTaskViewModel.streamData
                        .value!!.task?.startDateLong ?: 0L) > 0L && (singleTaskViewModel.streamData
                        .value!!.task?.endDateLong ?: 0L) == 0L
                ) {
                    binding.toolbar.menu.findItem(R.id.menuPost).icon =
                        ContextCompat.getDrawable(this, R.drawable.nav_icon_tick)
                    if (showErrors) {
                        SnackbarHelper.showSnackbar(
                            AppUtils().localizeModuleNames(
                                this,
                                R.string.dateCannotBlankAlert
                            ),
                            binding.taskParentView
                        )
                    }
                    return false
                }
                if (binding.taskTypeText.text != null && !TextUtils2.isBlank(binding.taskTypeText.text.toString())) {
                    if (singleTaskViewModel.streamData
                            .value!!.task != null && singleTaskViewModel.streamData
                            .value!!.task!!.isPrivate != null && singleTaskViewModel.streamData
                            .value!!.task!!.isPrivate!!
                    ) {
                        binding.toolbar.menu.findItem(R.id.menuPost).icon =
                            ContextCompat.getDrawable(this, R.drawable.menu_post_active)
                        return true
                    }
                    if (singleTaskViewModel.streamData
                            .value!!.task != null && singleTaskViewModel.streamData
                            .value!!.task!!.partition != null && !TextUtils2.isBlank(singleTaskViewModel.streamData
                            .value!!.task!!.partition!!.id)
                    ) {
                        if (singleTaskViewModel.streamData
                                .value!!.task!!.section != null && !TextUtils2.isBlank(singleTaskViewModel.streamData
                                .value!!.task!!.section!!.id)
                        ) {
                            binding.toolbar.menu.findItem(R.id.menuPost).icon =
                                ContextCompat.getDrawable(this, R.drawable.menu_post_active)
                            return true
                        }
                        binding.toolbar.menu.findItem(R.id.menuPost).icon =
                            ContextCompat.getDrawable(this, R.drawable.nav_icon_tick)
                        if (showErrors) {
                            SnackbarHelper.showSnackbar(
                                AppUtils().localizeModuleNames(
                                    this,
                                    R.string.partitionCannotBlankAlert
                                ),
                                binding.taskParentView
                            )
                        }
                        return false
                    }
                    binding.toolbar.menu.findItem(R.id.menuPost).icon =
                        ContextCompat.getDrawable(this, R.drawable.nav_icon_tick)

                    if (showErrors) {
                        SnackbarHelper.showSnackbar(
                            AppUtils().localizeModuleNames(
                                this,
                                R.string.titleCannotBlankAlert
                            ),
                            binding.taskParentView
                        )
                    }
                    return false
                }
                binding.toolbar.menu.findItem(R.id.menuPost).icon =
                    ContextCompat.getDrawable(this, R.drawable.nav_icon_tick)

                if (showErrors) {
                    singleTaskViewModel.openTaskFragment(binding.taskTypeText)
                }
                return false
            }
            binding.toolbar.menu.findItem(R.id.menuPost).icon =
                ContextCompat.getDrawable(this, R.drawable.nav_icon_tick)
            if (showErrors) {
                SnackbarHelper.showSnackbar(
                    AppUtils().localizeModuleNames(
                        this,
                        R.string.taskapp_please_enter_section_name
                    ),
                    binding.taskParentView
                )
            }
        }
        return false
    }

    /**
     * privateFlag takes the opposite of the running state read before the toggle. A running timer
     * calls startTimer with true and resets the view. A stopped one calls startTimer with false
     * and starts the view counting from zero.
     */
    private fun onTimerToggle(view: View) {
        this@ConnectSingleTaskActivity.binding.privateFlag =
            !(view as ConnectTimerTextView).isRunning
        if ((view).isRunning) {
            singleTaskViewModel.startTimer(this, true, this@ConnectSingleTaskActivity.binding.taskParentView)
            this@ConnectSingleTaskActivity.binding.connectTimerText.reset()
        } else {
            singleTaskViewModel.startTimer(this, false, this@ConnectSingleTaskActivity.binding.taskParentView)
            this@ConnectSingleTaskActivity.binding.connectTimerText.baseTime = 0L
            this@ConnectSingleTaskActivity.binding.connectTimerText.start()
        }
    }

    /**
     * Gives the comment fragment the board's filtered members. Nothing happens when no
     * CommentFragment is in the frame.
     */
    private fun refreshCommentFragment2() {
        if (supportFragmentManager.findFragmentById(binding.attachFrame.id) is CommentFragment) {
            (supportFragmentManager
                .findFragmentById(binding.attachFrame.id) as CommentFragment).setPartitionMembers(
                singleTaskViewModel.getFilteredMembers()
            )
        }
    }

    /**
     * Copies the files of the adapter at attachmentItems[0] into the model. An item goes to images
     * when its content type contains "image" or matches an image extension, and to files
     * otherwise, blank types included. Model-level lists change only when their side is non-empty,
     * but the task's lists are always replaced, so an empty side clears them. Example: a.png and
     * b.pdf give one image, one file and attachCount 2. Null input gives a fresh model.
     */
    private fun populateModel(streamModel_: ConnectSingleStreamModel? = null): ConnectSingleStreamModel {
        var streamModel: ConnectSingleStreamModel? = streamModel_
        if (streamModel == null) streamModel = ConnectSingleStreamModel()
        if (attachmentItems != null && attachmentItems!!.size > 0 && attachmentItems!![0]!!.attachments != null) {
            val attachments = ArrayList<CustomGallery>(attachmentItems!![0]!!.attachments as ArrayList<CustomGallery>)
            val images = JSONArray()
            val files = JSONArray()
            for (i in attachments.indices) {
                if (!TextUtils2.isBlank(attachments[i].contentType)) {
                    if (attachments[i].contentType!!.contains(
                            "image"
                        ) || AppUtils.matchesPathSegment(
                            ContentPatterns.imageExtensions,
                            attachments[i].contentType!!
                        )
                    ) {
                        val attachObject = JsonUtils.toJsonObject(attachments[i])
                        attachObject?.let { images.put(it) }
                    } else {
                        // check if file is not image and make it as file to support all file formats
                        val attachObject = JsonUtils.toJsonObject(attachments[i])
                        attachObject?.let { files.put(it) }
                    }
                } else {
                    val attachObject = JsonUtils.toJsonObject(attachments[i])
                    attachObject?.let { files.put(it) }
                }
            }

            // Each JSON array goes back through Gson into AttachmentsModel lists. A parse failure
            // logs the error and stores null.
            if (files.length() > 0) {
                val attachmentList: ArrayList<AttachmentsModel>? = try {
                    val type = object : TypeToken<ArrayList<AttachmentsModel>>() {}.type
                    val gson = Gson()
                    gson.fromJson(files.toString(), type)
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                    null
                }
                streamModel.attachments = (attachmentList)
            }

            if (images.length() > 0) {
                val imageList: ArrayList<AttachmentsModel>? = try {
                    val type = object : TypeToken<ArrayList<AttachmentsModel>>() {}.type
                    val gson = Gson()
                    gson.fromJson(images.toString(), type)
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                    null
                }
                streamModel.images = (imageList)
            }


            if (streamModel.task != null) {
                val taskImages: ArrayList<AttachmentsModel>? = try {
                    val type = object :
                        TypeToken<ArrayList<AttachmentsModel>>() {}.type
                    val gson = Gson()
                    gson.fromJson(images.toString(), type)
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                    null
                }

                streamModel.task!!.images = taskImages

                var taskAttachments: ArrayList<AttachmentsModel>? = null
                try {
                    val type = object : TypeToken<ArrayList<AttachmentsModel>>() {}.type
                    val gson = Gson()
                    taskAttachments = gson.fromJson(files.toString(), type)
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                }
                streamModel.task!!.attachments = taskAttachments
                streamModel.task!!.attachCount = attachments.size
            }
        }
        return streamModel
    }

    /**
     * The title reads "task" in create mode and "task detail" otherwise. The toolbar becomes the
     * action bar with an up arrow, which onOptionsItemSelected turns into onBackPressed.
     */
    private fun setupToolbar() {
        if (createMode.value!!) {
            binding.toolbarTitleText.text = AppUtils().localizeModuleNames(
                this,
                R.string.task
            )
        } else {
            binding.toolbarTitleText.text = AppUtils().localizeModuleNames(
                this,
                R.string.taskDetail
            )
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private var attachmentList: RecyclerView? = null

    /**
     * From the streamId extra, then replaced by each statusData reply. bindViewModel starts
     * loadStream with it in view mode, and showCommentFragment hands it to a new CommentFragment.
     */
    private var streamId: String? = null

    // Keeps the latest private comment count for new collectors
    private val commentEvents = MutableSharedFlow<Int>(replay = 1)

    /**
     * Gets the SingleTaskViewModel scoped to this activity, binds it and registers its observers.
     * In view mode with a stream id it then starts loadStream, whose statusData reply builds the
     * comments, the attachments and the menu. LiveData only delivers to these observers once the
     * activity is started, so their bodies may read singleTaskViewModel even though it is assigned
     * at the end of this method.
     */
    private fun bindViewModel() {
        val sessionViewModel= ViewModelProvider(this).get(SingleTaskViewModel::class.java)
        binding.projectBoard = sessionViewModel



            // Create mode starts from an empty model and a blank start date text.
            if (createMode.value!! && sessionViewModel.streamData.value == null)
                sessionViewModel.streamData.value=ConnectSingleStreamModel()
            if (createMode.value!!)
                sessionViewModel.startDateData.value=""

            // Collects in lifecycleScope for as long as the activity lives and binds each private
            // comment count. Replay 1 on commentEvents hands the latest count to this collector.
            lifecycleScope.launch {
                commentEvents.collect { count ->
                    binding.privateCommentCount = count
                }
            }

            // Shared or edited description content reaches the layout through binding.attachments.
            sessionViewModel.predecessorData.observe(this) {
                binding.attachments=it

            }
            // A file path posted to sessionData is passed to the rich editor's JavaScript bridge
            // for upload under request code 21. Nothing happens while the bridge is absent.
            sessionViewModel.sessionData.observe(this) {
                if (binding.webEnterHandler.editorJavascriptInterface != null)
                    binding.webEnterHandler.editorJavascriptInterface.uploadFile(
                        this@ConnectSingleTaskActivity,
                        Uri.parse(it.filePath), 21, true
                    )
            }
            // Runs for each loaded stream. It stores the stream id, loads the followers, shows the
            // comments and pushes the private comment count. The view count shows only when it is
            // positive and allowed. The timesheet section follows canFileTimeSheet, the menu is
            // rebuilt, and the adapter for the task's own files is recreated.
            sessionViewModel.statusData.observe(this) {

                streamId=it.streamId ?: ""
                sessionViewModel.loadFollowers(this)
                showCommentFragment()
                val commentEvent=commentEvents
                commentEvent.tryEmit( singleTaskViewModel.streamData.value?.privateCommentCount?:0)
                val viewCount = singleTaskViewModel.streamData.value?.task?.viewCount ?:0
                // Example: viewCount 5 with canShowViewCount true shows "5". A count of 0 hides
                // the group whatever the flag says.
                if (viewCount > 0) {
                    val canShowViewCount = singleTaskViewModel.streamData.value?.task?.canShowViewCount == true

                    if (canShowViewCount) {
                        binding.toolbarGroup.visibility = View.VISIBLE
                        binding.toolbarSubtitleText.text = (singleTaskViewModel.streamData.value?.task?.viewCount ?: 0).toString()
                    } else{
                        binding.toolbarGroup.visibility = View.GONE
                    }
                }
                else{
                    binding.toolbarGroup.visibility = View.GONE

                }
                binding.loadingVisible=it.canFileTimeSheet
                invalidateOptionsMenu()
                // The task's own files in attachmentList (each load's adapter sets itself on the emptied list); removing
                // one sends deleteTaskAttachment. The adapter stands at attachmentItems[0], where openAttachmentView picks it up.
                binding.attachmentList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
                // Example: two loaded files give two CustomGallery entries that copy fileId, name
                // and contentType. A null attachments list gives an empty one.
                binding.attachmentList.adapter = null
                AttachmentAdapter(this, binding.attachmentList, ArrayList<Any>(), false, this, true, it.taskId, it.streamId, "Task", this)
                    .also { adapter -> attachmentItems!!.let { items -> if (items.isEmpty()) items.add(adapter) else items[0] = adapter } }
                    .setAttachments(ArrayList(it.attachments.orEmpty().map { file -> CustomGallery().apply { fileId = file.fileId; name = file.name; contentType = file.contentType } }))
            }
            sessionViewModel.successorData.observe(this) {
                binding.successors=it
            }
            // dueDateData holds the repetition text (the loaded task's, or the one applyRepetition just saved): the repeat row.
            sessionViewModel.dueDateData.observe(this) { binding.repeatText.text = it }
            // The checklist (reminders, the task's subTasks) is listed by the view model's CheckListAdapter in the
            // binding's participantList, the screen's one list nothing else fills; the adapter's snackbars and pickers use it as anchor.
            binding.participantList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
            binding.participantList.adapter = sessionViewModel.adapter.also { it.anchor = binding.participantList }
            sessionViewModel.reminders.observe(this) { sessionViewModel.adapter.updateList(it) }
            // Each timer model is applied to the views by TimeSheetUpdateHandler.
            sessionViewModel.timerData.observe(this,
                TimeSheetUpdateHandler(sessionViewModel,this)::applyTimerModel)

            // The value is the start time in milliseconds. Example: a start 90,000 ms before now
            // starts the view at 90 seconds. Null stops the view.
            sessionViewModel.timerStatusData.observe(this) {
                if (it != null) {
                    binding.connectTimerText.setElapsedTime(System.currentTimeMillis() - it)
                    binding.privateFlag=true
                    binding.connectTimerText.startTimer()

                } else {
                    binding.connectTimerText.stopTimer()

                }
            }

            // The board sections model seeds attachmentsState now, and the observer below applies
            // it to the task's custom fields.
            sessionViewModel.editorsState.value=canEdit
            if (filterModel != null)
                sessionViewModel.attachmentsState.value=filterModel
            // In view mode this loads the board sections when the sections model has no board, or
            // one with a blank id. It then binds the following state and the dependency links.
            sessionViewModel.ownerState.observe(this)  {
                if (!createMode.value!!) {
                    val taskBoard:BoardModel? = sessionViewModel.attachmentsState.value?.board
                    if (taskBoard!=null) {
                        if (TextUtils2.isBlank(taskBoard.id))
                            loadBoardSections("")
                    }
                    else
                        loadBoardSections("")

                }

                binding.taskFollowing = it
                val streamModel=sessionViewModel.streamData.value
                val task=streamModel?.task
                binding.taskDetails=task?.links
            }
            sessionViewModel.focusHandled.observe(this){
                hideGalleryIfLoaded(this, it)
            }
            // Every new board sections model goes through onBoardSelected, which keeps or drops
            // the board-bound custom data.
            sessionViewModel.attachmentsState.observe(this) {
                onBoardSelected(this, it)
            }
            // The create-mode flag is copied onto both the stream model and its task, creating the
            // task if needed. onBackPressed later reads the copy on the stream model.
            val streamModel=sessionViewModel.streamData.value
            if (streamModel != null) {
                streamModel.createMode = createMode.value!!
                var task=streamModel.task
                if (task == null) {
                   streamModel.task=(TaskSingleStreamModel())

                    task=streamModel.task
                }
                task!!.createMode=createMode.value!!
            }

            // Setting ownerState here triggers the observer above once the activity starts. In
            // view mode loadStream then fetches the task.
            if (!createMode.value!!) {
                if (!TextUtils2.isBlank(streamId)) {
                    sessionViewModel.ownerState.value=true
                    sessionViewModel.loadStream(this, streamId!!)
                }
            } else {
                sessionViewModel.ownerState.value=false
            }


        // Both names now point to one view model. filterModel and the boards reply are pushed
        // again, so the later setup steps see them.
        this.singleTaskViewModel = sessionViewModel
        this.viewModel = sessionViewModel
        if (singleTaskViewModel != null) {

            if (filterModel != null)
                singleTaskViewModel.attachmentsState.value=filterModel
            if (attachmentState != null) {
                singleTaskViewModel.assigneeData.value=attachmentState
                singleTaskViewModel.comments.value=true
            }


            }
        }

    /**
     * On true, hides the comment attach group unless a back press caused the change, and clears
     * isBackPressed in both cases.
     */
    private fun hideGalleryIfLoaded(activity: ConnectSingleTaskActivity, isLoaded: Boolean?) {
        if (isLoaded!!) {
            if (!activity.isBackPressed) {
                activity.binding.comp.commentAttachGroup.visibility = View.GONE
            }
            activity.isBackPressed = false
        }
    }

    /**
     * Custom records survive only when the stream's partition and the newly selected board share
     * the same non-blank id; every other case clears task.customRecords. Custom fields follow the
     * new board's list, and a board without fields also drops the adapter's changedFields, so
     * submitTask sends none. notesData true then signals the change.
     */
    private fun onBoardSelected(activity:ConnectSingleTaskActivity, model: BoardSectionsModel?) {

            if (activity.singleTaskViewModel != null && activity.singleTaskViewModel.streamData != null) {
                val streamModel = activity.singleTaskViewModel.streamData.value
                if (streamModel != null) {
                    if (streamModel.task != null) {
                        if (streamModel.partition!=null && !TextUtils2.isBlank(streamModel.partition!!.id)) {
                            if (model != null) {
                                val partitionModel = model.board
                                if (partitionModel != null) {

                                    if (!TextUtils2.isBlank(partitionModel.id)) {
                                        if (partitionModel.id != streamModel.partition!!.id) {
                                            streamModel.task!!.customRecords=null
                                        }
                                    } else {
                                        streamModel.task!!.customRecords=null
                                    }

                                } else {
                                    streamModel.task!!.customRecords=null
                                }
                            } else {
                                streamModel.task!!.customRecords=null
                            }
                        } else {
                            streamModel.task!!.customRecords=null

                        }
                    }
                    if (streamModel.task != null) {
                        if (model != null) {
                            val partitionModel = model.board
                            if (partitionModel != null && partitionModel.customFields != null) {
                                streamModel.task!!.customFields=partitionModel.customFields
                            } else {
                                streamModel.task!!.customFields=null
                                activity.singleTaskViewModel.listAdapter?.changedFields = null
                            }
                        } else {
                            streamModel.task!!.customFields=null
                            activity.singleTaskViewModel.listAdapter?.changedFields = null
                        }
                    }

                    if (activity.attachmentItems != null && activity.attachmentItems!!.size > 1) {
                        // compareByDescending puts adapters for which isRunning is true ahead of
                        // the others, and the stable sort keeps the order within each group.
                        activity.attachmentItems!!.sortWith(compareByDescending { ActiveTaskFilter.isRunning(it) })
                    }
                    activity.singleTaskViewModel.notesData.value=true
                }
            }

    }

    /**
     * Builds the record URL for a FILE field from the scope, field and task ids. A field with no
     * uploadFileId gets the add URL, and one with a file already gets the update URL.
     */
    private fun createFieldFragment(n: CustomFieldsModel?): String?{
        val params = Bundle()
        params.putString("scopeID", AppController.getInstance().currentScopeId)
        params.putString("fieldId", n!!.id)
        params.putString("taskId", taskId)
        return if (TextUtils.isEmpty(n.uploadFileId)) {
            ApiUrls.instance.addCustomFieldRecordUrl(params)
        } else {
            ApiUrls.instance.updateCustomFieldRecordUrl(params)
        }
    }

    /**
     * Sets up the picker row and the bottom spacing. Only an existing task shows the attachment
     * bar. The editor gets 32 dp of bottom padding only in create mode with a loaded model.
     */
    private fun setupGallery() {
        galleryAttachmentView = binding.comp.galleryRecView
        // The picker tiles (gallery, camera, file) in one row.
        galleryAttachmentView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        if (!createMode.value!!) {
            // Posted so that the bar has been measured before its height is used as padding.
            binding.attachmentLayout.post{updateGalleryPadding(this)}
            binding.attachmentLayout.visibility = View.VISIBLE
        }
        if (singleTaskViewModel != null && singleTaskViewModel.streamData.value!=null && createMode.value!!) {
            binding.editorLayout.setPadding(
                0,
                0,
                0,
                SnackbarHelper.dpToPx(this, 32)
            )
        } else binding.editorLayout.setPadding(0, 0, 0, 0)
    }

    /**
     * Pads the bottom of the scroll view by the attachment bar's height, so the last content can
     * scroll clear of the bar.
     */
    private fun updateGalleryPadding(activity:ConnectSingleTaskActivity){
        activity.binding.richEditorScroll.setPadding(0, 0, 0, activity.binding.attachmentLayout.height)
    }

    /**
     * True when a field's value for its type is blank. Text and number fields use value, SELECTBOX
     * optionID, date types year and FILE uploadFileId. MULTI_SELECTBOX is empty when blank or an
     * empty JSON array. Other types, a multi-select value that is not an array, and parse errors
     * all count as filled.
     */
    private fun isRequiredFieldEmpty(n: CustomFieldsModel): Boolean {
        try {
            if (n.type.equals(
                    "TEXTAREA",
                    true
                ) || n.type.equals("NUMBER", true) || n.type.equals(
                    "TEXT",
                    true
                )
            ) {
                if (TextUtils2.isBlank(n.value)) {
                    return true
                }
            } else if (n.type.equals("SELECTBOX", true)) {
                if (TextUtils2.isBlank(n.optionID)) {
                    return true
                }
            } else if (n.type.equals("DATE_TIME", true) || n.type.equals(
                    "DATE",
                    true
                )
            ) {
                if (TextUtils2.isBlank(n.year)) {
                    return true
                }
            } else if (n.type.equals("FILE", true)) {
                if (TextUtils2.isBlank(n.uploadFileId)) {
                    return true
                }
            } else if (n.type.equals("MULTI_SELECTBOX", true)) {
                val selVal = n.multiSelectedOption
                if (TextUtils2.isBlank(selVal)) {
                    return true
                } else if (selVal != null && selVal.startsWith("[") && selVal.endsWith("]")) {
                    val arr = JSONArray(selVal)
                    return arr.length() == 0
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Stops at the first mandatory empty field: scrolls to its stored offset plus 40 dp, shows a
     * snackbar and returns true to block the save. Example: offset 800 at density 2 scrolls to
     * 880. In view mode hasFieldValue must also be false.
     */
    private fun scrollToInvalidField(list: ArrayList<CustomFieldsModel>): Boolean {
        val size = list.size
        for (i in 0..<size) {

            if (createMode.value!! && list[i].isMandatory!! && isRequiredFieldEmpty(list[i])) {
                binding.richEditorScroll.smoothScrollTo(
                    0,
                    list[i].scrollX!! + SnackbarHelper.dpToPx(
                        this,
                        40
                    )
                )
                SnackbarHelper.showSnackbar(
                    AppUtils().localizeModuleNames(
                        this,
                        R.string.required_field_missing
                    ),binding.coordinatorLayout
                )
                return true
            }
            if (!createMode.value!! && list[i].isMandatory!! && isRequiredFieldEmpty(list[i]) && !hasFieldValue(list[i])) {
                binding.richEditorScroll.smoothScrollTo(
                    0,
                    list[i].scrollX!! + SnackbarHelper.dpToPx(
                        this,
                        40
                    )
                )
                SnackbarHelper.showSnackbar(
                    AppUtils().localizeModuleNames(
                        this,
                        R.string.required_field_missing
                    ),binding.coordinatorLayout
                )
                return true
            }
        }
        return false
    }

    private var checkListModel: CheckListModel? = null

    private var isDataChanged: Boolean = false

    private var customFields: ArrayList<CustomFieldsModel>? = null

    private var isShared: Boolean = false

    private var canComment: Boolean? = null

    private var recyclerView: RecyclerView? = null

    /**
     * Section picked last in applyBoardMove.
     */
    private var updateMode: SectionMainModel = SectionMainModel()

    /**
     * Starts true. While true, picking a section writes the board and section onto the task and
     * reloads the sections. When false, a pick sends the move request at once, and a hidden
     * keyboard brings the attachment bar back.
     */
    private var isFileSelect: MutableLiveData<Boolean> = MutableLiveData(true)

    private var windowHeight: String = ""

    /**
     * Boards reply kept by setAttachmentState; an empty BoardsResponse until a reply arrives.
     */
    var mediaState: BoardsResponse = BoardsResponse()

    private var toastMessage: ArrayList<CustomGallery> = ArrayList()

    private var boardSections: BoardSectionsModel = BoardSectionsModel()

    // True when the custom field holds a value for its field type.
    private fun hasFieldValue(model: CustomFieldsModel): Boolean {
        try {
            // Date types are not listed, so they fall through to false along with any other
            // unlisted type.
            if (model.type.equals("TEXTAREA", true)
                || model.type.equals("NUMBER", true)
                || model.type.equals("TEXT", true)) {
                if (TextUtils2.isBlank(model.value)) {
                    return false
                }
                return true
            } else if (model.type.equals("SELECTBOX", true)) {
                if (TextUtils2.isBlank(model.optionID)) {
                    return false
                }
                return true
            } else if (model.type.equals("FILE", true)) {
                if (TextUtils2.isBlank(model.uploadFileId)) {
                    return false
                }
                return true
            } else if (model.type.equals("MULTI_SELECTBOX", true)) {
                if (model.multiSelectedOption!!.startsWith("[")
                    && model.multiSelectedOption!!.endsWith("]")
                ) {
                    if (JSONArray(model.multiSelectedOption).length() <= 0) {
                        return false
                    }
                    return true
                }
                return false
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
        return false
    }

    // Uris shared to this screen through a SEND or SEND_MULTIPLE intent.
    private val sharedUris: ArrayList<Uri>?
        get() {
            var arrayList: ArrayList<Uri>? = null
            try {
                val intent: Intent = getIntent()
                val type: String? = getIntent().getType()
                val action: String? = getIntent().getAction()

                // SEND with a stream extra gives a one-item list. SEND_MULTIPLE takes the extra's
                // list as it is, possibly null. Any other action, or a missing type, gives null.
                if (Intent.ACTION_SEND == action && type != null) {
                    if (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) != null) {
                        arrayList = ArrayList()
                        val uri: Parcelable? = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)
                        arrayList.add(uri as Uri)
                    }
                } else if (Intent.ACTION_SEND_MULTIPLE == action && type != null) {
                    arrayList = ArrayList()
                    arrayList = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM)
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
            return arrayList
        }

    // Text shared to this screen through a SEND intent.
    private val sharedText: String?
        get() {
            try {
                val intent: Intent = getIntent()
                val type: String? = getIntent().getType()

                // Only SEND intents whose MIME type contains "text" yield text. Anything else
                // gives null.
                if (Intent.ACTION_SEND == getIntent().getAction() && type != null) {
                    if (type.contains("text")) {
                        if (intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
                            return intent.getStringExtra(Intent.EXTRA_TEXT)
                        }
                    }
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
            return null
        }

    private fun updateTaskFromModel(activityRef: ConnectSingleTaskActivity) {
        // Pushes the task's attachCount to the attach count LiveData. onSuccess calls it on the UI
        // thread.
        activityRef.singleTaskViewModel.getAttachCountLive().value =
            activityRef.singleTaskViewModel.getStreamLive().value!!.task!!.attachCount
    }

    /**
     * Keyboard shown: the bottom padding goes, the attachment bar and banner hide, and a focused
     * rich editor shows its menu. Keyboard hidden: that menu hides, and when isFileSelect is false
     * the bar returns 200 ms later through restoreBottomPadding.
     */
    private fun updateEditorLayout(isKeyboardVisible: Boolean) {
        if (isKeyboardVisible) {
            binding.richEditorScroll.setPadding(0, 0, 0, 0)
            binding.attachmentLayout.visibility = View.GONE
            hideBanner()
            if (currentFocus != null && currentFocus is WebViewEnterHandler &&
                (currentFocus as WebViewEnterHandler).getEditorMenu() != null) {
                (currentFocus as WebViewEnterHandler).getEditorMenu().visibility = View.VISIBLE
            }
        } else {
            if (!isFileSelect.value!!) {
                val handler = Handler()
                val activityRef: ConnectSingleTaskActivity = this
                handler.postDelayed(Runnable { restoreBottomPadding(activityRef) }, 200)
            }

            if (currentFocus != null && currentFocus is WebViewEnterHandler &&
                (currentFocus as WebViewEnterHandler).getEditorMenu() != null) {
                (currentFocus as WebViewEnterHandler).getEditorMenu().visibility = View.GONE
            }
        }
    }

    private fun restoreBottomPadding(activityRef: ConnectSingleTaskActivity) {
        activityRef.binding.richEditorScroll.setPadding(
            0, 0, 0, activityRef.binding.attachmentLayout.height)
        activityRef.binding.attachmentLayout.visibility = View.VISIBLE
    }

    /**
     * This and the five starters below all do the same thing: run AddTaskAsyncTask with a weak
     * reference to the activity, which submits only in create mode.
     */
    private fun startParseLists(activityRef: ConnectSingleTaskActivity) {
        AddTaskAsyncTask(WeakReference(activityRef)).execute()
    }

    private fun startBindSpinners(activityRef: ConnectSingleTaskActivity) {
        AddTaskAsyncTask(WeakReference(activityRef)).execute()
    }

    private fun startLoadTask(activityRef: ConnectSingleTaskActivity) {
        AddTaskAsyncTask(WeakReference(activityRef)).execute()
    }

    private fun startRefreshTask(activityRef: ConnectSingleTaskActivity) {
        AddTaskAsyncTask(WeakReference(activityRef)).execute()
    }

    private fun startSyncTask(activityRef: ConnectSingleTaskActivity) {
        AddTaskAsyncTask(WeakReference(activityRef)).execute()
    }

    private fun startUploadTask(activityRef: ConnectSingleTaskActivity) {
        AddTaskAsyncTask(WeakReference(activityRef)).execute()
    }

    // The board's sections model loaded for this task (filterModel), kept for the defaults and
    // the member filter.
    private fun setTaskDetails(activity: ConnectSingleTaskActivity, model: BoardSectionsModel?) {
        activity.filterModel = model
    }

    private fun getFilterModel(activity: ConnectSingleTaskActivity): BoardSectionsModel? = activity.filterModel

    /**
     * Applies onBoardSelected to the current filterModel, which setTaskDetails must have stored
     * first.
     */
    private fun updateBoardDetails(activity: ConnectSingleTaskActivity) {
        onBoardSelected(activity, activity.filterModel)
    }

    private fun reloadTask(activity: ConnectSingleTaskActivity) {
        activity.refreshCommentFragment2()
    }

    /**
     * Called at the bottom of the page. It asks the CommentFragment to update its values inside an
     * IO coroutine.
     */
    private fun updateCommentFragment() {
        if (binding.attachFrame != null) {
            if (supportFragmentManager.findFragmentById(binding.attachFrame.id) is CommentFragment
            ) {
                val fragment = supportFragmentManager.findFragmentById(binding.attachFrame.id)
                    as CommentFragment
                lifecycleScope.launch(Dispatchers.IO) {
                    fragment.updateValues()
                }
            }
        }
    }

    /**
     * After an upload succeeds, splits galleryAdapter's attachments into images and files the same
     * way populateModel does. It stores them on the stream model and its task and sets
     * attachCount. The count is then posted on the UI thread, because a LiveData setValue from a
     * worker thread would throw.
     */
    override fun onSuccess(url: String?, responseData: Int, responseMessage: String?, status: Int) {
        val image = JSONArray()
        var obj: JSONObject?
        val atta = JSONArray()
        val attachments: ArrayList<CustomGallery> = ArrayList<CustomGallery>(galleryAdapter!!.attachments as ArrayList<CustomGallery>)

        // Images (by content type or extension) and other files are stored separately.
        for (i in 0 until attachments.size) {
            if (TextUtils2.isBlank(attachments.get(i).getContentType()) == false &&
                (attachments.get(i).getContentType()!!.contains("image") ||
                    AppUtils.matchesPathSegment(
                        ContentPatterns.imageExtensions, attachments.get(i).getContentType()!!))) {
                obj = JsonUtils.toJsonObject(attachments.get(i))
                if (obj != null) {
                    image.put(obj)
                }
            } else {
                obj = JsonUtils.toJsonObject(attachments.get(i))
                if (obj != null) {
                    atta.put(obj)
                }
            }
        }
        if (atta.length() > 0) {
            val streamModel = singleTaskViewModel.getStreamLive().value!!
            streamModel.attachments = try {
                Gson().fromJson<ArrayList<AttachmentsModel>>(atta.toString(), object : TypeToken<ArrayList<AttachmentsModel>>() {}.type)
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                null
            }
        }
        if (image.length() > 0) {
            val streamModel = singleTaskViewModel.getStreamLive().value!!
            streamModel.images = try {
                Gson().fromJson<ArrayList<AttachmentsModel>>(image.toString(), object : TypeToken<ArrayList<AttachmentsModel>>() {}.type)
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                null
            }
        }
        // The task's lists are always replaced, so a side with no files becomes an empty list
        // there.
        if (singleTaskViewModel.getStreamLive().value!!.task != null) {
            singleTaskViewModel.getStreamLive().value!!.task!!.images =
                try { Gson().fromJson<ArrayList<AttachmentsModel>>(image.toString(), object : TypeToken<ArrayList<AttachmentsModel>>() {}.type) } catch (e: Exception) { ExceptionLogger.logThrowable(e); null }
            singleTaskViewModel.getStreamLive().value!!.task!!.attachments =
                try { Gson().fromJson<ArrayList<AttachmentsModel>>(atta.toString(), object : TypeToken<ArrayList<AttachmentsModel>>() {}.type) } catch (e: Exception) { ExceptionLogger.logThrowable(e); null }
            singleTaskViewModel.getStreamLive().value!!.task!!.attachCount = attachments.size
        }
        val activityRef: ConnectSingleTaskActivity = this
        runOnUiThread(Runnable { updateTaskFromModel(activityRef) })
    }

    override fun onError(uploadId: String?, error: Exception?, requestType: Int) {
        // Upload errors go to the same error dialog as other failures.
        onFailure(error?.message, error, requestType)
    }

    override fun onAttachmentsFailed(url: String?, responseData: Int, responseMessage: String?, status: Int) {
        DialogHelper.showFailure(this, url, responseData, responseMessage, status)
    }

    // Applies a board (first step) or section (second step) chosen in the move fragment.
    @Throws(JSONException::class)

    fun applyBoardMove(isBoardSelection: Boolean, sectionData: JSONObject?) {
        // Acts only while a BoardTabsFragment sits in moveBoardSectionContainer and the picked
        // JSON has an id. The first step stores the board and fills the section tab. The second
        // step applies the section and closes the picker.
        if (supportFragmentManager.findFragmentById(ResourceIds2.moveBoardSectionContainer)
            is BoardTabsFragment) {
            val fragment: BoardTabsFragment =
                supportFragmentManager.findFragmentById(ResourceIds2.moveBoardSectionContainer) as BoardTabsFragment
            if (sectionData != null && sectionData.has("id")) {
                if (isBoardSelection) {
                    board = try {
                        Gson().fromJson(sectionData.toString(), BoardModel::class.java)
                    } catch (e: Exception) {
                        ExceptionLogger.logThrowable(e)
                        null
                    }
                    if (singleTaskViewModel.getStreamLive().value!!.task!!.partition != null) {
                        fragment.boardId = singleTaskViewModel.getStreamLive().value!!.task!!.partition!!.id
                    }
                    // The board's sections come from the cached boards list. A board that is
                    // missing from it, or has no sections there, gets an empty array, and the
                    // picker then moves to page 1.
                    val list: JSONArray? = AppUtils.flattenBoardCategories(AppUtils.getCachedBoards())
                    if (list != null && list.length() > 0) {
                        var boardsArray: JSONArray = JSONArray()
                        if (TextUtils2.isBlank(board?.id) == false) {
                            for (i in 0 until list.length()) {
                                if (list.getJSONObject(i).optString("id", "") == board?.id && list.getJSONObject(i).optJSONArray("sections") != null) {
                                    boardsArray = list.getJSONObject(i).getJSONArray("sections")
                                    break
                                }
                            }
                        }

                        if (boardsArray.length() > 0) {
                            fragment.setSections(boardsArray)
                        } else {
                            fragment.setSections(JSONArray())
                        }
                    }
                    validateTaskForm(false)
                    fragment.selectPage(1)
                } else {
                    // The picked section becomes sectionId and updateMode. With isFileSelect true
                    // it goes onto the task directly. Otherwise the board falls back to the task's
                    // partition when none was picked, and moveTaskRequest is sent.
                    val sectionsModel: SectionMainModel = SectionMainModel()
                    sectionsModel.id = sectionData.optString("id", "")
                    sectionId = sectionData.optString("id", "")
                    sectionsModel.name = sectionData.optString("name", "")
                    sectionsModel.isPrivate = sectionData.optBoolean("isPrivate", false)

                    if (isFileSelect.value!!) {
                        if (singleTaskViewModel.getStreamLive().value!!.task == null) {
                            singleTaskViewModel.getStreamLive().value!!.task = TaskSingleStreamModel()
                        }
                        // With canEdit the picked board replaces the task's partition. Without it
                        // the task keeps its partition, and that partition becomes the board.
                        if (canEdit) {
                            singleTaskViewModel.getStreamLive().value!!.task!!.partition = board
                        } else {
                            if (singleTaskViewModel.getStreamLive().value!!.task!!.partition != null) {
                                board = singleTaskViewModel.getStreamLive().value!!.task!!.partition!!
                            }
                        }
                        singleTaskViewModel.getStreamLive().value!!.task!!.section =
                            sectionsModel
                    } else {
                        if (board == null || TextUtils2.isBlank(board?.id)) {
                            if (singleTaskViewModel.getStreamLive().value!!.task!!.partition != null) {
                                board = singleTaskViewModel.getStreamLive().value!!.task!!.partition!!
                            }
                        }
                    }
                    updateMode = sectionsModel

                    validateTaskForm(false)
                    if (!isFileSelect.value!!) {
                        moveTaskRequest()
                    } else if (canEdit) {
                        loadBoardSections("movetask")
                    }
                    if (supportFragmentManager.findFragmentById(ResourceIds2.moveBoardSectionContainer) != null) {
                        supportFragmentManager.beginTransaction().remove(
                            (supportFragmentManager.findFragmentById(
                                ResourceIds2.moveBoardSectionContainer))!!).commit()
                    }
                    // Removes the picker and sets the refresh LiveData so its observers reload.
                    singleTaskViewModel.getRefreshLive().value = true
                }
            }
        }
    }

    /**
     * Removes the returned file from the task, looking first in images and then in attachments,
     * matched by fileId. The stream-level list loses the entry at the same index when it is long
     * enough. A removal lowers attachCount by one and posts it to dueDateState. Example:
     * attachCount 3 becomes 2.
     */
    override fun onUploadResult(attachment: CustomGallery?, response: String?, position: Int) {
        if (attachment != null) {
            if (singleTaskViewModel.streamData.value != null && singleTaskViewModel.streamData.value!!.task != null) {

                try {
                    // The file is looked up in the task's images first, then in its attachments
                    var isRemoved =false
                    // The toString check is a quick filter before the loop. The loop itself
                    // compares fileIds exactly.
                    if(singleTaskViewModel.streamData.value!!.task!!.images!=null && attachment.fileId!=null&&(singleTaskViewModel.streamData.value!!.task!!.images.toString()
                            .contains(attachment.fileId.toString()))){
                        for (i in 0 until (singleTaskViewModel.streamData.value!!.task!!.images!!.size)){
                            if ((singleTaskViewModel.streamData.value!!.task!!.images!![i].fileId == attachment.fileId)){
                                singleTaskViewModel.streamData.value!!.task!!.images!!.removeAt(i)
                                if (singleTaskViewModel.streamData.value!!.images!=null&& singleTaskViewModel.streamData.value!!.images!!.size>i){
                                    singleTaskViewModel.streamData.value!!.images!!.removeAt(i)
                                }
                                isRemoved= true
                                break
                            }
                        }
                    }
                    if(!isRemoved){
                        if (singleTaskViewModel.streamData.value!!.task!!.attachments!=null&& attachment.fileId !=null &&(singleTaskViewModel.streamData.value!!.task!!.attachments.toString()
                                .contains(attachment.fileId.toString()))){
                            for(i in 0 until singleTaskViewModel.streamData.value!!.task!!.attachments!!.size){
                                if (singleTaskViewModel.streamData.value!!.task!!.attachments!![i].fileId == attachment.fileId){
                                    singleTaskViewModel.streamData.value!!.task!!.attachments!!.removeAt(i)
                                    if (singleTaskViewModel.streamData.value!!.attachments!=null&& singleTaskViewModel.streamData.value!!.attachments!!.size>i){
                                        singleTaskViewModel.streamData.value!!.attachments!!.removeAt(i)
                                    }
                                    isRemoved= true
                                    break
                                }
                            }
                        }
                    }
                    if (isRemoved){
                        singleTaskViewModel.streamData.value!!.task!!.attachCount= singleTaskViewModel.streamData.value!!.task!!.attachCount-1
                        singleTaskViewModel.dueDateState.setValue(singleTaskViewModel.streamData.value!!.task!!.attachCount)

                    }
                }catch (e:JSONException){
                    ExceptionLogger.logThrowable(e)
                }

            }
        }
    }

    fun setAdapter(adapter: AttachmentAdapter?) {
        this.galleryAdapter=adapter
    }

    /** Closes the attachment gallery under the comment box (AttachmentAdapter, after a pick). */
    fun dismissAttachmentPicker() {
        binding.comp.commentAttachGroup.visibility = View.GONE
    }

    override fun onProgress(key: String?, progress: Int, count: Int) {
        // Any file in the gallery adapter swaps the status icon and count for ownerText and
        // scrolls commentList to its last row. An empty list restores the icon and the count.
        val list=ArrayList(galleryAdapter!!.attachments)
        if (list.size > 0) {
            binding.statusIcon.setVisibility(View.GONE)
            binding.commentCountText.setVisibility(View.INVISIBLE)
            binding.ownerText.setVisibility(View.VISIBLE)
            binding.commentList.scrollToPosition(
                    list.size - 1
            )
        } else {
            binding.statusIcon.setVisibility(View.VISIBLE)
            binding.commentCountText.setVisibility(View.VISIBLE)
            binding.ownerText.setVisibility(View.GONE)
        }
    }

    fun setAdapterChecked(adapter: AttachmentAdapter) {
        galleryAdapter=adapter
    }

    /**
     * add true appends to the existing list. Otherwise, or when there is no list yet, the given
     * list object itself becomes the list. Predecessors go to links.parents and all other types to
     * links.children. The dependency section is then rebound.
     */
    fun updateDependentTasks(list: ArrayList<app.board.model.DependencyTaskModel>, dependentType: DependencyViewModel.DependantType, add: Boolean?) {
        if (singleTaskViewModel.streamData.value!=null && singleTaskViewModel.streamData.value?.task!=null){
            if (singleTaskViewModel.streamData.value?.task!!.links==null){
                singleTaskViewModel.streamData.value?.task!!.links= TaskDependencyLinkModel()
            }

            if (dependentType == DependencyViewModel.DependantType.PREDECESSOR) {
                if (add==true&& singleTaskViewModel.streamData.value?.task!!.links?.parents!=null){
                    singleTaskViewModel.streamData.value?.task!!.links?.parents!!.addAll(list)
                }
                else{
                    singleTaskViewModel.streamData.value?.task!!.links?.parents=(list)
                }
            } else {
                if (add==true&& singleTaskViewModel.streamData.value?.task!!.links?.children!=null){
                    singleTaskViewModel.streamData.value?.task!!.links?.children!!.addAll(list)
                }else{
                    singleTaskViewModel.streamData.value?.task!!.links?.children=(list)
                }
            }

            binding.taskDetails=singleTaskViewModel.streamData.value?.task!!.links
        }
    }

    /**
     * Passes false to launchFilePicker when galleryAdapter is a custom-field adapter, that is not
     * the one at index 0, and true otherwise.
     */
    override fun updateSelectAllState() {
        if (galleryAdapter!=null){
            if (attachmentItems!=null && attachmentItems!!.size!=0 && galleryAdapter!=attachmentItems!![0]){
                galleryAdapter!!.launchFilePicker(false)
                return
            }
            galleryAdapter!!.launchFilePicker(true)
        }
    }

    fun setAdapters(adapterlist: ArrayList<AttachmentAdapter?>?){
        attachmentItems=adapterlist
    }

    /**
     * Binds one FILE custom field row. With no file name it shows the add row and hides remove.
     * With a file it hides the add row and shows remove only when editable. It tags the row's
     * views with the field, builds a per-field AttachmentAdapter whose listener saves changes
     * through listAdapter.saveFieldValue, and registers that adapter in attachmentItems.
     */
    fun bindAttachmentView(view: View?, showFields: Boolean, field: CustomFieldsModel?) {
        if (view == null){
            return
        }
        val attachmentView = view.findViewById<RecyclerView>(R.id.attachmentList)
        if (attachmentItems==null){
            attachmentItems=ArrayList()
        }

        val viewAttach = view.findViewById<CustomTextView>(R.id.viewAttach)
        val divider3 = view.findViewById<ImageView>(R.id.divider3)
        val remove = view.findViewById<ImageView>(R.id.remove)
        // The field's editable flag follows showFields, and every view below is enabled or
        // disabled from it.
        field!!.isEditable = showFields
        if (TextUtils2.isBlank(field.fileName)) {
            viewAttach.setVisibility(View.VISIBLE)
            divider3.setVisibility(View.VISIBLE)

            if (showFields) {
                attachmentView.setClickable(true)
                viewAttach.setClickable(true)
                viewAttach.setEnabled(true)
                viewAttach.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable._right_arrow, 0)
            } else {
                attachmentView.setClickable(false)
                viewAttach.setEnabled(false)
                viewAttach.setClickable(false)
                viewAttach.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            remove.setVisibility(View.GONE)
        } else {
            val file = CustomGallery()
            file.fileId = field.value
            file.name = field.fileName
            file.contentType = field.contentType
            if (showFields) {
                viewAttach.setClickable(true)
                viewAttach.setEnabled(true)
                attachmentView.setClickable(true)
                remove.setVisibility(View.VISIBLE)

            } else {
                viewAttach.setClickable(false)
                viewAttach.setEnabled(false)
                attachmentView.setClickable(false)
                remove.setVisibility(View.GONE)

            }
            viewAttach.setVisibility(View.GONE)
            divider3.setVisibility(View.GONE)
        }

        attachmentView.setTag(field);
        viewAttach.setTag(field)
        remove.setTag(field)

        remove.setOnClickListener(View.OnClickListener { view: View ->onCustomFieldAttachClick(field,view) })

        attachmentView.setOnClickListener(View.OnClickListener { clickedView: View -> onAttachmentTagged(field,clickedView) })

        viewAttach.setOnClickListener(View.OnClickListener { view: View -> onGalleryAttachClick(view) })


        val adapter = AttachmentAdapter(this, attachmentView, ArrayList<Any>(), false, this, field, object : FieldActionListener {

            // Any value edit from the adapter is saved into the custom field adapter's changed
            // fields.
            override fun onFieldUpdated(assignee: String?, value: CustomFieldsModel?) {
                if (singleTaskViewModel.listAdapter!=null && value!=null){
                    singleTaskViewModel.listAdapter!!.saveFieldValue(value);
                }
            }

            // Switches the row to its filled state and stores the upload name as both uploadFileId
            // and value. The record URL is rebuilt, and it now points to update because
            // uploadFileId is set.
            override fun onAttachmentUploaded(uploadFileName: String?, field: CustomFieldsModel?, taggedView: View?) {
                if (taggedView is RecyclerView && taggedView.parent != null && taggedView.parent is ConstraintLayout) {
                    val viewAttach = (taggedView.parent as ConstraintLayout).findViewById<CustomTextView>(R.id.viewAttach)
                    val divider3 = (taggedView.parent as ConstraintLayout).findViewById<ImageView>(R.id.divider3)
                    val remove = (taggedView.parent as ConstraintLayout).findViewById<ImageView>(R.id.remove)
                    viewAttach.setVisibility(View.GONE)
                    divider3.setVisibility(View.GONE)
                    remove.setVisibility(View.VISIBLE)

                    taggedView.setVisibility(View.VISIBLE)

                }
                if (singleTaskViewModel.listAdapter!=null && field!=null){
                    field.uploadFileId=uploadFileName;
                    field.value=uploadFileName;
                    // isLocal is true only when getCreateMode2() holds exactly true. A null value
                    // counts as false.
                    field.isLocal = (getCreateMode2().value!=null && getCreateMode2().value==true)
                    singleTaskViewModel.listAdapter!!.saveFieldValue(field);
                }
                if (taggedView is RecyclerView && (taggedView.getTag(R.id.streamId) is AttachmentAdapter)){
                    (taggedView.getTag(R.id.streamId) as AttachmentAdapter).streamId=createFieldFragment(field);
                }

            }

            // Switches the row back to empty, clears all file fields and saves the field. The
            // record URL returns to add. Nothing is saved while listAdapter has no changedFields
            // list.
            override fun onAttachmentRemoved(uploadName: String?, field: CustomFieldsModel?, taggedView: View?) {
                try {
                    if (taggedView is RecyclerView && taggedView.parent != null && taggedView.parent is ConstraintLayout) {
                        val viewAttach = (taggedView.parent as ConstraintLayout).findViewById<CustomTextView>(R.id.viewAttach)
                        val divider3 = (taggedView.parent as ConstraintLayout).findViewById<ImageView>(R.id.divider3)
                        val remove = (taggedView.parent as ConstraintLayout).findViewById<ImageView>(R.id.remove)
                        viewAttach.setVisibility(View.VISIBLE)
                        divider3.setVisibility(View.VISIBLE)
                        remove.setVisibility(View.GONE)
                        taggedView.setVisibility(View.GONE)

                    }
                    if (singleTaskViewModel.listAdapter!=null && singleTaskViewModel.listAdapter!!.changedFields!=null && field!=null){
                        field.uploadFileId=null;
                        field.value=null;
                        field.fileName=null;
                        field.uploadFileName=null;
                        singleTaskViewModel.listAdapter!!.saveFieldValue(field);
                        if (taggedView is RecyclerView && taggedView.getTag(R.id.streamId) is AttachmentAdapter){
                            (taggedView.getTag(R.id.streamId) as AttachmentAdapter).streamId=createFieldFragment(field);
                        }
                    }
                }catch (e: Exception) {
                    ExceptionLogger.logThrowable(e);
                }

            }

            override fun onUploadCancelled() {}
        },createFieldFragment(field), taskId, commentText)


        if (TextUtils2.isBlank(field.fileName)) {
            attachmentView.setVisibility(View.GONE)
        } else {
            attachmentView.setVisibility(View.VISIBLE)
        }

        adapter.allowMultiple=true;

        // limitReached follows the field's mandatory flag.
        if (field.isMandatory!!) {
            adapter.limitReached = true
        }else{
            adapter.limitReached = false
        }
        if (!TextUtils.isEmpty(taskId)) {
            adapter.taskId=taskId
            adapter.streamId=createFieldFragment(field)
        }

        // The first bound adapter is kept at index 0 as well
        if (attachmentItems!!.size==0){
            attachmentItems!!.add(adapter);
        }
        // Example: the first field gives [A, A] with A's index tag 1. A second field gives [A, A,
        // B] with B's tag 2. Each tag is size − 1 after the add.
        attachmentItems!!.add(adapter);
        viewAttach.setTag(R.id.streamId,adapter)
        remove.setTag(R.id.indexPosition,(attachmentItems!!.size - 1))
        remove.setTag(R.id.streamId,adapter)
        viewAttach.setTag(R.id.indexPosition,(attachmentItems!!.size - 1))
        attachmentView.setTag(R.id.streamId,adapter)
        attachmentView.setTag(R.id.indexPosition,(attachmentItems!!.size - 1))
    }

    private var taskStreamId =""

    /**
     * Copies the saved totals and timesheet entries into the timer model and the task, then
     * republishes timerData. timerStatusData takes the timer model's start time, so its observer
     * restarts the timer view, or stops it when that time is null.
     */
    override fun applyTimesheet(timesheetModel: TimesheetModel) {

        val timerDataModel = singleTaskViewModel?.timerData?.value

        timerDataModel?.overallFormattedTimeSheet = timesheetModel.overallFormattedTimeSheet
        timerDataModel?.overallUserFormattedTimeSheet = timesheetModel.overallUserFormattedTimeSheet

        timerDataModel?.timeSheet = timesheetModel.timeSheet

        singleTaskViewModel?.streamData?.value?.task?.timeSheet = timesheetModel.timeSheet
        singleTaskViewModel?.streamData?.value?.task?.timeSheetStartTime = timesheetModel.timeSheetStartTime

        singleTaskViewModel.timerData.setValue(timerDataModel)
        singleTaskViewModel.timerStatusData.setValue(singleTaskViewModel.timerData.value?.timeSheetStartTime)

    }

    fun hideBanner(){

        try {
            // Exceptions while hiding are ignored.
            binding.includedHeader.titleText.visibility = View.GONE
        }catch (e:Exception){

        }
    }

    /**
     * Runs when the repetition picker saves, after writing the message to the repeat row. The
     * exact "no repetition" text deletes the schedule in view mode, when that is allowed, and
     * clears it in create mode. Any other text in view mode adds or updates the schedule on the
     * server. In create mode the model is kept for submitTask. The picker is then removed.
     */
    fun applyRepetition(repetitionModel: RepetitionModel) {

        singleTaskViewModel.dueDateData.setValue(repetitionModel.repetitionMessage)

        if(repetitionModel.repetitionMessage== AppUtils().localizeModuleNames(this,com.zoho.zohopulse.R.string.no_repetition)) {

            if (!createMode.value!!) {
                // let on a Boolean only names the flag. The delete runs only when
                // canDeleteRepetition is true.
                singleTaskViewModel.streamData.value!!.task!!.canDeleteRepetition.let { canDelete ->
                    if (canDelete) {
                        apiInterface!!.deleteTaskRepetitionApi(
                            AppController.getInstance().currentScopeId,
                            singleTaskViewModel.streamData.value!!.task!!.repetition!!.repetitionStreamId!!
                        )!!.enqueue(object : retrofit2.Callback<DeleteTaskRepetitionParser> {
                            override fun onResponse(
                                call: Call<DeleteTaskRepetitionParser>,
                                response: Response<DeleteTaskRepetitionParser>
                            ) {

                                if (response.body() != null) {

                                    val jsonResponse = response.body()
                                    // A failure result goes to AuthErrorHandler. Any other result
                                    // counts as success, and the flags then allow only adding.
                                    if (jsonResponse!!.getDeleteTaskRepetition()?.getResult() == "failure") {
                                        val streamJson =
                                            JsonUtils.toJsonObject(response.body()?.getDeleteTaskRepetition())
                                        val errorHandler = AuthErrorHandler(AppController.getInstance())
                                        errorHandler.handleErrorResponse(streamJson)
                                    } else {
                                        SnackbarHelper.showSnackbar(
                                            AppUtils().localizeModuleNames(
                                                this@ConnectSingleTaskActivity,
                                                com.zoho.zohopulse.R.string.delete_schedule
                                            ),
                                            binding.coordinatorLayout
                                        )
                                        // After a delete on this path only adding is allowed again.
                                        singleTaskViewModel.streamData.value!!.task!!.canDeleteRepetition = false
                                        singleTaskViewModel.streamData.value!!.task!!.canAddRepetition = true
                                        singleTaskViewModel.streamData.value!!.task!!.canUpdateRepetition = false
                                    }
                                }
                            }

                            override fun onFailure(call: Call<DeleteTaskRepetitionParser>, t: Throwable) {
                            }

                        })
                    }
                }

            } else {

                if (createMode.value!!) {

                    if (singleTaskViewModel.streamData.value != null) {
                        if (singleTaskViewModel.streamData.value!!.task != null) {

                            singleTaskViewModel.streamData.value!!.task!!.repetition = null
                        }
                    }

                }

            }
        }else {

            if (!createMode.value!!) {

                // A case-insensitive match of the "no repetition" text removes the existing schedule
                if (repetitionModel.repetitionMessage.equals(
                        AppUtils().localizeModuleNames(this, com.zoho.zohopulse.R.string.no_repetition), ignoreCase = true
                    )
                ) {

                    singleTaskViewModel.streamData.value!!.task!!.canDeleteRepetition.let {
                        if (it) {
                            if (singleTaskViewModel.streamData.value!!.task!!.repetition != null) {
                                if (singleTaskViewModel.streamData.value!!.task!!.repetition!!.repetitionStreamId != null) {

                                    apiInterface!!.deleteTaskRepetitionApi(
                                        AppController.getInstance().currentScopeId,
                                        singleTaskViewModel.streamData.value!!.task!!.repetition!!.repetitionStreamId!!
                                    )
                                        .enqueue(object : retrofit2.Callback<DeleteTaskRepetitionParser> {
                                            override fun onResponse(
                                                call: Call<DeleteTaskRepetitionParser>,
                                                response: Response<DeleteTaskRepetitionParser>
                                            ) {
                                                if (response.body() != null) {

                                                    val jsonResponse = response.body()!!
                                                    if (jsonResponse is DeleteTaskRepetitionParser) {
                                                        // Only "success" updates the flag. With a reason the
                                                        // text is shown after the auth handler, and
                                                        // otherwise a generic message appears.
                                                        if (jsonResponse.getDeleteTaskRepetition().getResult() != null &&
                                                            jsonResponse.getDeleteTaskRepetition().getResult()!! == "success"
                                                        ) {

                                                            SnackbarHelper.showSnackbar(
                                                                AppUtils().localizeModuleNames(
                                                                    this@ConnectSingleTaskActivity,
                                                                    com.zoho.zohopulse.R.string.delete_schedule
                                                                ),
                                                                binding.coordinatorLayout
                                                            )
                                                            singleTaskViewModel.streamData.value!!.task!!.canDeleteRepetition =
                                                                false


                                                        } else if (jsonResponse.getDeleteTaskRepetition().getReason() != null) {
                                                            val streamJson =
                                                                JsonUtils.toJsonObject(response.body()?.getDeleteTaskRepetition())
                                                            val errorHandler =
                                                                AuthErrorHandler(AppController.getInstance())
                                                            errorHandler.handleErrorResponse(streamJson)
                                                            SnackbarHelper.showSnackbar(
                                                                jsonResponse.getDeleteTaskRepetition()
                                                                    .getReason()!!, binding.coordinatorLayout
                                                            )

                                                        } else {
                                                            SnackbarHelper.showSnackbar(
                                                                AppUtils().localizeModuleNames(
                                                                    this@ConnectSingleTaskActivity,
                                                                    com.zoho.zohopulse.R.string.reason_for_delete_schedule
                                                                ),
                                                                binding.coordinatorLayout
                                                            )
                                                        }

                                                    }
                                                }
                                            }

                                            override fun onFailure(
                                                call: Call<DeleteTaskRepetitionParser>,
                                                t: Throwable
                                            ) {
                                            }

                                        })
                                }

                            }


                        }
                    }


                } else {
                    // When canUpdateRepetition is false the schedule is added, but only if
                    // canAddRepetition allows it. When it is true the schedule is updated.
                    singleTaskViewModel.streamData.value!!.task!!.canUpdateRepetition.let {
                        if (!it) {

                            singleTaskViewModel.streamData.value!!.task!!.canAddRepetition.let {
                                if (it) {

                                    // On this path canUpdateRepetition is false, so the task's
                                    // streamId is the target. Days of week lose brackets and
                                    // spaces: [1, 3] becomes "1,3". Optional parts pass null when
                                    // unset, that is 0, or below 0 for the week type.
                                    apiInterface!!.addTaskRepetitionApi(
                                        AppController.getInstance().currentScopeId, (if (singleTaskViewModel.streamData.value!!.task!!.canUpdateRepetition
                                        ) singleTaskViewModel.streamData.value!!.task!!.repetition!!.repetitionStreamId else singleTaskViewModel.streamData.value!!.task!!.streamId)!!,
                                        repetitionModel.repetitionType,
                                        repetitionModel.howOftenRepetition,
                                        if(repetitionModel.repetitionDaysOfWeek != null && !TextUtils2.isBlank(
                                                repetitionModel.repetitionDaysOfWeek.toString())
                                        )repetitionModel.repetitionDaysOfWeek
                                            .toString().replace("[", "").replace("]", "").replace(" ", "") else null,
                                        if (repetitionModel.repetitionDayOfMonth > 0) repetitionModel.repetitionDayOfMonth else null,
                                        if (repetitionModel.repetitionMonthOfYear > 0) repetitionModel.repetitionMonthOfYear else null,


                                        if (repetitionModel.repetitionEndYear > 0) repetitionModel.repetitionEndYear else null,
                                        if (repetitionModel.repetitionEndMonth > 0) repetitionModel.repetitionEndMonth else null,
                                        if (repetitionModel.repetitionEndDate > 0) repetitionModel.repetitionEndDate else null,
                                        if (repetitionModel.repetitionWeekType >= 0) repetitionModel.repetitionWeekType else null

                                    )!!.enqueue(object : retrofit2.Callback<AddTaskRepetitionParser> {
                                        override fun onResponse(
                                            call: Call<AddTaskRepetitionParser>,
                                            response: Response<AddTaskRepetitionParser>
                                        ) {
                                            if (response.body() != null) {

                                                val jsonResponse = response.body()
                                                if (jsonResponse != null) {
                                                    if (jsonResponse.getAddTaskRepetition().result != null &&
                                                        jsonResponse.getAddTaskRepetition().result!! == "success"
                                                    ) {

                                                        SnackbarHelper.showSnackbar(
                                                            AppUtils().localizeModuleNames(
                                                                this@ConnectSingleTaskActivity,
                                                                com.zoho.zohopulse.R.string.save
                                                            ),
                                                            binding.coordinatorLayout
                                                        )
                                                        // The saved repetition from the reply replaces the
                                                        // task's, and the flags switch to allow update and
                                                        // delete but not add.
                                                        singleTaskViewModel.streamData.value!!.task!!.repetition =
                                                            jsonResponse.getAddTaskRepetition().repetition
                                                        singleTaskViewModel.streamData.value!!.task!!.canDeleteRepetition =
                                                            true
                                                        singleTaskViewModel.streamData.value!!.task!!.canAddRepetition =
                                                            false
                                                        singleTaskViewModel.streamData.value!!.task!!.canUpdateRepetition =
                                                            true


                                                    } else if (jsonResponse.getAddTaskRepetition().reason != null) {
                                                        val streamJson =
                                                            JsonUtils.toJsonObject(response.body()?.getAddTaskRepetition())
                                                        val errorHandler =
                                                            AuthErrorHandler(AppController.getInstance())
                                                        errorHandler.handleErrorResponse(streamJson)
                                                        SnackbarHelper.showSnackbar(
                                                            jsonResponse.getAddTaskRepetition().reason!!, binding.coordinatorLayout
                                                        )

                                                    } else {
                                                        SnackbarHelper.showSnackbar(
                                                            AppUtils().localizeModuleNames(
                                                                this@ConnectSingleTaskActivity,
                                                                com.zoho.zohopulse.R.string.reason_for_delete_schedule
                                                            ),
                                                            binding.coordinatorLayout
                                                        )
                                                    }

                                                }
                                            }
                                        }

                                        override fun onFailure(
                                            call: Call<AddTaskRepetitionParser>,
                                            t: Throwable
                                        ) {
                                        }

                                    })

                                }

                            }
                        } else {

                            try {
                                // On this path canUpdateRepetition is true, so repetitionModel's
                                // own repetitionStreamId is the target. The other arguments are
                                // built as for adding.
                                apiInterface!!.updateTaskRepetitionApi(
                                    AppController.getInstance().currentScopeId, (if (singleTaskViewModel.streamData.value!!.task!!.canUpdateRepetition
                                    ) repetitionModel.repetitionStreamId else singleTaskViewModel.streamData.value!!.task!!.streamId)!!,
                                    repetitionModel.repetitionType,
                                    repetitionModel.howOftenRepetition,
                                    if(repetitionModel.repetitionDaysOfWeek != null && !TextUtils2.isBlank(
                                            repetitionModel.repetitionDaysOfWeek.toString())
                                    )repetitionModel.repetitionDaysOfWeek
                                        .toString().replace("[", "").replace("]", "").replace(" ", "") else null,
                                    if (repetitionModel.repetitionDayOfMonth > 0) repetitionModel.repetitionDayOfMonth else null,
                                    if (repetitionModel.repetitionMonthOfYear > 0) repetitionModel.repetitionMonthOfYear else null,


                                    if (repetitionModel.repetitionEndYear > 0) repetitionModel.repetitionEndYear else null,
                                    if (repetitionModel.repetitionEndMonth > 0) repetitionModel.repetitionEndMonth else null,
                                    if (repetitionModel.repetitionEndDate > 0) repetitionModel.repetitionEndDate else null,
                                    if (repetitionModel.repetitionWeekType >= 0) repetitionModel.repetitionWeekType else null

                                )!!.enqueue(object : retrofit2.Callback<UpdateTaskRepetitionParser> {
                                    override fun onResponse(
                                        call: Call<UpdateTaskRepetitionParser>,
                                        response: Response<UpdateTaskRepetitionParser>
                                    ) {

                                        if (response.body() != null) {

                                            val jsonResponse = response.body()
                                            if (jsonResponse != null) {
                                                if (jsonResponse.getUpdateTaskRepetition().getResult() != null &&
                                                    jsonResponse.getUpdateTaskRepetition().getResult()!! == "success"
                                                ) {

                                                    SnackbarHelper.showSnackbar(
                                                        AppUtils().localizeModuleNames(
                                                            this@ConnectSingleTaskActivity,
                                                            com.zoho.zohopulse.R.string.save
                                                        ),
                                                        binding.coordinatorLayout
                                                    )
                                                    singleTaskViewModel.streamData.value!!.task!!.canDeleteRepetition =
                                                        true


                                                } else if (jsonResponse.getUpdateTaskRepetition().getReason() != null) {
                                                    val streamJson =
                                                        JsonUtils.toJsonObject(response.body()?.getUpdateTaskRepetition())
                                                    val errorHandler =
                                                        AuthErrorHandler(AppController.getInstance())
                                                    errorHandler.handleErrorResponse(streamJson)
                                                    SnackbarHelper.showSnackbar(
                                                        jsonResponse.getUpdateTaskRepetition().getReason()!!, binding.coordinatorLayout
                                                    )

                                                } else {
                                                    SnackbarHelper.showSnackbar(
                                                        AppUtils().localizeModuleNames(
                                                            this@ConnectSingleTaskActivity,
                                                            com.zoho.zohopulse.R.string.reason_for_delete_schedule
                                                        ),
                                                        binding.coordinatorLayout
                                                    )
                                                }

                                            }
                                        }
                                    }

                                    override fun onFailure(
                                        call: Call<UpdateTaskRepetitionParser>,
                                        t: Throwable
                                    ) {
                                    }

                                })


                            } catch (e: Exception) {
                                ExceptionLogger.logThrowable(e)
                            }
                        }
                    }
                }
            } else if (singleTaskViewModel.streamData.value != null) {
                // In create mode the model is only stored on the task, and submitTask sends its
                // parts with the new task.
                if (singleTaskViewModel.streamData.value!!.task != null) {
                    singleTaskViewModel.streamData.value!!.task!!.repetition = repetitionModel
                }
            }
        }

        // The picker is removed on every path, including when a request is still pending.
        if(supportFragmentManager.findFragmentById(com.zoho.zohopulse.R.id.repetition_container)!=null){

            supportFragmentManager.beginTransaction().remove(supportFragmentManager.findFragmentById(com.zoho.zohopulse.R.id.repetition_container)!!).commit()
        }
    }

    /**
     * Returns the first child of android.R.id.content, the root of the inflated layout, which
     * checkSoftInputMode watches for keyboard changes.
     */
    fun getContentChild(activity: Activity): View {
        val parent = activity.findViewById<View>(android.R.id.content)
        val child = (parent as ViewGroup).getChildAt(0)
        return child
    }

    private var mlistViewPosition: Int? = -1

    private var mBoardModel: BoardModel = BoardModel()

    private var mItemDetails = SectionMainModel()

    // the same flag as createMode (loadIntentExtras sets it here; the screen reads createMode)
    private var mCreateMode2 = createMode

    /**
     * Stream id last requested through openSingleStream, or from the singleStreamId extra.
     */
    private var singleStreamId: String = ""

    var isChecklistVisible = false

    private var fromShared: Boolean = false

    /**
     * From the intent, false when absent. loadBoardSections copies both onto the task after the
     * sections load.
     */
    private var onlyPrivate: Boolean? = null

    private var onlyBoard: Boolean? = null

    private var shouldNotRemoveBoard = true

    private var streamBaseId: String = ""

    private var streamBaseUrl:String = ""

    private var taskType: String = "COMMENT"

    private var player: AttachmentAdapter? = null

    /**
     * Does nothing while player is null. Otherwise it passes false when player is not childList's
     * first adapter and true when it is, mirroring updateSelectAllState.
     */
    override fun refreshPlayer() {
        player?.let {
            if(childList != null && childList?.size !=0 && player != childList!![0]){
                player!!.launchFilePicker(false)
            }else{
                player!!.launchFilePicker(true)
            }
        }

    }

    override fun pausePlayer() {
        // Asks player to open the camera when one is set.
        player?.let { it.openCamera() }
    }

    /**
     * submitTask sends the upload ids of its first adapter as fileIds.
     */
    @get:JvmName("childListValue")
    var childList : ArrayList<AttachmentAdapter>? = ArrayList()

    private val timesheetHelper = TimePickerFragment()

    /**
     * Opens the given stream, or scrolls back to the top when it is already shown.
     */
    fun openSingleStream(singleStreamId: String?) {
        if (!StringUtils.isEmpty(singleStreamId) && binding != null && singleTaskViewModel != null
            && singleTaskViewModel.getSingleStreamModel() != null
            && singleTaskViewModel.getSingleStreamModel().value != null
        ) {
            // Example: a request for the stream id already loaded only scrolls to the top. Any
            // other id starts loadStream. An empty id does nothing.
            if (!StringUtils.isEmpty(singleTaskViewModel.getSingleStreamModel().value!!.streamId)) {
                val currentStreamId =
                    singleTaskViewModel.getSingleStreamModel().value!!.streamId!!
                if (singleStreamId == currentStreamId) {
                    binding.scrollView.scrollTo(0, 0)
                    return
                }
            }
            this.singleStreamId = singleStreamId!!
            singleTaskViewModel.loadStream(this, this.singleStreamId)
        }
    }

    /**
     * Must run first in onCreate, because bindViewModel and the later steps read createMode,
     * streamId and the board ids set here. Missing extras give createMode true, empty ids, false
     * privacy flags, shouldNotChangeBoard true and taskType COMMENT.
     */
    fun loadIntentExtras() {
        if (intent != null) {
            mCreateMode2.setValue(intent.getBooleanExtra("createMode", true))
            fromShared = intent.getBooleanExtra("isFromShareContent", false)
            fieldList = sharedUris
            streamId =
                if (intent.hasExtra("streamId") && !StringUtils.isEmpty(
                        intent.getStringExtra(
                            "streamId"
                        )
                    )
                ) {
                    intent.getStringExtra("streamId")!!
                } else {
                    ""
                }
            singleStreamId =
                if (intent.hasExtra(
                        "singleStreamId"
                    ) && !StringUtils.isEmpty(
                        intent.getStringExtra(
                            "singleStreamId"
                        )
                    )
                ) {
                    intent.getStringExtra(
                        "singleStreamId"
                    )!!
                } else {
                    ""
                }
            taskId = if (intent.hasExtra("taskId")) intent.getStringExtra("taskId") else ""
            onlyPrivate = if (intent.hasExtra("onlyPrivate")) intent.getBooleanExtra(
                "onlyPrivate",
                false
            ) else false
            onlyBoard = if (intent.hasExtra("onlyBoard")) intent.getBooleanExtra(
                "onlyBoard", false
            ) else false
            shouldNotRemoveBoard =
                if (intent.hasExtra("shouldNotChangeBoard")) intent.getBooleanExtra(
                    "shouldNotChangeBoard",
                    true
                ) else true
            boardId = if (intent.hasExtra("boardId")) intent.getStringExtra("boardId") else ""
            sectionId = if (intent.hasExtra("sectionId")) intent.getStringExtra("sectionId") else ""
            streamBaseId = if (intent.hasExtra("streamBaseId")) intent.getStringExtra("streamBaseId")!! else ""
            streamBaseUrl = if (intent.hasExtra("streamBaseUrl")) intent.getStringExtra("streamBaseUrl")!! else ""
            checklistModel =  if (intent.hasExtra("checklistModel")) intent.getParcelableExtra<Parcelable>("checklistModel")!! as CheckListModel else null
            taskType = if (intent.hasExtra("taskType")) intent.getStringExtra("taskType")!! else "COMMENT"
            // The checklist extra is read only when a taskType extra is also present.
            checklist = if (intent.hasExtra("taskType")) intent.getStringExtra("checklist") else ""
        }
    }

    /**
     * Background failures are ignored. Foreground ones show the error dialog.
     */
    override fun onBackgroundFailure(message: String?, exception: Exception?, errorCode: Int) {
    }

    override fun onFailure(message: String?, exception: Exception?, errorCode: Int) {
        DialogHelper.showError(this, message, exception, errorCode)
    }

    fun setStreamId(streamId: String) {
        this.streamId = streamId
    }

    /**
     * The same LiveData as createMode. submitTask and AddTaskAsyncTask read it from another thread
     * with value, which is allowed.
     */
    fun getCreateMode2(): MutableLiveData<Boolean> {
        return mCreateMode2
    }

    fun setTaskId(taskId: String?) {
        this.taskId = taskId
    }

    fun getBoardModel() : BoardModel {
        return mBoardModel
    }

    fun getItemDetails(): SectionMainModel {
        return mItemDetails
    }

    fun getOnlyBoard(): Boolean? {
        return onlyBoard
    }

    fun getOnlyPrivate(): Boolean? {
        return onlyPrivate
    }

    fun getSectionId(): String? {
        return sectionId
    }

    fun getTaskList(): ArrayList<Uri>? {
        return fieldList
    }

    fun getPlayer(): AttachmentAdapter? {
        return player
    }

    fun getChildList(): ArrayList<AttachmentAdapter>? {
        return childList
    }

    /**
     * Adds a contentType, guessed from each item's name, to the given objects in place, then opens
     * ImageGridBinder's viewer at childIndex anchored on imageV. Any error is logged and nothing
     * opens.
     */
    fun openAttachments(mainUrls: JSONArray, childIndex : Int, imageV : View) {
        try {
            val updatedArray = JSONArray()
            for (element in 0 until mainUrls.length()) {
                val item = mainUrls.getJSONObject(element)
                var types = item.optString("name", "")

                var mimeType: String = AppUtils.getMimeType(types, this)
                item.put("contentType", mimeType)

                updatedArray.put(item)
            }

            var adapter = ImageGridBinder(this, false)
            adapter.openImageViewer(
                updatedArray,
                childIndex.toInt(),
                imageV,
                false
            )
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Used only for the description update that onActivityResult sends.
     */
    private val mIInterface: ApiInterface? = ApiClient.getClient().create(ApiInterface::class.java)

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A requestCode of columnCount (4) or 123 carries a user picker reply. It is handled
        // whatever the resultCode is and then ends the method.
        if (requestCode == columnCount || requestCode == 123) {
            // ================= 1️⃣ MULTI USER SELECT =================
            if (intent == null) return

            val position = intent.getIntExtra("position", -1)
            // position picks the checklist item. usersListType defaults to TASK. Without a
            // countObject nothing changes.
            val usersListType = if (intent.hasExtra("usersListType")) intent.getStringExtra("usersListType")!! else "TASK"

            if (!intent.hasExtra("countObject") || TextUtils2.isEmpty(intent.getStringExtra("countObject"))) return

            try {
                val json = JSONObject(intent.getStringExtra("countObject")!!)
                val stream = singleTaskViewModel.streamData.value!!
                val task = stream.task
                if (task != null) {
                    // With users returned, TASK replaces the assignees, TASK_FOLLOWERS replaces
                    // the followers, and any other type sets the assignees of the checklist item
                    // at position.
                    val userCount = json.optInt("userCount", 0)
                    if (userCount > 0) {
                        if (json.has("userDetails") && json.getJSONArray("userDetails").length() > 0) {
                            when (usersListType) {
                                "TASK" -> {
                                    var assignees: ArrayList<UserDetailsMainModel>? = null
                                    val userDetails = json.getJSONArray("userDetails")
                                    if (userDetails != null) {
                                        try {
                                            // A parse failure is logged and leaves the assignees
                                            // null, while assigneesCount still counts the returned
                                            // array.
                                            assignees = Gson().fromJson<ArrayList<UserDetailsMainModel>>(
                                                userDetails.toString(),
                                                object : TypeToken<ArrayList<UserDetailsMainModel>>() {}.type
                                            )
                                        } catch (e: Exception) {
                                            ExceptionLogger.log(e)
                                        }
                                    }
                                    task.assignees = assignees
                                    task.assigneesCount = json.getJSONArray("userDetails").length()
                                    singleTaskViewModel.descriptionState.setValue(task.assignees)
                                    singleTaskViewModel.updateAssignees(task.assignees)
                                }
                                "TASK_FOLLOWERS" -> {
                                    var followers: ArrayList<UserDetailsMainModel>? = null
                                    val userDetails = json.getJSONArray("userDetails")
                                    if (userDetails != null) {
                                        try {
                                            followers = Gson().fromJson<ArrayList<UserDetailsMainModel>>(
                                                userDetails.toString(),
                                                object : TypeToken<ArrayList<UserDetailsMainModel>>() {}.type
                                            )
                                        } catch (e: Exception) {
                                            ExceptionLogger.log(e)
                                        }
                                    }
                                    singleTaskViewModel.sectionData.setValue(followers)
                                    singleTaskViewModel.applyMemberFilter(singleTaskViewModel.sectionData.value)
                                }
                                else -> {
                                    // CHECKLIST ASSIGNEE UPDATE
                                    val users = ArrayList<UserDetailsMainModel>()
                                    for (i in 0 until json.getJSONArray("userDetails").length()) {
                                        users.add(
                                            UserDetailsMainModel().apply {
                                                // id falls back to zuid. Example: {"zuid":"z9"} with
                                                // no id gives id "z9", and a user with neither gets
                                                // an empty id.
                                                id = json.getJSONArray("userDetails").getJSONObject(i)
                                                    .optString("id", json.getJSONArray("userDetails").getJSONObject(i).optString("zuid", ""))
                                                name = json.getJSONArray("userDetails").getJSONObject(i).optString("name", "")
                                                hasCustomImg = json.getJSONArray("userDetails").getJSONObject(i).optBoolean("hasCustomImg")
                                                canFollow = json.getJSONArray("userDetails").getJSONObject(i).optBoolean("canFollow")
                                            }
                                        )
                                    }
                                    // Put the new assignees into the checklist item at the given position
                                    val descArray = JsonUtils.toJsonArray(task.subTasks)
                                    val usersArray = JsonUtils.toJsonArray(users) ?: JSONArray()
                                    // A position outside the list makes getJSONObject throw. The
                                    // outer catch prints it, and the task stays unchanged.
                                    descArray?.getJSONObject(position)?.put("assignees", usersArray)

                                    var checkList: ArrayList<CheckListModel>? = null
                                    if (descArray != null) {
                                        try {
                                            checkList = Gson().fromJson<ArrayList<CheckListModel>>(
                                                descArray.toString(),
                                                object : TypeToken<ArrayList<CheckListModel>>() {}.type
                                            )
                                        } catch (e: Exception) {
                                            ExceptionLogger.log(e)
                                        }
                                    }

                                    // The adapter gets the rebuilt list, while task.subTasks is
                                    // updated separately below and then published to reminders.
                                    singleTaskViewModel.adapter.updateList(checkList)

                                    // Update checklist entity & LiveData
                                    task.subTasks!!.get(position)
                                        .setAssignees(users)
                                    singleTaskViewModel.reminders.setValue(task.subTasks)
                                }
                            }
                        } else if (usersListType == "TASK") {
                            task.assignees = null
                            task.assigneesCount = 0
                            singleTaskViewModel.descriptionState.setValue(ArrayList())
                            singleTaskViewModel.updateAssignees(task.assignees)
                        } else {
                            // CHECKLIST ASSIGNEE UPDATE
                            val descArray = JsonUtils.toJsonArray(task.subTasks)
                            descArray?.getJSONObject(position)?.put("assignees", JSONArray())

                            var checkList: ArrayList<CheckListModel>? = null
                            if (descArray != null) {
                                try {
                                    checkList = Gson().fromJson<ArrayList<CheckListModel>>(
                                        descArray.toString(),
                                        object : TypeToken<ArrayList<CheckListModel>>() {}.type
                                    )
                                } catch (e: Exception) {
                                    ExceptionLogger.log(e)
                                }
                            }

                            singleTaskViewModel.adapter.updateList(checkList)

                            // Update checklist entity
                            task.subTasks!!.get(position)
                                .setAssignees(null)
                        }
                    } else
                        when (usersListType) {
                            "TASK" -> {
                                task.assignees = null
                                task.assigneesCount = 0
                                singleTaskViewModel.descriptionState.setValue(ArrayList())
                                singleTaskViewModel.updateAssignees(task.assignees)
                            }

                            "TASK_FOLLOWERS" -> {
                                singleTaskViewModel.sectionData.setValue(
                                    ArrayList()
                                )
                                singleTaskViewModel.applyMemberFilter(singleTaskViewModel.sectionData.value)
                            }

                            else -> {
                                // CHECKLIST ASSIGNEE UPDATE
                                val descArray = JsonUtils.toJsonArray(task.subTasks)
                                descArray?.getJSONObject(position)?.put("assignees", JSONArray())

                                var checkList: ArrayList<CheckListModel>? = null
                                if (descArray != null) {
                                    try {
                                        checkList = Gson().fromJson<ArrayList<CheckListModel>>(
                                            descArray.toString(),
                                            object : TypeToken<ArrayList<CheckListModel>>() {}.type
                                        )
                                    } catch (e: Exception) {
                                        ExceptionLogger.log(e)
                                    }
                                }

                                singleTaskViewModel.adapter.updateList(checkList)

                                // Update checklist entity
                                task.subTasks!!.get(position)
                                    .setAssignees(null)
                            }
                        }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        if (resultCode == Activity.RESULT_OK) {
            // Code 48 carries the private comment count. Otherwise an open attachment picker
            // handles 1 and 3 as gallery results and 2 as a camera result, and the rich editor
            // handles 15, 16 and 17.
            if (requestCode == 48) {
                // ================= PRIVATE COMMENT COUNT =================
                if (intent != null && intent.hasExtra("privateCommentCount")) {
                    commentCountFlow.tryEmit(intent.getIntExtra("privateCommentCount", 0))
                }
            } else if (galleryAdapter != null) {
                // ================= GALLERY / CAMERA =================
                when (requestCode) {
                    1 -> {
                        galleryAdapter!!.handleGalleryResult(intent)
                    }

                    2 -> {
                        galleryAdapter!!.handleCameraResult(intent)
                    }

                    3 -> {
                        galleryAdapter!!.handleGalleryResult(intent)
                    }

                    16 -> if (intent != null && intent.getData() != null && binding.webEnterHandler.editorJavascriptInterface != null) binding.webEnterHandler.editorJavascriptInterface.uploadFile(
                        this, intent.getData(), requestCode, false
                    )

                    17 -> if (intent != null && intent.getData() != null && binding.webEnterHandler.editorJavascriptInterface != null) binding.webEnterHandler.editorJavascriptInterface.uploadFile(
                        this, intent.getData(), requestCode, false
                    )

                    // 15 uploads the bridge's own cameraUri instead of reading data from the
                    // result Intent.
                    15 -> if (binding.webEnterHandler.editorJavascriptInterface != null) binding.webEnterHandler.editorJavascriptInterface.uploadFile(
                        this, binding.webEnterHandler.editorJavascriptInterface.cameraUri, requestCode, false
                    )
                }
            } else {
                when (requestCode) {
                    16 -> if (intent != null && intent.getData() != null && binding.webEnterHandler.editorJavascriptInterface != null) binding.webEnterHandler.editorJavascriptInterface.uploadFile(
                        this, intent.getData(), requestCode, false
                    )

                    17 -> if (intent != null && intent.getData() != null && binding.webEnterHandler.editorJavascriptInterface != null) binding.webEnterHandler.editorJavascriptInterface.uploadFile(
                        this, intent.getData(), requestCode, false
                    )

                    15 -> if (binding.webEnterHandler.editorJavascriptInterface != null) binding.webEnterHandler.editorJavascriptInterface.uploadFile(
                        this, binding.webEnterHandler.editorJavascriptInterface.cameraUri, requestCode, false
                    )
                }
            }
        } else if (resultCode == 111) {
            // ================= STREAM ACTIONS =================
            if (intent != null && singleTaskViewModel?.streamData?.value != null) {
                if (singleTaskViewModel.streamData.value!!.task != null) {
                    var contentArray = JSONArray()
                    if (intent.hasExtra("streamContent")) {
                        val json = intent.getStringExtra("streamContent")!!
                        if (json.startsWith("[") && json.endsWith("]")) {
                            contentArray = JSONArray(json)
                        }
                    }

                    val model = singleTaskViewModel.streamData.value
                    if (model != null) {
                        val task = model.task!!
                        var existingArray = JSONArray()
                        if (task.contentDocList != null) {
                            if (task.contentDocList!!.size > 0) {
                                existingArray = JsonUtils.toJsonArray(task.contentDocList) ?: JSONArray()
                            }
                        }

                        if (contentArray.length() > 0) {
                            var contentList: ArrayList<Any?>? = null
                            try {
                                contentList = Gson().fromJson<ArrayList<Any?>>(
                                    contentArray.toString(),
                                    object : TypeToken<ArrayList<Any?>>() {}.type
                                )
                            } catch (e: Exception) {
                                ExceptionLogger.log(e)
                            }
                            task.contentDocList = contentList
                        } else {
                            task.contentDocList = null
                        }

                        if (intent.hasExtra("rawHtml")) {
                            task.descHtml = intent.getStringExtra("rawHtml")
                        }
                        else{
                            task.descHtml=""
                        }

                        if (!createMode.value!! && existingArray != contentArray) {
                            // Every argument except the scope, task id and description is passed
                            // as null.
                            mIInterface!!.updateTaskApi(AppController.getInstance().currentScopeId, task.taskId!!, null, null, null, null, task.descHtml, null, null, null, null, null, null, null, null, null, null, null, null, null, null)!!.enqueue(
                                object : Callback<api.response.UpdateTaskParser> {
                                    override fun onResponse(call: Call<api.response.UpdateTaskParser>, response: Response<api.response.UpdateTaskParser>) {
                                    }

                                    override fun onFailure(call: Call<api.response.UpdateTaskParser>, t: Throwable) {
                                    }
                                }
                            )
                        }
                    }
                    val preparedModel = populateModel(model)
                    singleTaskViewModel.streamData.setValue(preparedModel)
                }
            }
        } else if (requestCode == 108) {
            // ================= DEPENDENCY UPDATE =================
            if (resultCode == 109) {
                if (intent != null && intent.hasExtra("position")) {
                    var dependantType: DependencyViewModel.DependantType? = null

                    if (intent.hasExtra("dependentType")) {
                        // The enum is looked up by its exact name.
                        dependantType = DependencyViewModel.DependantType.valueOf(
                            intent.getStringExtra("dependentType")!!
                        )
                    }

                    val fragmentOne =
                        supportFragmentManager.findFragmentById(ResourceIds2.layout_dependencyContainer)

                    if (fragmentOne != null) {
                        when (fragmentOne) {
                            is DependencyListFragment -> {
                                if (fragmentOne.viewModel != null) {
                                    fragmentOne.viewModel.removeDependency(
                                        intent.getIntExtra("position", -1),
                                        dependantType
                                    )
                                }
                            }

                            is TaskDependencyFragment -> {
                                if (fragmentOne.viewModel != null) {
                                    fragmentOne.viewModel.removeDependency(
                                        intent.getIntExtra("position", -1),
                                        dependantType
                                    )
                                }
                            }

                            else -> {
                                supportFragmentManager
                                    .beginTransaction()
                                    .remove(fragmentOne)
                                    .commit()
                            }
                        }
                    }
                }
            } else {
                if (intent != null &&
                    intent.hasExtra("tasksObj") &&
                    intent.getStringExtra("tasksObj") != null &&
                    intent.hasExtra("position")
                ) {
                    var dependantType: DependencyViewModel.DependantType? = null

                    if (intent.hasExtra("dependentType")) {
                        dependantType = DependencyViewModel.DependantType.valueOf(
                            intent.getStringExtra("dependentType")!!
                        )
                    }

                    // A tasksObj that Gson cannot read leaves the model null, and no update is
                    // sent.
                    val tasksObject = JSONObject(intent.getStringExtra("tasksObj")!!)
                    var taskSingleStreamModel: TaskSingleStreamModel? = null
                    try {
                        taskSingleStreamModel = Gson().fromJson(
                            tasksObject.toString(),
                            TaskSingleStreamModel::class.java
                        )
                    } catch (e: Exception) {
                        ExceptionLogger.log(e)
                    }

                    val fragmentOne =
                        supportFragmentManager.findFragmentById(ResourceIds2.layout_dependencyContainer)

                    if (fragmentOne != null) {
                        when (fragmentOne) {
                            is DependencyListFragment -> {
                                if (fragmentOne.viewModel != null && taskSingleStreamModel != null) {
                                    fragmentOne.viewModel.updateDependency(
                                        taskSingleStreamModel,
                                        intent.getIntExtra("position", -1),
                                        dependantType
                                    )
                                }
                            }

                            is TaskDependencyFragment -> {
                                if (fragmentOne.viewModel != null && taskSingleStreamModel != null) {
                                    fragmentOne.viewModel.updateDependency(
                                        taskSingleStreamModel,
                                        intent.getIntExtra("position", -1),
                                        dependantType
                                    )
                                }
                            }

                            else -> {
                                supportFragmentManager
                                    .beginTransaction()
                                    .remove(fragmentOne)
                                    .commit()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Layout click handler that runs the same back handling.
     */
    fun onBackPressed(view: View) {
        onBackPressed()
    }

    /**
     * The order matters. The extras come first, because the steps after them read createMode and
     * the ids. bindViewModel comes before bindTaskModel and setupListeners, which use the view
     * model. The final loadBoardSections("") runs as a fresh load, not a move.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates into the inherited contentFrame and attaches it there instead of calling
        // setContentView.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            ResIdsMain.connectSingleTaskLayout,
            contentFrame,
            true
        )
        binding.lifecycleOwner = this
        loadIntentExtras()
        // Shows the create-mode layout state from the start.
        binding.emptyVisible = createMode.value!!
        fetchBoardsWithoutCategories()
        bindViewModel()
        bindTaskModel()
        setupGallery()
        setupToolbar()
        setupListeners()
        checkSoftInputMode()
        loadBoardSections("")
    }

    /**
     * Rebuilt through invalidateOptionsMenu after each statusData load, so visibility follows the
     * loaded task. Done shows only in create mode, add time log only when canFileTimeSheet is set,
     * and delete only when canDelete is set. Before a task loads, the last two stay hidden.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(ResIdsSecondary.connectSingleTaskMenu, menu)
        if (hasAttachment) {
            menu.clear()
        }
        val doneItem = menu.findItem(ResourceIds2.actionDone)
        doneItem?.setVisible(createMode.value!!)
        val timesheetItem = menu.findItem(ResourceIds2.actionAddTimeLog)
        timesheetItem?.setVisible(singleTaskViewModel?.streamData?.value?.task?.canFileTimeSheet ?: false)
        // Delete shows only for a loaded task the user may delete (canDelete).
        menu.findItem(R.id.actionDeleteTask)?.setVisible(singleTaskViewModel?.streamData?.value?.task?.canDelete ?: false)


        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer view with the activity.
        binding.connectTimerText.stop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // An open overlay (the picker tiles from openAttachmentView) is closed first and takes the
        // tap.
        if (binding.includedHeader.overlay.visibility == View.VISIBLE) {
            binding.includedHeader.overlay.visibility = View.GONE
            return true
        }
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == ResourceIds2.actionAddTimeLog) {
            val members = singleTaskViewModel?.attachmentsState?.value?.members
            val taskId = singleTaskViewModel?.streamData?.value?.task?.taskId
            TimesheetEntryBottomSheet.newInstance(
                false,
                null,
                members,
                taskId,
                this
            ).show(supportFragmentManager, "addTimeLog")
        } else if (item.itemId == R.id.actionDeleteTask) {
            // Confirm first; DeleteTaskAction sends deleteTask and closes the screen on success.
            AppUtils.showAlertDialog(this, null, AppUtils().localizeModuleNames(this, ResourceIds.deleteConfirmMessage), getString(ResourceIds.delete), getString(ResourceIds.cancel), true,
                object : app.callbacks.DialogCallback { override fun onPositive() = app.tasks.DeleteTaskAction(binding.root, singleTaskViewModel).onPositiveClick() })
        } else if (item.itemId == ResourceIds2.actionDone) {
            UiHelper.hideKeyboard(this@ConnectSingleTaskActivity)
            hideBanner()
            if (currentFocus != null) {
                currentFocus!!.clearFocus()
            }
            // isPrivate != false covers both true and null. Each submit path hides the keyboard,
            // sets ownerState and posts the AsyncTask 100 ms later, and only after
            // validateTaskForm passes.
            if (singleTaskViewModel?.streamData?.value?.task != null && singleTaskViewModel?.streamData?.value?.task?.isPrivate != false) {
                if (validateTaskForm(true)) {
                    singleTaskViewModel?.ownerState?.value = true
                    Handler(Looper.myLooper()!!).postDelayed({
                        startLoadTask(this@ConnectSingleTaskActivity)
                    }, 100)
                }
                return super.onOptionsItemSelected(item)
            }
            // A public task with changed custom fields must first pass scrollToInvalidField, which
            // stops at the first empty mandatory field.
            if (singleTaskViewModel?.streamData?.value?.task?.isPrivate == false && singleTaskViewModel?.listAdapter?.changedFields != null) {

                if (!scrollToInvalidField(singleTaskViewModel?.listAdapter!!.changedFields)) {
                    if (validateTaskForm(true)) {
                        singleTaskViewModel?.ownerState?.value = true
                        Handler(Looper.myLooper()!!).postDelayed({
                            startRefreshTask(this@ConnectSingleTaskActivity)
                        }, 100)
                    }
                }
                return super.onOptionsItemSelected(item)
            }
            if (singleTaskViewModel?.streamData?.value?.task?.isPrivate == false) {
                if (validateTaskForm(true)) {
                    singleTaskViewModel?.ownerState?.value = true
                    Handler().postDelayed({ startSyncTask(this@ConnectSingleTaskActivity) }, 100)
                }
                return super.onOptionsItemSelected(item)
            }
            if (validateTaskForm(true)) {
                singleTaskViewModel?.ownerState?.value = true
                Handler().postDelayed({ startUploadTask(this@ConnectSingleTaskActivity) }, 100)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // With the attachment picker open: 1 = files, 2 = camera, 3 = images.
    // Otherwise the codes belong to the editor: 15 = camera, 16 = gallery, 17 = files.
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (galleryAdapter != null) {
            when (requestCode) {
                // Code 1 passes when all three results are granted on Android 13 or later, or when
                // the first two are granted on any version. Granting runs the file picker with the
                // inverse of isAllowMultiple.
                1 -> if (EditionChecks.isAndroid13OrLater() && grantResults.size > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED || grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    galleryAdapter!!.launchFilePicker(!galleryAdapter!!.isAllowMultiple)
                } else {
                    UiHelper.showActionDialog(
                        this, AppUtils().getString(this, ResourceIds.storagePermissionMessage).replace(
                            "APP_NAME", AppUtils().getString(
                                this, ResourceIds.appName
                            )
                        ),
                        AppUtils().getString(this, ResourceIds.permissionDialogTitle),
                        AppUtils().getString(this, ResourceIds.permissionDialogPositive),
                        AppUtils().getString(this, ResourceIds.permissionDialogNegative)
                    )
                }

                // Code 2 needs the first result on Android 13 or later, or all three on any
                // version, before the camera opens.
                2 -> if (EditionChecks.isAndroid13OrLater() && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults.size > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    galleryAdapter!!.openCamera()
                } else {
                    UiHelper.showActionDialog(
                        this, AppUtils().getString(this, ResourceIds.cameraPermissionMessage).replace(
                            "APP_NAME", AppUtils().getString(
                                this, ResourceIds.appName
                            )
                        ),
                        AppUtils().getString(this, ResourceIds.permissionDialogTitle),
                        AppUtils().getString(this, ResourceIds.permissionDialogPositive),
                        AppUtils().getString(this, ResourceIds.permissionDialogNegative)
                    )
                }

                // Code 3 on Android 13 or later needs only the first grant and opens a single
                // picker. Otherwise it needs two grants and follows isAllowMultiple.
                3 -> if (EditionChecks.isAndroid13OrLater() && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    galleryAdapter!!.launchFilePicker(false)
                } else if (grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    galleryAdapter!!.launchFilePicker(!galleryAdapter!!.isAllowMultiple)
                } else {
                    UiHelper.showActionDialog(
                        this, AppUtils().getString(this, ResourceIds.storagePermissionMessage).replace(
                            "APP_NAME", AppUtils().getString(
                                this, ResourceIds.appName
                            )
                        ),
                        AppUtils().getString(this, ResourceIds.permissionDialogTitle),
                        AppUtils().getString(this, ResourceIds.permissionDialogPositive),
                        AppUtils().getString(this, ResourceIds.permissionDialogNegative)
                    )
                }
                else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        } else {
            // With no attachment adapter the codes belong to the rich editor. A refusal shows the
            // same permission dialog.
            when (requestCode) {
                15 -> {
                    if (EditionChecks.isAndroid13OrLater() && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults.size > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                        binding.webEnterHandler.editorJavascriptInterface?.startCamera()
                    } else {
                        UiHelper.showActionDialog(
                            this, AppUtils().getString(this, ResourceIds.cameraPermissionMessage).replace(
                                "APP_NAME", AppUtils().getString(
                                    this, ResourceIds.appName
                                )
                            ),
                            AppUtils().getString(this, ResourceIds.permissionDialogTitle),
                            AppUtils().getString(this, ResourceIds.permissionDialogPositive),
                            AppUtils().getString(this, ResourceIds.permissionDialogNegative)
                        )
                    }
                }
                16 -> {
                    if (EditionChecks.isAndroid13OrLater() && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        binding.webEnterHandler.editorJavascriptInterface?.openImagePicker()
                    } else {
                        UiHelper.showActionDialog(
                            this, AppUtils().getString(this, ResourceIds.storagePermissionMessage).replace(
                                "APP_NAME", AppUtils().getString(
                                    this, ResourceIds.appName
                                )
                            ),
                            AppUtils().getString(this, ResourceIds.permissionDialogTitle),
                            AppUtils().getString(this, ResourceIds.permissionDialogPositive),
                            AppUtils().getString(this, ResourceIds.permissionDialogNegative)
                        )
                    }
                }
                17 -> {
                    if (EditionChecks.isAndroid13OrLater() && grantResults.size > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED || grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        binding.webEnterHandler.editorJavascriptInterface?.openFilePicker()
                    } else {
                        UiHelper.showActionDialog(
                            this, AppUtils().getString(this, ResourceIds.storagePermissionMessage).replace(
                                "APP_NAME", AppUtils().getString(
                                    this, ResourceIds.appName
                                )
                            ),
                            AppUtils().getString(this, ResourceIds.permissionDialogTitle),
                            AppUtils().getString(this, ResourceIds.permissionDialogPositive),
                            AppUtils().getString(this, ResourceIds.permissionDialogNegative)
                        )
                    }
                }
                else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * Points the picker row at the task's own adapter (attachmentItems[0]) and shows the overlay.
     * In view mode the adapter is set to update only, and it receives the model's ids.
     * focusHandled false first keeps the comment attach group as it is.
     */
    fun openAttachmentView(view: View) {
        singleTaskViewModel?.focusHandled?.value = false
        if (attachmentItems!!.size > 0) {
            galleryAdapter = attachmentItems!![0]
            galleryAttachmentView.adapter = galleryAdapter
            if (galleryAdapter != null) {
                galleryAdapter!!.setUpdateOnly(!createMode.value!!)
                val model = singleTaskViewModel?.streamData?.value
                if (model?.id != null) {
                    galleryAdapter!!.taskId = model.id
                }
                if (model?.streamId != null) {
                    galleryAdapter!!.scopeId = model.streamId
                }
            }
        }
        UiHelper.hideKeyboard(this)
        binding.includedHeader.overlay.visibility = View.VISIBLE
    }

    // Called on click of the private/public task option; the view's tag holds the type
    fun setInviteType(view: View) {
        binding.mentionText.visibility = View.VISIBLE
        val model = singleTaskViewModel?.streamData?.value!!
        if (model.task != null) {
            // The view's tag decides: "PRIVATE" makes the task private, and any other tag makes it
            // public. Going private clears every board-bound field, so submitTask sends no board,
            // section, custom data, status or priority.
            model.task!!.isPrivate = view.tag.toString() == "PRIVATE"
            if (model.task!!.isPrivate!!) {
                model.task!!.partition = null
                model.task!!.section = null
                model.task!!.customRecords = null
                model.task!!.customFields = null
                singleTaskViewModel?.listAdapter?.changedFields = null
                model.task!!.customStatus = null
                model.task!!.customPriority = null
            }
            val updatedModel = populateModel(model)
            singleTaskViewModel?.streamData?.value = updatedModel
            singleTaskViewModel?.saveState?.value = !updatedModel.task!!.isPrivate!!
            singleTaskViewModel?.notesData?.value = true
            binding.mentionText.text = if (singleTaskViewModel?.streamData?.value?.task!!.isPrivate == true) AppUtils().getString(this, ResourceIds.privateTaskNote) else AppUtils().getString(this, ResourceIds.publicTaskNote)
        }
        // The picker fragment is removed and the back stack popped. A public task still without a
        // board then opens the board picker.
        validateTaskForm(false)
        val fragment = supportFragmentManager.findFragmentById(ResourceIds2.inviteTypeContainer)
        if (fragment is InviteTypeFragment) {
            fragment.applyInviteType(view.getTag().toString())
            supportFragmentManager.beginTransaction().remove(fragment).commit()
            supportFragmentManager.popBackStack()
        }
        val task = singleTaskViewModel?.streamData?.value!!.task!!
        if (!task.isPrivate!! && (task.partition == null || TextUtils2.isBlank(
                task.partition?.id
            ))
        ) {
            singleTaskViewModel?.openBoardPicker(binding.boardNameView)
        }
    }

    override fun onSessionExpired() {
        DialogHelper.showSessionExpired(this)
    }

    override fun onUploadUpdate(s: String, f: Int, n: Int) {
        DialogHelper.showUploadUpdate(this, s, f, n)
    }

    /**
     * Stores the chosen tags on the stream model and its task and pushes them to the tags field.
     * canManageTags is set, true when unknown. The model is republished through populateModel.
     * boardTags go into the cached entry for the task's board, and the cache is saved. Finally
     * onBackPressed closes the fragment on top, or the screen when none is open.
     */
    fun applyTags(
        tagsArray: JSONArray,
        boardTags: JSONArray,
    ) {
        val connectSingleStreamModel = singleTaskViewModel.streamLiveData.value as ConnectSingleStreamModel
        connectSingleStreamModel.tags = try {
            Gson().fromJson(tagsArray.toString(), object : TypeToken<ArrayList<app.tasks.TagItemModel>>() {}.type)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
            null
        }

        if (null != connectSingleStreamModel.task) {
            connectSingleStreamModel.task!!.tags = try {
                Gson().fromJson(tagsArray.toString(), object : TypeToken<ArrayList<app.tasks.TagItemModel>>() {}.type)
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                null
            }
        }
        singleTaskViewModel.getTagsField().viewModel.updateTags(tagsArray)
        if (connectSingleStreamModel.task != null) {
            if (connectSingleStreamModel.task!!.canManageTags != null) {
                singleTaskViewModel.getTagsField().setCanManageTags(connectSingleStreamModel.task!!.canManageTags)
            } else {
                singleTaskViewModel.getTagsField().setCanManageTags(true)
            }
        }

        val newStreamModel: ConnectSingleStreamModel = populateModel(connectSingleStreamModel)
        singleTaskViewModel.streamLiveData.setValue(newStreamModel)
        val cachedBoards = AppUtils.flattenBoardCategories(AppUtils.cachedBoards())
        if (cachedBoards != null && cachedBoards.length() > 0 && newStreamModel.task != null && newStreamModel.task!!.partition != null && newStreamModel.task!!.partition!!.id != null) {
            for (u in 0..<cachedBoards.length()) {
                if (cachedBoards.getJSONObject(u).optString("id", "") == newStreamModel.task!!.partition!!.id) {
                    cachedBoards.getJSONObject(u).put("tags", boardTags)
                    AppUtils.saveGroupsAsync(cachedBoards)
                    break
                }
            }
        }

        onBackPressed()
    }

    /**
     * The superclass handler runs only on the path that leaves the screen, after the result is
     * set.
     */
    override fun onBackPressed() {
        // isBackPressed tells hideGalleryIfLoaded to leave the attach group showing.
        isBackPressed = true
        if (currentFocus != null) {
            currentFocus!!.clearFocus()
        }
        binding.root.requestFocus()
        UiHelper.hideKeyboard(this)
        // Each press undoes one layer. First the banner closes, then a fragment in
        // fragmentContainer: dependency lists submit, the dependency fragment pops a child or
        // pushes its results and closes, the time log opens the user log, user selection sends an
        // empty result, and any other fragment is removed. Only after that does the screen close.
        if (binding.includedHeader.titleText.visibility == View.VISIBLE) {
            binding.includedHeader.titleText.visibility = View.GONE
        } else {
            if (supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) != null) {
                if (supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) is DependencyListFragment) {
                    val searchFragment = supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) as DependencyListFragment
                    searchFragment.submitSelection()
                } else if (supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) is TaskDependencyFragment) {
                    val searchFragment = supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) as TaskDependencyFragment
                    val childCount = searchFragment.childFragmentManager.backStackEntryCount
                    if (childCount > 0) (supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) as TaskDependencyFragment).refreshChildFragment() else {
                        (supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) as TaskDependencyFragment).pushDependenciesToActivity()
                        supportFragmentManager.beginTransaction()
                            .remove(supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer)!!).commit()
                    }
                } else if (supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) is TaskTimeLogFragment) {
                    val fragment =
                        supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) as TaskTimeLogFragment
                    fragment.launchUserTimeLogActivity()
                } else if (supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) is UserSelectionListFragment) {
                    val fragment =
                        supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) as UserSelectionListFragment
                    fragment.sendEmptyResult()

                } else supportFragmentManager.beginTransaction()
                    .remove(supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer)!!).commit()
            } else {

                // When this is the task's root activity, the feed opens and the screen finishes
                // without a result.
                if (!AppUtils.isNotRootTask(this)) {
                    AppUtils.openFeed(this)
                    finish()
                    return
                }

                val `in` = Intent()

                // In view mode the result echoes position and dependentType, stores the custom
                // form values as customRecords, and sends tasksObj with section, status, priority
                // and due-date ids, but only when the task has titles.
                if (!(singleTaskViewModel.streamLiveData.value as ConnectSingleStreamModel).createMode) {
                    if (intent.hasExtra("position")) {
                        `in`.putExtra("position", intent.getIntExtra("position", -1))
                    }
                    if (intent.hasExtra("dependentType")) {
                        `in`.putExtra("dependentType", intent.getStringExtra("dependentType"))
                    }
                    if (singleTaskViewModel != null && singleTaskViewModel.streamLiveData != null && singleTaskViewModel.streamLiveData.value != null && (singleTaskViewModel.streamLiveData.value as ConnectSingleStreamModel).task != null) {
                        if (singleTaskViewModel.getCustomFieldForm() != null && singleTaskViewModel.getCustomFieldForm()!!.changedFields != null && singleTaskViewModel.getCustomFieldForm()!!.formValues != null) {
                            val formValues = singleTaskViewModel.getCustomFieldForm()!!.formValues
                            (singleTaskViewModel.streamLiveData.value as ConnectSingleStreamModel).task!!.customRecords = (
                                if (formValues != null) {
                                    try {
                                        Gson().fromJson(formValues.toString(), HashMap::class.java)
                                    } catch (e: Exception) {
                                        ExceptionLogger.logThrowable(e)
                                        null
                                    }
                                } else {
                                    null
                                }) as HashMap<String, Any>?
                        }
                        try {
                            if ((singleTaskViewModel.streamLiveData.value as ConnectSingleStreamModel).task!!.titles != null && (singleTaskViewModel.streamLiveData.value as ConnectSingleStreamModel).task!!.titles!!.size > 0) {
                                `in`.putExtra(
                                    "tasksObj",
                                    JsonUtils.toJsonObject((singleTaskViewModel.streamLiveData.value as ConnectSingleStreamModel).task)
                                        ?.toString()
                                )
                                if ((singleTaskViewModel.streamLiveData.value as ConnectSingleStreamModel).task!!.section != null) {
                                    if (!TextUtils2.isBlank((singleTaskViewModel.streamLiveData
                                            .value as ConnectSingleStreamModel).task!!.section!!.id)
                                    ) `in`.putExtra(
                                        "sectionId",
                                        (singleTaskViewModel.streamLiveData
                                            .value as ConnectSingleStreamModel).task!!.section!!.id
                                    )
                                }
                                if ((singleTaskViewModel.streamLiveData.value as ConnectSingleStreamModel).task!!.taskStatus != null) {
                                    if (!TextUtils2.isBlank((singleTaskViewModel.streamLiveData
                                            .value as ConnectSingleStreamModel).task!!.taskStatus!!.id)
                                    ) `in`.putExtra(
                                        "statusId",
                                        (singleTaskViewModel.streamLiveData
                                            .value as ConnectSingleStreamModel).task!!.taskStatus!!.id
                                    )
                                }
                                if ((singleTaskViewModel.streamLiveData.value as ConnectSingleStreamModel).task!!.taskPriority != null) {
                                    if (!TextUtils2.isBlank((singleTaskViewModel.streamLiveData
                                            .value as ConnectSingleStreamModel).task!!.taskPriority!!.id)
                                    ) `in`.putExtra(
                                        "priorityId",
                                        (singleTaskViewModel.streamLiveData
                                            .value as ConnectSingleStreamModel).task!!.taskPriority!!.id
                                    )
                                }
                                if ((singleTaskViewModel.streamLiveData.value as ConnectSingleStreamModel).task!!.endDateLong > 0) {
                                    val rightNow = Calendar.getInstance()
                                    rightNow.timeInMillis =
                                        (singleTaskViewModel.streamLiveData.value as ConnectSingleStreamModel).task!!.endDateLong
                                    // isToday is checked first. Example: a due time later today
                                    // gives "today", a past day "overdue", a later day "upcoming",
                                    // and no end date "noduedate".
                                    if (DateUtils.isToday(rightNow.timeInMillis)) `in`.putExtra(
                                        "duedateId",
                                        "today"
                                    ) else if (Calendar.getInstance().time
                                            .after(rightNow.time)
                                    ) `in`.putExtra(
                                        "duedateId",
                                        "overdue"
                                    ) else if (Calendar.getInstance().time.before(rightNow.time))`in`.putExtra(
                                        "duedateId",
                                        "upcoming"
                                    )
                                } else `in`.putExtra("duedateId", "noduedate")
                            }
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                        }
                    }
                }
                if (intent != null && intent.hasExtra("widget_title")) `in`.putExtra(
                    "widget_title",
                    intent.getStringExtra("widget_title")
                )
                // Result code depends on whether the task was opened in create mode
                var code: Int
                // Create mode answers 124 for a converted checklist item and 107 otherwise, and
                // view mode answers 108. A CHECKLIST entity without checklist data switches to
                // 109.
                code = if (intent != null && intent.hasExtra("createMode") && intent.getBooleanExtra(
                        "createMode",
                        false
                    )
                ) {
                    if (null != checklistModel) 124 else 107
                } else {
                    108
                }


                if (!TextUtils2.isBlank(entityType) && entityType == "CHECKLIST") {
                    if (singleTaskViewModel != null && singleTaskViewModel.getChecklistLiveData() != null && singleTaskViewModel.getChecklistLiveData().value != null) {
                        `in`.putExtra(
                            "checklistObj",
                            JsonUtils.toJsonObject(singleTaskViewModel.getChecklistLiveData().value)?.toString()
                        )
                    } else {
                        code = 109
                    }
                }
                // The result is set before super.onBackPressed finishes the activity. Afterwards
                // only the exit animation is applied.
                setResult(code, `in`)
                super.onBackPressed()
                finish()
                overridePendingTransition(0, AnimIds.exitAnim)
            }
        }
    }

}
