package com.zoho.zohopulse.main.event

import adapter.AttachmentAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import com.google.android.flexbox.FlexboxLayout
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.model.FeedItem2
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler
import com.zoho.zohopulse.volley.AppController
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.ResponseListener
import app.network3.ApiClient
import app.network3.ApiUrls
import org.json.JSONArray
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import app.res.ResourceIds
import res.StringResources
import app.util.AppUtils
import util.DisplayUtils
import app.util.ExceptionLogger
import app.util.TextUtils2

class ConnectEventSingleViewActivity : BaseActivity2(), ResponseListener, DatePickerFragment.Listener, TimePickerFragment.Listener {

    private var cancelLabel: CustomTextView? = null
    private var actionTextView: CustomTextView? = null
    private var alarmLabel: CustomTextView? = null
    private var optionGroup: RadioGroup? = null
    private var addToCalendarText: CustomTextView? = null
    private var cancelView: CustomTextView? = null
    private var cancelText: CustomTextView? = null
    private var assistantsLabel: CustomTextView? = null
    private var attachmentLabel: CustomTextView? = null
    private var attendeesArray: JSONArray? = null
    private var attendeesFlex: FlexboxLayout? = null
    private var assistantsFlex: FlexboxLayout? = null
    private var likeCountView: CustomTextView? = null
    private var commentCountView: CustomTextView? = null
    private var assistantsGroup: Group? = null
    private var assistantsDivider2: View? = null
    private var assistantsPerRow: Int = 0
    private var assistantIcon: ImageView? = null
    private var allDay: Boolean = false
    private var eventType: String? = ""
    private var streamId: String? = null
    private var repetitionMessageView: CustomTextView? = null
    private var isEditing: Boolean = false
    private var descriptionEditor: WebViewEnterHandler? = null
    private var dateText2: CustomTextView? = null
    private var timeText: CustomTextView? = null
    private var calendarText: CustomTextView? = null
    private var fileScrollView: HorizontalScrollView? = null
    private var attachmentLayout: LinearLayout? = null
    private var adapterHelper: AttachmentAdapter? = null
    private var descriptionCountText: CustomTextView? = null
    private var errorText: CustomTextView? = null
    private var errorText2: CustomTextView? = null
    private var attendeeRow: CustomTextView? = null
    private var eventModel: FeedItem2? = null
    private var contactLabel: CustomTextView? = null
    private var checkLabelView: CustomTextView? = null
    private var countText: CustomTextView? = null
    private var calendarLabel: CustomTextView? = null
    private var bodyLayout: LinearLayout? = null
    private var toolbar: Toolbar? = null
    private val clickListener: View.OnClickListener
    private val secondaryClickListener: View.OnClickListener

    /**
    This function is responsible for updating the event details based on the user selected options.
     */
    private fun updateEventDetails(isRsvpChanged : Boolean) {
        try {
            lifecycleScope.launch(Dispatchers.Main) {
                // Nothing is sent while editing or before the event item exists.
                if (!isEditing && eventItem != null) {
                    // Only scheduled events are updated, and -1 means no field is selected, so
                    // nothing is sent.
                    if (eventItem!!.getIsScheduled()!! && selectedId != -1) {
                        // Without a stream id only an RSVP change on the whole view is sent
                        if (!(isRsvpChanged && selectedId == coordinatorLayout!!.id) && !isEditing && TextUtils2.isBlank(streamId)) {
                            return@launch
                        }
                        // Falls back to the item's stream id only when none is held yet; a
                        // non-blank one already set is kept.
                        if (TextUtils2.isBlank(streamId) && eventItem != null) {
                            if (!TextUtils2.isBlank(eventItem?.getStreamId())) {
                                streamId = eventItem?.getStreamId()
                            }
                        }
                        val bundle = Bundle()
                        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId())
                        bundle.putString("streamId", eventItem?.getStreamId())

                        if (titleField != null && titleField!!.text != null && !TextUtils2.isBlank(titleField!!.text.toString())) {
                            try {
                                // Values go into the request URL, so they are URL-encoded first.
                                // Java guarantees UTF-8 support, so the catch is not expected to
                                // run.
                                bundle.putString("title", URLEncoder.encode(titleField!!.text.toString(), "UTF-8"))
                            } catch (e: UnsupportedEncodingException) {
                                ExceptionLogger.logThrowable(e)
                            }

                        }
                        // Selecting the coordinator layout stands for the whole view, so every
                        // field group guarded this way is sent together; any other id sends only
                        // its own group.
                        if (eventItem != null && eventItem!!.isRemovable() && (selectedId == locationField!!.id || selectedId == coordinatorLayout!!.id)) {

                            if (locationField != null && locationField!!.text != null) {
                                try {
                                    bundle.putString("location", URLEncoder.encode(locationField!!.text.toString(), "UTF-8"))
                                } catch (e: UnsupportedEncodingException) {
                                    ExceptionLogger.logThrowable(e)
                                }
                            }
                        }
                        if (eventItem != null && eventItem!!.isClickable() && (selectedId == editorView!!.id || selectedId == coordinatorLayout!!.id)) {

                            if (eventItem != null && eventItem!!.getHeader() != null) {
                                try {
                                    bundle.putString("desc", URLEncoder.encode(eventItem!!.getHeader(), "UTF-8"))
                                } catch (e: UnsupportedEncodingException) {
                                    ExceptionLogger.logThrowable(e)
                                }
                            }
                        }
                        // Start and end are sent only when the start is not after the end; equal
                        // times pass.
                        if (calendar!!.time.compareTo(endDateTime!!.time) <= 0) {
                            bundle.putInt("startYear", calendar!!.get(Calendar.YEAR))
                            // Calendar months count from zero, so March (2) is sent as 3; the day,
                            // hour and minute go out unchanged.
                            bundle.putInt("startMonth", calendar!!.get(Calendar.MONTH) + 1)
                            bundle.putInt("startDate", calendar!!.get(Calendar.DATE))
                            bundle.putInt("startHour", calendar!!.get(Calendar.HOUR_OF_DAY))
                            bundle.putInt("startMin", calendar!!.get(Calendar.MINUTE))
                            if (eventItem != null && eventItem!!.isExpandable()) {
                                bundle.putInt("endYear", endDateTime!!.get(Calendar.YEAR))
                                bundle.putInt("endMonth", endDateTime!!.get(Calendar.MONTH) + 1)
                                bundle.putInt("endDate", endDateTime!!.get(Calendar.DATE))
                                bundle.putInt("endHour", endDateTime!!.get(Calendar.HOUR_OF_DAY))
                                bundle.putInt("endMin", endDateTime!!.get(Calendar.MINUTE))
                            }
                        } else {
                            lifecycleScope.launch(Dispatchers.Default) {
                                showAlert(this@ConnectEventSingleViewActivity)
                            }

                        }
                        if (selectedId == attendeeCountText!!.id || selectedId == coordinatorLayout!!.id) {
                            if (eventType != null) {
                                // The partition depends on the audience: the current user for
                                // PRIVATE and CUSTOM, the item's name for EVERYONE and GROUP. Any
                                // other type sends no partition, and a blank source value is left
                                // out.
                                when (eventType) {
                                    "PRIVATE" -> if (!TextUtils2.isBlank(AppUtils.getCurrentUserId2())) {
                                        bundle.putString("partitionId", AppUtils.getCurrentUserId2())
                                    }

                                    "EVERYONE", "GROUP" -> if (!TextUtils2.isBlank(eventItem!!.getName())) {
                                        bundle.putString("partitionId", eventItem!!.getName())
                                    }

                                    "CUSTOM" -> if (eventItem != null && eventItem!!.isFocusable() && !TextUtils2.isBlank(AppUtils.getCurrentUserId2())) {
                                        bundle.putString("partitionId", AppUtils.getCurrentUserId2())
                                        // Empty or null lists are left out rather than sent as an
                                        // empty string.
                                        if (invitedMembers != null && invitedMembers!!.size > 0) {
                                            // A list's toString such as "[a1, b2]" loses its
                                            // brackets and spaces here and is sent as "a1,b2", so
                                            // no element may itself contain a space or bracket.
                                            bundle.putString("invitedMembers", Regex(" ").replace(Regex("]").replace(Regex("\\[").replace(invitedMembers!!.toString(), ""), ""), ""))
                                        }
                                        if (invitedGroups != null && invitedGroups!!.size > 0) {
                                            // Same flattening as the invited members: "[g1, g2]"
                                            // becomes "g1,g2".
                                            bundle.putString("invitedGroups", Regex(" ").replace(Regex("]").replace(Regex("\\[").replace(invitedGroups!!.toString(), ""), ""), ""))
                                        }
                                    }
                                }
                            }
                        }
                        if ((eventItem != null && eventItem!!.isSearchable()) && (selectedId == endTimeView!!.id || selectedId == coordinatorLayout!!.id)) {
                            if (shareMembers != null && shareMembers!!.size > 0) {
                                // Same flattening as the invited members: "[m1, m2]" becomes
                                // "m1,m2".
                                bundle.putString("shareMembers", Regex(" ").replace(Regex("]").replace(Regex("\\[").replace(shareMembers!!.toString(), ""), ""), ""))

                            }
                        }
                        // All-day and RSVP go out only when their own checkbox is the selection,
                        // never for a whole-view update.
                        if (selectedId == allDayCheckBox!!.id) {
                            bundle.putBoolean("allDay", allDayCheckBox!!.isChecked)
                        }
                        if (selectedId == rsvpCheckBox!!.id && eventItem!!.isSortable()) {
                            bundle.putBoolean("isRsvp", rsvpCheckBox!!.isChecked)

                        }
                        if ((eventItem != null && eventItem!!.isFileShareEnabled() && (selectedId == recyclerView!!.id || selectedId == coordinatorLayout!!.id))) {
                            if (attendeesList != null && attendeesList!!.size > 0) {
                                // Same flattening as the invited members: "[f1, f2]" becomes
                                // "f1,f2".
                                bundle.putString("fileIds", Regex(" ").replace(Regex("]").replace(Regex("\\[").replace(attendeesList!!.toString(), ""), ""), ""))
                            }
                        }
                        if (eventTypeObject != null && !TextUtils2.isBlank(eventTypeObject!!.optString("id", ""))) {
                            bundle.putString("eventTypeId", eventTypeObject!!.optString("id", ""))
                        }
                        bundle.putString("version","2")

                        val url = ApiUrls.updateEventUrl(bundle)
                        val postDataCall = ApiClient()
                        // The callback gets the RSVP flag so it can tell an RSVP change from other
                        // edits.
                        val callback = UpdateEventCallback(this@ConnectEventSingleViewActivity, isRsvpChanged)
                        postDataCall.requestWithTag(this@ConnectEventSingleViewActivity, "updateEvent", url, callback)
                    }
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Lays out the attendee profile pictures in the attendee view.
     */
    private fun initAttendeesView() {
        val attendeesView: View? = attendeesFlex
        // Marks this flex layout so the attendee views can be told apart from the assistants' by
        // tag.
        attendeesView!!.tag = "attendees"
        // Width divided by 29 dp, truncated: a 580 px wide layout at 58 px per picture gives 10
        // per row. Before layout the width is 0, so the count is 0.
        assistantsPerRow = attendeesFlex!!.width / DisplayUtils.dpToPx(this, 29)
        setProfilePicLineUp(attendeesFlex, eventModel!!.getYesUsersArray())
    }

    /**
     * Adapter over the time slots; it lists one entry fewer than the slot array holds.
     */
    inner class AttendeeAdapter : BaseAdapter() {
        override fun getItem(i: Int): Any? {

            return null
        }

        override fun getItemId(i: Int): Long {

            return 0
        }

        override fun getCount(): Int {
            // Five slots give four entries; one slot or none gives 0.
            return if (timeSlots != null && timeSlots!!.length() > 1)
                timeSlots!!.length() - 1
            else
                0

        }

        override fun getView(i: Int, convertView: View, parent: ViewGroup): View? {
            try {
                convertView.getTag(ResourceIds.itemTagKey)
                // The recycled view is returned as it is; any exception is logged and yields null.
                return convertView
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                return null
            }
        }
    }

    /**
     * Three fixed labels always come first, then attendees, then starred.
     */
    private fun buildOptionsList(): List<String> {
        val optionsList = ArrayList<String>()
        try {
            optionsList.add(AppUtils().localizeModuleNames(this@ConnectEventSingleViewActivity, StringResources.optionLabelPrimary))
            optionsList.add(AppUtils().localizeModuleNames(this@ConnectEventSingleViewActivity, StringResources.optionLabelSecondary))
            optionsList.add(AppUtils().localizeModuleNames(this@ConnectEventSingleViewActivity, StringResources.optionLabelTertiary))

            if (eventModel != null) {
                // The attendees option needs a scheduled event with more than one attendee. A null
                // scheduled flag throws here and is logged, leaving only the labels added so far.
                if (eventModel!!.getIsScheduled()!! && attendeesArray != null && attendeesArray!!.length() > 1) {
                    optionsList.add(AppUtils().localizeModuleNames(this@ConnectEventSingleViewActivity, StringResources.attendeesOptionLabel))
                }
            }
            if (eventModel != null) {
                // A null starred flag throws here and is logged, so the list comes back without
                // the starred option.
                if (eventModel!!.getStarred()!!) {
                    optionsList.add(AppUtils().localizeModuleNames(this@ConnectEventSingleViewActivity, StringResources.starredOptionLabel))
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }

        // On failure the labels added before it are still returned, never null.
        return optionsList
    }
}
