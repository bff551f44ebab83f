/*
 * Holds the state of a campaign form as plain fields and LiveData, and sends it to the server
 * through saveCampaign as either an update or a new stream. The companion binds a rich text web
 * editor to a callback. That callback's showDetails receives the editor's HTML, stores a copy with
 * image-size and file-name attributes removed in streamContent, and parses the HTML into a
 * JSONArray of text, link, image, file, audio and format-marker objects, which it renders into the
 * title text view on the UI thread. Focus and touch handlers swap the rendered title and the
 * editor, and linkify plain edit texts when they lose focus. populateCampaign must run before
 * saveCampaign, which dereferences the title, URL and toggle values with !!.
 */
package lorrenix

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callback.ResponseCallback2
import app.config.ContentPatterns
import app.decor.RichTextBuilder
import app.model.list.ResultListener
import app.model.list.RichTextEditor2
import app.network3.ApiClient
import app.network3.ApiUrls
import app.res.DrawableIds
import com.zoho.zohopulse.R
import app.res.ResIdsGroupD
import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.LogUtils
import app.util.NetworkUtils
import app.util.SnackbarHelper
import app.util.TextUtils2
import app.util.UiHelper
import audio.AudioRecordListenerModel
import com.zoho.zohopulse.main.model.LorreNixModel
import com.zoho.zohopulse.socialcampaign.CreateSocialCampaign
import com.zoho.zohopulse.viewutils.CustomEditText
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler
import com.zoho.zohopulse.volley.AppController
import java.net.URLEncoder
import java.util.regex.Matcher
import org.json.JSONArray
import org.json.JSONObject

/**
 * Fields are public and are written both by callers and by the editor callback in the companion,
 * so the view model is the shared state between the form views, the editor and the save request.
 */
class LorreNixViewModel : ViewModel() {
    /**
     * The three must-read strings are copied into the save bundle only while mustRead is true.
     */
    var mustReadDescription = ""
    var mustReadColor = ""
    var mustReadFlag: Boolean=false
    var mustRead=false
    /**
     * Receives onSave from onSaveClicked, and onResponse from saveCampaign when the response
     * contains the called API's key.
     */
    var listener: LorreNixListener? =null
    var campaignTitle = ""
    /**
     * The URL, content, title and the three platform toggles are filled by populateCampaign;
     * saveCampaign reads each value with !!, so each must be set first.
     */
    var campaignContent = MutableLiveData<String>()
    var campaignUrl=MutableLiveData<String>()
    var streamTitle=MutableLiveData<String>()
    /**
     * Set by the editor callback's updateStatus with the status and path it reports.
     */
    var pendingEvent= MutableLiveData<AudioRecordListenerModel>()
    var isLinkedInEnabled=MutableLiveData<Boolean>()
    var isTwitterEnabled=MutableLiveData<Boolean>()
    var isFacebookEnabled=MutableLiveData<Boolean>()
    /**
     * Sent as streamId only on the updateStream path.
     */
    var streamId=""
    /**
     * Needed only when creating a campaign: "-1" in any case, or an empty value, stops
     * saveCampaign with a toast.
     */
    var partitionId=""
    /**
     * One-shot trigger: the next showDetails clears it and then calls saveCampaign, so the save
     * uses the HTML that was just received.
     */
    var shouldAutoSave=false
    /**
     * Chooses between updateStream and addStream in saveCampaign; populateCampaign sets it.
     */
    var isStreamUpdate=false
    /**
     * Editor HTML with the image size attributes and the file-embed name-through-type attributes
     * cut out; saveCampaign URL-encodes it as UTF-8 and sends it only when it is non-empty.
     */
    var streamContent=""
    var mustReadButtonText=""
    /**
     * Parsed editor content shown in the title view. refreshEditorContent replaces it after each
     * parse, and initEditor seeds a new editor from it when it is non-empty.
     */
    var contentArray=MutableLiveData<JSONArray>()
    /**
     * Reset to a new LorreNixModel when populateCampaign starts a new campaign.
     */
    private var campaignData = MutableLiveData<LorreNixModel>()

    companion object LorreNixCompanion{
        // Lives in the companion, so one value is shared by every instance in the process; an
        // editor's first onStart sets it to true and isSharedFlagSet reads it.
        private var sharedFlag = false

        fun isSharedFlagSet(): Boolean {
            return sharedFlag
        }

        /**
         * Sets up the rich text editor and its action callbacks
         *
         * @param webViewEnterHandler editor view
         * @param vm  LorreNixViewModel object
         * @param content not used
         */
        @JvmStatic
        fun initEditor(webViewEnterHandler: WebViewEnterHandler, vm: LorreNixViewModel?, content: JSONArray?) {
            // Hides both scroll bars on the editor view and enables scrollbar fading.
            webViewEnterHandler.isScrollbarFadingEnabled = true
            webViewEnterHandler.isVerticalScrollBarEnabled = false
            webViewEnterHandler.isHorizontalScrollBarEnabled = false
            // A view that already has a JavaScript interface keeps it, so binding the same view
            // again reuses its editor; the read-only new instance is used only when none was
            // attached.
            var editor=RichTextEditor2()
            editor.setReadOnly(true)
            if (webViewEnterHandler.editorJavascriptInterface == null) {
                webViewEnterHandler.editorJavascriptInterface = editor
            }else{
                editor= webViewEnterHandler.editorJavascriptInterface!!
            }

            // Applies a parse result. It does nothing unless the editor's parent is a
            // ConstraintLayout. A non-blank source shows the edit icon on tvMustReadTitle. A
            // non-empty array is stored in vm.contentArray and rendered as spans into
            // tvLorreNixTitle; an empty array stores an empty array and clears the text. It is
            // called only through runOnUiThread, because LiveData.setValue must run on the main
            // thread.
            fun refreshEditorContent(
                wvh: WebViewEnterHandler,
                contentString: String,
                contentArray: JSONArray,
                vm: LorreNixViewModel?
            ) {
                if (wvh.parent is ConstraintLayout) {
                    val clMain = wvh.parent as ConstraintLayout
                    val tvEditor = clMain.findViewById<CustomTextView>(R.id.tvMustReadTitle)
                    val tvLorreNixTitle = clMain.findViewById<CustomTextView>(R.id.tvLorreNixTitle)
                    if (!TextUtils2.isBlank(contentString)) {
                        tvEditor.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.editIcon, 0)
                    } else {
                        tvEditor.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    // LinkMovementMethod lets the link spans built below respond to taps.
                    tvLorreNixTitle.movementMethod = LinkMovementMethod.getInstance()
                    if (contentArray.length() > 0) {
                        vm?.contentArray?.setValue(contentArray)
                        tvLorreNixTitle.setText(
                            RichTextBuilder().build(
                                contentArray,
                                tvLorreNixTitle,
                                0,
                                false,
                                tvLorreNixTitle.context,
                                tvLorreNixTitle.context,
                                "",
                                null
                            ),
                            TextView.BufferType.SPANNABLE
                        )
                    }else{
                        vm?.contentArray?.setValue(JSONArray())
                        tvLorreNixTitle.setText("")
                    }
                }
            }

            // The callback is installed only once per view. A later initEditor call on the same
            // view keeps the first callback, which still refers to the vm and editor captured on
            // the first call.
            if (webViewEnterHandler.editorActionCallBack==null) {
                webViewEnterHandler.editorActionCallBack=object : ResultListener {
                    override fun updateStatus(status: Boolean, path: String) {
                        // vm!! throws here if initEditor was given a null view model.
                        vm!!.pendingEvent.setValue(AudioRecordListenerModel(status, path))
                    }
                    override fun showTitle(keyId: String?) {

                    }

                    override fun showError(statusMessageId: String?) {

                    }

                    override fun showMessage(result: String?) {
                        if(result!=null){
                            // "save" asks the editor for its text; the reply arrives
                            // asynchronously in showDetails, which stores it and may auto-save.
                            if(result.equals("save")){
                                editor.requestEditorText();
                            }
                        }
                    }

                    override fun showWarning(warningId: String?) {
                    }

                    // Handles the editor's HTML in two passes: first it builds the stripped copy
                    // for streamContent, then it parses the unmodified HTML into the JSON content
                    // used for display.
                    override fun showDetails(htmlField: String?,scope:String?) {
                        // cleanText keeps the original HTML; the parse below reads this value and
                        // not the stripped copy, so the image sizes and file names remain
                        // available to it.
                        val cleanText = htmlField ?: ""
                        var modifiedEditorText = htmlField

                        if (htmlField != null) {
                            val matcher = ContentPatterns.richTextPattern.matcher(htmlField)
                            while (matcher.find()) {
                                var imageText = matcher.group()
                                if (matcher.group().startsWith("<img")) {
                                    if (matcher.group().contains("width=")) {
                                        // The cut runs from " width='" through the closing quote
                                        // of the height value, so width must come before height.
                                        // Example: <img src='a' width='10' height='20'> loses "
                                        // width='10' height='20'" and becomes <img src='a'>.
                                        val remove = imageText.substring(matcher.group().indexOf(" width='"), matcher.group().indexOf("'", matcher.group().indexOf("height='") + 8) + 1)
                                        imageText = imageText
                                                .replace(remove, "")
                                        // The change replaces every occurrence of this exact tag
                                        // in the copy, not only the current match.
                                        modifiedEditorText = modifiedEditorText!!.replace(matcher.group(), imageText)
                                    }
                                }
                                if (matcher.group().startsWith("<fileEmbed")) {
                                    if (matcher.group().contains(" fileName=")) {
                                        // The cut runs from " fileName='" through the closing
                                        // quote of contentType. Example: <fileEmbed fileId='f'
                                        // fileName='a.pdf' contentType='pdf'> becomes <fileEmbed
                                        // fileId='f'>.
                                        val remove = imageText.substring(matcher.group().indexOf(" fileName='"), matcher.group().indexOf("'", matcher.group().indexOf("contentType='") + 13) + 1)
                                        imageText = imageText
                                                .replace(remove, "")
                                        modifiedEditorText = modifiedEditorText!!.replace(matcher.group(), imageText)
                                    }
                                }
                            }
                        }
                        vm?.streamContent=modifiedEditorText!!
                        // The flag is cleared before saving so that a later reply from the editor
                        // does not save again.
                        if (vm?.shouldAutoSave!!) {
                            vm.shouldAutoSave = false
                            vm.saveCampaign(Bundle(), webViewEnterHandler.context)
                        }
                        val content = JSONArray()
                        try {
                            // These flags record whether parsing is inside a ul or an ol, so that
                            // list-item tags can be tagged with the right list kind.
                            var backhandUl = false //checking ul tag
                            var backhandOl = false // checking ol tag
                            /* Converts to JSONArray of text matched pattern **/
                            var e = 0
                            try {
                                val matcher2: Matcher = ContentPatterns.richTextPattern.matcher(cleanText)
                                while (matcher2.find()) {
                                    try {
                                        val jsonObject = JSONObject()
                                        val text: String? = cleanText?.substring(e, matcher2.start())
                                        if (text?.isNotEmpty() == true) {
                                            val textObject = JSONObject()
                                            textObject.put("text", text)
                                            content.put(textObject)
                                        }
                                        e = matcher2.end()
                                        // The group numbers refer to
                                        // ContentPatterns.richTextPattern; changing that pattern
                                        // changes which group holds which part.
                                        val linkUrl = matcher2.group(9)
                                        val linkText = matcher2.group(11)
                                        val nasType = matcher2.group(20)
                                        var imageId = matcher2.group(25)
                                        var linkName = matcher2.group(34)  // File Embedded Attachment
                                        var audioEmbededId = matcher2.group(36)
                                        var height = 0
                                        var width = 0
                                        var name = ""
                                        var ext = ""
                                        var size = ""
                                        var type = ""
                                        var filepath = ""
                                        var isnewFile = false
                                        var isAudioEmbedded = false
                                        // An img tag that the pattern gave no id for is read from
                                        // its quoted attributes. Example: fileId='abc' gives
                                        // indexOf plus 8, the start of abc, up to the next quote,
                                        // which yields "abc". width and height go through toInt,
                                        // so a non-numeric value throws, and the inner catch drops
                                        // the whole tag.
                                        if (matcher2.group().startsWith("<img") && TextUtils2.isBlank(imageId) && matcher2.group().contains("fileId=")) {
                                            imageId = matcher2.group().substring(matcher2.group().indexOf("fileId='") + 8, matcher2.group().indexOf("'", matcher2.group().indexOf("fileId='") + 8))
                                            width = matcher2.group().substring(matcher2.group().indexOf("width='") + 7, matcher2.group().indexOf("'", matcher2.group().indexOf("width='") + 7)).toInt()
                                            height = matcher2.group().substring(matcher2.group().indexOf("height='") + 8, matcher2.group().indexOf("'", matcher2.group().indexOf("height='") + 8)).toInt()
                                            // Any image whose src does not start with the
                                            // viewFile.do path is marked as a new file.
                                            if (!matcher2.group().startsWith("<img src='/connect/viewFile.do?")) {
                                                isnewFile = true
                                            }
                                        } else if (matcher2.group().startsWith("<fileEmbed") && matcher2.group().contains("fileId=")) {
                                            // For file embeds, the fileId value replaces linkName,
                                            // and the name, size, extension and content type come
                                            // from their quoted attributes in the same way.
                                            linkName = matcher2.group().substring(matcher2.group().indexOf("fileId='") + 8, matcher2.group().indexOf("'", matcher2.group().indexOf("fileId='") + 8))
                                            name = matcher2.group().substring(matcher2.group().indexOf("fileName='") + 10, matcher2.group().indexOf("'", matcher2.group().indexOf("fileName='") + 10))
                                            size = matcher2.group().substring(matcher2.group().indexOf("fileSize='") + 10, matcher2.group().indexOf("'", matcher2.group().indexOf("fileSize='") + 10))
                                            ext = matcher2.group().substring(matcher2.group().indexOf("extension='") + 11, matcher2.group().indexOf("'", matcher2.group().indexOf("extension='") + 11))
                                            type = matcher2.group().substring(matcher2.group().indexOf("contentType='") + 13, matcher2.group().indexOf("'", matcher2.group().indexOf("contentType='") + 13))
                                        } else if (matcher2.group().startsWith("<audioembeded") && matcher2.group().contains("id=")) {
                                            // Audio embeds take id, filepath and fileSize from
                                            // their attributes; the title is fixed, the type is
                                            // empty and the extension stays empty.
                                            isAudioEmbedded = true
                                            audioEmbededId = matcher2.group().substring(matcher2.group().indexOf("id='") + 4, matcher2.group().indexOf("'", matcher2.group().indexOf("id='") + 4))
                                            LogUtils.logLong("audioEmbededId=", audioEmbededId)
                                            isnewFile = false
                                            filepath = matcher2.group().substring(matcher2.group().indexOf("filepath='") + 10, matcher2.group().indexOf("'", matcher2.group().indexOf("filepath='") + 10))
                                            LogUtils.logLong("filepath=", filepath)
                                            name = "Voice note.wav"
                                            size = matcher2.group().substring(matcher2.group().indexOf("fileSize='") + 10, matcher2.group().indexOf("'", matcher2.group().indexOf("fileSize='") + 10))
                                            type = ""

                                        }
                                        // Only one kind is written per match, checked in this
                                        // order: audio, link, image, file embed, then a formatting
                                        // tag.
                                        if (isAudioEmbedded) {  //for audio embedded
                                            jsonObject.put("vfileId", audioEmbededId)
                                            jsonObject.put("id", audioEmbededId)
                                            jsonObject.put("title", name)
                                            jsonObject.put("fileSize", size)
                                            jsonObject.put("contentType", "audio")
                                            jsonObject.put("isEditor", true)
                                            jsonObject.put("extension", ext)
                                            jsonObject.put("type", "audioEmbed")
                                            jsonObject.put("filePath", filepath)
                                            jsonObject.put("isNewFile", isnewFile)
                                        } else if (!AppUtils.isEmpty2(linkUrl)) {  // Link
                                            val link = linkUrl!!.replace("'\$".toRegex(), "")
                                            jsonObject.put("linkUrl", link)
                                            // The link text is stored only when it differs from
                                            // the URL, so a bare URL gets just linkUrl.
                                            if (linkText != null && linkText != link) {
                                                jsonObject.put("linkText", linkText)
                                            }
                                        } else if (!AppUtils.isEmpty2(imageId)) {  // Image
                                            jsonObject.put("fileId", imageId)
                                            jsonObject.put("width", width)
                                            jsonObject.put("height", height)
                                            jsonObject.put("name", "image.jpg")
                                            jsonObject.put("type", "image")
                                            jsonObject.put("isEditor", true)
                                            jsonObject.put("isNewFile", isnewFile)
                                        } else if (!AppUtils.isEmpty2(linkName)) {  // File Embedded Attachment
                                            jsonObject.put("vfileId", linkName)
                                            jsonObject.put("id", linkName)
                                            jsonObject.put("title", name)
                                            jsonObject.put("fileSize", size)
                                            jsonObject.put("contentType", type)
                                            jsonObject.put("isEditor", true)
                                            jsonObject.put("extension", ext)
                                            jsonObject.put("type", "fileEmbed")
                                            jsonObject.put("isNewFile", isnewFile)
                                        } else if (nasType != null) {
                                            // Opening and closing ul and ol tags only switch the
                                            // list state and produce an empty object. Other tags
                                            // produce start or end markers under short keys.
                                            when (nasType) {
                                                "ul" -> {
                                                    backhandUl = true
                                                }
                                                "/ul" -> {
                                                    backhandUl = false
                                                }
                                                "ol" -> {
                                                    backhandOl = true
                                                }
                                                "/ol" -> {
                                                    backhandOl = false
                                                }
                                                "li", "label class='cm-s-default'" -> {
                                                    // ul is checked before ol, so a list item that is
                                                    // open under both states is tagged as ul.
                                                    if (backhandUl) {
                                                        jsonObject.put("ul", "start")
                                                    } else if (backhandOl) {
                                                        jsonObject.put("ol", "start")
                                                    }
                                                }
                                                "/li", "/label" -> {
                                                    if (backhandUl) {
                                                        jsonObject.put("ul", "end")
                                                    } else if (backhandOl) {
                                                        jsonObject.put("ol", "end")
                                                    }
                                                }
                                                "b" -> {
                                                    jsonObject.put("b", "start")
                                                }
                                                "/b" -> {
                                                    jsonObject.put("b", "end")
                                                }
                                                "i" -> {
                                                    jsonObject.put("i", "start")
                                                }
                                                "/i" -> {
                                                    jsonObject.put("i", "end")
                                                }
                                                "u" -> {
                                                    jsonObject.put("u", "start")
                                                }
                                                "/u" -> {
                                                    jsonObject.put("u", "end")
                                                }
                                                "code" -> {
                                                    jsonObject.put("c", "start")
                                                }
                                                "/code" -> {
                                                    jsonObject.put("c", "end")
                                                }
                                                "blockquote" -> {
                                                    jsonObject.put("bq", "start")
                                                }
                                                "/blockquote" -> {
                                                    jsonObject.put("bq", "end")
                                                }
                                                "strike" -> {
                                                    jsonObject.put("s", "start")
                                                }
                                                "/strike" -> {
                                                    jsonObject.put("s", "end")
                                                }
                                                "pre class='zc-editorCode'" -> {
                                                    // A code snippet also sets backhandOl, so list-item
                                                    // or label tags inside it are tagged ol until /pre
                                                    // clears the state.
                                                    jsonObject.put("snippet", "true")
                                                    backhandOl = true
                                                }
                                                "/pre" -> {
                                                    jsonObject.put("snippet", "end")
                                                    backhandOl = false
                                                }
                                            }
                                        }
                                        // An object is appended for every match, including an
                                        // empty one for list open and close tags or for tags not
                                        // listed above.
                                        content.put(jsonObject)
                                    } catch (ex: Exception) {
                                        // An exception drops only the current match. e has already
                                        // moved past it, so its text is not emitted as plain text
                                        // either.
                                        ExceptionLogger.logThrowable(ex)
                                    }
                                }
                                // Emits any text after the last match. With no matches, e is still
                                // 0 and the whole HTML becomes one text object.
                                if (e >= 0) {
                                    val text: String? = cleanText?.substring(e)
                                    if (text?.isNotEmpty() == true) {
                                        val textObject = JSONObject()
                                        textObject.put("text", text)
                                        content.put(textObject)
                                    }
                                } else if (e == 0 && cleanText?.isNotEmpty() == true) {
                                    val textObject = JSONObject()
                                    textObject.put("text", cleanText)
                                    content.put(textObject)
                                }
                                // Rendering and the contentArray update happen only when the
                                // editor's context is an Activity; otherwise the parsed content is
                                // discarded.
                                if (webViewEnterHandler.context is Activity) {
                                    (webViewEnterHandler.context as Activity).runOnUiThread { refreshEditorContent(webViewEnterHandler, cleanText, content, vm) }
                                }
                            } catch (ex: Exception) {
                                ExceptionLogger.logThrowable(ex)
                            }
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                        }

                    }

                    override fun clearResults() {
                    }

                    override fun showProgress() {
                    }

                    override fun hideProgress() {
                    }

                    override fun setProgress(percent: Int) {
                    }

                    // This state belongs to each callback object, so every editor view requests
                    // its text once, on its own first start.
                    private var startHandled = false

                    override fun onStart() {
                        // sharedFlag lives in the companion. Each editor requests the text on its
                        // first start; later starts of the same editor do not.
                        if(!startHandled){
                            startHandled = true
                            setSharedFlag(true);
                           editor.requestEditorText();
                        }

                    }

                    override fun onStop() {
                    }

                }
            }
            // The editor's great-grandparent must be a ConstraintLayout, or this cast throws.
            webViewEnterHandler.setClickable(true)
            val resultListener=webViewEnterHandler.editorActionCallBack
            val clMain = webViewEnterHandler.getParent().parent.parent as ConstraintLayout
            // The menu view is looked up in that layout once and kept on the editor view; later
            // calls reuse the stored menu.
            var popup: View = clMain.findViewById(R.id.editorMenuLayout)
            if (webViewEnterHandler.editorMenu == null) {
                webViewEnterHandler.editorMenu = popup
            } else {
                popup = webViewEnterHandler.editorMenu
            }
            // A new editor starts with the view model's content when it is non-empty, and with an
            // empty array otherwise.
            var content=JSONArray()
            if(vm?.contentArray!=null && (vm.contentArray.value)!=null && (vm.contentArray.value)!!.length()>0){
                content=vm.contentArray.value!!
            }
            // The hint color is the html color code with its first three characters removed and a
            // "#" added in front.
            editor.initialize(false, webViewEnterHandler.context, "",AppUtils().getString(webViewEnterHandler.context, ResourceIds.editorDescriptionHint), "#"+AppUtils.getHtmlColorCodeFromColor(webViewEnterHandler.context, ResIdsGroupD.editorHintColor).substring(3), content, webViewEnterHandler, false, false, true, true, "", "SOCIAL_CAMPAIGN",popup,resultListener)
        }
        fun setSharedFlag(flag:Boolean){
            sharedFlag=flag
        }

        /**
         * Replacing links in editor
         *
         * @param v CustomEditText or CustomTextView
         * @param content JSONArray object
         * @param isMustRead not used
         * @param isTextView whether the title shows the edit drawable
         */
        @JvmStatic
        fun applyLinks(v: View, content: JSONArray?, isMustRead: Boolean, isTextView: Boolean?) {
            // Does nothing for other view types or a null array. When the last element is a link,
            // a two-space text element is appended so the rendered text ends in plain text. This
            // changes the caller's array, and a second call adds nothing because the last element
            // is then text.
            if ((v is CustomEditText || v is CustomTextView)
                    && content != null) {
                if (v is CustomEditText) {
                    if (content.length() > 0 && content.getJSONObject(content.length() - 1)
                                    .has("linkUrl")) {
                        val jsonFiller = JSONObject()
                        jsonFiller.put("text", "  ")
                        content.put(jsonFiller)
                    }
                    v.setMovementMethod(LinkMovementMethod.getInstance())
                    v.setText(
                            RichTextBuilder().build(
                                    content, v, -1, false,
                                    v.getContext(), v.getContext(), "",
                                    null
                            ), TextView.BufferType.SPANNABLE
                    )
                } else if (v is CustomTextView) {
                    val tvEditor = v
                    tvEditor.setMovementMethod(LinkMovementMethod.getInstance())
                    if (content.length() > 0 && content.getJSONObject(content.length() - 1)
                                    .has("linkUrl")) {
                        val jsonFiller = JSONObject()
                        jsonFiller.put("text", "  ")
                        content.put(jsonFiller)
                    }
                    tvEditor.setText(
                            RichTextBuilder().build(
                                    content, v, 50, false,
                                    tvEditor.getContext(), tvEditor.getContext(), "",
                                    null
                            ), TextView.BufferType.SPANNABLE
                    )
                    // Only the tvLorreNixTitle view inside a ConstraintLayout updates its sibling
                    // title: the edit icon appears when there is content and isTextView is true,
                    // and is removed otherwise.
                    if (tvEditor.getId() == R.id.tvLorreNixTitle && tvEditor.parent is ConstraintLayout) {
                        val clMain = tvEditor.parent as ConstraintLayout
                        val tvFeedTitle = clMain.findViewById<CustomTextView>(R.id.tvMustReadTitle)
                        if (content.length() > 0 && isTextView == true) {
                            tvFeedTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0, 0, DrawableIds.editIcon, 0
                            )
                        } else {
                            tvFeedTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                        }
                    }
                }
            }
        }

    }
    /**
     * Wraps onEditorAction so it can be set as an editor action listener.
     */
    private val editorActionListener = TextView.OnEditorActionListener { v, actionId, event ->
        onEditorAction(
                v,
                actionId,
                event
        )
    }



    /**
     * Always returns true, so the action counts as consumed. After reading the text it hides the
     * keyboard and clears focus. The view's context must be an Activity for the cast to succeed.
     */
    private fun onEditorAction(v:TextView, actionId:Int, event: KeyEvent?):Boolean {
            val content = JSONArray()
            // Splits the trimmed text into text and linkUrl objects with the same steps as
            // linkifyEditText, including the filler after a trailing link.
            if (v.text != null && !TextUtils2.isBlank(v.text.toString())) {
                val text = v.text.toString().trim()
                val pattern = Patterns.WEB_URL
                val m = pattern.matcher(text)
                var s = -1
                while (m.find()) {
                    val urlStr = m.group()
                    /** Text if have any before urlStr  **/
                    val start = m.start()
                    val end = m.end()
                    if (start - s > 1) {
                        val matchingString = JSONObject()
                        matchingString.put("text", text.substring(
                                if (s < 0) 0 else s,
                                start - 1
                        ))
                        content.put(matchingString)
                    }
                    val matchingUrl = JSONObject()
                    matchingUrl.put("linkUrl", urlStr)
                    content.put(matchingUrl)
                    s = end
                }
                val remaining: String? = text.substring(if(s < 0) 0 else s)
                if ((if(s < 0) 0 else s) <= text.length - 1) {
                    val textObject = JSONObject()
                    textObject.put("text", remaining)
                    content.put(textObject)
                }
                if (content.length() > 0 && content.getJSONObject(content.length() - 1).has("linkUrl")) {
                    val jsonFiller = JSONObject()
                    jsonFiller.put("text", "  ")
                    content.put(jsonFiller)
                }
            }

            UiHelper.hideKeyboard(v.context as Activity)
            v.clearFocus()
            return  true

    }

    /**
     * Makes the links in the edittext clickable when it loses focus
     *
     * @param controlTxt EditText
     */
    private fun linkifyEditText(controlTxt: EditText) {
        var text = controlTxt.text.toString().trim()
        val content = JSONArray()
        val pattern = Patterns.WEB_URL
        val m = pattern.matcher(text)
        var s = -1
        while (m.find()) {
            val urlStr = m.group()
            /** Text if have any before urlStr  **/
            val start = m.start()
            val end = m.end()
            // A text chunk is added only when more than one character separates this match from
            // the previous end. A URL at index 0 gives 0 - (-1) = 1, so no empty text object is
            // added before it.
            if (start - s > 1) {
                val matchingString = JSONObject()
                matchingString.put("text", text.substring(
                        if(s < 0) 0 else s,
                        start - 1
                ))
                content.put(matchingString)
            }
            val matchingUrl = JSONObject()
            matchingUrl.put("linkUrl", urlStr)
            content.put(matchingUrl)
            s = end
        }
        val remaining: String? = text.substring(if(s < 0) 0 else s)
        // The remainder is added only if at least one character follows the last match; with no
        // matches, the whole text becomes one element.
        if ((if(s < 0) 0 else s) <= text.length - 1) {
            val textObject = JSONObject()
            textObject.put("text", remaining)
            content.put(textObject)
        }
        // Ends with two spaces when the last element is a link, in the same way as applyLinks.
        if (content.length() > 0 && content.getJSONObject(content.length() - 1).has("linkUrl")) {
            val jsonFiller = JSONObject()
            jsonFiller.put("text", "  ")
            content.put(jsonFiller)
        }
        controlTxt.movementMethod = LinkMovementMethod.getInstance()
        controlTxt.setText(
                RichTextBuilder().build(content,
                controlTxt, -1, false, controlTxt.context, null, "", null), TextView.BufferType.SPANNABLE)
    }








    /**
     * Opens the description editor only while it is hidden. It removes the edit icon, shows the
     * editor and divider, hides the rendered title and focuses the editor. The keyboard is toggled
     * only when the host CreateSocialCampaign reports it hidden, so the view's context must be
     * that activity.
     */
    private fun openMustReadEditor(v: View?) {
        if(v!=null && v.parent is ConstraintLayout){
            val clMain = v.parent as ConstraintLayout
            val tvEditor = clMain.findViewById<WebViewEnterHandler>(R.id.editorMustReadInfo)
            val tvFeedTitle = clMain.findViewById<CustomTextView>(R.id.tvMustReadTitle)
            val viewDevider = clMain.findViewById<View>(R.id.viewDevider)
            val tvLorreNixTitle = clMain.findViewById<CustomTextView>(R.id.tvLorreNixTitle)
            if (tvEditor != null && tvEditor.visibility == View.GONE) {
                tvFeedTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                tvEditor.visibility=View.VISIBLE
                viewDevider.visibility=View.VISIBLE
                tvLorreNixTitle.visibility=View.GONE
                tvEditor.requestFocus()
                if (!(v.context as CreateSocialCampaign).isKeyboardVisible) {

                    UiHelper.toggleKeyboard(v.context as Activity, tvEditor)

                }
            }
        }

    }



    /**
     * For an update, the toggles and strings come from the map with false and "" as defaults, and
     * a null map sets them to null. For a new campaign, all three platforms are enabled and every
     * text is emptied.
     */
    fun populateCampaign(isStreamUpdate: Boolean,manageCampaignMap:JSONObject?,content: JSONArray,title:String){
        if(isStreamUpdate){
            this.isStreamUpdate=true
            isLinkedInEnabled.setValue(manageCampaignMap?.optBoolean("isLinkedInEnabled",false))
            isTwitterEnabled.setValue(manageCampaignMap?.optBoolean("isTwitterEnabled",false))
            isFacebookEnabled.setValue(manageCampaignMap?.optBoolean("isFacebookEnabled",false))
            campaignUrl.setValue(manageCampaignMap?.optString("campaignUrl",""))
            campaignContent.setValue(manageCampaignMap?.optString("campaignContent",""))
            this.streamTitle.setValue(title)
            this.contentArray.setValue(content)
        }else{
            campaignData.setValue(LorreNixModel())
            isLinkedInEnabled.setValue(true)
            isTwitterEnabled.setValue(true)
            isFacebookEnabled.setValue(true)
            this.isStreamUpdate=false
            this.campaignUrl.setValue("")
            this.campaignContent.setValue("")
            this.streamTitle.setValue("")
            this.contentArray?.setValue(JSONArray())
        }
    }


    /**
     * Does nothing while offline. The title is checked first, then the URL, then, for a new
     * campaign only, the partition. Each failed check shows a toast and returns before any
     * request. The progress dialog is created before the request and dismissed in both callbacks.
     */
    fun saveCampaign(bundleParam:Bundle,context: Context){
        if (NetworkUtils.isConnected(AppController.getInstance())) {
            val apiName: String
            var modelObj: String
            val bundle: Bundle = bundleParam
            val progressDialog:ProgressDialog
            // The current user's id is sent as scopeID on both the update and the add paths.
            bundle.putString("scopeID", AppController.getInstance().getCurrentUserId())
            if(this.streamTitle.value!!.length==0){
                UiHelper(context).showStoredToast(AppUtils().getString(context,ResourceIds.enterCampaignTitle))
                return
            }else{
                bundle.putString("streamTitle",streamTitle.value)
            }
            if(this.campaignUrl.value!!.length==0){
                UiHelper(context).showStoredToast(AppUtils().getString(context,ResourceIds.enterCampaignUrl))
                return
            }else{
                bundle.putString("campaignUrl",campaignUrl.value)
            }
            bundle.putString("campaignContent",campaignContent.value)
            bundle.putBoolean("isFacebookEnabled",isFacebookEnabled.value!!)
            bundle.putBoolean("isTwitterEnabled",isTwitterEnabled.value!!)
            bundle.putBoolean("isLinkedInEnabled",isLinkedInEnabled.value!!)
            if(this.mustRead){
                bundle.putString("mustReadButtonText",mustReadButtonText)
                bundle.putString("mustReadDescription",mustReadDescription)
                bundle.putString("mustReadColor",mustReadColor)
            }
            if (isStreamUpdate) {
                if (streamContent.length > 0) {
                    // URL-encoding here means the bundle carries an encoded HTML string.
                    bundle.putString("streamContent", URLEncoder.encode(streamContent, "UTF-8"))
                }
                progressDialog = UiHelper.createProgressDialog(context, null, true, null, AppUtils().getString(context, ResourceIds.updatingCampaign))
                apiName = "updateStream"
                bundle.putString("streamId", streamId)
                modelObj = ApiUrls.instance.updateStreamUrl(bundle)
            }
            else{
                // equals with true compares without case, so "-1" in any case counts as no
                // partition chosen.
                if (partitionId.equals("-1", true) || partitionId.isEmpty()) {
                    UiHelper.showShortToast(AppUtils().getString(context, ResourceIds.selectPartition))
                    return
                }
                bundle.putString("partitionID", partitionId)
                if (streamContent.length > 0)
                    bundle.putString("streamContent", URLEncoder.encode(streamContent, "UTF-8"))
                progressDialog = UiHelper.createProgressDialog(context, null, true, null, AppUtils().getString(context, ResourceIds.creatingCampaign))
                bundle.putString("streamType", "CAMPAIGN")
                apiName = "addStream"
                modelObj = ApiUrls.instance.addStreamV2Url(bundle)
            }

            var apiClient = ApiClient()
            apiClient.requestWithTag(context, apiName, modelObj,
                    object : ResponseCallback2 {
                        override fun onError(message: String?) {
                            UiHelper.showShortToast(message)
                            UiHelper.dismissDialog(progressDialog)
                        }

                        override fun onSuccess(response: JSONObject?) {
                                    UiHelper.dismissDialog(progressDialog)
                            // The listener is told only when the response contains a key with the
                            // called API's name; other successful responses just close the dialog.
                            if (response!=null && response.has(apiName)) {
                                listener?.onResponse(response,apiName)
                            }

                        }
                    })
        }
    }


    public fun onSaveClicked(v: View){
        listener?.onSave()
    }

    /**
     * When the description editor loses focus, it hides its menu and asks for its text; the reply
     * comes through showDetails, which parses and re-renders the title. This branch also swaps the
     * editor back to the rendered title. A blurred EditText is linkified.
     */
    fun onFocusChanged(view: View?, hasFocus: Boolean) {
        if(!hasFocus)
        {
            when (view) {
                is EditText -> {
                    linkifyEditText(view)
                }
                is WebViewEnterHandler -> {
                    view.editorMenu?.setVisibility(View.GONE)
                    view.editorJavascriptInterface?.requestEditorText()
                    if(view.parent is ConstraintLayout){
                        val clMain = view.parent as ConstraintLayout
                        val tvDescription = clMain.findViewById<CustomTextView>(R.id.tvLorreNixTitle)
                        val viewDivider = clMain.findViewById<View>(R.id.viewDevider)
                        tvDescription.visibility=View.VISIBLE
                        view.visibility=View.GONE
                        viewDivider.visibility=View.GONE
                    }
                }
            }
        }else{
            // On gaining focus, the editor shows its menu and the empty title view opens the
            // editor; any other view hides the keyboard, so its context must be an Activity.
            when {
                view is WebViewEnterHandler -> {
                    view.editorMenu?.setVisibility(View.VISIBLE)
                }
                view is CustomTextView && view.id==R.id.tvLorreNixTitle -> {
                    focusEditor(view)
                }
                else -> {
                    if (view != null) {
                        UiHelper.hideKeyboard(view.context as Activity)
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the touch opened the editor. A non-empty title returns false so its
     * link spans still get the tap; an empty title opens the editor at once. Any other view is
     * cast to CustomTextView, and the edit icon opens the editor on ACTION_UP.
     */
    fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if(view!=null && view.parent is ConstraintLayout){
            if (view.id ==R.id.tvLorreNixTitle && view is CustomTextView) {
                if(view.text.isNotEmpty()==true){
                    return false
                }else{
                    openMustReadEditor(view)
                    return true
                }
            } else {
                // The view's on-screen position, so it can be compared with rawX, which is also in
                // screen coordinates.
                val arrayOfInt = IntArray(2)
                view?.getLocationOnScreen(arrayOfInt)
                val TextViewId = view as CustomTextView
                if (TextViewId.compoundDrawablesRelative?.get(2) != null && event != null && event.action == MotionEvent.ACTION_UP) {
                    if (TextViewId.compoundDrawablesRelative?.get(2) != null) {
                        if (AppUtils.isRtlLocale()) {
                            // In RTL the end drawable is measured from the view's left edge on screen
                            if (event.getRawX() <= arrayOfInt[0] + TextViewId.paddingEnd + TextViewId.compoundDrawablesRelative?.get(2)!!.bounds.width()+TextViewId.compoundDrawablePadding + SnackbarHelper.dpToPx(TextViewId.context, 10)) {
                                openMustReadEditor(view)
                                return true
                            }
                        } else {
                            // LTR hit test: taps at or beyond the drawable's start edge count.
                            // Example: right screen edge 1000, drawable width 48, drawable padding
                            // 8 and end padding 16 give rawX >= 928.
                            if (event.getRawX() >= arrayOfInt[0] + TextViewId.width - TextViewId.compoundDrawablesRelative?.get(2)!!.bounds.width() - TextViewId.compoundDrawablePadding-TextViewId.paddingEnd) {
                                openMustReadEditor(view)
                                return true
                            }
                        }
                    }
                }
                return false
            }
        }else{
            return false
        }

    }
    /**
     * Like openMustReadEditor, but it acts only on an empty title, focuses the title before the
     * editor, keeps the edit icon and always toggles the keyboard. A non-empty title returns early
     * so its links remain usable.
     */
    fun focusEditor(view: View?){
        if(view is CustomTextView && view.parent is ConstraintLayout){
        if(view.text.isNullOrEmpty()==false){
            return
        }
        view.requestFocus()
            val clMain = view.parent as ConstraintLayout
            val descEditorView = clMain.findViewById<WebViewEnterHandler>(R.id.editorMustReadInfo)
            val viewDevider = clMain.findViewById<View>(R.id.viewDevider)
            if(descEditorView!=null && descEditorView.getVisibility()==View.GONE){
                descEditorView.visibility=View.VISIBLE
                viewDevider.visibility=View.VISIBLE
                view.visibility=View.GONE
                descEditorView.requestFocus()
                UiHelper.toggleKeyboard(view.context as Activity, descEditorView)
            }
        }
    }

}
