package com.zoho.zohopulse.main.event

import app.callback.ResponseListener
import app.comments2.RepetitionFragment
import app.connect.ConnectGroupsFragment
import app.connect.DateNames
import app.decor.ReactionPopup
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import app.network3.ApiClient
import app.popup.PopupFactory
import app.res.DrawableIds
import app.res.ResIdsMain
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.SnackbarHelper
import app.util.TextUtils2
import app.util.UiHelper
import adapter.AttachmentAdapter
import adapter.MixedItemAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.commonUtils.RichEditorScroll
import com.zoho.zohopulse.main.model.FeedItem2
import com.zoho.zohopulse.main.model.FeedItemModel
import com.zoho.zohopulse.main.model.RepetitionModel
import com.zoho.zohopulse.viewutils.CustomCheckBox
import com.zoho.zohopulse.viewutils.CustomTextView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject

class ConnectEventSingleViewActivity : BaseActivity2(), ResponseListener,
    TimePickerFragment.Listener, DatePickerFragment.Listener {

    var descriptionScroll: RichEditorScroll? = null
    private var rootLayout: ConstraintLayout? = null
    var coordinatorLayout3: CoordinatorLayout? = null
    private var contentView: View? = null
    private var cancelView: CustomTextView? = null
    private var attendeesGroup2: Group? = null
    var eventType2 = 0
    var attendeeRemoveIcon: ImageView? = null
    var selectedIndex = RecyclerView.NO_POSITION
    var pendingIndex = RecyclerView.NO_POSITION
    private var lastIndex = RecyclerView.NO_POSITION
    var dateText2: CustomTextView? = null
    var attendeeText: CustomTextView? = null
    private var attendeeCountText: CustomTextView? = null
    var attendeeList: ArrayList<Any?>? = null
    var adapterHelper: AttachmentAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var isEditing: Boolean = false
    var eventJson2: JSONObject? = null
    private var dateLabelText: CustomTextView? = null
    private var altLocationText: CustomTextView? = null
    private var getRepetitionHelper: CustomTextView? = null
    var startCalendar: Calendar? = null
    private var allDay = false
    var notifyCheckBox: CustomCheckBox? = null
    private var timeText: CustomTextView? = null
    private var infoText: CustomTextView? = null
    private var attachmentLabel: CustomTextView? = null
    var attachmentHelper: ReactionPopup? = null
    private var calendarLabel: CustomTextView? = null
    private var calendarText: CustomTextView? = null
    private var descriptionCountText: CustomTextView? = null
    private var descFrontBgView: View? = null
    private var goingBgView: View? = null
    private var likeCountView: CustomTextView? = null
    private var assistantsLabel: CustomTextView? = null
    private var assistantsLabel2: CustomTextView? = null
    private var assistantsRow: View? = null
    private var emptyView: CustomTextView? = null
    private var emptyGroup: Group? = null
    private var bottomPaddingView: CustomTextView? = null
    private var attachments: ArrayList<Any?>? = null
    var attachmentList: ArrayList<Any?>? = null
    var attachmentList2: ArrayList<Any?>? = null
    private var actionTextView: CustomTextView? = null
    private var commentCountText: CustomTextView? = null
    private var bodyCountText: CustomTextView? = null
    private var eventModel: FeedItem2? = null
    private var alarmLabel: CustomTextView? = null
    private var errorText: CustomTextView? = null
    private var detailViewBg: View? = null
    private var contentLayout: ArrayList<Any?>? = null
    private var labelText = ""
    private var emptyText: CustomTextView? = null
    private var bottomDivider: View? = null
    private var repetitionMessageView: CustomTextView? = null
    private var eventHelper: DatePickerFragment? = null
    private var calendarHelper: PopupFactory? = null
    private var currentFilter = ""
    private var agendaSection: View? = null
    private var descriptionSection: View? = null
    var assistantIds: ArrayList<String>? = null
    var focusedViewId = View.NO_ID
    private var reactionLabel: CustomTextView? = null
    var maxAttendees = 3

    private val clickListener: View.OnClickListener
    private var cancelClickListener: View.OnClickListener? = null
    private var focusListener: View.OnFocusChangeListener? = null
    private val allDayListener: CompoundButton.OnCheckedChangeListener
    private val radioListener: RadioGroup.OnCheckedChangeListener

    inner class AttendeeAdapter : BaseAdapter() {
        override fun getCount(): Int {
            // One row per time slot except one: 4 slots give 3 rows, and a missing or single-slot
            // array gives 0.
            return if (getTimeSlots() != null && getTimeSlots()!!.length() > 1) getTimeSlots()!!.length() - 1 else 0
        }

        override fun getItem(i: Int): Any? {
            return null
        }

        override fun getItemId(i: Int): Long {
            return 0
        }

        /**
         * The recycled view is handed back as is; on any exception it is logged and null is
         * returned.
         */
        override fun getView(i: Int, view: View, viewGroup: ViewGroup): View? {
            try {
                view.getTag(ResourceIds2.nu)
                return view
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                return null
            }
        }
    }

    fun onEventSelected(dbdata: JSONObject?) {
        try {
            // A group picker in the L6 container is removed and its back-stack entry popped before
            // the pick is applied.
            if (supportFragmentManager.findFragmentById(ResourceIds2.L6) is ConnectGroupsFragment) {
                val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
                ft.remove(supportFragmentManager.findFragmentById(ResourceIds2.L6)!!).commit()
                supportFragmentManager.popBackStack()
            }

            // Fragment commits run asynchronously, so the visibility refresh is delayed 50 ms to
            // run after the picker is gone.
            Handler().postDelayed({
                updateViewVisibility2()
            }, 50)


            if (dbdata != null) {
                // Input without both "id" and "name", or with either blank, leaves the model and
                // view untouched.
                if (dbdata.has("id") && dbdata.has("name")) {
                    val id: String = dbdata.getString("id")
                    val name: String = dbdata.getString("name")
                    // True only when the picked id differs from the current header or no header
                    // exists yet; picking the same id again keeps the current mode.
                    var flag: Boolean = false
                    if (!TextUtils2.isBlank(id) && !TextUtils2.isBlank(name)) {
                        if (eventModel == null) {
                            eventModel = FeedItem2()
                        }
                        if (eventModel!!.header != null) {
                            if (eventModel!!.header != id) {
                                flag = true
                            }
                        } else {
                            flag = true
                        }
                        // Links are cleared and the images array is replaced by a one-element
                        // array holding the picked object, so a pick never accumulates.
                        eventModel!!.setLinks2(null)
                        eventModel!!.setImages(null)
                        eventModel!!.setImages(JSONArray().put(dbdata))
                        eventModel!!.setHeader(id)
                        eventModel!!.setName(name)

                        // The id list is rebuilt with just the new id, and focus is pointed at the
                        // attendee field before the invitees are drawn.
                        assistantIds = ArrayList()
                        assistantIds!!.add(id)
                        focusedViewId = attendeeText!!.id
                        renderInvitees()
                        if (flag) {
                            // Edit mode is entered only on a real change and only when not already
                            // editing.
                            if (!isEditing) {
                                setEditMode()
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun fetchEventTypes(context: ConnectEventSingleViewActivity, url: String, items: JSONObject) {
        try {
            val callback = EventTypesCallback(context!!)
            // The request is tagged "eventTypes", sends an empty JSON body and reports back
            // through the callback.
            ApiClient().requestWithBody(context, "eventTypes", JSONObject(), 0, url, callback)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    fun optionClickListener(
        view: View?, optionsList: List<Any?>
    ): AdapterView.OnItemClickListener {
        return AdapterView.OnItemClickListener { parent, itemView, position, rowId ->
            onOptionSelected(this@ConnectEventSingleViewActivity, optionsList, parent, itemView, position, rowId)
        }
    }
    /**
     * Runs only when both the scroll view and the list exist; the scroll is posted 100 ms later on
     * this thread's looper rather than run immediately.
     */
    fun scheduleScrollToLastItem() {
        try {
            if (descriptionScroll != null && recyclerView != null) {
                Handler().postDelayed({
                    scrollToLastItem(
                        this@ConnectEventSingleViewActivity,
                        descriptionScroll,
                        recyclerView
                    )
                }, 100)
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }
    fun hideRootLayout() {
        try {
            rootLayout!!.visibility = View.GONE
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }
    /**
     * Never returns null: a null array gives an empty list.
     */
    fun toStringList(array: Array<String>?): List<String> {
        val result: ArrayList<String> = ArrayList()
        if (array != null) {
            try {
                result.addAll(array)
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }
        return result
    }

    fun showStringListPopup(anchorView: View, array: Array<String>?) {
        try {
            val items: List<String> = toStringList(array)
            val inflater = applicationContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            val popupView: View = inflater.inflate(ResIdsMain.y1, null, false)
            // The final true makes the popup focusable, and the window fills the screen.
            val window = PopupWindow(
                popupView,
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                true
            )
            window.contentView = popupView
            val overlay: RelativeLayout = popupView.findViewById<RelativeLayout>(ResourceIds2.vh)
            overlay.visibility = View.VISIBLE
            // Tapping the overlay outside the list closes the popup.
            overlay.setOnClickListener { v: View ->
                closePopupWindow(
                    window,
                    v
                )
            }

            val recyclerView: RecyclerView = popupView.findViewById<RecyclerView>(ResourceIds2.Zk)
            recyclerView.layoutManager = LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
            )
            val adapter = MixedItemAdapter(this, items, false)
            adapter.itemClickListener = createItemClickListener(window, items)
            recyclerView.adapter = adapter
            window.isTouchable = true
            window.isOutsideTouchable = true
            // Without a background drawable, older Android versions ignore outside touches, so a
            // transparent one is set.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // With NO_GRAVITY and offset 0,0, the full-screen window is placed at the top-left of
            // the anchor's window.
            window.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    fun updateEmptyState() {
        // Cleared only when the model is focusable and the adapter holds at least one attachment;
        // a null model or adapter counts as empty.
        var shouldShowEmpty = true
        if (eventModel != null && eventModel!!.isFocusable && adapterHelper != null && adapterHelper!!.attachments != null) {
            if (adapterHelper!!.attachments.size > 0) {
                shouldShowEmpty = false
            }
        }
        if (!shouldShowEmpty) {
            emptyGroup!!.visibility = View.VISIBLE
            bottomPaddingView!!.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
        } else {
            recyclerView!!.visibility = View.GONE
        }
        // Stays true for models that are not FeedItemModel, so those show the placeholder outside
        // edit mode.
        var showPlaceholder = true
        if (shouldShowEmpty) {
            emptyView!!.visibility = View.GONE
            if (!isEditing) {
                if (eventModel is FeedItemModel) {
                    showPlaceholder = (eventModel as FeedItemModel).muted!! && eventModel!!.isFocusable
                }
                if (!showPlaceholder) {
                    emptyGroup!!.visibility = View.GONE
                    bottomPaddingView!!.visibility = View.GONE
                } else {
                    emptyGroup!!.visibility = View.VISIBLE
                    bottomPaddingView!!.visibility = View.VISIBLE
                }
            } else {
                // In edit mode the empty group and its padding always show.
                emptyGroup!!.visibility = View.VISIBLE
                bottomPaddingView!!.visibility = View.VISIBLE
            }
        } else {
            // The empty view shows while editing or when the model is muted.
            if (!isEditing && (eventModel == null || !(eventModel as FeedItemModel).muted!!)) {
                emptyView!!.visibility = View.GONE
            } else {
                emptyView!!.visibility = View.VISIBLE
            }
        }
    }

    fun showRepetitionFragment() {
        var repetitionData = JSONObject()
        UiHelper.hideKeyboard(this@ConnectEventSingleViewActivity)
        try {
            // Metadata is used only when it carries "repetitionMessage"; otherwise an empty object
            // is turned into the RepetitionModel.
            if (eventModel != null && eventModel!!.metadata != null && eventModel!!.metadata.has("repetitionMessage")) {
                repetitionData = eventModel!!.metadata
            }
            // The fragment goes into the same L6 container that onEventSelected clears.
            val galleryFragment: Fragment = RepetitionFragment()
            val manager: FragmentManager? = supportFragmentManager
            val transaction = manager!!.beginTransaction()
            if (!galleryFragment.isAdded) {
                val bundle = Bundle()
                bundle.putString("type", "event")
                if (repetitionData != null) {
                    bundle.putParcelable(
                        "repetition",
                        Gson().fromJson<RepetitionModel>(
                            repetitionData.toString(),
                            RepetitionModel::class.java
                        )
                    )
                }
                galleryFragment.setArguments(bundle)
                transaction.add(ResourceIds2.L6, galleryFragment)
                transaction.commit()
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }
    private fun updateDurationViews() {
        if (eventModel != null) {
            // Locked and loaded makes the fields clickable; otherwise they are made read-only and
            // the hint switches to the other text.
            if (eventModel!!.isLocked && eventModel!!.isLoaded) {
                attachmentLabel!!.hint = AppUtils().localizeModuleNames(
                    this@ConnectEventSingleViewActivity, ResourceIds.ui.toInt()
                )
                altLocationText!!.isClickable = true
                descriptionCountText!!.visibility = View.VISIBLE
                attendeesGroup2!!.visibility = View.VISIBLE
                attachmentLabel!!.isClickable = true
                if (eventModel!!.isSelected) {
                    altLocationText!!.visibility = View.GONE
                    attachmentLabel!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, resources.getDrawable(DrawableIds.Z), null
                    )
                } else {
                    altLocationText!!.visibility = View.VISIBLE
                    descriptionCountText!!.visibility = View.GONE
                    attachmentLabel!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, null, null
                    )
                }
            } else {
                attachmentLabel!!.hint = AppUtils().localizeModuleNames(
                    this@ConnectEventSingleViewActivity, ResourceIds.lg.toInt()
                )
                altLocationText!!.isClickable = false
                altLocationText!!.visibility = View.GONE
                attachmentLabel!!.isClickable = false
                attachmentLabel!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, null, null
                )
                if (eventModel!!.isSelected && eventModel!!.isLoaded) {
                    attendeesGroup2!!.visibility = View.VISIBLE
                    altLocationText!!.visibility = View.GONE
                    descriptionCountText!!.visibility = View.VISIBLE
                } else {
                    attendeesGroup2!!.visibility = View.GONE
                    descriptionCountText!!.visibility = View.GONE
                }
            }
            // The reminder label is built only for a selected model; the bottom padding is 8 dp
            // when selected and 16 dp when not.
            if (eventModel!!.isSelected) {
                // A count of 0 or more takes priority over the minute total. Example: count 1 and
                // position 9 put the "days_1" string into the W6 template, then add V6 with
                // formatHour12(9).
                if (eventModel!!.getCount2() >= 0) {
                    labelText = AppUtils().localizeModuleNames(
                        this@ConnectEventSingleViewActivity, ResourceIds.W6.toInt()
                    )
                    // A string named "days_<count>" must exist: getIdentifier returns 0 for an
                    // unknown name, and getString(0) throws.
                    var identifier: Int = resources.getIdentifier(
                        "days_" + eventModel!!.getCount2(), "string", this@ConnectEventSingleViewActivity.packageName
                    )
                    labelText = labelText.replace("*^\$@_DAY_*^\$@", resources.getString(identifier))
                    if (eventModel!!.getPosition2() > 0) {
                        labelText += AppUtils().localizeModuleNames(
                            this@ConnectEventSingleViewActivity, ResourceIds.V6.toInt()
                        )
                        labelText = labelText.replace(
                            "*^\$@_TIME_*^\$@",
                            DateNames().formatHour12(eventModel!!.getPosition2())
                        )
                    }
                } else if (eventModel!!.getTotal2() > 0) {
                    labelText = AppUtils().localizeModuleNames(
                        this@ConnectEventSingleViewActivity, ResourceIds.W6.toInt()
                    )
                    var identifier: Int = resources.getIdentifier(
                        "minutes_" + eventModel!!.getTotal2(), "string",
                        this@ConnectEventSingleViewActivity!!.getPackageName()
                    )
                    labelText = labelText.replace("*^\$@_DAY_*^\$@", resources.getString(identifier))
                }
                descriptionCountText!!.text = labelText
                // The label is also stored on the model, not just shown.
                eventModel!!.iconUrl = labelText
                attachmentLabel!!.setPaddingRelative(
                    attachmentLabel!!.paddingStart, attachmentLabel!!.paddingTop, attachmentLabel!!.paddingEnd, SnackbarHelper.dpToPx(
                        this@ConnectEventSingleViewActivity, 8
                    )
                )
                // A muted model shows the trailing icon and hides the alternate location.
                if ((eventModel as FeedItemModel?)!!.muted!!) {
                    altLocationText!!.visibility = View.GONE
                    attachmentLabel!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, resources.getDrawable(DrawableIds.Z), null
                    )
                }
            } else {
                attachmentLabel!!.setPaddingRelative(
                    attachmentLabel!!.paddingStart, attachmentLabel!!.paddingTop, attachmentLabel!!.paddingEnd, SnackbarHelper.dpToPx(
                        this@ConnectEventSingleViewActivity, 16
                    )
                )
            }
        }
    }
    fun parseHourValue(hourString: String?): Long {
        try {
            // Null gives 0.
            if (hourString == null) return 0

            // "00" is not a pattern letter, so it must match literally: "09:00" gives 9, while
            // "09:30" fails to parse and falls through to 0.
            val inputFormat: DateFormat = SimpleDateFormat("HH:00", AppUtils.getUserLocale())

            // The default format is lenient, so "25:00" rolls over to 01:00 and gives 1.
            val date: Date? = inputFormat.parse(hourString)
            if (date != null) {
                val formattedTime: String = inputFormat.format(date)
                // hour part of "HH:00", trailing empty parts dropped
                val hourPart: String = Regex(":").split(formattedTime, 0)
                    .dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                return hourPart.toLong()
            }

        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }

        return 0L
    }
}
