package com.zoho.zohopulse.main.tasks

import android.content.Intent
import android.text.format.DateUtils
import android.view.View
import app.attachments.FileUploader
import app.attachments.UploadListener
import app.board.model.CheckListModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import com.zoho.zohopulse.main.tasks.timelog.ui.UserSelectionListFragment
import com.zoho.zohopulse.main.tasks.timelog.ui.UserTimeLogListFragment
import dependency.DependencyListFragment
import dependency.TaskDependencyFragment
import gallery.GalleryCallback
import res.AnimIds
import app.res.ResourceIds2
import app.tasks.BoardsResponse
import app.timesheet.TimesheetSaveListener
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.TextUtils2
import app.util.UiHelper
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import org.json.JSONArray

class ConnectSingleTaskActivity : BaseActivity2(), GalleryCallback, FileUploader.UploadCallback, UploadListener, TimesheetSaveListener {
    private var checklistModel: CheckListModel? = null
    private var isBackPressed: Boolean = false
    private var lastQuery: String = ""
    private var attachmentState: BoardsResponse = BoardsResponse()
    private var entityType: String = "COMMENT"

    /**
     * Stores the new tags on the stream model and its task, refreshes the tags field, writes the
     * board tags into the cached boards, and then leaves the screen through onBackPressed.
     */
    fun applyTags(
        tagsArray: JSONArray,
        boardTags: JSONArray,
    ) {
        val connectSingleStreamModel = getSingleTaskViewModel().getStreamLiveData().f() as ConnectSingleStreamModel
        // A parse failure is logged and leaves the tags null instead of aborting.
        connectSingleStreamModel.tags = try {
            Gson().fromJson(tagsArray.toString(), object : TypeToken<ArrayList<Any>>() {}.type)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
            null
        }

        if (null != connectSingleStreamModel.task) {
            // This parses again, so the task gets its own list rather than sharing the stream
            // model's.
            connectSingleStreamModel.task!!.tags = try {
                Gson().fromJson(tagsArray.toString(), object : TypeToken<ArrayList<Any>>() {}.type)
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                null
            }
        }
        getSingleTaskViewModel().getTagsField().viewModel.updateTags(tagsArray)
        if (connectSingleStreamModel.task != null) {
            // A missing canManageTags flag is treated as permission to manage tags.
            if (connectSingleStreamModel.task!!.canManageTags != null) {
                getSingleTaskViewModel().getTagsField().setCanManageTags(connectSingleStreamModel.task!!.canManageTags)
            } else {
                getSingleTaskViewModel().getTagsField().setCanManageTags(true)
            }
        }

        val newStreamModel: ConnectSingleStreamModel = populateModel(connectSingleStreamModel)
        getSingleTaskViewModel().getStreamLiveData().o(newStreamModel)
        val cachedBoards = AppUtils.flattenBoardCategories(AppUtils.cachedBoards)
        // The cache is updated only when the task has a partition id; every other case leaves it
        // untouched.
        if (cachedBoards != null && cachedBoards.length() > 0 && newStreamModel.task != null && newStreamModel.task!!.partition != null && newStreamModel.task!!.partition!!.id != null) {
            for (u in 0..<cachedBoards.length()) {
                if (cachedBoards.getJSONObject(u).optString("id", "") == newStreamModel.task!!.partition!!.id) {
                    cachedBoards.getJSONObject(u).put("tags", boardTags)
                    // Only the first board with a matching id is updated and saved, and the loop
                    // stops there.
                    AppUtils.saveGroupsAsync(cachedBoards)
                    break
                }
            }
        }

        // This runs after the live data and the cache are updated, so the result built on leaving
        // sees the new tags.
        onBackPressed()
    }

    /**
     * The superclass handler runs first, before focus is cleared, the keyboard hidden and the
     * result built.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        isBackPressed = true
        if (currentFocus != null) {
            currentFocus!!.clearFocus()
        }
        getBinding().Q().requestFocus()
        UiHelper.hideKeyboard(this)
        // A visible header title is only hidden; that back press goes no further.
        if (getBinding().includedHeader.titleText.visibility == View.VISIBLE) {
            getBinding().includedHeader.titleText.visibility = View.GONE
        } else {
            // While a fragment fills the container, back is handed to it and the activity stays
            // open.
            if (supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) != null) {
                if (supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) is DependencyListFragment) {
                    val searchFragment = supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) as DependencyListFragment
                    searchFragment.submitSelection()
                } else if (supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) is TaskDependencyFragment) {
                    val searchFragment = supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) as TaskDependencyFragment
                    val childCount = searchFragment.childFragmentManager.backStackEntryCount
                    // With entries on its child back stack, the dependency fragment refreshes its
                    // child; only an empty stack pushes the dependencies to the activity and
                    // removes the fragment.
                    if (childCount > 0) (supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) as TaskDependencyFragment).refreshChildFragment() else {
                        (supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) as TaskDependencyFragment).pushDependenciesToActivity()
                        supportFragmentManager.beginTransaction()
                            .remove(supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer)!!).commit()
                    }
                } else if (supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) is UserTimeLogListFragment) {
                    val fragment =
                        supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) as UserTimeLogListFragment
                    fragment.launchUserTimeLogActivity()
                } else if (supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) is UserSelectionListFragment) {
                    val fragment =
                        supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) as UserSelectionListFragment
                    fragment.sendEmptyResult()

                } else supportFragmentManager.beginTransaction()
                    .remove(supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer)!!).commit()
            } else {

                // When this is the root task there is nothing to return to, so the feed is opened
                // and the activity finishes without setting a result.
                if (!AppUtils.isNotRootTask(this)) {
                    AppUtils.openFeed(this)
                    finish()
                    return
                }

                val `in` = Intent()

                // Position, dependentType and the task fields below are forwarded only when the
                // model is not in create mode.
                if (!(getSingleTaskViewModel().getStreamLiveData().f() as ConnectSingleStreamModel).createMode) {
                    if (intent.hasExtra("position")) {
                        `in`.putExtra("position", intent.getIntExtra("position", -1))
                    }
                    if (intent.hasExtra("dependentType")) {
                        `in`.putExtra("dependentType", intent.getStringExtra("dependentType"))
                    }
                    if (getSingleTaskViewModel() != null && getSingleTaskViewModel().getStreamLiveData() != null && getSingleTaskViewModel().getStreamLiveData().f() != null && (getSingleTaskViewModel().getStreamLiveData().f() as ConnectSingleStreamModel).task != null) {
                        // customRecords is replaced only when both changedFields and formValues
                        // exist; a parse failure leaves it null.
                        if (getSingleTaskViewModel().getCustomFieldForm() != null && getSingleTaskViewModel().getCustomFieldForm()!!.changedFields != null && getSingleTaskViewModel().getCustomFieldForm()!!.formValues != null) {
                            val formValues = getSingleTaskViewModel().getCustomFieldForm()!!.formValues
                            (getSingleTaskViewModel().getStreamLiveData().f() as ConnectSingleStreamModel).task!!.customRecords = (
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
                            // The task is returned only when it has at least one title; sectionId,
                            // statusId and priorityId are added only when their ids are not blank.
                            if ((getSingleTaskViewModel().getStreamLiveData().f() as ConnectSingleStreamModel).task!!.titles != null && (getSingleTaskViewModel().getStreamLiveData().f() as ConnectSingleStreamModel).task!!.titles!!.size > 0) {
                                `in`.putExtra(
                                    "tasksObj",
                                    JsonUtils.toJsonObject((getSingleTaskViewModel().getStreamLiveData().f() as ConnectSingleStreamModel).task)
                                        ?.toString()
                                )
                                if ((getSingleTaskViewModel().getStreamLiveData().f() as ConnectSingleStreamModel).task!!.section != null) {
                                    if (!TextUtils2.isBlank((getSingleTaskViewModel().getStreamLiveData()
                                            .f() as ConnectSingleStreamModel).task!!.section!!.id)
                                    ) `in`.putExtra(
                                        "sectionId",
                                        (getSingleTaskViewModel().getStreamLiveData()
                                            .f() as ConnectSingleStreamModel).task!!.section!!.id
                                    )
                                }
                                if ((getSingleTaskViewModel().getStreamLiveData().f() as ConnectSingleStreamModel).task!!.taskStatus != null) {
                                    if (!TextUtils2.isBlank((getSingleTaskViewModel().getStreamLiveData()
                                            .f() as ConnectSingleStreamModel).task!!.taskStatus!!.id)
                                    ) `in`.putExtra(
                                        "statusId",
                                        (getSingleTaskViewModel().getStreamLiveData()
                                            .f() as ConnectSingleStreamModel).task!!.taskStatus!!.id
                                    )
                                }
                                if ((getSingleTaskViewModel().getStreamLiveData().f() as ConnectSingleStreamModel).task!!.taskPriority != null) {
                                    if (!TextUtils2.isBlank((getSingleTaskViewModel().getStreamLiveData()
                                            .f() as ConnectSingleStreamModel).task!!.taskPriority!!.id)
                                    ) `in`.putExtra(
                                        "priorityId",
                                        (getSingleTaskViewModel().getStreamLiveData()
                                            .f() as ConnectSingleStreamModel).task!!.taskPriority!!.id
                                    )
                                }
                                // An endDateLong of zero or less means no due date and is reported
                                // as "noduedate".
                                if ((getSingleTaskViewModel().getStreamLiveData().f() as ConnectSingleStreamModel).task!!.endDateLong > 0) {
                                    val rightNow = Calendar.getInstance()
                                    rightNow.timeInMillis =
                                        (getSingleTaskViewModel().getStreamLiveData().f() as ConnectSingleStreamModel).task!!.endDateLong
                                    // isToday is tested first, so an end time earlier today reads
                                    // "today" rather than "overdue"; only other days fall through
                                    // to the before/after comparisons against the current time.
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
                            // A failure part way through is only logged, so the result may carry
                            // some of the task extras and not others.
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
                // The code comes from the "createMode" intent extra, not from the model's
                // createMode used above, so the two can disagree. Create mode gives 124 when a
                // checklist model is held, else 107; any other case gives 108.
                code = if (intent != null && intent.hasExtra("createMode") && intent.getBooleanExtra(
                        "createMode",
                        false
                    )
                ) {
                    if (null != checklistModel) 124 else 107
                } else {
                    108
                }


                // A CHECKLIST entity with no checklist data overrides the earlier code with 109
                // and sends no checklistObj.
                if (!TextUtils2.isBlank(entityType) && entityType == "CHECKLIST") {
                    if (getSingleTaskViewModel() != null && getSingleTaskViewModel().getChecklistLiveData() != null && getSingleTaskViewModel().getChecklistLiveData().f() != null) {
                        `in`.putExtra(
                            "checklistObj",
                            JsonUtils.toJsonObject(getSingleTaskViewModel().getChecklistLiveData().f())?.toString()
                        )
                    } else {
                        code = 109
                    }
                }
                setResult(code, `in`)
                finish()
                // Passing 0 means no enter animation; only the exit animation plays.
                overridePendingTransition(0, AnimIds.exitAnim)
            }
        }
    }

    companion object
}
