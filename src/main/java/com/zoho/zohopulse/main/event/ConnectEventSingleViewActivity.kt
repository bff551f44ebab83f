package com.zoho.zohopulse.main.event

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callbacks.ResponseCallback2
import callbacks.ResponseListener
import com.google.android.flexbox.FlexboxLayout
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.commonUtils.RichEditorScroll
import com.zoho.zohopulse.main.model.CommentsModel
import com.zoho.zohopulse.main.model.EventModel
import com.zoho.zohopulse.viewutils.CustomCheckBox
import com.zoho.zohopulse.viewutils.CustomEditText
import com.zoho.zohopulse.viewutils.CustomRadioButton
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler
import app.comments2.CommentActionListener
import comments.CommentListType
import app.comments2.CommentsFragment
import databinding.EventSingleViewBinding
import eventdata.EventActionHandler
import eventdata.EventDetailsLoader
import java.text.DateFormat
import java.util.Calendar
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.util.ExceptionLogger
import options.EventOptionsSheet
import org.json.JSONArray
import org.json.JSONObject
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import popup.PopupFactory
import resources.ColorIds
import resources.ViewIds

/**
 * The activity itself is the receiver for date picker, time picker and response callbacks through
 * the interfaces it implements.
 */
class ConnectEventSingleViewActivity : BaseActivity2(), ResponseListener, DatePickerFragment.Listener, TimePickerFragment.Listener {

    // Lists every item of the array after the first one.
    inner class RemainingItemsAdapter : BaseAdapter() {
        /**
         * The count is the array length minus one and is never negative. A null or one-item array
         * gives 0, and five items give 4.
         */
        override fun getCount(): Int {
            if (getItemsArray() != null) {
                if (getItemsArray()!!.length() > 1) {
                    return getItemsArray()!!.length() - 1
                }
            }
            return 0
        }

        override fun getView(position: Int, convertView: View, parent: ViewGroup): View? {
            // The tag value is never used, and the recycled view is returned unchanged. Any
            // exception from the lookup is logged and the row view becomes null.
            try {
                convertView.getTag(ViewIds.itemTag)
                return convertView
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                return null
            }
        }

        /**
         * This always returns null and getItemId always returns 0, so a caller cannot get an item
         * or a stable id from this adapter by position.
         */
        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0L
        }
    }

    /**
     * Every view and data field here starts as null, false, 0 or a fixed default, and none is
     * filled during construction. A view field therefore has to be assigned before a listener or
     * watcher that reads it can run.
     */
    private var endDateText: CustomTextView? = null
    private var attendeesIcon: ImageView? = null
    private var isDescriptionExpanded: Boolean = false
    private var startDateCalendar: Calendar? = null
    private var startTimeText: CustomTextView? = null
    private var assistantsIcon: ImageView? = null
    private var isCommentsLoaded: Boolean = false
    private var endDateCalendar: Calendar? = null
    private var endTimeText: CustomTextView? = null
    private var attachmentIcon: ImageView? = null
    private var popupFactory: PopupFactory? = null
    private var startTimeCalendar: Calendar? = null
    private var timeZoneText: CustomTextView? = null
    private var descriptionMenuIcon: ImageView? = null
    private var editDataObject: JSONObject? = null
    private var endTimeCalendar: Calendar? = null
    private var allDayText: CustomTextView? = null
    private var colorIndicator: View? = null
    private var notifyText: CustomTextView? = null
    private var headerBackground: View? = null
    private var rsvpText: CustomTextView? = null
    private var descriptionBackground: View? = null
    private var goingCountText: CustomTextView? = null
    private var attendeesBackground: View? = null
    private var attendeesArray: JSONArray? = null
    private var maybeCountText: CustomTextView? = null
    private var assistantsBackground: View? = null
    private var isScrolledToComments: Boolean = false
    private var assistantsArray: JSONArray? = null
    private var notGoingCountText: CustomTextView? = null
    private var tagsBackground: View? = null
    private var attendeeList: ArrayList<Any>? = null
    private var attendeesEmptyText: CustomTextView? = null
    private var reminderBackground: View? = null
    private var assistantList: ArrayList<Any>? = null
    private var assistantsEmptyText: CustomTextView? = null
    private var repeatBackground: View? = null
    private var attachmentList: ArrayList<Any>? = null
    private var attachmentsEmptyText: CustomTextView? = null
    private var locationBackground: View? = null
    private var reminderList: ArrayList<Any>? = null
    private var descriptionEmptyText: CustomTextView? = null
    private var dateSeparator: View? = null
    private var tagList: ArrayList<Any>? = null
    private var notesEmptyText: CustomTextView? = null
    private var timeSeparator: View? = null
    private var categoryList: ArrayList<Any>? = null
    private var titleCountText: CustomTextView? = null
    private var locationSeparator: View? = null
    private var eventObject: JSONObject? = null
    private var descriptionCountText: CustomTextView? = null
    private var attendeesSeparator: View? = null
    private var permissionsObject: JSONObject? = null
    private var notesCountText: CustomTextView? = null
    private var assistantsSeparator: View? = null
    private var locationObject: JSONObject? = null
    private var locationCountText: CustomTextView? = null
    private var attachmentSeparator: View? = null
    private var attendeeCount: Int = 0
    private var loadMoreText: CustomTextView? = null
    private var descriptionSeparator: View? = null
    private var binding: EventSingleViewBinding? = null
    private var createdByText: CustomTextView? = null
    private var commentsSeparator: View? = null
    private var rootLayout: ConstraintLayout? = null
    private var createdTimeText: CustomTextView? = null
    private var attendeesRecycler: RecyclerView? = null
    private var detailsLayout: ConstraintLayout? = null
    private var typeText: CustomTextView? = null
    private var emptyLayout: RelativeLayout? = null
    private var coordinatorLayout: CoordinatorLayout? = null
    private var statusText: CustomTextView? = null
    private var contentLayout: RelativeLayout? = null
    private var editorScroll: RichEditorScroll? = null
    private var likeCountText: CustomTextView? = null
    private var bottomSpace: Space? = null
    private var tagsScrollView: HorizontalScrollView? = null
    private var commentLabelText: CustomTextView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var toolbar: Toolbar? = null
    private var shareText: CustomTextView? = null
    private var commentsFrame: FrameLayout? = null
    private var attendeesLayout: LinearLayout? = null
    private var editText: CustomTextView? = null
    private var dateGroup: Group? = null
    private var assistantsLayout: LinearLayout? = null
    private var deleteText: CustomTextView? = null
    private var timeGroup: Group? = null
    private var reminderLayout: LinearLayout? = null
    private var cancelText: CustomTextView? = null
    private var locationGroup: Group? = null
    private var repeatLayout: LinearLayout? = null
    private var saveText: CustomTextView? = null
    private var reminderGroup: Group? = null
    private var attachmentsLayout: LinearLayout? = null
    private var goingButton: CustomRadioButton? = null
    private var repeatGroup: Group? = null
    private var commentsLayout: LinearLayout? = null
    private var maybeButton: CustomRadioButton? = null
    private var attendeesGroup: Group? = null
    private var titleText: CustomTextView? = null
    private var notGoingButton: CustomRadioButton? = null
    private var assistantsGroup: Group? = null
    private var streamId: String? = null
    private var dateText: CustomTextView? = null
    private var rsvpGroup: RadioGroup? = null
    private var attachmentsGroup: Group? = null
    private var eventId: String? = null
    private var timeText: CustomTextView? = null
    private var titleEdit: CustomEditText? = null
    private var descriptionGroup: Group? = null
    private var groupId: String? = null
    private var durationText: CustomTextView? = null
    private var locationEdit: CustomEditText? = null
    private var notesGroup: Group? = null
    private var partitionId: String? = null
    private var locationText: CustomTextView? = null
    private var descriptionEditor: WebViewEnterHandler? = null
    private var tagsGroup: Group? = null
    private var calendarText: CustomTextView? = null
    private var notesEditor: WebViewEnterHandler? = null
    private var rsvpGroupViews: Group? = null
    private var commentCount: Int = 0
    private var organizerText: CustomTextView? = null
    private var dividerView: View? = null
    private var editGroup: Group? = null
    private var isCreateMode: Boolean = false
    private var attendeesCountText: CustomTextView? = null
    private var allDayCheckBox: CheckBox? = null
    private var commentsFragment: CommentsFragment? = null
    private var isEditMode: Boolean = false
    private var assistantsCountText: CustomTextView? = null
    private var notifyCheckBox: CustomCheckBox? = null
    private var datePicker: DatePickerFragment? = null
    private var isAllDay: Boolean = false
    private var attachmentsCountText: CustomTextView? = null
    private var attachmentsRecycler: RecyclerView? = null
    private var timePicker: TimePickerFragment? = null
    private var responseCallback: ResponseCallback2? = null
    private var isNotify: Boolean = false
    private var commentsCountText: CustomTextView? = null
    private var attendeesFlex: FlexboxLayout? = null
    private var optionsSheet: EventOptionsSheet? = null
    private var isLoading: Boolean = false
    private var reminderText: CustomTextView? = null
    private var assistantsFlex: FlexboxLayout? = null
    private var dateFormat: DateFormat? = null
    private var isRefreshing: Boolean = false
    private var repeatText: CustomTextView? = null
    private var tagsFlex: FlexboxLayout? = null
    private var reminderOptions: Array<String>? = null
    private var helper: EventSingleViewHelper? = null
    private var categoryText: CustomTextView? = null
    private var eventColorIcon: ImageView? = null
    private var startMillis: Long = 0L
    private var eventModel: EventModel? = null
    private var descriptionText: CustomTextView? = null
    private var calendarIcon: ImageView? = null
    private var endMillis: Long = 0L
    private var detailsLoader: EventDetailsLoader? = null
    private var notesText: CustomTextView? = null
    private var timeIcon: ImageView? = null
    private var createdMillis: Long = 0L
    private var actionHandler: EventActionHandler? = null
    private var emptyText: CustomTextView? = null
    private var locationIcon: ImageView? = null
    private var errorText: CustomTextView? = null
    private var reminderIcon: ImageView? = null
    private var optionList: ArrayList<Any>? = null
    private var startDateText: CustomTextView? = null
    private var repeatIcon: ImageView? = null
    /**
     * This field holds -1 until a position is assigned, which lies outside any valid 0-based
     * index.
     */
    private var selectedPosition: Int = -1
    /**
     * The popup is created with the activity, so this field is never null, unlike the view fields
     * above it.
     */
    private var popupWindow: PopupWindow = PopupWindow()
    private var reminderValue: Int = 3
    private var dateTag: String = "EventDate"
    private var timeTag: String = "EventTime"
    private var repeatValue: Int = 4
    private var startTimeValue: String = ""
    private var endTimeValue: String = ""
    private var timeZoneValue: String = ""
    /**
     * These three index fields also start at -1, which no 0-based position can equal.
     */
    private var startIndex: Int = -1
    private var endIndex: Int = -1
    private var reminderIndex: Int = -1

    /**
     * Each listener below is one object kept for the life of the activity, so the same reference
     * can be passed to both the add and the remove calls. Each listener forwards its arguments
     * unchanged to a handler method.
     */
    private var fieldTouchListener: View.OnTouchListener = View.OnTouchListener { view, event -> onFieldTouch(view, event) }
    private val sectionClickListener: View.OnClickListener = View.OnClickListener { view -> onSectionClick(view) }
    private val refreshListener: SwipeRefreshLayout.OnRefreshListener = SwipeRefreshLayout.OnRefreshListener { refreshEvent() }

    private var titleWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // The hint shows on reaching 250 characters, not only past it: 249 hides it and 250
            // shows it. The same change also recolors the done button from canProceed, so title
            // validity and the limit hint are refreshed together on every edit.
            if (s.length >= 250) {
                getTitleLimitText()!!.visibility = View.VISIBLE
            } else {
                getTitleLimitText()!!.visibility = View.GONE
            }
            if (canProceed()) {
                getDoneButton()!!.setTextColor(ContextCompat.getColor(this@ConnectEventSingleViewActivity, ColorIds.actionEnabled))
            } else {
                getDoneButton()!!.setTextColor(ContextCompat.getColor(this@ConnectEventSingleViewActivity, ColorIds.actionDisabled))
            }
            getDoneButton()!!.invalidate()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    private var descriptionWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Description and notes share a 1000-character threshold, and exactly 1000 already
            // shows the hint. Unlike the title watcher, these watchers never recolor the done
            // button.
            if (s.length >= 1000) {
                getDescriptionLimitText()!!.visibility = View.VISIBLE
            } else {
                getDescriptionLimitText()!!.visibility = View.GONE
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    private var notesWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            if (s.length >= 1000) {
                getNotesLimitText()!!.visibility = View.VISIBLE
            } else {
                getNotesLimitText()!!.visibility = View.GONE
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    private var locationWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Location uses the same 250-character threshold as the title, with the hint shown
            // from 250 on, but it leaves the done button alone.
            if (s.length >= 250) {
                getLocationLimitText()!!.visibility = View.VISIBLE
            } else {
                getLocationLimitText()!!.visibility = View.GONE
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    private var dateTimeClickListener: View.OnClickListener = View.OnClickListener { view -> onDateTimeClick(view) }
    private var focusChangeListener: View.OnFocusChangeListener = View.OnFocusChangeListener { view, hasFocus -> onFieldFocusChange(view, hasFocus) }
    private val timeToggleListener: CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { button, isChecked -> onTimeToggled(button, isChecked) }
    private val notifyToggleListener: CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { button, isChecked -> onNotifyToggled(button, isChecked) }
    private var editorActionListener: TextView.OnEditorActionListener = TextView.OnEditorActionListener { view, actionId, event -> handleEditorAction(view, actionId, event) }
    private val locationClickListener: View.OnClickListener = View.OnClickListener { view -> onLocationClick(view) }
    private val reminderClickListener: View.OnClickListener = View.OnClickListener { view -> onReminderClick(view) }
    private val attachmentClickListener: View.OnClickListener = View.OnClickListener { view -> onAttachmentClick(view) }
    private val assistantClickListener: View.OnClickListener = View.OnClickListener { view -> onAssistantClick(view) }
    private val repeatClickListener: View.OnClickListener = View.OnClickListener { view -> onRepeatClick(view) }
    private val rsvpChangeListener: RadioGroup.OnCheckedChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId -> onRsvpChanged(group, checkedId) }
    private var scrollChangeListener: NestedScrollView.OnScrollChangeListener =
        NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY -> handleScrollBottom(view, scrollX, scrollY, oldScrollX, oldScrollY) }

    /**
     * With replay = 1, the latest emission is kept, so a collector that starts after an emit still
     * receives the most recent value. Older values are dropped. Values are Any?, so null is a
     * valid emission.
     */
    private val reloadRequests: MutableSharedFlow<Any?> = MutableSharedFlow(replay = 1)
    /**
     * This is a read-only view for collectors, so emitting still has to go through reloadRequests.
     */
    private val reloadRequestsFlow: SharedFlow<Any?> = reloadRequests.asSharedFlow()
    /**
     * Each update stream below has the same single-value replay, so each one holds only its latest
     * value.
     */
    private val attendeeUpdates: MutableSharedFlow<Any?> = MutableSharedFlow(replay = 1)
    private val assistantUpdates: MutableSharedFlow<Any?> = MutableSharedFlow(replay = 1)
    private val commentUpdates: MutableSharedFlow<Any?> = MutableSharedFlow(replay = 1)
    private val attachmentUpdates: MutableSharedFlow<Any?> = MutableSharedFlow(replay = 1)
    private val reminderUpdates: MutableSharedFlow<Any?> = MutableSharedFlow(replay = 1)

    /**
     * These scroll callbacks from the comments list act on the page-level rich editor scroll view
     * and do nothing when it is null. The load, count, reply and edit callbacks are empty, so
     * those events cause no change here.
     */
    private val commentActionListener: CommentActionListener = object : CommentActionListener {
        override fun onScrollBy(dy: Float) {
            val view = getRichEditorScroll()
            if (view != null) {
                // The Float to Int conversion truncates toward zero, so 12.7 scrolls 12 pixels and
                // -3.9 scrolls -3. Any fraction below one pixel is dropped on every call.
                view.scrollBy(0, dy.toInt())
            }
        }

        override fun onCommentsLoaded() {}

        override fun onCommentCountChanged(count: Int) {}

        override fun onReplyClicked(model: CommentsModel?, listType: CommentListType, position: Int) {
        }

        override fun onCommentEdit(commentsModel: CommentsModel) {
        }

        override fun onScrollToPosition(y: Float, listType: CommentListType) {
            // scrollBy takes a change, not a position. The target is y inside the comments
            // container plus the container's own top, minus where the page already is. For
            // example, y=100 with the container at 800 and scrollY at 500 gives scrollBy(0, 400),
            // which lands at 900. If the scroll view is null, nothing moves.
            val scrollY = getRichEditorScroll()?.scrollY
            if (scrollY != null) {
                // Offset by the comments container so the position is relative to the whole page.
                getRichEditorScroll()?.scrollBy(0, (y + (getContainer2()?.y ?: 0.0f) - scrollY).toInt())
            }
        }

        override fun onScrollToItem(y: Float, listType: CommentListType) {
            // Unlike onScrollToPosition, this jumps to an absolute offset, so the current scroll
            // position does not matter. A missing container counts as a top of 0, which leaves y
            // relative to the start of the page.
            scrollToOffset((getContainer2()?.y ?: 0.0f) + y, listType)
        }

        // The flag is passed straight through, so the comments side decides when the outer page
        // may scroll.
        override fun onScrollingEnabled(enabled: Boolean) {
            getRichEditorScroll()?.setScrollingEnabled(enabled)
        }

        // This is an absolute scroll, and a fractional offset is truncated toward zero the same
        // way as in onScrollBy.
        fun scrollToOffset(y: Float, listType: CommentListType) {
            getRichEditorScroll()?.scrollTo(0, y.toInt())
        }
    }

    private val attendeeClickListener: View.OnClickListener = View.OnClickListener { view -> onAttendeeClick(view) }
    private val descriptionLongClickListener: View.OnLongClickListener = View.OnLongClickListener { view -> onDescriptionLongClick(view) }
    private val tagsClickListener: View.OnClickListener = View.OnClickListener { view -> onTagsClick(view) }
    private val editClickListener: View.OnClickListener = View.OnClickListener { view -> onEditClick(view) }
    private val deleteClickListener: View.OnClickListener = View.OnClickListener { view -> onDeleteClick(view) }
    private val shareClickListener: View.OnClickListener = View.OnClickListener { view -> onShareClick(view) }
    private val moreClickListener: View.OnClickListener = View.OnClickListener { view -> onMoreClick(view) }
}
