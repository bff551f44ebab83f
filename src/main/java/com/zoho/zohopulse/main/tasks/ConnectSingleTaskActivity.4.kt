package com.zoho.zohopulse.main.tasks

import adapter.AttachmentAdapter
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.attachment.CustomGallery
import app.board.model.SectionMainModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.fragment.CommentFragment
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import com.zoho.zohopulse.viewutils.ConnectTimerTextView
import app.config.ContentPatterns
import gallery.GalleryCallback
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.json.JSONArray
import res.R
import app.timesheet.TimesheetSaveListener
import app.attachments.FileUploader
import app.attachments.UploadListener
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.SnackbarHelper
import app.util.TextUtils2

class ConnectSingleTaskActivity : BaseActivity2(),
    GalleryCallback,
    FileUploader.UploadCallback,
    UploadListener,
    TimesheetSaveListener {


    private var checklist: String? = null

    private var taskFormState = SectionMainModel()

    private var createMode = MutableLiveData(true)

    private var lastQuery = ""

    private var attachmentItems: ArrayList<AttachmentAdapter?>? = ArrayList()

    private val clickFlow = clickEvents.asSharedFlow()

    /**
     * With replay = 1, a collector that subscribes late still receives the most recent event.
     */
    private val eventFlow = MutableSharedFlow<Any>(replay = 1)


    // Updates the post icon and tells whether the task form can be submitted.
    private fun validateTaskForm(showErrors: Boolean): Boolean {
        // Outside create mode, or before the post item is in the menu, nothing is changed and the
        // form counts as not submittable.
        if (createMode.value!! && binding.toolbar.menu.findItem(R.id.menuPost) != null) {
            if (binding.commentEditText.text != null && !TextUtils2.isBlank(
                    binding.commentEditText.text.toString()
                )
            ) {
                // A start date without an end date blocks submission before any other field is
                // checked.
                if ((singleTaskViewModel.getStreamData()
                        .value!!.task?.startDateLong ?: 0L) > 0L && (singleTaskViewModel.getStreamData()
                        .value!!.task?.endDateLong ?: 0L) == 0L
                ) {
                    binding.toolbar.menu.findItem(R.id.menuPost).icon =
                        ContextCompat.getDrawable(this, R.drawable.nav_icon_tick)
                    // Alerts appear only when showErrors is true, so the same check can refresh
                    // the icon without messages.
                    if (showErrors) {
                        SnackbarHelper.showSnackbar(
                            AppUtils().localizeModuleNames(
                                this,
                                R.string.dateCannotBlankAlert
                            ),
                            binding.taskParentView
                        )
                    }
                    return false
                }
                if (binding.taskTypeText.text != null && !TextUtils2.isBlank(binding.taskTypeText.text.toString())) {
                    // A private task needs no partition or section, so it is accepted as soon as
                    // the type text is filled.
                    if (singleTaskViewModel.getStreamData()
                            .value!!.task != null && singleTaskViewModel.getStreamData()
                            .value!!.task!!.isPrivate != null && singleTaskViewModel.getStreamData()
                            .value!!.task!!.isPrivate!!
                    ) {
                        binding.toolbar.menu.findItem(R.id.menuPost).icon =
                            ContextCompat.getDrawable(this, R.drawable.menu_post_active)
                        return true
                    }
                    // Otherwise both a partition id and a section id are required; the partition
                    // is checked first, so its alert wins when both are missing.
                    if (singleTaskViewModel.getStreamData()
                            .value!!.task != null && singleTaskViewModel.getStreamData()
                            .value!!.task!!.partition != null && !TextUtils2.isBlank(singleTaskViewModel.getStreamData()
                            .value!!.task!!.partition!!.id)
                    ) {
                        if (singleTaskViewModel.getStreamData()
                                .value!!.task!!.section != null && !TextUtils2.isBlank(singleTaskViewModel.getStreamData()
                                .value!!.task!!.section!!.id)
                        ) {
                            binding.toolbar.menu.findItem(R.id.menuPost).icon =
                                ContextCompat.getDrawable(this, R.drawable.menu_post_active)
                            return true
                        }
                        binding.toolbar.menu.findItem(R.id.menuPost).icon =
                            ContextCompat.getDrawable(this, R.drawable.nav_icon_tick)
                        if (showErrors) {
                            SnackbarHelper.showSnackbar(
                                AppUtils().localizeModuleNames(
                                    this,
                                    R.string.partitionCannotBlankAlert
                                ),
                                binding.taskParentView
                            )
                        }
                        return false
                    }
                    binding.toolbar.menu.findItem(R.id.menuPost).icon =
                        ContextCompat.getDrawable(this, R.drawable.nav_icon_tick)

                    if (showErrors) {
                        SnackbarHelper.showSnackbar(
                            AppUtils().localizeModuleNames(
                                this,
                                R.string.titleCannotBlankAlert
                            ),
                            binding.taskParentView
                        )
                    }
                    return false
                }
                binding.toolbar.menu.findItem(R.id.menuPost).icon =
                    ContextCompat.getDrawable(this, R.drawable.nav_icon_tick)

                // A missing task type opens the picker instead of showing a snackbar.
                if (showErrors) {
                    singleTaskViewModel.openTaskFragment(binding.taskTypeText)
                }
                return false
            }
            // Reached when the comment text is blank; the icon falls back to the tick.
            binding.toolbar.menu.findItem(R.id.menuPost).icon =
                ContextCompat.getDrawable(this, R.drawable.nav_icon_tick)
            if (showErrors) {
                SnackbarHelper.showSnackbar(
                    AppUtils().localizeModuleNames(
                        this,
                        R.string.taskapp_please_enter_section_name
                    ),
                    binding.taskParentView
                )
            }
        }
        return false
    }


    private fun onTimerToggle(view: View) {
        // Set from the state before the toggle: true when the timer was stopped and is now being
        // started.
        this@ConnectSingleTaskActivity.binding.privateFlag =
            !(view as ConnectTimerTextView).isRunning
        if ((view).isRunning) {
            singleTaskViewModel.startTimer(this, true, this@ConnectSingleTaskActivity.binding.taskParentView)
            this@ConnectSingleTaskActivity.binding.connectTimerText.reset()
        } else {
            singleTaskViewModel.startTimer(this, false, this@ConnectSingleTaskActivity.binding.taskParentView)
            // Starts counting from zero rather than from an earlier base time.
            this@ConnectSingleTaskActivity.binding.connectTimerText.baseTime = 0L
            this@ConnectSingleTaskActivity.binding.connectTimerText.start()
        }
    }

    private fun refreshCommentFragment2() {
        // Does nothing unless the attach frame currently holds a CommentFragment.
        if (supportFragmentManager.findFragmentById(binding.attachFrame.id) is CommentFragment) {
            (supportFragmentManager
                .findFragmentById(binding.attachFrame.id) as CommentFragment).setPartitionMembers(
                singleTaskViewModel.getFilteredMembers()
            )
        }
    }

    private fun populateModel(streamModel_: ConnectSingleStreamModel? = null): ConnectSingleStreamModel {
        var streamModel: ConnectSingleStreamModel? = streamModel_
        // With no model given, a fresh one is filled and returned, so the result is never null.
        if (streamModel == null) streamModel = ConnectSingleStreamModel()
        if (attachmentItems != null && attachmentItems!!.size > 0 && attachmentItems!![0]!!.attachments != null) {
            // Copies the first adapter's list so the loop works on a fixed snapshot; any other
            // adapters are ignored.
            val attachments = ArrayList(attachmentItems!![0]!!.attachmentList)
            val images = JSONArray()
            val files = JSONArray()
            for (i in attachments.indices) {
                // An attachment with a blank content type always goes to files; a type containing
                // "image" or matching one of the image extensions goes to images.
                if (!TextUtils2.isBlank(attachments[i].contentType)) {
                    if (attachments[i].contentType!!.contains(
                            "image"
                        ) || AppUtils.matchesPathSegment(
                            ContentPatterns.imageExtensions,
                            attachments[i].contentType!!
                        )
                    ) {
                        val attachObject = JsonUtils.toJsonObject(attachments[i])
                        attachObject?.let { images.put(it) }
                    } else {
                        // check if file is not image and make it as file to support all file formats
                        val attachObject = JsonUtils.toJsonObject(attachments[i])
                        attachObject?.let { files.put(it) }
                    }
                } else {
                    val attachObject = JsonUtils.toJsonObject(attachments[i])
                    attachObject?.let { files.put(it) }
                }
            }

            // Only set when at least one file exists, so attachments already on a passed-in model
            // stay as they were when none were picked. The same holds for images below.
            if (files.length() > 0) {
                // Items go through JSON so they come back as CustomGallery; a parse failure is
                // logged and stores null instead of stopping the build.
                val attachmentList: ArrayList<CustomGallery>? = try {
                    val type = object : TypeToken<ArrayList<CustomGallery>>() {}.type
                    val gson = Gson()
                    gson.fromJson(files.toString(), type)
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                    null
                }
                streamModel.setAttachments(attachmentList)
            }

            if (images.length() > 0) {
                val imageList: ArrayList<CustomGallery>? = try {
                    val type = object : TypeToken<ArrayList<CustomGallery>>() {}.type
                    val gson = Gson()
                    gson.fromJson(images.toString(), type)
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                    null
                }
                streamModel.setImages(imageList)
            }


            // The task's lists are set even when empty, since "[]" parses to an empty list, so
            // earlier task images or attachments are replaced rather than kept.
            if (streamModel.task != null) {
                val taskImages: ArrayList<CustomGallery>? = try {
                    val type = object :
                        TypeToken<ArrayList<CustomGallery>>() {}.type
                    val gson = Gson()
                    gson.fromJson(images.toString(), type)
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                    null
                }

                streamModel.task!!.images = taskImages

                var taskAttachments: ArrayList<CustomGallery>? = null
                try {
                    val type = object : TypeToken<ArrayList<CustomGallery>>() {}.type
                    val gson = Gson()
                    taskAttachments = gson.fromJson(files.toString(), type)
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                }
                streamModel.task!!.attachments = taskAttachments
                // Counts every picked attachment, including any that JsonUtils could not turn into
                // JSON and so left out of both lists; two images and one file give 3.
                streamModel.task!!.attachCount = attachments.size
            }
        }
        return streamModel
    }

    private fun setupToolbar() {
        // createMode is read once here, so the title does not follow later changes to it.
        if (createMode.value!!) {
            binding.toolbarTitleText.text = AppUtils().localizeModuleNames(
                this,
                R.string.task
            )
        } else {
            binding.toolbarTitleText.text = AppUtils().localizeModuleNames(
                this,
                R.string.taskDetail
            )
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
