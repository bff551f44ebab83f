package com.zoho.zohopulse.main.event

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.flexbox.FlexboxLayout
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.R
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler
import app.util.AppUtils
import app.util.TextUtils2
import app.util.ExceptionLogger
import app.model.list.RichTextEditor2
import app.model.list.ResultListener
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import app.decor.RichTextBuilder
import app.config.ContentPatterns
import app.comments2.CommentActionListener
import actions.ActionHandler
import api.ResponseListener
import java.text.DateFormat
import java.util.ArrayList
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Screen for one event. It implements the date and time picker listeners and sets up its rich text
 * editor read-only, with a reduced menu.
 */
class ConnectEventSingleViewActivity : BaseActivity2(),
    ResponseListener,
    DatePickerFragment.Listener,
    TimePickerFragment.Listener {

    private var streamId: String?=null
    private var eventType: String?=null



    private var dateFormat: DateFormat? = null
    private var calendar: Calendar? = null
    private var eventObject: JSONObject? = null
    private var datePickerFragment: DatePickerFragment? = null

    private  var notesEditor: WebViewEnterHandler? = null
    private  var descriptionEditor: WebViewEnterHandler? = null
    private  var isEditing = false
    private  var attendeeAdapter: RichTextEditor2? = null
    private  var adapter: ResultListener? = null
    private var dateText2: CustomTextView? = null
    private var timeText: CustomTextView? = null
    private var allDay = false


    private var cancelText: CustomTextView? = null
    private var descriptionLabel: CustomTextView? = null

    private var attendeesView: CustomTextView? = null

    private var attendeesGroup2: Group? = null
    private var recyclerView: RecyclerView? = null
    private var attendeesGroup: Group? = null
    private var assistantsGroup: Group? = null
    private var attachmentsGroup: Group? = null
    private var bodyCharCount: CustomTextView? = null
    private var optionGroup: RadioGroup? = null
    private var attendeeLabel: CustomTextView? = null
    private var assistantsFlex: FlexboxLayout? = null





    private var emptyLayout: RelativeLayout? = null

    private var addToCalendarText: CustomTextView? = null
    private var colorText: CustomTextView? = null
    private var editText: CustomTextView? = null
    private var countText: CustomTextView? = null

    private var commentDivider: View? = null

    private var assistantsLayout: LinearLayout? = null
    private  var attachments: ArrayList<String>? = null

    private val clickListener= View.OnClickListener {
    }



    private var lastIndex = -1


    private val refreshListener=SwipeRefreshLayout.OnRefreshListener {

    }

    private val actionHandler=object : ActionHandler{
        override fun getComment(comment: String?) {
        }

        override fun removeSnippet() {

        }

        override fun updateResults(
            actionType: String?,
            actionId: String?,
            reactionType: String?,
            fragmentName: String?,
            position: Int,
            message: String?
        ) {


        }

        override fun updateParent(pagePosition: Int, page1: String?, value: String?, type: String?) {
        }
    }



    private val commentsScrollListener = object : CommentActionListener {

        override fun updateStatus(isLoaded: Boolean, type: String) {}

        override fun manualCalCount(adapterType: Int) {}

        override fun getReply(
            index: Int,
            editText: WebViewEnterHandler,
            actionType: String,
            editItemId: String
        ) {
        }


    }

    private val calendarClickListener = View.OnClickListener {
    }





    /**
     * Only getCount and getView do anything here: getItem always returns null and getItemId always
     * returns 0.
     */
    inner class AttendeeAdapter : BaseAdapter() {


        override fun getCount(): Int {

            // This gives one row fewer than the number of time slots, and an empty list for 0 or 1
            // slot. For example, 4 slots give 3 rows.
            return if (timeSlots != null && ( timeSlots?.length()!! >1))  timeSlots?.length()!!-1 else 0
        }

        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(
            position: Int,
            convertView: View,
            parent: ViewGroup
        ): View? {
            // No view is inflated here. The passed convertView is returned as is; if reading its
            // tag throws, the exception is logged and null is returned.
            try {
                convertView.getTag(R.id.time_slot_holder)
                return convertView
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                return null
            }
        }
    }

    private fun initEditor() {


        // && binds tighter than ||, so the block runs only when the editor for the current mode
        // exists: notesEditor while editing, descriptionEditor otherwise. If it is skipped and
        // attendeeAdapter is still null, the setPageListener call below throws.
        if (isEditing && notesEditor != null || !isEditing && descriptionEditor != null) {

            // A new interface is built on every call, but it is replaced by the one already
            // attached to the editor. Repeated calls therefore keep a single interface per editor.
            attendeeAdapter = RichTextEditor2()
            if (isEditing) {
                if (notesEditor!!.editorJavascriptInterface == null) {
                    notesEditor!!.setEditorJavascriptInterface(attendeeAdapter)
                } else {
                    attendeeAdapter = notesEditor!!.editorJavascriptInterface

                }
                // This is set again in both branches so the editor and attendeeAdapter always
                // refer to the same object.
                notesEditor!!.setEditorJavascriptInterface(attendeeAdapter)

            } else {
                if (descriptionEditor!!.editorJavascriptInterface == null) {
                    descriptionEditor!!.setEditorJavascriptInterface(attendeeAdapter)
                } else {
                    attendeeAdapter = descriptionEditor!!.editorJavascriptInterface


                }
                descriptionEditor!!.setEditorJavascriptInterface(attendeeAdapter)

            }

            // Content is displayed through this interface, not edited.
            attendeeAdapter!!.setReadOnly(true)



            // Only showDetails does any work; the other callbacks do nothing.
            adapter =
                object : ResultListener{
                    override fun showMessage(value: String) {}

                    override fun setProgress(progress: Int) {}

                    override fun openUrl(url: String) {}

                    override fun loadUrl(url: String) {}

                    override fun showTitle(title: String) {}

                    // Receives editor markup and stores a stripped copy on feedItem(). It then
                    // turns the markup into a JSON array of text and formatting entries and
                    // renders it. Any failure is logged and ends the method, so nothing is thrown
                    // to the caller.
                    override fun showDetails(content: String, title: String) {
                        val finalContentString = content
                        var formattedContent = finalContentString
                        val rootPageResultArray = JSONArray()
                        try {
                            if (feedItem() != null) {
                                // Stripping runs only when the stored subtitle is missing or
                                // differs from the incoming content, so identical content is not
                                // processed twice.
                                if (feedItem()!!.getSubtitle() == null || feedItem()!!.getSubtitle() != finalContentString) {
                                    // Strip the size attributes of images and the file attributes of embedded files
                                    val matcher =
                                        ContentPatterns.richTextPattern.matcher(finalContentString)
                                    var filePath: String
                                    var resultString: String?
                                    while (matcher.find()) {
                                        resultString = matcher.group()
                                        if (matcher.group().startsWith("<img") && matcher.group()
                                                .contains("width=")
                                        ) {
                                            // Removes everything from " width='" through the
                                            // closing quote of the height value; 8 is the length
                                            // of "height='". For example, in <img src='a'
                                            // width='10' height='20'> the removed text is "
                                            // width='10' height='20'". This expects width to come
                                            // before height; otherwise substring throws and the
                                            // outer catch skips the rest of the method.
                                            filePath =
                                                resultString!!.substring(
                                                    matcher.group().indexOf(" width='"),
                                                    matcher.group().indexOf(
                                                        "'",
                                                        matcher.group().indexOf("height='") + 8
                                                    )
                                                            + 1
                                                )
                                            // The edited tag replaces every occurrence of the
                                            // original tag in formattedContent, not only this
                                            // match.
                                            resultString =
                                                resultString.replace(filePath, "")
                                            formattedContent = formattedContent.replace(
                                                matcher.group(),
                                                resultString
                                            )
                                        }
                                        if (matcher.group().startsWith("<fileEmbed") && matcher.group()
                                                .contains(" fileName=")
                                        ) {
                                            // Same stripping for embedded files: removes
                                            // everything from " fileName='" through the closing
                                            // quote of contentType; 13 is the length of
                                            // "contentType='". This expects fileName to come
                                            // before contentType.
                                            filePath =
                                                resultString!!.substring(
                                                    matcher.group().indexOf(" fileName='"),
                                                    matcher.group().indexOf(
                                                        "'",
                                                        matcher.group().indexOf("contentType='") + 13
                                                    )
                                                            + 1
                                                )
                                            formattedContent = formattedContent.replace(
                                                matcher.group(),
                                                resultString.replace(filePath, "")
                                            )
                                        }
                                    }
                                    // The grouping is (not ignoring focus, and the stored subtitle
                                    // is set and differs from the stripped text) or (no stored
                                    // subtitle and non-empty content). Note that this compares
                                    // against the stripped text, while the guard above compared
                                    // the raw text.
                                    if (!isIgnoringFocus && feedItem()?.getSubtitle() != null &&
                                        feedItem()?.getSubtitle() != formattedContent ||
                                        feedItem()?.getSubtitle() == null && finalContentString.length != 0){

                                        setPosition(editorView!!.id)
                                        requestDeleteReminder()
                                    }
                                    // Saved only after the check above, so that check still sees
                                    // the previous subtitle.
                                    feedItem()?.setSubtitle(formattedContent)
                                }
                            }
                            // Convert the editor markup into content JSON
                            val matcher = ContentPatterns.richTextPattern.matcher(finalContentString)
                            var ul = false
                            var ol = false
                            var obj: JSONObject
                            // Marks the start of plain text not yet emitted. Text between matches
                            // becomes {"text": ...} entries, in order.
                            var startIndex = 0
                            while (matcher.find()) {
                                try {
                                    obj = JSONObject()
                                    val plainText = finalContentString.substring(
                                        startIndex,
                                        matcher.start()
                                    )
                                    if (!plainText.isNullOrEmpty()) {
                                        val textObj = JSONObject()
                                        textObj.put("text", plainText)
                                        rootPageResultArray.put(textObj)
                                    }
                                    startIndex = matcher.end()
                                    // These group numbers depend on how richTextPattern lays out
                                    // its capture groups. Adding or removing a group in that
                                    // pattern shifts all of them.
                                    val imageURL = matcher.group(9)
                                    val imageFileId = matcher.group(11)
                                    val tag = matcher.group(20)
                                    var fileId = matcher.group(25)
                                    var attFileId = matcher.group(34)
                                    val filePath = matcher.group()
                                    var imageWidth = 0
                                    var imageHeight = 0
                                    var fileSize = ""
                                    var isNewFile = false
                                     var contentType = ""
                                    var extension = ""
                                    var title = ""
                                    if (filePath.startsWith("<img")) {
                                        // When the pattern did not capture fileId, it is read from
                                        // the attributes along with the size. A non-numeric width
                                        // or height makes toInt throw. The catch below then drops
                                        // this tag's entry, but the text before it is kept and
                                        // startIndex has already moved past the tag.
                                        if (TextUtils2.isBlank(fileId)) {
                                            if (matcher.group().contains("fileId=")) {
                                                fileId =
                                                    matcher.group().substring(
                                                        matcher.group().indexOf("fileId='") +
                                                                8,
                                                        matcher.group().indexOf(
                                                            "'",
                                                            matcher.group()
                                                                .indexOf("fileId='") + 8
                                                        )
                                                    )
                                                imageWidth =
                                                    matcher.group().substring(
                                                        matcher.group().indexOf("width='") + 7,
                                                        matcher.group().indexOf(
                                                            "'",
                                                            matcher.group()
                                                                .indexOf("width='") + 7
                                                        )
                                                    ).toInt()
                                                imageHeight =
                                                    matcher.group().substring(
                                                        matcher.group()
                                                            .indexOf("height='") + 8,
                                                        matcher.group().indexOf(
                                                            "'",
                                                            matcher.group().indexOf("height='") + 8
                                                        )
                                                    ).toInt()
                                                // Images whose src starts with the viewFile.do path
                                                // count as existing files; any other src marks the
                                                // image as new.
                                                isNewFile = !matcher.group()
                                                    .startsWith("<img src='/connect/viewFile.do?")
                                            }
                                        }
                                    }
                                    if (matcher.group().startsWith("<fileEmbed")) {
                                        if (matcher.group().contains("fileId=")) {
                                            attFileId =
                                                matcher.group().substring(
                                                    matcher.group().indexOf("fileId='") + 8,
                                                    matcher.group().indexOf(
                                                        "'",
                                                        matcher.group().indexOf("fileId='") + 8
                                                    )
                                                )
                                            title =
                                                matcher.group().substring(
                                                    matcher.group().indexOf("fileName='") + 10,
                                                    matcher.group().indexOf(
                                                        "'",
                                                        matcher.group().indexOf("fileName='") + 10
                                                    )
                                                )
                                            fileSize =
                                                matcher.group().substring(
                                                    matcher.group().indexOf("fileSize='") + 10,
                                                    matcher.group().indexOf(
                                                        "'",
                                                        matcher.group().indexOf("fileSize='") + 10
                                                    )
                                                )
                                            extension =
                                                matcher.group().substring(
                                                    matcher.group().indexOf("extension='") + 11,
                                                    matcher.group().indexOf(
                                                        "'",
                                                        matcher.group().indexOf("extension='") + 11
                                                    )
                                                )
                                            contentType =
                                                matcher.group().substring(
                                                    matcher.group().indexOf("contentType='") + 13,
                                                    matcher.group().indexOf(
                                                        "'",
                                                        matcher.group().indexOf("contentType='") + 13
                                                    )
                                                )
                                        }
                                    }
                                    when {
                                        // Only the first matching case applies, in this order:
                                        // link, inline image, embedded file, then formatting tag.
                                        !AppUtils.isEmpty(imageURL) -> {
                                            // Drops one trailing apostrophe captured with the URL;
                                            // a value ending in "'" loses that single character.
                                            val linkUrl = Regex("'$").replace(imageURL!!, "")
                                            obj.put("linkUrl", linkUrl)
                                            // linkText is added only when it differs from the URL.
                                            if (imageFileId != null && imageFileId != linkUrl) {
                                                obj.put("linkText", imageFileId)
                                            }
                                        }
                                        !AppUtils.isEmpty(fileId) -> {
                                            obj.put("fileId", fileId)
                                            obj.put("width", imageWidth)
                                            obj.put("height", imageHeight)
                                            // Inline images always get the fixed name image.jpg
                                            // and the type image.
                                            obj.put("name", "image.jpg")
                                            obj.put("type", "image")
                                            obj.put("isEditor", true)
                                            obj.put("isNewFile", isNewFile)
                                        }
                                        !AppUtils.isEmpty(attFileId) -> {
                                            obj.put("vfileId", attFileId)
                                            obj.put("id", attFileId)
                                            obj.put("title", title)
                                            obj.put("fileSize", fileSize)
                                            obj.put("contentType", contentType)
                                            obj.put("isEditor", true)
                                            obj.put("extension", extension)
                                            obj.put("type", "fileEmbed")
                                            // isNewFile is only ever set for <img tags, so it
                                            // holds false here.
                                            obj.put("isNewFile", isNewFile)
                                        }
                                        else -> {
                                            if (tag != null) {
                                                // List tags only flip ul or ol; their obj stays
                                                // empty but is still appended. li and label tags
                                                // emit ul markers when ul is set, otherwise ol
                                                // markers when ol is set. Unrecognised tags also
                                                // produce an empty entry.
                                                when (tag) {
                                                    "pre class='zc-editorCode'" -> {
                                                        obj.put("snippet", "true")
                                                        // Opening a code block sets ol, so its label lines
                                                        // are emitted as ol items until /pre, unless ul is
                                                        // also set.
                                                        ol = true

                                                    }
                                                    "/pre" -> {
                                                        obj.put("snippet", "end")
                                                        ol = false
                                                    }
                                                    "strike" -> obj.put("s", "start")
                                                    "/strike" -> {
                                                        obj.put("s", "end")
                                                    }
                                                    "ul" -> ul = true
                                                    "/ul" -> ul = false
                                                    "ol" -> ol = true
                                                    "/ol" -> ol = false
                                                    "code" -> obj.put("c", "start")
                                                    "/code" -> obj.put("c", "end")
                                                    "b" -> obj.put("b", "start")
                                                    "/b" -> obj.put("b", "end")
                                                    "li", "label class='cm-s-default'" -> if (ul) obj.put("ul", "start") else if (ol) obj.put("ol", "start")
                                                    "/li", "/label" -> if (ul) obj.put("ul", "end") else if (ol) obj.put("ol", "end")
                                                    "blockquote" -> obj.put("bq", "start")
                                                    "/blockquote" -> obj.put("bq", "end")
                                                    "i" -> obj.put("i", "start")
                                                    "/i" -> obj.put("i", "end")
                                                    "u" -> obj.put("u", "start")
                                                    "/u" -> obj.put("u", "end")
                                                }
                                            }
                                        }
                                    }
                                    // Every match appends exactly one entry, even an empty one, so
                                    // entries stay in markup order.
                                    rootPageResultArray.put(obj)
                                } catch (e: Exception) {
                                    ExceptionLogger.logThrowable(e)
                                }
                            }
                            // Text after the last match is appended here. With no matches at all,
                            // startIndex is 0 and the whole content becomes one text entry; an
                            // empty remainder adds nothing.
                            if (startIndex >= 0) {
                                try {
                                    if ((finalContentString.substring(startIndex)).length != 0) {
                                        val textObj = JSONObject()
                                        textObj.put("text", finalContentString.substring(startIndex))
                                        rootPageResultArray.put(textObj)
                                    }
                                } catch (e: JSONException) {
                                    ExceptionLogger.logThrowable(e)
                                }
                            } else if (startIndex == 0) {
                                try {
                                    if(finalContentString.length !=0) {
                                        val textObj = JSONObject()
                                        textObj.put("text", finalContentString)
                                        rootPageResultArray.put(textObj)
                                    }
                                } catch (e: JSONException) {
                                    ExceptionLogger.logThrowable(e)
                                }
                            }
                            // runOnUiThread runs the block immediately when already on the UI
                            // thread and posts it otherwise, so views are only touched on that
                            // thread.
                            runOnUiThread {
                                // isIgnoringFocus chooses which pair of views shows the content
                                // and its icon.
                                val contentView = if (isIgnoringFocus) editorView2 else countText
                                val textView= if (isIgnoringFocus) titleText else linkView

                                if (!TextUtils2.isBlank(finalContentString)) {
                                if (feedItem() != null) {
                                    if(isIgnoringFocus){
                                        // In this mode the speaker icon is always shown. Otherwise
                                        // it appears only when feedItem() is muted, and it is
                                        // cleared when the content is blank or there is no
                                        // feedItem().
                                        contentView!!.setCompoundDrawablesRelativeWithIntrinsicBounds( 0, 0, R.drawable.speaker_icon_24, 0)


                                    }else{
                                        if(feedItem()?.muted != true){
                                            contentView!!.setCompoundDrawablesRelativeWithIntrinsicBounds( 0, 0, 0, 0)
                                        }else{
                                            contentView!!.setCompoundDrawablesRelativeWithIntrinsicBounds( 0, 0, R.drawable.speaker_icon_24, 0)


                                        }

                                    }
                                } else {
                                    contentView!!.setCompoundDrawablesRelativeWithIntrinsicBounds( 0, 0, 0, 0)


                                }
                            } else {
                                contentView!!.setCompoundDrawablesRelativeWithIntrinsicBounds( 0, 0, 0, 0)


                            }
                            // Required so that link spans in the built text respond to taps.
                            textView!!.setMovementMethod(LinkMovementMethod.getInstance())
                            // An empty array clears the text instead of leaving the previous
                            // content in place.
                            if (rootPageResultArray.length() > 0) {

                                    textView.setText( RichTextBuilder().buildSpannable( rootPageResultArray,
                                        textView, 0, false, this@ConnectEventSingleViewActivity, this@ConnectEventSingleViewActivity, "", null
                                    ), TextView.BufferType.SPANNABLE)


                        } else {
                                textView.text = ""
                            }
                        }

                            if (feedItem() != null) {
                                // The block above sets the subtitle to the stripped text. This
                                // condition therefore holds only when the subtitle already matched
                                // the raw content or stripping removed nothing.
                                if (feedItem()!!.getSubtitle() == null || feedItem()!!.getSubtitle() == finalContentString) {
                                if (feedItem()!!.getChildren2() == null || feedItem()!!.getChildren2()  !== rootPageResultArray) {
                                    feedItem()!!.setChildren(rootPageResultArray)
                                    // The stripping pass is repeated with its own matcher, and its
                                    // result is stored as the subtitle.
                                    val ma = ContentPatterns.richTextPattern.matcher(finalContentString)
                                    var resultString: String?= finalContentString
                                    var filePath: String
                                    var groupText: String?
                                    while (ma.find()) {
                                        groupText = ma.group()
                                        if (ma.group().startsWith("<img") && ma.group()
                                                .contains("width=")
                                        ) {
                                            filePath =
                                                groupText!!.substring(ma.group().indexOf(" width='"), ma.group().indexOf("'", ma.group().indexOf("height='") + 8) + 1)
                                            groupText = groupText.replace(filePath, "")
                                            resultString = resultString?.replace(ma.group(), groupText)
                                        }
                                        if (ma.group().startsWith("<fileEmbed") && ma.group()
                                                .contains(" fileName=")
                                        ) {
                                            filePath =
                                                groupText!!.substring(ma.group().indexOf(" fileName='"), ma.group().indexOf("'", ma.group().indexOf("contentType='") + 13) + 1)
                                            resultString = resultString?.replace(ma.group(), groupText.replace(filePath, ""))
                                        }
                                    }


                                    feedItem()?.setSubtitle( resultString)
                                    val contentView = if (isIgnoringFocus) titleText else linkView
                                    runOnUiThread {
                                        // Renders again into the same title or link view chosen
                                        // for the first render, this time with a -1, -1 range.
                                        contentView!!.text = RichTextBuilder().buildSpannableWithRange(
                                            rootPageResultArray, contentView, -1, -1, false,
                                            this@ConnectEventSingleViewActivity, this@ConnectEventSingleViewActivity, "", null
                                        )
                                    }
                                }
                                }
                            }
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                        }
                    }

                    override fun updateStatus(fetchedFlag: Boolean, pageType: String?) {}

                    override fun clearResults() {}

                    override fun onStart() {}

                    override fun onStop() {}

                    override fun onEditorReady() {}

                    override fun onEditorClosed() {}

                }
            // As with the interface, an editor that already has a callback or menu keeps it.
            // adapter and commentDivider are then replaced by the attached ones, and the listener
            // created above goes unused.
            if (isEditing) {
                if (notesEditor!!.editorActionCallBack == null) {
                    notesEditor!!.setEditorActionCallBack(adapter)
                } else {
                    adapter = notesEditor!!.editorActionCallBack

                }
                if (notesEditor!!.editorMenu == null) {
                    notesEditor!!.setEditorMenu(commentDivider)
                } else {
                    commentDivider = notesEditor!!.editorMenu

                }
            } else {
                if (descriptionEditor!!.editorActionCallBack == null) {
                    descriptionEditor!!.setEditorActionCallBack(adapter)
                } else {
                    adapter = descriptionEditor!!.editorActionCallBack

                }
                if (descriptionEditor!!.editorMenu == null) {
                    descriptionEditor!!.setEditorMenu(commentDivider)
                } else {
                    commentDivider = descriptionEditor!!.editorMenu

                }
            }

            // Hides these menu sections for the read-only view. Each id must exist in the menu
            // view: a missing id makes findViewById return null, and setting visibility then
            // throws.
            if (commentDivider != null) {
                commentDivider!!.findViewById<View>(R.id.paragraphLay).visibility = View.GONE
                commentDivider!!.findViewById<View>(R.id.textLay).visibility = View.GONE
                commentDivider!!.findViewById<View>(R.id.advancedMenuLay).visibility = View.GONE
                commentDivider!!.findViewById<View>(R.id.codeLay).visibility = View.GONE
                commentDivider!!.findViewById<View>(R.id.attachmentLay).visibility = View.GONE
                commentDivider!!.findViewById<View>(R.id.movetoFullscreenLay).visibility = View.GONE
            }

        }


        if (attendeeAdapter != null) {
            // initialize runs only once per interface. A reused interface keeps its earlier setup,
            // and the arguments below are not applied again.
            if (!attendeeAdapter!!.isInitialized) {
                // Only the characters after the first three of the color code are kept, and "#" is
                // prepended to them; a code shorter than three characters makes substring throw.
                attendeeAdapter!!.initialize(
                    false,
                    this,
                    "",
                    AppUtils().localizeModuleNames(
                        this,
                        R.string.desc_plain_notes
                    ),
                    "#" + AppUtils.getHtmlColorCodeFromColor(
                        this,
                        R.color.body_text_color
                    ).substring(3),
                    null,
                    if (isEditing) notesEditor else descriptionEditor,
                    false,
                    false,
                    true,
                    true,
                    "",
                    "EVENT_NOTES",
                    commentDivider,
                    adapter
                )
            }
        }

        // attendeeAdapter must be set by this point, either by this call or an earlier one;
        // otherwise !! throws.
        attendeeAdapter!!.setPageListener {
            refreshAttendeeList(this@ConnectEventSingleViewActivity)
        }
        renderEventDetails()
    }


}
