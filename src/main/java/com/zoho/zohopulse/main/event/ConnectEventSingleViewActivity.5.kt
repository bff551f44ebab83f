package com.zoho.zohopulse.main.event

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.flexbox.FlexboxLayout
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.R
import com.zoho.zohopulse.commonUtils.RichEditorScroll
import com.zoho.zohopulse.main.groups.GroupDetailTabActivity
import com.zoho.zohopulse.main.model.FeedItem2
import com.zoho.zohopulse.viewutils.CustomCheckBox
import com.zoho.zohopulse.viewutils.CustomEditText
import com.zoho.zohopulse.viewutils.CustomRadioButton
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.volley.AppController
import app.comments2.CommentsFragment
import app.decor.RichTextBuilder
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import app.model.list.RichTextEditor2
import network.ResponseListener
import app.network3.ApiClient
import app.network3.ApiUrls
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.TextUtils2
import app.util.UiHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.text.DateFormat
import java.util.Calendar
import java.util.regex.Pattern

// Members used here that are declared elsewhere in the class:
// finishWithResult()
// scrollToLastChild(activity: ConnectEventSingleViewActivity)
// dismissPopup(popupWindow: PopupWindow, view: View)
// onEventTypeItemClick(popupWindow: PopupWindow, activity: ConnectEventSingleViewActivity, adapterView: AdapterView<*>?, view: View, index: Int, id: Long)
// updateViewVisibility2()
// applyFieldPermissions(eventModel: FeedItem2?, eventJson: JSONObject): FeedItem2?
// updateAttendeeList(index: Int)
// timeSlots: JSONArray?
// applyUpdate(first: String, second: String?)
// applyRepetitionMessage(json: JSONObject?)
// setRefreshing(flag: Boolean = ...)
// ProfileLinkSpan, RsvpResponseCallback
class ConnectEventSingleViewActivity 
    : BaseActivity2(), ResponseListener, DatePickerFragment.Listener, TimePickerFragment.Listener{

    private var descriptionScroll: RichEditorScroll?= null
    private var dataHolder: CommentsFragment?= null
    private var isEditing= false
    private var isEditable= false

    private var notifyCheckBox: CustomCheckBox?= null
    private var titleWatcher: TextWatcher?= null
    private var bodyWatcher: TextWatcher?= null
    private var agendaGroup: TextWatcher?= null
    private var coordinatorLayout3: CoordinatorLayout?= null
    private var descBgView: View?= null
    private var descriptionLabel: CustomTextView?= null
    private var toolbar: Toolbar?= null
    private var cancelText: CustomTextView?=null
    private var attendeeLabel: CustomTextView?=null
    private var bottomDivider: View?= null
    private var assistantsFlex: FlexboxLayout? = null
    private var attendeeContainer: LinearLayout?= null

    private var touchListener: View.OnTouchListener?= null
    private val refreshListener: SwipeRefreshLayout.OnRefreshListener
    // Every RSVP radio change is passed to onRsvpChanged.
    private val radioListener: RadioGroup.OnCheckedChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        onRsvpChanged(this, group, checkedId)
    }

    private var countText: CustomTextView?=null
    private var recyclerView: RecyclerView?= null
    private var dateFormat: DateFormat ?= null
    private var agendaSection: View?= null
    private var eventJson: JSONObject?= null
    private var bottomBarLayout: RelativeLayout?= null
    private var dateView: CustomTextView? = null
    private var attendeesArray: JSONArray?= null
    private var eventJson2: JSONObject?= null
    private var dateText3: CustomTextView?= null
    private var attendeeDivider: View? = null
    private var attendeeRow: CustomTextView? = null


    // -1 means no view is marked for focus.
    private var focusedViewId = -1

    private var streamId: String? = null

    private var assistantsLabel: CustomTextView?= null
    private var getRepetitionHelper: CustomTextView?= null
    private var assistantsGroup: Group?= null

    private var lastRsvpStatus = ""

    private var eventModel: FeedItem2?= null

    private var labelText= ""

    private var commentInput: CustomEditText?= null

    private var eventType: String?= null

    private var goingRadioButton: CustomRadioButton?= null
    private var eventTimeLong:Long= 0
    private var noRadio: CustomRadioButton?= null
    private var maybeRadio: CustomRadioButton?= null

    private var attendeeList: ArrayList<Any?>?= null
    private var attendeeAdapter2: RichTextEditor2? = null
    private var attachmentList: ArrayList<Any?>?= null

    private var timeText: CustomTextView ? = null
    // -1 means no tab has been selected yet.
    private var selectedIndex = -1
    private var endMillis: Long= 0
    private var hours: Long= 0
    private var calendar: Calendar?= null
    private var allDay= false
    private var isAllDay= false
    private var hasChanges= false
    private var attendeesJson: JSONArray ?= null

    internal inner class AttendeeAdapter
    
    : BaseAdapter() {
        override fun getCount(): Int {
            // Shows one row fewer than there are time slots. For example, 4 slots give 3 rows, and
            // 0 or 1 slot gives none.
            return if (timeSlots != null && timeSlots!!.length() > 1) timeSlots!!.length() - 1 else 0
        }

        override fun getItem(i: Int): Any? {
            return null
        }

        override fun getItemId(i: Int): Long {
            return 0
        }

        override fun getView(position: Int, convertView: View, parent: ViewGroup): View? {
            try {
                convertView.getTag(R.id.view_holder_tag)
                return convertView
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                return null
            }
        }
    }

    // Swaps each mention key in the text for its display name and styles that range. A null text
    // or null mentions map gives back an empty builder, not the plain text.
    private fun buildMentionText(text: String?, mentions: JSONObject?): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        var modifiedText = text

        if (text != null && mentions != null) {
            val keys = mentions.keys()
            ssb.append(text)
            while (keys.hasNext()) {
                try {
                    val key = keys.next()

                    if (mentions[key] is String) {
                        // The index is searched in modifiedText but applied to ssb, so the two
                        // must receive the same replacements to keep offsets in step.
                        while (modifiedText != null && modifiedText.contains(key)) {
                            val indexOf = modifiedText.indexOf(key)
                            modifiedText = Regex(Pattern.quote(key)).replace(modifiedText, mentions.getString(key))
                            val nameEnd = indexOf + key.length
                            // Example: key "@[1]" (4 chars) at index 6 replaced by "Ann" (3 chars)
                            // gives nameEnd 10 and actualEnd 9, so the styled range is 6 to 9.
                            val actualEnd = indexOf + mentions.getString(key).length

                            ssb.replace(indexOf, nameEnd, mentions.getString(key))

                            run {
                                val bss = StyleSpan(Typeface.BOLD)
                                ssb.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_357dea, null)), indexOf, actualEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                ssb.setSpan(bss, indexOf, actualEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            }

                        }
                    } else if (mentions[key] is JSONObject) {
                        val mentionJson = mentions[key] as JSONObject
                        // The id comes from "zuid" first, then "id", and is empty if neither is
                        // present.
                        var entityId = mentionJson.optString("zuid", mentionJson.optString("id", ""))
                        var entityName = mentionJson.optString("name")
                        var entityType = mentionJson.optString("type")
                        while (modifiedText != null && modifiedText.contains(key)) {
                            val indexOf = modifiedText.indexOf(key)
                            modifiedText = Regex(Pattern.quote(key)).replace(modifiedText, entityName)

                            val nameEnd = indexOf + key.length
                            val actualEnd = indexOf + entityName.length

                            ssb.replace(indexOf, nameEnd, entityName)

                            run {
                                val mSpan: ClickableSpan
                                // A blank type, or any type other than GROUP or DEFAULT, links to
                                // a profile. Only GROUP and DEFAULT open the group detail screen.
                                if (TextUtils2.isBlank(entityType) || !(entityType == "GROUP" || entityType == "DEFAULT")) {
                                    mSpan = ProfileLinkSpan(entityId, this)
                                } else {
                                    mSpan = object : ClickableSpan() {
                                        override fun onClick(widget: View) {
                                            val intent = Intent(this@ConnectEventSingleViewActivity, GroupDetailTabActivity::class.java)
                                            intent.putExtra("partitionstreamId", entityId)
                                            intent.putExtra("partitionstream", entityName)
                                            intent.putExtra("activity_type", entityType)
                                            startActivity(intent)
                                        }

                                        override fun updateDrawState(ds: TextPaint) {
                                            // Keeps the theme's link colour but drops the
                                            // underline.
                                            ds.color = ds.linkColor
                                            ds.isUnderlineText = false
                                        }
                                    }
                                }
                                val bss = StyleSpan(Typeface.BOLD)

                                ssb.setSpan(mSpan, indexOf, actualEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                                ssb.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_357dea, null)), indexOf, actualEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                ssb.setSpan(bss, indexOf, actualEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            }

                        }
                    }
                } catch (e: Exception) {
                    // A failure on one key is logged, and the remaining keys are still processed.
                    ExceptionLogger.logThrowable(e)
                }
            }
        }
        return ssb
    }

    private fun scheduleReminder(eventDeleted: Boolean) {

        // A reminder is only requested for a locked event with a non-empty location.
        if (eventModel?.location?.isNotEmpty() == true && eventModel?.isLocked == true) {
            // Since && binds tighter than ||, this is true either when the event was deleted and
            // is editable, or when it is neither editable nor being edited.
            if (eventDeleted && isEditable || !isEditable && !isEditing) {
                val dataToSave = Bundle()
                dataToSave.putString("streamId", eventModel?.location)
                dataToSave.putString("scopeID", AppController.getInstance().currentUserId)
                dataToSave.putLong("intervalHour", eventTimeLong)
                dataToSave.putLong("intervalDay", hours)
                // intervalMinute is sent only when endMillis is positive. A zero value leaves the
                // key out of the request.
                if (endMillis > 0) {
                    dataToSave.putLong("intervalMinute", endMillis)
                }

                AppUtils.sendRequest(this, ApiUrls.instance.addEventReminderUrl(dataToSave), "addEventReminder") { data ->
                    onReminderResponse(this, data)
                }
            }
        }
    }

    private fun setupToolbar() {
        val toolbar1 = toolbar
        if (toolbar1 != null) {
            setSupportActionBar(toolbar1)
            // The action bar settings apply only when setSupportActionBar produced one.
            if (supportActionBar != null) {
                supportActionBar?.setHomeButtonEnabled(true)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setDisplayShowTitleEnabled(false)
            }
            toolbar!!.setTitle("")
            cancelText!!.setText(getString(if ((isEditing)) R.string.toolbar_title_editing else R.string.toolbar_title_viewing))
            descriptionLabel!!.visibility = View.GONE
            // The status label is shown only while editing or when the event is editable. Its text
            // and colour follow the editing flag.
            if (isEditing || isEditable) {
                attendeeLabel!!.visibility = View.VISIBLE
                attendeeLabel!!.text = if ((isEditing)) AppUtils().localizeModuleNames(this, R.string.toolbar_action_editing) else AppUtils().localizeModuleNames(this, R.string.toolbar_action_editable)
                attendeeLabel!!.setTextColor(ContextCompat.getColor(this, if ((isEditing)) R.color.toolbar_action_editing else R.color.toolbar_action_editable))
            } else {
                attendeeLabel!!.visibility = View.GONE
            }
        }
    }

    private fun highlightTab(json: JSONObject?, index: Int) {
        // Nothing changes when the JSON is null or the index is outside the container's children.
        if (json != null && attendeeContainer!!.childCount > index) {
            eventJson = json
            eventModel = applyFieldPermissions(eventModel, json)

            // The old tab at selectedIndex must be reset before selectedIndex is overwritten, or
            // the previous selection could no longer be found.
            val tab = attendeeContainer!!.getChildAt(selectedIndex) as CustomTextView
            tab.setBgColor(ContextCompat.getColor(this, R.color.tab_unselected_background))
            tab.setTextColor(ContextCompat.getColor(this, R.color.tab_unselected_text))
            tab.invalidate()
            selectedIndex = index

            val selectedTab = attendeeContainer!!.getChildAt(index) as CustomTextView
            if (!TextUtils2.isBlank(json.optString("colorType", ""))) {
                // colorType is stored without the leading "#". For example, "ff0000" becomes
                // "#ff0000". Color.parseColor throws on a malformed value.
                selectedTab.setBgColor(Color.parseColor("#" + json.optString("colorType", "")))
                selectedTab.setTextColor(ContextCompat.getColor(this, R.color.tab_selected_text))
                selectedTab.invalidate()
            }
            updateViewVisibility2()
        }
    }

    private fun isInputValid(): Boolean {
        // Valid only when the comment text and the event type are both non-blank.
        return if (commentInput != null && commentInput?.text != null && !TextUtils2.isBlank(commentInput?.text.toString()) && !TextUtils2.isBlank(eventType)) {
            true
        } else false
    }

    private fun renderEventDetails() {
        var children = JSONArray()
        if (eventModel != null && eventModel?.children2 != null && eventModel?.children2?.length()!! > 0) {
            try {
                // Copied through a string round trip so that the adapter and the views get their
                // own array. A parse failure leaves the array empty, and the views are then
                // cleared.
                children = JSONArray(eventModel!!.children2.toString())
            } catch (e: JSONException) {
                ExceptionLogger.logThrowable(e)
            }
           // The editor receives content only once its page has loaded.
           if(attendeeAdapter2 !=null && attendeeAdapter2!!.pageLoaded) {
               attendeeAdapter2?.setContent(children)
           }
        }
        if (children.length() > 0) {
            // The end icon is shown while editing or when the event is muted.
            if (isEditing || (eventModel != null && eventModel!!.muted!!)) {
                attendeeRow!!.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.end_icon, 0)
                dateText3!!.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.end_icon, 0)
            } else {
                attendeeRow!!.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                dateText3!!.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            // LinkMovementMethod is needed for the clickable spans in these views to receive taps.
            countText!!.setMovementMethod(LinkMovementMethod())
            dateView!!.setMovementMethod(LinkMovementMethod())

            this.countText!!.setText(RichTextBuilder().buildSpannable(children, this.countText, -1, -1, false, this, this, "",null), TextView.BufferType.SPANNABLE)
            dateView!!.setText(RichTextBuilder().buildSpannable(children, dateView, -1, -1, false, this, this,"",null), TextView.BufferType.SPANNABLE)
        } else {
            attendeeRow!!.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            dateText3!!.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            countText!!.setText("")
            dateView!!.setText("")
        }

    }

    private fun showPopupMenu() {
        val inflater = layoutInflater
        val layout = inflater.inflate(R.layout.popup_list_layout, null, false)

        // Full-screen and focusable, so that taps on the background reach the dismiss listener
        // rather than the activity.
        val popupWindow = PopupWindow(layout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true)
        val popupBackground: RelativeLayout = layout.findViewById(R.id.popup_background)

        val listView: ListView = layout.findViewById(R.id.popup_list)
        listView.setDivider(null)


        // The popup is shown only when there are attendees. The dismiss and item listeners are
        // attached in either case.
        if (attendeesArray!!.length() > 0) {
            popupBackground.visibility = View.VISIBLE
            listView.adapter = AttendeeAdapter()

        val location = IntArray(2)
        coordinatorLayout3!!.getLocationInWindow(location)
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
            popupWindow.showAtLocation(coordinatorLayout3, Gravity.NO_GRAVITY, 0, 0);
            val slideAnimation = AnimationUtils.loadAnimation(this, R.anim.common_slide_anim)
            // The slide-in lasts 200 ms.
            slideAnimation.duration = 200
            popupBackground.animation = slideAnimation
        }

        popupBackground.setOnClickListener { v -> dismissPopup(popupWindow, v) }
        listView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                onEventTypeItemClick(popupWindow, this@ConnectEventSingleViewActivity, parent, view, position, id)
            }
        }
    }

    companion object {
        @JvmField
        val requestCode: Int

        private fun onReminderResponse(activity: ConnectEventSingleViewActivity, data: String) {
            // Success is detected by the substring "success" anywhere in the response body.
            if (data.contains("success")) {
                UiHelper.showShortToast(AppUtils().localizeModuleNames(activity,R.string.reminder_added))
                activity.eventModel!!.isSelected = true
                activity.applyUpdate("success", activity.labelText)
            } else {
                UiHelper.showShortToast(AppUtils().localizeModuleNames(activity,R.string.reminder_failed))
                activity.applyUpdate("failure", activity.labelText)

            }


            // For an editable event with no metadata, the repetition message is applied. If there
            // is no second JSON, or no model, or the repetition messages already match, the screen
            // finishes. Otherwise the message is applied.
            if (activity.isEditable) {
                if (activity.eventModel != null && activity.eventModel?.metadata == null) {
                    activity.applyRepetitionMessage(activity.eventJson2)
                } else if (activity.eventJson2 == null || activity.eventModel == null
                        || activity.eventModel?.metadata?.optString("repetitionMsg", "") == activity.eventJson2?.optString("repetitionMsg", "")) {
                    activity.finishWithResult()
                } else {
                    activity.applyRepetitionMessage(activity.eventJson2)
                }
            }
        }

        private fun onRsvpChanged(activity: ConnectEventSingleViewActivity, group: RadioGroup?, checkedId: Int) {
            UiHelper.hideKeyboard(activity)
            if (activity.currentFocus != null) {
                activity.currentFocus?.clearFocus()
            }
            val apiClient = ApiClient()
            // Going maps to 1, no to 2 and maybe to 3. A checked id matching none of them stays 0.
            var status = 0
            if (checkedId == activity.goingRadioButton!!.id) {
                status = 1
            } else if (checkedId == activity.noRadio!!.id) {
                status = 2
            } else if (checkedId == activity.maybeRadio!!.id) {
                status = 3
            }

            var changedStatus = false
            // The current status is read from maxLines. A request goes out only when the choice
            // differs, and never when there is no model.
            if (activity.eventModel != null && activity.eventModel?.maxLines != status) {
                changedStatus = true
            }
            if (changedStatus) {
                // The attendee list is updated before the request is sent, so the screen reflects
                // the choice without waiting for the server.
                activity.updateAttendeeList(status)
                val dataToSave = Bundle()
                dataToSave.putString("streamId", activity.streamId)
                dataToSave.putString("scopeID", AppController.getInstance().currentUserId)
                dataToSave.putInt("eventStatus", status)
                apiClient.requestWithTag(activity, "rsvpEvent", ApiUrls.instance.rsvpEventUrl(dataToSave), RsvpResponseCallback(activity, status))
            }
        }

        private fun onNotifyToggled(activity: ConnectEventSingleViewActivity, buttonView: CompoundButton?, status: Boolean) {
            UiHelper.hideKeyboard(activity)
            if (activity.currentFocus != null) {
                activity.currentFocus?.clearFocus()
            }
            // The notify choice is stored in isExpanded.
            activity.eventModel?.isExpanded = status
            // Outside edit mode the checkbox id is remembered as the focused view before
            // refreshing, so focus can return to it.
            if (!activity.isEditing) {
                activity.focusedViewId = activity.notifyCheckBox!!.id
                activity.setRefreshing()
            }
        }

        private fun scrollToLastItem(activity: ConnectEventSingleViewActivity) {
            // Scrolls to the bottom edge of the list inside the description scroll view.
            activity.descriptionScroll!!.scrollTo(activity.recyclerView!!.x.toInt(), (activity.recyclerView!!.y + activity.recyclerView!!.height).toInt())

            if (activity.recyclerView!!.childCount > 0) {
                val h = Handler()
                // When the list has children, a second scroll to the last child follows after 100
                // ms.
                h.postDelayed({ ConnectEventSingleViewActivity.scrollToLastChild(activity) }, 100)
            }
        }
    }
}
