package com.zoho.zohopulse.main.event

import adapter.AttachmentAdapter
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ResponseListener
import app.comments2.CommentsFragment
import com.google.android.flexbox.FlexboxLayout
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.groups.GroupDetailTabActivity
import com.zoho.zohopulse.main.model.FeedItem2
import com.zoho.zohopulse.viewutils.CustomCheckBox
import com.zoho.zohopulse.viewutils.CustomRadioButton
import com.zoho.zohopulse.viewutils.CustomTextView
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import popup.PopupFactory
import app.res.DimenIds
import app.res.DrawableIds
import app.res.ResIdsGroupD
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.SnackbarHelper
import app.util.TextUtils2
import app.util.UiHelper
import util.isNotBlank
import java.util.Calendar
import java.util.Objects
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ConnectEventSingleViewActivity : BaseActivity2(), ResponseListener,
    DatePickerFragment.Listener, TimePickerFragment.Listener {

    private var isPrivate: Boolean = false

    private var streamId: String? = null
    private var singleStreamId: String? = null
    private var eventType: String? = null
    private var eventModel: FeedItem2? = null
    private var calendarHelper: PopupFactory? = null

    private var selectedIndex = -1
    private var pendingIndex = -1
    private var isEditing = false
    private var isEditable = false
    private var createModeExtra = false

    private var rootLayout: ConstraintLayout? = null
    private var contentLayout2: ConstraintLayout? = null
    private var goingRadioButton: CustomRadioButton? = null
    private var noRadio: CustomRadioButton? = null
    private var maybeRadio: CustomRadioButton? = null
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var cancelLabel: CustomTextView? = null
    private var actionTextView: CustomTextView? = null

    private var assistantsFlex: FlexboxLayout? = null
    private var assistantsBgView: View? = null
    private var attendeesFlex: FlexboxLayout? = null
    private var linkIcon: ImageView? = null
    private var copyIcon: ImageView? = null
    private var attachmentLabel: CustomTextView? = null
    private var adapterHelper: AttachmentAdapter? = null
    private var attendeesLayout: LinearLayout? = null
    private var attendeeRemoveIcon: ImageView? = null
    private var presenter: SingleStreamLoader? = null

    private var focusedViewId = -1
    private var bottomGroup: Group? = null
    private var hasShareIntent = false
    private var repetitionMessageView: CustomTextView? = null
    private var bottomPaddingView: CustomTextView? = null

    private var calendarLabel: CustomTextView? = null
    private var dataHolder: CommentsFragment? = null
    private var hasPartitionStream = false
    private var notifyCheckBox: CustomCheckBox? = null
    private var endDateText: String? = null
    private var startPicker: Calendar? = null
    private var endPicker: Calendar? = null
    private var startCalendar: Calendar? = null
    private var endCalendar: Calendar? = null
    private var eventJson: JSONObject? = null
    private var allDayCheck: CheckBox? = null
    private var dateGroup: Group? = null
    private var dateFieldTag = "EventDate"
    private var hasLoadedEvent = false

    inner class AttendeeAdapter : BaseAdapter() {

        /**
         * This returns 0 when there are no slots or only one slot. For example, 4 slots give 3.
         */
        override fun getCount(): Int {
            // Counts all time slots but one
            return if (!(getTimeSlots() == null) && getTimeSlots()!!
                    .length() > 1
            ) getTimeSlots()!!.length() - 1 else 0
        }

        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * The passed view is returned as is. Null is returned only if reading its tag throws.
         */
        override fun getView(i: Int, view: View, viewGroup: ViewGroup): View? {
            try {
                view.getTag(ResourceIds2.parentViewTag)
                return view
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                return null
            }
        }
    }

    // Update the Repeat Section (Top, Bottom) based on the Context
    private fun updateRepeatViews() {
        // If metadata holds "repetitionMessage", that branch returns early, so the editing and
        // draggable branches below never run for such an event.
        eventModel?.let { streamModel ->
            val resId = if (streamModel.isDraggable || streamModel.isChecked) {
                ResourceIds.repeatChangeHint
            } else {
                ResourceIds.repeatHint
            }
            val repeatText = AppUtils().localizeModuleNames(this, resId)
            actionTextView!!.hint = repeatText

            if (streamModel.metadata != null) {
                if (streamModel.metadata!!.has("repetitionMessage")) {
                    cancelLabel!!.visibility = View.GONE
                    // This reduces to isDraggable || isChecked, the same test that picks the
                    // repeat-change hint above.
                    if (streamModel.isDraggable || (!streamModel.isDraggable && streamModel.isChecked)) {
                        actionTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            resources.getDrawable(DrawableIds.repeatArrow),
                            null
                        )
                    } else {
                        actionTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                    }
                    // The repetition-message layout uses an 8dp bottom padding and keeps the
                    // view's own side padding. The other branches use 16dp and copy start, top and
                    // end padding from attachmentLabel.
                    actionTextView!!.setPaddingRelative(
                        actionTextView!!.paddingStart,
                        actionTextView!!.paddingTop,
                        actionTextView!!.paddingEnd,
                        SnackbarHelper.dpToPx(this@ConnectEventSingleViewActivity, 8)
                    )

                    if (streamModel.isSearchable) {
                        bottomGroup!!.visibility = View.VISIBLE
                        repetitionMessageView!!.visibility = View.VISIBLE
                    } else {
                        bottomGroup!!.visibility = View.GONE
                        repetitionMessageView!!.visibility = View.GONE
                    }
                    // Visibility is already set by this point, so a failed read leaves the message
                    // view showing its previous text.
                    try {
                        repetitionMessageView!!.text =
                            streamModel.metadata!!.getString("repetitionMessage")
                    } catch (e: JSONException) {
                        ExceptionLogger.logThrowable(e)
                    }

                    return
                }
            }
            // Editing is tested first, so in edit mode a searchable event shows the cancel label
            // whatever its draggable or checked state.
            if (isEditing && streamModel.isSearchable) {
                cancelLabel!!.visibility = View.VISIBLE
                actionTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                bottomGroup!!.visibility = View.VISIBLE
                repetitionMessageView!!.visibility = View.GONE
                actionTextView!!.setPaddingRelative(attachmentLabel!!.paddingStart, attachmentLabel!!.paddingTop, attachmentLabel!!.paddingEnd, SnackbarHelper.dpToPx(this@ConnectEventSingleViewActivity, 16))
            } else if ((streamModel.isDraggable || streamModel.isChecked) && streamModel.isSearchable) {
                cancelLabel!!.visibility = View.VISIBLE
                actionTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                bottomGroup!!.visibility = View.VISIBLE
                repetitionMessageView!!.visibility = View.GONE
                actionTextView!!.setPaddingRelative(attachmentLabel!!.paddingStart, attachmentLabel!!.paddingTop, attachmentLabel!!.paddingEnd, SnackbarHelper.dpToPx(this@ConnectEventSingleViewActivity, 16))
            } else {
                cancelLabel!!.visibility = View.GONE
                bottomGroup!!.visibility = View.GONE
                repetitionMessageView!!.visibility = View.GONE
                actionTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                actionTextView!!.setPaddingRelative(attachmentLabel!!.paddingStart, attachmentLabel!!.paddingTop, attachmentLabel!!.paddingEnd, SnackbarHelper.dpToPx(this@ConnectEventSingleViewActivity, 16))
            }
        }
    }

    private fun onActionClick(view: View?) {
        openRelatedTask()
    }

    /**
     * Absent string extras become "", pendingIndex becomes -1 and selectedIndex becomes 0.
     * isEditing and createModeExtra both come from "createMode".
     */
    private fun readIntentExtras() {
        if (intent != null) {
            hasShareIntent = intent.getBooleanExtra("isFromShareContent", false)
            streamId = if (intent.hasExtra("streamId")) intent.getStringExtra("streamId") else ""
            endDateText = if (intent.hasExtra("url")) intent.getStringExtra("url") else ""
            isEditing = intent.hasExtra("createMode") && intent.getBooleanExtra("createMode", false)
            createModeExtra = intent.hasExtra("createMode") && intent.getBooleanExtra("createMode", false)
            isPrivate = intent.hasExtra("showComments") && intent.getBooleanExtra("showComments", false)
            pendingIndex = if (intent.hasExtra("rsvpValue")) intent.getIntExtra("rsvpValue", -1) else -1
            isEditable = intent.hasExtra("isChangeTypeEvent") && intent.getBooleanExtra("isChangeTypeEvent", false)
            selectedIndex = if (intent.hasExtra("selectedEventTypePos")) intent.getIntExtra("selectedEventTypePos", 0) else 0
            singleStreamId = if (intent.hasExtra("singleStreamId")) intent.getStringExtra("singleStreamId") else ""
            if (intent.hasExtra("eventType")) {
                try {
                    eventJson = JSONObject(intent.getStringExtra("eventType"))
                } catch (e: JSONException) {
                    ExceptionLogger.logThrowable(e)
                }
            }
            if (intent.hasExtra("eventStreamModel")) {
                eventModel = intent.getParcelableExtra("eventStreamModel")
                // The "eventStreamModel" extra must hold a non-null model, because the !! throws
                // otherwise.
                eventModel = applyFieldPermissions(eventModel!!, eventModel!!.extras2)
            }
            // This must run before the "partitionstream" block, which builds the images entry from
            // the header set here.
            if (intent.hasExtra("partitionstreamId")) {
                // requireNonNull throws if the extra is present but null. The type is "EVERYONE"
                // when the id equals the current user's id and "GROUP" otherwise.
                eventType = if (Objects.requireNonNull(intent.getStringExtra("partitionstreamId")) == AppUtils.getCurrentUserId()) {
                    "EVERYONE"
                } else {
                    "GROUP"
                }
                // Without a model extra, an empty FeedItem2 is created so the partition fields
                // have somewhere to go.
                if (eventModel == null) eventModel = FeedItem2()
                eventModel!!.sourceUrl = eventType
                hasPartitionStream = true
                eventModel!!.header = intent.getStringExtra("partitionstreamId")
            }
            if (intent.hasExtra("partitionstream")) {
                if (eventModel == null) eventModel = FeedItem2()
                eventModel!!.name = intent.getStringExtra("partitionstream")
                // The one-entry images array of id and name is built only when a header was set
                // from "partitionstreamId". Otherwise only the name is stored.
                if (!TextUtils2.isBlank(eventModel!!.header)) {
                    try {
                        val jsonObject = JSONObject()
                        jsonObject.put("id", eventModel!!.header)
                        jsonObject.put("name", eventModel!!.name)
                        val images = JSONArray()
                        images.put(jsonObject)
                        eventModel!!.images = images
                    } catch (e: JSONException) {
                        ExceptionLogger.logThrowable(e)
                    }
                }
            }
        }
    }

    /**
     * The clicked view's tag holds an index into the array as text. A non-numeric tag, an index
     * out of range or a missing key is logged and the click is ignored.
     */
    private fun onAttendeeClick(profilePicLineUpJsonArray: JSONArray, v: View) {
        try {
            val index = v.tag.toString().toInt()
            val partitionId = profilePicLineUpJsonArray.getJSONObject(index).getString("id")
            openGroupDetail(partitionId, profilePicLineUpJsonArray.getJSONObject(index).getString("name"))
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * This does nothing unless isEditable. Otherwise it returns result code 110 with the model and
     * the selected type position.
     */
    private fun finishWithResult() {
        if (isEditable) {
            attendeesLayout!!.visibility = View.GONE
            val intent = Intent()
            intent.putExtra("eventStreamModel", eventModel)
            intent.putExtra("selectedEventTypePos", selectedIndex)
            setResult(110, intent)
            finish()
            overridePendingTransition(DimenIds.closeTransition, DimenIds.closeTransition)
        }
    }

    /**
     * Only user presses count, so a setChecked call from code does not reset times or trigger a
     * reload.
     */
    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, checked ->
        if (buttonView.isPressed) {
            UiHelper.hideKeyboard(this)
            if (currentFocus != null) currentFocus!!.clearFocus()
            // When all-day is turned off outside edit mode, both times move to the next half hour
            // and end is half an hour after start. At 10:40 start becomes 11:00 and end 11:30. At
            // 10:10 start becomes 10:30 and end 11:00. This assumes startCalendar and endCalendar
            // are non-null.
            if (!checked && !isEditing) {
                this@ConnectEventSingleViewActivity.startCalendar!![Calendar.HOUR_OF_DAY] = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
                this@ConnectEventSingleViewActivity.startCalendar!![Calendar.MINUTE] = Calendar.getInstance()[Calendar.MINUTE]
                this@ConnectEventSingleViewActivity.endCalendar!![Calendar.HOUR_OF_DAY] = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
                this@ConnectEventSingleViewActivity.endCalendar!![Calendar.MINUTE] = Calendar.getInstance()[Calendar.MINUTE]
                if (Calendar.getInstance()[Calendar.MINUTE] >= 30) {
                    this@ConnectEventSingleViewActivity.startCalendar!!.add(Calendar.HOUR_OF_DAY, 1)
                    this@ConnectEventSingleViewActivity.startCalendar!![Calendar.MINUTE] = 0
                    this@ConnectEventSingleViewActivity.endCalendar!!.add(Calendar.HOUR_OF_DAY, 1)
                    this@ConnectEventSingleViewActivity.endCalendar!![Calendar.MINUTE] = 30
                } else {
                    this@ConnectEventSingleViewActivity.startCalendar!![Calendar.MINUTE] = 30
                    this@ConnectEventSingleViewActivity.endCalendar!!.add(Calendar.HOUR_OF_DAY, 1)
                    this@ConnectEventSingleViewActivity.endCalendar!![Calendar.MINUTE] = 0
                }
            }
            updateDateTexts()
            // A reload runs only when the new state differs from the model's isBookmarked.
            // focusedViewId records the checkbox so focus can be tied back to it.
            if (eventModel != null && !isEditing && eventModel!!.isBookmarked != checked) {
                focusedViewId = allDayCheck!!.id
                setRefreshing()
            }
        }
    }

    /**
     * The title comes from which flex layout the view's parent tag points to. With no such tag,
     * the list opens with an empty title.
     */
    private fun onStatusChosen(profilePicLineUpJsonArray: JSONArray, v: View) {
        try {
            var attendeeLabel = ""
            if (v.getTag(ResourceIds2.parentViewTag) != null && v.getTag(ResourceIds2.parentViewTag) is View) {
                val parentViewGroup = v.getTag(ResourceIds2.parentViewTag) as View
                attendeeLabel = if (parentViewGroup.id == assistantsFlex!!.id) {
                    AppUtils().localizeModuleNames(this@ConnectEventSingleViewActivity, ResourceIds.assistantsListTitle)!!
                } else if (parentViewGroup.id == attendeesFlex!!.id) {
                    AppUtils().localizeModuleNames(this@ConnectEventSingleViewActivity, ResourceIds.attendeesListTitle)!!
                } else {
                    AppUtils().localizeModuleNames(this@ConnectEventSingleViewActivity, ResourceIds.othersListTitle)!!
                }
            }
            openLikedList(profilePicLineUpJsonArray.toString(), attendeeLabel)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * The popup is built once and reused. Its anchor view and width come from the first call, and
     * later calls with another view still use the first anchor.
     */
    private fun showOptionsPopup(view: View?) {
        if (calendarHelper == null) {
            calendarHelper = PopupFactory.PopupBuilder(this@ConnectEventSingleViewActivity)
                .setFocusable(false)
                .setOutsideTouchable(false)
                .setTouchable(false)
                .setShowArrow(true)
                .setFullWidth(true)
                .setClippable(true)
                .setAnchorView(view)
                .setBackgroundRes(ResIdsGroupD.popupColor)
                .setTextColorRes(ResIdsGroupD.popupColor)
                .setWidth(contentLayout2!!.width)
                .setPosition(3)
                .setOffset(48)
                .setTitle(AppUtils().localizeModuleNames(this@ConnectEventSingleViewActivity, ResourceIds.optionsPopupText))
                .build()
        }
        calendarHelper!!.show()
    }

    private fun openGroupDetail(partitionId: String, partitionName: String) {
        try {
            val intent = Intent(this, GroupDetailTabActivity::class.java)
            // The partition name is added only when it is not blank, so the receiver may get just
            // the id.
            if (isNotBlank(partitionName)) intent.putExtra("selectedPartitionName", partitionName)
            intent.putExtra("activity_type", "group")
            intent.putExtra("isClickedFromStream", true)
            intent.putExtra("partitionstreamId", partitionId)
            if (isNotBlank(partitionName)) intent.putExtra("partitionstream", partitionName)
            startActivity(intent)
            overridePendingTransition(DimenIds.openTransition, DimenIds.openTransition)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * maxLines values 1, 2 and 3 select going, no and maybe. Any other value leaves the buttons as
     * they are.
     */
    private fun selectRsvpButton() {
        val m = eventModel!!
        if (m.maxLines > 0) {
            if (m.maxLines == 1) goingRadioButton!!.isChecked = true
            else if (m.maxLines == 2) noRadio!!.isChecked = true
            else if (m.maxLines == 3) maybeRadio!!.isChecked = true
        }
    }

    private fun toggleExpandableLayout(activity: View?) {
        rootLayout!!.visibility = if (rootLayout!!.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        UiHelper.hideKeyboard(this)
        // A no-argument Handler posts to the calling thread's looper. The adapter is rebound 200
        // ms after the visibility toggle and keyboard hide.
        val handler = Handler()
        handler.postDelayed({ refreshFeedAdapter(this@ConnectEventSingleViewActivity) }, 200)
    }

    /**
     * A reload runs only when the model has a non-blank location. isPrivate and singleStreamId are
     * cleared before loading. Otherwise the spinner is stopped.
     */
    private fun refreshEvent(activity: ConnectEventSingleViewActivity) {
        if (eventModel != null && isNotBlank(eventModel!!.location)) {
            isPrivate = false
            singleStreamId = null
            refreshLayout!!.isRefreshing = true
            activity.presenter!!.loadSingleStream()
        } else {
            refreshLayout!!.isRefreshing = false
        }
    }

    private fun refreshFeedAdapter(activity: ConnectEventSingleViewActivity) {
        adapterHelper!!.setRecyclerView(recyclerView)
    }
}
