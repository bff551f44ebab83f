package com.zoho.zohopulse.main.tasks

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.attachments.FileUploader
import app.attachments.UploadListener
import app.board.model.BoardSectionsModel
import app.board.model.SectionMainModel
import callbacks.GalleryCallback
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.commonUtils.RichEditorScroll
import com.zoho.zohopulse.main.model.BoardModel
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import com.zoho.zohopulse.main.tasks.timelog.data.UserTimesheetModel
import com.zoho.zohopulse.volley.AppController
import app.config.PortalUrls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.network3.ApiClient
import app.tasks.SingleTaskViewModel
import app.timesheet.TimesheetBottomSheet
import app.timesheet.TimesheetSaveListener
import app.util.TextUtils2
import util.screenHeight

class ConnectSingleTaskActivity : BaseActivity2(), GalleryCallback, FileUploader.UploadCallback ,
    UploadListener, TimesheetSaveListener {

    var activityLauncher: ActivityResultLauncher<*>? = null

    lateinit var singleTaskViewModel: SingleTaskViewModel

    private var sectionId: String? = null

    var checklist: String? = null

    private var board: BoardModel? = BoardModel()

    private var taskFormState = SectionMainModel()

    private var createMode = MutableLiveData(true)

    private var lastQuery = ""

    private var filterModel = BoardSectionsModel()

    val clickEvents = MutableSharedFlow<Unit>(1)

    private val refreshChannel = MutableSharedFlow<Unit>(1)

    private fun fetchBoardsWithoutCategories() {
        lifecycleScope.launch(Dispatchers.IO) {
            val service = apiInterface
            val call = service!!.myBoardsApiWithoutCategories(
                AppController.getInstance().getCurrentScopeId()
            )
            call.enqueue(BoardsCallback(this@ConnectSingleTaskActivity))
        }
    }

    private fun moveTaskRequest() {
        // Moves apply only to an existing task. While createMode stays at its initial true,
        // nothing is sent, and a null value would throw here.
        if (!createMode.value!!) {

            val apiInterface = PortalUrls.nativeApiUrl
            var moveMSG = ""
            // Nothing to move when the task already sits in the selected section
            if (singleTaskViewModel.streamData.value!!.task != null && singleTaskViewModel.streamData.value!!.task!!.section != null && !TextUtils2.isBlank(
                    singleTaskViewModel.streamData.value!!.task!!.section!!.id
                ) && taskFormState.id == singleTaskViewModel.streamData.value!!.task!!.section!!.id
            )
                return

            moveMSG =
                if (singleTaskViewModel.streamData.value!!.task!!.partition != null && !TextUtils2.isBlank(
                        singleTaskViewModel.streamData.value!!.task!!.partition!!.id
                    )
                ) {
                    // A null board never equals the non-blank partition id, so it falls through to
                    // a board-to-board move.
                    if (board?.id.equals(
                            singleTaskViewModel.streamData.value!!.task!!.partition!!.id
                        )
                    ) "moveTask" else "moveTaskToBoard"
                } else {
                    "moveTaskToBoard"
                }

            val apiUrl =
                apiInterface + moveMSG + "?taskId=" + singleTaskViewModel.streamData.value!!.task!!.taskId + "&scopeID=" + AppController.getInstance().cachedUserId + "&sectionId=" + taskFormState.id

            val moveTaskListener =
                MoveTaskListener(
                    moveMSG,
                    this@ConnectSingleTaskActivity
                )
            // Within the same board the task is only re-sectioned and placed at position 1. A move
            // to another board also sends the target board id.
            if (moveMSG == "moveTask") ApiClient().requestWithTag(
                this@ConnectSingleTaskActivity,
                moveMSG,
                "$apiUrl&position=1",
                moveTaskListener
            ) else ApiClient().requestWithTag(
                this@ConnectSingleTaskActivity,
                moveMSG,
                "$apiUrl&boardId=" + board?.id,
                moveTaskListener
            )
        }
    }

    private fun applyAssigneeFilter() {
        if (singleTaskViewModel.streamData.value != null && singleTaskViewModel.streamData.value!!.task != null) {
            // The section is looked up again on every call. A missing sectionId or section list
            // leaves an empty SectionMainModel, so the section counts as not private.
            taskFormState =
                filterModel.sections?.firstOrNull({ section -> section.id == sectionId }) ?: SectionMainModel()
            // Keep only the assignees that may still see the task in its section
            val assignees: ArrayList<UserDetailsMainModel>?
            if (taskFormState.isPrivate) {
                // In a private section an assignee stays only if their zuid is among the section
                // members. A null member list removes every assignee.
                assignees = singleTaskViewModel.streamData.value!!.task!!.assignees?.filterTo(
                    ArrayList<UserDetailsMainModel>()
                ) { userDetailsMainModel ->
                    taskFormState.secMembers?.contains(userDetailsMainModel.zuid) ?: false
                }
            } else {
                // In an open section an assignee stays only if their zuid matches a board member.
                // Null members removes everyone.
                assignees = singleTaskViewModel.streamData.value!!.task!!.assignees?.filterTo(
                    ArrayList<UserDetailsMainModel>()
                ) { userDetailsMainModel ->
                    filterModel?.members?.any {
                        it.zuid == userDetailsMainModel.zuid
                    }==true
                }
            }
            // A null filter result becomes an empty list, so later code never sees null assignees.
            singleTaskViewModel.streamData.value!!.task!!.assignees = assignees ?: ArrayList()
            singleTaskViewModel.descriptionState.value = assignees ?: ArrayList()
            if (singleTaskViewModel.reminders.value != null) {
                val checkLists = singleTaskViewModel.reminders.value!!
                for (i in 0 until checkLists.size) {
                    val assignees: ArrayList<UserDetailsMainModel>?
                    if (taskFormState.isPrivate) {
                        // Checklist assignees may lack a zuid, so their id is checked against the
                        // section members instead.
                        assignees = checkLists[i].assignees?.filterTo(
                            ArrayList()
                        ) { userDetailsMainModel ->
                            taskFormState.secMembers?.contains(
                                userDetailsMainModel.zuid ?: userDetailsMainModel.id
                            ) ?: false
                        }
                    } else {
                        // Empty ids are skipped, so two blank values are never taken as a match.
                        assignees = checkLists[i].assignees?.filterTo(
                            ArrayList()
                        ) { userDetailsMainModel ->
                            filterModel.members?.any {
                                (!it.zuid.isNullOrEmpty() && it.zuid == userDetailsMainModel.zuid) || (!it.id.isNullOrEmpty() && it.id == userDetailsMainModel.id)
                            } ==true
                        }
                    }

                    checkLists[i].assignees = assignees ?: ArrayList()
                }
                // The lists were changed in place; setting the value again is what notifies
                // observers.
                singleTaskViewModel.reminders.value = checkLists
                singleTaskViewModel.adapter.updateCheckLists(checkLists)
                if (singleTaskViewModel.streamData != null && singleTaskViewModel.streamData.value != null && singleTaskViewModel.streamData.value!!.task != null) {
                    singleTaskViewModel.streamData.value!!.task!!.subTasks = checkLists
                }
            }
            // This is reassigned last, so observers see the filtered assignees and checklists
            // together.
            singleTaskViewModel.streamData.value =
                populateModel(
                    singleTaskViewModel.streamData.value!!
                )
        }
    }

    companion object {
        private val TAG: String = ConnectSingleTaskActivity::class.java.simpleName

        private fun onScrollChanged(
            activity: ConnectSingleTaskActivity,
            scrollView: NestedScrollView,
            x: Int,
            y: Int,
            oldX: Int,
            oldY: Int
        ) {
            // The trigger fires once the scroll comes within one screen height of the editor's
            // end, excluding the attachment frame.
            if (y >= activity.binding.editorLayout.measuredHeight - activity.binding.attachFrame.measuredHeight - screenHeight(
                    activity
                )
            ) {
                // With a replay of one, a collector that subscribes later still gets the latest
                // refresh signal.
                activity.refreshChannel.tryEmit(Unit)
            }
            // This throws if the view is not a RichEditorScroll.
            val richEditorScroll = scrollView as RichEditorScroll
            // Bottom reached: offset is at least the content height minus the viewport height,
            // e.g. 2400 - 1800 = 600.
            if (y >= richEditorScroll.getChildAt(richEditorScroll.childCount - 1).measuredHeight - richEditorScroll.measuredHeight) {
                activity.updateCommentFragment()
            }
        }

        private fun openTaskUrl(activity: ConnectSingleTaskActivity) {
            // A blank streamId loads nothing, and the attachments flag stays unchanged.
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

        private fun openTaskTimeLog(activity: ConnectSingleTaskActivity, it: View?) {
            // The sheet opens only when both a timesheet and a taskId exist. Members may be passed
            // as null.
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

        private fun onTimesheetResult(activity: ConnectSingleTaskActivity, requestKey: String, result: Bundle) {
            // Only results sent under this class's simple name are handled.
            if (requestKey == TAG) {
                if (result.containsKey("formattedTimesheet")) {
                    val AddTaskTimerModel = activity.singleTaskViewModel?.timerData?.value
                    val task =  activity.singleTaskViewModel?.streamData?.value?.task
                    task?.overallFormattedTimeSheet = result.getString("formattedTimesheet")
                    // The task and the timer model both get the new total, and the binding is
                    // reassigned so the view shows it.
                    AddTaskTimerModel?.setOverallFormattedTimeSheet(result.getString("formattedTimesheet"))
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
    }


}
