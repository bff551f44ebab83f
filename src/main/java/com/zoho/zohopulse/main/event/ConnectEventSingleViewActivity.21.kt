package com.zoho.zohopulse.main.event

import adapter.AttachmentAdapter
import callbacks.DialogCallback
import callbacks.ResponseCallback2
import callbacks.ResponseListener
import app.config.EditionChecks
import fragments.EventDataHolder
import app.comments2.MembersFragment
import app.comments2.RepetitionFragment
import app.network3.ApiClient
import app.network3.ApiUrls
import app.network3.DownloadHelper
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import app.res.ResourceIds
import app.res.ResourceIds2
import utils.CommonUtils
import utils.DisplayUtils
import app.util.ExceptionLogger
import app.util.NetworkUtils
import utils.StringHelper
import app.util.UiHelper
import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.CalendarContract
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.commonUtils.RichEditorScroll
import com.zoho.zohopulse.main.model.FeedItem2
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler
import com.zoho.zohopulse.volley.AppController
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * These warnings are silenced for the whole class.
 */
@Suppress("UNREACHABLE_CODE", "NAME_SHADOWING", "SENSELESS_COMPARISON")
class ConnectEventSingleViewActivity : BaseActivity2(), ResponseListener,
     DatePickerFragment.Listener,
     TimePickerFragment.Listener {
    private var calendar: Calendar? = null
    private var toolbar: Toolbar? = null
    private var eventModel: FeedItem2? = null
    private var dateFormat: DateFormat? = null
    private var streamId: String? = null
    private var cancelView: CustomTextView? = null
    private var addToCalendarText: CustomTextView? = null
    private var adapterHelper2: ResponseCallback2? = null
    private var isEditable = false
    private var commentLabel: CustomTextView? = null
    private var adapterHelper: AttachmentAdapter? = null
    private var attendeesJson: JSONArray? = null
    private var eventType2: Int = 0
    private var dataHolder: EventDataHolder? = null
    private var allDayCheckBox: CheckBox? = null
    private var allDay = false
    private var dateText: CustomTextView? = null
    private var hasLoadedEvent = false


    private var startCalendar: Calendar? = null
    private var endCalendar: Calendar? = null

    private var durationText: CustomTextView? = null
    private var endPicker: Calendar? = null

    private var recyclerView: RecyclerView? = null
    private var firstCountView: CustomTextView? = null
    private var infoText: CustomTextView? = null

    private var dateText2: CustomTextView? = null
    private var timeText: CustomTextView? = null
    private var dateLabelText: CustomTextView? = null
    private var alarmLabel: CustomTextView? = null
    private var eventTimeLong: Long = 0
    private var reminderDaysInterval: Long = 0
    private var reminderMinutesInterval: Long = 0

    /**
     * This value is parsed to get the reminder intervals when a reminder time is picked.
     */
    private var lastRsvpStatus: String = ""
    private var popupWindow: PopupWindow = PopupWindow()
    private var currentFilter: String = ""
    private var title: String? = null
    private var labelText: String = ""
    private var focusedViewId = -1
    private var attendeesLayout: LinearLayout? = null
    private var assistantsFlex: FlexboxLayout? = null
    private var fileScrollView: HorizontalScrollView? = null


    private var attachmentList: ArrayList<*>? = null
    private var attachments: ArrayList<*>? = null


    private var errorText: CustomTextView? = null
    private var errorText2: CustomTextView? = null
    private var detailsJson: JSONObject? = null
    private var attachmentList2: ArrayList<*>? = null

    private var assistantsContainer: View? = null
    private var assistantsLabel2: CustomTextView? = null
    private var assistantIcon: ImageView? = null
    private var contactLabel: CustomTextView? = null
    private var attendeesGroup2: Group? = null
    private var dateGroup: Group? = null
    private var groupView: Group? = null
    private var actionsView: View? = null
    private var bottomPaddingView: CustomTextView? = null

    private var descriptionEditor: WebViewEnterHandler? = null
    private var descriptionScroll: RichEditorScroll? = null

    /**
     * The default "EventTime" does not start with "Start", so onTimeSelected writes picked times
     * to the end side until this key is changed.
     */
    private var eventTimeKey: String = "EventTime"


    private var titleWatcher: TextWatcher? = null
    private lateinit var CheckedChangeListener: CompoundButton.OnCheckedChangeListener
    private var editorActionListener: TextView.OnEditorActionListener? = null
    private lateinit var viewClickListener: View.OnClickListener
    private lateinit var itemClickListener: View.OnClickListener
    private lateinit var reminderRadioListener: RadioGroup.OnCheckedChangeListener
    private lateinit var buttonClickListener: View.OnClickListener


    fun getToolbar(): Toolbar? {
        return toolbar
    }

    fun getSelectedId(): Int {
        return focusedViewId
    }

    fun getSubtitleText(): CustomTextView? {
        return cancelView
    }

    inner class AttendeeAdapter : BaseAdapter() {
        override fun getCount(): Int {
            // Rows number one fewer than the entries in timeSlots, so null or one entry gives no
            // rows. For example, five slots give four rows.
            return if (timeSlots != null && timeSlots!!.length() > 1) timeSlots!!.length() - 1 else 0
        }

        override fun getItem(i: Int): Any? {
            return null
        }

        override fun getItemId(i: Int): Long {
            return 0
        }

        /**
         * The view that is passed in is returned as it is. If reading its tag throws, the error is
         * logged and null is returned.
         */
        override fun getView(i: Int, convertView: View, parent: ViewGroup): View? {
            try {
                convertView.getTag(ResourceIds2.itemTag)
                return convertView
            } catch (e: Exception) {
                ExceptionLogger.log(e)
                return null
            }
        }
    }


    /**
     * Each click passes this popup and list to onReminderOptionSelected together with the clicked
     * position.
     */
    fun createItemClickListener(popup: PopupWindow, listItem: List<out Any?>): AdapterView.OnItemClickListener {
        return object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                l: Long
            ) {
                onReminderOptionSelected(
                    this@ConnectEventSingleViewActivity,
                    listItem,
                    popup,
                    adapterView,
                    view,
                    position,
                    l
                )
            }
        }
    }

    fun handleMenuAction(action: String?, view: View?) {
        try {
            // Copy link and related task must match exactly. The other actions match without
            // regard to case.
            if (action == CommonUtils().getString(this, ResourceIds.copyLink)) {
                try {
                    val shareUrl = eventModel?.getShareUrl()
                    // A missing or empty share URL leaves the clipboard untouched and shows no
                    // message.
                    if (shareUrl == null || shareUrl.length == 0) {
                        return
                    }
                    val clipboard =
                        getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("copy", eventModel?.getShareUrl()!!)
                    clipboard.setPrimaryClip(clip)
                    UiHelper(this).showMessage(
                        CommonUtils().getString(
                            this,
                            ResourceIds.linkCopied
                        )
                    )
                } catch (e: Exception) {
                    ExceptionLogger.log(e)
                }
            } else if (action.equals(CommonUtils().getString(this, ResourceIds.moreOptions), true)) {
                showPopupMenu()
            } else if (action.equals(CommonUtils().getString(this, ResourceIds.delete), true)) {
                try {
                    val itemId = eventModel?.getItemId()
                    if (itemId == null || itemId.length == 0) {
                        return
                    }
                    // The app type name replaces the placeholder in lower case in the message. The
                    // title keeps its case.
                    val msg = CommonUtils().getString(this, ResourceIds.deleteEventMessage)!!.replace(
                        "*^$@_APPTYPE_*^$@",
                        CommonUtils().getString(this, ResourceIds.appTypeName).lowercase(Locale.getDefault())
                    )
                    val msg2 = CommonUtils().getString(this, ResourceIds.deleteEventTitle).replace(
                        "*^$@_APPTYPE_*^$@",
                        CommonUtils().getString(this, ResourceIds.appTypeName)
                    )
                    CommonUtils.showConfirmDialog(
                        this@ConnectEventSingleViewActivity,
                        msg,
                        msg2,
                        CommonUtils().getString(
                            this@ConnectEventSingleViewActivity,
                            ResourceIds.delete
                        ),
                        CommonUtils().getString(this, ResourceIds.cancel),
                        false,
                        object : DialogCallback {
                            // The progress dialog is handed to DeleteEventCallback along with the
                            // request.
                            override fun onConfirm() {
                                try {
                                    val progressDialog = UiHelper.showProgressDialog(
                                        this@ConnectEventSingleViewActivity,
                                        null,
                                        true,
                                        null,
                                        CommonUtils().getString(
                                            this@ConnectEventSingleViewActivity,
                                            ResourceIds.deleting
                                        )
                                    )
                                    // The delete is scoped to the current user and this event's
                                    // stream id.
                                    val params = Bundle()
                                    params.putString(
                                        "scopeID",
                                        AppController.getInstance().currentUserId
                                    )
                                    params.putString("streamId", streamId)
                                    val requestUrl = ApiUrls.instance.deleteEventUrl(params)
                                    if (NetworkUtils
                                            .isConnected(this@ConnectEventSingleViewActivity)
                                    ) {
                                        val activity = this@ConnectEventSingleViewActivity
                                        ApiClient().requestWithTag(
                                            activity,
                                            "deleteEvent",
                                            requestUrl,
                                            DeleteEventCallback(
                                                activity,
                                                progressDialog
                                            )
                                        )
                                    } else UiHelper.showToast(
                                        CommonUtils().getString(
                                            this@ConnectEventSingleViewActivity,
                                            ResourceIds.noNetwork
                                        )
                                    )
                                } catch (e: Exception) {
                                    ExceptionLogger.log(e)
                                }
                            }

                            override fun onCancel() {}
                        })
                } catch (e: Exception) {
                    ExceptionLogger.log(e)
                }
            } else if (action.equals(CommonUtils().getString(this, ResourceIds.addToCalendar), true)) {
                try {
                    // ACTION_EDIT with the event item type opens a calendar editor filled with
                    // this event's title, times and text.
                    val intent = Intent(Intent.ACTION_EDIT)
                    intent.type = "vnd.android.cursor.item/event"
                    intent.putExtra(CalendarContract.Events.TITLE, eventModel!!.getTitle4())
                    intent.putExtra(
                        CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                        eventModel!!.getStartTime()
                    )
                    intent.putExtra(
                        CalendarContract.EXTRA_EVENT_END_TIME,
                        eventModel!!.getEndTimeLong()
                    )
                    // All day is always false here, whatever the event holds.
                    intent.putExtra(CalendarContract.Events.ALL_DAY, false)
                    intent.putExtra(
                        CalendarContract.Events.DESCRIPTION,
                        eventModel!!.getText2()
                    )
                    startActivity(intent)
                } catch (e: Exception) {
                    ExceptionLogger.log(e)
                }
            } else if (action.equals(CommonUtils().getString(this, ResourceIds.exportEvent), true)) {
                val params = Bundle()
                params.putString("scopeID", AppController.getInstance().currentUserId)
                params.putString("streamId", streamId)
                val requestUrl = ApiUrls.instance.eventICSUrl(params)
                // Below Android 13 the ICS download needs READ_EXTERNAL_STORAGE. From 13 on it
                // downloads at once.
                if (!EditionChecks.isAndroid13OrLater()) {
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        DownloadHelper().downloadFile(
                            streamId,
                            requestUrl,
                            this@ConnectEventSingleViewActivity,
                            eventModel!!.getTitle4()
                        )
                    } else {
                        // The rationale toast appears only when the system asks for one, but the
                        // permission is requested either way.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) UiHelper.showToast(
                            CommonUtils().getString(
                                this@ConnectEventSingleViewActivity,
                                ResourceIds.storagePermissionNeeded
                            )
                        )
                        // Request code 3 identifies this request in the permission result. The
                        // download is not started here after a grant.
                        requestPermissions(
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                            3
                        )
                    }
                } else {
                    DownloadHelper().downloadFile(
                        streamId,
                        requestUrl,
                        this@ConnectEventSingleViewActivity,
                        eventModel!!.getTitle4()
                    )
                }
            } else if (action == CommonUtils().getString(this, ResourceIds.relatedTask)) {
                openRelatedTask()
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    fun updateLayout() {
        attachments = adapterHelper!!.getAllAttachments()
        attachmentList = adapterHelper!!.getNewAttachments()
        attachmentList2 = adapterHelper!!.getExistingAttachments()
        // Bottom padding is 8dp when any attachment exists and 16dp when there are none.
        if (attachments != null && attachments!!.size > 0) {
            bottomPaddingView!!.setPaddingRelative(
                bottomPaddingView!!.paddingStart,
                bottomPaddingView!!.paddingTop,
                bottomPaddingView!!.paddingEnd,
                DisplayUtils.dpToPx(this, 8)
            )
        } else {
            bottomPaddingView!!.setPaddingRelative(
                bottomPaddingView!!.paddingStart,
                bottomPaddingView!!.paddingTop,
                bottomPaddingView!!.paddingEnd,
                DisplayUtils.dpToPx(this, 16)
            )
        }
        // The attachment list is marked as the changed view before the refresh.
        focusedViewId = recyclerView!!.id
        setRefreshing()
    }

    val container: LinearLayout?
        get() = attendeesLayout

    fun getAttachmentList(): ArrayList<*>? {
        return attachmentList
    }

    /**
     * Each path that sends no request, whether offline or on an exception, sets v enabled again.
     */
    fun performAction(activity: String?, url: String?, v: View) {
        try {
            val request = ApiClient()
            if (NetworkUtils.isConnected(applicationContext)) {
                val callback = EventActionCallback(v, activity, this)
                // The callback is kept in adapterHelper2 as well as being passed to the request.
                adapterHelper2 = callback
                request.requestWithTag(this, activity, url, callback)
            } else {
                v.isEnabled = true
                UiHelper.showToast(CommonUtils().getString(this, ResourceIds.noNetwork))
            }
        } catch (e2: Exception) {
            v.isEnabled = true
        }
    }

    fun clearPickerFragment() {
        try {
            val fm: FragmentManager = supportFragmentManager
            // Only a MembersFragment or RepetitionFragment in the container is removed. Any other
            // fragment stays.
            if (fm.findFragmentById(ResourceIds2.fragmentContainer) is MembersFragment) {
                fm.r().r(
                    fm.findFragmentById(ResourceIds2.fragmentContainer)!!
                ).i()
            } else if (fm.findFragmentById(ResourceIds2.fragmentContainer) is RepetitionFragment) {
                fm.r().r(
                    fm.findFragmentById(ResourceIds2.fragmentContainer)!!
                ).i()
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    fun getAllDayCheckBox(): CheckBox? {
        return allDayCheckBox
    }

    fun getEventType2(): Int {
        return eventType2
    }


    override fun onTimeSelected(time: String) {
        var time = time
        // hasLoadedEvent is reset inside this branch, so only the first pick after it is set is
        // taken as the reminder time. Later picks edit the event.
        if (hasLoadedEvent) {
            // The picked time is the reminder time, not the event's start or end
            if (StringHelper.isEmpty(time) || time.equals("error", true)) {
                time = "9:00"
            }
            hasLoadedEvent = false

            val dateFormat: DateFormat =
                SimpleDateFormat("hh:mm a", CommonUtils.getUserLocale())

            val timeCalendar = Calendar.getInstance()
            // The time arrives as "H:mm" on a 24-hour clock and is shown as "hh:mm a". For
            // example, "14:30" becomes "02:30 PM".
            timeCalendar[Calendar.HOUR_OF_DAY] =
                time.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()[0].toInt()
            timeCalendar[Calendar.MINUTE] =
                time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
                    .toInt()
            val endTime = dateFormat.format(timeCalendar.time)

            endTime.replace(":00", "")

            currentFilter = endTime
            currentFilter = endTime.uppercase(Locale.getDefault())
            try {
                val obj: JSONObject = parseReminderInterval(lastRsvpStatus)
                // getLong throws when the key is missing. The catch then logs it and
                // scheduleReminder is not called.
                reminderDaysInterval = obj.getLong("reminderDaysInterval")
                reminderMinutesInterval = obj.optLong("reminderMinutesInterval", 0L)
                // The time suffix is appended to labelText and its time placeholder filled only
                // when the reminder is at least a day ahead.
                if (obj.optLong("reminderDaysInterval", 0L) > 0L) {
                    eventTimeLong = getTimeMillis(currentFilter)

                    labelText += CommonUtils().getString(this, ResourceIds.reminderTimeSuffix)

                    labelText = labelText.replace(
                        "*^\$@_TIME_*^\$@",
                        currentFilter
                    )
                }

                scheduleReminder(false)
            } catch (e: Exception) {
                ExceptionLogger.log(e)
            }

        } else if (!StringHelper.isEmpty(time)) {
            // Times that do not split into exactly two parts are ignored, and no calendar or view
            // is changed.
            if (time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().size == 2) {
                if (eventTimeKey.startsWith("Start")) {
                    calendar!!.set(
                        Calendar.HOUR_OF_DAY,
                        time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toInt()
                    )
                    calendar!!.set(
                        Calendar.MINUTE,
                        time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt()
                    )
                    startCalendar!!.time = calendar!!.time
                    // If the new start is after the end, the end moves to start plus 30 minutes.
                    // For example, start 10:00 and end 9:45 give an end of 10:30. An equal start
                    // and end are left as they are.
                    if (startCalendar!!.compareTo(endCalendar) > 0) {
                        endCalendar!!.time = startCalendar!!.time
                        endCalendar!!.add(Calendar.MINUTE, 30)
                    }
                } else {
                    endPicker!!
                        .set(
                            Calendar.HOUR_OF_DAY,
                            time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0].toInt()
                        )
                    endPicker!!.set(
                        Calendar.MINUTE,
                        time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt()
                    )
                    // An end time is copied without being compared to the start.
                    endCalendar!!.time = endPicker!!.time
                }
                updateDateTexts()

                // Both flags are measured against the current time. Selectable is false while the
                // start is still ahead. Pinned2 is true once the end is at or before now.
                if (isEditable) {
                    if (startCalendar!!.timeInMillis > Calendar.getInstance().timeInMillis) {
                        eventModel!!.setSelectable(false)
                    } else {
                        eventModel!!.setSelectable(true)
                    }
                    if (endCalendar!!.timeInMillis <= Calendar.getInstance().timeInMillis) {
                        eventModel!!.setPinned2(true)
                    } else {
                        eventModel!!.setPinned2(false)
                    }

                    updateViewVisibility2()

                }

                // The id of the view that changed is recorded before setRefreshing, and
                // getSelectedId returns it.
                focusedViewId = dateText!!.id
                setRefreshing()
            }
        }
    }

    override fun onCancelled() {}


}
