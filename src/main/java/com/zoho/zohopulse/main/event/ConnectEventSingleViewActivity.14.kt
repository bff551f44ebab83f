package com.zoho.zohopulse.main.event

import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import app.model.list.RichTextEditor2
import network.ResponseListener
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.ExceptionLogger
import util.StringResolver
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Space
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.flexbox.FlexboxLayout
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.commonUtils.RichEditorScroll
import com.zoho.zohopulse.main.ReactionLikedListActivity
import com.zoho.zohopulse.main.model.FeedItem2
import com.zoho.zohopulse.viewutils.CustomCheckBox
import com.zoho.zohopulse.viewutils.CustomEditText
import com.zoho.zohopulse.viewutils.CustomRadioButton
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity itself is the callback target for network responses and for the date and time
 * pickers.
 */
class ConnectEventSingleViewActivity : BaseActivity2(), ResponseListener, DatePickerFragment.Listener,
    TimePickerFragment.Listener {

    private var dateLabelText: CustomTextView? = null
    private var attendeeAddIcon: ImageView? = null
    private var bottomPaddingView: CustomTextView? = null
    private var attendeeRemoveIcon: ImageView? = null
    private var assistantsLabel: CustomTextView? = null
    private var copyIcon: ImageView? = null
    private var calendar: Calendar? = null
    private var alarmLabel: CustomTextView? = null
    private var linkIcon: ImageView? = null
    private var attendeeCountText: CustomTextView? = null
    private var assistantsBgView: View? = null
    private var calendarLabel: CustomTextView? = null
    private var descriptionSection: View? = null
    private var repetitionMessageView: CustomTextView? = null
    private var actionsView: View? = null
    private var descriptionCountText: CustomTextView? = null
    private var commentsSection: View? = null
    private var actionTextView: CustomTextView? = null
    private var attendeeDivider: View? = null
    private var attachmentLabel: CustomTextView? = null
    private var descBgView: View? = null
    private var likeCountView: CustomTextView? = null
    private var descFrontBgView: View? = null
    private var repetitionText: CustomTextView? = null
    private var bottomDivider: View? = null
    private var commentCountText: CustomTextView? = null
    private var agendaSection: View? = null
    private var checkLabelText: CustomTextView? = null
    private var detailViewBg: View? = null
    private var bodyCountText: CustomTextView? = null
    private var checkLabelView: View? = null
    private var altLocationText: CustomTextView? = null
    private var allDayRow: View? = null
    private var locationText: CustomTextView? = null
    private var assistantsHeader: View? = null
    private var linkText: CustomTextView? = null
    private var goingView: View? = null
    private var eventJson: JSONObject? = null
    private var rsvpTitle: CustomTextView? = null
    private var notGoingView: View? = null
    private var commentLabel: CustomTextView? = null
    private var mayGoView: View? = null
    private var assistantsCount: CustomTextView? = null
    private var assistantsDivider: View? = null
    private var contentLayout: ConstraintLayout? = null
    private var goingCountText: CustomTextView? = null
    private var attachmentList: RecyclerView? = null
    private var rootLayout: ConstraintLayout? = null
    private var notGoingCountText: CustomTextView? = null
    private var bottomBarLayout: RelativeLayout? = null
    private var coordinatorLayout: CoordinatorLayout? = null
    private var mayGoCountText: CustomTextView? = null
    private var emptyLayout: RelativeLayout? = null
    private var descriptionScroll: RichEditorScroll? = null
    private var goingLabel: CustomTextView? = null
    private var spacer: Space? = null
    private var fileScrollView: HorizontalScrollView? = null
    private var notGoingLabel: CustomTextView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var toolbar: Toolbar? = null
    private var mayGoLabel: CustomTextView? = null
    private var contentFrame: FrameLayout? = null
    private var attendeesLayout: LinearLayout? = null
    private var alarmText: CustomTextView? = null
    private var detailsGroup: Group? = null
    private var bodyLayout: LinearLayout? = null
    private var colorText: CustomTextView? = null
    private var dateGroup: Group? = null
    private var attachmentLayout: LinearLayout? = null
    private var durationText: CustomTextView? = null
    private var attendeesGroup: Group? = null
    private var assistantsLayout: LinearLayout? = null
    private var attendeeSummaryText: CustomTextView? = null
    private var attachmentsGroup: Group? = null
    private var actionRow: LinearLayout? = null
    private var goingRadioButton: CustomRadioButton? = null
    private var checkGroup: Group? = null
    private var attendeeContainer: LinearLayout? = null
    private var noRadio: CustomRadioButton? = null
    private var descriptionGroup: Group? = null
    private var dateView: CustomTextView? = null
    private var maybeRadio: CustomRadioButton? = null
    private var locationGroup: Group? = null
    private var countText: CustomTextView? = null
    private var optionGroup: RadioGroup? = null
    private var rsvpOptionsGroup: Group? = null
    private var locationLabel: CustomTextView? = null
    private var commentInput: CustomEditText? = null
    private var notifyGroup: Group? = null
    private var attendeeLabel: CustomTextView? = null
    private var commentInput2: CustomEditText? = null
    private var countGroup: Group? = null
    private var meetingBadgeText: CustomTextView? = null
    private var descriptionEditor: WebViewEnterHandler? = null
    private var meetingGroup: Group? = null
    private var attendeesView: CustomTextView? = null
    private var notesEditor: WebViewEnterHandler? = null
    private var linkGroup: Group? = null
    private var bodyCharCount: CustomTextView? = null
    private var commentDivider: View? = null
    private var emptyGroup: Group? = null
    private var cancelView: CustomTextView? = null
    private var allDayCheck: CheckBox? = null
    private var descriptionLabel: CustomTextView? = null
    private var notifyCheckBox: CustomCheckBox? = null
    private var cancelText: CustomTextView? = null
    private var recyclerView: RecyclerView? = null
    private var editLabel: CustomTextView? = null
    private var tagsLayout: FlexboxLayout? = null
    private var joinMeetingText: CustomTextView? = null
    private var assistantsFlex: FlexboxLayout? = null
    private var timeText: CustomTextView? = null
    private var attendeesFlex: FlexboxLayout? = null
    private var attendeeRow: CustomTextView? = null
    private var attendeeIcon: ImageView? = null
    /**
     * eventModel supplies the RSVP children and the three response lists read by the companion
     * functions. While it is null, refreshAttendeeList passes an empty array, and openLikedList
     * has nothing to read from.
     */
    private var eventModel: FeedItem2? = null
    private var addToCalendarText: CustomTextView? = null
    private var attachmentIcon: ImageView? = null
    private var attendeeAdapter: RichTextEditor2? = null
    private var contactLabel: CustomTextView? = null
    private var closeIcon: ImageView? = null
    private var editLink: CustomTextView? = null
    private var clearIcon: ImageView? = null
    private var clockText: CustomTextView? = null
    private var organizerIcon: ImageView? = null
    private var attendeeText: CustomTextView? = null
    private var assistantIcon: ImageView? = null

    /**
     * The row count comes from getTimeSlots, not from a backing item list.
     */
    inner class AttendeeAdapter : BaseAdapter() {

        override fun getCount(): Int {
            // Example: 5 entries give 4 rows, while a single entry or a null result gives 0 rows.
            // The last entry is never counted as a row. getTimeSlots is called up to three times,
            // so each call is expected to return the same array.
            if (getTimeSlots() != null && getTimeSlots()!!.length() > 1) {
                return getTimeSlots()!!.length() - 1
            }
            return 0
        }

        override fun getItem(position: Int): Any? {
            // Items carry no data. Every position yields a null item and an id of 0, so ids cannot
            // tell rows apart.
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        // The supplied row view is returned unchanged.
        override fun getView(position: Int, convertView: View, parent: ViewGroup): View? {
            try {
                // The tag value read here is not used. Any exception while handling the row is
                // logged, and null is returned in place of a view.
                convertView.getTag(ResourceIds2.list_item_tag)
                return convertView
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                return null
            }
        }
    }

    /**
     * Looks up every view once. findViewById returns null for an id that is not in the current
     * layout, which is why all view fields are nullable. This must run after the content view is
     * set, or every lookup returns null.
     */
    private fun bindViews() {
        descriptionScroll = findViewById(ResourceIds2.description_scroll)
        rootLayout = findViewById(ResourceIds2.root_layout)
        coordinatorLayout = findViewById(ResourceIds2.coordinator_layout)
        fileScrollView = findViewById(ResourceIds2.file_scroll_view)
        contentLayout = findViewById(ResourceIds2.content_layout)
        toolbar = findViewById(ResourceIds2.toolbar)
        bodyCharCount = findViewById(ResourceIds2.body_char_count)
        attendeeLabel = findViewById(ResourceIds2.attendee_label)
        meetingBadgeText = findViewById(ResourceIds2.meeting_badge_text)
        cancelView = findViewById(ResourceIds2.cancel_view)
        attendeesView = findViewById(ResourceIds2.attendees_view)
        descriptionLabel = findViewById(ResourceIds2.description_label)
        cancelText = findViewById(ResourceIds2.cancel_text)
        bodyLayout = findViewById(ResourceIds2.body_layout)
        attendeesLayout = findViewById(ResourceIds2.attendees_layout)
        attachmentLayout = findViewById(ResourceIds2.attachment_layout)
        assistantsLayout = findViewById(ResourceIds2.assistants_layout)
        joinMeetingText = findViewById(ResourceIds2.join_meeting_text)
        timeText = findViewById(ResourceIds2.time_text)
        attendeeRow = findViewById(ResourceIds2.attendee_row)
        editLabel = findViewById(ResourceIds2.edit_label)
        commentInput = findViewById(ResourceIds2.comment_input)
        commentInput2 = findViewById(ResourceIds2.comment_input2)
        notesEditor = findViewById(ResourceIds2.notes_editor)
        descriptionEditor = findViewById(ResourceIds2.description_editor)
        commentDivider = findViewById(ResourceIds2.comment_divider)
        addToCalendarText = findViewById(ResourceIds2.add_to_calendar_text)
        contactLabel = findViewById(ResourceIds2.contact_label)
        rsvpTitle = findViewById(ResourceIds2.rsvp_title)
        optionGroup = findViewById(ResourceIds2.option_group)
        goingRadioButton = findViewById(ResourceIds2.going_radio_button)
        noRadio = findViewById(ResourceIds2.no_radio)
        maybeRadio = findViewById(ResourceIds2.maybe_radio)
        editLink = findViewById(ResourceIds2.edit_link)
        clockText = findViewById(ResourceIds2.clock_text)
        attendeeText = findViewById(ResourceIds2.attendee_text)
        dateLabelText = findViewById(ResourceIds2.date_label_text)
        assistantsDivider = findViewById(ResourceIds2.assistants_divider)
        bottomPaddingView = findViewById(ResourceIds2.bottom_padding_view)
        assistantsLabel = findViewById(ResourceIds2.assistants_label)
        alarmLabel = findViewById(ResourceIds2.alarm_label)
        attendeeCountText = findViewById(ResourceIds2.attendee_count_text)
        calendarLabel = findViewById(ResourceIds2.calendar_label)
        repetitionMessageView = findViewById(ResourceIds2.repetition_message_view)
        descriptionCountText = findViewById(ResourceIds2.description_count_text)
        actionTextView = findViewById(ResourceIds2.action_text_view)
        attachmentLabel = findViewById(ResourceIds2.attachment_label)
        likeCountView = findViewById(ResourceIds2.like_count_view)
        allDayCheck = findViewById(ResourceIds2.all_day_check)
        notifyCheckBox = findViewById(ResourceIds2.notify_check_box)
        recyclerView = findViewById(ResourceIds2.recycler_view)
        refreshLayout = findViewById(ResourceIds2.refresh_layout)
        emptyLayout = findViewById(ResourceIds2.empty_layout)
        tagsLayout = findViewById(ResourceIds2.tags_layout)
        assistantsFlex = findViewById(ResourceIds2.assistants_flex)
        attendeeIcon = findViewById(ResourceIds2.attendee_icon)
        attachmentIcon = findViewById(ResourceIds2.attachment_icon)
        closeIcon = findViewById(ResourceIds2.close_icon)
        assistantsBgView = findViewById(ResourceIds2.assistants_bg_view)
        descriptionSection = findViewById(ResourceIds2.description_section)
        actionsView = findViewById(ResourceIds2.actions_view)
        commentsSection = findViewById(ResourceIds2.comments_section)
        attendeeDivider = findViewById(ResourceIds2.attendee_divider)
        clearIcon = findViewById(ResourceIds2.clear_icon)
        organizerIcon = findViewById(ResourceIds2.organizer_icon)
        assistantIcon = findViewById(ResourceIds2.assistant_icon)
        dateView = findViewById(ResourceIds2.date_view)
        countText = findViewById(ResourceIds2.count_text)
        locationLabel = findViewById(ResourceIds2.location_label)
        attendeeAddIcon = findViewById(ResourceIds2.attendee_add_icon)
        attendeeRemoveIcon = findViewById(ResourceIds2.attendee_remove_icon)
        copyIcon = findViewById(ResourceIds2.copy_icon)
        descBgView = findViewById(ResourceIds2.desc_bg_view)
        descFrontBgView = findViewById(ResourceIds2.desc_front_bg_view)
        bottomDivider = findViewById(ResourceIds2.bottom_divider)
        allDayRow = findViewById(ResourceIds2.all_day_row)
        agendaSection = findViewById(ResourceIds2.agenda_section)
        bottomBarLayout = findViewById(ResourceIds2.bottom_bar_layout)
        spacer = findViewById(ResourceIds2.spacer)
        attachmentList = findViewById(ResourceIds2.attachment_list)
        contentFrame = findViewById(ResourceIds2.content_frame)
        detailViewBg = findViewById(ResourceIds2.detail_view_bg)
        checkLabelView = findViewById(ResourceIds2.check_label_view)
        repetitionText = findViewById(ResourceIds2.repetition_text)
        commentCountText = findViewById(ResourceIds2.comment_count_text)
        checkLabelText = findViewById(ResourceIds2.check_label_text)
        bodyCountText = findViewById(ResourceIds2.body_count_text)
        altLocationText = findViewById(ResourceIds2.alt_location_text)
        locationText = findViewById(ResourceIds2.location_text)
        linkText = findViewById(ResourceIds2.link_text)
        linkIcon = findViewById(ResourceIds2.link_icon)
        commentLabel = findViewById(ResourceIds2.comment_label)
        assistantsCount = findViewById(ResourceIds2.assistants_count)
        assistantsHeader = findViewById(ResourceIds2.assistants_header)
        attendeesFlex = findViewById(ResourceIds2.attendees_flex)
        alarmText = findViewById(ResourceIds2.alarm_text)
        colorText = findViewById(ResourceIds2.color_text)
        durationText = findViewById(ResourceIds2.duration_text)
        attendeeSummaryText = findViewById(ResourceIds2.attendee_summary_text)
        goingCountText = findViewById(ResourceIds2.going_count_text)
        notGoingCountText = findViewById(ResourceIds2.not_going_count_text)
        mayGoCountText = findViewById(ResourceIds2.may_go_count_text)
        goingLabel = findViewById(ResourceIds2.going_label)
        notGoingLabel = findViewById(ResourceIds2.not_going_label)
        mayGoLabel = findViewById(ResourceIds2.may_go_label)
        goingView = findViewById(ResourceIds2.going_view)
        notGoingView = findViewById(ResourceIds2.not_going_view)
        mayGoView = findViewById(ResourceIds2.may_go_view)
        actionRow = findViewById(ResourceIds2.action_row)
        attendeeContainer = findViewById(ResourceIds2.attendee_container)
        detailsGroup = findViewById(ResourceIds2.details_group)
        dateGroup = findViewById(ResourceIds2.date_group)
        attendeesGroup = findViewById(ResourceIds2.attendees_group)
        attachmentsGroup = findViewById(ResourceIds2.attachments_group)
        checkGroup = findViewById(ResourceIds2.check_group)
        descriptionGroup = findViewById(ResourceIds2.description_group)
        locationGroup = findViewById(ResourceIds2.location_group)
        rsvpOptionsGroup = findViewById(ResourceIds2.rsvp_options_group)
        notifyGroup = findViewById(ResourceIds2.notify_group)
        countGroup = findViewById(ResourceIds2.count_group)
        meetingGroup = findViewById(ResourceIds2.meeting_group)
        linkGroup = findViewById(ResourceIds2.link_group)
        emptyGroup = findViewById(ResourceIds2.empty_group)

        // Ripple backgrounds are applied only after the lookups, because the helper receives the
        // views bound just above.
        StringResolver.applyRippleBackground(this, locationLabel)
        StringResolver.applyRippleBackground(this, attendeeAddIcon)
        StringResolver.applyRippleBackground(this, copyIcon)
    }

    private fun configureEditTexts() {
        // Turning off horizontal scrolling and allowing unlimited lines lets comment text wrap and
        // the field grow downward instead of scrolling sideways.
        commentInput!!.setHorizontallyScrolling(false)
        commentInput2!!.setHorizontallyScrolling(false)
        commentInput!!.setMaxLines(Integer.MAX_VALUE)
        commentInput2!!.setMaxLines(Integer.MAX_VALUE)
        // Both comment fields show the localized done label on the IME action key. Every !! in
        // this method throws unless bindViews has already run and the layout contains both comment
        // fields.
        commentInput!!.setImeActionLabel(
            StringResolver().localizeModuleNames(this, ResourceIds.done_label),
            EditorInfo.IME_ACTION_DONE
        )
        commentInput2!!.setImeActionLabel(
            StringResolver().localizeModuleNames(this, ResourceIds.done_label),
            EditorInfo.IME_ACTION_DONE
        )
    }

    /**
     * Companion functions have no implicit instance, so each one takes the activity as a
     * parameter. Because they are declared inside the class, they can still read its private
     * fields.
     */
    companion object {

        private fun refreshAttendeeList(activity: ConnectEventSingleViewActivity) {
            var rsvpArray = JSONArray()
            if (activity.eventModel != null && activity.eventModel!!.getChildren2() != null && activity.eventModel!!.getChildren2().length() > 0) {
                try {
                    // Passing the array through toString and parsing it again builds a separate
                    // JSONArray, so the adapter never holds the model's own instance. When the
                    // children are null, empty or fail to parse, setContent is still called, with
                    // an empty array.
                    rsvpArray = JSONArray(activity.eventModel!!.getChildren2().toString())
                } catch (e: JSONException) {
                    ExceptionLogger.logThrowable(e)
                }
            }
            // attendeeAdapter must be assigned before this runs, or the !! throws.
            activity.attendeeAdapter!!.setContent(rsvpArray)
        }

        private fun onRsvpClick(activity: ConnectEventSingleViewActivity, v: View) {
            activity.openAttendeePicker(v)
        }

        // Opens the response list screen for the tapped going / not going / maybe view
        private fun openLikedList(activity: ConnectEventSingleViewActivity, v: View) {
            // The list screen opens only when the attachments, comments or tags array holds at
            // least one entry. Otherwise the tap does nothing and no intent is built.
            if (activity.eventModel != null && activity.eventModel!!.getAttachments3() != null && activity.eventModel!!.getAttachments3().length() > 0 || activity.eventModel!!.getComments() != null && activity.eventModel!!.getComments().length() > 0 || activity.eventModel!!.getTags2() != null && activity.eventModel!!.getTags2().length() > 0) {
                val listIntent = Intent(
                    activity.getApplicationContext(), ReactionLikedListActivity::class.java).apply {
                    // activity_type carries the localized label of whichever of the three views
                    // was tapped. Any other view leaves this extra unset. Each !! here throws if
                    // that view was not found by bindViews.
                    if (v.getId() == activity.goingView!!.getId()) {
                        putExtra(
                            "activity_type", StringResolver().localizeModuleNames(
                                activity,
                                ResourceIds.rsvp_going
                            )
                        )
                    } else if (v.getId() == activity.notGoingView!!.getId()) {
                        putExtra(
                            "activity_type", StringResolver().localizeModuleNames(
                                activity,
                                ResourceIds.rsvp_not_going
                            )
                        )
                    } else if (v.getId() == activity.mayGoView!!.getId()) {
                        putExtra(
                            "activity_type", StringResolver().localizeModuleNames(
                                activity,
                                ResourceIds.rsvp_may_go
                            )
                        )
                    }
                    // Each list is sent as JSON text. goingList comes from getAttachments3,
                    // notGoingList from getComments and mayGoList from getTags2. An absent array
                    // gives a null extra, and an empty one is sent as its text, e.g. "[]".
                    putExtra("goingList", if (activity.eventModel!!.getAttachments3() != null)
                        activity.eventModel!!.getAttachments3().toString()
                    else null)
                    putExtra("notGoingList", if (activity.eventModel!!.getComments() != null)
                        activity.eventModel!!.getComments().toString()
                    else null)
                    putExtra("mayGoList", if (activity.eventModel!!.getTags2() != null)
                        activity.eventModel!!.getTags2().toString()
                    else null)
                }
                activity.startActivity(listIntent)
            }
        }
    }

}
