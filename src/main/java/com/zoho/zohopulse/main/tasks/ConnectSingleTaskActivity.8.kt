package com.zoho.zohopulse.main.tasks

import gallery.GalleryCallback

import adapter.AttachmentAdapter

import api.response.AddTaskRepetitionParser
import api.response.DeleteTaskRepetitionParser
import api.response.UpdateTaskRepetitionParser

import api.result.ApiClient

import app.attachments.FileUploader
import app.attachments.UploadListener

import app.board.model.SectionMainModel

import app.network3.AuthErrorHandler

import app.timesheet.TimesheetSaveListener

import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.SnackbarHelper
import app.util.TextUtils2

import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.model.RepetitionModel
import com.zoho.zohopulse.main.tasks.timelog.data.TimesheetModel
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController

import kotlinx.coroutines.flow.MutableSharedFlow

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData

import retrofit2.Call
import retrofit2.Response

/**
 * Screen for one task. It takes results from the gallery, file uploads and the timesheet editor,
 * and syncs repetition changes to the server when an existing task is being edited.
 */
class ConnectSingleTaskActivity : BaseActivity2(), GalleryCallback, FileUploader.UploadCallback, UploadListener,
    TimesheetSaveListener {

    /**
     * Starts empty and is not filled anywhere in this class.
     */
    private var taskStreamId =""
    private var galleryAdapter: AttachmentAdapter? =null

    /**
     * The API client is created once per activity instance, and every repetition request below
     * goes through it.
     */
    private val apiInterface = ApiClient.getClient().create(ApiInterface::class.java)
    private var taskFormState = SectionMainModel()
    /**
     * Starts as true. applyRepetition reads it with !!, so it must never be set to null. When
     * true, repetition changes stay on the local task model and no request is sent.
     */
    private var createMode: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * A replay of 1 means a collector that subscribes late still gets the most recent value.
     */
    private val eventFlow2 = MutableSharedFlow<Any>(1)


    /**
     * Copies the saved timesheet into both the timer model and the task, so the two stay
     * consistent. The overall totals, the per-user totals and the start time all come from the
     * same TimesheetModel.
     */
    override fun applyTimesheet(timesheetModel: TimesheetModel) {

        // Can be null if there is no timer data yet. The ?. calls below then skip the copy, but
        // the timer data is still passed on at 69.
        val timerDataModel = getSingleTaskViewModel()?.timerData?.value

        timerDataModel?.overallFormattedTimeSheet = timesheetModel.getOverallFormattedTimeSheet()
        timerDataModel?.overallUserFormattedTimeSheet = timesheetModel.getOverallUserFormattedTimeSheet()

        timerDataModel?.timeSheet = timesheetModel.getTimeSheet()

        getSingleTaskViewModel()?.streamData?.value?.task?.timeSheet = timesheetModel.getTimeSheet()
        getSingleTaskViewModel()?.streamData?.value?.task?.getTimeSheetStartTime = timesheetModel.timeSheetStartTime

        getSingleTaskViewModel().timerData.o(timerDataModel)
        // Passes the start time that has just been copied into the timer model, not the one read
        // from timesheetModel.
        getSingleTaskViewModel().timerStatusData.o(getSingleTaskViewModel().timerData.value?.timeSheetStartTime)

    }

    /**
     * Any exception from the header binding is ignored, so calling this when the header is not
     * present does nothing.
     */
    fun hideBanner(){

        try {
            binding.includedHeader.titleText.visibility = View.GONE
        }catch (e:Exception){

        }
    }

    /**
     * Shows the repetition text, then picks an action. The exact "no repetition" text deletes the
     * schedule (edit mode) or clears it (create mode). Any other text adds or updates it in edit
     * mode, or is only stored locally in create mode. The fragment in repetition_container is
     * handled at the end in every case.
     */
    fun applyRepetition(repetitionModel: RepetitionModel) {

        // The due-date label is updated before any request is sent, so it shows the new text even
        // if the request later fails.
        getSingleTaskViewModel().dueDateData.o(repetitionModel.getRepetitionMessage())

        // An exact match with the localized "no repetition" string. A match that differs only in
        // case is handled in the else branch at 148.
        if(repetitionModel.getRepetitionMessage()== AppUtils().localizeModuleNames(this,com.zoho.zohopulse.R.string.no_repetition)) {

            // createMode must be non-null here.
            if (!createMode.value!!) {
                getSingleTaskViewModel().streamData.value!!.task!!.canDeleteRepetition.let { it1 ->
                    if (it1) {
                        // Requires the task to have a repetition with a non-null stream id. If it
                        // doesn't, the !! throws before the request is sent.
                        apiInterface!!.deleteTaskRepetitionApi(
                            AppController.getInstance().currentScopeId,
                            getSingleTaskViewModel().streamData.value!!.task!!.repetition!!.getRepetitionStreamId()!!
                        ).enqueue(object : retrofit2.Callback<DeleteTaskRepetitionParser> {
                            override fun onResponse(
                                call: Call<DeleteTaskRepetitionParser>,
                                response: Response<DeleteTaskRepetitionParser>
                            ) {

                                // A null body and a transport failure (onFailure) both leave the
                                // task flags as they were and show nothing.
                                if (response.body() != null) {

                                    val jsonResponse = response.body()
                                    // Only an explicit "failure" result counts as an error. Any
                                    // other result, including null, shows the delete message and
                                    // takes the success path.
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
                                        // Both flags are set to true after a delete on this path.
                                        getSingleTaskViewModel().streamData.value!!.task!!.canDeleteRepetition = true
                                        getSingleTaskViewModel().streamData.value!!.task!!.canAddRepetition = true
                                    }
                                }
                            }

                            override fun onFailure(call: Call<DeleteTaskRepetitionParser>, t: Throwable) {
                            }

                        })
                    }
                }

            } else {

                // Create mode: nothing exists on the server yet, so the schedule is dropped from
                // the local task only.
                if (createMode.value!!) {

                    if (getSingleTaskViewModel().streamData.value != null) {
                        if (getSingleTaskViewModel().streamData.value!!.task != null) {

                            getSingleTaskViewModel().streamData.value!!.task!!.repetition = null
                        }
                    }

                }

            }
        }else {

            // Edit mode: changes are sent to the server. The result flags decide which request is
            // used.
            if (!createMode.value!!) {

                // A case-insensitive match of the "no repetition" text removes the existing schedule
                if (repetitionModel.getRepetitionMessage().equals(
                        AppUtils().localizeModuleNames(this, com.zoho.zohopulse.R.string.no_repetition), ignoreCase = true
                    )
                ) {

                    // This path sends a request only when deletion is allowed and the task has
                    // both a repetition and a stream id. Otherwise it does nothing.
                    getSingleTaskViewModel().streamData.value!!.task!!.canDeleteRepetition.let {
                        if (it) {
                            if (getSingleTaskViewModel().streamData.value!!.task!!.repetition != null) {
                                if (getSingleTaskViewModel().streamData.value!!.task!!.repetition!!.getRepetitionStreamId() != null) {

                                    apiInterface!!.deleteTaskRepetitionApi(
                                        AppController.getInstance().currentScopeId,
                                        getSingleTaskViewModel().streamData.value!!.task!!.repetition!!.getRepetitionStreamId()!!
                                    )
                                        .enqueue(object : retrofit2.Callback<DeleteTaskRepetitionParser> {
                                            override fun onResponse(
                                                call: Call<DeleteTaskRepetitionParser>,
                                                response: Response<DeleteTaskRepetitionParser>
                                            ) {
                                                if (response.body() != null) {

                                                    val jsonResponse = response.body()!!
                                                    if (jsonResponse is DeleteTaskRepetitionParser) {
                                                        // A result must equal "success" exactly to count as
                                                        // success. After that, a server reason is shown, and
                                                        // if there is none, a generic message is shown.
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
                                                            // After a successful delete on this path,
                                                            // canDeleteRepetition becomes false, which blocks a
                                                            // second delete request.
                                                            getSingleTaskViewModel().streamData.value!!.task!!.canDeleteRepetition =
                                                                false


                                                        } else if (jsonResponse.getDeleteTaskRepetition().getReason() != null) {
                                                            // The error part of the response is also passed to
                                                            // AuthErrorHandler, before its reason is shown.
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
                    // No update permission means this is a new schedule, so the add request is
                    // used, and only if canAddRepetition is true. With update permission, the
                    // update request is used.
                    getSingleTaskViewModel().streamData.value!!.task!!.canUpdateRepetition.let {
                        if (!it) {

                            getSingleTaskViewModel().streamData.value!!.task!!.canAddRepetition.let {
                                if (it) {

                                    // canUpdateRepetition is false on this path, so the id sent is
                                    // always the task's streamId.
                                    apiInterface!!.addTaskRepetitionApi(
                                        AppController.getInstance().currentScopeId, (if (getSingleTaskViewModel().streamData.value!!.task!!.canUpdateRepetition
                                        ) getSingleTaskViewModel().streamData.value!!.task!!.repetition!!.getRepetitionStreamId() else getSingleTaskViewModel().streamData.value!!.task!!.streamId)!!,
                                        repetitionModel.getRepetitionType(),
                                        repetitionModel.getHowOftenRepetition(),
                                        if(repetitionModel.getRepetitionDaysOfWeek() != null && !TextUtils2.isBlank(
                                                repetitionModel.getRepetitionDaysOfWeek().toString())
                                        )repetitionModel.getRepetitionDaysOfWeek()
                                            .toString().replace("[", "").replace("]", "").replace(" ", "") else null,
                                        if (repetitionModel.getRepetitionDayOfMonth() > 0) repetitionModel.getRepetitionDayOfMonth() else null,
                                        if (repetitionModel.getRepetitionMonthOfYear() > 0) repetitionModel.getRepetitionMonthOfYear() else null,


                                        if (repetitionModel.getRepetitionEndYear() > 0) repetitionModel.getRepetitionEndYear() else null,
                                        if (repetitionModel.getRepetitionEndMonth() > 0) repetitionModel.getRepetitionEndMonth() else null,
                                        if (repetitionModel.getRepetitionEndDate() > 0) repetitionModel.getRepetitionEndDate() else null,
                                        if (repetitionModel.getRepetitionWeekType() >= 0) repetitionModel.getRepetitionWeekType() else null

                                    ).enqueue(object : retrofit2.Callback<AddTaskRepetitionParser> {
                                        override fun onResponse(
                                            call: Call<AddTaskRepetitionParser>,
                                            response: Response<AddTaskRepetitionParser>
                                        ) {
                                            // A null body and onFailure both show nothing, and the
                                            // add flags stay unchanged.
                                            if (response.body() != null) {

                                                val jsonResponse = response.body()
                                                if (jsonResponse != null) {
                                                    if (jsonResponse.getAddTaskRepetition().getResult() != null &&
                                                        jsonResponse.getAddTaskRepetition().getResult()!! == "success"
                                                    ) {

                                                        SnackbarHelper.showSnackbar(
                                                            AppUtils().localizeModuleNames(
                                                                this@ConnectSingleTaskActivity,
                                                                com.zoho.zohopulse.R.string.save
                                                            ),
                                                            binding.coordinatorLayout
                                                        )
                                                        // Stores the repetition the server returns and
                                                        // switches the flags. The next change then goes
                                                        // through the update request instead of add.
                                                        getSingleTaskViewModel().streamData.value!!.task!!.repetition =
                                                            jsonResponse.getAddTaskRepetition().getRepetition()
                                                        getSingleTaskViewModel().streamData.value!!.task!!.canDeleteRepetition =
                                                            true
                                                        getSingleTaskViewModel().streamData.value!!.task!!.canAddRepetition =
                                                            false
                                                        getSingleTaskViewModel().streamData.value!!.task!!.canUpdateRepetition =
                                                            true


                                                    } else if (jsonResponse.getAddTaskRepetition().getReason() != null) {
                                                        val streamJson =
                                                            JsonUtils.toJsonObject(response.body()?.getAddTaskRepetition())
                                                        val errorHandler =
                                                            AuthErrorHandler(AppController.getInstance())
                                                        errorHandler.handleErrorResponse(streamJson)
                                                        SnackbarHelper.showSnackbar(
                                                            jsonResponse.getAddTaskRepetition().getReason()!!, binding.coordinatorLayout
                                                        )

                                                    } else {
                                                        // A response with no success result and no reason
                                                        // shows the same generic message used for a failed
                                                        // delete.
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

                            // Only exceptions thrown while the request is built are caught here,
                            // such as the !! on a null stream id. Exceptions in the async
                            // callbacks are not caught by this block.
                            try {
                                // canUpdateRepetition is true on this path, so the id comes from
                                // repetitionModel, not from the task.
                                apiInterface!!.updateTaskRepetitionApi(
                                    AppController.getInstance().currentScopeId, (if (getSingleTaskViewModel().streamData.value!!.task!!.canUpdateRepetition
                                    ) repetitionModel.getRepetitionStreamId() else getSingleTaskViewModel().streamData.value!!.task!!.streamId)!!,
                                    repetitionModel.getRepetitionType(),
                                    repetitionModel.getHowOftenRepetition(),
                                    if(repetitionModel.getRepetitionDaysOfWeek() != null && !TextUtils2.isBlank(
                                            repetitionModel.getRepetitionDaysOfWeek().toString())
                                    )repetitionModel.getRepetitionDaysOfWeek()
                                        .toString().replace("[", "").replace("]", "").replace(" ", "") else null,
                                    if (repetitionModel.getRepetitionDayOfMonth() > 0) repetitionModel.getRepetitionDayOfMonth() else null,
                                    if (repetitionModel.getRepetitionMonthOfYear() > 0) repetitionModel.getRepetitionMonthOfYear() else null,


                                    if (repetitionModel.getRepetitionEndYear() > 0) repetitionModel.getRepetitionEndYear() else null,
                                    if (repetitionModel.getRepetitionEndMonth() > 0) repetitionModel.getRepetitionEndMonth() else null,
                                    if (repetitionModel.getRepetitionEndDate() > 0) repetitionModel.getRepetitionEndDate() else null,
                                    if (repetitionModel.getRepetitionWeekType() >= 0) repetitionModel.getRepetitionWeekType() else null

                                ).enqueue(object : retrofit2.Callback<UpdateTaskRepetitionParser> {
                                    override fun onResponse(
                                        call: Call<UpdateTaskRepetitionParser>,
                                        response: Response<UpdateTaskRepetitionParser>
                                    ) {

                                        // A null body and onFailure leave everything as it was.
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
                                                    // Only canDeleteRepetition changes. The stored
                                                    // repetition on the task is not replaced with the
                                                    // response.
                                                    getSingleTaskViewModel().streamData.value!!.task!!.canDeleteRepetition =
                                                        true


                                                } else if (jsonResponse.getUpdateTaskRepetition().getReason() != null) {
                                                    val streamJson =
                                                        JsonUtils.toJsonObject(response.body()?.getUpdateTaskRepetition())
                                                    val errorHandler =
                                                        AuthErrorHandler(AppController.getInstance())
                                                    errorHandler.handleErrorResponse(streamJson)
                                                    // The error part of the response goes to
                                                    // AuthErrorHandler first, then its reason is shown.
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
                                // The exception is logged and no message is shown to the user.
                                ExceptionLogger.logThrowable(e)
                            }
                        }
                    }
                }
            } else if (getSingleTaskViewModel().streamData.value != null) {
                // Create mode with a real schedule: it is kept on the local task and no request is
                // sent.
                if (getSingleTaskViewModel().streamData.value!!.task != null) {
                    getSingleTaskViewModel().streamData.value!!.task!!.repetition = repetitionModel
                }
            }
        }

        // Runs after every branch, including ones that sent an async request, so this step does
        // not wait for the server reply.
        if(supportFragmentManager.findFragmentById(com.zoho.zohopulse.R.id.repetition_container)!=null){

            supportFragmentManager.beginTransaction().r(supportFragmentManager.findFragmentById(com.zoho.zohopulse.R.id.repetition_container)!!).i()
        }
    }

    /**
     * Returns the first child of android.R.id.content, which is the root of the layout set by
     * setContentView. The cast assumes that container is a ViewGroup. getChildAt(0) returns null
     * if the container has no children.
     */
    fun getContentChild(activity: Activity): View {
        val parent = activity.findViewById<View>(android.R.id.content)
        val child = (parent as ViewGroup).getChildAt(0)
        return child
    }

}
