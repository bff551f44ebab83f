package com.zoho.zohopulse.main.event

import action.ActionHandler
import android.content.Intent
import android.os.Bundle
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.ResponseCallback2
import callback.ResponseListener
import com.google.android.flexbox.FlexboxLayout
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.model.FeedItem2
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.volley.AppController
import java.util.ArrayList
import java.util.Calendar
import app.model.list.ResultListener
import app.network3.ApiClient
import app.network3.ApiUrls
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import res.AnimIds
import res.StringIds
import res.ViewIds
import app.util.AppUtils
import util.DisplayUtils
import app.util.ExceptionLogger
import app.util.SnackbarHelper
import app.util.TextUtils2
import app.util.UiHelper

class ConnectEventSingleViewActivity : BaseActivity2(), ResponseListener, DatePickerFragment.Listener, TimePickerFragment.Listener {
    private var hasLoadedEvent = false
    private var calendar: Calendar? = null
    private var attendeeCountText: CustomTextView? = null
    private var agendaSection: View? = null
    private var descriptionSection: View? = null
    private var eventType2: View? = null
    var attendeesArray: JSONArray? = null
    private var dateText: CustomTextView? = null
    private var attendeeList: ArrayList<String>? = null
    private var assistantIds: ArrayList<Any>? = null
    private var assistantsContainer: View? = null
    private var dateText2: CustomTextView? = null
    private var assistantsDivider2: View? = null
    private var attendeesList: ArrayList<Any>? = null
    private var detailViewBg: View? = null
    private var attachmentList2: ArrayList<Any>? = null
    private var eventType1: View? = null
    private var assistantsCount: JSONObject? = null
    private var assistantsHeader: View? = null
    private var eventJson2: JSONObject? = null
    private var eventType: JSONObject? = null
    private var dateText3: CustomTextView? = null
    private var allDayCheckBox: View? = null
    private var assistantsPerRow = 0
    private var assistantsLabel2: CustomTextView? = null
    private var attendeeDivider: View? = null
    private var commentLabel: CustomTextView? = null
    private var assistantsBgView: View? = null
    private var contentLayout2: ConstraintLayout? = null
    private var timeText: CustomTextView? = null
    var coordinatorLayout3: CoordinatorLayout? = null
    private var spacer: Space? = null
    private var contentFrame2: FrameLayout? = null
    private var bodyLayout: LinearLayout? = null
    private var alarmText: CustomTextView? = null
    var isChangeEventType = 0
    private var isEditing = false
    private var recyclerView: RecyclerView? = null
    private var isEditable = false
    private var hasDataLoaded = false
    private var assistantsFlex: FlexboxLayout? = null
    private var hasShareIntent = false
    private var attendeesFlex: FlexboxLayout? = null
    private var attachmentLabel: CustomTextView? = null
    private var attendeeIcon: ImageView? = null
    var eventModel: FeedItem2? = null
    private var recLabel: CustomTextView? = null
    private var resultListener: ResultListener? = null
    private var calendarText: CustomTextView? = null
    private var likeIcon2: ImageView? = null
    private var editLink: CustomTextView? = null
    private var clearIcon: ImageView? = null
    var focusedViewId = -1
    private var popupWindow: PopupWindow = PopupWindow()
    private var eventTimeKey = "EventTime"
    private var labelText = ""
    private val clickListener: View.OnClickListener
    private var bodyWatcher: TextWatcher? = null
    private var titleWatcher: TextWatcher? = null
    private var descriptionWatcher: TextWatcher? = null
    private var focusListener: View.OnFocusChangeListener? = null
    private val checkedChangeListener: CompoundButton.OnCheckedChangeListener
    private val radioListener: RadioGroup.OnCheckedChangeListener
    private val attendeeFlow: ActionHandler
    private val reminderFlow: ActionHandler

    inner class AttendeeAdapter : BaseAdapter() {
        // Lists every entry of the array except one
        override fun getCount(): Int {
            if (attendeesArray != null) {
                if (attendeesArray!!.length() > 1) {
                    // Example: 5 entries give 4 rows; 0 or 1 entry gives 0.
                    return attendeesArray!!.length() - 1
                }
            }
            return 0
        }

        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, convertView: View, parent: ViewGroup): View? {
            // The tag lookup result is discarded; any exception makes the adapter return no view.
            try {
                convertView.getTag(ViewIds.convertViewTag)
                return convertView
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                return null
            }
        }

    }

    private fun requestChangeEventType(eventTypeJson: JSONObject?, position: Int) {

        // A non-zero isChangeEventType means a request is already in flight. No change is sent
        // while editing.
        if (isChangeEventType != 0 || isEditing) {

            return
        }

        if (attendeesArray == null) {

            return
        }

        if (attendeesArray!!.length() <= 0) {

            return
        }

        if (eventTypeJson == null) {

            return
        }

        if (position < 0) {

            return
        }

        // Position must index an existing attendee entry; any out-of-range value ends the call.
        if (position >= attendeesArray!!.length()) {

            return
        }

        // A blank id would produce a request with no target type, so it stops here.
        if (TextUtils2.isBlank(eventTypeJson.optString("id", ""))) {

            return
        }

        // Marks a change request as running
        isChangeEventType = 1

        val apiMap = Bundle()

        apiMap.putString("scopeID", AppController.getInstance().getCurrentUserId())
        apiMap.putString("eventTypeId", eventTypeJson.optString("id", ""))
        apiMap.putString("streamId", eventModel?.getLocation())
        val bookingUrl = ApiUrls.instance.changeEventTypeUrl(apiMap)

        ApiClient().requestWithTag(
            this, "changeEventType", bookingUrl,
            object : ResponseCallback2 {
                override fun onError(errorLog: String) {
                    isChangeEventType = 0
                    UiHelper.showShortToast(errorLog)
                }

                override fun onResponse(response: JSONObject) {
                    try {

                        // Cleared before any parsing, so a malformed response still allows a later
                        // request.
                        isChangeEventType = 0

                        // The "success" check ignores case.
                        if (response.has("changeEventType") &&
                            response.getJSONObject("changeEventType").optString("result", "")
                                .equals("success", true)
                        ) {
                            // Pointing focusedViewId at the coordinator layout lets
                            // loadAssistantsList run again after the refresh, since it only
                            // proceeds when the id is -1, alarmText's id or coordinatorLayout3's
                            // id.
                            focusedViewId = coordinatorLayout3!!.id
                            onRefreshChanged(this@ConnectEventSingleViewActivity, true)

                        } else {
                            // If "changeEventType" is absent, getJSONObject throws here and the
                            // failure is only logged, with no toast.
                            UiHelper.showShortToast(
                                response.getJSONObject("changeEventType")
                                    .optString(
                                        "reason",
                                        AppUtils().localizeModuleNames(
                                            this@ConnectEventSingleViewActivity,
                                            StringIds.defaultFailureReason
                                        )
                                    )
                            )
                        }

                    } catch (e: JSONException) {
                        ExceptionLogger.logThrowable(e)
                    }

                }
            })
    }
    private fun scrollToLastChild(activity: ConnectEventSingleViewActivity) {
        // childCount counts only the views currently attached, not all adapter items, and is -1
        // here when none are attached.
        activity.recyclerView!!.v1(activity.recyclerView!!.childCount - 1)
    }
    private fun dismissPopup(popup: PopupWindow, view: View?) {
        try {
            // A dismiss failure is logged, not thrown.
            popup.dismiss()
        } catch (e: java.lang.Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }
    private fun handleScrollBottom(
        activity: ConnectEventSingleViewActivity,
        scrollView: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val contentBottom: Int = activity.contentLayout2?.measuredHeight ?: 0
        val viewportHeight: Int = activity.contentFrame2?.measuredHeight ?: 0
        // Example: content 5000 px, viewport 1800 px, screen 2000 px gives a threshold of 1200, so
        // reminders start loading about one screen before the end. Past the threshold every scroll
        // callback emits again.
        val threshold: Int =
            contentBottom - viewportHeight - DisplayUtils.screenHeight(activity)

        if (scrollY >= threshold) {
            activity.reminderFlow.emit(Unit)
        }
    }
    private fun onEventTypeItemClick(
        popup: PopupWindow,
        activity: ConnectEventSingleViewActivity,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        try {
            // Dismissed first, so the popup closes even if building the intent fails.
            popup.dismiss()

            // A view tag takes precedence over the list position and must be an Int; a failed cast
            // or a bad index is caught and only logged.
            val tag: Int = if (view?.tag != null) {
                view.tag as Int
            } else {
                position
            }

            val intent = Intent(
                activity,
                ConnectEventSingleViewActivity::class.java
            )

            val streamModel = activity.eventModel!!
            // This writes the chosen entry into the shared eventModel before it is passed on, so
            // the current screen's model changes too.
            streamModel.setExtras2(activity.attendeesArray!!.getJSONObject(tag))

            intent.putExtra("createMode", false)
            intent.putExtra("eventStreamModel", streamModel)
            intent.putExtra(
                "eventType",
                activity.attendeesArray!!.getJSONObject(tag).toString()
            )
            intent.putExtra("isChangeTypeEvent", true)
            intent.putExtra("selectedEventTypePos", tag)

            // Request code 110 identifies this launch when the result comes back.
            activity.startActivityForResult(intent, 110)

            activity.overridePendingTransition(
                AnimIds.enterAnim,
                AnimIds.exitAnim
            )
        } catch (e: java.lang.Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }
    private fun onAddClick(activity: ConnectEventSingleViewActivity, view: View?) {
        activity.attendeeFlow.emit(Unit)
    }
    private fun onPopupCloseClick(activity: ConnectEventSingleViewActivity, view: View?) {
        try {
            activity.popupWindow.dismiss()
        } catch (e: java.lang.Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun updateViewVisibility() {

        if (isEditing) {

            // Both partition extras must be present to hide these views; with either one missing
            // they stay visible. The edit link is hidden in both cases.
            if (intent == null || !intent.hasExtra("partitionstreamId") || !intent.hasExtra("partitionstream")) {

                attendeeCountText!!.setVisibility(View.VISIBLE)
                descriptionSection!!.setVisibility(View.VISIBLE)
                calendarText!!.setVisibility(View.VISIBLE)
                attendeeIcon!!.setVisibility(View.VISIBLE)
                editLink!!.setVisibility(View.GONE)

            } else {

                attendeeCountText!!.setVisibility(View.GONE)
                descriptionSection!!.setVisibility(View.GONE)
                calendarText!!.setVisibility(View.GONE)
                attendeeIcon!!.setVisibility(View.GONE)
                editLink!!.setVisibility(View.GONE)
            }

        } else {

            bodyLayout!!.setVisibility(View.VISIBLE)
        }

        updateViewVisibility2()
    }
    private fun loadAssistantsList() {
        try {

            // Reset before the focus check, so an early return leaves an empty list, not a stale
            // one.
            attendeeList = ArrayList()

            if ((focusedViewId != -1) &&
                (focusedViewId != alarmText!!.id) &&
                (focusedViewId != coordinatorLayout3!!.id)
            ) {

                return
            }

            if (eventModel != null) {

                if (eventModel!!.getAssistantsArray() != null &&
                    eventModel!!.getAssistantsArray().length() > 0
                ) {

                    for (i in 0 until eventModel!!.getAssistantsArray().length()) {

                        // In edit mode every assistant can be removed; otherwise the muted flag
                        // decides. A null muted flag throws, is logged, and skips
                        // updateViewVisibility2.
                        eventModel!!.getAssistantsArray().getJSONObject(i)
                            .put(
                                "canDelete", if (!isEditing) {
                                    eventModel != null && eventModel!!.getMuted()!!
                                } else true
                            )
                        eventModel!!.getAssistantsArray().getJSONObject(i).put("isGroup", false)
                        // Uses "zuid" when present, otherwise "id", otherwise an empty string.
                        attendeeList!!.add(
                            eventModel!!.getAssistantsArray().getJSONObject(i).optString(
                                "zuid",
                                eventModel!!.getAssistantsArray().getJSONObject(i).optString("id", "")
                            )
                        )
                    }

                    assistantsCount = JSONObject()
                    assistantsCount!!.put("userDetails", eventModel!!.getAssistantsArray())
                    assistantsCount!!.put("userCount", eventModel!!.getAssistantsArray().length())

                    if (!isEditing) {

                        if (eventModel!!.getMuted()!! &&
                            !eventModel!!.isSelectable() &&
                            !eventModel!!.isPinned()
                        ) {

                            alarmText!!.setVisibility(View.VISIBLE)

                        } else {

                            alarmText!!.setVisibility(View.GONE)
                        }

                    } else {

                        alarmText!!.setVisibility(View.VISIBLE)
                    }

                    // Posted so that populateAssistants reads the flex width after layout.
                    assistantsFlex!!.post(
                        Runnable {
                            populateAssistants(
                                this@ConnectEventSingleViewActivity
                            )
                        })

                } else {

                    // An empty assistants array leaves attendeeList null, while a missing
                    // eventModel leaves it as an empty list.
                    attendeeList = null
                }
            }

            updateViewVisibility2()

        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }
    private fun onAssistantsClick(activity: ConnectEventSingleViewActivity, view: View?) {
        activity.submitComment()
    }
    private fun populateAssistants(activity: ConnectEventSingleViewActivity) {
        activity.assistantsFlex!!.setTag("assistants")
        // Example: a 1080 px wide row with 48 dp at 3x density (144 px) holds 7 pictures. Before
        // layout the width is 0, which gives 0.
        activity.assistantsPerRow =
            activity.assistantsFlex!!.getWidth() / SnackbarHelper.dpToPx(activity, 48)
        activity.populateProfilePics(activity.assistantsFlex, activity.eventModel!!.getAssistantsArray())
    }
    private fun closePopupWindow(popup: PopupWindow, view: View?) {
        popup.dismiss()
    }
    private fun onEditFieldClick(activity: ConnectEventSingleViewActivity, view: View?) {
        // Cleared before the picker opens. A null view throws here.
        activity.hasLoadedEvent = false
        UiHelper.hideKeyboard(activity)
        activity.onDateFieldClick(view!!)
    }
    private fun requestDeleteReminder(forceDelete: Boolean) {
        try {
            // Without a stream id there is nothing to address, so no request is sent.
            if (eventModel?.getLocation().isNullOrEmpty())
                return

            // Deletion is sent only for an editable event when forced, or for a non-editable event
            // outside edit mode.
            if ((forceDelete && isEditable) || (!isEditable && !isEditing)) {
                val bundle = Bundle()
                bundle.putString("streamId", eventModel?.getLocation())
                bundle.putString("scopeID", AppController.getInstance().getCurrentUserId())
                val bookingUrl = ApiUrls.instance.deleteEventReminderUrl(bundle)
                ApiClient().requestWithTag(this, "deleteEventReminder",
                    bookingUrl,
                    object : ResponseCallback2 {

                        // Failures are ignored, with no message and no state change.
                        override fun onError(body: String) {

                        }

                        override fun onResponse(res: JSONObject) {
                            if (res.has("deleteEventReminder")) {
                                try {
                                    val reminderResult = res.getJSONObject("deleteEventReminder")
                                    // Unlike the event-type change, this comparison is
                                    // case-sensitive.
                                    if (reminderResult.optString("result", "") == "success") {
                                        eventModel!!.setSelected(false)
                                        eventModel!!.setIconUrl(null)

                                        refreshFromActivity(
                                            this@ConnectEventSingleViewActivity
                                        )

                                    } else {

                                        UiHelper(this@ConnectEventSingleViewActivity).showStoredToast(
                                            reminderResult.optString(
                                                "reason",
                                                AppUtils().localizeModuleNames(
                                                    this@ConnectEventSingleViewActivity,
                                                    StringIds.defaultFailureReason
                                                )
                                            )
                                        )
                                    }
                                } catch (e: JSONException) {
                                    ExceptionLogger.logThrowable(e)
                                }
                            }

                            // Runs whether or not the response carried "deleteEventReminder". It
                            // refreshes likes when the stored and current repetition messages
                            // match or details are missing, and applies the new message otherwise.
                            if (isLoading(this@ConnectEventSingleViewActivity)) {
                                // A model without metadata always gets the message applied
                                if (eventModel == null || eventModel!!.getMetadata() != null) {
                                    if (getDetailsJson() == null || eventModel == null || eventModel!!.getMetadata()
                                            .optString("repetitionMsg", "") == getDetailsJson()!!.optString(
                                            "repetitionMsg", ""
                                        )
                                    ) {
                                        refreshLikes(this@ConnectEventSingleViewActivity)
                                        return
                                    }
                                }
                                applyRepetitionMessage(getDetailsJson())
                            }

                        }
                    })

            }

        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }
    private fun setupHorizontalLayoutManager() {
        try {
            val layoutManager = LinearLayoutManager(this)
            layoutManager.P2(0)
            recyclerView!!.layoutManager = layoutManager
        } catch (e: java.lang.Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }
    private fun openRelatedTask() {
        try {
            // A related task can only be opened when the event has a source id. The task screen
            // opens in create mode.
            if (eventModel?.getSourceId().isNullOrEmpty())
                return

            val taskIntent = Intent(this, ConnectSingleTaskActivity::class.java)
            taskIntent.putExtra("relatedUrl", eventModel?.getSourceId())
            taskIntent.putExtra("postStreamId", eventModel?.getLocation())
            taskIntent.putExtra("createMode", true)

            startActivity(taskIntent)

        } catch (e: java.lang.Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }
    private fun onDoneEditorAction(activity: ConnectEventSingleViewActivity, v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The view is assumed to be an EditText.
            UiHelper.hideKeyboardForText(
                activity,
                v as EditText
            )
            v.clearFocus()
            // Returning true consumes the Done action; other actions return false and fall through
            // to default handling.
            return true
        }
        return false
    }
    private fun updateAssistantsVisibility() {
        // The dirty flag alone controls whether the whole section shows. eventModel must be
        // non-null here.
        if (eventModel!!.isDirty()) {

            assistantsHeader!!.setVisibility(View.VISIBLE)
            assistantsLabel2!!.setVisibility(View.VISIBLE)

            if (eventModel != null &&
                eventModel!!.getAttachments3() != null &&
                eventModel!!.getAttachments3().length() > 0
            ) {

                // commentLabel serves as the empty state and is shown only when there are no
                // attachments.
                commentLabel!!.setVisibility(View.GONE)
                // Posted so the flex layout has a measured size when it is filled.
                attendeesFlex!!.post(
                    Runnable {
                        initAttendeesView(
                            this@ConnectEventSingleViewActivity
                        )
                    })
                attendeesFlex!!.setVisibility(View.VISIBLE)

            } else {

                attendeesFlex!!.setVisibility(View.GONE)
                commentLabel!!.setVisibility(View.VISIBLE)
            }
        } else {

            assistantsHeader!!.setVisibility(View.GONE)
            assistantsLabel2!!.setVisibility(View.GONE)
            attendeesFlex!!.setVisibility(View.GONE)
            commentLabel!!.setVisibility(View.GONE)
        }
    }
}
