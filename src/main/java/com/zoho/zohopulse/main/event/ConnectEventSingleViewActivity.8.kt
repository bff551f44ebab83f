package com.zoho.zohopulse.main.event

import adapter.AttachmentAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohopulse.BaseActivity
import com.zoho.zohopulse.commonUtils.RichEditorScroll
import com.zoho.zohopulse.main.model.FeedItemModel
import com.zoho.zohopulse.viewutils.CustomEditText
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler
import java.util.ArrayList
import java.util.Calendar
import network.ResponseListener
import org.json.JSONArray
import org.json.JSONObject
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import res.ResourceIds
import app.util.ExceptionLogger
import app.util.JsonUtils
import util.TextHelper
import app.util.UiHelper

class ConnectEventSingleViewActivity : BaseActivity(), ResponseListener, DatePickerFragment.Listener, TimePickerFragment.Listener {

    private var moreButton: ImageView? = null
    private var titleTextView: CustomTextView? = null
    private var attendeeList: ArrayList<Any>? = null
    private var adapterHelper: AttachmentAdapter? = null
    private var contentLayout2: ConstraintLayout? = null
    private var attachmentList3: RecyclerView? = null
    private var rootLayout: ConstraintLayout? = null
    private var emptyLayout: RelativeLayout? = null
    private var coordinatorLayout3: CoordinatorLayout? = null
    private var bottomBarLayout: RelativeLayout? = null
    private var descriptionScroll: RichEditorScroll? = null
    private var dateView: CustomTextView? = null
    private var streamId: String? = null
    private var countText: CustomTextView? = null
    private var optionGroup: RadioGroup? = null
    private var commentInput: CustomEditText? = null
    private var commentInput2: CustomEditText? = null
    private var eventType: String? = null
    private var dateTextView: CustomTextView? = null
    private var descriptionEditor: WebViewEnterHandler? = null
    private var attendeesGroup2: Group? = null
    private var notesEditor: WebViewEnterHandler? = null
    private var isEditing: Boolean = false
    private var recyclerView: RecyclerView? = null
    private var isEditable: Boolean = false
    private var hasShareIntent: Boolean = false
    private var eventModel: FeedItemModel? = null
    private var attachmentIcon: ImageView? = null
    /**
     * A value of -1 means no field has started a save.
     */
    private var focusedViewId: Int = -1
    private var defaultLimit = 4
    private val dismissListener: View.OnClickListener
    private val calendarClickListener: View.OnClickListener

    inner class AttendeeAdapter : BaseAdapter() {

        // The list shows one entry fewer than the array holds.
        override fun getCount(): Int {
            // An array of length n shows n - 1 rows, so a length of 0 or 1 shows none.
            if (getAttendeeArray() != null && getAttendeeArray()!!.length() > 1) {
                return getAttendeeArray()!!.length() - 1
            }
            return 0
        }

        override fun getView(position: Int, convertView: View, parent: ViewGroup): View? {
            // Returns the recycled view unchanged once its tag can be read. If that throws, the
            // error is logged and null is returned.
            return try {
                convertView.getTag(ResourceIds.viewTag)
                convertView
            } catch (e: Exception) {
                ExceptionLogger.log(e)
                null
            }
        }

        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0L
        }
    }

    private fun refreshDetails() {
        // Details are reloaded only for an event that can be edited.
        if (isEditable) {
            loadEventDetails()
        }
    }

    private fun setupAttachments() {
        // The adapter is created before any shared content is read, because shared URIs are added
        // straight to it.
        adapterHelper = AttachmentAdapter(this, recyclerView, null, false, null, false, "", streamId, "Event", null)
        if (hasShareIntent) {
            val intent = intent
            val type = intent.type
            val action = intent.action
            var uris: ArrayList<Uri>? = ArrayList()
            // Both share actions need a MIME type. A single share carries one stream, a multiple
            // share carries a list.
            when {
                (Intent.ACTION_SEND == action) && type != null -> {
                    if (intent.getParcelableExtra<Parcelable?>(Intent.EXTRA_STREAM) != null) {
                        uris?.add(intent.getParcelableExtra<Parcelable?>(Intent.EXTRA_STREAM) as Uri)
                    }
                }
                (Intent.ACTION_SEND_MULTIPLE == action) && type != null -> {
                    // This replaces the prepared list and may be null, which the next check
                    // covers.
                    uris = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                }
            }
            if ((uris != null) && uris.isNotEmpty()) {
                adapterHelper!!.addUris(uris)
                // A model is created here so the shared attachments have somewhere to be stored
                // before any event data exists.
                if (eventModel == null) {
                    eventModel = FeedItemModel()
                }
                val attachments = adapterHelper!!.getAttachments()
                if ((attachments != null) && (eventModel != null)) {
                    eventModel!!.choices = JsonUtils.toJsonArray(attachments)
                }
            }
        }
        attachmentList3!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        attachmentList3!!.adapter = adapterHelper
    }

    // Hides the keyboard on focus changes and saves the title or description once its field loses focus.
    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        val viewId = v.id
        when {
            viewId == coordinatorLayout3!!.id -> {
                if (hasFocus) {
                    UiHelper.hideKeyboard(this)
                }
            }
            viewId == attachmentIcon!!.id -> {
                if (hasFocus) {
                    UiHelper.hideKeyboard(this)
                }
            }
            viewId == contentLayout2!!.id -> {
                if (hasFocus) {
                    UiHelper.hideKeyboard(this)
                }
            }
            viewId == descriptionScroll!!.id -> {
                if (hasFocus) {
                    UiHelper.hideKeyboard(this)
                }
            }
            // When the title field loses focus, a save runs only if editing is not in progress. It
            // also needs non-blank text that differs from the stored title, or an empty field. The
            // model must already be set here, because it is dereferenced without a check.
            viewId == commentInput!!.id -> {
                if (!hasFocus) {
                    UiHelper.hideKeyboard(this)
                    if (!isEditing) {
                        if (commentInput!!.text != null) {
                            val trimmed = commentInput!!.text.toString().trim { it <= ' ' }
                            if (!TextHelper.isEmpty(trimmed) && (TextHelper.isEmpty(eventModel!!.title) || (eventModel!!.title != commentInput!!.text.toString()))) {
                                // Records which field caused the save.
                                focusedViewId = commentInput!!.id
                                updateEventDetails(false)
                                return
                            }
                        }
                        // An empty field is saved whether or not a title already exists.
                        if (((commentInput!!.text == null) || TextHelper.isEmpty(commentInput!!.text.toString())) && !TextHelper.isEmpty(eventModel!!.title)) {
                            focusedViewId = commentInput!!.id
                            updateEventDetails(false)
                            return
                        }
                        if (((commentInput!!.text == null) || TextHelper.isEmpty(commentInput!!.text.toString())) && TextHelper.isEmpty(eventModel!!.title)) {
                            focusedViewId = commentInput!!.id
                            updateEventDetails(false)
                        }
                    }
                }
            }
            // The description is compared with the text of the model's rich-text spans. A
            // non-blank value is saved when it differs from them, and an empty field is always
            // saved.
            viewId == commentInput2!!.id -> {
                if (!hasFocus) {
                    UiHelper.hideKeyboard(this)
                    if (!isEditing) {
                        if (commentInput2!!.text != null) {
                            val trimmed = commentInput2!!.text.toString().trim { it <= ' ' }
                            if (!TextHelper.isEmpty(trimmed) && (eventModel!!.buildRichTextSpans() != null) && (TextHelper.isEmpty(eventModel!!.buildRichTextSpans().toString()) || (eventModel!!.buildRichTextSpans().toString() != commentInput2!!.text.toString()))) {
                                focusedViewId = commentInput2!!.id
                                updateEventDetails(false)
                                return
                            }
                        }
                        if (((commentInput2!!.text == null) || TextHelper.isEmpty(commentInput2!!.text.toString())) && (eventModel!!.buildRichTextSpans() != null) && !TextHelper.isEmpty(eventModel!!.buildRichTextSpans().toString())) {
                            focusedViewId = commentInput2!!.id
                            updateEventDetails(false)
                            return
                        }
                        if (((commentInput2!!.text == null) || TextHelper.isEmpty(commentInput2!!.text.toString())) && ((eventModel!!.buildRichTextSpans() == null) || TextHelper.isEmpty(eventModel!!.buildRichTextSpans().toString()))) {
                            focusedViewId = commentInput2!!.id
                            updateEventDetails(false)
                            return
                        }
                        // This check runs only when none of the three checks above returned.
                        if (commentInput2!!.text != null) {
                            val trimmed = commentInput2!!.text.toString().trim { it <= ' ' }
                            if (!TextHelper.isEmpty(trimmed) && ((eventModel!!.buildRichTextSpans() == null) || TextHelper.isEmpty(eventModel!!.buildRichTextSpans().toString()))) {
                                focusedViewId = commentInput2!!.id
                                updateEventDetails(false)
                            }
                        }
                    }
                }
            }
            viewId == notesEditor!!.id -> {
                if (!hasFocus) {
                    UiHelper.hideKeyboard(this)
                    // Leaving either rich editor hides its formatting menu and blurs its script
                    // side. It then shows the paired view in its place.
                    if (v is WebViewEnterHandler) {
                        if (v.editorMenu != null) {
                            v.editorMenu.visibility = View.GONE
                        }
                        if (v.editorJavascriptInterface != null) {
                            v.editorJavascriptInterface.blur()
                        }
                    }
                    dateView!!.visibility = View.VISIBLE
                    v.visibility = View.GONE
                }
            }
            viewId == descriptionEditor!!.id -> {
                if (!hasFocus) {
                    UiHelper.hideKeyboard(this)
                    if (v is WebViewEnterHandler) {
                        if (v.editorMenu != null) {
                            v.editorMenu.visibility = View.GONE
                        }
                        if (v.editorJavascriptInterface != null) {
                            v.editorJavascriptInterface.blur()
                        }
                    }
                    countText!!.visibility = View.VISIBLE
                    v.visibility = View.GONE
                }
            }
        }
    }

    private fun setupPopupTrigger() {
        moreButton!!.setOnClickListener { v -> onPopupButtonClick(v) }
    }

    // Converts the repetition settings of the JSON into bundle arguments.
    private fun buildRepeatArgs(repeatJson: JSONObject?): Bundle {
        val args = Bundle()
        if (repeatJson != null) {
            // A value of the wrong type throws, and the keys written up to that point are still
            // returned. A null input gives an empty bundle.
            try {
                if (repeatJson.has("repetitionType")) {
                    // The repetition type is passed on under the key "frequency".
                    args.putInt("frequency", repeatJson.getInt("repetitionType"))
                }
                if (repeatJson.has("howOftenRepetition")) {
                    args.putInt("howOftenRepetition", repeatJson.getInt("howOftenRepetition"))
                }
                if (repeatJson.has("repetitionDaysOfWeek")) {
                    // An empty day list adds no "dayOfWeek" key at all.
                    if (repeatJson.getJSONArray("repetitionDaysOfWeek").length() > 0) {
                        // Flattens the array's JSON text into a comma list, for example [1, 3]
                        // becomes "1,3". Quotes around string entries are removed as well.
                        val daysString = repeatJson.get("repetitionDaysOfWeek").toString()
                            .replace("[", "")
                            .replace("]", "")
                            .replace(" ", "")
                            .replace("\"", "")
                        args.putString("dayOfWeek", daysString)
                    }
                }
                // A value of -1 marks the field as unset, so that key is left out of the bundle.
                if (repeatJson.has("repetitionDayOfMonth") && (repeatJson.getInt("repetitionDayOfMonth") > -1)) {
                    args.putInt("dayOfMonth", repeatJson.getInt("repetitionDayOfMonth"))
                }
                if (repeatJson.has("repetitionMonthOfYear") && (repeatJson.getInt("repetitionMonthOfYear") > -1)) {
                    args.putInt("monthOfYear", repeatJson.getInt("repetitionMonthOfYear"))
                }
                if (repeatJson.has("repetitionWeekType") && (repeatJson.getInt("repetitionWeekType") > -1)) {
                    args.putInt("repeatWeekType", repeatJson.getInt("repetitionWeekType"))
                }
                // The end time is read in the device's default time zone. Calendar.MONTH counts
                // from 0, so March is stored as 3, not 2.
                if (repeatJson.has("repetitionEndTime") && (repeatJson.getLong("repetitionEndTime") > 0)) {
                    val cal = Calendar.getInstance()
                    cal.setTimeInMillis(repeatJson.getLong("repetitionEndTime"))
                    args.putInt("repeatEndYear", cal.get(Calendar.YEAR))
                    args.putInt("repeatEndMonth", cal.get(Calendar.MONTH) + 1)
                    args.putInt("repeatEndDate", cal.get(Calendar.DATE))
                }
            } catch (e: Exception) {
                ExceptionLogger.log(e)
            }
        }
        return args
    }

    private fun onPopupButtonClick(v: View) {
        showPopup(v)
    }
}
