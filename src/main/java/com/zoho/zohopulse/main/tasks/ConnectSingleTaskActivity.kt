package com.zoho.zohopulse.main.tasks

import adapter.GalleryRecAdapter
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
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import com.zoho.zohopulse.main.model.LinkModel3
import com.zoho.zohopulse.retrofit.ApiInterface
import customFieldsTask.CustomFieldsModel
import app.databinding.TaskDetailBinding2
import app.event.ui.TimePickerFragment
import app.comments2.CommentActionListener
import fragment.CommentFragment
import app.comments2.ReplyType
import gallery.GalleryCallback
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import api.result.ApiClient
import res.R
import app.board.model.BoardSectionsModel
import app.tasks.SingleTaskViewModel
import app.tasks.TaskSingleStreamModel
import app.timesheet.TimesheetSaveListener
import app.attachments.FileUploader
import app.attachments.UploadListener
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import util.StringUtil
import util.StringValidator
import app.util.UiHelper

class ConnectSingleTaskActivity : BaseActivity2(), GalleryCallback,
    FileUploader.UploadCallback, UploadListener, TimesheetSaveListener {

    lateinit var binding: TaskDetailBinding2

    lateinit var viewModel: SingleTaskViewModel
    private var position: Int? = -1

    private var galleryAdapter: GalleryRecAdapter? = null
    private var hasAttachment = false
    private var board: BoardModel = BoardModel()
    private var taskFormState: SectionMainModel = SectionMainModel()
    private var checklistModel: CheckListModel? = null
    private var descriptionText: String = ""

    private var createMode = MutableLiveData(true)
    /**
     * With replay = 1, a collector that subscribes later (such as a newly created CommentFragment)
     * still gets the most recent event.
     */
    private val eventFlow = MutableSharedFlow<Any>(replay = 1)
    private val eventFlow2 = MutableSharedFlow<Any>(replay = 1)
    private val commentCountFlow = MutableSharedFlow<Any>(replay = 1)
    private val refreshChannel = MutableSharedFlow<Any>(replay = 1)
    private var inviteQuery: String = ""
    private var entityType = "COMMENT"
    private var lastQuery: String = ""
    private var attachmentState = BoardsResponse()
    private var filterModel = BoardSectionsModel()
    private val helper = TimePickerFragment()
    private var attachmentItems: ArrayList<GalleryRecAdapter?>? = ArrayList()
    private var columnCount: Int = 4
    private var canEdit: Boolean = true


    private val apiInterface = ApiClient.getRetrofit().create(ApiInterface::class.java)

    private var isBackPressed = false


    private var taskId: String? = null
    private var boardId: String? = null
    private var sectionId: String? = null
    private var checklist: String? = null


    private var fieldList: ArrayList<Any>? = null

    private var galleryEnabled = false

    private var canEdit2: Boolean? = null

    private var isEditable: Boolean? = null

    private lateinit var galleryAttachmentView: RecyclerView

    private var hasPendingChanges: Boolean = false

    private var commentText: String = ""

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
            binding.richEditorScroll.scrollBy(0, progress.toInt())
        }

        override fun onCancel() {

        }

        override fun onPositionChanged(position: Int) {

        }

        override fun onScrollToComment(position: Float, listType: ReplyType) {
            val attachTop = binding.attachFrame.y
            val currentScroll = binding.richEditorScroll.scrollY
            val offsetInAttach = position
            // This is the distance that brings the comment to the top of the scroll view. For
            // example, attachFrame at y 800, comment offset 120 and current scrollY 500 gives a
            // delta of 420.
            val scrollDelta = attachTop + offsetInAttach - currentScroll

            binding.richEditorScroll.scrollBy(0, scrollDelta.toInt())

        }

        override fun onDragProgress(progress: Float, listType: ReplyType) {
            // Progress is measured from the top of attachFrame, so the frame's y is added to get
            // an absolute scroll position.
            scrollTo(binding.attachFrame.y + progress, listType)
        }
        // This is an absolute scroll, unlike the relative scrollBy calls above. The float is
        // truncated to an int.
        fun scrollTo(position: Float, listType: ReplyType) {
            binding.richEditorScroll.scrollTo(0, position.toInt())
        }

        override fun onVisibilityChanged(isVisible: Boolean) {
            // Outer scrolling follows the visibility flag and is disabled while the flag is false.
            binding.richEditorScroll.setScrollingEnabled(isVisible)
        }
    }



    /**
     * tryEmit never suspends. The replay slot keeps the last click for a collector that subscribes
     * after it.
     */
    private val clickEvents =
        MutableSharedFlow<Unit>(replay = 1)
    private val clickFlow =
        clickEvents.asSharedFlow()
    private fun refreshCommentFragment() {
        (supportFragmentManager.findFragmentById(
            binding.attachFrame.id
        ) as? CommentFragment)?.apply {
            // The selected id is set before onRefresh so that the refresh uses the current
            // lastQuery.
            selectedCommentId = lastQuery
            onRefresh()
        }
    }

    private var activityLauncher: ActivityResultLauncher<Intent>? = null

    private fun showCommentFragment() {
        // Nothing is shown while commentText is blank.
        if (StringValidator.isNotBlank(commentText)) {
            // An existing CommentFragment in attachFrame is reused, keeping its flows and state; a
            // new one is built only when the frame holds none.
            val fragment: CommentFragment =
                if (supportFragmentManager.findFragmentById(binding.attachFrame.id) is CommentFragment) supportFragmentManager.findFragmentById(
                    binding.attachFrame.id
                ) as CommentFragment
                else CommentFragment(
                    iScrollListener = scrollListener,
                    clickEvents = clickFlow,
                    commentEvents = eventFlow,
                    commentCountEvents = commentCountFlow,
                    commentWrapper = eventFlow2,
                    userDetails = viewModel.streamData.value?.userDetails,
                    refreshEvents = refreshChannel,
                    commentActionScrollMode = commentText,
                    moduleType = "TASK",
                    selectedCommentId = lastQuery

                )
            // User details are pushed again even to a reused fragment, because streamData may have
            // changed since it was created.
            fragment.setUserDetails(viewModel.streamData.value?.userDetails)

            if (fragment.isAdded) {
                supportFragmentManager.r()
                    .s(binding.attachFrame.id, fragment)
                    .i()
            } else {
                supportFragmentManager.r()
                    .b(binding.attachFrame.id, fragment)
                    .i()
            }
        }
    }

    private fun bindTaskModel() {


        if (viewModel != null) {

            // After this block streamData.value and its task are non-null, which the later
            // non-null assertions rely on.
            if (viewModel.streamData == null || viewModel.streamData.value == null) {
                viewModel.streamData = MutableLiveData(ConnectSingleStreamModel())
            }

            if (viewModel.streamData.value != null) {
                if (viewModel.streamData.value!!.task == null) {
                    viewModel.streamData.value!!.task = TaskSingleStreamModel()
                }
                val model = viewModel.streamData.value!!

                // The link is attached only for a non-blank inviteQuery. Its id comes from
                // inviteQuery and its URL from descriptionText.
                if (!StringUtil.isBlank(inviteQuery)) {
                    val link = LinkModel3()
                    link.linkId = inviteQuery
                    link.linkUrl = descriptionText
                    model.task?.baseStream = link
                }

                if (checklistModel != null) {
                    if (!StringUtil.isBlank(checklistModel!!.title)) {

                        if (viewModel.streamData.value!!.task == null) {
                            viewModel.streamData.value!!.task = TaskSingleStreamModel()
                        }

                        // Titles end up null when linkifyText returns null or the JSON fails to
                        // parse. A parse failure is logged, not thrown.
                        val json = JsonUtils.linkifyText(checklistModel!!.title!!)
                        model.task?.titles =
                            if (json != null) {
                                try {
                                    Gson().fromJson<ArrayList<Any>>(
                                        json.toString(),
                                        object : TypeToken<ArrayList<Any>>() {}.type
                                    )
                                } catch (e: Exception) {
                                    ExceptionLogger.logThrowable(e)
                                    null
                                }
                            } else {
                                null
                            }
                    }

                    // A missing end date is stored as 0, and a null assignee list gives a count of
                    // 0.
                    model.task?.endDateLong = checklistModel!!.endDataLong ?: 0L
                    model.task?.formattedDueDateTime = checklistModel!!.formattedDueDate
                    model.task?.assignees = checklistModel!!.assignees
                    model.task?.assigneesCount = checklistModel!!.assignees?.size ?: 0

                    viewModel.descriptionState.value = checklistModel!!.assignees
                    viewModel.optionsData.value = checklistModel!!.formattedDueDate

                    // Validation runs only after all checklist values have been copied into the
                    // model.
                    validateTaskForm(false)

                }

                // Any task opened with a boardId is forced to non-private.
                if (!StringUtil.isBlank(boardId)) {
                    model.task?.isPrivate = false
                    binding.mentionText.setText(
                        AppUtils().localizeModuleNames(
                            this@ConnectSingleTaskActivity,
                            R.string.board_task_visibility
                        )
                    )
                }

                // Shared text is used only when galleryEnabled is true. Blank text leaves the
                // description untouched.
                if (galleryEnabled) {
                    if (model.task == null) {
                        model.task = TaskSingleStreamModel()
                    }
                    val text = sharedText
                    if (!StringUtil.isBlank(text)) {
                        model.task?.descHtml = text
                        model.task?.descriptions = JsonUtils.linkifyText(text!!).let { json ->
                            if (json != null) {
                                try {
                                    Gson().fromJson<ArrayList<Any>>(
                                        json.toString(),
                                        object : TypeToken<ArrayList<Any>>() {}.type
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

                // Reassigning the value notifies observers once, after all of the mutations above.
                // setValue must be called on the main thread.
                viewModel.streamData.value = model
            }
        }
    }

    private fun checkSoftInputMode() {
        // The keyboard listener needs the window to resize, so a window whose adjust mode is
        // SOFT_INPUT_ADJUST_NOTHING is rejected here with an IllegalArgumentException.
        require(window.attributes.softInputMode and WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING !=
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) {
            "Parameter:activity " +
                    "window SoftInputMethod is SOFT_INPUT_ADJUST_NOTHING. " +
                    "In this case window will not be resized"
        }
        val container2 =  getContentChild(this)
        val keyboardVisibilityHelper = KeyboardVisibilityListener(container2, this)
        // A global layout listener runs on every layout pass, so keyboard visibility is checked
        // again after each resize.
        binding.root.getViewTreeObserver()
            .addOnGlobalLayoutListener(keyboardVisibilityHelper)
    }

    private fun onCustomFieldAttachClick(
        customFieldsModel: CustomFieldsModel?,
        view: View?
    ) {

        if (view != null) {
            try {
                if (view.tag is CustomFieldsModel && view.getTag(R.id.gallery_adapter_tag) is GalleryRecAdapter) {
                    // A missing position tag yields -1. A tag that is not numeric throws
                    // NumberFormatException, which the catch below logs.
                    val position =
                        if (view.getTag(R.id.gallery_position_tag) != null) (view.getTag(
                            R.id.gallery_position_tag
                        )).toString()
                            .toInt() else -1
                    // Only indices inside the list can be read
                    if (attachmentItems != null && attachmentItems!!.size > position) {

                        // The check position >= 0 excludes the -1 default.
                        if (position >= 0 && attachmentItems!![position] != null) {
                            if (attachmentItems!![position] != null) {
                                setAdapterChecked(attachmentItems!![position]!!)
                            }
                            galleryAdapter!!.allowMultiple = true


                            if (customFieldsModel != null)
                                // A null isMandatory throws here, and the catch below skips every
                                // remaining step.
                                galleryAdapter!!.limitReached = customFieldsModel.isMandatory!!


                            // taskId and streamId are set only when taskId is non-empty and a
                            // model is given.
                            if (!TextUtils.isEmpty(taskId) && customFieldsModel != null) {
                                galleryAdapter!!.taskId = taskId
                                galleryAdapter!!.streamId = createFieldFragment(customFieldsModel)
                            }
                        }
                    }
                    // This runs for any tagged view, even when the position is outside
                    // attachmentItems.
                    galleryAttachmentView.setAdapter(galleryAdapter)
                    UiHelper.hideKeyboard(this@ConnectSingleTaskActivity)
                    binding.includedHeader.galleryContainer.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }
    }

    private fun setupListeners() {
        binding.attachButton.setOnClickListener { onCommentButtonClick(it) }

        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // method has to run during creation.
        activityLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onActivityResult2(
                    result
                )
            }

        // The adapter gets the launcher only if it exists at this point. Otherwise it has no
        // launcher to start activities with.
        if (viewModel?.adapter != null) {
            viewModel.adapter.setResultLauncher(activityLauncher)
        }


        binding.richEditorScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(
                view,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        })

        // The listener is bound to this activity's lifecycle. A fragment must send its result
        // under the same TAG key for it to arrive.
        supportFragmentManager.setFragmentResultListener(TAG, this) { requestKey, bundle ->
            onTimesheetResult(
                requestKey, bundle
            )
        }

        binding.footerText4.setOnClickListener {
            openTaskTimeLog(
                it
            )
        }
        // On every edit the watcher mirrors the text into commentHintText and revalidates the
        // form. Exceptions are printed, not rethrown.
        binding.commentEditText.addTextChangedListener(commentWatcher)
        binding.refreshLayout.setOnRefreshListener { openTaskUrl() }
        binding.connectTimerText.setOnClickListener { onTimerToggle(it) }


    }

    private fun onAttachmentTagged(
        customFieldsModel: CustomFieldsModel?,
        attachButton: View?
    ) {

        if (attachButton != null) {
            try {
                if (attachButton.tag is CustomFieldsModel && attachButton.getTag(R.id.gallery_adapter_tag) is GalleryRecAdapter) {
                    val clickedAdapter = attachButton.tag as CustomFieldsModel
                    val parentObj = attachButton.getTag(R.id.gallery_adapter_tag) as GalleryRecAdapter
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

    private fun onCommentButtonClick(view: View) {
        this.clickEvents.tryEmit(Unit)
    }

    private fun onGalleryAttachClick(view: View?) {
        if (view != null) {
            try {
                if (view.tag is CustomFieldsModel && view.getTag(R.id.gallery_adapter_tag) is GalleryRecAdapter) {
                    val clickedAdapter = view.tag as CustomFieldsModel
                    val parentObj = view.getTag(R.id.gallery_adapter_tag) as GalleryRecAdapter
                    val position =
                        if (view.getTag(R.id.gallery_position_tag) != null) (view.getTag(R.id.gallery_position_tag)).toString()
                            .toInt() else -1
                    // Unlike the custom-field handlers, this sets the adapter only for a valid
                    // index and leaves allowMultiple and limitReached unchanged.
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
    private fun onActivityResult2(result: ActivityResult) {

        if (viewModel != null && viewModel.adapter != null) {
            // Results that arrive while the adapter is null are dropped.
            viewModel.adapter.handleActivityResult(result)
        }
    }

    companion object {
        /**
         * This is the fragment result key that setupListeners listens on.
         */
        private val TAG = "TimeLogResult"
    }

}
