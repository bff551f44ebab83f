package com.zoho.zohopulse.main.event

import network.ResponseListener
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.comments2.CommentActionListener
import app.comments2.CommentsFragment
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.AppUtils
import app.util.ExceptionLogger
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.model.FeedItem2
import com.zoho.zohopulse.viewutils.CustomTextView
import org.json.JSONArray
import org.json.JSONObject
import td.B_2
import td.w_2
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// This file holds part of the activity class. This part covers the reminder choices and their
// time handling, a list adapter, the comments fragment attachment and the bottom padding.
// Members used here that are declared in other parts:
// fun finishWithResult()
// fun requestDeleteReminder(show: Boolean)
// fun scheduleReminder(show: Boolean)
// fun applyRepetitionMessage(json: JSONObject?)
// fun getTimeSlots(): JSONArray?
// fun parseTimeToMillis(text: String): Long
// companion object: fun parseReminderInterval(text: String): JSONObject
class ConnectEventSingleViewActivity : BaseActivity2(), ResponseListener,
    DatePickerFragment.Listener, TimePickerFragment.Listener {
    private var hasPartitionStream: Boolean = false
    private var allDay: Boolean = false
    private var endMillis: Long = 0L
    private var hours: Long = 0L
    private var dataHolder: CommentsFragment? = null
    private var isEditing: Boolean = false
    private var assistantsLabel2: CustomTextView? = null
    private var dateText2: CustomTextView? = null
    private var endDateText: String? = null
    private var timeText: CustomTextView? = null
    private var errorText2: CustomTextView? = null
    private var emptyLayout: RelativeLayout? = null
    private var alarmText: CustomTextView? = null
    private var contentLayout2: ConstraintLayout? = null
    private var firstCountView: CustomTextView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var spacer: Space? = null
    private var contentFrame2: FrameLayout? = null
    private var eventModel: FeedItem2? = null
    private var eventTimeLong: Long = 0
    private lateinit var calendar: Calendar
    private var eventType: String? = null
    private var streamId: String? = null
    private var singleStreamId: String? = null
    private var eventJson2: JSONObject? = null
    private var eventHelper: TimePickerFragment? = null
    private var calendarLabel: CustomTextView? = null
    private var attendeesJson: JSONArray? = null
    private var currentFilter: String = ""
    private var lastRsvpStatus: String = ""
    private var labelText: String = ""


    inner class AttendeeAdapter : BaseAdapter() {
        override fun getCount(): Int {
            // The first time slot is not listed, so four slots give three rows, while null or a
            // single slot gives none.
            return if (getTimeSlots() != null && getTimeSlots()!!.length() > 1) getTimeSlots()!!.length() - 1 else 0
        }

        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, convertView: View, parent: ViewGroup): View? {
            try {
                // The tag lookup's result is not used. The passed view comes back unchanged, and
                // null is returned only if the lookup throws.
                convertView.getTag(ResourceIds2.viewHolderTag)
                return convertView
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
            return null
        }
    }

    private val guestClickListener: View.OnClickListener
    private val attendeeState: B_2
    private val commentFlow: w_2
    private val attachmentFlow: w_2
    private val eventFlow: w_2
    private val eventActionHandler: w_2
    private val reminderFlow: w_2
    private val commentsScrollListener: CommentActionListener

    private fun onReminderOptionSelected(
        self: ConnectEventSingleViewActivity,
        listItems: List<String>,
        dialog: PopupWindow,
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        try {
            // Cleared first so that if the lookup throws, the status stays empty. The outer catch
            // then skips the dismiss, leaving the popup open.
            self.lastRsvpStatus = ""
            listItems.get(position).let { selected ->
                self.lastRsvpStatus = "" + selected

                    // Three outcomes: the no-reminder option on a selected event deletes at once;
                    // a real option while not editing builds the label and schedules; anything
                    // else only closes the popup.
                    if (self.lastRsvpStatus == AppUtils().localizeModuleNames(
                            self,
                            ResourceIds.noReminderOption
                        ) && self.eventModel!!.isSelected
                    ) {
                        self.requestDeleteReminder(false)
                    } else if (!self.isEditing && self.lastRsvpStatus != AppUtils().localizeModuleNames(
                            self,
                            ResourceIds.noReminderOption
                        )
                    ) {
                        self.labelText = AppUtils().localizeModuleNames(
                            self,
                            ResourceIds.reminderDayMessage
                        )
                        // The day placeholder token is replaced with the chosen option's text.
                        self.labelText = self.labelText.replace(
                            "*^\$@_DAY_*^\$@",
                            self.lastRsvpStatus
                        )
                        run {
                            // For bookmarked events, any option except the one without a picker
                            // asks for a time instead of using the default. The isAdded check
                            // keeps a second tap from showing the same fragment again while it is
                            // already attached.
                            if (self.eventModel!!.isBookmarked && self.lastRsvpStatus != AppUtils().localizeModuleNames(
                                    self,
                                    ResourceIds.reminderWithoutPickerOption
                                )
                            ) {
                                if (!self
                                        .eventHelper!!.isAdded) {
                                    self
                                        .eventHelper!!.show(
                                            self.getSupportFragmentManager(),
                                            "reminder_time_picker"
                                        )
                                }
                            } else {
                                // Default reminder time is 9:00. The hour and minute are taken
                                // from that text, formatted as "hh:mm a" in the user locale, then
                                // uppercased, giving "09:00 AM" under an English locale.
                                val dateFormat: DateFormat = SimpleDateFormat("hh:mm a", AppUtils.getUserLocale())
                                val calendar = Calendar.getInstance()
                                calendar.set(
                                    Calendar.HOUR_OF_DAY,
                                    "9:00".split(":".toRegex())
                                        .dropLastWhile { it.isEmpty() }
                                        .toTypedArray()[0].toInt()
                                )
                                calendar.set(
                                    Calendar.MINUTE,
                                    "9:00".split(":".toRegex())
                                        .dropLastWhile { it.isEmpty() }
                                        .toTypedArray()[1].toInt()
                                )
                                self.currentFilter = dateFormat.format(calendar.getTime())
                                self.currentFilter = self.currentFilter.uppercase(
                                    Locale.getDefault()
                                )
                                try {
                                    val intervalData =
                                        parseReminderInterval(self.lastRsvpStatus)
                                    // getLong throws when the days key is missing. The inner catch
                                    // then logs it, no reminder is scheduled, and the popup is
                                    // still dismissed below.
                                    self.hours = intervalData.getLong("reminderDaysInterval")
                                    self.endMillis = intervalData.optLong("reminderMinutesInterval", 0L)
                                    // A zero or negative day interval schedules without appending
                                    // a time, and eventTimeLong keeps its earlier value. Only a
                                    // positive interval parses the default time into millis and
                                    // adds the time message.
                                    if (intervalData.optLong("reminderDaysInterval", 0L) <= 0L) {
                                        self.scheduleReminder(false)
                                    } else {
                                        self.eventTimeLong = self.parseTimeToMillis(self.currentFilter)
                                        self.labelText += AppUtils().localizeModuleNames(
                                            self,
                                            ResourceIds.reminderTimeMessage
                                        )
                                        self.labelText = self.labelText.replace(
                                            "*^\$@_TIME_*^\$@",
                                            self.currentFilter
                                        )
                                        self.scheduleReminder(false)
                                    }
                                } catch (e: Exception) {
                                    ExceptionLogger.logThrowable(e)
                                }
                            }
                        }
                    }
            }
            dialog.dismiss()
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }



    private fun updateBottomPadding() {
        // contentLayout2 must be set before this runs, or the !! throws.
        val contentLayout = this.contentLayout2!!
        // While not editing, the bottom padding equals the empty layout's height so content is not
        // hidden beneath it. Before layout that height is 0.
        if (!this.isEditing) {
            contentLayout.setPaddingRelative(
                contentLayout.getPaddingStart(),
                contentLayout.getPaddingTop(),
                contentLayout.getPaddingEnd(),
                this.emptyLayout!!.getHeight()
            )
        } else {
            contentLayout.setPaddingRelative(
                contentLayout.getPaddingStart(),
                contentLayout.getPaddingTop(),
                contentLayout.getPaddingEnd(),
                0
            )
        }
    }



    private fun checkReminderChanges() {
        // All three stored values must differ for this to count as a change; if any one of them
        // matches, control falls through to the repetition checks below instead.
        if (this.eventModel!!.getTotal2() != this.endMillis && this.eventModel!!.getCount2() != this.hours && this.eventModel!!.getPosition2() != this.eventTimeLong) {
            if (this.lastRsvpStatus == AppUtils().localizeModuleNames(
                    this,
                    ResourceIds.noReminderOption
                )
            ) {
                // Choosing no reminder deletes only when the event is selected. Otherwise it falls
                // through and schedules like any other choice.
                if (this.eventModel!!.isSelected) {
                    this.requestDeleteReminder(true)
                    return
                }
            }

            this.scheduleReminder(true)
        } else if (this.eventModel != null && this.eventModel!!.getMetadata() == null && this.eventJson2 != null) {
            this.applyRepetitionMessage(this.eventJson2)
        } else if (this.eventJson2 == null) {
            this.finishWithResult()
        } else if (this.eventModel == null) {
            this.finishWithResult()
        } else {
            // A missing repetitionMessage reads as an empty string, so when both sides lack it the
            // activity simply finishes.
            val oldRepetition =
                this.eventModel!!.getMetadata().optString("repetitionMessage", "")
            val newRepetition = this.eventJson2!!.optString("repetitionMessage", "")
            if (oldRepetition == newRepetition) {
                this.finishWithResult()
            } else {
                this.applyRepetitionMessage(this.eventJson2)
            }
        }
    }

    private fun attachCommentFragment() {
        try {
            // Copied to a local so the null check smart-casts for the constructor argument.
            val streamId = this.streamId
            if (streamId == null || streamId.isEmpty()) {
                return
            }

            // With no content frame there is nowhere to attach, so nothing happens.
            val frameId = this.contentFrame2?.id ?: return
            // A CommentsFragment already in the frame is reused, so repeated calls never stack a
            // second instance; user details are refreshed either way.
            val fragment =
                if (this.getSupportFragmentManager().findFragmentById(frameId) is CommentsFragment) {
                    this.getSupportFragmentManager()
                        .findFragmentById(frameId) as CommentsFragment
                } else {

                    CommentsFragment(
                        commentActionListener = commentsScrollListener,
                        attendeeState = attendeeState,
                        eventFlow = eventFlow,
                        commentFlow = commentFlow,
                        attachmentFlow = attachmentFlow,
                        streamId = streamId,
                        streamType = "EVENT",
                        singleStreamId = this.singleStreamId,
                        reminderFlow = reminderFlow,
                        userDetails = this.eventModel?.toUserDetails(),
                        eventActionHandler = eventActionHandler
                    )
                }
            // Held so later code reaches the fragment actually in use.
            this.dataHolder = fragment
            fragment.setUserDetails(this.eventModel?.toUserDetails())
            if (fragment.isAdded) {
                this.getSupportFragmentManager().r().s(frameId, fragment).i()
            } else {
                this.getSupportFragmentManager().r().b(frameId, fragment).i()
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }
}
