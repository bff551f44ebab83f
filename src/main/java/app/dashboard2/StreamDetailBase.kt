/*
 * Provides the shared behaviour of stream detail screens: subclasses supply the view model,
 * permission manager, launchers and message display, and this base class uses them to render,
 * open, preview, download and delete attachments, detect and translate the stream language, and
 * bind the mandatory-read banner. Attachments flow from bindFileAttachments into
 * renderAttachments, which inflates one row per attachment and stores each row's list index in
 * view tags so click handlers can look the model back up. Translation and mandatory-read binding
 * act only when viewModel.streamFlow currently holds a StreamResult.Success, and both read and
 * mutate that success model directly. Navigation helpers build intents and hand them to the
 * subclass launchers, doing nothing when a launcher is null.
 */
package app.dashboard2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.databinding.AttachmentItemBinding
import app.databinding.AttachmentsBinding
import app.databinding.BaseBinding
import app.databinding.MandatorySubmitLayoutBinding
import app.deeplink.DeepLinkOpener
import app.network3.ApiUrls
import app.network3.DownloadHelper
import app.network3.ImageGridBinder
import app.permission.PermissionManager
import app.permission.PermissionType
import app.res.ResIdsMain
import app.res.ResourceIds
import app.share.SheetLauncher
import app.share.WriterLauncher
import app.stream.AvatarModel
import app.stream.StreamDetailController
import app.stream.StreamResult
import app.translate.DetectLanguageCallback
import app.translate.TranslateController
import app.translate.TranslateLanguageCallback
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.UiHelper
import app.util.dpToPx
import app.util.isNotBlank
import api.result.ApiClient
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.BaseActivity
import com.zoho.zohopulse.main.MainFragment
import com.zoho.zohopulse.main.mandatoryReadPost.MandatoryReadUsersList
import com.zoho.zohopulse.main.model.AttachmentsModel
import com.zoho.zohopulse.main.model.ConnectSingleStreamEditorKt
import com.zoho.zohopulse.main.privatecomments.PrivateCommentsActivity
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.volley.AppController
import com.zoho.zohopulse.volley.DeleteTaskParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Subclasses must provide the view model, permission manager, launchers and message display that
 * the attachment, translation and mandatory-read helpers below call into.
 */
abstract class StreamDetailBase : BaseActivity2() {

    /**
     * Source of the current stream; translateStream and bindMandatoryRead act only when its
     * streamFlow value is StreamResult.Success, and bindMandatoryRead calls markStreamAsRead on
     * it.
     */
    abstract val viewModel: StreamDetailController
    /**
     * Handles the storage permission request that must be granted before any download started from
     * an attachment row.
     */
    abstract val fileController: PermissionManager
    abstract fun openMediaViewer(position: JSONArray, newPosition: Int, reset: Boolean)
    /**
     * Called here with a null message and a resource id, both when an attachment delete fails and
     * when the mandatory-read checkbox is unchecked.
     */
    abstract fun showMessage(message: String?, resId: Int?)
    /**
     * Launcher for the private comments screen; when it is null, openPrivateComments builds the
     * intent but nothing is opened.
     */
    abstract val privateCommentsLauncher: ActivityResultLauncher<Intent>?
    abstract val activityLauncher: ActivityResultLauncher<Intent>?

    val listener = object : AvatarModel() {}
    /**
     * Built once per instance during construction, so ApiClient.client must already be initialised
     * when the activity is created or the non-null assertion throws; it serves the attachment
     * delete call.
     */
    val apiService: ApiInterface = ApiClient.client!!.create(ApiInterface::class.java)



    /**
     * Defaults the list type to "Like" when a caller passes no argument.
     */
    abstract fun gotoLikedMembersList(type: String? = "Like")

    private val logTag = "StreamDetailActivity"

    /**
     * Opens an attachment using common routing logic.
     */
    private fun openAttachment(view: View?, model: AttachmentsModel, isFromAttachParent: Boolean) {
        // Click handlers pass the tapped row; a null view or context leaves the tap without
        // effect.
        if (view == null) return
        val context = view.context ?: return

        // A third-party URL takes priority over content type, so a linked image or video opens as
        // a link rather than in the media viewer.
        if (model.tpUrl.isNotBlank()) {
            // Native sheet or writer apps are tried first; only when neither applies is the raw
            // URL handed to whichever activity handles ACTION_VIEW.
            var urlHandled = tryOpenAsThirdPartyDoc(model, context)
            if (!urlHandled) {
                val url = Uri.parse(model.tpUrl)
                val intent = Intent(Intent.ACTION_VIEW, url)
                context.startActivity(intent)
            }
        } else if (model.contentType?.contains("image") == true) {
            try {
                // The model is wrapped in a one-element JSON array so the viewer opens at index 0;
                // the cast requires the row to live in an Activity context.
                val imageGridBinder = ImageGridBinder((context as Activity), false)
                imageGridBinder.openImageViewer(JSONArray().put(JsonUtils.toJsonObjectOrNull(model)), 0, null, false)
            } catch (ex: JSONException) {
                ExceptionLogger.logThrowable(ex)
            }

        } else if (model.contentType?.contains("video") == true || model.contentType?.contains("audio") == true) {
            try {
                // Unlike images, video and audio pass isFromAttachParent to the binder and true as
                // the last viewer flag.
                val imageGridBinder = ImageGridBinder((context as Activity), isFromAttachParent)
                imageGridBinder.openImageViewer(JSONArray().put(JsonUtils.toJsonObjectOrNull(model)), 0, null, true)
            } catch (ex: JSONException) {
                ExceptionLogger.logThrowable(ex)
            }
        } else {
            // Everything that is neither linked nor image, video or audio, such as documents, goes
            // to the generic opener.
            AppUtils.openAttachment(context, JsonUtils.toJsonObjectOrNull(model), false)
        }
    }

    /**
     * Description : Utility to download attachments with proper fileId and file name
     */

    private fun downloadAttachment(view: View, model: AttachmentsModel) {
        try {
            // Third-party attachments already carry their own download URL; uploaded files get one
            // built from fileId with the current user id as scope.
            val url = if (model.tpUrl.isNotBlank()) {
                model.downloadUrl
            } else {
                val args = Bundle()
                args.putString("fileId", model.fileId)
                args.putString("scopeID", AppController.getInstance().currentUserId)
                args.putBoolean("isComment", false)
                ApiUrls.instance.downloadFileUrl(args)
            }
            val downloadHelper = DownloadHelper()
            // Errors from URL building or starting the download are logged rather than rethrown,
            // so a failing tap just produces no download.
            downloadHelper.downloadFile(model.fileId, url, view.context, model.name)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Used by the size icon of video rows; it always uses a binder with the attach-parent flag
     * false and the media flag true, whatever isFromAttachParent the list was rendered with.
     */
    private fun openAttachmentPreview(view: View, model: AttachmentsModel) {
        val imageGridBinder = ImageGridBinder((view.context as Activity), false)
        imageGridBinder.openImageViewer(JSONArray().put(JsonUtils.toJsonObjectOrNull(model)), 0, null, true)
    }

    /**
     * Opens a hashtag-filtered view in the app.
     *
     * @param tagName the hashtag name to filter by
     */
    fun openHashTag(tagName: String) {
        // The hashtag view is BaseActivity hosting MainFragment; the extras tell it which tag to
        // filter on and that it was opened from a stream.
        val intent = Intent(this, BaseActivity::class.java)
        intent.putExtra("fragmentToOpen", MainFragment::class.java.name)
        intent.putExtra("tag_name", tagName)
        intent.putExtra("shouldHideFragment", true)
        intent.putExtra("activity_type", "hash_tag")
        intent.putExtra("isClickedFromStream", true)
        activityLauncher?.launch(intent)
    }


    fun postStreamRequest(postId: String) {
        // Resolution runs off the main thread on the IO dispatcher and is tied to the activity's
        // lifecycle scope; the type passed is "POST".
        lifecycleScope.launch(Dispatchers.IO) {
            DeepLinkOpener().open(postId, "post".uppercase(), this@StreamDetailBase)
        }
    }

    /**
     * Handles translation of stream text if supported and language differs.
     */
    fun translateStream(view: ViewGroup) {
        try {
            // Nothing happens until the stream has loaded successfully; the same model object is
            // then mutated by every callback below.
            if (viewModel.streamFlow.value is StreamResult.Success) {
                val model = (viewModel.streamFlow.value as StreamResult.Success).data
                // The three flags stop repeated detection: while a request is in flight, or once a
                // foreign language has been found, later calls return early.
                if (model.canTranslate == true && model.isTranslationCalled != true && model.isTranslateDetected != true) {
                    val streamId = model.id ?: return
                    // Set before the asynchronous call so a second translateStream during the
                    // request is ignored.
                    model.isTranslationCalled = true
                    TranslateController().detectStreamLanguage(this, streamId, model.type ?: "STATUS", false, object : DetectLanguageCallback {
                        override fun onLanguageDetected(lan: String, id: String) {
                            model.translateLangCode = lan
                            // Only a non-empty code that is not the literal "null" and differs
                            // from the default language marks the stream translatable; e.g. with
                            // default "en", a detected "fr" sets isTranslateDetected and clears
                            // the in-flight flag, while "en" leaves isTranslationCalled true so
                            // detection is not retried.
                            if (!TextUtils.isEmpty(lan) && !lan.equals("null", true) && !lan.equals(AppUtils.getDefaultLanguage(), true)) {
                                model.translateLangCode = lan
                                model.isTranslateDetected = true
                                model.isTranslated = false
                                model.isTranslationCalled = false
                            }
                            // Content binding runs for every detected result, matching language or
                            // not, after the model is converted to the editable form
                            // bindTranslateContent takes.
                            TranslateController().bindTranslateContent(view, this@StreamDetailBase, ConnectSingleStreamEditorKt.toEditableCampaignDetails(model), object : TranslateLanguageCallback {
                                override fun onTranslated(content: String?, title: String?, id: String) {
                                    try {
                                        if (viewModel.streamFlow.value is StreamResult.Success) {
                                            // Translated text is cached on the model only if the
                                            // stream is still in the success state when the
                                            // callback arrives.
                                            model.translatedContent = content
                                            model.translatedTitle = title
                                        }
                                    } catch (e: JSONException) {
                                        ExceptionLogger.logThrowable(e)
                                    }
                                }

                                override fun onLanguageNotDetected(id: String) {
                                    try {
                                        if (viewModel.streamFlow.value is StreamResult.Success) {
                                            model.isTranslated = false
                                        }
                                    } catch (e: JSONException) {
                                        ExceptionLogger.logThrowable(e)
                                    }
                                }
                            })
                        }

                        override fun onLanguageNotDetected(id: String) {
                            try {
                                if (viewModel.streamFlow.value is StreamResult.Success) {
                                    // Detection failure disables translation for this model and
                                    // clears the in-flight flag; canTranslate false makes every
                                    // later call return early.
                                    model.canTranslate = false
                                    model.isTranslationCalled = false
                                }
                            } catch (e: JSONException) {
                                ExceptionLogger.logThrowable(e)
                            }
                        }
                    })
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun tryOpenAsThirdPartyDoc(model: AttachmentsModel, context: Context): Boolean {
        // Only attachments whose tpService type is one of the two listed names, compared
        // case-insensitively, qualify for opening in a native app.
        val validTypes = model.tpService != null && model.tpService?.type.isNotBlank() &&
                (model.tpService?.type.equals("ZOHO_WORKDRIVE", true) ||
                        model.tpService?.type.equals("FILES_TAB", true))

        val hasRequiredIds = model.id != null

        if (validTypes && hasRequiredIds) {
            // A branch is taken only when the matching app is installed; otherwise control falls
            // through to return false so the caller opens the URL instead.
            when {
                model.contentType.equals("zohosheet", ignoreCase = true)
                        && SheetLauncher.isSheetInstalled(context) -> {
                    SheetLauncher.openSheet(context as Activity, AppUtils.isViewableFile(model.contentType, model.contentType), model.id, "")
                    return true
                }

                model.contentType.equals("writer", ignoreCase = true)
                        && WriterLauncher.isWriterInstalled(context) -> {
                    WriterLauncher.openWriter(context, model.id, "")
                    return true
                }
            }
        }
        return false
    }

    /**
     * Dynamically adds attachment views into the attachment container of [binding].
     */
    suspend fun bindFileAttachments(binding: BaseBinding, attachments: java.util.ArrayList<AttachmentsModel>?, isFromAttachParent: Boolean = false) {
        // A null list hides the whole section; an empty list is handled further down.
        if (attachments == null) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE

        // The root must be a LinearLayout whose first child is the title text and second child the
        // item container; if the shape differs the method returns with the root visible and
        // nothing rendered.
        if (binding.root !is LinearLayout) return

        if ((binding.root as LinearLayout).getChildAt(0) !is CustomTextView) return
        val title = (binding.root as LinearLayout).getChildAt(0) as CustomTextView

        if ((binding.root as LinearLayout).getChildAt(1) !is LinearLayout) return
        val viewGroup = (binding.root as LinearLayout).getChildAt(1) as LinearLayout

        // An empty list hides both the section and its container.
        if (attachments.isEmpty()) {
            (binding.root as LinearLayout).visibility = View.GONE
            viewGroup.visibility = View.GONE
        } else {
            try {
                (binding.root as LinearLayout).visibility = View.VISIBLE
                viewGroup.visibility = View.VISIBLE
                title.visibility = View.VISIBLE
                renderAttachments(attachments, viewGroup, isFromAttachParent)
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }
    }

    /**
     * Inflates a view for each attachment into [container].
     */
    suspend fun renderAttachments(
        attachments: java.util.ArrayList<AttachmentsModel>, container: View, isFromAttachParent: Boolean
    ) {
        try {
            // The container must be a LinearLayout; any other view makes the cast throw, and the
            // outer catch logs it.
            val layout = container as LinearLayout

            try {
                // Clearing first keeps each child index equal to its attachment index, which the
                // tag-based handlers and the renumbering after a delete depend on.
                layout.removeAllViews()
                val inflater = layout.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Every row gets a 16 dp top margin and no side margins; the one params object is
                // assigned to all rows.
                params.setMargins(0, dpToPx(16), 0, 0)
                params.marginStart = 0
                params.marginEnd = 0

                for (position in attachments.indices) {
                    val attachment = attachments[position]
                    // video without a third-party URL that is not a voice note
                    if ((attachment.contentType?.contains("video") == true)
                        && (attachment.tpUrl.isNullOrEmpty() && attachment.isVoiceNote != true)
                    ) {

                        // Video rows use their own layout, and only their size icon is clickable,
                        // opening a preview.
                        val fullViewBinding: AttachmentsBinding =
                            DataBindingUtil.inflate(inflater, ResIdsMain.videoAttachmentItem, null, false)
                        fullViewBinding.setAttachment(attachment)
                        fullViewBinding.root.layoutParams = params
                        // Tags carry the list index instead of the handlers capturing position, so
                        // the index can be rewritten after a delete.
                        fullViewBinding.sizeIcon.tag = position

                        // preview for video file
                        fullViewBinding.sizeIcon.setOnClickListener { v: View ->
                            if (v.tag is Int) {
                                val pos = v.tag as Int
                                openAttachmentPreview(v, attachments[pos])
                            }
                        }
                        layout.addView(fullViewBinding.root)
                    } else {
                        val itemBinding: AttachmentItemBinding =
                            DataBindingUtil.inflate(inflater, ResIdsMain.attachmentItem, null, false)
                        itemBinding.setAttachment(attachment)
                        // Root, left and right thumbnails all carry the index, and the delete
                        // handler rewrites all three.
                        itemBinding.root.tag = position
                        itemBinding.root.layoutParams = params
                        itemBinding.thumbnailLeft.tag = position


                        //  for rest of the files ( eg image, link, docs etc... )
                        itemBinding.root.setOnClickListener { v ->
                            if (v.tag is Int) {
                                val pos = v.tag as Int
                                openAttachment(v, attachments[pos], isFromAttachParent)
                            }
                        }

                        // for right side ( download attachment )
                        itemBinding.thumbnailRight.tag = position
                        layout.addView(itemBinding.root)

                        itemBinding.thumbnailRight.setOnClickListener { v ->
                            if (v.tag is Int) {
                                val pos = v.tag as Int
                                // The download starts only after the storage permission is
                                // granted; a refusal shows the same localized permission message
                                // as a short toast.
                                fileController.request(PermissionType.Storage).withMessage(
                                    AppUtils().localizeModuleNames(
                                        this, ResourceIds.storagePermissionRequired
                                    )
                                ).onResult { granted ->
                                    if (granted) {
                                        downloadAttachment(v, attachments[pos])

                                    } else {
                                        UiHelper.showShortToast(
                                            AppUtils().localizeModuleNames(
                                                this, ResourceIds.storagePermissionRequired
                                            )
                                        )
                                    }

                                }
                            }
                        }

                        // for left side ( remove attachment )
                        itemBinding.thumbnailLeft.setOnClickListener { v ->
                            if (v.tag is Int) {
                                val pos = v.tag as Int
                                // Attachments without a fileId are not sent to the server and the
                                // tap is ignored.
                                val fileId = attachments[pos].fileId
                                if (fileId != null) {
                                    // The delete is scoped to the current scope id and runs
                                    // asynchronously through Retrofit; a transport failure shows
                                    // the delete-failed message.
                                    val call = apiService.deleteStreamFile(
                                        AppController.getInstance().currentScopeId, fileId
                                    )
                                    call.enqueue(object : Callback<DeleteTaskParser> {
                                        override fun onFailure(call: Call<DeleteTaskParser>, t: Throwable) {
                                            showMessage(null, ResourceIds.deleteAttachmentFailed)
                                        }

                                        override fun onResponse(
                                            call: Call<DeleteTaskParser>, response: Response<DeleteTaskParser>
                                        ) {
                                            if (response.isSuccessful) {
                                                val deleteStreamParser = response.body()
                                                if (deleteStreamParser?.deleteTask != null) {
                                                    val jsonObject = response.body()?.deleteTask
                                                    val result = jsonObject!!.result
                                                    // Only a result of "success", case-insensitive,
                                                    // removes the row; any other response leaves the
                                                    // list unchanged without a message.
                                                    if (result != null && result.equals("success", true)) {
                                                        // View and model are removed at the same index so
                                                        // the two lists stay aligned.
                                                        layout.removeViewAt(pos)
                                                        attachments.removeAt(pos)
                                                        // Rows after the removed one shift down by one, so
                                                        // their tags are rewritten to the new index; e.g.
                                                        // deleting index 1 from three rows moves the former
                                                        // index 2 to 1, and its root and both thumbnails are
                                                        // retagged 1.
                                                        for (i in pos until layout.childCount) {
                                                            when (val b = DataBindingUtil.getBinding<ViewDataBinding>(layout.getChildAt(i))) {
                                                                is AttachmentItemBinding -> { b.root.tag = i; b.thumbnailLeft.tag = i; b.thumbnailRight.tag = i }
                                                                is AttachmentsBinding -> b.sizeIcon.tag = i
                                                            }
                                                        }
                                                        // Removing the last attachment hides the container.
                                                        if (attachments.size == 0) {
                                                            layout.visibility = View.GONE
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    })
                                }
                            }
                        }
                    }


                }
            } catch (ex: Exception) {
                ExceptionLogger.logThrowable(ex)
            }
        } catch (ex: Exception) {
            ExceptionLogger.logThrowable(ex)
        }
    }

    fun openMandatoryReadUsers(streamId: String?) {
        // A null stream id opens nothing.
        if (streamId != null) {
            val intent = Intent(this, MandatoryReadUsersList::class.java)
            intent.putExtra("streamId", streamId)
            activityLauncher?.launch(intent)
        }
    }

    fun openPrivateComments(streamId: String, streamType: String) {
        val intent = Intent(this, PrivateCommentsActivity::class.java)
        intent.putExtra("streamType", streamType)
        intent.putExtra("streamId", streamId)
        privateCommentsLauncher?.launch(intent)
    }

    /**
     * Handles the display and user interaction for the "Mandatory Read" feature on stream affirmation.
     * Binds necessary views in [MandatorySubmitLayoutBinding] with data from the current stream model.
     * If the stream is marked as mandatory-to-read, it displays relevant text and colored elements,
     * sets up checkbox validation for interaction, and registers click listeners for redirection
     * and marking the stream as read.
     *
     * @param mandatorySubmitLayoutBinding The binding object for the mandatory submit layout.
     *                                      Used to access and manipulate views for the mandatory read section.
     * @see MandatoryReadUsersList
     * */
    fun bindMandatoryRead(mandatorySubmitLayoutBinding: MandatorySubmitLayoutBinding) {
        try {
            if (viewModel.streamFlow.value is StreamResult.Success) {
                val streamModel = (viewModel.streamFlow.value as StreamResult.Success).data
                // The banner is wired only for streams that carry mustRead data.
                if (streamModel.mustRead != null) {
                    mandatorySubmitLayoutBinding.subtitleText.setOnClickListener { openMandatoryReadUsers(streamModel.id) }
                    mandatorySubmitLayoutBinding.titleText.text = streamModel.mustRead?.description
                    mandatorySubmitLayoutBinding.subtitleText.text = streamModel.mustRead?.buttonText
                    val mustRead = streamModel.mustRead
                    if (mustRead != null) {
                        // The color value is one-based while the lookup key is zero-based, so
                        // color 3 reads the entry under key "2".
                        val colorCode = AppUtils.getMustReadColors().getString(
                            "" + (mustRead.color - 1).toString())
                        // Alpha prefixes go in front of the looked-up hex: E6 (230 of 255) for the
                        // button border and 30 (48 of 255) for the translucent background; a
                        // combined string that is not a valid color makes parseColor throw, which
                        // is logged.
                        val mandatoryReadTextBorderColor = Color.parseColor("#E6$colorCode")
                        val mandatoryReadLayoutTransparentColor = Color.parseColor("#30$colorCode")
                        mandatorySubmitLayoutBinding.rootLayout.setBackgroundColor(mandatoryReadLayoutTransparentColor)
                        mandatorySubmitLayoutBinding.subtitleText.setBgColor(mandatoryReadTextBorderColor)

                    }

                    // Tapping the button marks the stream read only after the confirmation
                    // checkbox is checked; otherwise a prompt is shown.
                    mandatorySubmitLayoutBinding.subtitleText.setOnClickListener {
                        if (!mandatorySubmitLayoutBinding.checkBox.isChecked) {
                            showMessage(null, ResourceIds.mandatoryReadConfirmRequired)
                        } else {
                            viewModel.markStreamAsRead()

                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a missing color key or a bad color string, is logged and leaves
            // the banner partly bound.
            ExceptionLogger.logThrowable(e)
        }
    }
}
