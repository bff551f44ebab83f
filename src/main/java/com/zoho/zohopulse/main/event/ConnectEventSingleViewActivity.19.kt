package com.zoho.zohopulse.main.event

import app.action.ActionHandler
import app.callback.ResponseListener
import app.coroutine.Signal
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import app.model.list.ResultListener
import app.model.list.RichTextEditor2
import app.res.ResIdsGroupD
import app.res.ResourceIds2
import app.text.TextCompare
import app.util.AppPrefsStore
import app.util.ExceptionLogger
import app.util.TextUtils2
import android.graphics.Color
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.commonUtils.RichEditorScroll
import com.zoho.zohopulse.main.model.FeedItem2
import com.zoho.zohopulse.viewutils.CustomCheckBox
import com.zoho.zohopulse.viewutils.CustomEditText
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler
import com.zoho.zohopulse.volley.AppController
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar

class ConnectEventSingleViewActivity : BaseActivity2(), ResponseListener,
    DatePickerFragment.Listener,
    TimePickerFragment.Listener {

    private lateinit var eventModel: FeedItem2
    /**
     * This doubles as the picker fragment's tag and is switched to "StartEventDate" or
     * "EndEventDate" before the picker opens.
     */
    private var dateFieldTag = "EventDate"

    private lateinit var startCalendar: Calendar
    private lateinit var endCalendar: Calendar

    private lateinit var contentLayout2: ConstraintLayout
    private lateinit var dateView: CustomTextView
    private lateinit var colorText: CustomTextView
    private lateinit var removeIcon: ImageView
    private lateinit var alarmText: CustomTextView
    private lateinit var addToCalendarText: CustomTextView
    private lateinit var contactLabel: CustomTextView
    private var popupWindow = PopupWindow()
    private lateinit var attendeesArray: JSONArray
    private lateinit var fileScrollView: HorizontalScrollView
    private lateinit var titleWatcher: TextWatcher
    private lateinit var joinClickListener: View.OnClickListener
    private lateinit var likeCountView: CustomTextView
    private lateinit var locationLabel: CustomTextView
    private lateinit var attendeeAddIcon: ImageView
    private lateinit var attendeeAdapter: DatePickerFragment
    private lateinit var clickListener: View.OnClickListener
    private var attendeeRemoveIcon: ImageView? = null
    private lateinit var attendeeText: CustomTextView
    private lateinit var attendeeRow: CustomTextView
    private lateinit var adapter: ResultListener
    private lateinit var attendeeIcon2: ImageView
    private lateinit var scrollListener: NestedScrollView.OnScrollChangeListener
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var cancelLabel: CustomTextView
    private lateinit var attendeeLabel: CustomTextView
    private lateinit var touchListener: View.OnTouchListener
    private lateinit var checkedChangeListener: CompoundButton.OnCheckedChangeListener
    private var lastRsvpStatus = ""
    private lateinit var dateText3: CustomTextView
    private lateinit var assistantsRow: View
    private lateinit var assistantsLabel: CustomTextView
    private lateinit var coordinatorLayout3: CoordinatorLayout
    private lateinit var eventActionHandler: ActionHandler
    private lateinit var actionClickListener: View.OnClickListener
    private lateinit var emptyLayout: RelativeLayout
    private lateinit var goingBgView: View
    private lateinit var optionGroup: RadioGroup
    private lateinit var countText: CustomTextView
    private lateinit var radioListener: RadioGroup.OnCheckedChangeListener
    private lateinit var commentInput2: CustomEditText
    private lateinit var commentInput: CustomEditText
    private lateinit var longClickListener: View.OnLongClickListener
    private lateinit var descriptionWatcher: TextWatcher
    private lateinit var emptyView: CustomTextView
    private lateinit var calendarClickListener: View.OnClickListener
    private lateinit var descriptionEditor: WebViewEnterHandler
    private lateinit var notifyCheckBox: CustomCheckBox
    private lateinit var locationLabelClickListener: View.OnClickListener
    private lateinit var altLocationText: CustomTextView
    private lateinit var moreInfoClickListener: View.OnClickListener
    private lateinit var descriptionScroll: RichEditorScroll
    private lateinit var copyIcon: ImageView
    private lateinit var cancelClickListener2: View.OnClickListener
    private var defaultLimit = 4
    /**
     * Stays -1 until selectEventItem stores the position of a successfully read item.
     */
    private var selectedIndex = -1
    private lateinit var refreshListener: SwipeRefreshLayout.OnRefreshListener
    private lateinit var attachmentIcon: ImageView
    private lateinit var editClickListener: View.OnClickListener
    private lateinit var commentClickListener: View.OnClickListener
    private var isEditable = false
    private lateinit var attendeeIcon3: ImageView
    private lateinit var guestClickListener: View.OnClickListener
    private lateinit var allDayCheck: CheckBox
    private lateinit var allDayListener: CompoundButton.OnCheckedChangeListener
    private var isEditing = false
    private var endMillis: Long = 0
    private lateinit var attendeeAdapter2: RichTextEditor2
    private var eventTimeLong: Long = 0
    private var eventJson: JSONObject? = null
    private var isAllDay = false
    private lateinit var focusListener: View.OnFocusChangeListener
    private lateinit var bottomPaddingView: CustomTextView
    private lateinit var notesEditor: WebViewEnterHandler
    private lateinit var dismissListener: View.OnClickListener
    private lateinit var editorActionListener: TextView.OnEditorActionListener
    private lateinit var assistantsContainer: View

    private fun bindClickListeners() {
        attendeeLabel?.setOnClickListener(clickListener)
        attendeeRemoveIcon?.setOnClickListener {
            notifyPresenterAction(this, it)
        }
        attendeeRow?.setOnTouchListener(touchListener)
        dateText3?.setOnTouchListener(touchListener)
        refreshLayout?.setOnRefreshListener(refreshListener)
        dateView?.setOnTouchListener(touchListener)
        countText?.setOnTouchListener(touchListener)
        commentInput2?.addTextChangedListener(descriptionWatcher)
        commentInput?.addTextChangedListener(titleWatcher)
        coordinatorLayout3?.onFocusChangeListener = focusListener
        contentLayout2?.onFocusChangeListener = focusListener
        descriptionScroll?.onFocusChangeListener = focusListener
        bottomPaddingView?.onFocusChangeListener = focusListener
        emptyView?.onFocusChangeListener = focusListener
        commentInput?.onFocusChangeListener = focusListener
        notesEditor?.onFocusChangeListener = focusListener
        descriptionEditor?.onFocusChangeListener = focusListener
        commentInput2?.onFocusChangeListener = focusListener
        commentInput?.setOnEditorActionListener(editorActionListener)
        commentInput2?.setOnEditorActionListener(editorActionListener)
        allDayCheck?.setOnCheckedChangeListener(allDayListener)
        notifyCheckBox?.setOnCheckedChangeListener(checkedChangeListener)
        attendeeText?.setOnClickListener(dismissListener)
        assistantsLabel?.setOnClickListener(dismissListener)
        alarmText?.setOnClickListener(dismissListener)
        bottomPaddingView?.setOnClickListener(editClickListener)
        emptyView?.setOnClickListener(editClickListener)
        cancelLabel?.setOnClickListener(cancelClickListener2)
        // The long-click handler on the location label is attached only when the data policy has
        // been accepted. Otherwise long presses there do nothing.
        if (AppController.isDataPolicyAccepted) {
            locationLabel?.setOnLongClickListener(longClickListener)
        }
        attachmentIcon?.setOnClickListener(calendarClickListener)
        attachmentIcon?.setOnFocusChangeListener(focusListener)
        locationLabel?.setOnClickListener(locationLabelClickListener)
        likeCountView?.setOnClickListener(commentClickListener)
        altLocationText?.setOnClickListener(moreInfoClickListener)
        copyIcon?.setOnClickListener(joinClickListener)
        attendeeAddIcon?.setOnClickListener(actionClickListener)
        optionGroup?.setOnCheckedChangeListener(radioListener)
        goingBgView?.setOnClickListener(guestClickListener)
        assistantsRow?.setOnClickListener(guestClickListener)
        assistantsContainer?.setOnClickListener(guestClickListener)
        // Focus is cleared only after the focus listeners are attached, so focusListener receives
        // this focus loss.
        currentFocus?.clearFocus()
        descriptionScroll?.setOnScrollChangeListener(scrollListener)
    }

    inner class AttendeeAdapter : BaseAdapter() {
        /**
         * The row count is one less than the number of time slots. For example, 5 slots give 4
         * rows, while a null array or one with 0 or 1 entries gives 0 rows.
         */
        override fun getCount(): Int {
            return if (timeSlots != null && timeSlots!!.length() > 1) {
                timeSlots!!.length() - 1
            } else {
                0
            }
        }

        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0L
        }

        override fun getView(position: Int, convertView: View, parent: ViewGroup): View? {
            return try {
                convertView.getTag(ResourceIds2.itemTag)
                convertView
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                null
            }
        }
    }


    private fun notifyPresenterAction(
        activity: ConnectEventSingleViewActivity,
        view: View
    ) {
        activity.eventActionHandler.send(Signal)
    }

    /**
     * The empty layout is shown only when the screen is neither being edited nor editable. In the
     * other cases its visibility is left as it was, not hidden.
     */
    private fun showLayoutIfIdle(activity: ConnectEventSingleViewActivity) {
        if (!activity.isEditing && !activity.isEditable) {
            activity.emptyLayout.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The start picker has no minimum date, while the end picker's minimum is the current start
     * time, so an end date earlier than the start cannot be picked. A view that matches neither
     * field keeps the previous tag and picker settings.
     */
    private fun onDateFieldClick(v: View) {
        if (v.id == addToCalendarText.id) {
            dateFieldTag = "StartEventDate"
            with(attendeeAdapter) {
                setInitialDate(startCalendar.timeInMillis)
                setMinDate(null)
            }
        } else if (v.id == contactLabel.id) {
            dateFieldTag = "EndEventDate"
            with(attendeeAdapter) {
                setInitialDate(endCalendar.timeInMillis)
                setMinDate(startCalendar.timeInMillis)
            }
        }
        // The same fragment instance serves both fields, so it is shown only when not already
        // added. Showing an added fragment again would throw IllegalStateException.
        if (!attendeeAdapter.isAdded) {
            attendeeAdapter.show(supportFragmentManager, dateFieldTag)
        }
    }

    // Adds the current user to the list for the chosen response and removes them from the other two lists.
    private fun updateAttendeeList(value: Int) {
        // With no current partition or no "userDetails", nothing changes and the assistants view
        // is not refreshed either.
        val partition =
            AppPrefsStore.getCurrentPartition() ?: return
        val userDetails = partition.optJSONObject("userDetails") ?: return

        // Values 1, 2 and 3 pick the list that receives the user. Any other value leaves every
        // list untouched but still refreshes the assistants visibility.
        when (value) {

            1 -> {
                val attachments = eventModel.attachments3 ?: JSONArray()
                attachments.put(userDetails)
                eventModel.attachments2 = attachments

                eventModel.comments?.let { comments ->
                    for (i in 0 until comments.length()) {
                        try {
                            // An entry's id is its "zuid", falling back to "id", then to an empty
                            // string. The user's id is resolved the same way before comparing.
                            val id = comments.getJSONObject(i)
                                .optString("zuid", comments.getJSONObject(i)
                                    .optString("id", ""))
                            val userId = userDetails.optString("zuid",
                                userDetails.optString("id", ""))
                            if (id == userId) {
                                eventModel.comments?.remove(i)
                            }
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                        }
                    }
                }

                eventModel.tags2?.let { tags ->
                    for (i in 0 until tags.length()) {
                        try {
                            val id = tags.getJSONObject(i)
                                .optString("zuid", tags.getJSONObject(i)
                                    .optString("id", ""))
                            val userId = userDetails.optString("zuid",
                                userDetails.optString("id", ""))
                            if (id == userId) {
                                eventModel.tags2?.remove(i)
                            }
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                        }
                    }
                }
            }

            2 -> {
                val comments = eventModel.comments ?: JSONArray()
                comments.put(userDetails)
                eventModel.comments = comments

                eventModel.attachments3?.let { attachments ->
                    for (i in 0 until attachments.length()) {
                        try {
                            val id = attachments.getJSONObject(i)
                                .optString("zuid", attachments.getJSONObject(i)
                                    .optString("id", ""))
                            val userId = userDetails.optString("zuid",
                                userDetails.optString("id", ""))
                            // This branch compares through TextCompare.sameText with a true flag,
                            // while the other branches compare with ==.
                            if (TextCompare.sameText(id, userId, true)) {
                                eventModel.attachments3?.remove(i)
                            }
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                        }
                    }
                }

                eventModel.tags2?.let { tags ->
                    for (i in 0 until tags.length()) {
                        try {
                            val id = tags.getJSONObject(i)
                                .optString("zuid", tags.getJSONObject(i)
                                    .optString("id", ""))
                            val userId = userDetails.optString("zuid",
                                userDetails.optString("id", ""))
                            if (TextCompare.sameText(id, userId, true)) {
                                eventModel.tags2?.remove(i)
                            }
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                        }
                    }
                }
            }

            3 -> {
                val tags = eventModel.tags2 ?: JSONArray()
                tags.put(userDetails)
                eventModel.tags2 = tags

                eventModel.comments?.let { comments ->
                    for (i in 0 until comments.length()) {
                        try {
                            val id = comments.getJSONObject(i)
                                .optString("zuid", comments.getJSONObject(i)
                                    .optString("id", ""))
                            val userId = userDetails.optString("zuid",
                                userDetails.optString("id", ""))
                            if (id == userId) {
                                eventModel.comments?.remove(i)
                            }
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                        }
                    }
                }

                eventModel.attachments3?.let { attachments ->
                    for (i in 0 until attachments.length()) {
                        try {
                            val id = attachments.getJSONObject(i)
                                .optString("zuid", attachments.getJSONObject(i)
                                    .optString("id", ""))
                            val userId = userDetails.optString("zuid",
                                userDetails.optString("id", ""))
                            if (id == userId) {
                                eventModel.attachments3?.remove(i)
                            }
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                        }
                    }
                }
            }

            else -> {}
        }

        updateAssistantsVisibility()
    }

    /**
     * If position is out of range or not an object, getJSONObject throws JSONException. It is
     * logged, and eventJson and selectedIndex keep their earlier values.
     */
    private fun selectEventItem(position: Int) {
        try {
            eventJson = attendeesArray.getJSONObject(position)
            selectedIndex = position
            resetEventState()
            // The model's extras2 is set only after resetEventState has run, and the label below
            // reads it back from the model.
            eventModel.extras2 = eventJson
            if (eventJson != null && eventJson!!.has("name")) {
                colorText.setText(eventModel.extras2.optString("name", ""))

                // colorType is held without a leading "#", which is added before parsing. For
                // example, "3366FF" becomes "#3366FF".
                if (!TextUtils2.isBlank(eventModel.extras2.optString("colorType", ""))) {
                    colorText.setBgColor(
                        Color.parseColor("#" + eventModel.extras2.optString("colorType", ""))
                    )
                } else {
                    // A blank or missing colorType falls back to the default event color resource.
                    colorText.setBgColor(
                        ContextCompat.getColor(
                            this,
                            ResIdsGroupD.defaultEventColor
                        )
                    )
                }
            } else {
                // Without a "name" key the color label is hidden rather than shown empty.
                colorText.visibility = View.GONE
            }
        } catch (e: JSONException) {
            ExceptionLogger.logThrowable(e)
        }
    }
}
