package com.zoho.zohopulse.main.tasks

import adapter.AttachmentAdapter
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.attachment.CustomGallery
import app.attachments.FileUploader
import app.attachments.UploadListener
import app.board.model.BoardSectionsModel
import app.board.model.TaskDependencyLinkModel
import app.customfields.CustomFieldsModel
import app.customfields.FieldActionListener
import app.gallery.GalleryCallback
import app.tasks.SingleTaskViewModel
import app.tasks.dependency.DependencyViewModel
import app.timesheet.TimesheetSaveListener
import app.util.ExceptionLogger
import app.util.TextUtils2
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.R
import com.zoho.zohopulse.viewutils.CustomTextView
import org.json.JSONException

class ConnectSingleTaskActivity : BaseActivity2(), GalleryCallback, FileUploader.UploadCallback, UploadListener, TimesheetSaveListener {
    private var hasAttachment = false
    lateinit var singleTaskViewModel: SingleTaskViewModel
    private var taskId: String? = null
    private var isEditable: Boolean? = null
    private var attachmentList: RecyclerView? = null
    private var commentText = ""
    private var lastQuery: String? = ""
    private var filterModel: BoardSectionsModel? = BoardSectionsModel()
    private var canEdit = true
    private var entityType = "COMMENT"
    private var attachmentItems: ArrayList<AttachmentAdapter?>? = ArrayList()
    private var galleryAdapter: AttachmentAdapter? = null
    private var columnCount = 4

    override fun onUploadResult(attachment: CustomGallery?, response: String?, position: Int) {
        if (attachment != null) {
            if (singleTaskViewModel.streamData.value != null && singleTaskViewModel.streamData.value!!.task != null) {

                try {
                    // The file is looked up in the task's images first, then in its attachments
                    var isRemoved =false
                    // The toString().contains check only filters before the loop. A fileId that is
                    // a substring of another id passes it, but the loop still matches on exact
                    // fileId equality.
                    if(singleTaskViewModel.streamData.value!!.task!!.images!=null && attachment.fileId!=null&&(singleTaskViewModel.streamData.value!!.task!!.images.toString()
                            .contains(attachment.fileId.toString()))){
                        for (i in 0 until (singleTaskViewModel.streamData.value!!.task!!.images!!.size)){
                            if ((singleTaskViewModel.streamData.value!!.task!!.images!![i].fileId == attachment.fileId)){
                                singleTaskViewModel.streamData.value!!.task!!.images!!.removeAt(i)
                                // This assumes streamData's images run parallel to the task's
                                // images, in the same order. The entry is dropped at the same
                                // index only when that list is long enough.
                                if (singleTaskViewModel.streamData.value!!.images!=null&& singleTaskViewModel.streamData.value!!.images!!.size>i){
                                    singleTaskViewModel.streamData.value!!.images!!.removeAt(i)
                                }
                                isRemoved= true
                                // The break is required: the range was fixed before removeAt
                                // shifted the later items down, so looping on could step past the
                                // new end of the list.
                                break
                            }
                        }
                    }
                    // Attachments are searched only when nothing was found in images, so one call
                    // removes at most one entry.
                    if(!isRemoved){
                        if (singleTaskViewModel.streamData.value!!.task!!.attachments!=null&& attachment.fileId !=null &&(singleTaskViewModel.streamData.value!!.task!!.attachments.toString()
                                .contains(attachment.fileId.toString()))){
                            for(i in 0 until singleTaskViewModel.streamData.value!!.task!!.attachments!!.size){
                                if (singleTaskViewModel.streamData.value!!.task!!.attachments!![i].fileId == attachment.fileId){
                                    singleTaskViewModel.streamData.value!!.task!!.attachments!!.removeAt(i)
                                    if (singleTaskViewModel.streamData.value!!.attachments!=null&& singleTaskViewModel.streamData.value!!.attachments!!.size>i){
                                        singleTaskViewModel.streamData.value!!.attachments!!.removeAt(i)
                                    }
                                    isRemoved= true
                                    break
                                }
                            }
                        }
                    }
                    if (isRemoved){
                        // This runs once per removal. For example, an attachCount of 3 becomes 2,
                        // and the new value goes to dueDateState.
                        singleTaskViewModel.streamData.value!!.task!!.attachCount= singleTaskViewModel.streamData.value!!.task!!.attachCount-1
                        singleTaskViewModel.dueDateState.o(singleTaskViewModel.streamData.value!!.task!!.attachCount)

                    }
                }catch (e:JSONException){
                    ExceptionLogger.logThrowable(e)
                }

            }
        }
    }

    fun setAdapter(adapter: AttachmentAdapter?) {
        this.galleryAdapter=adapter
    }


    override fun onProgress(key: String?, progress: Int, count: Int) {
        // galleryAdapter must be set through setAdapter or setAdapterChecked before any progress
        // arrives. Otherwise the !! throws.
        val list=ArrayList(galleryAdapter!!.attachments)
        if (list.size > 0) {
            binding.statusIcon.setVisibility(View.GONE)
            binding.commentCountText.setVisibility(View.INVISIBLE)
            binding.ownerText.setVisibility(View.VISIBLE)
            // This passes the last index, for example 3 when there are four attachments.
            binding.commentList.v1(
                    list.size - 1
            )
        } else {
            binding.statusIcon.setVisibility(View.VISIBLE)
            binding.commentCountText.setVisibility(View.VISIBLE)
            binding.ownerText.setVisibility(View.GONE)
        }
    }

    fun setAdapterChecked(adapter: AttachmentAdapter) {
        galleryAdapter=adapter
    }


    /**
     * Items are appended only when add is true and the target list already exists. A false or null
     * add replaces the list with the one passed in.
     */
    fun updateDependentTasks(list: ArrayList<Any>, dependentType: DependencyViewModel.DependantType, add: Boolean?) {
        if (singleTaskViewModel.streamData.value!=null && singleTaskViewModel.streamData.value?.task!=null){
            // links is created lazily so both branches below have an object to write into.
            if (singleTaskViewModel.streamData.value?.task!!.links==null){
                singleTaskViewModel.streamData.value?.task!!.links= TaskDependencyLinkModel()
            }

            if (dependentType == DependencyViewModel.DependantType.PREDECESSOR) {
                if (add==true&& singleTaskViewModel.streamData.value?.task!!.links?.parents!=null){
                    singleTaskViewModel.streamData.value?.task!!.links?.parents!!.addAll(list)
                }
                else{
                    singleTaskViewModel.streamData.value?.task!!.links?.parents=(list)
                }
            } else {
                if (add==true&& singleTaskViewModel.streamData.value?.task!!.links?.children!=null){
                    singleTaskViewModel.streamData.value?.task!!.links?.children!!.addAll(list)
                }else{
                    singleTaskViewModel.streamData.value?.task!!.links?.children=(list)
                }
            }

            // This rebinds after the mutation so the view reflects the updated parents or
            // children.
            binding.taskDetails=singleTaskViewModel.streamData.value?.task!!.links
        }
    }

    override fun updateSelectAllState() {
        if (galleryAdapter!=null){
            // Index 0 holds the first bound adapter. Only that adapter, or a null or empty list,
            // gets launchFilePicker(true). Any other adapter gets false.
            if (attachmentItems!=null && attachmentItems!!.size!=0 && galleryAdapter!=attachmentItems!![0]){
                galleryAdapter!!.launchFilePicker(false)
                return
            }
            galleryAdapter!!.launchFilePicker(true)
        }
    }

    fun setAdapters(adapterlist: ArrayList<AttachmentAdapter?>?){
        attachmentItems=adapterlist
    }
    fun bindAttachmentView(view: View?, showFields: Boolean, field: CustomFieldsModel?) {
        if (view == null){
            return
        }
        val attachmentView = view.findViewById<RecyclerView>(R.id.attachmentList)
        if (attachmentItems==null){
            attachmentItems=ArrayList()
        }

        val viewAttach = view.findViewById<CustomTextView>(R.id.viewAttach)
        val divider3 = view.findViewById<ImageView>(R.id.divider3)
        val remove = view.findViewById<ImageView>(R.id.remove)
        // field must be non-null, or the !! throws. Its isEditable always mirrors showFields.
        field!!.isEditable = showFields
        // A blank fileName means no file is set, so the attach prompt is shown instead of the
        // remove icon.
        if (TextUtils2.isBlank(field.fileName)) {
            viewAttach.setVisibility(View.VISIBLE)
            divider3.setVisibility(View.VISIBLE)

            if (showFields) {
                attachmentView.setClickable(true)
                viewAttach.setClickable(true)
                viewAttach.setEnabled(true)
                viewAttach.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable._right_arrow, 0)
            } else {
                attachmentView.setClickable(false)
                viewAttach.setEnabled(false)
                viewAttach.setClickable(false)
                viewAttach.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            remove.setVisibility(View.GONE)
        } else {
            val file = CustomGallery()
            file.fileId = field.value
            file.name = field.fileName
            file.contentType = field.contentType
            if (showFields) {
                viewAttach.setClickable(true)
                viewAttach.setEnabled(true)
                attachmentView.setClickable(true)
                remove.setVisibility(View.VISIBLE)

            } else {
                viewAttach.setClickable(false)
                viewAttach.setEnabled(false)
                attachmentView.setClickable(false)
                remove.setVisibility(View.GONE)

            }
            viewAttach.setVisibility(View.GONE)
            divider3.setVisibility(View.GONE)
        }

        attachmentView.setTag(field);
        viewAttach.setTag(field)
        remove.setTag(field)

        remove.setOnClickListener(View.OnClickListener { view: View ->onAttachmentSelected(this, field,view) })

        attachmentView.setOnClickListener(View.OnClickListener { view1: View -> onAttachmentTagged(this, field,view1) })

        viewAttach.setOnClickListener(View.OnClickListener { view: View -> onGalleryAttachClick(this, view) })


        val adapter = AttachmentAdapter(this, attachmentView, ArrayList(), false, this, field, object : FieldActionListener {

            override fun onFieldUpdated(assignee: String?, value: CustomFieldsModel?) {
                if (singleTaskViewModel.listAdapter!=null && value!=null){
                    singleTaskViewModel.listAdapter!!.saveFieldValue(value);
                }
            }

            override fun onAttachmentUploaded(uploadFileName: String?, field: CustomFieldsModel?, taggedView: View?) {
                // The sibling views are looked up through the parent, so the tagged view must sit
                // directly inside a ConstraintLayout. Otherwise the visibility switch is skipped.
                if (taggedView is RecyclerView && taggedView.parent != null && taggedView.parent is ConstraintLayout) {
                    val viewAttach = (taggedView.parent as ConstraintLayout).findViewById<CustomTextView>(R.id.viewAttach)
                    val divider3 = (taggedView.parent as ConstraintLayout).findViewById<ImageView>(R.id.divider3)
                    val remove = (taggedView.parent as ConstraintLayout).findViewById<ImageView>(R.id.remove)
                    viewAttach.setVisibility(View.GONE)
                    divider3.setVisibility(View.GONE)
                    remove.setVisibility(View.VISIBLE)

                    taggedView.setVisibility(View.VISIBLE)

                }
                if (singleTaskViewModel.listAdapter!=null && field!=null){
                    field.uploadFileId=uploadFileName;
                    field.value=uploadFileName;
                    // isLocal is true only when createMode2 holds exactly true. A null value
                    // counts as false.
                    field.isLocal = (createMode2.value!=null && createMode2.value==true)
                    singleTaskViewModel.listAdapter!!.saveFieldValue(field);
                }
                if (taggedView is RecyclerView && (taggedView.getTag(R.id.streamId) is AttachmentAdapter)){
                    (taggedView.getTag(R.id.streamId) as AttachmentAdapter).streamId=createFieldFragment(field);
                }

            }

            override fun onAttachmentRemoved(uploadName: String?, field: CustomFieldsModel?, taggedView: View?) {
                try {
                    if (taggedView is RecyclerView && taggedView.parent != null && taggedView.parent is ConstraintLayout) {
                        val viewAttach = (taggedView.parent as ConstraintLayout).findViewById<CustomTextView>(R.id.viewAttach)
                        val divider3 = (taggedView.parent as ConstraintLayout).findViewById<ImageView>(R.id.divider3)
                        val remove = (taggedView.parent as ConstraintLayout).findViewById<ImageView>(R.id.remove)
                        viewAttach.setVisibility(View.VISIBLE)
                        divider3.setVisibility(View.VISIBLE)
                        remove.setVisibility(View.GONE)
                        taggedView.setVisibility(View.GONE)

                    }
                    // All four file properties are cleared before saving, so the saved field
                    // carries no file reference.
                    if (singleTaskViewModel.listAdapter!=null && singleTaskViewModel.listAdapter!!.changedFields!=null && field!=null){
                        field.uploadFileId=null;
                        field.value=null;
                        field.fileName=null;
                        field.uploadFileName=null;
                        singleTaskViewModel.listAdapter!!.saveFieldValue(field);
                        if (taggedView is RecyclerView && taggedView.getTag(R.id.streamId) is AttachmentAdapter){
                            (taggedView.getTag(R.id.streamId) as AttachmentAdapter).streamId=createFieldFragment(field);
                        }
                    }
                }catch (e: Exception) {
                    ExceptionLogger.logThrowable(e);
                }

            }

            override fun onUploadCancelled() {}
        },createFieldFragment(field), taskId, commentText)


        // The attachment list is shown only when a file name exists, matching the visibility of
        // the remove icon above.
        if (TextUtils2.isBlank(field.fileName)) {
            attachmentView.setVisibility(View.GONE)
        } else {
            attachmentView.setVisibility(View.VISIBLE)
        }

        adapter.allowMultiple=true;

        // isMandatory must be non-null here, or the !! throws.
        if (field.isMandatory!!) {
            adapter.limitReached = true
        }else{
            adapter.limitReached = false
        }
        // taskId and streamId are set only for a non-empty taskId. With an empty one, the adapter
        // keeps the values given to its constructor.
        if (!TextUtils.isEmpty(taskId)) {
            adapter.taskId=taskId
            adapter.streamId=createFieldFragment(field)
        }

        // The first bound adapter is kept at index 0 as well
        if (attachmentItems!!.size==0){
            attachmentItems!!.add(adapter);
        }
        attachmentItems!!.add(adapter);
        viewAttach.setTag(R.id.streamId,adapter)
        // Index tags start at 1 for bound adapters because of the duplicate at index 0. The first
        // bind gives [A, A] and tag 1, and the second gives [A, A, B] and tag 2.
        remove.setTag(R.id.indexPosition,(attachmentItems!!.size - 1))
        remove.setTag(R.id.streamId,adapter)
        viewAttach.setTag(R.id.indexPosition,(attachmentItems!!.size - 1))
        attachmentView.setTag(R.id.streamId,adapter)
        attachmentView.setTag(R.id.indexPosition,(attachmentItems!!.size - 1))
    }

}
