package com.zoho.zohopulse.main.tasks

import D9.DialogHelper
import D9.GalleryCallback
import F9.AppUtils
import F9.ExceptionLogger
import F9.StringUtils
import Ha.CheckListModel
import Ha.SectionMainModel
import O9.TimePickerFragment
import S9.TaskDetailBinding2
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.B_2
import app.tasks.SingleTaskViewModel
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.model.BoardModel
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import app.attachments.FileUploader
import app.attachments.UploadListener
import app.timesheet.TimesheetSaveListener
import org.json.JSONArray
import adapter.AttachmentAdapter
import app.network3.ImageGridBinder
import td.D_2
import td.w_2

class ConnectSingleTaskActivity : BaseActivity2(), GalleryCallback,
    FileUploader.UploadCallback, UploadListener,
    TimesheetSaveListener {
    private var mlistViewPosition: Int? = -1
    lateinit var singleTaskViewModel: SingleTaskViewModel
    private var mBoardModel: BoardModel = BoardModel()
    private var mItemDetails = SectionMainModel()

    private var mCreateMode2 = B_2(true)

    private var streamId: String = ""
    private var singleStreamId: String = ""


    var isChecklistVisible = false
    lateinit var binding: TaskDetailBinding2

    private var taskId: String? = null
    private var boardId: String? = null
    private var sectionId: String? = null
    private var fromShared: Boolean = false


    private var fieldList : ArrayList<Any>? = null

    private var onlyPrivate: Boolean? = null
    private var onlyBoard: Boolean? = null
    private var shouldNotRemoveBoard = true
    private var streamBaseId: String = ""
    private var streamBaseUrl:String = ""
    private var checklistModel: CheckListModel? = null
    private var taskType: String = "COMMENT"
    private var checklist: String? = ""
    private var player: AttachmentAdapter? = null
    override fun refreshPlayer() {
        player?.let {
            // The picker gets false only when childList has items and its first item is not this
            // player. A null or empty childList, or this player in front, gives true.
            if(childList != null && childList?.size !=0 && player != childList!![0]){
                player!!.launchPicker(false)
            }else{
                player!!.launchPicker(true)
            }
        }

    }

    override fun pausePlayer() {
        player?.let { it.openCamera() }
    }


    private var childList : ArrayList<Any>? = ArrayList()


    private val timesheetHelper = TimePickerFragment()


    private val commentCountFlow: w_2<Int?> = D_2.b(1)

    private val refreshChannel: w_2<Int?> = D_2.b(1)

    /**
     * Opens the given stream, or scrolls back to the top when it is already shown.
     */
    fun openSingleStream(singleStreamId: String?) {
        // This does nothing when the id is empty or no stream model value is present yet, so
        // nothing is loaded before the first model arrives.
        if (!StringUtils.isEmpty(singleStreamId) && binding != null && singleTaskViewModel != null
            && singleTaskViewModel.getSingleStreamModel() != null
            && singleTaskViewModel.getSingleStreamModel().f() != null
        ) {
            // When the requested stream is the one already loaded, only scroll to the top and
            // return, so the task is not fetched again.
            if (!StringUtils.isEmpty((singleTaskViewModel.getSingleStreamModel().f()!! as ConnectSingleStreamModel).streamId)) {
                val currentStreamId =
                    (singleTaskViewModel.getSingleStreamModel().f()!! as ConnectSingleStreamModel).streamId!!
                if (singleStreamId == currentStreamId) {
                    binding.scrollView.scrollTo(0, 0)
                    return
                }
            }
            // Non-null is guaranteed by the isEmpty check above. The new id must be stored before
            // loadTask() so the load uses it.
            this.singleStreamId = singleStreamId!!
            loadTask()
        }
    }

    fun loadIntentExtras() {
        if (intent != null) {
            // With no extra, create mode is on by default.
            mCreateMode2.o(intent.getBooleanExtra("createMode", true))
            fromShared = intent.getBooleanExtra("isFromShareContent", false)
            fieldList = getSharedUris()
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
            // An absent key gives an empty string, but a key present with a non-string value gives
            // null.
            taskId = if (intent.hasExtra("taskId")) intent.getStringExtra("taskId") else ""
            onlyPrivate = if (intent.hasExtra("onlyPrivate")) intent.getBooleanExtra(
                "onlyPrivate",
                false
            ) else false
            onlyBoard = if (intent.hasExtra("onlyBoard")) intent.getBooleanExtra(
                "onlyBoard", false
            ) else false
            // This extra is named shouldNotChangeBoard and defaults to true, so the board stays
            // fixed unless a caller passes false.
            shouldNotRemoveBoard =
                if (intent.hasExtra("shouldNotChangeBoard")) intent.getBooleanExtra(
                    "shouldNotChangeBoard",
                    true
                ) else true
            boardId = if (intent.hasExtra("boardId")) intent.getStringExtra("boardId") else ""
            sectionId = if (intent.hasExtra("sectionId")) intent.getStringExtra("sectionId") else ""
            // If the key is present with a null value, the !! throws, so callers must pass a real
            // string or omit the key.
            streamBaseId = if (intent.hasExtra("streamBaseId")) intent.getStringExtra("streamBaseId")!! else ""
            streamBaseUrl = if (intent.hasExtra("streamBaseUrl")) intent.getStringExtra("streamBaseUrl")!! else ""
            // If the extra key is present but holds null, the !! throws. The cast also throws if
            // the parcel is not a CheckListModel.
            checklistModel =  if (intent.hasExtra("checklistModel")) intent.getParcelableExtra<Parcelable>("checklistModel")!! as CheckListModel else null
            taskType = if (intent.hasExtra("taskType")) intent.getStringExtra("taskType")!! else "COMMENT"
            checklist = if (intent.hasExtra("taskType")) intent.getStringExtra("checklist") else ""
        }
    }

    /**
     * Background failures show nothing to the user. Only onFailure shows an error dialog.
     */
    override fun onBackgroundFailure(message: String?, exception: Exception?, errorCode: Int) {
    }

    override fun onFailure(message: String?, exception: Exception?, errorCode: Int) {
        DialogHelper.showError(this, message, exception, errorCode)
    }


    fun setStreamId(streamId: String) {
        this.streamId = streamId
    }

    fun getCreateMode2(): B_2 {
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

    fun getTaskList(): ArrayList<Any>? {
        return fieldList
    }

    fun getPlayer(): AttachmentAdapter? {
        return player
    }

    fun getChildList(): ArrayList<Any>? {
        return childList
    }

    fun openAttachments(mainUrls: JSONArray, childIndex : Int, imageV : View) {
        try {
            val updatedArray = JSONArray()
            for (element in 0 until mainUrls.length()) {
                val item = mainUrls.getJSONObject(element)
                var types = item.optString("name", "")

                var mimeType: String = AppUtils.getMimeType(types, this)
                // Each object of mainUrls gets its contentType set in place, since getJSONObject
                // returns the stored object. An item with no "name" is looked up with an empty
                // string.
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
            // Any failure, such as a non-object element, is only logged, and the viewer does not
            // open.
            ExceptionLogger.logThrowable(e)
        }
    }

}
