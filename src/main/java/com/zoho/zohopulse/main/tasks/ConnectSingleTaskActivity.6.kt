package com.zoho.zohopulse.main.tasks

import adapter.AttachmentAdapter
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.attachments.FileUploader
import app.attachments.UploadListener
import app.board.model.BoardSectionsModel
import app.board.model.CheckListModel
import app.board.model.SectionMainModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.model.BoardModel
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler
import app.comments2.CommentsFragment
import common.DialogHelper
import common.GalleryCallback
import app.config.ContentPatterns
import app.customfields.CustomFieldsModel
import app.databinding.TaskDetailBinding2
import app.attachment.CustomGallery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.result.ApiClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.res.ResourceIds2
import app.tasks.BoardTabsFragment
import app.tasks.BoardsResponse
import app.tasks.TaskSingleStreamModel
import app.timesheet.TimesheetSaveListener
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.TextUtils2
import java.lang.ref.WeakReference
import java.util.ArrayList

class ConnectSingleTaskActivity : BaseActivity2(),
        GalleryCallback, FileUploader.UploadCallback, UploadListener, TimesheetSaveListener {
    lateinit var binding: TaskDetailBinding2
    private var galleryAdapter: AttachmentAdapter? = null
    private var checkListModel: CheckListModel? = null
    private var isDataChanged: Boolean = false
    private var taskId: String? = null
    private var boardId: String? = null
    private var sectionId: String? = null
    private var streamId: String? = null
    private var customFields: ArrayList<CustomFieldsModel>? = null
    private var isShared: Boolean = false
    private var canComment: Boolean? = null
    private var isEditable: Boolean? = null
    private var recyclerView: RecyclerView? = null
    private var board: BoardModel? = BoardModel()
    private var updateMode: SectionMainModel = SectionMainModel()
    private var isFileSelect: MutableLiveData<Boolean> = MutableLiveData(true)
    private var windowHeight: String = ""
    private var mediaState: BoardsResponse = BoardsResponse()
    private var toastMessage: ArrayList<CustomGallery> = ArrayList()
    private var canEdit: Boolean = true
    private var boardSections: BoardSectionsModel = BoardSectionsModel()
    private val apiInterface: ApiInterface = ApiClient.client.create(ApiInterface::class.java)

    // True when the custom field holds a value for its field type.
    private fun hasFieldValue(model: CustomFieldsModel): Boolean {
        // Any exception is logged and treated as no value. A type not listed below also falls
        // through to false.
        try {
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
                // A null multiSelectedOption throws here and is caught below, so it counts as
                // empty. Only a string in JSON array form can count, and "[]" has length 0 so it
                // also returns false.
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

                if (Intent.ACTION_SEND == action && type != null) {
                    if (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) != null) {
                        arrayList = ArrayList()
                        val uri: Parcelable? = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)
                        // If EXTRA_STREAM is not a Uri, the cast throws after the list was
                        // created. The getter then returns an empty list rather than null.
                        arrayList.add(uri as Uri)
                    }
                } else if (Intent.ACTION_SEND_MULTIPLE == action && type != null) {
                    arrayList = ArrayList()
                    // The result is null when the intent carries no EXTRA_STREAM list.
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

                if (Intent.ACTION_SEND == getIntent().getAction() && type != null) {
                    // This is a substring match, so "text/plain" and "text/html" both qualify.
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
        // This assumes the stream and its task are both set. It mirrors the task's count into the
        // LiveData so observers update.
        activityRef.getSingleTaskViewModel().getAttachCountLive().value =
            activityRef.getSingleTaskViewModel().getStreamLive().value!!.task!!.attachCount
    }

    private fun updateEditorLayout(isKeyboardVisible: Boolean) {
        if (isKeyboardVisible) {
            // While the keyboard is up, the padding is removed and the attachment bar is hidden,
            // leaving the space to the editor.
            binding.richEditorScroll.setPadding(0, 0, 0, 0)
            binding.attachmentLayout.visibility = View.GONE
            hideBanner()
            if (currentFocus != null && currentFocus is WebViewEnterHandler &&
                (currentFocus as WebViewEnterHandler).getEditorMenu() != null) {
                (currentFocus as WebViewEnterHandler).getEditorMenu().visibility = View.VISIBLE
            }
        } else {
            // Bottom padding and the attachment bar come back 200 ms later through the main
            // looper, and only when isFileSelect is false.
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

    private fun startParseLists(activityRef: ConnectSingleTaskActivity) {
        // Each start call runs a new task. The task holds only a weak reference, so it does not
        // keep the activity alive.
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

    private fun updateCommentFragment() {
        if (binding.attachFrame != null) {
            if (supportFragmentManager.findFragmentById(binding.attachFrame.id) is CommentsFragment
            ) {
                val fragment = supportFragmentManager.findFragmentById(binding.attachFrame.id)
                    as CommentsFragment
                lifecycleScope.launch(Dispatchers.IO) {
                    // updateValues runs on the IO dispatcher, not on the main thread.
                    fragment.updateValues()
                }
            }
        }
    }

    override fun onSuccess(url: String?, responseData: Int, responseMessage: String?, status: Int) {
        val image = JSONArray()
        var obj: JSONObject?
        val atta = JSONArray()
        // This works on a copy, so changes to the adapter list during the loop do not affect it.
        val attachments: ArrayList<CustomGallery> = ArrayList(galleryAdapter!!.attachments)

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
            val streamModel = getSingleTaskViewModel().getStreamLive().value!!
            streamModel.attachments = try {
                // If parsing fails, the field is set to null rather than keeping its old list.
                Gson().fromJson<ArrayList<SingleStreamToken>>(atta.toString(), object : TypeToken<ArrayList<SingleStreamToken>>() {}.type)
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                null
            }
        }
        if (image.length() > 0) {
            val streamModel = getSingleTaskViewModel().getStreamLive().value!!
            streamModel.images = try {
                Gson().fromJson<ArrayList<SingleStreamToken>>(image.toString(), object : TypeToken<ArrayList<SingleStreamToken>>() {}.type)
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                null
            }
        }
        // The task's images and attachments are always replaced, even with an empty list. The
        // stream-level lists above change only when their array is non-empty.
        if (getSingleTaskViewModel().getStreamLive().value!!.task != null) {
            getSingleTaskViewModel().getStreamLive().value!!.task!!.images =
                try { Gson().fromJson<ArrayList<SingleStreamToken>>(image.toString(), object : TypeToken<ArrayList<SingleStreamToken>>() {}.type) } catch (e: Exception) { ExceptionLogger.logThrowable(e); null }
            getSingleTaskViewModel().getStreamLive().value!!.task!!.attachments =
                try { Gson().fromJson<ArrayList<SingleStreamToken>>(atta.toString(), object : TypeToken<ArrayList<SingleStreamToken>>() {}.type) } catch (e: Exception) { ExceptionLogger.logThrowable(e); null }
            // This counts every adapter item, including ones whose JSON conversion returned null.
            // For example, 2 images and 1 PDF give images 2, attachments 1 and attachCount 3.
            getSingleTaskViewModel().getStreamLive().value!!.task!!.attachCount = attachments.size
        }
        val activityRef: ConnectSingleTaskActivity = this
        // LiveData.setValue must run on the main thread, so the count is copied there.
        runOnUiThread(Runnable { updateTaskFromModel(activityRef) })
    }

    override fun onAttachmentsFailed(url: String?, responseData: Int, responseMessage: String?, status: Int) {
        DialogHelper.showFailure(this, url, responseData, responseMessage, status)
    }

    // Applies a board (first step) or section (second step) chosen in the move fragment.
    @Throws(JSONException::class)
    fun applyBoardMove(isBoardSelection: Boolean, sectionData: JSONObject?) {
        if (supportFragmentManager.findFragmentById(ResourceIds2.moveBoardSectionContainer)
            is BoardTabsFragment) {
            val fragment: BoardTabsFragment =
                supportFragmentManager.findFragmentById(ResourceIds2.moveBoardSectionContainer) as BoardTabsFragment
            // Selections without an "id" are ignored entirely.
            if (sectionData != null && sectionData.has("id")) {
                if (isBoardSelection) {
                    // A board that fails to parse becomes null here.
                    board = try {
                        Gson().fromJson(sectionData.toString(), BoardModel::class.java)
                    } catch (e: Exception) {
                        ExceptionLogger.logThrowable(e)
                        null
                    }
                    // This assumes the stream's task is non-null. The fragment is told the task's
                    // current board.
                    if (getSingleTaskViewModel().getStreamLive().value!!.task!!.partition != null) {
                        fragment.boardId = getSingleTaskViewModel().getStreamLive().value!!.task!!.partition!!.id
                    }
                    val list: JSONArray? = AppUtils.flattenBoardCategories(AppUtils.getCachedBoards())
                    // Sections are offered only when the cached board list is non-empty. Otherwise
                    // the fragment keeps whatever sections it had.
                    if (list != null && list.length() > 0) {
                        var boardsArray: JSONArray = JSONArray()
                        if (TextUtils2.isBlank(board?.id) == false) {
                            for (i in 0 until list.length()) {
                                // The first board with a matching id and a "sections" array wins.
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
                    // Page 1 is the section step, which calls back here with isBoardSelection
                    // false.
                    fragment.selectPage(1)
                } else {
                    val sectionsModel: SectionMainModel = SectionMainModel()
                    sectionsModel.id = sectionData.optString("id", "")
                    // The section id is kept both in the activity and in the model applied to the
                    // task.
                    sectionId = sectionData.optString("id", "")
                    sectionsModel.name = sectionData.optString("name", "")
                    sectionsModel.isPrivate = sectionData.optBoolean("isPrivate", false)

                    // When isFileSelect is true, the choice is written into the task model,
                    // creating the task if needed. When it is false, the task must already exist
                    // and the move is sent to the server at once.
                    if (isFileSelect.value!!) {
                        if (getSingleTaskViewModel().getStreamLive().value!!.task == null) {
                            getSingleTaskViewModel().getStreamLive().value!!.task = TaskSingleStreamModel()
                        }
                        if (canEdit) {
                            // Only an editable task takes the chosen board. Otherwise the local
                            // board reverts to the task's current one.
                            getSingleTaskViewModel().getStreamLive().value!!.task!!.partition = board
                        } else {
                            if (getSingleTaskViewModel().getStreamLive().value!!.task!!.partition != null) {
                                board = getSingleTaskViewModel().getStreamLive().value!!.task!!.partition!!
                            }
                        }
                        getSingleTaskViewModel().getStreamLive().value!!.task!!.section =
                            sectionsModel
                    } else {
                        // If no board was chosen in the first step, the task's current board is
                        // used for the move.
                        if (board == null || TextUtils2.isBlank(board?.id)) {
                            if (getSingleTaskViewModel().getStreamLive().value!!.task!!.partition != null) {
                                board = getSingleTaskViewModel().getStreamLive().value!!.task!!.partition!!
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
                    // The move fragment is removed after either path, and a refresh is then
                    // requested.
                    if (supportFragmentManager.findFragmentById(ResourceIds2.moveBoardSectionContainer) != null) {
                        supportFragmentManager.beginTransaction().remove(
                            (supportFragmentManager.findFragmentById(
                                ResourceIds2.moveBoardSectionContainer))!!).commit()
                    }
                    getSingleTaskViewModel().getRefreshLive().value = true
                }
            }
        }
    }
}
