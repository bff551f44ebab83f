package com.zoho.zohopulse.main.event

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.network3.ApiClient
import app.network3.ApiUrls
import res.R
import app.util.AppUtils
import app.util.ExceptionLogger
import util.StringUtils
import util.isNotBlank
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import com.google.android.flexbox.FlexboxLayout
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.volley.AppController
import callbacks.ResponseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.URLEncoder
import java.io.UnsupportedEncodingException
import java.util.Calendar
import org.json.JSONArray

class ConnectEventSingleViewActivity : BaseActivity2(),
    ResponseListener,
    DatePickerFragment.Listener,
    TimePickerFragment.Listener {

    private var contentView: View? = null
    private var toolbar: Toolbar? = null
    private var attendeeRow: CustomTextView? = null
    private var eventDetailContainer: LinearLayout? = null
    private var commentCountText: CustomTextView? = null
    private var addToCalendarText: CustomTextView? = null
    private var recyclerView: RecyclerView? = null
    private var calendarText: CustomTextView? = null
    private var alarmLabel: CustomTextView? = null
    private var dateText3: CustomTextView? = null
    private var attendeeAddIcon: ImageView? = null
    private var isEditing: Boolean = false
    private var avatarScrollView: HorizontalScrollView? = null
    private var checkLabelView: CustomTextView? = null
    private var contactLabel: CustomTextView? = null
    private var attendeesFlexBox: FlexboxLayout? = null
    private var attendeeCountText: CustomTextView? = null
    private var assistantsLabel: CustomTextView? = null
    private var errorText: CustomTextView? = null
    private var cancelView: CustomTextView? = null
    private var startDatePositionPicker: Boolean = false
    private var typeText: CustomTextView? = null
    private var maxAttendees: Int = 3

    inner class AttendeeAdapter : BaseAdapter() {
        // The first entry of the attendee array is not listed.
        override fun getCount(): Int {
            if (getAttendeesJsonArray() != null && getAttendeesJsonArray()!!.length() > 1) {
                return getAttendeesJsonArray()!!.length() - 1
            }
            return 0
        }

        override fun getView(position: Int, convertView: View, parent: ViewGroup): View? {
            // The view is handed back unchanged; an exception while reading its tag is logged and
            // null is returned.
            return try {
                convertView.getTag(R.id.profile_pic_position)
                convertView
            } catch (ex: Exception) {
                ExceptionLogger.logThrowable(ex)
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

    /**
     * Builds the add-event request only while editing; otherwise this does nothing.
     */
    private fun submitEvent() {
        if (isEditing) {
            // The request is assembled on the IO dispatcher, so anything touching the UI is posted
            // back to Main.
            lifecycleScope.launch(Dispatchers.IO) {
                var bundle: Bundle? = null
                // Nothing is sent unless isIgnoringFocus holds and no request is already counted,
                // so a repeated submit during a pending request is dropped.
                if (isIgnoringFocus(this@ConnectEventSingleViewActivity) && getRequestCount() == 0) {
                    setLoadStatus(1)
                    val url: String?
                    val endpoint = ApiUrls.instance
                    val params = Bundle()
                    params.putString("scopeID", AppController.getInstance().getCurrentUserId())

                    if (getTitleInput() != null && getTitleInput()!!.text != null && !StringUtils.isBlank(getTitleInput()!!.text.toString())) {
                        // Text fields are URL-encoded as UTF-8 before going into the query; if
                        // encoding fails, the field is left out and the request still goes ahead.
                        try {
                            params.putString("title", URLEncoder.encode(getTitleInput()!!.text.toString(), "UTF-8"))
                        } catch (ex: UnsupportedEncodingException) {
                            ExceptionLogger.logThrowable(ex)
                        }
                    }

                    if (getLocationInput() != null && getLocationInput()!!.text != null && !StringUtils.isBlank(getLocationInput()!!.text.toString())) {
                        try {
                            params.putString("location", URLEncoder.encode(getLocationInput()!!.text.toString(), "UTF-8"))
                        } catch (ex: UnsupportedEncodingException) {
                            ExceptionLogger.logThrowable(ex)
                        }
                    }

                    if (getFeedItem() != null && getFeedItem()!!.getLabel2() != null && !StringUtils.isBlank(getFeedItem()!!.getLabel2())) {
                        try {
                            params.putString("desc", URLEncoder.encode(getFeedItem()!!.getLabel2(), "UTF-8"))
                        } catch (ex: UnsupportedEncodingException) {
                            ExceptionLogger.logThrowable(ex)
                        }
                    }

                    // Start may equal end but not follow it. Calendar.MONTH is zero-based, hence
                    // the +1: March is read as 2 and sent as 3.
                    if (getStartCalendar()!!.time.compareTo(getEndDateTime()!!.time) <= 0) {
                        params.putInt("startYear", getStartCalendar()!!.get(Calendar.YEAR))
                        params.putInt("startMonth", getStartCalendar()!!.get(Calendar.MONTH) + 1)
                        params.putInt("startDate", getStartCalendar()!!.get(Calendar.DATE))
                        params.putInt("startHour", getStartCalendar()!!.get(Calendar.HOUR_OF_DAY))
                        params.putInt("startMin", getStartCalendar()!!.get(Calendar.MINUTE))

                        params.putInt("endYear", getEndDateTime()!!.get(Calendar.YEAR))
                        params.putInt("endMonth", getEndDateTime()!!.get(Calendar.MONTH) + 1)
                        params.putInt("endDate", getEndDateTime()!!.get(Calendar.DATE))
                        params.putInt("endHour", getEndDateTime()!!.get(Calendar.HOUR_OF_DAY))
                        params.putInt("endMin", getEndDateTime()!!.get(Calendar.MINUTE))
                    } else {
                        // When start follows end, the notice is shown on the main thread and no
                        // date fields are added.
                        lifecycleScope.launch(Dispatchers.Main) {
                            showNoticeCoroutine(this@ConnectEventSingleViewActivity)
                        }
                    }

                    // isRsvp is only ever sent as true; an unchecked box leaves the key out.
                    if (getCheckBox()!!.isChecked) {
                        params.putBoolean("isRsvp", true)
                    }

                    // The reminder text picks the audience: PRIVATE scopes to the current user,
                    // CUSTOM sends member and group lists, GROUP and EVERYONE use the feed item
                    // header. Any other value adds no audience keys.
                    when (getReminderText(this@ConnectEventSingleViewActivity)) {
                        "PRIVATE" -> {
                            if (!StringUtils.isBlank(AppUtils.getCurrentUserId2())) {
                                params.putString("partitionId", AppUtils.getCurrentUserId2())
                            }
                        }

                        "CUSTOM" -> {
                            if (getInvitedMembers() != null && getInvitedMembers()!!.size > 0) {
                                // A list's toString is flattened to comma-separated ids by
                                // dropping brackets and every space, so [12, 34] becomes "12,34".
                                params.putString("invitedMembers", getInvitedMembers().toString().replace("\\[".toRegex(), "").replace("]".toRegex(), "").replace(" ".toRegex(), ""))
                            }
                            if (getAssistantsList() != null && getAssistantsList()!!.size > 0) {
                                params.putString("invitedGroups", getAssistantsList().toString().replace("\\[".toRegex(), "").replace("]".toRegex(), "").replace(" ".toRegex(), ""))
                            }
                        }

                        "GROUP", "EVERYONE" -> {
                            if (!StringUtils.isBlank(getFeedItem()!!.getHeader())) {
                                params.putString("partitionId", getFeedItem()!!.getHeader())
                            }
                        }
                    }

                    // allDay is always sent, whether true or false.
                    params.putBoolean("allDay", getAllDayCheckBox()!!.isChecked)

                    if (getShareMembers() != null && getShareMembers()!!.size > 0) {
                        params.putString("shareMembers", getShareMembers().toString().replace("\\[".toRegex(), "").replace("]".toRegex(), "").replace(" ".toRegex(), ""))
                    }

                    if (getFeedItem() != null && getFeedItem()!!.getMetadata() != null && getFeedItem()!!.getMetadata()!!.has("repetitionMessage")) {
                        // The repeat bundle is kept in the outer variable so it can be merged
                        // again further down.
                        bundle = buildRepeatBundle(this@ConnectEventSingleViewActivity, getFeedItem()!!.getMetadata()!!)
                        if (bundle != null && bundle.size() > 0) {
                            params.putAll(bundle)
                        }
                    }

                    if (!isIgnoringFocus(this@ConnectEventSingleViewActivity) &&
                        getRemovedFiles() != null && getRemovedFiles()!!.size > 0
                    ) {
                        params.putString("removedFileIds", getRemovedFiles().toString().replace("\\[".toRegex(), "").replace("]".toRegex(), "").replace(" ".toRegex(), ""))
                    }

                    if (getAttendeesList() != null && getAttendeesList()!!.size > 0) {
                        params.putString("fileIds", getAttendeesList().toString().replace("\\[".toRegex(), "").replace("]".toRegex(), "").replace(" ".toRegex(), ""))
                    }

                    // eventTypeId falls back to an empty string when "id" is present but holds no
                    // string value.
                    if (getEventType() != null && getEventType()!!.has("id")) {
                        params.putString("eventTypeId", getEventType()!!.optString("id", ""))
                    }

                    if (bundle != null && !bundle.isEmpty) {
                        params.putAll(bundle)
                    }

                    // The URL is built only after every parameter has been added, so nothing
                    // should be put into params after this line.
                    url = endpoint.addEventUrl(params)

                    val apiClient = ApiClient()
                    val callback = AddEventCallback(this@ConnectEventSingleViewActivity)
                    // The request is tagged "addEvent".
                    apiClient.requestWithTag(this@ConnectEventSingleViewActivity, "addEvent", url, callback)
                }
            }
        }
    }

    /**
     * Opens the profile of the entry whose index is stored in the view's tag.
     */
    private fun onProfilePicClick(profilePicLineUpJsonArray: JSONArray, activity: ConnectEventSingleViewActivity, view: View) {
        var zuid: String? = null
        try {
            val position = Integer.parseInt(view.getTag(R.id.profile_pic_position).toString())
            // "zuid" is preferred and "id" is used when it is absent; if both are blank, no
            // profile is opened.
            if (!StringUtils.isBlank(profilePicLineUpJsonArray.getJSONObject(position).optString("zuid", profilePicLineUpJsonArray.getJSONObject(position).optString("id", "")))) {
                zuid = profilePicLineUpJsonArray.getJSONObject(position).optString("zuid", profilePicLineUpJsonArray.getJSONObject(position).optString("id", ""))
            }
            val username = profilePicLineUpJsonArray.getJSONObject(position).optString("name")
            if (isNotBlank(zuid)) {
                activity.openProfile(zuid!!, username)
            }
        } catch (ex: Exception) {
            ExceptionLogger.logThrowable(ex)
        }
    }
}
