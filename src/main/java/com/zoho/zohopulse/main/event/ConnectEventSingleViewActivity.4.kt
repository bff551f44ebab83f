package com.zoho.zohopulse.main.event

import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.flexbox.FlexboxLayout
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.model.FeedItem2
import com.zoho.zohopulse.viewutils.CustomCheckBox
import com.zoho.zohopulse.viewutils.CustomEditText
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler
import app.comments2.CommentsFragment
import app.comments2.InviteTypeFragment
import app.connect.DateNames
import helper.CCHelper
import network.ResponseListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import res.Colors
import res.Ids
import res.Strings
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.TextUtils2
import util.isNotBlank
import java.util.Calendar

/**
 * Single event screen. It binds a FeedItem2 into its views and listens for network responses and
 * for date and time picks.
 */
class ConnectEventSingleViewActivity : BaseActivity2(), ResponseListener,
    DatePickerFragment.Listener, TimePickerFragment.Listener {
    private lateinit var touchListener: View.OnTouchListener
    private var hasLoadedEvent: Boolean = false
    private var selectedIndex: Int = -1
    private var lastIndex = -1
    private var defaultLimit = 4
    private var eventModel: FeedItem2? = null
    private var checkLabelView: CustomTextView? = null
    private var contentFrame2: FrameLayout? = null
    private var startCalendar: Calendar? = null
    private var endCalendar: Calendar? = null
    private var eventType: String? = null
    private var tagsLayout: FlexboxLayout? = null
    private var attendeesArray: JSONArray? = null
    private var colorText: CustomTextView? = null
    private var eventJson: JSONObject? = null
    private var focusedViewId = -1

    private var EVENT_TIME_KEY: String = "EventTime"

    private var mPopupWindow: PopupWindow = PopupWindow()
    private var menuItems: Array<String>? = null
    private var currentFilter = ""
    private var commentsSection: View? = null
    private var dateGroup: Group? = null
    private var actionsView: View? = null
    private var dataHolder: CommentsFragment? = null
    private var bottomBarLayout: RelativeLayout? = null

    private var descriptionEditor: WebViewEnterHandler? = null
    private var commentInput: CustomEditText? = null
    private var commentInput2: CustomEditText? = null

    private var attachmentHelper: CCHelper? = null
    private var allDayCheck: CheckBox? = null
    private val refreshListener: SwipeRefreshLayout.j_2
    private var allDayContainer: View? = null
    private val allDayListener: CompoundButton.OnCheckedChangeListener
    private var notifyCheckBox: CustomCheckBox? = null
    private val checkedChangeListener: CompoundButton.OnCheckedChangeListener
    private var assistantsContainer: View? = null
    private var hasShareIntent: Boolean = false

    private var countView: CustomTextView? = null
    private var getRepetitionHelper: CustomTextView? = null
    private var commentCountText: CustomTextView? = null
    private var bodyCountText: CustomTextView? = null
    private var datePicker: DatePickerFragment? = null

    private val radioListener: RadioGroup.OnCheckedChangeListener
    private var editorActionListener: TextView.OnEditorActionListener? = null

    inner class AttendeeAdapter : BaseAdapter() {
        override fun getCount(): Int {
            // One entry fewer than the time slots array holds
            var size = 0
            // A missing array, or one holding only one slot, gives a count of zero. For example, 5
            // slots give 4 rows.
            if (getTimeSlots() != null && getTimeSlots()!!.length() > 1) {
                size = getTimeSlots()!!.length() - 1
            }
            return size
        }

        override fun getItem(position: Int): Any? = null

        override fun getItemId(position: Int): Long = 0

        override fun getView(position: Int, convertView: View, parent: ViewGroup): View? {
            try {
                // The tag is only read, and the view is returned as is. If the read throws, it is
                // logged and the row gets null.
                convertView.getTag(Ids.adapter_item_tag)
            } catch (ex: java.lang.Exception) {
                ExceptionLogger.logThrowable(ex)
                return null
            }
            return convertView
        }
    }




    // Copies the event's start and end date and time into the two calendars
    private fun setEventCalendars() {
        // Without a model both calendars keep their current values.
        val model = eventModel ?: return
        // Only a fully filled date pair is applied. If any of the six day, month or year fields is
        // zero or less, neither calendar changes. Hour and minute are not checked because 0 is a
        // valid value for them.
        if (model.level2 > 0 && model.index2 > 0 && model.width > 0 && model.limit2 > 0 && model.fontSize > 0 && model.viewType > 0) {
            startCalendar!!.set(Calendar.DAY_OF_MONTH, model.level2)
            // The stored month is 1-based and Calendar.MONTH is 0-based. A stored 3 becomes 2,
            // which is March.
            startCalendar!!.set(Calendar.MONTH, model.width - 1)
            startCalendar!!.set(Calendar.YEAR, model.fontSize)
            startCalendar!!.set(Calendar.HOUR_OF_DAY, model.columnCount)
            startCalendar!!.set(Calendar.MINUTE, model.rowCount)
            endCalendar!!.set(Calendar.DAY_OF_MONTH, model.index2)
            endCalendar!!.set(Calendar.MONTH, model.limit2 - 1)
            endCalendar!!.set(Calendar.YEAR, model.viewType)
            endCalendar!!.set(Calendar.HOUR_OF_DAY, model.depth)
            endCalendar!!.set(Calendar.MINUTE, model.spacing)
        }
    }



    private fun onReminderOptionSelected(
        activity: ConnectEventSingleViewActivity,
        optionsList: List<String>,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        try {
            // The popup closes first, so it is gone even when the row below is ignored or the
            // action throws.
            activity.mPopupWindow.dismiss()
            // The anchor view travels in the clicked row's tag. Rows without a View tag do
            // nothing.
            if (view != null && view.tag is View) {
                val selectedLabel = optionsList[position]
                activity.handleMenuAction(selectedLabel, view.tag as View)
            }
        } catch (ex: Exception) {
            ExceptionLogger.logThrowable(ex)
        }
    }

    private fun onReminderClick(activity: ConnectEventSingleViewActivity, view: View) {
        // The flag is set before the reminder is shown.
        activity.hasLoadedEvent = true
        activity.showReminder(view)
    }

    private fun dismissInviteFragment(activity: ConnectEventSingleViewActivity) {
        // This only acts when the fragment in the container is an InviteTypeFragment.
        if (activity.supportFragmentManager.m0(Ids.fragment_container) is InviteTypeFragment) {
            activity.supportFragmentManager.r().r(activity.supportFragmentManager.m0(Ids.fragment_container)!!).i()
            activity.supportFragmentManager.j1()
        }
    }

    private fun bindEventDetails() {
        val model = eventModel
        if (model != null) {
            invalidateOptionsMenu()
            // The detail is shown with mention spans only when extras exist. Otherwise the author
            // text is shown, if it is not blank.
            if (model.detail.isNotBlank() && model.extras != null) {
                bodyCountText!!.setText(
                    buildMentionText(eventModel!!.detail!!, eventModel!!.extras!!),
                    TextView.BufferType.SPANNABLE
                )
                // Without this movement method, the spans in the built text do not respond to
                // taps.
                bodyCountText!!.movementMethod = LinkMovementMethod.getInstance()
            } else if (eventModel?.author.isNotBlank()) {
                bodyCountText!!.text = eventModel?.author
            }

            if (eventModel!!.blocked != null && !TextUtils2.isBlank(
                    eventModel!!.blocked!!.optString(
                        "name",
                        ""
                    )
                )
            ) {
                colorText!!.visibility = View.VISIBLE

                try {
                    colorText!!.text = eventModel!!.blocked!!.optString("name", "")
                    if (!TextUtils2.isBlank(eventModel!!.blocked!!.optString("colorType", ""))) {
                        // colorType holds hex digits without the leading '#'. For example,
                        // "FF8800" becomes "#FF8800".
                        colorText!!.setBgColor(Color.parseColor("#" + eventModel!!.blocked!!.optString("colorType", "")))
                    } else {
                        colorText!!.setBgColor(ContextCompat.getColor(this, Colors.label_default_bg))
                    }

                    // The first attendee whose id matches the label id wins. If none matches,
                    // selectedIndex and eventJson keep their old values.
                    if (attendeesArray != null && eventModel!!.blocked!!.has("id") && !TextUtils2.isBlank(
                            eventModel!!.blocked!!.getString("id")
                        )
                    ) {
                        for (j in 0 until (attendeesArray!!.length())) {
                            if (attendeesArray!!.getJSONObject(j)?.optString("id", "") == eventModel!!.blocked!!.getString("id")) {
                                selectedIndex = j
                                eventJson = attendeesArray!!.getJSONObject(j)
                                // The model is replaced here, so every later read in this method
                                // sees the permission-applied copy.
                                eventModel = applyFieldPermissions(eventModel!!, eventJson!!)
                                break
                            }
                        }
                    }
                } catch (e: JSONException) {
                    ExceptionLogger.logThrowable(e)
                }
            } else {
                colorText!!.visibility = View.GONE
            }

            if (eventModel?.note.isNotBlank()) {
                // A missing or zero creation time shows the bare note with no prefix.
                if ((eventModel?.createdAt ?: 0L) > 0L) {
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.timeInMillis = eventModel?.createdAt!!
                    // Same day means the same day of month, month and year as now. Only then is
                    // the localized "today" word put in front of the note.
                    if (
                        calendar.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH) && calendar.get(
                            Calendar.MONTH
                        ) == Calendar.getInstance().get(Calendar.MONTH) && calendar.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)
                    ) {
                        checkLabelView!!.text =
                            AppUtils().localizeModuleNames(this, Strings.today) + " " + eventModel?.note
                    } else {
                        checkLabelView!!.text = eventModel?.note
                    }
                } else {
                    checkLabelView!!.text = eventModel?.note
                }
            }
            if (eventModel!!.level2 > 0) {
                getRepetitionHelper!!.text = (eventModel!!.level2).toString()
            }

            if (eventModel!!.width > 0) {
                commentCountText!!.text = DateNames().monthShortLabel((eventModel!!.width))
            }
            if (!TextUtils2.isBlank(eventModel!!.title4)) {
                commentInput!!.setText(eventModel!!.title4)
            }
            // muted must be non-null here. Both editors store its inverse as their tag.
            commentInput2!!.tag = !eventModel!!.muted!!

            descriptionEditor!!.tag = !eventModel!!.muted!!

            if (eventModel!!.richText != null && !TextUtils2.isBlank(eventModel!!.richText.toString())) {
                commentInput2!!.movementMethod = LinkMovementMethod.getInstance()
                commentInput2!!.text = eventModel!!.richText
            }

            // The flag is cleared first, so binding again does not apply the shared text a second
            // time.
            if (hasShareIntent) {
                hasShareIntent = false
                val sharedText = getSharedText()
                if (!TextUtils.isEmpty(sharedText)) {

                    if (eventModel == null) {
                        eventModel = FeedItem2()
                    }
                    eventModel!!.children = JsonUtils.linkifyText(sharedText!!)
                    eventModel!!.label2 = sharedText
                }
            }

            if (eventModel!!.children2 != null && eventModel!!.children2!!.length() > 0) {
                renderEventDetails()
            }

            // The listener is detached while the saved value is set, so this programmatic change
            // does not fire it. It is reattached right after.
            allDayCheck!!.setOnCheckedChangeListener(null)
            allDayCheck!!.setChecked(eventModel!!.bookmarked)
            allDayCheck!!.setOnCheckedChangeListener(allDayListener)

            notifyCheckBox!!.setOnCheckedChangeListener(null)
            notifyCheckBox!!.isChecked = eventModel!!.expanded
            notifyCheckBox!!.setOnCheckedChangeListener(checkedChangeListener)


            // Start and end are applied separately here, unlike setEventCalendars, which needs
            // both. Hour and minute are copied even when they are 0. The month is shifted from
            // 1-based to 0-based as above.
            if (eventModel!!.level2 > 0 && eventModel!!.width > 0 && eventModel!!.fontSize > 0) {
                startCalendar!!.set(Calendar.DAY_OF_MONTH, (eventModel!!.level2))
                startCalendar!!.set(Calendar.MONTH, eventModel!!.width - 1)
                startCalendar!!.set(Calendar.YEAR, eventModel!!.fontSize)
                startCalendar!!.set(Calendar.HOUR_OF_DAY, eventModel!!.columnCount)
                startCalendar!!.set(Calendar.MINUTE, eventModel!!.rowCount)
            }


            if (eventModel!!.index2 > 0 && eventModel!!.limit2 > 0 && eventModel!!.viewType > 0) {
                endCalendar!!.set(Calendar.DAY_OF_MONTH, eventModel!!.index2)
                endCalendar!!.set(Calendar.MONTH, eventModel!!.limit2 - 1)
                endCalendar!!.set(Calendar.YEAR, eventModel!!.viewType)
                endCalendar!!.set(Calendar.HOUR_OF_DAY, eventModel!!.depth)
                endCalendar!!.set(Calendar.MINUTE, eventModel!!.spacing)
            }

            updateDateTexts()
            selectRsvpButton()
            updateCounters()
            updateAssistantsVisibility()
            loadAttachments()
            val sourceUrl = eventModel!!.sourceUrl
            eventType = sourceUrl
            // The focused view id is reset before visibility is recomputed for the new event type.
            focusedViewId = -1
            applyVisibility(sourceUrl)
            loadAssistantsList()
            updateDurationViews()
            updateRepeatViews()
            bindStreamDetails()
            bindPopupButton()
        }
        // This runs even when there is no model, so visibility is updated for the empty state too.
        updateViewVisibility2()
    }


    private fun onCommentsSectionClick(activity: ConnectEventSingleViewActivity, view: View) {
        activity.onRefreshRequested()
    }
}
