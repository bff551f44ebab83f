package com.zoho.zohopulse.main.tasks

import androidx.lifecycle.MutableLiveData
import api.result.ApiClient
import app.attachments.FileUploader
import app.attachments.UploadListener
import app.board.model.SectionMainModel
import com.google.gson.Gson
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController
import gallery.GalleryCallback
import kotlinx.coroutines.flow.MutableSharedFlow
import md.m_2
import app.network3.AuthErrorHandler
import org.json.JSONObject
import api.response.BoardSectionsOuterModel
import app.tasks.TaskCustomStatusPriority
import app.tasks.TaskSingleStreamModel
import app.timesheet.TimesheetSaveListener
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.TextUtils2

class ConnectSingleTaskActivity : BaseActivity2(),
    GalleryCallback,
    FileUploader.UploadCallback,
    UploadListener,
    TimesheetSaveListener {

    private var hasAttachment = false

    private var boardId: String? = null

    private var checklist: String? = null

    /**
     * Nullable flags: only an explicit true enables the local update in loadBoardSections.
     */
    private var canEdit2: Boolean? = null
    private var isEditable: Boolean? = null

    private var taskFormState: SectionMainModel = SectionMainModel()

    private var lastQuery = ""
    private val apiInterface: ApiInterface = ApiClient.getRetrofit().create(ApiInterface::class.java)
    /**
     * replay = 1 keeps the latest event, so a collector that subscribes late still receives it.
     */
    private val eventFlow = MutableSharedFlow<Any>(replay = 1)

    /**
     * Resolves the task's board and loads its sections, then fills in section, partition, priority
     * and status before publishing the stream model. transaction controls whether default priority
     * and status are applied.
     */
    private fun loadBoardSections(transaction: String?) {

        val model = singleTaskViewModel.streamModel.value

        // A partition id on the current task overrides any boardId set earlier. Without one, the
        // earlier boardId is kept.
        if (model?.task?.partition?.id != null) {

            boardId = model.task!!.partition!!.id
        }

        // With no board id there is nothing to fetch, so the task is built locally in the else
        // branch.
        if (!TextUtils2.isBlank(boardId)) {

            apiInterface.boardSectionsApi(AppController.getInstance().currentScopeId,
                    boardId!!).enqueue(object : retrofit2.Callback<Any?> {

                        override fun onResponse(
                            call: retrofit2.Call<Any?>,
                            response: retrofit2.Response<Any?>
                        ) {

                            // A response with no body leaves the model and the screen unchanged.
                            if (response.body() != null) {

                                val sectionsResponse = response.body() as BoardSectionsOuterModel?

                                if (sectionsResponse?.boardSections?.result == "failure") {

                                    // A "failure" result is passed to AuthErrorHandler, but the
                                    // method does not return. The rest of onResponse still runs on
                                    // the same body.
                                    val errorMsg = JsonUtils.toJsonObject(sectionsResponse?.boardSections)
                                    val mainErrorHandler =
                                            AuthErrorHandler(AppController.getInstance())
                                    mainErrorHandler.handleErrorResponse(errorMsg)
                                }

                                val readmodel = response.body() as BoardSectionsOuterModel
                                var tmpOnlyBoard = readmodel.boardSections

                                // setTaskDetails runs here with the raw sections and again below,
                                // after the defaults are applied. The second call sees the final
                                // priority and status.
                                setTaskDetails(this@ConnectSingleTaskActivity,
                                    readmodel.boardSections)

                                updateBoardDetails(this@ConnectSingleTaskActivity)


                                // Falls back to an empty stream model when none has been loaded
                                // yet, so the board data always has a task to fill.
                                var model =
                                    singleTaskViewModel.streamModel.value ?: ConnectSingleStreamModel()

                                if (model.task == null) {

                                    model.task = TaskSingleStreamModel()
                                }

                                // firstOrNull leaves the section null when no section has this id.
                                // When getSectionId() is empty, the existing section is left
                                // untouched.
                                if (getSectionId()?.isNotEmpty() == true) {

                                    model.task!!.section =
                                        tmpOnlyBoard.sections?.firstOrNull {
                                            it.id == getSectionId()
                                        }
                                }

                                // The partition is always replaced with the board from the
                                // response, even when that board is null.
                                model.task!!.partition =
                                        tmpOnlyBoard.board

                                model.task!!.onlyBoard = getOnlyBoard()

                                // onlyPrivate and isPrivate both take the same value.
                                model.task!!.onlyPrivate = getOnlyPrivate()

                                model.task!!.isPrivate = getOnlyPrivate()

                                // Without a board in the response, no priority or status defaults
                                // are applied at all.
                                if (tmpOnlyBoard.board != null) {

                                    if (tmpOnlyBoard.board!!.customPriority != null) {

                                        model.task!!.customPriority =
                                                tmpOnlyBoard.board!!.customPriority

                                        // Defaults are applied only to a brand-new task (no
                                        // transaction and no task id yet) or to a task being moved
                                        // ("movetask"). An existing task opened for viewing keeps
                                        // the priority it already has.
                                        if ((TextUtils2.isBlank(transaction) &&
                                                    TextUtils2.isBlank(model.task!!.taskId)) ||
                                            (!TextUtils2.isBlank(transaction) &&
                                                    transaction == "movetask")
                                        ) {

                                            // An empty options list means no priority is chosen.
                                            // taskPriority keeps whatever it held before.
                                            if (tmpOnlyBoard.board!!.customPriority!!.options != null &&
                                                tmpOnlyBoard.board!!.customPriority!!.options!!.size > 0
                                            ) {

                                                /* Assigning default priority for created as well as drafted task */
                                                if (!(createMode2.value as Boolean) &&
                                                    singleTaskViewModel.selectedPriority != null &&
                                                    singleTaskViewModel.selectedPriority!!.value != null
                                                ) {

                                                    // Not in create mode and a priority already
                                                    // selected: the selection is moved onto this board's
                                                    // matching option. Options with a blank mappingType
                                                    // are skipped. The selection's mappingType is tried
                                                    // first, and its id only when mappingType is blank.
                                                    // Every option for which m_2.x returns true
                                                    // overwrites the result, so the last such option
                                                    // wins. If none does, both the selection and
                                                    // taskPriority keep their earlier values.
                                                    for (i in 0 until tmpOnlyBoard.board!!.customPriority!!.options!!.size) {

                                                        if (!TextUtils2.isBlank(tmpOnlyBoard.board!!.customPriority!!.options!![i].mappingType)) {

                                                            if (!TextUtils2.isBlank(singleTaskViewModel.selectedPriority!!.value!!.mappingType)) {

                                                                if (m_2.x(
                                                                        tmpOnlyBoard.board!!.customPriority!!.options!![i].mappingType,
                                                                        singleTaskViewModel.selectedPriority!!
                                                                            .value!!
                                                                            .mappingType, false, 2, null
                                                                    )
                                                                ) {
                                                                    singleTaskViewModel.selectedPriority!!.value =
                                                                            tmpOnlyBoard.board!!.customPriority!!
                                                                                .options!![i]
                                                                    model.task!!.taskPriority =
                                                                            tmpOnlyBoard.board!!.customPriority!!.options!![i]
                                                                }

                                                            } else if (!TextUtils2.isBlank(singleTaskViewModel.selectedPriority!!.value!!.id)) {

                                                                if (m_2.x(
                                                                        singleTaskViewModel.selectedPriority!!.value!!.id,
                                                                        tmpOnlyBoard.board!!.customPriority!!.options!![i].mappingType, false, 2, null
                                                                    )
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

                                                    // Create mode, or nothing selected yet: the board's
                                                    // first priority option becomes the default.
                                                    singleTaskViewModel.selectedPriority!!.value =
                                                            tmpOnlyBoard.board!!.customPriority!!.options!![0]
                                                    model.task!!.taskPriority =
                                                            tmpOnlyBoard.board!!.customPriority!!.options!![0]
                                                }
                                            }
                                        }
                                    } else {

                                        // The board defines no custom priority, so the cached app
                                        // defaults are used instead. They only apply when
                                        // "defaultPriority" exists and is a non-empty array.
                                        val tmpModel = AppUtils.loadCachedJson()

                                        if (tmpModel?.has("defaultPriority") == true &&
                                            tmpModel.getJSONArray("defaultPriority")
                                                .length() > 0
                                        ) {

                                            // The cached array is wrapped so Gson can read it as
                                            // TaskCustomStatusPriority. For example, a cached
                                            // value of {"defaultPriority":[p1,p2]} becomes
                                            // {"options":[p1,p2]}.
                                            val optionsFinal = JSONObject()
                                            optionsFinal.put("options", tmpModel.getJSONArray("defaultPriority"))

                                            // On a parse failure the error is logged and
                                            // customPriority becomes null rather than keeping an
                                            // older value.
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
                                                    if (!(createMode2.value as Boolean) &&
                                                        singleTaskViewModel.selectedPriority != null &&
                                                        singleTaskViewModel.selectedPriority!!.value != null) {

                                                        for (i in 0 until
                                                                model.task!!.customPriority!!.options!!.size)
                                                        {

                                                            if (!TextUtils2.isBlank(model.task!!.customPriority!!.options!![i].mappingType)) {

                                                                if (!TextUtils2.isBlank(singleTaskViewModel.selectedPriority!!.value!!.mappingType)) {

                                                                    if (m_2.x(
                                                                            model.task!!.customPriority!!.options!![i].mappingType,
                                                                            singleTaskViewModel.selectedPriority!!
                                                                                .value!!
                                                                                .mappingType,
                                                                            false, 2, null
                                                                        ))
                                                                    {

                                                                        singleTaskViewModel.selectedPriority!!.value =
                                                                                model.task!!.customPriority!!.options!![i]
                                                                        model.task!!.taskPriority =
                                                                                model.task!!.customPriority!!.options!![i]
                                                                    }

                                                                } else if (!TextUtils2.isBlank(singleTaskViewModel.selectedPriority!!.value!!.id)) {

                                                                    if (m_2.x(
                                                                            singleTaskViewModel.selectedPriority!!.value!!.id,
                                                                            model.task!!.customPriority!!.options!![i].mappingType,
                                                                            false, 2, null
                                                                        )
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

                                                        // Unlike the board branch, the cached-default branch
                                                        // looks at the filter model. With a filter, option 0
                                                        // always replaces the selection. Without a filter,
                                                        // option 0 is used only when nothing is selected. An
                                                        // existing selection is kept.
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
                                                        // taskPriority is set to option 0 in every case of
                                                        // this branch, even when the selection above was
                                                        // left unchanged. The two can end up holding
                                                        // different options.
                                                        model.task!!.taskPriority = model.task!!
                                                            .customPriority!!.options!![0]
                                                    }
                                                }
                                            }
                                        }
                                    }


                                    // Status is resolved on its own, after priority, and follows
                                    // the same shape: board options first, cached defaults second.
                                    if (tmpOnlyBoard.board!!.customStatus != null) {

                                        model.task!!.customStatus =
                                                tmpOnlyBoard.board!!.customStatus

                                        if ((
                                                    TextUtils2.isBlank(transaction) &&
                                                            TextUtils2.isBlank(model.task!!.taskId)) ||
                                            (!TextUtils2.isBlank(transaction) &&
                                                    transaction == "movetask")) {

                                            // Status defaults also require the stream model to
                                            // have no id. Priority defaults do not check this, so
                                            // a model with an id can get a default priority but no
                                            // default status.
                                            if (model.id == null && tmpOnlyBoard.board!!.customStatus!!.options != null &&
                                                tmpOnlyBoard.board!!.customStatus!!.options!!.size > 0
                                            ) {

                                                /*  Assigning default status for created task */

                                                if (!(createMode2.value as Boolean) &&
                                                    singleTaskViewModel.selectedStatus != null && singleTaskViewModel.selectedStatus!!.value != null
                                                ) {
                                                    // Same remapping as for priority. The last option
                                                    // for which m_2.x returns true becomes both the
                                                    // selected status and taskStatus. With no such
                                                    // option, both keep their earlier values.
                                                    for (i in 0 until tmpOnlyBoard.board!!.customStatus!!.options!!.size) {

                                                        if (!TextUtils2.isBlank(tmpOnlyBoard.board!!.customStatus!!.options!![i].mappingType)) {

                                                            if (!TextUtils2.isBlank(singleTaskViewModel.selectedStatus!!.value!!.mappingType)) {

                                                                if (m_2.x(tmpOnlyBoard.board!!.customStatus!!.options!![i].mappingType,
                                                                        singleTaskViewModel.selectedStatus!!.value!!.mappingType,
                                                                        false, 2, null)
                                                                ) {

                                                                    singleTaskViewModel.selectedStatus!!.value =
                                                                            tmpOnlyBoard.board!!.customStatus!!.options!![i]

                                                                    model.task!!.taskStatus =
                                                                            tmpOnlyBoard.board!!.customStatus!!.options!![i]
                                                                }
                                                            } else if (!TextUtils2.isBlank(
                                                                    singleTaskViewModel.selectedStatus!!.value!!.id)) {

                                                                if (m_2.x(
                                                                        singleTaskViewModel.selectedStatus!!.value!!.id,
                                                                        tmpOnlyBoard.board!!.customStatus!!.options!![i].mappingType,
                                                                        false, 2, null
                                                                    )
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
                                                    // Create mode, or nothing selected yet: the board's
                                                    // first status option becomes the default.
                                                    singleTaskViewModel.selectedStatus!!.value =
                                                            tmpOnlyBoard.board!!.customStatus!!.options!![0]
                                                    model.task!!.taskStatus =
                                                            tmpOnlyBoard.board!!.customStatus!!.options!![0]
                                                }
                                            }
                                        }
                                    } else {

                                        // Same fallback as for priority, read from the cached
                                        // "defaultStatus" array when the board has no custom
                                        // status.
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
                                                    if (!(createMode2.value as Boolean) &&
                                                        singleTaskViewModel.selectedStatus != null &&
                                                        singleTaskViewModel.selectedStatus!!.value != null)
                                                    {
                                                        for (i in 0 until model.task?.customStatus!!.options!!.size)
                                                        {
                                                            if (!TextUtils2.isBlank(model.task?.customStatus!!.options!![i].mappingType)) {

                                                                if (!TextUtils2.isBlank(singleTaskViewModel.selectedStatus!!.value!!.mappingType)) {

                                                                    if (m_2.x(model.task?.customStatus!!.options!![i].mappingType,
                                                                            singleTaskViewModel.selectedStatus!!.value!!.mappingType,
                                                                            false, 2, null)
                                                                    ) {

                                                                        singleTaskViewModel.selectedStatus!!.value =
                                                                                model.task?.customStatus!!.options!![i]

                                                                        model.task?.taskStatus =
                                                                                model.task?.customStatus!!.options!![i]
                                                                    }
                                                                } else if (!TextUtils2.isBlank(
                                                                        singleTaskViewModel.selectedStatus!!.value!!.id)) {

                                                                    if (m_2.x(
                                                                            singleTaskViewModel.selectedStatus!!.value!!.id,
                                                                            model.task?.customStatus!!.options!![i].mappingType,
                                                                            false, 2, null))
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

                                                        // Same filter-dependent rule as for priority. The
                                                        // selection is replaced by option 0 when a filter
                                                        // model exists, or when nothing is selected.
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

                                // Called again so the screen reflects the model after all defaults
                                // were assigned.
                                setTaskDetails(this@ConnectSingleTaskActivity, tmpOnlyBoard)

                                // The filter model is republished so observers of filterResult see
                                // the same filter used to choose the defaults above.
                                singleTaskViewModel.filterResult.setValue(getFilterModel(this@ConnectSingleTaskActivity))

                                // The LiveData is created if missing so the assembled model can be
                                // published below.
                                if (singleTaskViewModel.streamModel == null) {

                                    singleTaskViewModel.streamModel = MutableLiveData(
                                        ConnectSingleStreamModel())
                                }

                                singleTaskViewModel.streamModel
                                    .setValue(model)

                                // The reload runs only after the new model has been published, so
                                // it reads the updated task.
                                reloadTask(this@ConnectSingleTaskActivity)
                            }
                        }

                        // A failed request changes nothing: no model update and no reload happen.
                        override fun onFailure(call: retrofit2.Call<Any?>, t: Throwable) {}
                    })
        } else {

            var model =
                singleTaskViewModel.streamModel.value ?: ConnectSingleStreamModel()

            if (model.task == null) {

                model.task = TaskSingleStreamModel()
            }

            // Null flags count as false, so the local model is published only when one of them is
            // true.
            if (canEdit2 == true || isEditable == true) {

                if (model.task == null) {

                    model.task = TaskSingleStreamModel()
                }

                // Here onlyBoard comes from isEditable, while onlyPrivate and isPrivate both come
                // from canEdit2.
                model.task!!.onlyBoard = isEditable
                model.task!!.onlyPrivate = canEdit2
                model.task!!.isPrivate = canEdit2

                // The result of populateModel replaces the model before it is published.
                model = populateModel(model)

                singleTaskViewModel.streamModel.value = model
            }

            // Runs on the no-board path whether or not the edit flags allowed a model update. The
            // board path refreshes through reloadTask instead.
            refreshCommentFragment2()
        }
    }
}
