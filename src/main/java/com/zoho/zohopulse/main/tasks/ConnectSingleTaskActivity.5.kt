package com.zoho.zohopulse.main.tasks

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import api.RetrofitClient
import app.board.model.BoardSectionsModel
import app.board.model.SectionMainModel
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.model.BoardModel
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController
import app.customfields.CustomFieldsModel
import gallery.GalleryCallback
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.network3.ApiUrls
import org.json.JSONArray
import res.R
import app.tasks.BoardsResponse
import app.tasks.SingleTaskViewModel
import app.tasks.TaskSingleStreamModel
import app.timesheet.TimesheetSaveListener
import app.attachments.FileUploader
import app.attachments.UploadListener
import app.util.AppUtils
import app.util.SnackbarHelper
import app.util.TextUtils2

class ConnectSingleTaskActivity : BaseActivity2(), GalleryCallback, FileUploader.UploadCallback,
    UploadListener, TimesheetSaveListener {
    private var isBackPressed = false
    private var hasPendingChanges = false
    lateinit var singleTaskViewModel: SingleTaskViewModel
    private var taskId: String? = null
    private var checklist: String? = null
    private var fieldList: ArrayList<Any?>? = null

    private var galleryEnabled = false
    private var attachmentList: RecyclerView? = null
    private var board = BoardModel()

    private var taskFormState:SectionMainModel? = SectionMainModel()
    var createMode = MutableLiveData<Boolean?>(true)
    var streamId = ""
    private var lastQuery = ""
    private var attachmentState:BoardsResponse? = BoardsResponse()
    private var filterModel:BoardSectionsModel? = BoardSectionsModel()
    private var attachmentItems:ArrayList<Any?>? = ArrayList()
    private var canEdit = true
    private var entityType = "COMMENT"
    private val apiInterface: ApiInterface = RetrofitClient.getRetrofit().create(ApiInterface::class.java)

    // Keeps the latest private comment count for new collectors
    private val commentEvents = MutableSharedFlow<Int>(replay = 1)



    private fun bindViewModel() {
        val sessionViewModel= ViewModelProvider(this).get(SingleTaskViewModel::class.java)
        binding.projectBoard = sessionViewModel



            // createMode must hold a non-null value here and in every later check, because each
            // read is force-unwrapped.
            if (createMode.value!! && sessionViewModel.streamData.value == null)
                sessionViewModel.streamData.value=ConnectSingleStreamModel()
            if (createMode.value!!)
                sessionViewModel.startDateData.value=""

            sessionViewModel.viewModelScope.launch {
                commentEvents.collect { count ->
                    binding.privateCommentCount = count
                }
            }

            sessionViewModel.predecessorData.observe(this) {
                binding.attachments=it

            }
            sessionViewModel.sessionData.observe(this) {
                if (binding.webEnterHandler.editorJavascriptInterface != null)
                    binding.webEnterHandler.editorJavascriptInterface.insertImage(
                        this@ConnectSingleTaskActivity,
                        Uri.parse(it.filePath), 21, true
                    )
            }
            sessionViewModel.statusData.observe(this) {

                // A missing stream id becomes "", so the isBlank checks treat it as having no
                // stream.
                streamId=it.streamId ?: ""
                sessionViewModel.loadFollowers(this)
                showComments()
                val commentEvent=commentEvents
                // This reads the singleTaskViewModel property, which is assigned further down to
                // the same instance as sessionViewModel.
                commentEvent.tryEmit( singleTaskViewModel.streamData.value?.privateCommentCount?:0)
                val viewCount = singleTaskViewModel.streamData.value?.task?.viewCount ?:0
                // The view count is shown only when it is above zero and the task allows it.
                // Otherwise the toolbar group is hidden.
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
            }
            sessionViewModel.successorData.observe(this) {
                binding.successors=it
            }
            sessionViewModel.timerData.observe(this,
                TimeSheetUpdateHandler(sessionViewModel,this))

            sessionViewModel.timerStatusData.observe(this) {
                if (it != null) {
                    // timerStatusData holds a start time in epoch milliseconds. A start 90000 ms
                    // ago makes the timer resume at 90 seconds instead of 0.
                    binding.connectTimerText.setElapsedTime(System.currentTimeMillis() - it)
                    binding.privateFlag=true
                    binding.connectTimerText.startTimer()

                } else {
                    binding.connectTimerText.stopTimer()

                }
            }

            sessionViewModel.editorsState.value=canEdit
            if (filterModel != null)
                sessionViewModel.attachmentsState.value=filterModel
            // In edit mode, a board that is missing or has a blank id sends an empty id to
            // forwardSectionAction.
            sessionViewModel.ownerState.observe(this)  {
                if (!createMode.value!!) {
                    val taskBoard:BoardModel? = sessionViewModel.attachmentsState.value?.board
                    if (taskBoard!=null) {
                        if (TextUtils2.isBlank(taskBoard.id))
                            forwardSectionAction("")
                    }
                    else
                        forwardSectionAction("")

                }

                binding.taskFollowing = it
                val streamModel=sessionViewModel.streamData.value
                val task=streamModel?.task
                binding.taskDetails=task?.links
            }
            sessionViewModel.focusHandled.observe(this){
                hideGalleryIfLoaded(this, it)
            }
            sessionViewModel.attachmentsState.observe(this) {
                onBoardSelected(this, it)
            }
            // In create mode the stream keeps a non-null task, and the stream and the task both
            // carry the current createMode.
            val streamModel=sessionViewModel.streamData.value
            if (streamModel != null) {
                streamModel.isCreateMode = createMode.value!!
                var task=streamModel.task
                if (task == null) {
                   streamModel.task=(TaskSingleStreamModel())

                    task=streamModel.task
                }
                task!!.createMode=createMode.value!!
            }

            // ownerState is set only after its observer is registered, so that observer sees the
            // mode change. In edit mode the stream loads only for a non-blank streamId.
            if (!createMode.value!!) {
                if (!TextUtils2.isBlank(streamId)) {
                    sessionViewModel.ownerState.value=true
                    sessionViewModel.loadStream(this, streamId)
                }
            } else {
                sessionViewModel.ownerState.value=false
            }


        this.singleTaskViewModel = sessionViewModel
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
     * isLoaded must be non-null. A pending back press skips the hide once and is then cleared, so
     * the next load hides the group again.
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
     * Custom records survive only when the stream has a partition with a non-blank id and the
     * selected board has that same non-blank id. Every other case clears them.
     */
    private fun onBoardSelected(activity:ConnectSingleTaskActivity, model: BoardSectionsModel?) {

            if (activity.singleTaskViewModel != null && activity.singleTaskViewModel.streamData != null) {
                val streamModel = activity.singleTaskViewModel.streamData.value
                if (streamModel != null) {
                    if (streamModel.task != null) {
                        if (streamModel.partition!=null && !TextUtils2.isBlank(streamModel.partition.id)) {
                            if (model != null) {
                                val partitionModel = model.board
                                if (partitionModel != null) {

                                    if (!TextUtils2.isBlank(partitionModel.id)) {
                                        if (partitionModel.id != streamModel.partition.id) {
                                            streamModel.task.customRecords=null
                                        }
                                    } else {
                                        streamModel.task.customRecords=null
                                    }

                                } else {
                                    streamModel.task.customRecords=null
                                }
                            } else {
                                streamModel.task.customRecords=null
                            }
                        } else {
                            streamModel.task.customRecords=null

                        }
                    }
                    // Custom fields always follow the selected board. With no board or no fields,
                    // the adapter's changedFields is cleared too.
                    if (streamModel.task != null) {
                        if (model != null) {
                            val partitionModel = model.board
                            if (partitionModel != null && partitionModel.customFields != null) {
                                streamModel.task.customFields=partitionModel.customFields
                            } else {
                                streamModel.task.customFields=null
                                activity.singleTaskViewModel.listAdapter?.changedFields = null
                            }
                        } else {
                            streamModel.task.customFields=null
                            activity.singleTaskViewModel.listAdapter?.changedFields = null
                        }
                    }

                    // Sorting needs at least two items, and a null list is skipped.
                    if (activity.attachmentItems != null && activity.attachmentItems!!.size > 1) {
                        activity.attachmentItems!!.sortWith(ActiveTaskFilter())
                    }
                    activity.singleTaskViewModel.notesData.value=true
                }
            }

    }

    /**
     * n must be non-null. An empty uploadFileId builds the add-record URL, and any other value
     * builds the update-record URL.
     */
    private fun createFieldFragment(n: CustomFieldsModel?): String?{
        val params = Bundle()
        params.putString("scopeID", AppController.getInstance().currentUserId)
        params.putString("fieldId", n!!.id)
        params.putString("taskId", taskId)
        return if (TextUtils.isEmpty(n.uploadFileId)) {
            ApiUrls.addCustomFieldRecordUrl(params)
        } else {
            ApiUrls.updateCustomFieldRecordUrl(params)
        }
    }
    private fun setupGallery() {
        attachmentList = binding.comp.galleryRecView

        if (!createMode.value!!) {
            binding.attachmentLayout.post{updateGalleryPadding(this)}
            binding.attachmentLayout.visibility = View.VISIBLE
        }
        // The 32dp bottom padding applies only in create mode once stream data exists. Otherwise
        // the padding is reset to zero.
        if (singleTaskViewModel != null && singleTaskViewModel.streamData.value!=null && createMode.value!!) {
            binding.editorLayout.setPadding(
                0,
                0,
                0,
                SnackbarHelper.dpToPx(this, 32)
            )
        } else binding.editorLayout.setPadding(0, 0, 0, 0)
    }
    private fun updateGalleryPadding(activity:ConnectSingleTaskActivity){
        activity.binding.richEditorScroll.setPadding(0, 0, 0, activity.binding.attachmentLayout.height)
    }

    /**
     * Returns true only when a known field type has no value. Unknown types, and any exception
     * such as a malformed JSON array, count as filled.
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
                // TEXT, TEXTAREA and NUMBER fields are empty when their value is blank, SELECTBOX
                // when optionID is blank, and DATE or DATE_TIME when year is blank.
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
                // A blank selection is empty, and so is a JSON array with no items such as "[]".
                // Any other non-blank text, bracketed or not, counts as a selection.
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
     * Stops at the first mandatory empty field in list order, scrolls it into view 40dp past its
     * offset, and returns true. An empty list returns false. isMandatory and scrollX must be
     * non-null for any field that is checked.
     */
    private fun scrollToInvalidField(list: ArrayList<CustomFieldsModel>): Boolean {
        val size = list.size
        // The range 0..<size stops at size - 1.
        for (i in 0..<size) {

            if (createMode.value!! && list[i].isMandatory!! && isRequiredFieldEmpty(list[i])) {
                binding.richEditorScroll.V(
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
            // In edit mode a field counts as missing only if it is also empty by hasFieldValue.
            if (!createMode.value!! && list[i].isMandatory!! && isRequiredFieldEmpty(list[i]) && !hasFieldValue(list[i])) {
                binding.richEditorScroll.V(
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

    companion object {
        private lateinit var TAG: String
    }
}
