/*
 * Turns HTML returned by a rich text editor into a task description that is shown on screen and
 * kept in the view model. A "save" message makes the editor request its text. showDetails takes
 * that HTML as details. When the task is not in create mode and the text has changed, it posts a
 * copy with image sizes and file metadata removed to the server. It then splits the HTML into a
 * JSON list of text and tag segments, renders that list on the UI thread and writes both the list
 * and the stripped HTML back to the view model. Most other listener callbacks do nothing.
 * updateStatus passes audio recording status on to the view model.
 */
package app.tasks

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.ContentPatterns
import app.decor.RichTextBuilder
import app.model.list.ResultListener
import app.model.list.RichTextEditor2
import app.res.DrawableIds
import app.res.ResourceIds2
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.LogUtils
import app.util.TextUtils2
import audio.AudioRecordListenerModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler
import com.zoho.zohopulse.volley.AppController
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

/**
 * The editor is held in a Ref.ObjectRef, so element is read each time a message arrives rather
 * than once at construction. With a null viewModel, showDetails only renders: it sends nothing to
 * the server and stores nothing.
 */
class TextEditorCallback(
    private val editorRef: Ref.ObjectRef<RichTextEditor2>,
    private val viewModel: SingleTaskViewModel?,
    private val webViewEnterHandler: WebViewEnterHandler,
) : ResultListener {
    override fun showMessage(message: String?) {
        // Only the exact string "save" has an effect. A null message or any other text is ignored.
        if (message != null && message == "save") {
            editorRef.element.requestEditorText()
        }
    }

    override fun showError(error: String?) {}

    override fun showWarning(message: String?) {}

    override fun showTitle(title: String?) {}

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun setProgress(progress: Int) {}

    override fun onStart() {}

    override fun onStop() {}

    override fun clearResults() {}

    /**
     * Takes the editor's HTML in details and runs these steps in order: a server update, segment
     * parsing, rendering, then storage in the view model. Any exception that reaches the outer
     * catch stops every step that has not yet run.
     */
    override fun showDetails(details: String?, response: String?) {
        // content starts as the raw HTML. It is only stripped near the end, after rendering has
        // been posted, so the screen always gets the unstripped form.
        var content: String = details ?: ""
        // array collects segment objects. ol and ul record the list state across matches.
        // startIndex is the end of the previous match, so the plain text between tags can be
        // picked up.
        val array = JSONArray()
        var ol = false
        var ul = false
        var startIndex = 0
        val vm = viewModel
        try {
            // With null details no tags are parsed. The trailing-text step adds nothing for the
            // empty content, but the storage steps below still run.
            if (details == null) {
                content = ""
            } else {
                // A server update needs both a view model and stream data, and the task must not
                // be in create mode.
                if (vm != null && vm.streamData.value != null) {
                    if (!vm.streamData.value!!.createMode) {
                        // Skip the server update when the stored description already matches
                        if (!(vm.streamData.value!!.task != null && vm.streamData.value!!.task!!.descHtml != null &&
                                vm.streamData.value!!.task!!.descHtml.equals(content))
                        ) {
                            // description is a working copy with sizes and file metadata stripped,
                            // so the check on the next condition compares like with like against
                            // the stored descHtml, which is also saved stripped.
                            var description: String = content
                            val descMatcher = ContentPatterns.richTextPattern.matcher(description)
                            while (descMatcher.find()) {
                                val tag = descMatcher.group()
                                if (tag.startsWith("<img")) {
                                    if (tag.contains("width=")) {
                                        // Removes everything from " width='" up to the closing
                                        // quote of the height value, which assumes width comes
                                        // before height. For "<img fileId='a' width='10'
                                        // height='20'>" the cut is " width='10' height='20'",
                                        // leaving "<img fileId='a'>".
                                        val widthIndex = tag.indexOf(" width='")
                                        val widthEnd = tag.indexOf("'", tag.indexOf("height='") + 8) + 1
                                        val widthTag = tag.substring(widthIndex, widthEnd)
                                        val tagWithoutWidth = tag.replace(widthTag, "")
                                        // String.replace swaps every occurrence of this exact tag
                                        // text, so duplicate tags are all stripped in one pass.
                                        description = description.replace(tag, tagWithoutWidth)
                                    }
                                }
                                if (tag.startsWith("<fileEmbed")) {
                                    if (tag.contains(" fileName=")) {
                                        // Removes everything from " fileName='" through the
                                        // closing quote of the contentType value, including any
                                        // attributes that lie between them.
                                        val fileNameIndex = tag.indexOf(" fileName='")
                                        val fileNameTagEnd = tag.indexOf("'", tag.indexOf("contentType='") + 13) + 1
                                        val fileNameTag = tag.substring(fileNameIndex, fileNameTagEnd)
                                        val tagWithoutFileName = tag.replace(fileNameTag, "")
                                        description = description.replace(tag, tagWithoutFileName)
                                    }
                                }
                            }
                            // Posts only when the stripped description is new or differs from the
                            // stored one. This avoids a server call when the only difference is in
                            // the stripped attributes.
                            if (vm.streamData.value!!.task?.descHtml == null || vm.streamData.value!!.task!!.descHtml != description) {
                                if (!vm.streamData.value!!.createMode) {
                                    // The API interface, task and taskId must all be non-null
                                    // here. If not, the !! throws and the outer catch ends
                                    // showDetails before anything is parsed.
                                    val apiInterface: ApiInterface = vm.getApiInterface()!!
                                    val currentScopeId: String = AppController.getInstance().currentScopeId
                                    val taskId: String = vm.streamData.value!!.task!!.taskId!!
                                    // The description goes in as the seventh argument and every
                                    // other field is passed as null. TaskStatusCallback receives
                                    // the response.
                                    apiInterface.updateTaskApi(
                                        currentScopeId,
                                        taskId,
                                        null,
                                        null,
                                        null,
                                        null,
                                        description,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null
                                    ).enqueue(
                                        TaskStatusCallback(vm)
                                    )
                                }
                            }
                        }
                    }
                }
                // Parsing uses the unstripped content, so the width, height and fileName values
                // are still present for the segments built below.
                val matcher = ContentPatterns.richTextPattern.matcher(content)
                while (matcher.find()) {
                    // Each match has its own try, so a bad tag is logged and produces no segment
                    // while parsing goes on. startIndex may already have moved past it.
                    try {
                        val jsonObject = JSONObject()
                        val start = matcher.start()
                        // Text between the previous match and this one becomes a "text" segment.
                        // For "Hi <b>x</b>" the first match starts at 3, which gives the segment
                        // "Hi ".
                        val str = content.substring(startIndex, start)
                        if (str.isNotEmpty()) {
                            val textObject = JSONObject()
                            textObject.put("text", str)
                            array.put(textObject)
                        }
                        startIndex = matcher.end()
                        // These capture groups are read by number, so they depend on the exact
                        // group layout of ContentPatterns.richTextPattern.
                        val link = matcher.group(9)
                        val text = matcher.group(11)
                        val basicTag = matcher.group(20)
                        var imgSource = matcher.group(25)
                        var fileEmbedId = matcher.group(34)
                        var audioEmbededId = matcher.group(36)
                        val tag = matcher.group()

                        var width = 0
                        var height = 0
                        var isNewFile = false
                        var isLiveAudio = false
                        var fileEmbedCaption = ""
                        var fileEmbedFileSize = ""
                        var fileEmbedFileExt = ""
                        var fileEmbedContentType = ""
                        var audioEmbededFilePath = ""
                        var audioEmbededFileSize = ""
                        val audioEmbededFileExt = ""
                        // An image whose source group is blank but which carries a fileId reads
                        // fileId, width and height from its single-quoted attributes. Each offset
                        // is the length of the search key, so for "width='120'" the index of
                        // "width='" plus 7 lands on "1", the next quote ends the slice, and toInt
                        // gives 120. A non-numeric value throws and that match is skipped.
                        if (tag.startsWith("<img") && TextUtils2.isBlank(imgSource) && tag.contains("fileId=")) {
                            imgSource = tag.substring(
                                tag.indexOf("fileId='") + 8,
                                tag.indexOf("'", tag.indexOf("fileId='") + 8)
                            )
                            width = tag.substring(
                                tag.indexOf("width='") + 7,
                                tag.indexOf("'", tag.indexOf("width='") + 7)
                            ).toInt()
                            height = tag.substring(
                                tag.indexOf("height='") + 8,
                                tag.indexOf("'", tag.indexOf("height='") + 8)
                            ).toInt()
                            // An image counts as new unless its tag starts with the viewFile.do
                            // source prefix.
                            isNewFile = !tag.startsWith("<img src='/connect/viewFile.do?")
                        } else if (tag.startsWith("<fileEmbed") && tag.contains("fileId=")) {
                            // A file embed with a fileId takes its id, caption, size, extension
                            // and content type from single-quoted attributes in the same way. Each
                            // value ends at the next quote after its key.
                            fileEmbedId = tag.substring(
                                tag.indexOf("fileId='") + 8,
                                tag.indexOf("'", tag.indexOf("fileId='") + 8)
                            )
                            fileEmbedCaption = tag.substring(
                                tag.indexOf("fileName='") + 10,
                                tag.indexOf("'", tag.indexOf("fileName='") + 10)
                            )
                            fileEmbedFileSize = tag.substring(
                                tag.indexOf("fileSize='") + 10,
                                tag.indexOf("'", tag.indexOf("fileSize='") + 10)
                            )
                            fileEmbedFileExt = tag.substring(
                                tag.indexOf("extension='") + 11,
                                tag.indexOf("'", tag.indexOf("extension='") + 11)
                            )
                            fileEmbedContentType = tag.substring(
                                tag.indexOf("contentType='") + 13,
                                tag.indexOf("'", tag.indexOf("contentType='") + 13)
                            )
                        } else if (tag.startsWith("<audioembeded") && tag.contains("id=")) {
                            // Voice notes take their id, path and size from attributes. The
                            // caption is fixed, and the extension stays as the empty value
                            // declared above.
                            audioEmbededId = tag.substring(
                                tag.indexOf("id='") + 4,
                                tag.indexOf("'", tag.indexOf("id='") + 4)
                            )
                            LogUtils.logLong("audioEmbededId=", audioEmbededId)
                            audioEmbededFilePath = tag.substring(
                                tag.indexOf("filepath='") + 10,
                                tag.indexOf("'", tag.indexOf("filepath='") + 10)
                            )
                            audioEmbededFileSize = tag.substring(
                                tag.indexOf("fileSize='") + 10,
                                tag.indexOf("'", tag.indexOf("fileSize='") + 10)
                            )
                            fileEmbedCaption = "Voice note.wav"
                            isLiveAudio = true
                        }
                        // Only one branch applies to each match, tried in this order: audio, link,
                        // image, file embed, then simple tags. A match that fits none of them
                        // still adds an empty object at the end of this block.
                        if (isLiveAudio) {
                            jsonObject.put("vfileId", audioEmbededId)
                            jsonObject.put("id", audioEmbededId)
                            jsonObject.put("title", fileEmbedCaption)
                            jsonObject.put("contentType", "audio")
                            jsonObject.put("isEditor", true)
                            jsonObject.put("extension", audioEmbededFileExt)
                            jsonObject.put("type", "audioEmbed")
                            jsonObject.put("filePath", audioEmbededFilePath)
                            jsonObject.put("fileSize", audioEmbededFileSize)
                            jsonObject.put("isNewFile", isNewFile)
                        } else if (!AppUtils.isEmpty(link)) {
                            // Drops a single trailing quote that the link group may include.
                            val linkUrl = link!!.replace("'$".toRegex(), "")
                            jsonObject.put("linkUrl", linkUrl)
                            // linkText is stored only when the visible text differs from the URL,
                            // so bare URLs produce just linkUrl.
                            if (text != null && text != linkUrl) {
                                jsonObject.put("linkText", text)
                            }
                        } else if (!AppUtils.isEmpty(imgSource)) {
                            jsonObject.put("fileId", imgSource)
                            jsonObject.put("width", width)
                            jsonObject.put("height", height)
                            jsonObject.put("name", "image.jpg")
                            jsonObject.put("type", "image")
                            jsonObject.put("isEditor", true)
                            jsonObject.put("isNewFile", isNewFile)
                        } else if (!AppUtils.isEmpty(fileEmbedId)) {
                            jsonObject.put("vfileId", fileEmbedId)
                            jsonObject.put("id", fileEmbedId)
                            jsonObject.put("title", fileEmbedCaption)
                            jsonObject.put("fileSize", fileEmbedFileSize)
                            jsonObject.put("contentType", fileEmbedContentType)
                            jsonObject.put("isEditor", true)
                            jsonObject.put("extension", fileEmbedFileExt)
                            jsonObject.put("type", "fileEmbed")
                            jsonObject.put("isNewFile", isNewFile)
                        } else when (basicTag) {
                            "b" -> jsonObject.put("b", "start")
                            "i" -> jsonObject.put("i", "start")
                            "u" -> jsonObject.put("u", "start")
                            "/b" -> jsonObject.put("b", "end")
                            "/i" -> jsonObject.put("i", "end")
                            "/u" -> jsonObject.put("u", "end")
                            "code" -> jsonObject.put("c", "start")
                            "/code" -> jsonObject.put("c", "end")
                            "blockquote" -> jsonObject.put("bq", "start")
                            "/blockquote" -> jsonObject.put("bq", "end")
                            "strike" -> jsonObject.put("s", "start")
                            "/strike" -> jsonObject.put("s", "end")
                            "li" -> if (ul) {
                                jsonObject.put("ul", "start")
                            } else if (ol) {
                                jsonObject.put("ol", "start")
                            }
                            "/li" -> if (ul) {
                                jsonObject.put("ul", "end")
                            } else if (ol) {
                                jsonObject.put("ol", "end")
                            }
                            "ul" -> ul = true
                            "/ul" -> ul = false
                            "ol" -> ol = true
                            "/ol" -> ol = false
                            "label class='cm-s-default'" -> if (ul) {
                                jsonObject.put("ul", "start")
                            } else if (ol) {
                                jsonObject.put("ol", "start")
                            }
                            "/label" -> if (ul) {
                                jsonObject.put("ul", "end")
                            } else if (ol) {
                                jsonObject.put("ol", "end")
                            }
                            "pre class='zc-editorCode'" -> {
                                jsonObject.put("snippet", "true")
                                ol = true
                            }
                            "/pre" -> {
                                jsonObject.put("snippet", "end")
                                ol = false
                            }
                        }
                        // The object is appended even when no key was set, for example for a bare
                        // ul or ol tag.
                        array.put(jsonObject)
                    } catch (e: Exception) {
                        ExceptionLogger.logThrowable(e)
                    }
                }
            }
            // startIndex never goes below zero, so the text after the last match is always added
            // when it is not empty. With no matches it is 0 and the whole content becomes one text
            // segment. "Hi <b>x</b>" yields "Hi ", b=start, "x", b=end.
            if (startIndex >= 0) {
                val str = content.substring(startIndex)
                if (str.isNotEmpty()) {
                    val jsonObject = JSONObject()
                    jsonObject.put("text", str)
                    array.put(jsonObject)
                }
            } else if (startIndex == 0 && content.isNotEmpty()) {
                val jsonObject = JSONObject()
                jsonObject.put("text", content)
                array.put(jsonObject)
            }
            // descList is the same segment list read by Gson as string maps. It stays null when
            // the array is empty or the conversion fails, and a failure is only logged.
            var descList: ArrayList<HashMap<String, String>>? = null
            if (array.length() > 0) {
                try {
                    descList = Gson().fromJson(
                        array.toString(),
                        object : TypeToken<ArrayList<HashMap<String, String>>>() {}.type
                    )
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                }
            }
            // Rendering is posted to the UI thread only when the handler's context is an Activity.
            // Otherwise nothing is drawn, but storage below still runs.
            val mcontext = webViewEnterHandler.context
            if (mcontext is Activity) mcontext.runOnUiThread {
                renderContent(
                    webViewEnterHandler, content, viewModel, array
                )
            }
            if (vm?.streamData != null && vm.streamData.value != null) {
                if (vm.streamData.value!!.task != null) {
                    // Storage stops early when the stored descHtml already equals the unstripped
                    // content. It also stops when the stored descriptions equal the new list,
                    // which compares the maps entry by entry.
                    if (vm.streamData.value!!.task != null && vm.streamData.value!!.task!!.descHtml != null &&
                        vm.streamData.value!!.task!!.descHtml.equals(content)
                    ) {
                        return
                    }
                    if (vm.streamData.value!!.task!!.descriptions != null &&
                        vm.streamData.value!!.task!!.descriptions == descList
                    ) {
                        return
                    }
                    if (vm.streamData.value == null) {
                        vm.streamData.setValue(ConnectSingleStreamModel())
                    }
                    if (vm.streamData.value!!.task == null) {
                        vm.streamData.value!!.task = TaskSingleStreamModel()
                    }
                    // model is the object currently held by streamData. Its task is changed in
                    // place before it is published again.
                    val model = vm.streamData.value!!
                    model.task!!.descriptions = descList
                    if (content != null) {
                        // Applies the same width and fileName stripping as the server step, so the
                        // stored descHtml takes the same form that the update check compares
                        // against.
                        val descMatcher = ContentPatterns.richTextPattern.matcher(content)
                        while (descMatcher.find()) {
                            val tag = descMatcher.group()
                            if (tag.startsWith("<img")) {
                                if (tag.contains("width=")) {
                                    val widthIndex = tag.indexOf(" width='")
                                    val widthEnd = tag.indexOf("'", tag.indexOf("height='") + 8) + 1
                                    val widthTag = tag.substring(widthIndex, widthEnd)
                                    val tagWithoutWidth = tag.replace(widthTag, "")
                                    content = content.replace(tag, tagWithoutWidth)
                                }
                            }
                            if (tag.startsWith("<fileEmbed")) {
                                if (tag.contains(" fileName=")) {
                                    val fileNameIndex = tag.indexOf(" fileName='")
                                    val fileNameTagEnd = tag.indexOf("'", tag.indexOf("contentType='") + 13) + 1
                                    val fileNameTag = tag.substring(fileNameIndex, fileNameTagEnd)
                                    val tagWithoutFileName = tag.replace(fileNameTag, "")
                                    content = content.replace(tag, tagWithoutFileName)
                                }
                            }
                        }
                    }
                    model.task!!.descHtml = content
                    val updateContext = webViewEnterHandler.context
                    // Publishing is posted to the UI thread and, like rendering, happens only when
                    // the context is an Activity.
                    if (updateContext is Activity) updateContext.runOnUiThread {
                        storeTaskAndModel(
                            vm,
                            descList,
                            model
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Failures outside the per-match try, such as a failed Gson step or a failed server
            // precondition, are logged here and the remaining steps are skipped.
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Works only when the handler sits directly inside a ConstraintLayout that holds both views;
     * otherwise it does nothing. The edit icon is shown for non-blank content either in create
     * mode or when the task can be edited. In every other case, including a null view model or a
     * missing task, it is cleared.
     */
    private fun renderContent(
        webViewEnterHandler: WebViewEnterHandler,
        content: String?,
        vm: SingleTaskViewModel?,
        array: JSONArray,
    ) {
        if (webViewEnterHandler.parent is ConstraintLayout) {
            val editTextShow: AppCompatTextView =
                (webViewEnterHandler.parent as ConstraintLayout).findViewById<CustomTextView>(
                    ResourceIds2.editTextShow
                )
            val textViewDesc =
                (webViewEnterHandler.parent as ConstraintLayout).findViewById<CustomTextView>(
                    ResourceIds2.textViewDesc
                )
            if (!TextUtils2.isBlank(content)) {
                if (vm != null && vm.streamData.value != null) {
                    if (vm.streamData.value!!.createMode) {
                        editTextShow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0, 0, DrawableIds.editIcon, 0
                        )
                    } else {
                        if (vm.streamData.value!!.task == null) {
                            editTextShow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                0, 0, 0, 0
                            )
                        } else {
                            vm.streamData.value!!.task!!.canEdit
                            if (vm.streamData.value!!.task!!.canEdit) {
                                editTextShow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0, 0, DrawableIds.editIcon, 0
                                )
                            } else {
                                editTextShow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0, 0, 0, 0
                                )
                            }
                        }
                    }
                } else {
                    editTextShow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, 0, 0
                    )
                }
            } else {
                editTextShow.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, 0, 0
                )
            }
            // LinkMovementMethod lets taps on link spans in the built text reach their click
            // handlers.
            textViewDesc.movementMethod = LinkMovementMethod.getInstance()
            if (array.length() > 0) {
                // RichTextBuilder turns the segment array into styled text, which is set as
                // SPANNABLE so the spans can still be changed.
                textViewDesc.setText(
                    RichTextBuilder().build(
                        array,
                        textViewDesc,
                        0,
                        false,
                        textViewDesc.context,
                        textViewDesc.context,
                        "",
                        null
                    ), TextView.BufferType.SPANNABLE
                )
            } else {
                // An empty segment list clears the description rather than leaving stale text on
                // screen.
                textViewDesc.text = ""
            }
        }
    }

    /**
     * Publishes the segment list to predecessorData first and then re-sets streamData with the
     * changed model, so observers of streamData are told about the new descHtml and descriptions.
     */
    private fun storeTaskAndModel(
        viewModel: SingleTaskViewModel, descList: java.util.ArrayList<HashMap<String, String>>?,
        task: ConnectSingleStreamModel,
    ) {
        viewModel.predecessorData.setValue(descList)
        viewModel.streamData.setValue(task)
    }

    override fun updateStatus(isStatusSaved: Boolean, path: String) {
        // Wraps the saved flag and file path in one model. Nothing happens when the view model or
        // its sessionData is null.
        viewModel?.sessionData?.setValue(AudioRecordListenerModel(isStatusSaved, path))
    }
}
