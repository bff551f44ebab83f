package com.zoho.zohopulse.main.tasks

import adapter.AttachmentAdapter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.board.model.CheckListModel
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.model.BoardModel
import com.zoho.zohopulse.main.tasks.timelog.ui.TimesheetEntryBottomSheet
import app.config.EditionChecks
import app.databinding.TaskDetailBinding2
import dialogs.DialogHelper
import dialogs.GalleryCallback
import fragment.InviteesTypeFragment
import app.res.ResIdsMain
import app.res.ResIdsSecondary
import app.res.ResourceIds
import app.res.ResourceIds2
import app.timesheet.TimesheetSaveListener
import app.attachments.FileUploader
import app.attachments.UploadListener
import app.util.AppUtils
import app.util.TextUtils2
import app.util.UiHelper
import app.tasks.SingleTaskViewModel

class ConnectSingleTaskActivity : BaseActivity2(), GalleryCallback, FileUploader.UploadCallback,
    UploadListener, TimesheetSaveListener {

    lateinit var binding: TaskDetailBinding2
    private var galleryAdapter: AttachmentAdapter? = null
    private var hasAttachment = false
    private var checklistModel: CheckListModel? = null
    lateinit var singleTaskViewModel: SingleTaskViewModel
    private var checklist: String? = null
    private var galleryEnabled = false
    private var canEdit2: Boolean? = null
    private var isEditable: Boolean? = null

    private lateinit var galleryAttachmentView: RecyclerView
    private var board = BoardModel()
    private var createMode = MutableLiveData(true)
    private var commentText = ""
    private var lastQuery = ""
    private var attachmentItems: ArrayList<Any> = arrayListOf()
    private var entityType = "COMMENT"
    private var descriptionText = ""
    private var inviteQuery = ""
    /**
     * Click handler that takes a View, so the layout can route its back control to the normal back
     * handling.
     */
    fun onBackPressed(view: View) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated straight into contentFrame and attached there, so binding is
        // ready for every step below.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            ResIdsMain.connectSingleTaskLayout,
            contentFrame,
            true
        )
        binding.lifecycleOwner = this
        loadIntentExtras()
        // createMode starts as true, so the !! cannot fail here.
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

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(ResIdsSecondary.connectSingleTaskMenu, menu)
        // Once the menu is cleared, findItem returns null, so the visibility calls below do
        // nothing.
        if (hasAttachment) {
            menu.clear()
        }
        val doneItem = menu.findItem(ResourceIds2.actionDone)
        doneItem?.setVisible(createMode.value!!)
        val timesheetItem = menu.findItem(ResourceIds2.actionAddTimeLog)
        // The time-log item stays hidden when the task or its canFileTimeSheet flag is null.
        timesheetItem?.setVisible(singleTaskViewModel?.streamData?.value?.task?.canFileTimeSheet ?: false)


        return super.onCreateOptionsMenu(menu)
    }


    override fun onDestroy() {
        super.onDestroy()
        // binding is set in onCreate, so the timer can be stopped here without a null check.
        binding.connectTimerText.stop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // While the attachment overlay is showing, any menu item only hides it and consumes the
        // event.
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
        } else if (item.itemId == ResourceIds2.actionDone) {
            UiHelper.hideKeyboard(this@ConnectSingleTaskActivity)
            hideBanner()
            if (currentFocus != null) {
                currentFocus!!.clearFocus()
            }
            // The Done branches are tried in order. A task that is private or has a null isPrivate
            // goes to load. A public task with custom fields goes to refresh. Any other public
            // task goes to sync. Upload is left only for the case with no task.
            if (singleTaskViewModel?.streamData?.value?.task != null && singleTaskViewModel?.streamData?.value?.task?.isPrivate != false) {
                if (validateTaskForm(true)) {
                    singleTaskViewModel?.ownerState?.value = true
                    // Each save starts 100 ms later on the current thread's looper, after
                    // ownerState has already been set to true.
                    Handler(Looper.myLooper()!!).postDelayed({
                        startLoadTask(this@ConnectSingleTaskActivity)
                    }, 100)
                }
                return super.onOptionsItemSelected(item)
            }
            if (singleTaskViewModel?.streamData?.value?.task?.isPrivate == false && singleTaskViewModel?.listAdapter?.customFieldsAddOrUpdateArrayList != null) {

                // Validation and refresh run only when this returns false for the custom field
                // list.
                if (!scrollToInvalidField(singleTaskViewModel?.listAdapter!!.customFieldsAddOrUpdateArrayList)) {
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
                    // The no-argument Handler binds to the looper of the calling thread, which is
                    // the UI thread here.
                    Handler().postDelayed({ startSyncTask(this@ConnectSingleTaskActivity) }, 100)
                }
                return super.onOptionsItemSelected(item)
            }
            // Reached only when streamData or its task is null, since every non-null isPrivate
            // value returned above.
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
        // Which request-code table applies depends only on whether galleryAdapter is set. While it
        // is set, the editor codes 15–17 fall to super and never reach the editor.
        if (galleryAdapter != null) {
            when (requestCode) {
                // Passes when, on Android 13 or later, the first three results are granted.
                // Because && binds tighter than ||, it also passes on any version when the first
                // two are granted.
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

                // On Android 13 or later only the first result has to be granted. Otherwise, on
                // any version, the first three must all be granted.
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

                // On Android 13 or later a single grant opens the picker with the argument false.
                // Otherwise two grants are needed, and the argument comes from the adapter's
                // isAllowMultiple flag.
                3 -> if (EditionChecks.isAndroid13OrLater() && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    galleryAdapter!!.launchPicker(false)
                } else if (grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    galleryAdapter!!.launchPicker(!galleryAdapter!!.isAllowMultiple)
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
            when (requestCode) {
                15 -> {
                    // Same grant rule as camera code 2: one result on Android 13 or later,
                    // otherwise three.
                    if (EditionChecks.isAndroid13OrLater() && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults.size > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                        binding.webEnterHandler.editorJavascriptInterface?.onCameraGranted()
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
                    // One grant on Android 13 or later, otherwise the first two.
                    if (EditionChecks.isAndroid13OrLater() && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        binding.webEnterHandler.editorJavascriptInterface?.onGalleryGranted()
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
                    // Same grant rule as file code 1: three results on Android 13 or later, or the
                    // first two on any version.
                    if (EditionChecks.isAndroid13OrLater() && grantResults.size > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED || grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        binding.webEnterHandler.editorJavascriptInterface?.onFileGranted()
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

    fun openAttachmentView(view: View) {
        singleTaskViewModel?.focusHandled?.value = false
        if (attachmentItems.size > 0) {
            // The first entry must be an AttachmentAdapter or null. Any other type throws
            // ClassCastException.
            galleryAdapter = attachmentItems[0] as AttachmentAdapter?
            galleryAttachmentView.adapter = galleryAdapter
            if (galleryAdapter != null) {
                // The adapter works in update-only mode whenever the screen is not in create mode.
                galleryAdapter!!.is_updateonly = !createMode.value!!
                val model = singleTaskViewModel?.streamData?.value
                // The adapter's existing taskId and scopeId are kept when the model has no id or
                // streamId.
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
        // Throws if streamData has no value yet.
        val model = singleTaskViewModel?.streamData?.value!!
        if (model.task != null) {
            // Only the tag "PRIVATE" makes the task private; any other tag makes it public.
            model.task!!.isPrivate = view.tag.toString() == "PRIVATE"
            // A private task drops all board-bound data (partition, section, custom records,
            // fields, status and priority), and the adapter's pending custom field changes are
            // cleared with it.
            if (model.task!!.isPrivate!!) {
                model.task!!.partition = null
                model.task!!.section = null
                model.task!!.customRecords = null
                model.task!!.customFields = null
                singleTaskViewModel?.listAdapter?.customFieldsAddOrUpdateArrayList = null
                model.task!!.customStatus = null
                model.task!!.customPriority = null
            }
            val updatedModel = populateModel(model)
            singleTaskViewModel?.streamData?.value = updatedModel
            // saveState is true only for public tasks.
            singleTaskViewModel?.saveState?.value = !updatedModel.task!!.isPrivate!!
            singleTaskViewModel?.notesData?.value = true
            binding.mentionText.text = if (singleTaskViewModel?.streamData?.value?.task!!.isPrivate == true) AppUtils().getString(this, ResourceIds.privateTaskNote) else AppUtils().getString(this, ResourceIds.publicTaskNote)
        }
        // Runs even when the model has no task, with false passed as the argument.
        validateTaskForm(false)
        val fragment = supportFragmentManager.findFragmentById(ResourceIds2.inviteTypeContainer)
        if (fragment is InviteesTypeFragment) {
            // The fragment gets the same tag value before it is removed and its back-stack entry
            // is popped.
            fragment.applyInviteType(view.getTag().toString())
            supportFragmentManager.beginTransaction().remove(fragment).commit()
            supportFragmentManager.popBackStack()
        }
        val task = singleTaskViewModel?.streamData?.value!!.task!!
        // A public task without a board (null partition or blank partition id) opens the board
        // picker straight away.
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

    companion object {
        private const val TAG = ""
        const val REQUEST_CODE = 0
    }
}
