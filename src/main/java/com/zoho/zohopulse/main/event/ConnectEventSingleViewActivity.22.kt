package com.zoho.zohopulse.main.event

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callback.ResponseListener
import com.google.android.flexbox.FlexboxLayout
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.model.FeedItem2
import com.zoho.zohopulse.main.model.FeedItemModel
import com.zoho.zohopulse.viewutils.CustomEditText
import com.zoho.zohopulse.viewutils.CustomRadioButton
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.volley.AppController
import app.network3.AuthErrorHandler
import app.network3.ImageGridBinder
import md.m_2
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import app.decor.ReactionPopup
import app.comments2.RepetitionFragment
import res.R
import td.w_2
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.TextUtils2
import app.util.UiHelper
import java.util.Calendar
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

/**
 * Screen for a single event; receives the network responses and the date and time picker callbacks
 * that edit the event's start and end.
 */
class ConnectEventSingleViewActivity : BaseActivity2(), ResponseListener, DatePickerFragment.Listener,
    TimePickerFragment.Listener {

    private var streamId: String? = null
    private var docId: String? = null
    private var timeSlots: JSONArray? = null
    private var attendeesJson: JSONArray? = null
    private var startCalendar: Calendar? = null
    private var endCalendar: Calendar? = null
    private var dateFieldTag = "EventDate"
    private var eventTimeKey = "EventTime"
    private var focusedViewId = -1
    private var eventModel: FeedItem2? = null
    private var eventJson: JSONObject? = null

    private var attendeesLayout: LinearLayout? = null
    private var bodyLayout: LinearLayout? = null
    private var attachmentLayout: LinearLayout? = null
    private var assistantsLayout: LinearLayout? = null
    private var errorLayout: LinearLayout? = null
    private var actionRow: LinearLayout? = null
    private lateinit var radioListener: RadioGroup.OnCheckedChangeListener
    private lateinit var eventFlow: w_2
    private var attendeeLabel: CustomTextView? = null
    private var dateText3: CustomTextView? = null
    private var dateText: CustomTextView? = null
    private var locationLabel: CustomTextView? = null
    private var clockText: CustomTextView? = null
    private var cancelView: CustomTextView? = null
    private var countText: CustomTextView? = null
    private var addToCalendarText: CustomTextView? = null
    private var alarmText: CustomTextView? = null
    private var attendeesView: CustomTextView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var emptyGroup: Group? = null
    private var groupView: Group? = null
    private var contentFrame2: FrameLayout? = null
    private var recyclerView: RecyclerView? = null
    private var presenter: SingleStreamLoader? = null
    private var detailsGroup: Group? = null
    private var commentInput2: CustomEditText? = null
    private var descriptionCountText: CustomTextView? = null
    private var bodyCharCount: CustomTextView? = null
    private var dateText2: CustomTextView? = null
    private var isEditable = false
    private var dateGroup: Group? = null
    private var assistantsGroup: Group? = null
    private var attachmentGroup: Group? = null
    private var infoGroup: Group? = null
    private var tagsLayout: FlexboxLayout? = null
    private var allDayCheck: CheckBox? = null
    private var goingRadioButton: CustomRadioButton? = null
    private var maybeRadio: CustomRadioButton? = null
    private var noRadio: CustomRadioButton? = null
    private var optionGroup: RadioGroup? = null

    private var endMillis: Long = 0
    private var eventTimeLong = 0L

    private var eventHelper: TimePickerFragment? = null
    private var hours = 0.toLong()
    private var bool = false

    private var defaultLimit = 4

    private var calendar: Calendar? = null
    private var endPicker: Calendar? = null
    /**
     * -1 means no pending choice; 1, 2 and 3 select going, maybe and no once the event has loaded.
     */
    private var pendingIndex = -1

    private var attendeeRow: CustomTextView? = null
    private var errorText: CustomTextView? = null
    private var menuItems: Array<String>? = null


    /**
     * Row source for the attendees list; the first entry of attendeesJson is never counted as a
     * row.
     */
    inner class AttendeeAdapter : BaseAdapter() {

        override fun getCount(): Int {
            // Null or one entry gives no rows; 5 entries give 4 rows.
            return if (attendeesJson?.length() ?: 0 > 1) attendeesJson!!.length() - 1 else 0
        }

        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, convertView: View, parent: ViewGroup): View? {
            try {
                val rowView = convertView
                rowView.getTag(R.id.list_item_tag)
                return rowView
            } catch (ex: Exception) {
                ExceptionLogger.logThrowable(ex)
                return null
            }
        }

    }

    /**
     * A RepetitionFragment in the container takes the date itself; otherwise the all-day box
     * decides between asking for a time and applying the date directly.
     */
    override fun onDateSelected(date: Date) {
        if (supportFragmentManager != null
            && supportFragmentManager.findFragmentById(R.id.fragment_container) is RepetitionFragment
        ) {
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as RepetitionFragment
            fragment.onDateSelected(date)
        } else if (!allDayCheck!!.isChecked) {
            val tmp = Calendar.getInstance()
            tmp.time = date
            // Any other tag gets no new time key or minimum, and the picker opens with the
            // previous ones.
            if (m_2.J(dateFieldTag, "Start", false, 2, null)) {
                eventTimeKey = "StartEventTime"
                calendar!!.time = date
                eventHelper!!.setMinTime(0, 0)
            } else if (m_2.J(dateFieldTag, "End", false, 2, null)) {
                eventTimeKey = "EndEventTime"
                endPicker!!.time = date
                // The start time is the lower bound only when the end date is the start's calendar
                // day, so day, month and year must all match; any other day allows from 00:00.
                if (tmp[Calendar.DATE] == startCalendar!![Calendar.DATE] && tmp[Calendar.MONTH] == startCalendar!![Calendar.MONTH]) {
                    if (tmp[Calendar.YEAR] == startCalendar!![Calendar.YEAR]) {
                        eventHelper!!.setMinTime(
                            startCalendar!![Calendar.HOUR_OF_DAY],
                            startCalendar!![Calendar.MINUTE]
                        )
                    } else {
                        eventHelper!!.setMinTime(0, 0)
                    }
                } else {
                    eventHelper!!.setMinTime(0, 0)
                }
            }

            // Show the picker only if it is not already added, so a repeated tap does not show the
            // same dialog fragment twice.
            if (!eventHelper!!.isAdded) {
                eventHelper!!.show(supportFragmentManager, eventTimeKey)
            }
        } else {
            // Any tag not matched as "Start" here is treated as the end date.
            if (m_2.J(dateFieldTag, "Start", false, 2, null)) {
                startCalendar!!.time = date
                // Keep the end from falling before the start: a start moved past the end pulls the
                // end up to it.
                if (startCalendar!!.compareTo(endCalendar) > 0) endCalendar!!.time =
                    startCalendar!!.time
            } else {
                endCalendar!!.time = date
            }
            updateDateTexts()
            if (isEditable) {
                // Both flags are recomputed against the current clock on each all-day edit, so
                // moving the dates across now updates them at once.
                if (startCalendar!!.timeInMillis > Calendar.getInstance().timeInMillis) {
                    eventModel!!.isSelectable = false
                } else {
                    eventModel!!.isSelectable = true
                }
                if (endCalendar!!.timeInMillis <= Calendar.getInstance().timeInMillis) {
                    eventModel!!.pinned2 = true
                } else {
                    eventModel!!.pinned2 = false
                }
                updateViewVisibility2()
            }
            focusedViewId = addToCalendarText!!.id
            updateEventTime()
        }
    }

    fun openAttachments(
        mainUrls: JSONArray,
        pos: Int,
        image: View?,
        isComment: Boolean
    ) {
        try {
            // Each entry gets a contentType from its file name, or from an empty name when it has
            // none, before the viewer opens; any error is logged and no viewer is shown.
            val l_mainUrls = JSONArray()
            for (i in 0 until mainUrls.length()) {
                val speObj = mainUrls.getJSONObject(i)
                speObj.put(
                    "contentType",
                    AppUtils.getMimeType(speObj.optString("name", ""), this)
                )
                l_mainUrls.put(speObj)
            }
            ImageGridBinder(
                this,
                isComment
            ).openImageViewer(l_mainUrls, pos, image, false)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    fun setReactionArray(reactionsArray: JSONArray?) {
        attendeesJson = reactionsArray
    }

    fun getDateText3(): CustomTextView? {
        return dateText3
    }

    fun getRecyclerView(): RecyclerView? {
        return recyclerView
    }

    fun getErrorLayout(): LinearLayout? {
        return errorLayout
    }

    fun getErrorText(): CustomTextView? {
        return errorText
    }

    fun getContentFrame2(): FrameLayout? {
        return contentFrame2
    }

    fun getCancelView(): CustomTextView? {
        return cancelView
    }

    fun setTimeSlots(array: JSONArray?) {
        timeSlots = array
    }

    fun getAttendeesJson(): JSONArray? {
        return attendeesJson
    }

    fun applyUpdate(response: String, value: String?) {
        try {
            // The model and the count text change only when m_2.O accepts the response against
            // "success"; otherwise nothing is touched.
            if (m_2.O(response, "success", false, 2, null)) {
                if (eventModel != null) {
                    eventModel!!.setSelected(true)
                    eventModel!!.count2 = hours.toInt()
                    eventModel!!.position2 = eventTimeLong.toInt()
                    eventModel!!.total2 = endMillis.toInt()
                    eventModel!!.setIconUrl(value)
                }
                descriptionCountText!!.text = value
                updateViewVisibility2()
            }


        } catch (ex: Exception) {
            ExceptionLogger.logThrowable(ex)
        }


    }

    fun getTagsLayout(): FlexboxLayout? {
        return tagsLayout
    }

    fun getAttendeeRow(): CustomTextView? {
        return attendeeRow
    }

    fun updateLikes(likeStreamObj: JSONObject, isAddReaction: Boolean) {
        try {
            val item2: FeedItemModel? = eventModel
            // A missing reactionType clears the hint to an empty string.
            if (likeStreamObj.has("reactionType")) {
                val hint = likeStreamObj.getString("reactionType")
                item2?.setHint(hint)
            } else {
                item2?.setHint("")
            }
            // Count priority: likeCount, then the size of likes, then 0; {"likes":[a,b]} gives 2.
            if (likeStreamObj.has("likeCount")) {
                val count = likeStreamObj.getInt("likeCount")
                item2!!.setOffset(count)
            } else if (likeStreamObj.has("likes")) {
                val reactions = likeStreamObj.getJSONArray("likes")
                item2!!.setOffset(reactions.length())
            } else {
                item2!!.setOffset(0)
            }
            // Missing links start from an empty array, so the add or remove below always has a
            // list to work on.
            var linkObjArray: JSONArray = item2?.getLinks() ?: JSONArray()
            if (isAddReaction) {
                val linkObj = JSONObject()
                linkObj.put("name", AppUtils.getUserName())
                linkObj.put("zuid", AppUtils.getUserId())
                linkObjArray.put(linkObj)
            } else {
                // Walk backwards so a removal doesn't shift entries that are still to be checked
                for (i in linkObjArray.length() - 1 downTo 0) {
                    // An entry's id is its zuid, falling back to id; blank ids are skipped, and
                    // every entry equal to the trimmed current user id is removed.
                    if (AppUtils.getUserId() != null && !TextUtils2.isBlank(linkObjArray.getJSONObject(i).optString("zuid", linkObjArray.getJSONObject(i).optString("id", "")))) {
                        val zuid = linkObjArray.getJSONObject(i).optString("zuid", linkObjArray.getJSONObject(i).optString("id", ""))
                        if (zuid == AppUtils.getUserId().trim()) {
                            linkObjArray.remove(i)
                        }
                    }
                }
            }
            item2?.setLinks(linkObjArray)

            // The summary is rebuilt only when reactions are present and the count is above zero;
            // reactions is read as text and parsed into an array.
            if (likeStreamObj.has("reactions") && item2!!.getOffset()!! > 0) {
                val array = JSONArray(likeStreamObj.getString("reactions"))
                if (array.length() > 0) {
                    // Without data-policy acceptance the summary stays hidden, but the parsed
                    // array is still stored on the model.
                    if (AppController.isDataPolicyAccepted) {
                        attachmentLayout!!.visibility = View.VISIBLE
                        ReactionPopup.populateSummary(array, assistantsLayout, applicationContext)
                    } else {
                        attachmentLayout!!.visibility = View.GONE
                    }

                }
                item2.setAttachments(array)
            } else {
                // No reactions, or a zero count, clears both the stored reactions and the summary
                // views.
                item2?.setAttachments(null)
                assistantsLayout!!.removeAllViews()
                assistantsLayout!!.invalidate()
            }
            // Rebind only after hint, count, links and reactions are all set, so the view shows
            // one consistent state.
            bindStreamDetails()
        } catch (ex: Exception) {
            ExceptionLogger.logThrowable(ex)
        }
    }

    fun setEventModel(eventModel: FeedItem2?) {
        this.eventModel = eventModel
    }

    fun getAttendeesView(): CustomTextView? {
        return attendeesView
    }

    fun getDateText2(): CustomTextView? {
        return dateText2
    }

    override fun onResponse(jsonObject: JSONObject) {
        try {
            // Loading state is cleared before the result is read, so success, failure and an
            // unknown result all stop the spinner.
            refreshLayout!!.isRefreshing = false
            bodyLayout!!.visibility = View.GONE
            attendeesLayout!!.visibility = View.GONE
            if (jsonObject.has("result") && jsonObject.getString("result") == "success") {
                // Comment responses do not reload the event; they only make sure a model exists.
                if (jsonObject.optString("type", "") == "comment") {
                    if (eventModel == null) {
                        eventModel = FeedItem2()
                    }
                } else {
                    eventModel = presenter!!.getEventItem()
                    eventFlow.g(eventModel?.getCommentCount() ?: 0)
                    updateViewVisibility2()
                    updateActionState()
                    attachCommentFragment()
                    bindEventDetails()
                    refreshAttendeeLimit()
                    // The pending choice is applied after the event is bound, so the radio check
                    // uses the loaded event.
                    if (pendingIndex > -1) {
                        when (pendingIndex) {
                            1 -> optionGroup!!.check(goingRadioButton!!.id)
                            2 -> optionGroup!!.check(maybeRadio!!.id)
                            3 -> optionGroup!!.check(noRadio!!.id)
                        }
                    }
                }
            } else if (jsonObject.has("result") && jsonObject.getString("result") == "failure") {
                // Event load failures show the inline error and comment failures show a toast;
                // both fall back to error_message when no reason is sent.
                if (jsonObject.optString("type", "") != "comment") {
                    errorLayout!!.visibility = View.VISIBLE
                    errorText!!.text = jsonObject.optString("reason", AppUtils().getResourceString(this, R.string.error_message))
                } else {
                    UiHelper(this).showToast(jsonObject.optString("reason", AppUtils().getResourceString(this, R.string.error_message)))
                }
                // Every failure is also passed to the auth error handler, whatever its type.
                AuthErrorHandler(this).handleError(jsonObject)
            }
        } catch (ex: Exception) {
            ExceptionLogger.logThrowable(ex)
        }
        // Set outside the try, so it is set after every response, even one that failed or threw.
        bool = true
    }

    fun getAlarmText(): CustomTextView? {
        return alarmText
    }

    fun setEventJson(jsonObject: JSONObject?) {
        eventJson = jsonObject
    }

    fun getEndCalendar(): Calendar? {
        return endCalendar
    }
}
