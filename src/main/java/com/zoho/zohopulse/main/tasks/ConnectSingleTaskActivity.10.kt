package com.zoho.zohopulse.main.tasks

import adapter.AttachmentAdapter
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import api.result.ApiClient
import app.attachments.FileUploader
import app.attachments.UploadListener
import app.board.model.CheckListModel
import app.board.model.SectionMainModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController
import dependency.DependencyListFragment
import app.tasks.dependency.DependencyViewModel
import dependency.TaskDependencyFragment
import gallery.GalleryCallback
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONArray
import org.json.JSONObject
import app.res.ResourceIds2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.tasks.TaskSingleStreamModel
import app.timesheet.TimesheetSaveListener
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.TextUtils2

/**
 * Hosts a single task and routes every activity result by request code and result code: user
 * pickers, comment count, gallery and camera picks, editor media, description content and
 * dependency edits.
 */
class ConnectSingleTaskActivity : BaseActivity2(), GalleryCallback, FileUploader.UploadCallback, UploadListener,
    TimesheetSaveListener {

    // ========== UI REFERENCE ==========
    private var galleryAdapter: AttachmentAdapter? = null

    // ========== STATE ==========
    private var taskFormState = SectionMainModel()
    /**
     * Starts true. While true, description edits stay local and no server update is sent.
     */
    private var createMode = MutableLiveData(true)
    private var lastQuery: String = ""
    /**
     * Also used as a request code in onActivityResult, so changing it changes which results are
     * treated as user-picker results.
     */
    private var columnCount = 4
    private val mIInterface: ApiInterface? = ApiClient.getClient().create(ApiInterface::class.java)
    /**
     * A replay of one keeps the latest private comment count for collectors that subscribe after
     * the emit.
     */
    private val commentCountFlow = MutableSharedFlow<Int>(1)
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Picker results are handled whatever the result code. The request code is the current
        // columnCount (4 unless changed) or 123. The method returns at the end of this block, so
        // these codes never reach the branches below.
        if (requestCode == columnCount || requestCode == 123) {
            // ================= 1️⃣ MULTI USER SELECT =================
            if (intent == null) return

            val position = intent.getIntExtra("position", -1)
            // A missing extra means the task's own assignees. Any value other than TASK or
            // TASK_FOLLOWERS is treated as a checklist item update at the given position.
            val usersListType = if (intent.hasExtra("usersListType")) intent.getStringExtra("usersListType")!! else "TASK"

            // Without a countObject nothing is changed, so a picker closed without a selection
            // leaves the current users as they are.
            if (!intent.hasExtra("countObject") || TextUtils2.isEmpty(intent.getStringExtra("countObject"))) return

            try {
                val json = JSONObject(intent.getStringExtra("countObject")!!)
                // Throws if no stream is loaded. The outer catch then drops the whole result.
                val stream = singleTaskViewModel.streamData.value!!
                val task = stream.task
                if (task != null) {
                    // A missing or zero userCount falls through to the clearing branch at the
                    // bottom, whatever userDetails holds.
                    val userCount = json.optInt("userCount", 0)
                    if (userCount > 0) {
                        // With a positive count but no userDetails, TASK clears the assignees.
                        // Every other type goes to the checklist branch, which empties the item at
                        // position.
                        if (json.has("userDetails") && json.getJSONArray("userDetails").length() > 0) {
                            when (usersListType) {
                                "TASK" -> {
                                    var assignees: ArrayList<UserDetailsMainModel>? = null
                                    val userDetails = json.getJSONArray("userDetails")
                                    if (userDetails != null) {
                                        try {
                                            assignees = Gson().fromJson<ArrayList<UserDetailsMainModel>>(
                                                userDetails.toString(),
                                                object : TypeToken<ArrayList<UserDetailsMainModel>>() {}.type
                                            )
                                        } catch (e: Exception) {
                                            ExceptionLogger.log(e)
                                        }
                                    }
                                    task.assignees = assignees
                                    // The count comes from the raw array length, not from the
                                    // parsed list.
                                    task.assigneesCount = json.getJSONArray("userDetails").length()
                                    singleTaskViewModel.descriptionState.o(task.assignees)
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
                                    singleTaskViewModel.sectionData.o(followers)
                                    singleTaskViewModel.applyMemberFilter(singleTaskViewModel.sectionData.value)
                                }
                                else -> {
                                    // CHECKLIST ASSIGNEE UPDATE
                                    val users = ArrayList<UserDetailsMainModel>()
                                    for (i in 0 until json.getJSONArray("userDetails").length()) {
                                        users.add(
                                            UserDetailsMainModel().apply {
                                                // The id falls back to zuid when there is no id. The
                                                // name defaults to empty, and both flags default to
                                                // false.
                                                id = json.getJSONArray("userDetails").getJSONObject(i)
                                                    .optString("id", json.getJSONArray("userDetails").getJSONObject(i).optString("zuid", ""))
                                                name = json.getJSONArray("userDetails").getJSONObject(i).optString("name", "")
                                                hasCustomImg = json.getJSONArray("userDetails").getJSONObject(i).optBoolean("hasCustomImg")
                                                canFollow = json.getJSONArray("userDetails").getJSONObject(i).optBoolean("canFollow")
                                            }
                                        )
                                    }
                                    // Put the new assignees into the checklist item at the given position
                                    val descArray = JsonUtils.toJsonArray(task.descriptions)
                                    val usersArray = JsonUtils.toJsonArray(users) ?: JSONArray()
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

                                    // The adapter receives freshly parsed copies. The task's own
                                    // entry is updated separately below so that the adapter and
                                    // the stored task agree.
                                    singleTaskViewModel.adapter.setItems(checkList)

                                    // Update checklist entity & LiveData
                                    task.descriptions!!.get(position)
                                        .setAssignees(users)
                                    // Republishing the mutated list lets observers of reminders
                                    // see the new checklist assignees.
                                    singleTaskViewModel.reminders.o(task.descriptions)
                                }
                            }
                        } else if (usersListType == "TASK") {
                            task.assignees = null
                            task.assigneesCount = 0
                            singleTaskViewModel.descriptionState.o(ArrayList())
                            singleTaskViewModel.updateAssignees(task.assignees)
                        } else {
                            // CHECKLIST ASSIGNEE UPDATE
                            val descArray = JsonUtils.toJsonArray(task.descriptions)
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

                            singleTaskViewModel.adapter.setItems(checkList)

                            // Update checklist entity
                            task.descriptions!!.get(position)
                                .setAssignees(null)
                        }
                    } else
                        when (usersListType) {
                            "TASK" -> {
                                task.assignees = null
                                task.assigneesCount = 0
                                singleTaskViewModel.descriptionState.o(ArrayList())
                                singleTaskViewModel.updateAssignees(task.assignees)
                            }

                            "TASK_FOLLOWERS" -> {
                                singleTaskViewModel.sectionData.o(
                                    ArrayList()
                                )
                                singleTaskViewModel.applyMemberFilter(singleTaskViewModel.sectionData.value)
                            }

                            else -> {
                                // CHECKLIST ASSIGNEE UPDATE
                                val descArray = JsonUtils.toJsonArray(task.descriptions)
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

                                singleTaskViewModel.adapter.setItems(checkList)

                                // Update checklist entity
                                task.descriptions!!.get(position)
                                    .setAssignees(null)
                            }
                        }
                }
            } catch (e: Exception) {
                // Any failure stops the remaining steps. Assignments already made to the task stay
                // in place.
                e.printStackTrace()
            }
            // Keeps picker results out of the RESULT_OK and dependency handling below.
            return
        }

        // Request code 108 with RESULT_OK or 111 is taken by the branches here. The dependency
        // branch only sees other result codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 48) {
                // ================= PRIVATE COMMENT COUNT =================
                if (intent != null && intent.hasExtra("privateCommentCount")) {
                    // A missing count is never emitted, so collectors keep the last value.
                    commentCountFlow.tryEmit(intent.getIntExtra("privateCommentCount", 0))
                }
            } else if (galleryAdapter != null) {
                // ================= GALLERY / CAMERA =================
                when (requestCode) {
                    // Codes 1 and 3 are gallery picks and 2 is a camera capture. They are handled
                    // only while a gallery adapter exists.
                    1 -> {
                        galleryAdapter!!.handleGalleryResult(intent)
                    }

                    2 -> {
                        galleryAdapter!!.handleCameraResult(intent)
                    }

                    3 -> {
                        galleryAdapter!!.handleGalleryResult(intent)
                    }

                    16 -> if (intent != null && intent.getData() != null && binding.webEnterHandler.editorJavascriptInterface != null) binding.webEnterHandler.editorJavascriptInterface.insertMedia(
                        this, intent.getData(), requestCode, false
                    )

                    17 -> if (intent != null && intent.getData() != null && binding.webEnterHandler.editorJavascriptInterface != null) binding.webEnterHandler.editorJavascriptInterface.insertMedia(
                        this, intent.getData(), requestCode, false
                    )

                    // Code 15 inserts the URI kept by the editor interface rather than intent
                    // data, so it needs no intent check.
                    15 -> if (binding.webEnterHandler.editorJavascriptInterface != null) binding.webEnterHandler.editorJavascriptInterface.insertMedia(
                        this, binding.webEnterHandler.editorJavascriptInterface.cameraUri, requestCode, false
                    )
                }
            } else {
                // Without a gallery adapter, only editor media codes are handled, and gallery
                // codes 1 to 3 are ignored.
                when (requestCode) {
                    16 -> if (intent != null && intent.getData() != null && binding.webEnterHandler.editorJavascriptInterface != null) binding.webEnterHandler.editorJavascriptInterface.insertMedia(
                        this, intent.getData(), requestCode, false
                    )

                    17 -> if (intent != null && intent.getData() != null && binding.webEnterHandler.editorJavascriptInterface != null) binding.webEnterHandler.editorJavascriptInterface.insertMedia(
                        this, intent.getData(), requestCode, false
                    )

                    15 -> if (binding.webEnterHandler.editorJavascriptInterface != null) binding.webEnterHandler.editorJavascriptInterface.insertMedia(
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
                        // Only a bracketed string is parsed. Anything else leaves the content
                        // empty, which clears contentDocList below.
                        if (json.startsWith("[") && json.endsWith("]")) {
                            contentArray = JSONArray(json)
                        }
                    }

                    val model = singleTaskViewModel.streamData.value
                    if (model != null) {
                        val task = model.task!!
                        // The existing content is captured before contentDocList is overwritten,
                        // because the comparison at the server update needs the old value.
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
                            // Empty content is stored as null, not as an empty list.
                            task.contentDocList = null
                        }

                        if (intent.hasExtra("rawHtml")) {
                            task.descHtml = intent.getStringExtra("rawHtml")
                        }
                        else{
                            // A result without rawHtml clears the description to an empty string.
                            task.descHtml=""
                        }

                        // Only tasks that already exist are updated on the server. In create mode
                        // the edit stays in the local model.
                        if (!createMode.value!! && existingArray != contentArray) {
                            // Only descHtml is sent and every other field is null. Both callbacks
                            // are empty, so the result is neither checked nor retried.
                            mIInterface!!.updateTaskApi(AppController.getInstance().currentScopeId, task.taskId!!, null, null, null, null, task.descHtml, null, null, null, null, null, null, null, null, null, null, null, null, null, null).enqueue(
                                object : Callback<JsonObject> {
                                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                                    }

                                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                                    }
                                }
                            )
                        }
                    }
                    // The model is prepared and republished even when nothing was sent to the
                    // server.
                    val preparedModel = prepareStreamModel(model)
                    singleTaskViewModel.streamData.o(preparedModel)
                }
            }
        } else if (requestCode == 108) {
            // ================= DEPENDENCY UPDATE =================
            if (resultCode == 109) {
                // Result code 109 removes a dependency, and any other code updates one. A missing
                // position extra is passed on as -1.
                if (intent != null && intent.hasExtra("position")) {
                    var dependantType: DependencyViewModel.DependantType? = null

                    if (intent.hasExtra("dependentType")) {
                        // The extra must match a DependantType constant name exactly, or valueOf
                        // throws.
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
                                // Fragments that are neither dependency type get no dependency
                                // change here.
                                supportFragmentManager
                                    .r()
                                    .r(fragmentOne)
                                    .i()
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

                    // Parsed twice, first as JSON and then by Gson. A Gson failure leaves the
                    // model null, and the update below is skipped.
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
                                // An update happens only when both the fragment's view model and
                                // the parsed task exist.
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
                                    .r()
                                    .r(fragmentOne)
                                    .i()
                            }
                        }
                    }
                }
            }
        }
    }
}
