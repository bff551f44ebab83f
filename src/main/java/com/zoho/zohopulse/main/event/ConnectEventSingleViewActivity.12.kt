package com.zoho.zohopulse.main.event

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.RadioGroup
import androidx.constraintlayout.widget.Group
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.viewutils.CustomTextView
import app.config.EditionChecks
import listener.ResponseListener
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import app.res.ResIdsGroupD
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.AppUtils
import app.util.ExceptionLogger
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class ConnectEventSingleViewActivity : BaseActivity2(), ResponseListener, DatePickerFragment.Listener, TimePickerFragment.Listener {

    private var startCalendar: Calendar? = null
    private var endCalendar: Calendar? = null
    private lateinit var dateGroup: Group
    private lateinit var timeText: CustomTextView
    private lateinit var streamId: String
    private lateinit var countText: CustomTextView
    private var contactLabel: CustomTextView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var cancelView: CustomTextView? = null
    private var dateText2: CustomTextView? = null
    private var addToCalendarText: CustomTextView? = null
    private var attendeesView: CustomTextView? = null
    private lateinit var emptyView: CustomTextView
    private lateinit var optionGroup: RadioGroup
    private var bodyCharCount: CustomTextView? = null
    private var allDayCheck: CheckBox? = null
    private var isEditable = false
    private var allDay = false
    private var dateFormat: DateFormat? = null

    /**
     * allDayCheck, both labels and both calendars must be set, or the !! calls throw. The start
     * goes to addToCalendarText and the end to contactLabel.
     */
    private fun updateDateTexts() {
        if (allDayCheck!!.isChecked) {
            // The trim drops spaces and control characters at both ends of the configured pattern.
            val dateFormatPattern: String = EditionChecks.dateFormat.trim { it <= ' ' }
            dateFormat = SimpleDateFormat(dateFormatPattern, AppUtils.getUserLocale())
            addToCalendarText!!.text = dateFormat?.format(startCalendar!!.time)
            contactLabel!!.text = dateFormat?.format(endCalendar!!.time)
        } else {
            // Events that are not all-day also show the time, in 12- or 24-hour form
            val dateFormatPattern: String = EditionChecks.dateFormat.trim { it <= ' ' } + ", " +
                    if (EditionChecks.IS_ACNABLED_FLAG) "hh:mm a" else "HH:mm"
            // With a base of dd/MM/yyyy this becomes "dd/MM/yyyy, hh:mm a" or "dd/MM/yyyy, HH:mm",
            // so half past two in the afternoon shows as "02:30 PM" or "14:30".
            dateFormat = SimpleDateFormat(dateFormatPattern, AppUtils.getUserLocale())
            addToCalendarText!!.text = dateFormat?.format(startCalendar!!.time)
            val dateFormatPattern1: String = EditionChecks.dateFormat.trim { it <= ' ' } + ", " +
                    if (EditionChecks.IS_ACNABLED_FLAG) "hh:mm a" else "HH:mm"
            // After this call dateFormat holds the format used for the end text.
            dateFormat = SimpleDateFormat(dateFormatPattern1, AppUtils.getUserLocale())
            contactLabel!!.text = dateFormat?.format(endCalendar!!.time)
        }
    }

    /**
     * refreshLayout and the four labels must be set before this runs.
     */
    private fun updateCountTexts() {
        refreshLayout!!.setColorSchemeColors(resources.getColor(ResIdsGroupD.swipeRefreshColor))

        // Each label fills characterLimitFormat by swapping the text-type placeholder, then the
        // character-count placeholder, with localized strings.
        cancelView!!.text = AppUtils().localizeModuleNames(this, ResourceIds.characterLimitFormat).replace("*^$@_TEXTTYPE_*^$@", AppUtils().localizeModuleNames(this, ResourceIds.cancelTextType)).replace("*^$@_CHARACTER_COUNT_*^$@",
            AppUtils().localizeModuleNames(this, ResourceIds.cancelCharacterLimit))
        dateText2!!.text = AppUtils().localizeModuleNames(this, ResourceIds.characterLimitFormat).replace("*^$@_TEXTTYPE_*^$@", AppUtils().localizeModuleNames(this, ResourceIds.dateTextType)).replace("*^$@_CHARACTER_COUNT_*^$@",
            AppUtils().localizeModuleNames(this, ResourceIds.dateCharacterLimit))
        bodyCharCount!!.text = AppUtils().localizeModuleNames(this, ResourceIds.characterLimitFormat).replace("*^$@_TEXTTYPE_*^$@", AppUtils().localizeModuleNames(this, ResourceIds.bodyTextType)).replace("*^$@_CHARACTER_COUNT_*^$@",
            AppUtils().localizeModuleNames(this, ResourceIds.bodyCharacterLimit))
        attendeesView!!.text = AppUtils().localizeModuleNames(this, ResourceIds.characterLimitFormat).replace("*^$@_TEXTTYPE_*^$@", AppUtils().localizeModuleNames(this, ResourceIds.bodyTextType)).replace("*^$@_CHARACTER_COUNT_*^$@",
            AppUtils().localizeModuleNames(this, ResourceIds.bodyCharacterLimit))
        // Runs last, so the date labels' preconditions apply here too.
        updateDateTexts()
    }

    inner class AttendeeAdapter : BaseAdapter() {

        override fun getCount(): Int {
            // Shows one row fewer than the slot count. A null list or one with at most one slot
            // gives no rows, so 5 slots give 4 rows and 1 slot gives 0.
            if (getTimeSlots() != null &&  getTimeSlots()!!.length()>1)
                return getTimeSlots()!!.length()-1
            else return 0
        }

        /**
         * Rows carry no item object, and every row's id is 0.
         */
        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * Hands back the recycled view unchanged. If reading its tag throws, the error is logged
         * and null is returned.
         */
        override fun getView(position: Int, convertView: View, parent: ViewGroup): View? {
            try {
                convertView.getTag(ResourceIds2.itemTag)
                return convertView
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
            return null
        }
    }
}
