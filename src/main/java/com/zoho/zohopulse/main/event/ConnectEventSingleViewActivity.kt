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
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callbacks.ResponseCallback2
import callbacks.ResponseListener
import com.google.android.flexbox.FlexboxLayout
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.commonUtils.RichEditorScroll
import com.zoho.zohopulse.main.model.CommentsModel
import com.zoho.zohopulse.viewutils.CustomCheckBox
import com.zoho.zohopulse.viewutils.CustomEditText
import com.zoho.zohopulse.viewutils.CustomRadioButton
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler
import app.comments2.CommentActionListener
import app.comments2.ReplyType
import fragment.CommentFragment
import app.databinding.EventSingleViewBinding
import java.text.DateFormat
import java.util.Calendar
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.util.ExceptionLogger
import org.json.JSONArray
import org.json.JSONObject
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import popup.PopupFactory
import app.res.ColorIds
import app.res.ViewIds
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.network3.ApiClient
import app.network3.ApiUrls
import com.zoho.zohopulse.R
import app.util.AppUtils
import app.util.CommonUtils
import app.util.StringUtils
import app.util.isNotBlank
import com.zoho.zohopulse.volley.AppController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.URLEncoder
import java.io.UnsupportedEncodingException
import adapter.AttachmentAdapter
import android.content.Intent
import android.os.Handler
import com.zoho.zohopulse.main.groups.GroupDetailTabActivity
import com.zoho.zohopulse.main.model.FeedItem2
import app.res.DimenIds
import app.res.DrawableIds
import app.res.ResIdsGroupD
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.SnackbarHelper
import app.util.TextUtils2
import app.util.UiHelper
import java.util.Objects
import org.json.JSONException
import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.AdapterView
import app.comments2.InviteTypeFragment
import app.connect.DateNames
import resources.Colors
import app.res.Ids
import resources.Strings
import app.util.JsonUtils
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.animation.AnimationUtils
import android.widget.ListView
import app.decor.RichTextBuilder
import app.model.list.RichTextEditor2
import java.util.regex.Pattern
import action.ActionHandler
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity
import java.util.ArrayList
import app.model.list.ResultListener
import app.res.AnimIds
import app.res.StringIds
import app.util.DisplayUtils
import app.res.StringResources
import android.net.Uri
import android.os.Parcelable
import com.zoho.zohopulse.main.model.FeedItemModel
import java.text.SimpleDateFormat
import java.util.Locale
import android.graphics.drawable.Drawable
import app.attachment.CustomGallery
import app.config.EditionChecks
import app.config.PrefKeys
import app.connect.ConnectGroupsFragment
import app.decor.ReactionPopup
import app.network3.PulseApi
import com.zoho.zohopulse.commonUtils.UserPartition.UserPartitionActivity
import com.zoho.zohopulse.main.UniqueViewedListActivity
import java.util.TimeZone
import app.config.ContentPatterns
import app.util.StringResolver
import com.zoho.zohopulse.main.ReactionLikedListActivity
import android.util.TypedValue
import android.widget.Toast
import app.util.NetworkUtils
import com.zoho.zohopulse.main.profile.ProfileDetailActivity
import app.util.TypefaceCache
import android.view.ViewTreeObserver
import com.zoho.zohopulse.viewutils.CircularImageView
import com.zoho.zohopulse.viewutils.EqualWidthHeightTextview
import app.util.DimenUtils
import android.view.MotionEvent
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import app.util.AppPrefsStore
import app.comments2.RepetitionFragment
import app.res.ResIdsMain
import adapter.MixedItemAdapter
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.gson.Gson
import com.zoho.zohopulse.main.model.RepetitionModel
import java.util.Date
import callbacks.DialogCallback
import app.comments2.MembersFragment
import app.network3.DownloadHelper
import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.pm.PackageManager
import android.provider.CalendarContract
import app.network3.AuthErrorHandler
import app.network3.ImageGridBinder
import app.dashboard2.AnalyticsTracker
import android.app.Activity
import android.view.MenuItem
import android.content.res.ColorStateList
import android.graphics.Point
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import app.res.ResIdsGroupA
import app.res.ResIdsGroupE
import app.util.TypefaceUtils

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
            if (attendeesArray != null) {
                if (attendeesArray!!.length() > 1) {
                    return attendeesArray!!.length() - 1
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

    private var streamUrl: String? = null

    private var attendeesIcon: ImageView? = null

    private var isDescriptionExpanded: Boolean = false

    private var startDateCalendar: Calendar? = null

    private var startTimeText: CustomTextView? = null

    private var assistantsIcon: ImageView? = null

    private var isCommentsLoaded: Boolean = false

    private var endDateCalendar: Calendar? = null

    private var endTimeText: CustomTextView? = null

    private lateinit var attachmentIcon: ImageView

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

    private var attendeesArray =                                                                null as JSONArray?

    private var maybeCountText: CustomTextView? = null

    private var assistantsBackground: View? = null

    private var isScrolledToComments: Boolean = false

    private var assistantsArray: JSONArray? = null

    private var notGoingCountText: CustomTextView? = null

    private var tagsBackground: View? = null

    private var attendeeList: ArrayList<String>? = null

    private var attendeesEmptyText: CustomTextView? = null

    private var reminderBackground: View? = null

    private var assistantList: ArrayList<Any>? = null

    private var assistantsEmptyText: CustomTextView? = null

    private var repeatBackground: View? = null

    private var attachmentList: ArrayList<String>? = null

    private var attachmentsEmptyText: CustomTextView? = null

    private var locationBackground: View? = null

    private var reminderList: ArrayList<Any>? = null

    private var descriptionEmptyText: CustomTextView? = null

    private var dateSeparator: View? = null

    private var tagList: ArrayList<Any>? = null

    private var notesEmptyText: CustomTextView? = null

    private var timeSeparator: View? = null

    private var categoryList: ArrayList<Any>? = null

    private val titleCountText: CustomTextView? get() = cancelView

    private var locationSeparator: View? = null

    var eventObject: JSONObject? = null

    private lateinit var descriptionCountText:                                                  CustomTextView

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

    private lateinit var rootLayout: ConstraintLayout

    private var createdTimeText: CustomTextView? = null

    private var attendeesRecycler: RecyclerView? = null

    private var detailsLayout: ConstraintLayout? = null

    private var typeText: CustomTextView? = null

    private lateinit var emptyLayout:                                                           RelativeLayout

    private var coordinatorLayout: CoordinatorLayout? = null

    private var statusText: CustomTextView? = null

    private var contentLayout: java.util.ArrayList<String>? = null

    private var editorScroll: RichEditorScroll? = null

    private var likeCountText: CustomTextView? = null

    private var bottomSpace: Space? = null

    private var tagsScrollView: HorizontalScrollView? = null

    private var commentLabelText: CustomTextView? = null

    private lateinit var refreshLayout:                                                         SwipeRefreshLayout

    @get:JvmName("toolbarValue")
    var toolbar: Toolbar? = null

    private var shareText: CustomTextView? = null

    private var commentsFrame: FrameLayout? = null

    private lateinit var attendeesLayout:                                                       LinearLayout

    private var editText: CustomTextView? = null

    private lateinit var dateGroup:                                                             Group

    private var assistantsLayout: LinearLayout? = null

    private var deleteText: CustomTextView? = null

    private var timeGroup: Group? = null

    private var reminderLayout: LinearLayout? = null

    private lateinit var cancelText:                                                            CustomTextView

    private var locationGroup: Group? = null

    private var repeatLayout: LinearLayout? = null

    private val saveText: CustomTextView? get() = attendeeLabel

    private var reminderGroup: Group? = null

    private var attachmentsLayout: LinearLayout? = null

    private var goingButton: CustomRadioButton? = null

    private var repeatGroup: Group? = null

    private var commentsLayout: LinearLayout? = null

    private var maybeButton: CustomRadioButton? = null

    private lateinit var attendeesGroup:                                                        Group

    private var titleText: CustomTextView? = null

    private var notGoingButton: CustomRadioButton? = null

    private lateinit var assistantsGroup:                                                       Group

    private lateinit var streamId: String

    private lateinit var dateText: CustomTextView

    private var rsvpGroup: RadioGroup? = null

    private lateinit var attachmentsGroup:                                                      Group

    private var eventId: String? = null

    private var timeText: CustomTextView ? = null

    private val titleEdit: CustomEditText? get() = commentInput

    private var descriptionGroup: Group? = null

    private var groupId: String? = null

    private var durationText: CustomTextView? = null

    private var locationEdit: CustomEditText? = null

    private var notesGroup: Group? = null

    private var partitionId: String? = null

    private var locationText: CustomTextView? = null

    private lateinit var descriptionEditor:                                                     WebViewEnterHandler

    private var tagsGroup: Group? = null

    private lateinit var calendarText:                                                          CustomTextView

    private  var notesEditor: WebViewEnterHandler? = null

    private var rsvpGroupViews: Group? = null

    private var commentCount: Int = 0

    private var organizerText: CustomTextView? = null

    private var dividerView: View? = null

    private lateinit var editGroup:                                                             Group

    private var isCreateMode: Boolean = false

    private var attendeesCountText: CustomTextView? = null

    private var allDayCheckBox: CheckBox? = null

    private var commentsFragment: CommentFragment? = null

    var isEditMode: Boolean = false

    private var assistantsCountText: CustomTextView? = null

    private lateinit var notifyCheckBox: CustomCheckBox

    private var datePicker: DatePickerFragment? = null

    private var isAllDay: Boolean = false

    private var attachmentsCountText: CustomTextView? = null

    private var attachmentsRecycler: RecyclerView? = null

    private var timePicker: TimePickerFragment? = null

    private var responseCallback: ResponseCallback2? = null

    private var isNotify: Boolean = false

    private var commentsCountText: CustomTextView? = null

    private lateinit var attendeesFlex:                                                         FlexboxLayout


    var isLoading: Boolean = false

    private var reminderText: CustomTextView? = null

    private lateinit var assistantsFlex:                                                        FlexboxLayout

    private var dateFormat: DateFormat? = null

    var isRefreshing: Boolean = false

    private var repeatText: CustomTextView? = null

    private var tagsFlex: FlexboxLayout? = null

    private var reminderOptions: Array<String>? = null


    private var categoryText: CustomTextView? = null

    private var eventColorIcon: ImageView? = null

    private var startMillis: Long = 0L

    /**
     * eventModel supplies the RSVP children and the three response lists read by the companion
     * functions. While it is null, refreshAttendeeList passes an empty array, and openLikedList
     * has nothing to read from.
     */
    @get:JvmName("eventModelValue") @set:JvmName("eventModelValue")
    var eventModel: FeedItem2? = null

    /** The loaded event under the names the update code uses. */
    private val eventItem: FeedItem2? get() = eventModel

    fun getFeedItem(): FeedItem2? = eventModel

    fun feedItem(): FeedItem2? = eventModel

    /** Start and end of the event as picked (date and time in one calendar each). */
    fun getStartCalendar(): Calendar? = startCalendar

    fun getEndDateTime(): Calendar? = endCalendar

    /** View id of the field being edited; -1 when none is. */
    @get:JvmName("selectedIdValue")
    var selectedId: Int = -1

    private var descriptionText: CustomTextView? = null

    private var calendarIcon: ImageView? = null

    private var endMillis: Long = 0L


    private var notesText: CustomTextView? = null

    private var timeIcon: ImageView? = null

    private var createdMillis: Long = 0L

    private val actionHandler=object : ActionHandler{
        override fun getComment(comment: String?) {
        }

        override fun removeSnippet() {

        }

        override fun updateResults(
            actionType: String?,
            actionId: String?,
            reactionType: String?,
            fragmentName: String?,
            position: Int,
            message: String?
        ) {


        }

        override fun updateParent(pagePosition: Int, page1: String?, value: String?, type: String?) {
        }
    }

    private var emptyText: CustomTextView? = null

    private var locationIcon: ImageView? = null

    @get:JvmName("errorTextValue")
    var errorText: CustomTextView? = null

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

    private var repeatValue: CustomTextView? = null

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
    private var fieldTouchListener: View.OnTouchListener = View.OnTouchListener { view, event -> onDrawableTouch(view, event) }

    private val sectionClickListener: View.OnClickListener = View.OnClickListener { view -> onCommentsSectionClick(this, view) }

    private val refreshListener: SwipeRefreshLayout.OnRefreshListener = SwipeRefreshLayout.OnRefreshListener { refreshEvent(this) }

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

    private var dateTimeClickListener: View.OnClickListener = View.OnClickListener { view -> onDateFieldClick(view) }

    private var focusChangeListener: View.OnFocusChangeListener = View.OnFocusChangeListener { view, hasFocus -> onFocusChanged(view, hasFocus) }

    private val timeToggleListener: CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { button, isChecked -> onTimeToggled(button, isChecked) }

    private val notifyToggleListener: CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { button, isChecked -> onNotifyToggled(this, button, isChecked) }

    private var editorActionListener: TextView.OnEditorActionListener = TextView.OnEditorActionListener { view, actionId, event -> onDoneEditorAction(this, view, actionId, event) }

    private val locationClickListener: View.OnClickListener = View.OnClickListener { view -> onLocationClick(view) }

    private val reminderClickListener: View.OnClickListener = View.OnClickListener { view -> onReminderClick(this, view) }

    private val attachmentClickListener: View.OnClickListener = View.OnClickListener { view -> onAttachmentClick(view) }

    private val assistantClickListener: View.OnClickListener = View.OnClickListener { view -> onAssistantsClick(this, view) }

    private val repeatClickListener: View.OnClickListener = View.OnClickListener { view -> showRepetitionFragment() }

    private val rsvpChangeListener: RadioGroup.OnCheckedChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId -> onRsvpChanged(this, group, checkedId) }

    private var scrollChangeListener: NestedScrollView.OnScrollChangeListener =
        NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY -> handleScrollBottom(this, view, scrollX, scrollY, oldScrollX, oldScrollY) }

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
        override fun onSwipeProgress(dy: Float) {
            val view = getRichEditorScroll()
            if (view != null) {
                // The Float to Int conversion truncates toward zero, so 12.7 scrolls 12 pixels and
                // -3.9 scrolls -3. Any fraction below one pixel is dropped on every call.
                view.scrollBy(0, dy.toInt())
            }
        }

        override fun onCancel() {}

        override fun onPositionChanged(count: Int) {}

        override fun onCommentSelected(model: CommentsModel?, listType: ReplyType, position: Int) {
        }

        override fun onCommentDeleted(commentsModel: CommentsModel) {
        }

        override fun onScrollToComment(y: Float, listType: ReplyType) {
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

        override fun onDragProgress(y: Float, listType: ReplyType) {
            // Unlike onScrollToPosition, this jumps to an absolute offset, so the current scroll
            // position does not matter. A missing container counts as a top of 0, which leaves y
            // relative to the start of the page.
            scrollToOffset((getContainer2()?.y ?: 0.0f) + y, listType)
        }

        // The flag is passed straight through, so the comments side decides when the outer page
        // may scroll.
        override fun onVisibilityChanged(enabled: Boolean) {
            getRichEditorScroll()?.setScrollingEnabled(enabled)
        }

        // This is an absolute scroll, and a fractional offset is truncated toward zero the same
        // way as in onScrollBy.
        fun scrollToOffset(y: Float, listType: ReplyType) {
            getRichEditorScroll()?.scrollTo(0, y.toInt())
        }
    }

    private val attendeeClickListener: View.OnClickListener = View.OnClickListener { view -> onAttendeeClick(eventModel?.getYesUsersArray() ?: JSONArray(), view) }

    private val descriptionLongClickListener: View.OnLongClickListener = View.OnLongClickListener { view -> onDescriptionLongClick(view) }

    private val tagsClickListener: View.OnClickListener = View.OnClickListener { view -> onTagsClick(view) }

    private val editClickListener: View.OnClickListener = View.OnClickListener { view -> onEditFieldClick(this, view) }

    private val deleteClickListener: View.OnClickListener = View.OnClickListener { view -> onDeleteClick(view) }

    private val shareClickListener: View.OnClickListener = View.OnClickListener { view -> onShareClick(view) }

    private val moreClickListener: View.OnClickListener = View.OnClickListener { view -> showOptionsPopup(view) }

    private var contentView: View? = null

    private lateinit var attendeeRow: CustomTextView

    private var eventDetailContainer: LinearLayout? = null

    private var commentCountText: CustomTextView? = null

    private lateinit var addToCalendarText:                                                     CustomTextView

    private lateinit var recyclerView:                                                          RecyclerView

    private var alarmLabel: CustomTextView? = null

    private lateinit var dateText3: CustomTextView

    private lateinit var attendeeAddIcon: ImageView

    private var isEditing =                                                                     false

    private var avatarScrollView: HorizontalScrollView? = null

    private var checkLabelView: CustomTextView? = null

    private lateinit var contactLabel:                                                          CustomTextView

    private var attendeesFlexBox: FlexboxLayout? = null

    lateinit var attendeeCountText:                                                     CustomTextView

    private lateinit var assistantsLabel:                                                       CustomTextView

    private var cancelView: CustomTextView? = null

    private var startDatePositionPicker: Boolean = false

    private var maxAttendees : Int = 3

    /**
     * The row count comes from getTimeSlots, not from a backing item list.
     */
    inner class AttendeeAdapter : BaseAdapter() {

        override fun getCount(): Int {
            // Example: 5 entries give 4 rows, while a single entry or a null result gives 0 rows.
            // The last entry is never counted as a row. getTimeSlots is called up to three times,
            // so each call is expected to return the same array.
            if (timeSlots != null && timeSlots!!.length() > 1) {
                return timeSlots!!.length() - 1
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
     * Builds the add-event request only while editing; otherwise this does nothing.
     */
    private fun submitEvent() {
        if (isEditing) {
            // The request is assembled on the IO dispatcher, so anything touching the UI is posted
            // back to Main.
            lifecycleScope.launch(Dispatchers.IO) {
                var bundle: Bundle? = null
                // Nothing is sent unless isIgnoringFocus holds and no request is already counted,
                // so a repeated submit during a pending request is dropped.
                if (createModeExtra && getRequestCount() == 0) {
                    setLoadStatus(1)
                    val url: String?
                    val endpoint = ApiUrls.instance
                    val params = Bundle()
                    params.putString("scopeID", AppController.getInstance().getCurrentUserId())

                    if (getTitleInput() != null && getTitleInput()!!.text != null && !StringUtils.isBlank(getTitleInput()!!.text.toString())) {
                        // Text fields are URL-encoded as UTF-8 before going into the query; if
                        // encoding fails, the field is left out and the request still goes ahead.
                        try {
                            params.putString("title", URLEncoder.encode(getTitleInput()!!.text.toString(), "UTF-8"))
                        } catch (ex: UnsupportedEncodingException) {
                            ExceptionLogger.logThrowable(ex)
                        }
                    }

                    if (getLocationInput() != null && getLocationInput()!!.text != null && !StringUtils.isBlank(getLocationInput()!!.text.toString())) {
                        try {
                            params.putString("location", URLEncoder.encode(getLocationInput()!!.text.toString(), "UTF-8"))
                        } catch (ex: UnsupportedEncodingException) {
                            ExceptionLogger.logThrowable(ex)
                        }
                    }

                    if (getFeedItem() != null && getFeedItem()!!.getLabel2() != null && !StringUtils.isBlank(getFeedItem()!!.getLabel2())) {
                        try {
                            params.putString("desc", URLEncoder.encode(getFeedItem()!!.getLabel2(), "UTF-8"))
                        } catch (ex: UnsupportedEncodingException) {
                            ExceptionLogger.logThrowable(ex)
                        }
                    }

                    // Start may equal end but not follow it. Calendar.MONTH is zero-based, hence
                    // the +1: March is read as 2 and sent as 3.
                    if (getStartCalendar()!!.time.compareTo(getEndDateTime()!!.time) <= 0) {
                        params.putInt("startYear", getStartCalendar()!!.get(Calendar.YEAR))
                        params.putInt("startMonth", getStartCalendar()!!.get(Calendar.MONTH) + 1)
                        params.putInt("startDate", getStartCalendar()!!.get(Calendar.DATE))
                        params.putInt("startHour", getStartCalendar()!!.get(Calendar.HOUR_OF_DAY))
                        params.putInt("startMin", getStartCalendar()!!.get(Calendar.MINUTE))

                        params.putInt("endYear", getEndDateTime()!!.get(Calendar.YEAR))
                        params.putInt("endMonth", getEndDateTime()!!.get(Calendar.MONTH) + 1)
                        params.putInt("endDate", getEndDateTime()!!.get(Calendar.DATE))
                        params.putInt("endHour", getEndDateTime()!!.get(Calendar.HOUR_OF_DAY))
                        params.putInt("endMin", getEndDateTime()!!.get(Calendar.MINUTE))
                    } else {
                        // When start follows end, the notice is shown on the main thread and no
                        // date fields are added.
                        lifecycleScope.launch(Dispatchers.Main) {
                            ShowNoticeCoroutine(this@ConnectEventSingleViewActivity).invokeSuspend()
                        }
                    }

                    // isRsvp is only ever sent as true; an unchecked box leaves the key out.
                    if (getCheckBox()!!.isChecked) {
                        params.putBoolean("isRsvp", true)
                    }

                    // The reminder text picks the audience: PRIVATE scopes to the current user,
                    // CUSTOM sends member and group lists, GROUP and EVERYONE use the feed item
                    // header. Any other value adds no audience keys.
                    when (getReminderText(this@ConnectEventSingleViewActivity)) {
                        "PRIVATE" -> {
                            if (!StringUtils.isBlank(AppUtils.getCurrentUserId2())) {
                                params.putString("partitionId", AppUtils.getCurrentUserId2())
                            }
                        }

                        "CUSTOM" -> {
                            if (getInvitedMembers() != null && getInvitedMembers()!!.size > 0) {
                                // A list's toString is flattened to comma-separated ids by
                                // dropping brackets and every space, so [12, 34] becomes "12,34".
                                params.putString("invitedMembers", getInvitedMembers().toString().replace("\\[".toRegex(), "").replace("]".toRegex(), "").replace(" ".toRegex(), ""))
                            }
                            if (getAssistantsList() != null && getAssistantsList()!!.size > 0) {
                                params.putString("invitedGroups", getAssistantsList().toString().replace("\\[".toRegex(), "").replace("]".toRegex(), "").replace(" ".toRegex(), ""))
                            }
                        }

                        "GROUP", "EVERYONE" -> {
                            if (!StringUtils.isBlank(getFeedItem()!!.getHeader())) {
                                params.putString("partitionId", getFeedItem()!!.getHeader())
                            }
                        }
                    }

                    // allDay is always sent, whether true or false.
                    params.putBoolean("allDay", getAllDayCheckBox()!!.isChecked)

                    if (getShareMembers() != null && getShareMembers()!!.size > 0) {
                        params.putString("shareMembers", getShareMembers().toString().replace("\\[".toRegex(), "").replace("]".toRegex(), "").replace(" ".toRegex(), ""))
                    }

                    if (getFeedItem() != null && getFeedItem()!!.getMetadata() != null && getFeedItem()!!.getMetadata()!!.has("repetitionMessage")) {
                        // The repeat bundle is kept in the outer variable so it can be merged
                        // again further down.
                        bundle = buildRepeatBundle(this@ConnectEventSingleViewActivity, getFeedItem()!!.getMetadata()!!)
                        if (bundle != null && bundle.size() > 0) {
                            params.putAll(bundle)
                        }
                    }

                    if (!createModeExtra &&
                        getRemovedFiles() != null && getRemovedFiles()!!.size > 0
                    ) {
                        params.putString("removedFileIds", getRemovedFiles().toString().replace("\\[".toRegex(), "").replace("]".toRegex(), "").replace(" ".toRegex(), ""))
                    }

                    if (getAttendeesList() != null && getAttendeesList()!!.size > 0) {
                        params.putString("fileIds", getAttendeesList().toString().replace("\\[".toRegex(), "").replace("]".toRegex(), "").replace(" ".toRegex(), ""))
                    }

                    // eventTypeId falls back to an empty string when "id" is present but holds no
                    // string value.
                    if (getEventJson() != null && getEventJson()!!.has("id")) {
                        params.putString("eventTypeId", getEventJson()!!.optString("id", ""))
                    }

                    if (bundle != null && !bundle.isEmpty) {
                        params.putAll(bundle)
                    }

                    // The URL is built only after every parameter has been added, so nothing
                    // should be put into params after this line.
                    url = endpoint.addEventUrl(params)

                    val apiClient = ApiClient()
                    val callback = AddEventCallback(this@ConnectEventSingleViewActivity)
                    // The request is tagged "addEvent".
                    apiClient.requestWithTag(this@ConnectEventSingleViewActivity, "addEvent", url, callback)
                }
            }
        }
    }

    /**
     * Opens the profile of the entry whose index is stored in the view's tag.
     */
    private fun onProfilePicClick(profilePicLineUpJsonArray: JSONArray, activity: ConnectEventSingleViewActivity, view: View) {
        var zuid: String? = null
        try {
            val position = Integer.parseInt(view.getTag(R.id.profile_pic_position).toString())
            // "zuid" is preferred and "id" is used when it is absent; if both are blank, no
            // profile is opened.
            if (!StringUtils.isBlank(profilePicLineUpJsonArray.getJSONObject(position).optString("zuid", profilePicLineUpJsonArray.getJSONObject(position).optString("id", "")))) {
                zuid = profilePicLineUpJsonArray.getJSONObject(position).optString("zuid", profilePicLineUpJsonArray.getJSONObject(position).optString("id", ""))
            }
            val username = profilePicLineUpJsonArray.getJSONObject(position).optString("name")
            if (isNotBlank(zuid)) {
                activity.openProfile(zuid!!, username)
            }
        } catch (ex: Exception) {
            ExceptionLogger.logThrowable(ex)
        }
    }

    private var isPrivate: Boolean = false

    private var singleStreamId: String? = null

    private var eventType =                                                                     null as String?

    private var calendarHelper: PopupFactory? = null

    /**
     * Stays -1 until selectEventItem stores the position of a successfully read item.
     */
    var selectedIndex = -1

    /**
     * -1 means no pending choice; 1, 2 and 3 select going, maybe and no once the event has loaded.
     */
    var pendingIndex = -1

    private var isEditable =                                                                    false

    private var createModeExtra: Boolean = false

    private lateinit var contentLayout2:                                                        ConstraintLayout

    private var goingRadioButton: CustomRadioButton? = null

    private var noRadio: CustomRadioButton? = null

    private var maybeRadio: CustomRadioButton? = null

    private lateinit var cancelLabel:                                                           CustomTextView

    private lateinit var actionTextView:                                                        CustomTextView

    private var assistantsBgView: View? = null

    private var linkIcon: ImageView? = null

    private lateinit var copyIcon: ImageView

    lateinit var attachmentLabel:                                                       CustomTextView

    private var adapterHelper: AttachmentAdapter? = null

    var attendeeRemoveIcon: ImageView? = null

    private var presenter: SingleStreamLoader? = null

    /**
     * A value of -1 means no field has started a save.
     */
    private var focusedViewId: Int = -1

    private lateinit var bottomGroup:                                                           Group

    private var hasShareIntent: Boolean = false

    private lateinit var repetitionMessageView:                                                 CustomTextView

    private lateinit var bottomPaddingView:                                                     CustomTextView

    private lateinit var calendarLabel:                                                         CustomTextView

    private var dataHolder: CommentFragment? = null

    private var hasPartitionStream: Boolean = false

    private var startPicker: Calendar? = null

    private var endPicker: Calendar? = null

    private lateinit var startCalendar: Calendar

    private lateinit var endCalendar: Calendar

    private var eventJson: JSONObject? = null

    private lateinit var allDayCheck:                                                           CheckBox

    /**
     * This doubles as the picker fragment's tag and is switched to "StartEventDate" or
     * "EndEventDate" before the picker opens.
     */
    private var dateFieldTag = "EventDate"

    private var hasLoadedEvent: Boolean = false

    // Update the Repeat Section (Top, Bottom) based on the Context
    fun updateRepeatViews() {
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
            streamUrl = if (intent.hasExtra("url")) intent.getStringExtra("url") else ""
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
                .setDismissOnTouchOutside(false)
                .setArrowVisible(true)
                .setClippingEnabled(true)
                .setAnchorView(view)
                .setBackgroundColor(ContextCompat.getColor(this@ConnectEventSingleViewActivity, ResIdsGroupD.popupColor))
                .setTextColor(ContextCompat.getColor(this@ConnectEventSingleViewActivity, ResIdsGroupD.popupColor))
                .setMaxWidth(contentLayout2!!.width)
                .setPosition(3)
                .setText(AppUtils().localizeModuleNames(this@ConnectEventSingleViewActivity, ResourceIds.optionsPopupText))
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
    fun refreshEvent(activity: ConnectEventSingleViewActivity) {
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

    private val touchListener: View.OnTouchListener get() = fieldTouchListener

    private var lastIndex = RecyclerView.NO_POSITION

    private var defaultLimit = 4

    private lateinit var contentFrame2:                                                         FrameLayout

    private lateinit var tagsLayout:                                                            FlexboxLayout

    private lateinit var colorText:                                                             CustomTextView

    private var EVENT_TIME_KEY: String = "EventTime"

    private var mPopupWindow: PopupWindow = PopupWindow()

    private var menuItems: Array<String>? = null

    private var currentFilter: String = ""

    private lateinit var commentsSection:                                                       View

    private lateinit var actionsView:                                                           View

    private var bottomBarLayout: RelativeLayout? = null

    private lateinit var commentInput:                                                          CustomEditText

    private lateinit var commentInput2:                                                         CustomEditText

    private var attachmentHelper: ReactionPopup? = null

    private var allDayContainer: View? = null

    private val allDayListener: CompoundButton.OnCheckedChangeListener get() = timeToggleListener

    private lateinit var assistantsContainer: View

    private var countView: CustomTextView? = null

    private var getRepetitionHelper: CustomTextView? = null

    private var bodyCountText: CustomTextView? = null

    // Every RSVP radio change is passed to onRsvpChanged.
    private val radioListener: RadioGroup.OnCheckedChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        onRsvpChanged(this, group, checkedId)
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
        if (activity.supportFragmentManager.findFragmentById(Ids.fragment_container) is InviteTypeFragment) {
            activity.supportFragmentManager.beginTransaction().remove(activity.supportFragmentManager.findFragmentById(Ids.fragment_container)!!).commit()
            activity.supportFragmentManager.popBackStack()
        }
    }

    fun bindEventDetails() {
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

            if (eventModel!!.extras2 != null && !TextUtils2.isBlank(
                    eventModel!!.extras2!!.optString(
                        "name",
                        ""
                    )
                )
            ) {
                colorText!!.visibility = View.VISIBLE

                try {
                    colorText!!.text = eventModel!!.extras2!!.optString("name", "")
                    if (!TextUtils2.isBlank(eventModel!!.extras2!!.optString("colorType", ""))) {
                        // colorType holds hex digits without the leading '#'. For example,
                        // "FF8800" becomes "#FF8800".
                        colorText!!.setBgColor(Color.parseColor("#" + eventModel!!.extras2!!.optString("colorType", "")))
                    } else {
                        colorText!!.setBgColor(ContextCompat.getColor(this, Colors.label_default_bg))
                    }

                    // The first attendee whose id matches the label id wins. If none matches,
                    // selectedIndex and eventJson keep their old values.
                    if (attendeesArray != null && eventModel!!.extras2!!.has("id") && !TextUtils2.isBlank(
                            eventModel!!.extras2!!.getString("id")
                        )
                    ) {
                        for (j in 0 until (attendeesArray!!.length())) {
                            if (attendeesArray!!.getJSONObject(j)?.optString("id", "") == eventModel!!.extras2!!.getString("id")) {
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
                commentInput2!!.setText(eventModel!!.richText)
            }

            // The flag is cleared first, so binding again does not apply the shared text a second
            // time.
            if (hasShareIntent) {
                hasShareIntent = false
                val sharedText = this.sharedText
                if (!TextUtils.isEmpty(sharedText)) {

                    if (eventModel == null) {
                        eventModel = FeedItem2()
                    }
                    eventModel!!.setChildren(JsonUtils.linkifyText(sharedText!!))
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
            notifyCheckBox!!.isChecked = eventModel!!.isExpanded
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
            setupPopupTrigger()
        }
        // This runs even when there is no model, so visibility is updated for the empty state too.
        updateViewVisibility2()
    }

    private fun onCommentsSectionClick(activity: ConnectEventSingleViewActivity, view: View) {
        activity.attachCommentFragment()
    }

    lateinit var descriptionScroll: RichEditorScroll

    private var bodyWatcher: TextWatcher? = null

    private var agendaGroup: TextWatcher?= null

    private lateinit var coordinatorLayout3: CoordinatorLayout

    private var descBgView: View? = null

    private var descriptionLabel: CustomTextView? = null

    private lateinit var attendeeLabel:                                                         CustomTextView

    private var bottomDivider: View? = null

    private var attendeeContainer: LinearLayout? = null

    private lateinit var countText:                                                             CustomTextView

    private var agendaSection: View? = null

    private lateinit var dateView:                                                              CustomTextView

    private var eventJson2: JSONObject? = null

    private var attendeeDivider: View? = null

    /**
     * This value is parsed to get the reminder intervals when a reminder time is picked.
     */
    private var lastRsvpStatus: String = ""

    private var labelText: String = ""

    private var eventTimeLong: Long = 0

    private val attendeeAdapter2: RichTextEditor2? get() = attendeeAdapter

    private var hours = 0.toLong()

    private lateinit var calendar: Calendar

    private var allDay: Boolean = false

    private var hasChanges= false

    private var attendeesJson: JSONArray ?= null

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
                            modifiedText = Regex(Pattern.quote(key)).replaceFirst(modifiedText, mentions.getString(key))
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
                            modifiedText = Regex(Pattern.quote(key)).replaceFirst(modifiedText, entityName)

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
                    onReminderResponse(this, data.toString())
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

    fun renderEventDetails() {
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
        val requestCode: Int = 0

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
                h.postDelayed({ activity.scrollToLastChild(activity) }, 100)
            }
        }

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
        /**
         * The activity is passed in explicitly because the companion has no instance. The stream
         * id is null when no event model is loaded.
         */
        private fun openLikedMembers(activity: ConnectEventSingleViewActivity, v: View?) {
            try {
                // When reactions can be shown, the list opens as a separate screen. Otherwise the
                // activity's own liked list is used with the same action type.
                if (AppUtils.canShowReactions()) {
                    val intent = Intent(activity.applicationContext, ReactionLikedListActivity::class.java)
                    intent.putExtra("streamId", if (activity.eventModel != null) activity.eventModel!!.getLocation() else null)
                    intent.putExtra("action_type", "streamLikedMembers")
                    activity.startActivity(intent)
                } else {
                    activity.openLikedList(if (activity.eventModel != null) activity.eventModel!!.getLocation() else null, "streamLikedMembers")
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
        }
        /**
         * Returns the root view of the layout set with setContentView, which is the first child of
         * android.R.id.content.
         */
        fun getContentView(activity: Activity): View =
            activity.findViewById<View>(android.R.id.content).let {
                (it as ViewGroup).getChildAt(0)
            }

        /**
         * Returns minutes for a minute or hour unit. An unknown unit returns 0, and so does a null
         * unit, whose exception is logged.
         */
        fun toMinutes(unit: String?, amount: Int): Long {
            try {
                // The unit is matched as a part of the full word, so "hour" counts as "hours".
                if ("minutes".contains(unit!!)) {
                    return amount.toLong()
                } else if ("hours".contains(unit)) {
                    return (amount * 60).toLong()
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
            return 0
        }

        /**
         * Turns text like "2 hours" into days and minutes, where at most one of the two is
         * non-zero. "2 hours" gives minutes 120 and days 0. "3 weeks" gives days 21 and minutes 0.
         * "1 day" gives days 1.
         */
        fun parseReminderInterval(reminderInterval: String): JSONObject {
            val d = JSONObject()
            try {
                val parts: List<String> = reminderInterval.split("\\s+".toRegex())
                val digits: Array<String> =
                    parts.dropLastWhile { it.isEmpty() }.toTypedArray()
                val days: Long
                val minutes: Long
                if (digits[0].matches("\\d+".toRegex())) {
                    val unit = digits[0].toInt()
                    minutes = toMinutes(digits[1], unit)
                    // Days are tried only when the unit was not a minute or hour unit.
                    if (minutes == 0L) {
                        if ("days".contains(digits[1])) {
                            days = unit.toLong()
                        } else if ("weeks".contains(digits[1])) {
                            days = (unit * 7).toLong()
                        } else {
                            days = 0L
                        }
                    } else {
                        days = 0L
                    }
                } else {
                    days = 0L
                    minutes = 0L
                }
                d.put("reminderDaysInterval", days)
                d.put("reminderMinutesInterval", minutes)
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
            return d
        }
    }

    private lateinit var descriptionSection:                                                    View

    private var eventType2: String? = null

    private var assistantIds: ArrayList<String>? = null

    private lateinit var dateText2:                                                             CustomTextView

    private var assistantsDivider2: View? = null

    private var attendeesList: ArrayList<Any>? = null

    private var detailViewBg: View? = null

    private var attachmentList2: ArrayList<Any>? = null

    private var eventType1: View? = null

    private var assistantsCount: JSONObject? = null

    private var assistantsHeader: View? = null

    private var assistantsPerRow: Int = 0

    private val assistantsLabel2: CustomTextView? get() = rsvpTitle

    private lateinit var commentLabel:                                                          CustomTextView

    private lateinit var spacer:                                                                Space

    private lateinit var bodyLayout:                                                            LinearLayout

    private lateinit var alarmText:                                                             CustomTextView

    var isChangeEventType = 0

    private var hasDataLoaded = false

    private var attendeeIcon: ImageView? = null

    private var recLabel: CustomTextView? = null

    private var resultListener: ResultListener? = null

    private var likeIcon2: ImageView? = null

    private lateinit var editLink:                                                              CustomTextView

    private var clearIcon: ImageView? = null

    /**
     * The default "EventTime" does not start with "Start", so onTimeSelected writes picked times
     * to the end side until this key is changed.
     */
    private var eventTimeKey: String = "EventTime"

    private val clickListener: View.OnClickListener get() = assistantClickListener

    private val focusListener: View.OnFocusChangeListener get() = focusChangeListener

    private val attendeeFlow = MutableSharedFlow<Unit>(replay = 1)

    private val reminderFlow = MutableSharedFlow<Unit>(replay = 1)

    private fun requestChangeEventType(eventTypeJson: JSONObject?, position: Int) {

        // A non-zero isChangeEventType means a request is already in flight. No change is sent
        // while editing.
        if (isChangeEventType != 0 || isEditing) {

            return
        }

        if (attendeesArray == null) {

            return
        }

        if (attendeesArray!!.length() <= 0) {

            return
        }

        if (eventTypeJson == null) {

            return
        }

        if (position < 0) {

            return
        }

        // Position must index an existing attendee entry; any out-of-range value ends the call.
        if (position >= attendeesArray!!.length()) {

            return
        }

        // A blank id would produce a request with no target type, so it stops here.
        if (TextUtils2.isBlank(eventTypeJson.optString("id", ""))) {

            return
        }

        // Marks a change request as running
        isChangeEventType = 1

        val apiMap = Bundle()

        apiMap.putString("scopeID", AppController.getInstance().getCurrentUserId())
        apiMap.putString("eventTypeId", eventTypeJson.optString("id", ""))
        apiMap.putString("streamId", eventModel?.getLocation())
        val bookingUrl = ApiUrls.instance.changeEventTypeUrl(apiMap)

        ApiClient().requestWithTag(
            this, "changeEventType", bookingUrl,
            object : ResponseCallback2 {
                override fun onError(errorLog: String) {
                    isChangeEventType = 0
                    UiHelper.showShortToast(errorLog)
                }

                override fun onResponse(response: JSONObject) {
                    try {

                        // Cleared before any parsing, so a malformed response still allows a later
                        // request.
                        isChangeEventType = 0

                        // The "success" check ignores case.
                        if (response.has("changeEventType") &&
                            response.getJSONObject("changeEventType").optString("result", "")
                                .equals("success", true)
                        ) {
                            // Pointing focusedViewId at the coordinator layout lets
                            // loadAssistantsList run again after the refresh, since it only
                            // proceeds when the id is -1, alarmText's id or coordinatorLayout3's
                            // id.
                            focusedViewId = coordinatorLayout3!!.id
                            refreshEvent(this@ConnectEventSingleViewActivity)

                        } else {
                            // If "changeEventType" is absent, getJSONObject throws here and the
                            // failure is only logged, with no toast.
                            UiHelper.showShortToast(
                                response.getJSONObject("changeEventType")
                                    .optString(
                                        "reason",
                                        AppUtils().localizeModuleNames(
                                            this@ConnectEventSingleViewActivity,
                                            StringIds.defaultFailureReason
                                        )
                                    )
                            )
                        }

                    } catch (e: JSONException) {
                        ExceptionLogger.logThrowable(e)
                    }

                }
            })
    }

    private fun scrollToLastChild(activity: ConnectEventSingleViewActivity) {
        // childCount counts only the views currently attached, not all adapter items, and is -1
        // here when none are attached.
        activity.recyclerView!!.scrollToPosition(activity.recyclerView!!.childCount - 1)
    }

    private fun dismissPopup(popup: PopupWindow, view: View?) {
        try {
            // A dismiss failure is logged, not thrown.
            popup.dismiss()
        } catch (e: java.lang.Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun handleScrollBottom(
        activity: ConnectEventSingleViewActivity,
        scrollView: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val contentBottom: Int = activity.contentLayout2?.measuredHeight ?: 0
        val viewportHeight: Int = activity.contentFrame2?.measuredHeight ?: 0
        // Example: content 5000 px, viewport 1800 px, screen 2000 px gives a threshold of 1200, so
        // reminders start loading about one screen before the end. Past the threshold every scroll
        // callback emits again.
        val threshold: Int =
            contentBottom - viewportHeight - DisplayUtils.screenHeight(activity)

        if (scrollY >= threshold) {
            activity.reminderFlow.tryEmit(Unit)
        }
    }

    private fun onEventTypeItemClick(
        popup: PopupWindow,
        activity: ConnectEventSingleViewActivity,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        try {
            // Dismissed first, so the popup closes even if building the intent fails.
            popup.dismiss()

            // A view tag takes precedence over the list position and must be an Int; a failed cast
            // or a bad index is caught and only logged.
            val tag: Int = if (view?.tag != null) {
                view.tag as Int
            } else {
                position
            }

            val intent = Intent(
                activity,
                ConnectEventSingleViewActivity::class.java
            )

            val streamModel = activity.eventModel!!
            // This writes the chosen entry into the shared eventModel before it is passed on, so
            // the current screen's model changes too.
            streamModel.setExtras2(activity.attendeesArray!!.getJSONObject(tag))

            intent.putExtra("createMode", false)
            intent.putExtra("eventStreamModel", streamModel)
            intent.putExtra(
                "eventType",
                activity.attendeesArray!!.getJSONObject(tag).toString()
            )
            intent.putExtra("isChangeTypeEvent", true)
            intent.putExtra("selectedEventTypePos", tag)

            // Request code 110 identifies this launch when the result comes back.
            activity.startActivityForResult(intent, 110)

            activity.overridePendingTransition(
                AnimIds.enterAnim,
                AnimIds.exitAnim
            )
        } catch (e: java.lang.Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun onAddClick(activity: ConnectEventSingleViewActivity, view: View?) {
        activity.attendeeFlow.tryEmit(Unit)
    }

    private fun onPopupCloseClick(activity: ConnectEventSingleViewActivity, view: View?) {
        try {
            activity.popupWindow.dismiss()
        } catch (e: java.lang.Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    fun updateViewVisibility() {

        if (isEditing) {

            // Both partition extras must be present to hide these views; with either one missing
            // they stay visible. The edit link is hidden in both cases.
            if (intent == null || !intent.hasExtra("partitionstreamId") || !intent.hasExtra("partitionstream")) {

                attendeeCountText!!.setVisibility(View.VISIBLE)
                descriptionSection!!.setVisibility(View.VISIBLE)
                calendarText!!.setVisibility(View.VISIBLE)
                attendeeIcon!!.setVisibility(View.VISIBLE)
                editLink!!.setVisibility(View.GONE)

            } else {

                attendeeCountText!!.setVisibility(View.GONE)
                descriptionSection!!.setVisibility(View.GONE)
                calendarText!!.setVisibility(View.GONE)
                attendeeIcon!!.setVisibility(View.GONE)
                editLink!!.setVisibility(View.GONE)
            }

        } else {

            bodyLayout!!.setVisibility(View.VISIBLE)
        }

        updateViewVisibility2()
    }

    private fun loadAssistantsList() {
        try {

            // Reset before the focus check, so an early return leaves an empty list, not a stale
            // one.
            attendeeList = ArrayList()

            if ((focusedViewId != -1) &&
                (focusedViewId != alarmText!!.id) &&
                (focusedViewId != coordinatorLayout3!!.id)
            ) {

                return
            }

            if (eventModel != null) {

                if (eventModel!!.getOptions2() != null &&
                    eventModel!!.getOptions2().length() > 0
                ) {

                    for (i in 0 until eventModel!!.getOptions2().length()) {

                        // In edit mode every assistant can be removed; otherwise the muted flag
                        // decides. A null muted flag throws, is logged, and skips
                        // updateViewVisibility2.
                        eventModel!!.getOptions2().getJSONObject(i)
                            .put(
                                "canDelete", if (!isEditing) {
                                    eventModel != null && eventModel!!.getMuted()!!
                                } else true
                            )
                        eventModel!!.getOptions2().getJSONObject(i).put("isGroup", false)
                        // Uses "zuid" when present, otherwise "id", otherwise an empty string.
                        attendeeList!!.add(
                            eventModel!!.getOptions2().getJSONObject(i).optString(
                                "zuid",
                                eventModel!!.getOptions2().getJSONObject(i).optString("id", "")
                            )
                        )
                    }

                    assistantsCount = JSONObject()
                    assistantsCount!!.put("userDetails", eventModel!!.getOptions2())
                    assistantsCount!!.put("userCount", eventModel!!.getOptions2().length())

                    if (!isEditing) {

                        if (eventModel!!.getMuted()!! &&
                            !eventModel!!.isSelectable() &&
                            !eventModel!!.isPinned()
                        ) {

                            alarmText!!.setVisibility(View.VISIBLE)

                        } else {

                            alarmText!!.setVisibility(View.GONE)
                        }

                    } else {

                        alarmText!!.setVisibility(View.VISIBLE)
                    }

                    // Posted so that populateAssistants reads the flex width after layout.
                    assistantsFlex!!.post(
                        Runnable {
                            populateAssistants(
                                this@ConnectEventSingleViewActivity
                            )
                        })

                } else {

                    // An empty assistants array leaves attendeeList null, while a missing
                    // eventModel leaves it as an empty list.
                    attendeeList = null
                }
            }

            updateViewVisibility2()

        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun onAssistantsClick(activity: ConnectEventSingleViewActivity, view: View?) {
        activity.submitComment()
    }

    private fun populateAssistants(activity: ConnectEventSingleViewActivity) {
        activity.assistantsFlex!!.setTag("assistants")
        // Example: a 1080 px wide row with 48 dp at 3x density (144 px) holds 7 pictures. Before
        // layout the width is 0, which gives 0.
        activity.assistantsPerRow =
            activity.assistantsFlex!!.getWidth() / SnackbarHelper.dpToPx(activity, 48)
        activity.populateProfilePics(activity.assistantsFlex, activity.eventModel!!.getOptions2())
    }

    private fun closePopupWindow(popup: PopupWindow, view: View?) {
        popup.dismiss()
    }

    private fun onEditFieldClick(activity: ConnectEventSingleViewActivity, view: View?) {
        // Cleared before the picker opens. A null view throws here.
        activity.hasLoadedEvent = false
        UiHelper.hideKeyboard(activity)
        activity.onDateFieldClick(view!!)
    }

    private fun requestDeleteReminder(forceDelete: Boolean) {
        try {
            // Without a stream id there is nothing to address, so no request is sent.
            if (eventModel?.getLocation().isNullOrEmpty())
                return

            // Deletion is sent only for an editable event when forced, or for a non-editable event
            // outside edit mode.
            if ((forceDelete && isEditable) || (!isEditable && !isEditing)) {
                val bundle = Bundle()
                bundle.putString("streamId", eventModel?.getLocation())
                bundle.putString("scopeID", AppController.getInstance().getCurrentUserId())
                val bookingUrl = ApiUrls.instance.deleteEventReminderUrl(bundle)
                ApiClient().requestWithTag(this, "deleteEventReminder",
                    bookingUrl,
                    object : ResponseCallback2 {

                        // Failures are ignored, with no message and no state change.
                        override fun onError(body: String) {

                        }

                        override fun onResponse(res: JSONObject) {
                            if (res.has("deleteEventReminder")) {
                                try {
                                    val reminderResult = res.getJSONObject("deleteEventReminder")
                                    // Unlike the event-type change, this comparison is
                                    // case-sensitive.
                                    if (reminderResult.optString("result", "") == "success") {
                                        eventModel!!.setSelected(false)
                                        eventModel!!.setIconUrl(null)

                                        refreshFromActivity(
                                            this@ConnectEventSingleViewActivity
                                        )

                                    } else {

                                        UiHelper(this@ConnectEventSingleViewActivity).showStoredToast(
                                            reminderResult.optString(
                                                "reason",
                                                AppUtils().localizeModuleNames(
                                                    this@ConnectEventSingleViewActivity,
                                                    StringIds.defaultFailureReason
                                                )
                                            )
                                        )
                                    }
                                } catch (e: JSONException) {
                                    ExceptionLogger.logThrowable(e)
                                }
                            }

                            // Runs whether or not the response carried "deleteEventReminder". It
                            // refreshes likes when the stored and current repetition messages
                            // match or details are missing, and applies the new message otherwise.
                            if (isLoading(this@ConnectEventSingleViewActivity)) {
                                // A model without metadata always gets the message applied
                                if (eventModel == null || eventModel!!.getMetadata() != null) {
                                    if (detailsJson == null || eventModel == null || eventModel!!.getMetadata()
                                            .optString("repetitionMsg", "") == detailsJson!!.optString(
                                            "repetitionMsg", ""
                                        )
                                    ) {
                                        refreshLikes(this@ConnectEventSingleViewActivity)
                                        return
                                    }
                                }
                                applyRepetitionMessage(detailsJson)
                            }

                        }
                    })

            }

        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun setupHorizontalLayoutManager() {
        try {
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView!!.layoutManager = layoutManager
        } catch (e: java.lang.Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun openRelatedTask() {
        try {
            // A related task can only be opened when the event has a source id. The task screen
            // opens in create mode.
            if (eventModel?.getSourceId().isNullOrEmpty())
                return

            val taskIntent = Intent(this, ConnectSingleTaskActivity::class.java)
            taskIntent.putExtra("relatedUrl", eventModel?.getSourceId())
            taskIntent.putExtra("postStreamId", eventModel?.getLocation())
            taskIntent.putExtra("createMode", true)

            startActivity(taskIntent)

        } catch (e: java.lang.Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun onDoneEditorAction(activity: ConnectEventSingleViewActivity, v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The view is assumed to be an EditText.
            UiHelper.hideKeyboardForText(
                activity,
                v as EditText
            )
            v.clearFocus()
            // Returning true consumes the Done action; other actions return false and fall through
            // to default handling.
            return true
        }
        return false
    }

    private fun updateAssistantsVisibility() {
        // The dirty flag alone controls whether the whole section shows. eventModel must be
        // non-null here.
        if (eventModel!!.isDirty()) {

            assistantsHeader!!.setVisibility(View.VISIBLE)
            assistantsLabel2!!.setVisibility(View.VISIBLE)

            if (eventModel != null &&
                eventModel!!.getAttachments3() != null &&
                eventModel!!.getAttachments3().length() > 0
            ) {

                // commentLabel serves as the empty state and is shown only when there are no
                // attachments.
                commentLabel!!.setVisibility(View.GONE)
                // Posted so the flex layout has a measured size when it is filled.
                attendeesFlex!!.post(
                    Runnable {
                        initAttendeesView(
                        )
                    })
                attendeesFlex!!.setVisibility(View.VISIBLE)

            } else {

                attendeesFlex!!.setVisibility(View.GONE)
                commentLabel!!.setVisibility(View.VISIBLE)
            }
        } else {

            assistantsHeader!!.setVisibility(View.GONE)
            assistantsLabel2!!.setVisibility(View.GONE)
            attendeesFlex!!.setVisibility(View.GONE)
            commentLabel!!.setVisibility(View.GONE)
        }
    }

    private lateinit var optionGroup: RadioGroup

    lateinit var likeCountView: CustomTextView

    private var commentCountView: CustomTextView? = null

    private var assistantIcon: ImageView? = null

    private lateinit var fileScrollView:                                                        HorizontalScrollView

    private var attachmentLayout: LinearLayout? = null

    private var errorText2: CustomTextView? = null

    private lateinit var secondaryClickListener: View.OnClickListener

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
                            if (!TextUtils2.isBlank(eventItem?.getId())) {
                                streamId = eventItem?.getId()!!
                            }
                        }
                        val bundle = Bundle()
                        bundle.putString("scopeID", AppController.getInstance().getCurrentUserId())
                        bundle.putString("streamId", eventItem?.getId())

                        if (titleEdit != null && titleEdit!!.text != null && !TextUtils2.isBlank(titleEdit!!.text.toString())) {
                            try {
                                // Values go into the request URL, so they are URL-encoded first.
                                // Java guarantees UTF-8 support, so the catch is not expected to
                                // run.
                                bundle.putString("title", URLEncoder.encode(titleEdit!!.text.toString(), "UTF-8"))
                            } catch (e: UnsupportedEncodingException) {
                                ExceptionLogger.logThrowable(e)
                            }

                        }
                        // Selecting the coordinator layout stands for the whole view, so every
                        // field group guarded this way is sent together; any other id sends only
                        // its own group.
                        if (eventItem != null && eventItem!!.isRemovable() && (selectedId == locationEdit!!.id || selectedId == coordinatorLayout!!.id)) {

                            if (locationEdit != null && locationEdit!!.text != null) {
                                try {
                                    bundle.putString("location", URLEncoder.encode(locationEdit!!.text.toString(), "UTF-8"))
                                } catch (e: UnsupportedEncodingException) {
                                    ExceptionLogger.logThrowable(e)
                                }
                            }
                        }
                        if (eventItem != null && eventItem!!.isClickable() && (selectedId == descriptionEditor!!.id || selectedId == coordinatorLayout!!.id)) {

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
                        if (calendar!!.time.compareTo(endDateCalendar!!.time) <= 0) {
                            bundle.putInt("startYear", calendar!!.get(Calendar.YEAR))
                            // Calendar months count from zero, so March (2) is sent as 3; the day,
                            // hour and minute go out unchanged.
                            bundle.putInt("startMonth", calendar!!.get(Calendar.MONTH) + 1)
                            bundle.putInt("startDate", calendar!!.get(Calendar.DATE))
                            bundle.putInt("startHour", calendar!!.get(Calendar.HOUR_OF_DAY))
                            bundle.putInt("startMin", calendar!!.get(Calendar.MINUTE))
                            if (eventItem != null && eventItem!!.isExpandable()) {
                                bundle.putInt("endYear", endDateCalendar!!.get(Calendar.YEAR))
                                bundle.putInt("endMonth", endDateCalendar!!.get(Calendar.MONTH) + 1)
                                bundle.putInt("endDate", endDateCalendar!!.get(Calendar.DATE))
                                bundle.putInt("endHour", endDateCalendar!!.get(Calendar.HOUR_OF_DAY))
                                bundle.putInt("endMin", endDateCalendar!!.get(Calendar.MINUTE))
                            }
                        } else {
                            lifecycleScope.launch(Dispatchers.Default) {
                                ShowAlertContinuation(this@ConnectEventSingleViewActivity).invokeWithScope(this)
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
                        if ((eventItem != null && eventItem!!.isSearchable()) && (selectedId == endTimeText!!.id || selectedId == coordinatorLayout!!.id)) {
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
                        if (eventJson != null && !TextUtils2.isBlank(eventJson!!.optString("id", ""))) {
                            bundle.putString("eventTypeId", eventJson!!.optString("id", ""))
                        }
                        bundle.putString("version","2")

                        val url = ApiUrls.instance.updateEventUrl(bundle)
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
     * Three fixed labels (copy link, add to calendar, export) always come first, then attendees, then delete.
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
                // The delete option (starredOptionLabel) needs the event's canDelete flag.
                if (eventModel!!.canDelete()) {
                    optionsList.add(AppUtils().localizeModuleNames(this@ConnectEventSingleViewActivity, StringResources.starredOptionLabel))
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }

        // On failure the labels added before it are still returned, never null.
        return optionsList
    }

    private var moreButton: ImageView? = null

    private var titleTextView: CustomTextView? = null

    private var attachmentList3: RecyclerView? = null

    private var dateTextView: CustomTextView? = null

    private lateinit var attendeesGroup2:                                                       Group

    private val dismissListener: View.OnClickListener = View.OnClickListener { view -> onRsvpClick(this, view) }

    private val calendarClickListener:                                                          View.OnClickListener get() = attachmentClickListener

    fun refreshDetails() {
        // Details are reloaded only for an event that can be edited.
        if (isEditable) {
            loadEventDetails()
        }
    }

    private fun setupAttachments() {
        // The adapter is created before any shared content is read, because shared URIs are added
        // straight to it.
        adapterHelper = AttachmentAdapter(this, recyclerView, null, false, null, false, "", streamId, "Event", null)
        if (hasShareIntent) {
            val intent = intent
            val type = intent.type
            val action = intent.action
            var uris: ArrayList<Uri>? = ArrayList()
            // Both share actions need a MIME type. A single share carries one stream, a multiple
            // share carries a list.
            when {
                (Intent.ACTION_SEND == action) && type != null -> {
                    if (intent.getParcelableExtra<Parcelable?>(Intent.EXTRA_STREAM) != null) {
                        uris?.add(intent.getParcelableExtra<Parcelable?>(Intent.EXTRA_STREAM) as Uri)
                    }
                }
                (Intent.ACTION_SEND_MULTIPLE == action) && type != null -> {
                    // This replaces the prepared list and may be null, which the next check
                    // covers.
                    uris = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                }
            }
            if ((uris != null) && uris.isNotEmpty()) {
                adapterHelper!!.addUris(uris)
                // A model is created here so the shared attachments have somewhere to be stored
                // before any event data exists.
                if (eventModel == null) {
                    eventModel = FeedItem2()
                }
                val attachments = adapterHelper!!.getAttachments()
                if ((attachments != null) && (eventModel != null)) {
                    eventModel!!.choices = JsonUtils.toJsonArray(attachments)
                }
            }
        }
        attachmentList3!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        attachmentList3!!.adapter = adapterHelper
    }

    // Hides the keyboard on focus changes and saves the title or description once its field loses focus.
    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        val viewId = v.id
        when {
            viewId == coordinatorLayout3!!.id -> {
                if (hasFocus) {
                    UiHelper.hideKeyboard(this)
                }
            }
            viewId == attachmentIcon!!.id -> {
                if (hasFocus) {
                    UiHelper.hideKeyboard(this)
                }
            }
            viewId == contentLayout2!!.id -> {
                if (hasFocus) {
                    UiHelper.hideKeyboard(this)
                }
            }
            viewId == descriptionScroll!!.id -> {
                if (hasFocus) {
                    UiHelper.hideKeyboard(this)
                }
            }
            // When the title field loses focus, a save runs only if editing is not in progress. It
            // also needs non-blank text that differs from the stored title, or an empty field. The
            // model must already be set here, because it is dereferenced without a check.
            viewId == commentInput!!.id -> {
                if (!hasFocus) {
                    UiHelper.hideKeyboard(this)
                    if (!isEditing) {
                        if (commentInput!!.text != null) {
                            val trimmed = commentInput!!.text.toString().trim { it <= ' ' }
                            if (!TextUtils2.isBlank(trimmed) && (TextUtils2.isBlank(eventModel!!.title) || (eventModel!!.title != commentInput!!.text.toString()))) {
                                // Records which field caused the save.
                                focusedViewId = commentInput!!.id
                                updateEventDetails(false)
                                return
                            }
                        }
                        // An empty field is saved whether or not a title already exists.
                        if (((commentInput!!.text == null) || TextUtils2.isBlank(commentInput!!.text.toString())) && !TextUtils2.isBlank(eventModel!!.title)) {
                            focusedViewId = commentInput!!.id
                            updateEventDetails(false)
                            return
                        }
                        if (((commentInput!!.text == null) || TextUtils2.isBlank(commentInput!!.text.toString())) && TextUtils2.isBlank(eventModel!!.title)) {
                            focusedViewId = commentInput!!.id
                            updateEventDetails(false)
                        }
                    }
                }
            }
            // The description is compared with the text of the model's rich-text spans. A
            // non-blank value is saved when it differs from them, and an empty field is always
            // saved.
            viewId == commentInput2!!.id -> {
                if (!hasFocus) {
                    UiHelper.hideKeyboard(this)
                    if (!isEditing) {
                        if (commentInput2!!.text != null) {
                            val trimmed = commentInput2!!.text.toString().trim { it <= ' ' }
                            if (!TextUtils2.isBlank(trimmed) && (eventModel!!.buildRichTextSpans() != null) && (TextUtils2.isBlank(eventModel!!.buildRichTextSpans().toString()) || (eventModel!!.buildRichTextSpans().toString() != commentInput2!!.text.toString()))) {
                                focusedViewId = commentInput2!!.id
                                updateEventDetails(false)
                                return
                            }
                        }
                        if (((commentInput2!!.text == null) || TextUtils2.isBlank(commentInput2!!.text.toString())) && (eventModel!!.buildRichTextSpans() != null) && !TextUtils2.isBlank(eventModel!!.buildRichTextSpans().toString())) {
                            focusedViewId = commentInput2!!.id
                            updateEventDetails(false)
                            return
                        }
                        if (((commentInput2!!.text == null) || TextUtils2.isBlank(commentInput2!!.text.toString())) && ((eventModel!!.buildRichTextSpans() == null) || TextUtils2.isBlank(eventModel!!.buildRichTextSpans().toString()))) {
                            focusedViewId = commentInput2!!.id
                            updateEventDetails(false)
                            return
                        }
                        // This check runs only when none of the three checks above returned.
                        if (commentInput2!!.text != null) {
                            val trimmed = commentInput2!!.text.toString().trim { it <= ' ' }
                            if (!TextUtils2.isBlank(trimmed) && ((eventModel!!.buildRichTextSpans() == null) || TextUtils2.isBlank(eventModel!!.buildRichTextSpans().toString()))) {
                                focusedViewId = commentInput2!!.id
                                updateEventDetails(false)
                            }
                        }
                    }
                }
            }
            viewId == notesEditor!!.id -> {
                if (!hasFocus) {
                    UiHelper.hideKeyboard(this)
                    // Leaving either rich editor hides its formatting menu and blurs its script
                    // side. It then shows the paired view in its place.
                    if (v is WebViewEnterHandler) {
                        if (v.editorMenu != null) {
                            v.editorMenu.visibility = View.GONE
                        }
                        if (v.editorJavascriptInterface != null) {
                            v.editorJavascriptInterface.blur()
                        }
                    }
                    dateView!!.visibility = View.VISIBLE
                    v.visibility = View.GONE
                }
            }
            viewId == descriptionEditor!!.id -> {
                if (!hasFocus) {
                    UiHelper.hideKeyboard(this)
                    if (v is WebViewEnterHandler) {
                        if (v.editorMenu != null) {
                            v.editorMenu.visibility = View.GONE
                        }
                        if (v.editorJavascriptInterface != null) {
                            v.editorJavascriptInterface.blur()
                        }
                    }
                    countText!!.visibility = View.VISIBLE
                    v.visibility = View.GONE
                }
            }
        }
    }

    private fun setupPopupTrigger() {
        moreButton!!.setOnClickListener { v -> onPopupButtonClick(v) }
    }

    // Converts the repetition settings of the JSON into bundle arguments.
    private fun buildRepeatArgs(repeatJson: JSONObject?): Bundle {
        val args = Bundle()
        if (repeatJson != null) {
            // A value of the wrong type throws, and the keys written up to that point are still
            // returned. A null input gives an empty bundle.
            try {
                if (repeatJson.has("repetitionType")) {
                    // The repetition type is passed on under the key "frequency".
                    args.putInt("frequency", repeatJson.getInt("repetitionType"))
                }
                if (repeatJson.has("howOftenRepetition")) {
                    args.putInt("howOftenRepetition", repeatJson.getInt("howOftenRepetition"))
                }
                if (repeatJson.has("repetitionDaysOfWeek")) {
                    // An empty day list adds no "dayOfWeek" key at all.
                    if (repeatJson.getJSONArray("repetitionDaysOfWeek").length() > 0) {
                        // Flattens the array's JSON text into a comma list, for example [1, 3]
                        // becomes "1,3". Quotes around string entries are removed as well.
                        val daysString = repeatJson.get("repetitionDaysOfWeek").toString()
                            .replace("[", "")
                            .replace("]", "")
                            .replace(" ", "")
                            .replace("\"", "")
                        args.putString("dayOfWeek", daysString)
                    }
                }
                // A value of -1 marks the field as unset, so that key is left out of the bundle.
                if (repeatJson.has("repetitionDayOfMonth") && (repeatJson.getInt("repetitionDayOfMonth") > -1)) {
                    args.putInt("dayOfMonth", repeatJson.getInt("repetitionDayOfMonth"))
                }
                if (repeatJson.has("repetitionMonthOfYear") && (repeatJson.getInt("repetitionMonthOfYear") > -1)) {
                    args.putInt("monthOfYear", repeatJson.getInt("repetitionMonthOfYear"))
                }
                if (repeatJson.has("repetitionWeekType") && (repeatJson.getInt("repetitionWeekType") > -1)) {
                    args.putInt("repeatWeekType", repeatJson.getInt("repetitionWeekType"))
                }
                // The end time is read in the device's default time zone. Calendar.MONTH counts
                // from 0, so March is stored as 3, not 2.
                if (repeatJson.has("repetitionEndTime") && (repeatJson.getLong("repetitionEndTime") > 0)) {
                    val cal = Calendar.getInstance()
                    cal.setTimeInMillis(repeatJson.getLong("repetitionEndTime"))
                    args.putInt("repeatEndYear", cal.get(Calendar.YEAR))
                    args.putInt("repeatEndMonth", cal.get(Calendar.MONTH) + 1)
                    args.putInt("repeatEndDate", cal.get(Calendar.DATE))
                }
            } catch (e: Exception) {
                ExceptionLogger.log(e)
            }
        }
        return args
    }

    private fun onPopupButtonClick(v: View) {
        showPopup(v)
    }

    private val firstCountView: CustomTextView? get() = goingCountText

    private var eventHelper: TimePickerFragment? = null

    private val guestClickListener: View.OnClickListener get() = attendeeClickListener

    private val attendeeState: MutableLiveData<Boolean> = MutableLiveData(false)

    private val commentFlow = MutableSharedFlow<Any>(replay = 1)

    private val attachmentFlow = MutableSharedFlow<Any>(replay = 1)

    private val eventFlow = MutableSharedFlow<Int>(replay = 1)

    private val eventActionHandler = MutableSharedFlow<Any>(replay = 1)

    private val commentsScrollListener = object {

        fun updateStatus(isLoaded: Boolean, type: String) {}

        fun manualCalCount(adapterType: Int) {}

        fun getReply(
            index: Int,
            editText: WebViewEnterHandler,
            actionType: String,
            editItemId: String
        ) {
        }


    }

    private fun onReminderOptionSelected(
        self: ConnectEventSingleViewActivity,
        listItems: List<String>,
        dialog: PopupWindow,
        parent: AdapterView<*>?,
        view: View?,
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
        if (this.eventModel!!.getTotal2().toLong() != this.endMillis && this.eventModel!!.getCount2().toLong() != this.hours && this.eventModel!!.getPosition2().toLong() != this.eventTimeLong) {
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

    fun attachCommentFragment() {
        try {
            // Copied to a local so the null check smart-casts for the constructor argument.
            val streamId = this.streamId
            if (streamId == null || streamId.isEmpty()) {
                return
            }

            // With no content frame there is nowhere to attach, so nothing happens.
            val frameId = this.contentFrame2?.id ?: return
            // A CommentFragment already in the frame is reused, so repeated calls never stack a
            // second instance; user details are refreshed either way.
            val fragment =
                if (this.getSupportFragmentManager().findFragmentById(frameId) is CommentFragment) {
                    this.getSupportFragmentManager()
                        .findFragmentById(frameId) as CommentFragment
                } else {

                    CommentFragment(
                        listener = commentsScrollListener,
                        clickFlow = attendeeState,
                        countFlow = eventFlow,
                        commentFlow = commentFlow,
                        extraFlow = attachmentFlow,
                        streamId = streamId,
                        streamType = "EVENT",
                        singleStreamId = this.singleStreamId,
                        loadMoreFlow = reminderFlow,
                        userDetails = this.eventModel?.toUserDetails(),
                        refreshFlow = eventActionHandler
                    )
                }
            // Held so later code reaches the fragment actually in use.
            this.dataHolder = fragment
            fragment.setUserDetails(this.eventModel?.toUserDetails())
            if (fragment.isAdded) {
                this.getSupportFragmentManager().beginTransaction().replace(frameId, fragment).commit()
            } else {
                this.getSupportFragmentManager().beginTransaction().add(frameId, fragment).commit()
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private lateinit var closeIcon:                                                             ImageView

    private lateinit var attendeeGroup:                                                         Group

    private lateinit var groupView:                                                             Group

    private lateinit var attachmentsGroup2:                                                     Group

    private lateinit var attachmentGroup:                                                       Group

    private lateinit var emptyView:                                                             CustomTextView

    private lateinit var emptyGroup:                                                            Group

    private lateinit var attendeeText:                                                          CustomTextView

    private lateinit var altLocationText:                                                       CustomTextView

    private lateinit var detailsGroup:                                                          Group

    private var cancelClickListener =                                                           null as View.OnClickListener?

    private val cancelClickListener2:                                                           View.OnClickListener get() = repeatClickListener

    private val moreInfoClickListener:                                                          View.OnClickListener get() = reminderClickListener

    private lateinit var eventListener:                                                                  RadioGroup.OnCheckedChangeListener

    private var attachments: ArrayList<Any?>? = null

    /**
     * Recomputes the visibility of every section from isEditing, isEditable, eventModel and the
     * cached lists, so call it again after any of them changes. Each getMuted()!! needs getMuted()
     * to be non-null whenever eventModel is set, or the call throws.
     */
    fun updateViewVisibility2() {
        commentInput.setVisibility(View.VISIBLE)

        if (isEditing) {
            // The file scroller appears only in edit mode with at least two attendee entries. A
            // null array, or one with 0 or 1 entries, hides it.
            if (attendeesArray != null) {
                if (attendeesArray!!.length() > 1) {
                    fileScrollView.setVisibility(View.VISIBLE)
                } else {
                    fileScrollView.setVisibility(View.GONE)
                }
            } else {
                fileScrollView.setVisibility(View.GONE)
            }
        } else{
            fileScrollView.setVisibility(View.GONE)
        }

        updateBottomPadding()

        attendeeLabel.setText(if (isEditing) AppUtils().localizeModuleNames(this, ResourceIds.editingTitle) else AppUtils().localizeModuleNames(this, ResourceIds.viewingTitle))

        if (isEditing || isEditable) {

            // Only edit mode sets the 32dp bottom padding; outside it the padding is left as it
            // stands.
            if(isEditing){
                contentLayout2.setPaddingRelative(contentLayout2.paddingStart, contentLayout2.paddingTop, contentLayout2.paddingEnd, SnackbarHelper.dpToPx(this, 32))
            }
            contentFrame2.setVisibility(View.GONE)
            emptyLayout.setVisibility(View.GONE)
            refreshLayout.setEnabled(false)
            bodyLayout.setVisibility(View.GONE)
            attendeesLayout.setVisibility(View.GONE)
            cancelText.setText(if (isEditing) ResourceIds.editingActionText else ResourceIds.defaultActionText)
            attendeeLabel.setVisibility(View.VISIBLE)

        } else {

            attendeeLabel.setVisibility(View.GONE)
            contentFrame2.setVisibility(View.VISIBLE)
            emptyLayout.setVisibility(View.VISIBLE)
            refreshLayout.setEnabled(true)
            cancelText.setText(AppUtils().localizeModuleNames(this, ResourceIds.defaultActionText))
        }

        detailsGroup.setVisibility(if (isEditing) View.GONE else View.VISIBLE)
        if (isEditing) colorText.setVisibility(View.GONE)

        // Three states: editing or muted shows all five views, a missing or unbookmarked event
        // hides all five, and bookmarked but not muted shows all but allDayCheck.
        if (isEditing || (eventModel != null && eventModel!!.getMuted()!!)) {
            allDayCheck.setVisibility(View.VISIBLE)
            actionsView.setVisibility(View.VISIBLE)
            commentsSection.setVisibility(View.VISIBLE)
            calendarLabel.setVisibility(View.VISIBLE)
            closeIcon.setVisibility(View.VISIBLE)
        } else if (eventModel == null || !eventModel!!.isBookmarked) {
            allDayCheck.setVisibility(View.GONE)
            actionsView.setVisibility(View.GONE)
            commentsSection.setVisibility(View.GONE)
            calendarLabel.setVisibility(View.GONE)
            closeIcon.setVisibility(View.GONE)
        } else {
            allDayCheck.setVisibility(View.GONE)
            actionsView.setVisibility(View.VISIBLE)
            commentsSection.setVisibility(View.VISIBLE)
            calendarLabel.setVisibility(View.VISIBLE)
            closeIcon.setVisibility(View.VISIBLE)
        }

        // The test "editing, or muted and neither selectable nor pinned" recurs below for
        // calendarText, attendeeText, attendeeGroup and alarmText, and decides where the edit
        // indicator appears.
        if (isEditing || (eventModel != null && (eventModel!!.getMuted()!! && !eventModel!!.isSelectable && !eventModel!!.isPinned))) {
            addToCalendarText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, resources.getDrawable(DrawableIds.editIndicator), null)
            contactLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, resources.getDrawable(DrawableIds.editIndicator), null)
        } else {
            addToCalendarText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            contactLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }

        if (eventModel != null) {
            // dateGroup follows isExpandable and hides when no event is set.
            dateGroup.setVisibility(if (eventModel!!.isExpandable) View.VISIBLE else View.GONE)
        } else {
            dateGroup.setVisibility(View.GONE)
        }

        if (eventModel != null && eventModel!!.isRemovable) {

            if (isEditing) {
                attendeesGroup.setVisibility(View.VISIBLE)
                commentInput2.setVisibility(View.VISIBLE)
            } else {
                // Outside edit mode the removable section shows only for a muted event or one with
                // non-blank rich text.
                if (eventModel!!.getMuted()!! || !TextUtils2.isBlank(eventModel!!.richText)) {
                    attendeesGroup.setVisibility(View.VISIBLE)
                    commentInput2.setVisibility(View.VISIBLE)
                } else {
                    attendeesGroup.setVisibility(View.GONE)
                    commentInput2.setVisibility(View.GONE)
                }
                // Outside edit mode, focus is dropped from whatever view holds it, so an input
                // hidden just above does not keep focus.
                currentFocus?.clearFocus()
            }

        } else {
            attendeesGroup.setVisibility(View.GONE)
            commentInput2.setVisibility(View.GONE)
        }

        // These four are reset on every call regardless of state, and editLink is always hidden
        // here.
        attendeeCountText.setVisibility(View.VISIBLE)
        descriptionSection.setVisibility(View.VISIBLE)
        calendarText.setVisibility(View.VISIBLE)
        editLink.setVisibility(View.GONE)

        if (isEditing || (eventModel != null && (eventModel!!.getMuted()!! && !eventModel!!.isSelectable && !eventModel!!.isPinned))) {
            calendarText.setClickable(true)
            calendarText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, resources.getDrawable(DrawableIds.editIndicator), null)
        } else {
            calendarText.setClickable(false)
            calendarText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }

        // Tags need some content (a link, an image, or an entry in attachmentList or assistantIds)
        // and an event type of "GROUP", or "CUSTOM" on an archived event. Any other type, or a
        // blank one, hides them.
        if ((eventModel != null && ((eventModel!!.getLinks2() != null && eventModel!!.getLinks2().length() > 0) || (eventModel!!.getImages() != null && eventModel!!.getImages().length() > 0)) || (attachmentList != null && attachmentList!!.size > 0) || (assistantIds != null && assistantIds!!.size > 0))) {
            if (!TextUtils2.isBlank(eventType) && (eventType == "GROUP" || (eventModel != null && eventModel!!.isArchived && eventType == "CUSTOM"))) {
                tagsLayout.setVisibility(View.VISIBLE)
                if (isEditing || (eventModel!!.getMuted()!! && !eventModel!!.isSelectable && !eventModel!!.isPinned)) attendeeText.setVisibility(View.VISIBLE) else attendeeText.setVisibility(View.GONE)
            } else {
                tagsLayout.setVisibility(View.GONE)
                attendeeText.setVisibility(View.GONE)
            }
        } else {
            tagsLayout.setVisibility(View.GONE)
            attendeeText.setVisibility(View.GONE)
        }

        if (eventModel != null && eventModel!!.isVisible) {
            // With no options and no attendees the flex and alarm text are hidden, and the group
            // with its label stays visible only in the editable state. Once either list has
            // entries, the flex shows and the label is hidden.
            if ((eventModel!!.getOptions2() == null || eventModel!!.getOptions2().length() <= 0) && (attendeeList == null || attendeeList!!.size <= 0)) {
                if (isEditing || (eventModel!!.getMuted()!! && !eventModel!!.isSelectable && !eventModel!!.isPinned)) {
                    attendeeGroup.setVisibility(View.VISIBLE)
                    assistantsLabel.setVisibility(View.VISIBLE)
                } else {
                    attendeeGroup.setVisibility(View.GONE)
                    assistantsLabel.setVisibility(View.GONE)
                }
                assistantsFlex.setVisibility(View.GONE)
                alarmText.setVisibility(View.GONE)
            } else {
                attendeeGroup.setVisibility(View.VISIBLE)
                assistantsLabel.setVisibility(View.GONE)
                assistantsFlex.setVisibility(View.VISIBLE)
                if (isEditing || (eventModel!!.getMuted()!! && !eventModel!!.isSelectable && !eventModel!!.isPinned)) alarmText.setVisibility(View.VISIBLE) else alarmText.setVisibility(View.GONE)
            }
        } else {
            assistantsFlex.setVisibility(View.GONE)
            assistantsLabel.setVisibility(View.GONE)
            attendeeGroup.setVisibility(View.GONE)
            alarmText.setVisibility(View.GONE)
        }

        // For sortable events isDirty decides the attachment rows the same way in both branches.
        // attendeesFlex and commentLabel are mutually exclusive, with commentLabel shown when
        // getAttachments3() is null or empty.
        if (eventModel != null && eventModel!!.isSortable) {
            if (isEditing || eventModel!!.getMuted()!!) {
                groupView.setVisibility(View.VISIBLE)
                if (eventModel!!.isDirty) {
                    attachmentsGroup.setVisibility(View.VISIBLE)
                    if (eventModel!!.getAttachments3() == null || eventModel!!.getAttachments3().length() <= 0) {
                        attendeesFlex.setVisibility(View.GONE)
                        commentLabel.setVisibility(View.VISIBLE)
                    } else {
                        attendeesFlex.setVisibility(View.VISIBLE)
                        commentLabel.setVisibility(View.GONE)
                    }
                    assistantsGroup.setVisibility(View.VISIBLE)
                } else {
                    attachmentsGroup.setVisibility(View.GONE)
                    attendeesFlex.setVisibility(View.GONE)
                    commentLabel.setVisibility(View.GONE)
                    assistantsGroup.setVisibility(View.GONE)
                }
                // editGroup shows only for a muted event that is neither being edited nor
                // editable.
                if (isEditing || isEditable) editGroup.setVisibility(View.GONE) else editGroup.setVisibility(View.VISIBLE)
            } else {
                groupView.setVisibility(View.GONE)
                if (eventModel!!.isDirty) {
                    attachmentsGroup.setVisibility(View.VISIBLE)
                    if (eventModel!!.getAttachments3() == null || eventModel!!.getAttachments3().length() <= 0) {
                        attendeesFlex.setVisibility(View.GONE)
                        commentLabel.setVisibility(View.VISIBLE)
                    } else {
                        attendeesFlex.setVisibility(View.VISIBLE)
                        commentLabel.setVisibility(View.GONE)
                    }
                    assistantsGroup.setVisibility(View.VISIBLE)
                } else {
                    attachmentsGroup.setVisibility(View.GONE)
                    attendeesFlex.setVisibility(View.GONE)
                    commentLabel.setVisibility(View.GONE)
                    assistantsGroup.setVisibility(View.GONE)
                }
                editGroup.setVisibility(View.GONE)
            }
        } else {
            groupView.setVisibility(View.GONE)
            editGroup.setVisibility(View.GONE)
            assistantsGroup.setVisibility(View.GONE)
            attachmentsGroup.setVisibility(View.GONE)
            attendeesFlex.setVisibility(View.GONE)
            commentLabel.setVisibility(View.GONE)
        }

        // optString with a "" default makes a missing repetitionMessage key count as blank, so
        // such events fall through to the branches below.
        if (eventModel != null && eventModel!!.isSearchable() && eventModel!!.getMetadata() != null && !TextUtils2.isBlank(eventModel!!.getMetadata().optString("repetitionMessage", ""))) {
            repetitionMessageView.setVisibility(View.VISIBLE)
            cancelLabel.setVisibility(View.GONE)
            if (isEditing || (eventModel!!.isDraggable || eventModel!!.isChecked)) {
                actionTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, resources.getDrawable(DrawableIds.editIndicator), null)
            } else {
                actionTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
            bottomGroup.setVisibility(View.VISIBLE)
        } else if (eventModel != null && eventModel!!.isSearchable() && (isEditing || (eventModel!!.isDraggable || eventModel!!.isChecked))) {
            repetitionMessageView.setVisibility(View.GONE)
            cancelLabel.setVisibility(View.VISIBLE)
            bottomGroup.setVisibility(View.VISIBLE)
            actionTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        } else {
            bottomGroup.setVisibility(View.GONE)
            repetitionMessageView.setVisibility(View.GONE)
            cancelLabel.setVisibility(View.GONE)
        }

        if (eventModel != null && eventModel!!.isClickable) {
            // Edit mode swaps dateView and attachmentsGroup2 in for countText and attachmentGroup.
            if (isEditing) {
                dateView.setVisibility(View.VISIBLE)
                attachmentsGroup2.setVisibility(View.VISIBLE)
                countText.setVisibility(View.GONE)
                attachmentGroup.setVisibility(View.GONE)
            } else {
                dateView.setVisibility(View.GONE)
                attachmentsGroup2.setVisibility(View.GONE)
                // Outside edit mode the count and attachment group need a muted event or a
                // non-blank getText2().
                if (eventModel!!.getMuted()!! || !TextUtils2.isBlank(eventModel!!.getText2())) {
                    countText.setVisibility(View.VISIBLE)
                    attachmentGroup.setVisibility(View.VISIBLE)
                } else {
                    countText.setVisibility(View.GONE)
                    attachmentGroup.setVisibility(View.GONE)
                }
                currentFocus?.clearFocus()
            }
        } else {
            dateView.setVisibility(View.GONE)
            attachmentsGroup2.setVisibility(View.GONE)
            countText.setVisibility(View.GONE)
            attachmentGroup.setVisibility(View.GONE)
        }

        // When choices, tags and attachments are all null or empty, the list is hidden. The empty
        // group and padding view stand in, but only for editing or muted events.
        if (eventModel != null && eventModel!!.isFocusable()) {
            if ((eventModel!!.getChoices() == null || eventModel!!.getChoices()!!.length() <= 0) && (eventModel!!.getTags() == null || eventModel!!.getTags()!!.length() <= 0) && (attachments == null || attachments!!.size <= 0)) {
                recyclerView.setVisibility(View.GONE)
                if (isEditing || eventModel!!.getMuted()!!) {
                    emptyGroup.setVisibility(View.VISIBLE)
                    bottomPaddingView.setVisibility(View.VISIBLE)
                } else {
                    emptyGroup.setVisibility(View.GONE)
                    bottomPaddingView.setVisibility(View.GONE)
                }
                emptyView.setVisibility(View.GONE)
            } else {
                emptyGroup.setVisibility(View.VISIBLE)
                recyclerView.setVisibility(View.VISIBLE)
                bottomPaddingView.setVisibility(View.GONE)
                // With entries present, emptyView still shows only while editing or muted.
                if (isEditing || eventModel!!.getMuted()!!) emptyView.setVisibility(View.VISIBLE) else emptyView.setVisibility(View.GONE)
            }
        } else {
            emptyGroup.setVisibility(View.GONE)
            bottomPaddingView.setVisibility(View.GONE)
            emptyView.setVisibility(View.GONE)
            recyclerView.setVisibility(View.GONE)
        }

        // attachmentLabel gets 16dp bottom padding, or 8dp when the description count for a
        // selected event with an icon is shown. The last two branches leave the padding unchanged.
        if (isEditing) {
            descriptionCountText.setVisibility(View.GONE)
            attendeesGroup2.setVisibility(View.GONE)
            altLocationText.setVisibility(View.GONE)
            attachmentLabel.setPaddingRelative(attachmentLabel.paddingStart, attachmentLabel.paddingTop, attachmentLabel.paddingEnd, SnackbarHelper.dpToPx(this, 16))
        } else if (eventModel != null && eventModel!!.isLoaded()) {
            attendeesGroup2.setVisibility(View.VISIBLE)
            if (eventModel!!.isSelected && !TextUtils2.isBlank(eventModel!!.getIconUrl())) {
                descriptionCountText.setVisibility(View.VISIBLE)
                altLocationText.setVisibility(View.GONE)
                attachmentLabel.setPaddingRelative(attachmentLabel.paddingStart, attachmentLabel.paddingTop, attachmentLabel.paddingEnd, SnackbarHelper.dpToPx(this, 8))
            } else if (eventModel!!.isLocked()) {
                descriptionCountText.setVisibility(View.GONE)
                altLocationText.setVisibility(View.VISIBLE)
                attachmentLabel.setPaddingRelative(attachmentLabel.paddingStart, attachmentLabel.paddingTop, attachmentLabel.paddingEnd, SnackbarHelper.dpToPx(this, 16))
            } else {
                descriptionCountText.setVisibility(View.GONE)
                // A loaded event that is neither selected with an icon nor locked hides the group
                // again after it was shown above.
                attendeesGroup2.setVisibility(View.GONE)
                altLocationText.setVisibility(View.GONE)
            }
        } else {
            descriptionCountText.setVisibility(View.GONE)
            attendeesGroup2.setVisibility(View.GONE)
            altLocationText.setVisibility(View.GONE)
        }

        // Stops here when the event is not muted and not in edit mode. The listeners on
        // actionTextView and attachmentLabel, and the drawable and clickability set further down,
        // then keep whatever an earlier call gave them; only the two listeners above are cleared.
        if ((eventModel == null || !eventModel!!.getMuted()!!) && !isEditing) {
            addToCalendarText.setOnClickListener(null)
            contactLabel.setOnClickListener(null)
            return
        } else {
            addToCalendarText.setOnClickListener(cancelClickListener)
            contactLabel.setOnClickListener(cancelClickListener)
        }

        // Edit mode, or a draggable or checked event, routes actionTextView taps to
        // cancelClickListener2; otherwise the listener is removed.
        if (isEditing) {
            actionTextView.setOnClickListener(cancelClickListener2)
        } else if (eventModel != null && (eventModel!!.isDraggable || eventModel!!.isChecked)) {
            actionTextView.setOnClickListener(cancelClickListener2)
        } else {
            actionTextView.setOnClickListener(null)
        }

        // attachmentLabel takes moreInfoClickListener only while editing or for a locked event.
        if (isEditing) {
            attachmentLabel.setOnClickListener(moreInfoClickListener)
        } else if (eventModel != null && eventModel!!.isLocked()) {
            attachmentLabel.setOnClickListener(moreInfoClickListener)
        } else {
            attachmentLabel.setOnClickListener(null)
        }

        // Locked events make both labels clickable. The edit indicator is added only when the
        // event is also selected with a non-blank icon URL.
        if (eventModel != null && eventModel!!.isLocked()) {
            var tick: Drawable? = null
            if (eventModel!!.isSelected && !TextUtils2.isBlank(eventModel!!.getIconUrl())) tick = resources.getDrawable(DrawableIds.editIndicator)
            attachmentLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, tick, null)
            attachmentLabel.setClickable(true)
            altLocationText.setClickable(true)
        } else {
            attachmentLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            attachmentLabel.setClickable(false)
            altLocationText.setClickable(false)
        }

    }

    private var eventDescription: WebViewEnterHandler? = null

    private var optionDivider: View? = null

    private var invitees_title: CustomTextView? = null

    private var attendeeAdapter: RichTextEditor2? = null

    private var screenRef = false

    private var default_limit = 4

    private var detailsJson: JSONObject? = null

    private var eventFrameLayout:FrameLayout? = null

    private fun openAttendeePicker(v: View) {

        // The attendee view opens the picker only for CUSTOM events. For other types a tap on it
        // skips this branch and can fall through to the GROUP branch.
        if (v.id == attendeeText!!.id && eventType == "CUSTOM") {
            val intent = Intent(this@ConnectEventSingleViewActivity, UserPartitionActivity::class.java)
            // The view tag picks the list: "invitees" opens invitees, and any other tag opens
            // assistants.
            intent.putExtra("usersListType", (if (v.tag.toString() == "invitees"){ UserPartitionActivity.UsersListType.EVENT_INVITEES} else {
                UserPartitionActivity.UsersListType.EVENT_ASSISTANTS
            }).toString())
            if (isEditing) {
                intent.putExtra("isCreateMode", true)
                intent.putExtra("isEditMode", false)

            } else {
                intent.putExtra("isCreateMode", false)
                intent.putExtra("isEditMode", true)

            }
            if (v.tag.toString() == "invitees" && !TextUtils2.isBlank(eventType) && eventType == "GROUP") {
                intent.putExtra("partitionMembers", attendeesJson.toString())
            }
            if (eventModel != null && eventModel?.location != null)
                intent.putExtra("streamId", eventModel?.location)
            // Rebuilt on every call so ids from an earlier open do not carry over. It joins
            // attendees, attachmentList and assistants without removing duplicates, and the picker
            // is told to leave them out.
            contentLayout = ArrayList<String>()
            if (attendeeList != null) {
                contentLayout?.addAll(attendeeList!!)
            }
            if (attachmentList != null) {
                contentLayout?.addAll(attachmentList!!)
            }
            if (assistantIds != null) {
                contentLayout?.addAll(assistantIds!!)
            }
            intent.putExtra("outOfListIds",contentLayout)
            // Only the count object that matches the tag is sent: detailsJson for "invitees",
            // assistantsCount for "assistants". A null object or any other tag sends no count.
            if ((v.tag.toString() == "invitees" && detailsJson != null) ||(v.tag.toString() == "assistants" && assistantsCount != null) ) {
                intent.putExtra(
                    "countObject",
                    if (v.tag.toString() == "invitees") detailsJson.toString() else assistantsCount.toString()
                )
            }
            // default_limit doubles as the request code, so any result from this picker comes back
            // under 4. Changing the field changes that code.
            startActivityForResult(intent, default_limit)
            return
        } else if (v.id == assistantsLabel!!.id) {
            val intent = Intent(this@ConnectEventSingleViewActivity, UserPartitionActivity::class.java)
            intent.putExtra("usersListType", (if (v.tag.toString() == "invitees"){ UserPartitionActivity.UsersListType.EVENT_INVITEES} else {
                UserPartitionActivity.UsersListType.EVENT_ASSISTANTS}).toString())
            if (isEditing) {
                intent.putExtra("isCreateMode", true)
                intent.putExtra("isEditMode", false)

            } else {
                intent.putExtra("isCreateMode", false)
                intent.putExtra("isEditMode", true)
            }
            if (v.tag.toString() == "invitees" && !TextUtils2.isBlank(eventType) && eventType == "GROUP") {
                intent.putExtra("partitionMembers", attendeesJson.toString())
            }

            if (eventModel != null && eventModel?.location != null)
                intent.putExtra("streamId", eventModel?.location)

            contentLayout = ArrayList<String>()
            if (attendeeList != null) {
                contentLayout?.addAll(attendeeList!!)
            }
            if (attachmentList != null) {
                contentLayout?.addAll(attachmentList!!)
            }
            if (assistantIds != null) {
                contentLayout?.addAll(assistantIds!!)
            }
            intent.putExtra("outOfListIds",contentLayout)

            if ((v.tag.toString() == "invitees" && detailsJson != null )||(v.tag.toString() == "assistants" && assistantsCount != null)) {
                intent.putExtra(
                    "countObject",
                    if (v.tag.toString() == "invitees") detailsJson.toString() else assistantsCount.toString()
                )
            }
            startActivityForResult(intent, default_limit)

            return
        } else if (v.id == alarmText!!.id) {
            val intent = Intent(this@ConnectEventSingleViewActivity, UserPartitionActivity::class.java)
            intent.putExtra("usersListType", (if (v.tag.toString() == "invitees"){ UserPartitionActivity.UsersListType.EVENT_INVITEES} else {
                UserPartitionActivity.UsersListType.EVENT_ASSISTANTS}).toString())
            if (isEditing) {
                intent.putExtra("isCreateMode", true)
                intent.putExtra("isEditMode", false)

            } else {
                intent.putExtra("isCreateMode", false)
                intent.putExtra("isEditMode", true)
            }
            if (v.tag.toString() == "invitees" && !TextUtils2.isBlank(eventType) && eventType == "GROUP") {
                intent.putExtra("partitionMembers", attendeesJson.toString())
            }
            if (eventModel != null && eventModel?.location != null)
                intent.putExtra("streamId", eventModel?.location)

            contentLayout = ArrayList<String>()
            if (attendeeList != null) {
                contentLayout?.addAll(attendeeList!!)
            }
            if (attachmentList != null) {
                contentLayout?.addAll(attachmentList!!)
            }
            if (assistantIds != null) {
                contentLayout?.addAll(assistantIds!!)
            }
            intent.putExtra("outOfListIds",contentLayout)

            if ((v.tag.toString() == "invitees" && detailsJson != null) ||(v.tag.toString() == "assistants" && assistantsCount != null ))   {
                intent.putExtra(
                    "countObject",
                    if (v.tag.toString() == "invitees") detailsJson.toString() else assistantsCount.toString()
                )
            }
            startActivityForResult(intent, default_limit)

            return
        }else if (eventType == "GROUP") {
            var groupFragment = ConnectGroupsFragment()
            var bundle: Bundle = Bundle()
                // The owning group is preselected unless the header is blank or is the current
                // user's own id.
                if(eventModel != null&&!TextUtils2.isBlank(eventModel?.header)&&eventModel?.header != AppUtils.getCurrentUserId())
                    bundle.putString("selectedGroupId", eventModel?.header)
                if(attendeesJson != null && attendeesJson!!.length() > 0) {
                    bundle.putString("groups", attendeesJson.toString())
                }

                groupFragment.arguments = bundle

                // Uses add, not replace, so each call puts a new groups fragment into the
                // container.
                supportFragmentManager.beginTransaction().add(ResourceIds2.groupsContainer, groupFragment).commit()
        }
    }

    private fun loadAttachments() {

        try {

            var feedItem = eventModel

            // With no model the views are filled from whatever attachments already holds.
            if (feedItem == null) {

                populateAttachmentViews()

                return

            }

            // Reset on every load so entries from an earlier model are not listed twice. choices
            // holds plain files and tags may also hold linked items.
            attachments = ArrayList<Any?>()

            var attachmentModel: CustomGallery?
            var jsonArray = feedItem.choices

            if (jsonArray != null && jsonArray.length() > 0) {

                for (i in 0..jsonArray.length() - 1) {

                    // A new model per entry. The add below is outside the try, so an entry whose
                    // parsing throws is still listed with only the fields set before the failure.
                    attachmentModel = CustomGallery()

                    try {

                        var jsonObject = jsonArray.getJSONObject(i)

                        attachmentModel.isUpdate = true

                        attachmentModel.isLocal = false

                        if (isEditing) {

                            attachmentModel.isSelected = true

                        } else {

                            // Outside edit mode selection follows the item's muted flag. If that
                            // flag is null, this throws and is caught below, so the entry keeps
                            // the defaults set above it.
                            attachmentModel.isSelected = feedItem.muted!!

                        }

                        attachmentModel.downloadUrl = jsonObject.optString("downloadUrl")

                        attachmentModel.name = jsonObject.getString("name")

                        attachmentModel.size = jsonObject.getString("size")

                        attachmentModel.setContentType(jsonObject.getString("contentType"))

                        attachmentModel.fileId = jsonObject.getString("fileId")

                        attachmentModel.setSdcardPath(

                            PulseApi.getFileThumbnailUrl(jsonObject.getString("fileId"), false)

                        )

                        attachmentModel.setRetry(false)

                        // Marked as finished at 100% so server-side files show as already
                        // uploaded, not pending.
                        attachmentModel.setProgressCompleted(true)

                        attachmentModel.setProgress(100)

                    } catch (e: java.lang.Exception) {

                        ExceptionLogger.logThrowable(e)

                    }

                    if (attachments == null) attachments = ArrayList<Any?>()

                    attachments?.add(attachmentModel)
                }

            }



            jsonArray = feedItem.tags

            if (jsonArray != null && jsonArray.length() > 0) {

                for (i in 0..jsonArray.length() - 1) {

                    attachmentModel = CustomGallery()

                    try {

                        var jsonObject = jsonArray.getJSONObject(i)

                        attachmentModel.isUpdate = true

                        attachmentModel.isLocal = false

                        if (isEditing) {

                            attachmentModel.isSelected = true

                        } else {

                            attachmentModel.isSelected = feedItem.muted!!

                        }
                       var isLink = jsonObject.has("tpService")
                        if(isLink) {
                            attachmentModel.serviceType =
                                jsonObject.getJSONObject("tpService").optString("type")

                        }
                        // Defaults to an empty string, not null, when the entry has no link URL.
                        attachmentModel.tpUrl = jsonObject.optString("tpUrl","")

                        if (jsonObject.has("tpService") && !TextUtils2.isBlank(jsonObject?.optJSONObject("tpService")?.optString("type"))) {

                            var type = jsonObject?.optJSONObject("tpService")?.optString("type")

                            // Either service type, compared ignoring case, marks the entry as
                            // coming from drive storage.
                            if (type.equals("ZOHO_WORKDRIVE", true) || jsonObject?.optJSONObject("tpService")?.optString("type").equals("FILES_TAB", true)) {

                                attachmentModel.isFromDrive =  true

                            }

                        }

                        attachmentModel.downloadUrl = jsonObject.optString("downloadUrl")

                        attachmentModel.name = jsonObject.getString("name")

                        attachmentModel.size = jsonObject.getString("size")

                        attachmentModel.setContentType(jsonObject.getString("contentType"))

                        attachmentModel.fileId = jsonObject.getString("fileId")

                        attachmentModel.setSdcardPath(

                            PulseApi.getFileThumbnailUrl(jsonObject.getString("fileId"), false)

                        )

                        attachmentModel.setRetry(false)

                        attachmentModel.setProgressCompleted(true)

                        attachmentModel.setProgress(100)

                    } catch (e: java.lang.Exception) {

                        ExceptionLogger.logThrowable(e)

                    }

                    if (attachments == null) attachments = ArrayList<Any?>()

                    attachments?.add(attachmentModel)
                }

            }



            // The adapter gets the rebuilt list only when tags or choices has entries. If both are
            // empty it keeps its previous list.
            if (adapterHelper != null) {

                var jsonArray_link = feedItem.tags



                if (jsonArray_link != null && jsonArray_link.length() > 0) {

                    adapterHelper?.setAttachments(attachments)

                } else {


                    val jsonArray = feedItem.choices
                    if (jsonArray != null && jsonArray.length() > 0) {

                        adapterHelper?.setAttachments(attachments)

                    }

                }




            }

            populateAttachmentViews()

        } catch (e: java.lang.Exception) {

            ExceptionLogger.logThrowable(e)

        }

    }

    private fun openUniqueViewers(
        instance: ConnectEventSingleViewActivity,
        view: View
    ) {
        val intent = Intent(instance, UniqueViewedListActivity::class.java)
        // Uses the stream id held by the given activity, not by this instance.
        intent.putExtra("streamId",instance.streamId)
        intent.putExtra("action_type", "streamViewUniqueUsers")
        instance.startActivity(intent)
    }

    private fun initViews() {

        // collect never returns while the activity is alive, so it runs in its own coroutine. It
        // is tied to lifecycleScope so it stops when the activity is destroyed.
        lifecycleScope.launch {
            eventFlow.collect(
                ImageVisibilityCallback(
                    this@ConnectEventSingleViewActivity
                )
            )
        }

        // Both pickers use the account's time zone from AppController, not the device zone.
        val timeZone = TimeZone.getTimeZone(AppController.getInstance().timeZoneId)

        attachmentHelper = ReactionPopup()

        eventModel = FeedItem2()

        startCalendar = Calendar.getInstance()

        endCalendar = Calendar.getInstance()

        calendar = Calendar.getInstance()

        endPicker = Calendar.getInstance()

        var currentCalendar = Calendar.getInstance()

        // Rounds the default slot to the next half hour. At 10:40 the slot is 11:00 to 11:30, and
        // at 10:10 it is 10:30 to 11:00. Seconds and milliseconds keep their current values.
        if (currentCalendar.get(Calendar.MINUTE) >= 30) {

            startCalendar?.add(Calendar.HOUR_OF_DAY, 1)

            startCalendar?.set(Calendar.MINUTE, 0)

            endCalendar?.add(Calendar.HOUR_OF_DAY, 1)

            endCalendar?.set(Calendar.MINUTE, 30)

        } else {

            startCalendar?.set(Calendar.MINUTE, 30)

            endCalendar?.add(Calendar.HOUR_OF_DAY, 1)

            endCalendar?.set(Calendar.MINUTE, 0)

        }

        eventJson = JSONObject()

        // Trimming with it <= ' ' also strips control characters at both ends before the pattern
        // is parsed.
        val connectDateFormat = EditionChecks.dateFormat.trim { it <= ' ' }
        dateFormat = SimpleDateFormat(connectDateFormat, AppUtils.getUserLocale())

        datePicker = DatePickerFragment()

        eventHelper = TimePickerFragment()

        datePicker?.setTimeZone2(timeZone)

        eventHelper?.setTimeZone3(timeZone)

        var sharedPreferences = getSharedPreferences(PrefKeys.zPulsePrefsName, MODE_PRIVATE)
        if (sharedPreferences != null&&!TextUtils2.isBlank(sharedPreferences?.getString(PrefKeys.eventTypesListKey, ""))) {
            try{

                attendeesArray = JSONArray(sharedPreferences?.getString(PrefKeys.eventTypesListKey, ""))

                // The first stored event type is the default selection, and selectedIndex moves
                // from -1 to 0. With an empty list or unreadable JSON, eventJson stays an empty
                // object and eventModel a blank FeedItem2.
                if (attendeesArray!!.length() > 0) {

                    eventJson = attendeesArray?.getJSONObject(0)
                    eventModel= applyFieldPermissions(eventModel, eventJson!!)
                    selectedIndex= 0

                    updateViewVisibility2()

                }

            }catch (e : Exception)  {
                ExceptionLogger.logThrowable(e)
            }

        }
    }

    private var attendeesView: CustomTextView? = null

    private var bodyCharCount: CustomTextView? = null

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

    private var datePickerFragment: DatePickerFragment? = null

    private  var adapter: ResultListener? = null

    private var commentDivider: View? = null

    private fun initEditor() {


        // && binds tighter than ||, so the block runs only when the editor for the current mode
        // exists: notesEditor while editing, descriptionEditor otherwise. If it is skipped and
        // attendeeAdapter is still null, the setPageListener call below throws.
        if (isEditing && notesEditor != null || !isEditing && descriptionEditor != null) {

            // A new interface is built on every call, but it is replaced by the one already
            // attached to the editor. Repeated calls therefore keep a single interface per editor.
            attendeeAdapter = RichTextEditor2()
            if (isEditing) {
                if (notesEditor!!.editorJavascriptInterface == null) {
                    notesEditor!!.setEditorJavascriptInterface(attendeeAdapter)
                } else {
                    attendeeAdapter = notesEditor!!.editorJavascriptInterface

                }
                // This is set again in both branches so the editor and attendeeAdapter always
                // refer to the same object.
                notesEditor!!.setEditorJavascriptInterface(attendeeAdapter)

            } else {
                if (descriptionEditor!!.editorJavascriptInterface == null) {
                    descriptionEditor!!.setEditorJavascriptInterface(attendeeAdapter)
                } else {
                    attendeeAdapter = descriptionEditor!!.editorJavascriptInterface


                }
                descriptionEditor!!.setEditorJavascriptInterface(attendeeAdapter)

            }

            // Content is displayed through this interface, not edited.
            attendeeAdapter!!.setReadOnly(true)



            // Only showDetails does any work; the other callbacks do nothing.
            adapter =
                object : ResultListener{
                    override fun showMessage(value: String) {}

                    override fun setProgress(progress: Int) {}

                    override fun showError(url: String?) {}

                    override fun showWarning(url: String?) {}

                    override fun showProgress() {}

                    override fun hideProgress() {}

                    override fun showTitle(title: String) {}

                    // Receives editor markup and stores a stripped copy on feedItem(). It then
                    // turns the markup into a JSON array of text and formatting entries and
                    // renders it. Any failure is logged and ends the method, so nothing is thrown
                    // to the caller.
                    override fun showDetails(content: String, title: String) {
                        val finalContentString = content
                        var formattedContent = finalContentString
                        val rootPageResultArray = JSONArray()
                        try {
                            if (feedItem() != null) {
                                // Stripping runs only when the stored subtitle is missing or
                                // differs from the incoming content, so identical content is not
                                // processed twice.
                                if (feedItem()!!.getSubtitle() == null || feedItem()!!.getSubtitle() != finalContentString) {
                                    // Strip the size attributes of images and the file attributes of embedded files
                                    val matcher =
                                        ContentPatterns.richTextPattern.matcher(finalContentString)
                                    var filePath: String
                                    var resultString: String?
                                    while (matcher.find()) {
                                        resultString = matcher.group()
                                        if (matcher.group().startsWith("<img") && matcher.group()
                                                .contains("width=")
                                        ) {
                                            // Removes everything from " width='" through the
                                            // closing quote of the height value; 8 is the length
                                            // of "height='". For example, in <img src='a'
                                            // width='10' height='20'> the removed text is "
                                            // width='10' height='20'". This expects width to come
                                            // before height; otherwise substring throws and the
                                            // outer catch skips the rest of the method.
                                            filePath =
                                                resultString!!.substring(
                                                    matcher.group().indexOf(" width='"),
                                                    matcher.group().indexOf(
                                                        "'",
                                                        matcher.group().indexOf("height='") + 8
                                                    )
                                                            + 1
                                                )
                                            // The edited tag replaces every occurrence of the
                                            // original tag in formattedContent, not only this
                                            // match.
                                            resultString =
                                                resultString.replace(filePath, "")
                                            formattedContent = formattedContent.replace(
                                                matcher.group(),
                                                resultString
                                            )
                                        }
                                        if (matcher.group().startsWith("<fileEmbed") && matcher.group()
                                                .contains(" fileName=")
                                        ) {
                                            // Same stripping for embedded files: removes
                                            // everything from " fileName='" through the closing
                                            // quote of contentType; 13 is the length of
                                            // "contentType='". This expects fileName to come
                                            // before contentType.
                                            filePath =
                                                resultString!!.substring(
                                                    matcher.group().indexOf(" fileName='"),
                                                    matcher.group().indexOf(
                                                        "'",
                                                        matcher.group().indexOf("contentType='") + 13
                                                    )
                                                            + 1
                                                )
                                            formattedContent = formattedContent.replace(
                                                matcher.group(),
                                                resultString.replace(filePath, "")
                                            )
                                        }
                                    }
                                    // The grouping is (not ignoring focus, and the stored subtitle
                                    // is set and differs from the stripped text) or (no stored
                                    // subtitle and non-empty content). Note that this compares
                                    // against the stripped text, while the guard above compared
                                    // the raw text.
                                    if (!createModeExtra && feedItem()?.getSubtitle() != null &&
                                        feedItem()?.getSubtitle() != formattedContent ||
                                        feedItem()?.getSubtitle() == null && finalContentString.length != 0){

                                        setPosition(descriptionEditor!!.id)
                                        requestDeleteReminder(false)
                                    }
                                    // Saved only after the check above, so that check still sees
                                    // the previous subtitle.
                                    feedItem()?.setSubtitle(formattedContent)
                                }
                            }
                            // Convert the editor markup into content JSON
                            val matcher = ContentPatterns.richTextPattern.matcher(finalContentString)
                            var ul = false
                            var ol = false
                            var obj: JSONObject
                            // Marks the start of plain text not yet emitted. Text between matches
                            // becomes {"text": ...} entries, in order.
                            var startIndex = 0
                            while (matcher.find()) {
                                try {
                                    obj = JSONObject()
                                    val plainText = finalContentString.substring(
                                        startIndex,
                                        matcher.start()
                                    )
                                    if (!plainText.isNullOrEmpty()) {
                                        val textObj = JSONObject()
                                        textObj.put("text", plainText)
                                        rootPageResultArray.put(textObj)
                                    }
                                    startIndex = matcher.end()
                                    // These group numbers depend on how richTextPattern lays out
                                    // its capture groups. Adding or removing a group in that
                                    // pattern shifts all of them.
                                    val imageURL = matcher.group(9)
                                    val imageFileId = matcher.group(11)
                                    val tag = matcher.group(20)
                                    var fileId = matcher.group(25)
                                    var attFileId = matcher.group(34)
                                    val filePath = matcher.group()
                                    var imageWidth = 0
                                    var imageHeight = 0
                                    var fileSize = ""
                                    var isNewFile = false
                                     var contentType = ""
                                    var extension = ""
                                    var title = ""
                                    if (filePath.startsWith("<img")) {
                                        // When the pattern did not capture fileId, it is read from
                                        // the attributes along with the size. A non-numeric width
                                        // or height makes toInt throw. The catch below then drops
                                        // this tag's entry, but the text before it is kept and
                                        // startIndex has already moved past the tag.
                                        if (TextUtils2.isBlank(fileId)) {
                                            if (matcher.group().contains("fileId=")) {
                                                fileId =
                                                    matcher.group().substring(
                                                        matcher.group().indexOf("fileId='") +
                                                                8,
                                                        matcher.group().indexOf(
                                                            "'",
                                                            matcher.group()
                                                                .indexOf("fileId='") + 8
                                                        )
                                                    )
                                                imageWidth =
                                                    matcher.group().substring(
                                                        matcher.group().indexOf("width='") + 7,
                                                        matcher.group().indexOf(
                                                            "'",
                                                            matcher.group()
                                                                .indexOf("width='") + 7
                                                        )
                                                    ).toInt()
                                                imageHeight =
                                                    matcher.group().substring(
                                                        matcher.group()
                                                            .indexOf("height='") + 8,
                                                        matcher.group().indexOf(
                                                            "'",
                                                            matcher.group().indexOf("height='") + 8
                                                        )
                                                    ).toInt()
                                                // Images whose src starts with the viewFile.do path
                                                // count as existing files; any other src marks the
                                                // image as new.
                                                isNewFile = !matcher.group()
                                                    .startsWith("<img src='/connect/viewFile.do?")
                                            }
                                        }
                                    }
                                    if (matcher.group().startsWith("<fileEmbed")) {
                                        if (matcher.group().contains("fileId=")) {
                                            attFileId =
                                                matcher.group().substring(
                                                    matcher.group().indexOf("fileId='") + 8,
                                                    matcher.group().indexOf(
                                                        "'",
                                                        matcher.group().indexOf("fileId='") + 8
                                                    )
                                                )
                                            title =
                                                matcher.group().substring(
                                                    matcher.group().indexOf("fileName='") + 10,
                                                    matcher.group().indexOf(
                                                        "'",
                                                        matcher.group().indexOf("fileName='") + 10
                                                    )
                                                )
                                            fileSize =
                                                matcher.group().substring(
                                                    matcher.group().indexOf("fileSize='") + 10,
                                                    matcher.group().indexOf(
                                                        "'",
                                                        matcher.group().indexOf("fileSize='") + 10
                                                    )
                                                )
                                            extension =
                                                matcher.group().substring(
                                                    matcher.group().indexOf("extension='") + 11,
                                                    matcher.group().indexOf(
                                                        "'",
                                                        matcher.group().indexOf("extension='") + 11
                                                    )
                                                )
                                            contentType =
                                                matcher.group().substring(
                                                    matcher.group().indexOf("contentType='") + 13,
                                                    matcher.group().indexOf(
                                                        "'",
                                                        matcher.group().indexOf("contentType='") + 13
                                                    )
                                                )
                                        }
                                    }
                                    when {
                                        // Only the first matching case applies, in this order:
                                        // link, inline image, embedded file, then formatting tag.
                                        !AppUtils.isEmpty(imageURL) -> {
                                            // Drops one trailing apostrophe captured with the URL;
                                            // a value ending in "'" loses that single character.
                                            val linkUrl = Regex("'$").replace(imageURL!!, "")
                                            obj.put("linkUrl", linkUrl)
                                            // linkText is added only when it differs from the URL.
                                            if (imageFileId != null && imageFileId != linkUrl) {
                                                obj.put("linkText", imageFileId)
                                            }
                                        }
                                        !AppUtils.isEmpty(fileId) -> {
                                            obj.put("fileId", fileId)
                                            obj.put("width", imageWidth)
                                            obj.put("height", imageHeight)
                                            // Inline images always get the fixed name image.jpg
                                            // and the type image.
                                            obj.put("name", "image.jpg")
                                            obj.put("type", "image")
                                            obj.put("isEditor", true)
                                            obj.put("isNewFile", isNewFile)
                                        }
                                        !AppUtils.isEmpty(attFileId) -> {
                                            obj.put("vfileId", attFileId)
                                            obj.put("id", attFileId)
                                            obj.put("title", title)
                                            obj.put("fileSize", fileSize)
                                            obj.put("contentType", contentType)
                                            obj.put("isEditor", true)
                                            obj.put("extension", extension)
                                            obj.put("type", "fileEmbed")
                                            // isNewFile is only ever set for <img tags, so it
                                            // holds false here.
                                            obj.put("isNewFile", isNewFile)
                                        }
                                        else -> {
                                            if (tag != null) {
                                                // List tags only flip ul or ol; their obj stays
                                                // empty but is still appended. li and label tags
                                                // emit ul markers when ul is set, otherwise ol
                                                // markers when ol is set. Unrecognised tags also
                                                // produce an empty entry.
                                                when (tag) {
                                                    "pre class='zc-editorCode'" -> {
                                                        obj.put("snippet", "true")
                                                        // Opening a code block sets ol, so its label lines
                                                        // are emitted as ol items until /pre, unless ul is
                                                        // also set.
                                                        ol = true

                                                    }
                                                    "/pre" -> {
                                                        obj.put("snippet", "end")
                                                        ol = false
                                                    }
                                                    "strike" -> obj.put("s", "start")
                                                    "/strike" -> {
                                                        obj.put("s", "end")
                                                    }
                                                    "ul" -> ul = true
                                                    "/ul" -> ul = false
                                                    "ol" -> ol = true
                                                    "/ol" -> ol = false
                                                    "code" -> obj.put("c", "start")
                                                    "/code" -> obj.put("c", "end")
                                                    "b" -> obj.put("b", "start")
                                                    "/b" -> obj.put("b", "end")
                                                    "li", "label class='cm-s-default'" -> if (ul) obj.put("ul", "start") else if (ol) obj.put("ol", "start")
                                                    "/li", "/label" -> if (ul) obj.put("ul", "end") else if (ol) obj.put("ol", "end")
                                                    "blockquote" -> obj.put("bq", "start")
                                                    "/blockquote" -> obj.put("bq", "end")
                                                    "i" -> obj.put("i", "start")
                                                    "/i" -> obj.put("i", "end")
                                                    "u" -> obj.put("u", "start")
                                                    "/u" -> obj.put("u", "end")
                                                }
                                            }
                                        }
                                    }
                                    // Every match appends exactly one entry, even an empty one, so
                                    // entries stay in markup order.
                                    rootPageResultArray.put(obj)
                                } catch (e: Exception) {
                                    ExceptionLogger.logThrowable(e)
                                }
                            }
                            // Text after the last match is appended here. With no matches at all,
                            // startIndex is 0 and the whole content becomes one text entry; an
                            // empty remainder adds nothing.
                            if (startIndex >= 0) {
                                try {
                                    if ((finalContentString.substring(startIndex)).length != 0) {
                                        val textObj = JSONObject()
                                        textObj.put("text", finalContentString.substring(startIndex))
                                        rootPageResultArray.put(textObj)
                                    }
                                } catch (e: JSONException) {
                                    ExceptionLogger.logThrowable(e)
                                }
                            } else if (startIndex == 0) {
                                try {
                                    if(finalContentString.length !=0) {
                                        val textObj = JSONObject()
                                        textObj.put("text", finalContentString)
                                        rootPageResultArray.put(textObj)
                                    }
                                } catch (e: JSONException) {
                                    ExceptionLogger.logThrowable(e)
                                }
                            }
                            // runOnUiThread runs the block immediately when already on the UI
                            // thread and posts it otherwise, so views are only touched on that
                            // thread.
                            runOnUiThread {
                                // isIgnoringFocus chooses which pair of views shows the content
                                // and its icon.
                                val contentView = if (createModeExtra) editorView2 else countText
                                val textView= if (createModeExtra) titleText else linkView

                                if (!TextUtils2.isBlank(finalContentString)) {
                                if (feedItem() != null) {
                                    if(createModeExtra){
                                        // In this mode the speaker icon is always shown. Otherwise
                                        // it appears only when feedItem() is muted, and it is
                                        // cleared when the content is blank or there is no
                                        // feedItem().
                                        contentView!!.setCompoundDrawablesRelativeWithIntrinsicBounds( 0, 0, R.drawable.speaker_icon_24, 0)


                                    }else{
                                        if(feedItem()?.muted != true){
                                            contentView!!.setCompoundDrawablesRelativeWithIntrinsicBounds( 0, 0, 0, 0)
                                        }else{
                                            contentView!!.setCompoundDrawablesRelativeWithIntrinsicBounds( 0, 0, R.drawable.speaker_icon_24, 0)


                                        }

                                    }
                                } else {
                                    contentView!!.setCompoundDrawablesRelativeWithIntrinsicBounds( 0, 0, 0, 0)


                                }
                            } else {
                                contentView!!.setCompoundDrawablesRelativeWithIntrinsicBounds( 0, 0, 0, 0)


                            }
                            // Required so that link spans in the built text respond to taps.
                            textView!!.setMovementMethod(LinkMovementMethod.getInstance())
                            // An empty array clears the text instead of leaving the previous
                            // content in place.
                            if (rootPageResultArray.length() > 0) {

                                    textView.setText( RichTextBuilder().buildSpannable( rootPageResultArray,
                                        textView, 0, false, this@ConnectEventSingleViewActivity, this@ConnectEventSingleViewActivity, "", null
                                    ), TextView.BufferType.SPANNABLE)


                        } else {
                                textView.text = ""
                            }
                        }

                            if (feedItem() != null) {
                                // The block above sets the subtitle to the stripped text. This
                                // condition therefore holds only when the subtitle already matched
                                // the raw content or stripping removed nothing.
                                if (feedItem()!!.getSubtitle() == null || feedItem()!!.getSubtitle() == finalContentString) {
                                if (feedItem()!!.getChildren2() == null || feedItem()!!.getChildren2()  !== rootPageResultArray) {
                                    feedItem()!!.setChildren(rootPageResultArray)
                                    // The stripping pass is repeated with its own matcher, and its
                                    // result is stored as the subtitle.
                                    val ma = ContentPatterns.richTextPattern.matcher(finalContentString)
                                    var resultString: String?= finalContentString
                                    var filePath: String
                                    var groupText: String?
                                    while (ma.find()) {
                                        groupText = ma.group()
                                        if (ma.group().startsWith("<img") && ma.group()
                                                .contains("width=")
                                        ) {
                                            filePath =
                                                groupText!!.substring(ma.group().indexOf(" width='"), ma.group().indexOf("'", ma.group().indexOf("height='") + 8) + 1)
                                            groupText = groupText.replace(filePath, "")
                                            resultString = resultString?.replace(ma.group(), groupText)
                                        }
                                        if (ma.group().startsWith("<fileEmbed") && ma.group()
                                                .contains(" fileName=")
                                        ) {
                                            filePath =
                                                groupText!!.substring(ma.group().indexOf(" fileName='"), ma.group().indexOf("'", ma.group().indexOf("contentType='") + 13) + 1)
                                            resultString = resultString?.replace(ma.group(), groupText.replace(filePath, ""))
                                        }
                                    }


                                    feedItem()?.setSubtitle( resultString)
                                    val contentView = if (createModeExtra) titleText else linkView
                                    runOnUiThread {
                                        // Renders again into the same title or link view chosen
                                        // for the first render, this time with a -1, -1 range.
                                        contentView!!.text = RichTextBuilder().buildSpannableWithRange(
                                            rootPageResultArray, contentView, -1, -1, false,
                                            this@ConnectEventSingleViewActivity, this@ConnectEventSingleViewActivity, "", null
                                        )
                                    }
                                }
                                }
                            }
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                        }
                    }

                    override fun updateStatus(fetchedFlag: Boolean, pageType: String?) {}

                    override fun clearResults() {}

                    override fun onStart() {}

                    override fun onStop() {}

                    fun onEditorReady() {}

                    fun onEditorClosed() {}

                }
            // As with the interface, an editor that already has a callback or menu keeps it.
            // adapter and commentDivider are then replaced by the attached ones, and the listener
            // created above goes unused.
            if (isEditing) {
                if (notesEditor!!.editorActionCallBack == null) {
                    notesEditor!!.setEditorActionCallBack(adapter)
                } else {
                    adapter = notesEditor!!.editorActionCallBack

                }
                if (notesEditor!!.editorMenu == null) {
                    notesEditor!!.setEditorMenu(commentDivider)
                } else {
                    commentDivider = notesEditor!!.editorMenu

                }
            } else {
                if (descriptionEditor!!.editorActionCallBack == null) {
                    descriptionEditor!!.setEditorActionCallBack(adapter)
                } else {
                    adapter = descriptionEditor!!.editorActionCallBack

                }
                if (descriptionEditor!!.editorMenu == null) {
                    descriptionEditor!!.setEditorMenu(commentDivider)
                } else {
                    commentDivider = descriptionEditor!!.editorMenu

                }
            }

            // Hides these menu sections for the read-only view. Each id must exist in the menu
            // view: a missing id makes findViewById return null, and setting visibility then
            // throws.
            if (commentDivider != null) {
                commentDivider!!.findViewById<View>(R.id.paragraphLay).visibility = View.GONE
                commentDivider!!.findViewById<View>(R.id.textLay).visibility = View.GONE
                commentDivider!!.findViewById<View>(R.id.advancedMenuLay).visibility = View.GONE
                commentDivider!!.findViewById<View>(R.id.codeLay).visibility = View.GONE
                commentDivider!!.findViewById<View>(R.id.attachmentLay).visibility = View.GONE
                commentDivider!!.findViewById<View>(R.id.movetoFullscreenLay).visibility = View.GONE
            }

        }


        if (attendeeAdapter != null) {
            // initialize runs only once per interface. A reused interface keeps its earlier setup,
            // and the arguments below are not applied again.
            if (!attendeeAdapter!!.isInitialized) {
                // Only the characters after the first three of the color code are kept, and "#" is
                // prepended to them; a code shorter than three characters makes substring throw.
                attendeeAdapter!!.initialize(
                    false,
                    this,
                    "",
                    AppUtils().localizeModuleNames(
                        this,
                        R.string.desc_plain_notes
                    ),
                    "#" + AppUtils.getHtmlColorCodeFromColor(
                        this,
                        R.color.body_text_color
                    ).substring(3),
                    null,
                    if (isEditing) notesEditor else descriptionEditor,
                    false,
                    false,
                    true,
                    true,
                    "",
                    "EVENT_NOTES",
                    commentDivider,
                    adapter
                )
            }
        }

        // attendeeAdapter must be set by this point, either by this call or an earlier one;
        // otherwise !! throws.
        attendeeAdapter!!.setPageListener {
            refreshAttendeeList(this@ConnectEventSingleViewActivity)
        }
        renderEventDetails()
    }

    private var dateLabelText: CustomTextView? = null

    private var descFrontBgView: View? = null

    private var repetitionText: CustomTextView? = null

    private var checkLabelText: CustomTextView? = null

    private var allDayRow: View? = null

    private var linkText: CustomTextView? = null

    private var goingView: View? = null

    private var rsvpTitle: CustomTextView? = null

    private var notGoingView: View? = null

    private var mayGoView: View? = null

    private var assistantsDivider: View? = null

    private var mayGoCountText: CustomTextView? = null

    private var goingLabel: CustomTextView? = null

    private var notGoingLabel: CustomTextView? = null

    private var mayGoLabel: CustomTextView? = null

    private var contentFrame: FrameLayout? = null

    private var attendeeSummaryText: CustomTextView? = null

    private var actionRow: LinearLayout? = null

    private var checkGroup: Group? = null

    private var rsvpOptionsGroup: Group? = null

    private lateinit var locationLabel: CustomTextView

    private var notifyGroup: Group? = null

    private var countGroup: Group? = null

    private var meetingBadgeText: CustomTextView? = null

    private var meetingGroup: Group? = null

    private var linkGroup: Group? = null

    private var editLabel: CustomTextView? = null

    private var joinMeetingText: CustomTextView? = null

    private var clockText: CustomTextView? = null

    private var organizerIcon: ImageView? = null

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
        contentLayout2 = findViewById(ResourceIds2.content_layout)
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
        attachmentList3 = findViewById(ResourceIds2.attachment_list)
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
        assistantsCountText = findViewById(ResourceIds2.assistants_count)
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
        contentFrame2 = findViewById(ResourceIds2.content_frame)
        coordinatorLayout3 = findViewById(ResourceIds2.coordinator_layout)
        calendarText = findViewById(R.id.calendar_text)
        dateText = findViewById(R.id.date_text)
        dateText2 = findViewById(R.id.date_text2)
        dateText3 = findViewById(R.id.date_text3)
        cancelLabel = findViewById(R.id.cancel_label)
        emptyView = findViewById(R.id.empty_view)
        assistantsGroup = findViewById(R.id.assistants_group)
        editGroup = findViewById(R.id.edit_group)
        bottomGroup = findViewById(R.id.bottom_group)
        attendeesGroup2 = findViewById(R.id.attendees_group2)
        attendeeGroup = findViewById(R.id.attendee_group)
        groupView = findViewById(R.id.group_view)
        attachmentsGroup2 = findViewById(R.id.attachments_group2)
        attachmentGroup = findViewById(R.id.attachment_group)
        assistantsContainer = findViewById(R.id.assistants_container)
        assistantsRow = findViewById(R.id.assistants_row)
        goingBgView = findViewById(R.id.going_bg_view)
        getRepetitionHelper = findViewById(R.id.day_text)
        moreButton = findViewById(R.id.more_button)
        errorLayout = findViewById(R.id.error_layout)
        errorText = findViewById(R.id.error_text)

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

    private val actionClickListener: View.OnClickListener get() = tagsClickListener

    fun updateActionState() {
        updateBottomPadding()

        // commentInput2 always stays enabled. In the read-only case it is made clickable but not
        // focusable, so a tap fires its click handler instead of opening the keyboard.
        commentInput2!!.isEnabled = true
        // The whole state update applies only while not editing.
        if (!isEditing) {
            eventModel?.let {
                // A true getMuted result keeps every field editable and clickable. Otherwise the
                // fields are locked and their compound drawables are cleared, so no edit
                // affordance icon is shown.
                if (it.getMuted()!!) {
                    commentInput!!.isEnabled = true
                    notesEditor!!.isEnabled = true
                    descriptionEditor!!.isEnabled = true
                    addToCalendarText!!.isClickable = true
                    commentInput2!!.isClickable = false
                    commentInput2!!.isFocusable = true
                    commentInput2!!.isFocusableInTouchMode = true
                    contactLabel!!.isClickable = true
                    actionTextView!!.isClickable = true
                    cancelLabel!!.isClickable = true
                    attachmentLabel!!.isClickable = true
                    altLocationText!!.isClickable = true
                    // The 100dp minimum height is set only when the editors are enabled. Locked
                    // editors keep their current height.
                    descriptionEditor!!.setMinimumHeight(SnackbarHelper.dpToPx(this, 100))
                    notesEditor!!.setMinimumHeight(SnackbarHelper.dpToPx(this, 100))
                } else {
                    if (isEditing) {
                        commentInput!!.isEnabled = true
                        commentInput2!!.isFocusable = true
                        commentInput2!!.isFocusableInTouchMode = true
                        commentInput2!!.isClickable = false
                        notesEditor!!.isEnabled = true
                        descriptionEditor!!.isEnabled = true
                        descriptionEditor!!.setMinimumHeight(SnackbarHelper.dpToPx(this, 100))
                        notesEditor!!.setMinimumHeight(SnackbarHelper.dpToPx(this, 100))
                    } else {
                        commentInput!!.isEnabled = false
                        commentInput2!!.isFocusable = false
                        commentInput2!!.isFocusableInTouchMode = false
                        commentInput2!!.isClickable = true
                        notesEditor!!.isEnabled = false
                        descriptionEditor!!.isEnabled = false
                    }

                    addToCalendarText!!.isClickable = false
                    addToCalendarText!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    contactLabel!!.isClickable = false
                    contactLabel!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    actionTextView!!.isClickable = false
                    cancelLabel!!.isClickable = false
                    actionTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                    attachmentLabel!!.isClickable = false
                    altLocationText!!.isClickable = false
                    attachmentLabel!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                }

                // Update UI based on sharing state
                if (it.getShared()!!) {
                    // The add-attendee icon is shown only when getShared is true.
                    attendeeAddIcon!!.visibility = View.VISIBLE
                } else {
                    attendeeAddIcon!!.visibility = View.GONE
                }
            }
        }
    }

    private fun onLikeClicked(view: View) {
        if (this.eventModel!!.getUrgent()!!) {
            if (AppController.isDataPolicyAccepted) {
                // A non-blank title is looked up as the reaction name. A blank title falls back to
                // the plain like string.
                this.locationLabel!!.text = ReactionPopup().getReactionText(
                    ReactionPopup.reactionIndexForName(
                        if (isNotBlank(
                                this.eventModel?.getTitle()
                            )
                        ) this.eventModel?.getTitle()!! else this.getString(ResourceIds.like)
                    ), view.context
                )
            } else {
                this.locationLabel!!.text =
                    AppUtils().localizeModuleNames(this, ResourceIds.like)
            }

            if (this.eventModel!!.getOffset()!! > 1) {
                this.attachmentLayout!!.visibility = View.VISIBLE
                // The shown count is the offset minus one: an offset of 3 shows "2". At 1 or
                // below, the count row is hidden.
                this.likeCountView!!.text = (this.eventModel!!.getOffset()!! - 1).toString()
            } else {
                this.attachmentLayout!!.visibility = View.GONE
            }
            if (this.eventModel?.getAttachments() == null || this.eventModel?.getAttachments()!!
                    .length() == 0
            ) {
                val summaryEntry = JSONArray()
                val obj = JSONObject()
                try {
                    obj.put("type", "LIKE")
                    summaryEntry.put(obj)
                    ReactionPopup.populateSummary(
                        summaryEntry,
                        this.assistantsLayout, this
                    )
                } catch (ex: JSONException) {
                    ExceptionLogger.logThrowable(ex)
                }
            } else {
                // When the event is already liked and has attachments, the request is sent here
                // and the method returns early. That keeps toggleLike to exactly one call per
                // click.
                toggleLike(view, -1)
                return
            }
        } else {
            // A null offset counts as 0 and takes this branch. Only a negative offset falls
            // through to the fixed "1" with a single LIKE summary entry.
            if ((this.eventModel?.getOffset() ?: 0) >= 0) {
                likeCountView!!.text = eventModel!!.getOffset().toString()
            } else {
                likeCountView!!.text = "1"
                val summaryEntry = JSONArray()
                val obj = JSONObject()
                try {
                    obj.put("type", "LIKE")
                } catch (ex: JSONException) {
                    ExceptionLogger.logThrowable(ex)
                }
                summaryEntry.put(obj)
                assistantsLayout!!.visibility = View.VISIBLE
                ReactionPopup.populateSummary(
                    summaryEntry,
                    this.assistantsLayout, this
                )
            }
            this.locationLabel!!.text =
                ReactionPopup().getReactionText(ReactionPopup.reactionIndexForName("LIKE"), view.context)
            this.locationLabel!!.setTextColor(
                ReactionPopup.getReactionLabelId(
                    "LIKE",
                    this.applicationContext
                )
            )
        }
        // Every other path ends at this single toggleLike call. The label, count and summary above
        // change on screen before the request is sent.
        toggleLike(view, -1)
    }

    private fun onLikeLongClick(view: View): Boolean {
        try {
            // Scrolling is turned off while the reaction popup is open, so dragging across
            // reactions does not scroll the description.
            descriptionScroll!!.setScrollingEnabled(false)
            attachmentHelper!!.show(
                view,
                true,
                null,
                this@ConnectEventSingleViewActivity.applicationContext,
                ItemBindCallback(this, view)
            )

            Handler().postDelayed({
            }, 1000)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
        // Returning true consumes the long press, so the normal like click does not fire as well.
        return true
    }

    fun loadComments() {
        // The loader is created once and reused.
        if (null == presenter) {
            presenter =
                SingleStreamLoader(this@ConnectEventSingleViewActivity, streamId, "EVENT", this)
        }
        // streamId and type are reassigned on every call, so a reused loader always targets the
        // current stream.
        presenter!!.streamId = streamId
        presenter!!.type = "EVENT"
        // The stream is fetched only in view mode and only with a non-blank streamId.
        if (!isEditable && !isEditing && !TextUtils2.isBlank(streamId)) {
            presenter!!.loadSingleStream()
        }
    }

    fun sendLikeRequest(view: View, likeType: Int) {
        try {
            // The location value serves as the stream id. Without it, no request is built.
            if (eventModel?.getLocation().isNullOrEmpty()) {
                return
            }
            // Unlike toggleLike, this sends a like without changing eventModel or the view, and it
            // does nothing when offline.
            if (NetworkUtils.isConnected(applicationContext)) {
                val objectId = eventModel?.getLocation()!!
                val params = Bundle()
                params.putString("scopeID", AppController.getInstance().getCurrentUserId())
                params.putString("streamId", objectId)
                if (likeType != -1) {
                    params.putInt("likeType", likeType)
                }
                performAction("likeStream", ApiUrls.instance.likeStreamUrl(params), view)
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun renderFilterChips() {
        // Chips appear only while editing and with at least two entries. A null, empty or
        // single-entry array hides the strip.
        if (!isEditing || attendeesArray==null || attendeesArray!!.length() <= 1) {
            fileScrollView!!.visibility = View.GONE
            return
        }
        fileScrollView!!.visibility = View.VISIBLE
        // The strip is rebuilt from scratch each call, so repeated calls never stack duplicate
        // chips.
        attendeeContainer!!.removeAllViews()

        try {
            for (i in 0 until attendeesArray!!.length()) {
                val chip = CustomTextView(this)
                chip.setBgShape(CustomTextView.BgShape.ROUNDED_RECTANGLE)
                if (selectedIndex == i) {
                    if (!TextUtils2.isBlank(attendeesArray!!.getJSONObject(i).optString("colorType", ""))) {
                        // colorType is stored without the leading '#': "FF8800" becomes "#FF8800".
                        // An unparsable value throws, and the outer catch then stops building the
                        // remaining chips.
                        chip.setBgColor(Color.parseColor("#" + attendeesArray!!.getJSONObject(i).optString("colorType", "")))
                    } else {
                        chip.setBgColor(ContextCompat.getColor(this, ResIdsGroupD.chipBackground))
                    }
                } else {
                    chip.setBgColor(ContextCompat.getColor(this, ResIdsGroupD.chipBackground))
                }
                chip.setDrawBackground(true)
                chip.setDrawStroke(true)
                chip.setStrokeThickness(4)
                chip.setStrokeColor(ContextCompat.getColor(this, ResIdsGroupD.chipStroke))
                chip.setCornerRadius(45)
                if (selectedIndex == i) {
                    if (!TextUtils2.isBlank(attendeesArray!!.getJSONObject(i).optString("colorType", ""))) {
                        // The selected-chip text colour is used only when the chip also got its
                        // own colorType background. A blank colorType keeps the default chip
                        // colours.
                        chip.setTextColor(ContextCompat.getColor(this, ResIdsGroupD.selectedChipText))
                    } else {
                        chip.setTextColor(ContextCompat.getColor(this, ResIdsGroupD.chipText))
                    }
                } else {
                    chip.setTextColor(ContextCompat.getColor(this, ResIdsGroupD.chipText))
                }
                chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                chip.setFontResource(this, ViewIds.chipFont)
                chip.setPaddingRelative(
                    SnackbarHelper.dpToPx(this, 12), SnackbarHelper.dpToPx(this, 5),
                    SnackbarHelper.dpToPx(this, 12), SnackbarHelper.dpToPx(this, 5)
                )
                chip.text = attendeesArray!!.getJSONObject(i).optString("name", "")

                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Every chip gets a 16dp start margin. Only the last chip also gets a 16dp end
                // margin, so the scroll ends with padding after it.
                if (i == attendeesArray!!.length() - 1) {
                    lp.setMargins(SnackbarHelper.dpToPx(this, 16), 0, SnackbarHelper.dpToPx(this, 16), 0)
                    // The relative margins are set as well as setMargins, so the spacing follows
                    // layout direction in right-to-left locales.
                    lp.marginStart = SnackbarHelper.dpToPx(this, 16)
                    lp.marginEnd = SnackbarHelper.dpToPx(this, 16)
                } else {
                    lp.setMargins(SnackbarHelper.dpToPx(this, 16), 0, 0, 0)
                    lp.marginStart = SnackbarHelper.dpToPx(this, 16)
                    lp.marginEnd = 0
                }

                chip.layoutParams = lp
                // The tag holds the chip's index, which the click handler reads back.
                chip.tag = i
                val activity = this@ConnectEventSingleViewActivity
                chip.setOnClickListener { view ->
                    UiHelper.hideKeyboard(activity)
                    if (view.tag != null) {
                        try {
                            val index = view.tag.toString().toInt()
                            // The index is checked again at click time because the array may have
                            // changed after the chips were built.
                            if (index >= 0 && index < attendeesArray!!.length()) {
                                highlightTab(attendeesArray!!.getJSONObject(index), index)
                            }
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                        }
                    }
                }
                attendeeContainer!!.addView(chip)
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun toggleLike(view: View, likeType: Int) {
        try {
            if (eventModel?.getLocation().isNullOrEmpty()) {
                return
            }
            if (likeType == -1) {
                // A plain tap (-1) disables the view so a repeated tap cannot send a second
                // request. A reaction picked from the popup passes its own likeType and leaves the
                // view enabled.
                view.isEnabled = false
            }
            if (NetworkUtils.isConnected(applicationContext)) {
                val objectId = eventModel?.getLocation()!!
                val params: Bundle
                val liked = eventModel!!.getUrgent()!!
                val action: String
                val endpointUrl: String
                if (liked) {
                    action = "unlikeStream"
                    params = Bundle()
                    params.putString("scopeID", AppController.getInstance().getCurrentUserId())
                    params.putString("streamId", objectId)
                    endpointUrl = ApiUrls.instance.unlikeStreamUrl(params)
                    // The model is flipped before the request goes out. An unlike only clears the
                    // flag and leaves the offset as it is.
                    eventModel!!.setUrgent(false)
                } else {
                    action = "likeStream"
                    eventModel!!.setUrgent(true)
                    // A like raises the offset by one at the same time as the flag, so the next
                    // onLikeClicked reads the new count.
                    eventModel!!.setOffset(eventModel!!.getOffset()!! + 1)
                    params = Bundle()
                    params.putString("scopeID", AppController.getInstance().getCurrentUserId())
                    params.putString("streamId", objectId)
                    if (likeType != -1) {
                        // likeType is sent only for a specific reaction. With -1 the parameter is
                        // omitted entirely.
                        params.putInt("likeType", likeType)
                    }
                    endpointUrl = ApiUrls.instance.likeStreamUrl(params)
                }
                performAction(action, endpointUrl, view)
            } else {
                Toast.makeText(
                    applicationContext,
                    AppUtils().localizeModuleNames(this, ResourceIds.noInternet),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private var hasChanged = false

    private var commentView: Group? = null

    private var destTV: CustomTextView? = null

    private fun fetchGroups() {
        lifecycleScope.launch(Dispatchers.IO){
            PulseApi.fetchAppGroups(this@ConnectEventSingleViewActivity,2) { response ->
                if (!TextUtils2.isBlank(response)) {
                    try {
                        val jsonObject = JSONObject(response)
                        if (jsonObject.has("groups")) {
                            val groupArray = jsonObject.getJSONArray("groups")
                            setReactionArray(groupArray)
                        }
                    } catch (e: Exception) {
                        ExceptionLogger.logThrowable(e)
                    }
                }
            }
        }
    }

    fun applyFieldPermissions(feedItem: FeedItem2?, json: JSONObject?): FeedItem2 {
        var feedItem = feedItem
        // A null item is replaced with a fresh one, so callers always get a non-null result.
        // Permissions are applied only when the json carries a "fieldPermission" block.
        if (feedItem == null) {
            feedItem = FeedItem2()
        }
        if (json != null && json.has("fieldPermission")) {
            try {
                feedItem.setExtras2(json)
                // Each permission key is written to one fixed setter. A key missing from the block
                // leaves its flag false. If "fieldPermission" is not an object, the first lookup
                // throws after setExtras2, and no flag is set.
                feedItem.setExpandable(json.getJSONObject("fieldPermission").optBoolean("canAddEndTime", false))
                feedItem.setRemovable(json.getJSONObject("fieldPermission").optBoolean("canAddLocation", false))
                feedItem.setClickable(json.getJSONObject("fieldPermission").optBoolean("canAddDesc", false))
                feedItem.setArchived(json.getJSONObject("fieldPermission").optBoolean("canAddInvitees", false))
                feedItem.setSortable(json.getJSONObject("fieldPermission").optBoolean("canAddRsvp", false))
                feedItem.setVisible2(json.getJSONObject("fieldPermission").optBoolean("canAddAssistant", false))
                feedItem.setLoaded3(json.getJSONObject("fieldPermission").optBoolean("canAddReminder", false))
                feedItem.setSearchable(json.getJSONObject("fieldPermission").optBoolean("canAddRepetition", false))
                feedItem.setFocusable(json.getJSONObject("fieldPermission").optBoolean("canAttachment", false))
            } catch (e: JSONException) {
                ExceptionLogger.logThrowable(e)
            }
        }
        return feedItem
    }

    fun applyVisibility(eventType: String?) {
        eventType2 = eventType
        // This runs before the blank-type check, so the label colour and eventType2 are updated
        // even when no visibility type is given.
        if (isInputValid()) {
            attendeeLabel!!.setTextColor(ContextCompat.getColor(this, ResIdsGroupD.labelValid))
        } else {
            attendeeLabel!!.setTextColor(ContextCompat.getColor(this, ResIdsGroupD.labelInvalid))
        }
        if (eventModel == null) {
            eventModel = FeedItem2()
        }
        // Invitee texts switch to their limited form when the permission block denies adding invitees
        var isHideInvitees = false
        try {
            // The limited texts apply only when the block exists and "canAddInvitees" is false or
            // absent. If there is no block at all, or the lookup throws, the full texts are kept.
            if (eventJson != null && eventJson!!
                    .has("fieldPermission") &&
                !eventJson!!.getJSONObject("fieldPermission").optBoolean(
                    "canAddInvitees"
                )
            ) {
                isHideInvitees = true
            } else {
                isHideInvitees = false
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
        // For a null or blank type, only the colour, eventType2 and a non-null eventModel are
        // applied. No text, icon or visibility changes.
        if (TextUtils2.isBlank(eventType) || eventType == null) {
            return
        }
        when (eventType) {
            "EVERYONE" -> {
                // The refresh and focus request fire only in view mode and only when the header
                // was not already the current user. Both branches end with the header set to the
                // current user.
                if (!isEditing && eventModel != null) {
                    if (eventModel!!.getHeader() != null && eventModel!!.getHeader() == AppUtils.getCurrentUserId()) {
                        eventModel!!.setHeader(AppUtils.getCurrentUserId())
                    } else {
                        eventModel!!.setHeader(AppUtils.getCurrentUserId())
                        focusedViewId = attendeeText!!.id
                        setRefreshing()
                    }
                } else {
                    eventModel!!.setHeader(AppUtils.getCurrentUserId())
                }
                if (isHideInvitees) {
                    calendarText!!.setText(ResourceIds.everyoneVisibilityLimited)
                } else {
                    calendarText!!.setText(ResourceIds.everyoneVisibility)
                }
                tagsLayout!!.visibility = View.GONE
                attendeeText!!.visibility = View.GONE
                attendeeIcon!!.setImageResource(DrawableIds.everyoneIcon)
            }
            "PRIVATE" -> {
                // A refresh is skipped when the model already has no header and is hidden.
                if (!isEditing && eventModel != null &&
                    !(eventModel!!.getHeader() == null && eventModel!!.isHidden)
                ) {
                    focusedViewId = attendeeText!!.id
                    setRefreshing()
                }
                // Private events keep no header, name, attendees or assistants. These are cleared
                // so that a later switch to another type starts from empty.
                if (eventModel != null) {
                    eventModel!!.setHeader(null)
                    eventModel!!.setName(null)
                }
                if (attendeeList != null) {
                    attendeeList = null
                }
                if (assistantIds != null) {
                    assistantIds = null
                }
                calendarText!!.setText(ResourceIds.privateVisibility)
                tagsLayout!!.visibility = View.GONE
                attendeeText!!.visibility = View.GONE
                attendeeIcon!!.setImageResource(DrawableIds.privateIcon)
            }
            "GROUP" -> {
                if (isHideInvitees) {
                    calendarText!!.text = AppUtils().localizeModuleNames(
                        this, ResourceIds.groupVisibilityLimited
                    )
                } else {
                    calendarText!!.text = AppUtils().localizeModuleNames(
                        this, ResourceIds.groupVisibility
                    )
                }
                attendeeIcon!!.setImageResource(DrawableIds.groupIcon)
                attendeeText!!.setText(ResourceIds.groupAttendeeHint)
                renderInvitees()
            }
            "CUSTOM" -> {
                // The header and name are cleared before the branch, so the PRIVATE fallback below
                // sees a null header.
                if (eventModel != null) {
                    eventModel!!.setHeader(null)
                    eventModel!!.setName(null)
                }
                // When the model came through applyFieldPermissions, isArchived holds
                // "canAddInvitees". An editable event whose invitees cannot be added falls back to
                // the private layout. That recursion runs only once, because the PRIVATE branch
                // never calls back.
                if (!isEditable || eventModel == null || eventModel!!.isArchived()) {
                    calendarText!!.text = AppUtils().localizeModuleNames(
                        this, ResourceIds.customVisibility
                    )
                    attendeeIcon!!.setImageResource(DrawableIds.customIcon)
                    attendeeText!!.setText(ResourceIds.customAttendeeHint)
                    renderInvitees()
                } else {
                    applyVisibility("PRIVATE")
                }
            }
        }
    }

    private fun openProfile(uid: String?, partition: String?) {
        try {
            // "-1" stands for no user, so no profile screen is opened.
            if (uid == "-1") return
            val intent = Intent(this, ProfileDetailActivity::class.java)
            intent.putExtra("user_id", uid)
            // The partition extra is added only when it is not blank.
            if (isNotBlank(partition)) {
                intent.putExtra("selectedPartitionName", partition)
            }
            startActivity(intent)
            overridePendingTransition(DimenIds.pageTransition, DimenIds.pageTransition)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private var adapterHelper2: ResponseCallback2? = null

    private fun renderInvitees() {
        // A focusedViewId of -1 means nothing is focused. Any focused view other than attendeeText
        // or coordinatorLayout3 skips the whole re-render.
        if (focusedViewId != -1 && focusedViewId != attendeeText.id && focusedViewId != coordinatorLayout3.id) {
            return
        }

        val eventModel = eventModel

        // CUSTOM events need at least one non-empty list of users (links2) or groups. Otherwise
        // rendering falls through to the hide branch at the end.
        if (eventModel != null && !TextUtils2.isBlank(eventType) && eventType == "CUSTOM" && (!(eventModel.links2 == null || eventModel.links2.length() <= 0) || !(eventModel.getImages() == null || eventModel.getImages().length() <= 0))) {
            tagsLayout.visibility = View.VISIBLE

            // When not editing, attendeeText shows only for a muted event that is neither
            // selectable nor pinned. While editing it always shows.
            if(!isEditing){
                // muted must be non-null here, or the assertion throws outside any try block.
                if(eventModel.muted!!) {
                    if(!eventModel.isSelectable and !eventModel.isPinned) {
                        attendeeText.visibility = View.VISIBLE
                    }else{
                        attendeeText.visibility = View.GONE
                    }
                }
                else{
                    attendeeText.visibility = View.GONE
                }
            } else {
                attendeeText.visibility = View.VISIBLE
            }

            var finalInvitees = JSONArray()
            try {
                // These three collections are rebuilt on every call, so stale ids from an earlier
                // render never carry over.
                detailsJson = JSONObject()
                attachmentList = ArrayList()
                assistantIds = ArrayList()

                val userArray = eventModel.links2
                if (userArray != null) {
                    for (i in 0 until userArray.length()) {
                        finalInvitees.put(userArray.getJSONObject(i))
                    }

                    detailsJson!!.put("userDetails", userArray)
                    detailsJson!!.put("userCount", userArray.length())
                    for (i in 0 until finalInvitees.length()) {
                        // The id comes from zuid, then id, then an empty string.
                        attachmentList!!.add(finalInvitees.getJSONObject(i).optString("zuid", finalInvitees.getJSONObject(i).optString("id", "")))
                    }
                }

                val partitionArray = eventModel.getImages()

                if (partitionArray != null) {
                    // With no users, finalInvitees becomes the group array itself rather than a
                    // copy.
                    if (finalInvitees.length() == 0) {
                        finalInvitees = eventModel.getImages()
                    } else {
                        for (i in 0 until partitionArray.length()) {
                            finalInvitees.put(partitionArray.getJSONObject(i))
                        }
                    }

                    detailsJson!!.put("partitions", partitionArray)
                    detailsJson!!.put("groupCount", partitionArray.length())

                    for (i in 0 until partitionArray.length()) {
                        assistantIds!!.add(partitionArray.getJSONObject(i).optString("zuid", partitionArray.getJSONObject(i).optString("id", "")))
                    }
                }
            } catch (ex: Exception) {
                ExceptionLogger.logThrowable(ex)
            }

            // tenPx holds 8dp and twentyFourPx holds 32dp, both converted to pixels.
            val tenPx = SnackbarHelper.dpToPx(this@ConnectEventSingleViewActivity, 8)
            val twentyFourPx = SnackbarHelper.dpToPx(this@ConnectEventSingleViewActivity, 32)

            // Chips are laid out only once tagsLayout has a real width. The listener removes
            // itself on first call, so each render lays out once.
            tagsLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                private fun onInviteeClick(view: View) {
                    if (view.tag != null) {
                        if (view.tag.toString() == "GROUP") {
                            if (view.getTag(ResourceIds2.tagItemId) != null && view.getTag(ResourceIds2.tagItemName) != null) {
                                onStreamUpdated(this@ConnectEventSingleViewActivity, view.getTag(ResourceIds2.tagItemId).toString(), view.getTag(ResourceIds2.tagItemName).toString())
                            }
                        } else {
                            if (view.getTag(ResourceIds2.tagItemId) != null && view.getTag(ResourceIds2.tagItemName) != null) {
                                onTextPairSet(this@ConnectEventSingleViewActivity, view.getTag(ResourceIds2.tagItemId).toString(), view.getTag(ResourceIds2.tagItemName).toString())
                            }
                        }
                    }
                }

                // The "+N" chip opens the full invitee list, including the chips already shown.
                private fun onMoreInviteesClick(finalInvitees: JSONArray, view: View) {
                    openLikedList(finalInvitees.toString(), AppUtils().localizeModuleNames(this@ConnectEventSingleViewActivity,ResourceIds.inviteesActionType))
                }

                override fun onGlobalLayout() {
                    try {
                        tagsLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        var cnt = 0
                        val linearLayoutWidth = tagsLayout.width

                        var start = 0
                        var leftCopySpace = 0

                        // The packing loop tracks state across chips. cnt is the number of rows
                        // started so far, start is the width used in the current row, and
                        // leftCopySpace is the chip count in that row.
                        if (finalInvitees != null && finalInvitees.length() > 0) {
                            // Chips from an earlier render are cleared before rebuilding.
                            tagsLayout.removeAllViews()
                            for (itr in 0 until finalInvitees.length()) {
                                val layout = LinearLayout(this@ConnectEventSingleViewActivity)
                                val imageview = CircularImageView(this@ConnectEventSingleViewActivity)
                                imageview.layoutParams = LinearLayout.LayoutParams(
                                    twentyFourPx,
                                    twentyFourPx
                                )
                                val textview = CustomTextView(this@ConnectEventSingleViewActivity)
                                val textParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                textParams.gravity = Gravity.CENTER_VERTICAL
                                textview.layoutParams = textParams
                                textview.maxWidth = linearLayoutWidth - twentyFourPx
                                textview.typeface = TypefaceCache.loadTypeface(this@ConnectEventSingleViewActivity, resources.getString(ResourceIds.inviteeFont))
                                textview.setTextSize(
                                    TypedValue.COMPLEX_UNIT_SP,
                                    14f
                                )
                                textview.setTextColor(resources.getColor(ResIdsGroupD.inviteeTextColor))
                                textview.maxLines = 1
                                textview.ellipsize = TextUtils.TruncateAt.END
                                textview.setPaddingRelative(
                                    SnackbarHelper.dpToPx(this@ConnectEventSingleViewActivity, 6),
                                    0,
                                    SnackbarHelper.dpToPx(this@ConnectEventSingleViewActivity, 16),
                                    0
                                )
                                layout.addView(imageview)
                                layout.addView(textview)
                                layout.background = AppUtils.createShapeDrawable("rectangle", 40, "", AppUtils.getColorHex(this@ConnectEventSingleViewActivity, ResIdsGroupD.inviteeBorderColor), SnackbarHelper.dpToPx(this@ConnectEventSingleViewActivity, 1))
                                // A missing type defaults to "C", so the entry is treated as a
                                // user unless type is "G"/"GROUP" or isGroup is true.
                                if (finalInvitees.getJSONObject(itr).optString("type", "C") == "G" || finalInvitees.getJSONObject(itr).optString("type", "C") == "GROUP" || finalInvitees.getJSONObject(itr).optBoolean("isGroup", false)) {
                                    layout.tag = "GROUP"
                                    layout.setTag(ResourceIds2.tagItemId,finalInvitees.getJSONObject(itr).optString("id", ""))
                                    layout.setTag(ResourceIds2.tagItemName, finalInvitees.getJSONObject(itr).optString("name", ""))

                                    val groupImgFinal = AppUtils.getPartitionInfo(finalInvitees.getJSONObject(itr).optString("id", ""))
                                    if (groupImgFinal != null) {
                                        PulseApi.loadImageOrResourceNoRetry(groupImgFinal, imageview, DrawableIds.defaultGroupAvatar, DrawableIds.defaultGroupAvatar, false, object : DefaultAvatarLoadListener(imageview) {

                                        })
                                    } else {
                                        imageview.setImageResource(DrawableIds.defaultGroupAvatar)
                                    }
                                } else {
                                    // A user without a zuid gets no tags and no avatar load.
                                    // onInviteeClick ignores it because its tag is null.
                                    if(!TextUtils2.isBlank(finalInvitees.getJSONObject(itr).optString("zuid",""))) {
                                        layout.tag = "USER"
                                        layout.setTag(ResourceIds2.tagItemId, finalInvitees.getJSONObject(itr).optString("zuid", ""))
                                        layout.setTag(ResourceIds2.tagItemName, finalInvitees.getJSONObject(itr).optString("name", ""))
                                        // hasCustomImg picks the stored image value. Otherwise a
                                        // thumbnail URL is built from the zuid.
                                        val logoFinal = if (finalInvitees.getJSONObject(itr).optBoolean("hasCustomImg", false)) AppUtils.getStoredValue(finalInvitees.getJSONObject(itr).optString("zuid", "")) else AppUtils.getThumbnailUrl2(finalInvitees.getJSONObject(itr).optString("zuid", ""))
                                        PulseApi.loadImageOrResourceNoRetry(logoFinal, imageview, DrawableIds.defaultUserAvatar, DrawableIds.defaultUserAvatar, false, object : AlternateAvatarLoadListener(imageview) {

                                        })
                                    }
                                }
                                if(!TextUtils2.isBlank(finalInvitees.getJSONObject(itr).optString("name",""))) {
                                    textview.text = finalInvitees.getJSONObject(itr).optString("name", "")
                                }

                                // measure(0, 0) is UNSPECIFIED in both axes, so measuredWidth is
                                // the chip's natural width, capped by the text maxWidth.
                                layout.measure(0, 0)
                                textview.measure(0, 0)

                                val layoutWidth = layout.measuredWidth

                                // On the last allowed row, if this chip does not fit, more
                                // invitees follow, and it cannot share the full width with the
                                // "+N" circle, the text is narrowed to width - 2*32dp - 8dp so
                                // both fit.
                                if (cnt == tabCount - 1 && layoutWidth + tenPx > linearLayoutWidth - start && itr < finalInvitees.length() - 1 && layoutWidth + twentyFourPx + tenPx > linearLayoutWidth) {
                                    textview.maxWidth = linearLayoutWidth - twentyFourPx - twentyFourPx - tenPx
                                }
                                // This is the right edge the chip would reach if placed after an
                                // 8dp gap in the current row.
                                val leftLocBeforePadding = start + tenPx + layoutWidth

                                // A chip that overflows the row starts a new one, so the per-row
                                // chip count resets.
                                leftCopySpace = if (leftLocBeforePadding > linearLayoutWidth) 0 else leftCopySpace
                                // Past the allowed rows, the remaining invitees collapse into a "+N" chip
                                if (cnt >= tabCount && (cnt != tabCount || (itr >= finalInvitees.length() - 1 || layoutWidth + twentyFourPx + tenPx * 2 > linearLayoutWidth - start) && (itr != finalInvitees.length() - 1 || layoutWidth > linearLayoutWidth - start))) {
                                    val textview2 = EqualWidthHeightTextview(this@ConnectEventSingleViewActivity)
                                    val params = FlexboxLayout.LayoutParams(twentyFourPx, twentyFourPx)
                                    params.setMargins(tenPx, 0, 0, 0)
                                    textview2.layoutParams = params
                                    textview2.setBgColor(Color.parseColor(AppUtils.getColorHex(this@ConnectEventSingleViewActivity, ResIdsGroupD.moreCountBackground)))
                                    textview2.setBgShape(CustomTextView.BgShape.CIRCLE)
                                    textview2.setDrawBackground(true)
                                    textview2.setTextColor(ContextCompat.getColor(this@ConnectEventSingleViewActivity, ResIdsGroupD.moreCountTextColor))
                                    textview2.gravity = Gravity.CENTER
                                    textview2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                                    textview2.typeface = TypefaceCache.loadTypeface(this@ConnectEventSingleViewActivity, AppUtils().localizeModuleNames(this@ConnectEventSingleViewActivity,ResourceIds.moreCountFont))
                                    textview2.text = "+" + (finalInvitees.length() - itr)
                                    tagsLayout.addView(textview2)
                                    textview2.setOnClickListener { view -> onMoreInviteesClick(finalInvitees, view) }
                                    break
                                }
                                // The first chip always opens a row. Example with tenPx = 8: a
                                // 100px chip sets start = 100. A following 80px chip reaches 188,
                                // fits, and makes start = 100 + 80 + 16 = 196.
                                if (cnt != 0 && leftLocBeforePadding <= linearLayoutWidth) {
                                    leftCopySpace += 1
                                    start += layoutWidth
                                    start += tenPx * leftCopySpace
                                } else {
                                    // The chip wraps to a new row, so start holds only its width.
                                    start = layoutWidth
                                    cnt++
                                    leftCopySpace = 1
                                }
                                tagsLayout.addView(layout)
                                // Group chips route to onStreamUpdated and user chips to
                                // onTextPairSet, and only when both the id and name tags are set.
                                layout.setOnClickListener { view -> onInviteeClick(view) }
                            }
                        }
                    } catch (ex: Exception) {
                        ExceptionLogger.logThrowable(ex)
                    }
                }
            })
        } else if (eventModel != null && !TextUtils2.isBlank(eventType) && eventType == "GROUP" && eventModel.getImages() != null) {
            val thirtyTwoPx = SnackbarHelper.dpToPx(this@ConnectEventSingleViewActivity, 32)
            // Here old chips are cleared right away, not inside the layout listener.
            tagsLayout.removeAllViews()
            tagsLayout.visibility = View.VISIBLE

            if(!isEditing){
                if(eventModel.muted!!) {
                    if(!eventModel.isSelectable && !eventModel.isPinned) {
                        attendeeText.visibility = View.VISIBLE
                    }else{
                        attendeeText.visibility = View.GONE
                    }
                }
                else{
                    attendeeText.visibility = View.GONE
                }
            } else {
                attendeeText.visibility = View.VISIBLE
            }

            val vto = tagsLayout.viewTreeObserver
            try {
                attachmentList = ArrayList()
                assistantIds = ArrayList()
                // Only the first group is shown. An empty array throws here, leaving assistantIds
                // empty and no listener added, while tagsLayout stays visible and empty.
                val groupDet = eventModel.getImages().getJSONObject(0)
                assistantIds!!.add(groupDet.optString("id", ""))
                vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        try {
                            tagsLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val linearLayoutWidth = tagsLayout.width
                            val layout = LinearLayout(this@ConnectEventSingleViewActivity)
                            val imageview = CircularImageView(this@ConnectEventSingleViewActivity)
                            imageview.layoutParams = LinearLayout.LayoutParams(thirtyTwoPx, thirtyTwoPx)
                            val textview = CustomTextView(this@ConnectEventSingleViewActivity)
                            val textParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            textParams.gravity = Gravity.CENTER_VERTICAL
                            textview.layoutParams = textParams
                            textview.maxWidth = linearLayoutWidth - thirtyTwoPx
                            textview.typeface = TypefaceCache.loadTypeface(this@ConnectEventSingleViewActivity, AppUtils().localizeModuleNames(this@ConnectEventSingleViewActivity,ResourceIds.inviteeFont))
                            textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                            textview.setTextColor(resources.getColor(ResIdsGroupD.inviteeTextColor))
                            textview.maxLines = 1
                            textview.ellipsize = TextUtils.TruncateAt.END
                            textview.setPaddingRelative(SnackbarHelper.dpToPx(this@ConnectEventSingleViewActivity, 6), 0, SnackbarHelper.dpToPx(this@ConnectEventSingleViewActivity, 16), 0)
                            layout.addView(imageview)
                            layout.addView(textview)
                            layout.background = AppUtils.createShapeDrawable("rectangle", 40, "", AppUtils.getColorHex(this@ConnectEventSingleViewActivity, ResIdsGroupD.inviteeBorderColor), SnackbarHelper.dpToPx(this@ConnectEventSingleViewActivity, 1))
                            // Only type decides the group avatar here; isGroup is not consulted.
                            if (groupDet.optString("type", "C") == "G" || groupDet.optString("type", "C") == "GROUP") {
                                val groupImgFinal = AppUtils.getPartitionInfo(groupDet.optString("id", ""))
                                if (groupImgFinal != null) {
                                    PulseApi.loadImageOrResourceNoRetry(groupImgFinal, imageview, DrawableIds.defaultGroupAvatar, DrawableIds.defaultGroupAvatar, false, object : ProfileAvatarFallbackListener(imageview) {

                                    })
                                } else {
                                    imageview.setImageResource(DrawableIds.defaultGroupAvatar)
                                }
                            }
                            else {
                                // Non-group entries get the default user avatar without any image
                                // load.
                                imageview.setImageResource(DrawableIds.defaultUserAvatar)
                            }
                            if(!TextUtils2.isBlank(groupDet.optString("name",""))) {
                                textview.text = groupDet.optString("name", "")
                            }
                            // This chip has no tags and no click listener, so tapping it does
                            // nothing.
                            tagsLayout.addView(layout)
                        } catch (ex: Exception) {
                            ExceptionLogger.logThrowable(ex)
                        }

                    }
                })
            } catch (ex: JSONException) {
                ExceptionLogger.logThrowable(ex)
            }
        } else {
            // With nothing to show, both lists become null rather than empty.
            attachmentList = null
            assistantIds = null
            tagsLayout.visibility = View.GONE
            attendeeText.visibility = View.GONE
        }
    }

    private val historyLabel: CustomTextView? get() = mayGoCountText

    private val sharedText: String?
        get() {
            try {
                val intent = getIntent()
                val type = getIntent().type
                // Shared text is returned only for ACTION_SEND with a MIME type starting with
                // "text". Any other intent, a missing EXTRA_TEXT or an exception all give null.
                if (Intent.ACTION_SEND == getIntent().action) {
                    if (type != null && type.startsWith("text")
                    ) if (intent.getStringExtra(Intent.EXTRA_TEXT) != null) return intent.getStringExtra(
                        Intent.EXTRA_TEXT
                    )
                }
            } catch (e: java.lang.Exception) {
                ExceptionLogger.logThrowable(e)
            }
            return null
        }

    private fun updateCounters() {
        val model = eventModel
        if (model != null) {
            // Each counter shows the length of its array, or "0" when the array is null or empty,
            // so a stale count never stays on screen.
            val secondEnd = model.attachments3
            if (secondEnd != null && secondEnd.length() > 0) firstCountView!!.setText(secondEnd.length()
                .toString()) else firstCountView!!.setText("0")
            val historyStart = model.comments
            if (historyStart != null && historyStart.length() > 0) durationText!!.setText(
                historyStart.length().toString()
            ) else durationText!!.setText("0")
            val historyEnd = model.tags2
            if (historyEnd != null && historyEnd.length() > 0) historyLabel!!.setText(
                historyEnd.length().toString()
            ) else historyLabel!!.setText("0")
        }
    }

    private fun setupKeyboardListener() {
        val softInputMethod = window.attributes.softInputMode
        // This throws IllegalArgumentException when all the SOFT_INPUT_ADJUST_NOTHING bits are
        // set. The window would then never resize, and the layout listener below could not see the
        // keyboard.
        require(softInputMethod and WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) { "Parameter:activity window SoftInputMethod is SOFT_INPUT_ADJUST_NOTHING. In this case window will not be resized" }
        val child = getContentView(this)
        coordinatorLayout3!!.getViewTreeObserver().addOnGlobalLayoutListener(
            KeyboardVisibilityListener(
                child,
                this
            )
        )
    }

    private fun submitComment() {
        // The keyboard is hidden before validation, so it also closes when the comment is
        // rejected.
        UiHelper.hideKeyboard(this)
        // Any non-empty text passes, including text that is only whitespace.
        if ((commentInput != null) && (commentInput!!.getText() != null) && commentInput!!.getText()
                .toString().length > 0
        ) {
            // A blank date label, or one still showing the hint, opens the picker instead of
            // submitting.
            if ((TextUtils2.isBlank(calendarText!!.text.toString())) || (calendarText!!.text == getString(ResourceIds.select_hint))) {
                openFragment(calendarText)
            } else {
                // Submission is blocked while attachment uploads are still running.
                if ((adapterHelper != null) && adapterHelper!!.hasRunningUploads()) UiHelper.showShortToast(
                    AppUtils().localizeModuleNames(this, ResourceIds.upload_in_progress)
                ) else {
                    if (adapterHelper == null) hasShareIntent = false
                    attendeesLayout!!.setVisibility(View.VISIBLE)
                    // Editable events go through requestChangeEventType with the current
                    // selectedIndex. Otherwise the menu is rebuilt and the event is submitted.
                    if (isEditable) {
                        requestChangeEventType(eventJson, selectedIndex)
                    } else {
                        invalidateOptionsMenu()
                        submitEvent()
                    }
                }
            }
        } else {
            val uiHelper = UiHelper(this)
            uiHelper.showStoredToast(AppUtils().localizeModuleNames(this, ResourceIds.comment_required))
        }
    }

    fun bindStreamDetails() {
        val model = eventModel
        if (model != null) {
            // likeCount and isLiked must be non-null here, because the !! throws otherwise.
            if (model.likeCount!!.toInt() > 0) {
                attachmentLayout!!.setVisibility(View.VISIBLE)
                likeCountView!!.setText(model.likeCount.toString())
            } else {
                attachmentLayout!!.setVisibility(View.GONE)
            }
            // The reactions decide the final visibility. A null or empty reaction list hides the
            // layout even when likeCount is above zero.
            if (model.reactions != null) {
                val reactionSummary = model.reactions
                if (reactionSummary != null && reactionSummary.length() > 0) {
                    attachmentLayout!!.setVisibility(View.VISIBLE)
                    assistantsLayout!!.setOnClickListener {
                        try {
                            val intent = Intent(applicationContext, ReactionLikedListActivity::class.java)
                            intent.putExtra("streamId", eventModel?.getId())
                            intent.putExtra("action_type", "streamLikedMembers")
                            startActivity(intent)
                        } catch (e: java.lang.Exception) {
                            ExceptionLogger.logThrowable(e)
                        }
                    }
                    if (reactionSummary != null && reactionSummary.length() > 0) {
                        ReactionPopup.populateSummary(
                            reactionSummary,
                            assistantsLayout,
                            applicationContext
                        )
                    } else {
                        assistantsLayout!!.removeAllViews()
                    }
                } else {
                    attachmentLayout!!.setVisibility(View.GONE)
                }
            } else {
                attachmentLayout!!.setVisibility(View.GONE)
            }
            val isLiked = model.liked!!
            if (isLiked) {
                // With the data policy accepted, the stored reaction's label and colour are shown,
                // and a blank reactionType leaves the label unchanged. Otherwise a generic "liked"
                // label with the LIKE colour is used.
                if (AppController.isDataPolicyAccepted) {
                    val selectedReaction = model.reactionType

                    if (isNotBlank(selectedReaction)) {
                        val reactionId = ReactionPopup.getReactionLabelId(selectedReaction, this)
                        dateText3!!.setTextColor(reactionId)

                        val reactionText = ReactionPopup().getReactionText(
                            ReactionPopup.reactionIndexForName(selectedReaction),
                            this
                        )

                        dateText3!!.setText(reactionText)
                    }
                } else {
                    dateText3!!.setText(
                        AppUtils().localizeModuleNames(
                            this,
                            ResourceIds.liked
                        )
                    )
                    val likeColorRes =
                        ReactionPopup.getReactionLabelId("LIKE", applicationContext)
                    dateText3!!.setTextColor(likeColorRes)
                }
            } else {
                dateText3!!.setText(AppUtils().localizeModuleNames(this, ResourceIds.like))
                dateText3!!.setTextColor(
                    ContextCompat.getColor(
                        this,
                        ResIdsGroupD.default_text
                    )
                )
            }
        }
    }

    private fun showInputField(v: View?) {
        if (v != null) {
            // isEditing picks which editor replaces its label. The editor opens only while it is
            // GONE, so repeated taps don't toggle the keyboard again.
            if (isEditing && notesEditor != null && notesEditor!!.getVisibility() == View.GONE) {
                // Clearing the drawables removes the end icon while the editor is open.
                locationLabel!!.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                notesEditor!!.setVisibility(View.VISIBLE)
                dateView!!.setVisibility(View.GONE)
                notesEditor!!.requestFocus()
                // The keyboard is not toggled for all-day events.
                if (!isAllDay) UiHelper.toggleKeyboard(this, notesEditor)
            } else if (!isEditing && descriptionEditor != null && descriptionEditor!!.getVisibility() == View.GONE) {
                attendeeCountText!!.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                descriptionEditor!!.setVisibility(View.VISIBLE)
                countText!!.setVisibility(View.GONE)
                descriptionEditor!!.requestFocus()
                if (!isAllDay) UiHelper.toggleKeyboard(this, descriptionEditor)
            }
        }
    }

    fun toggleReplyView(visible: Boolean) {
        if (visible) {
            if (getCurrentFocus() != null) {
                // The divider is shown only when focus sits in one of the two editors.
                if (getCurrentFocus()!!.id == notesEditor!!.id) commentDivider!!.setVisibility(
                    View.VISIBLE
                ) else if (getCurrentFocus()!!.id == descriptionEditor!!.id) commentDivider!!.setVisibility(
                    View.VISIBLE
                )
            }
            emptyLayout!!.setVisibility(View.GONE)
            refreshContentVisibility()
        } else {
            commentDivider!!.setVisibility(View.GONE)
            val handler = Handler()
            // Handler() binds to the current thread's looper, and the idle check runs 200 ms
            // later.
            handler.postDelayed({ showLayoutIfIdle(this@ConnectEventSingleViewActivity) }, 200)
        }
    }

    // Opens the matching editor when an empty label or the end drawable of a label is touched.
    private fun onDrawableTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        if (view != null) {
            // An empty label opens its editor on any touch action and consumes the event.
            if ((view.getId() == ResourceIds2.location_label || view.id == ResourceIds2.attendee_count_label) && view is CustomTextView) {
                val edit: AppCompatTextView = view
                if (edit.text != null && edit.text.length == 0) {
                    showInputField(view)
                    return true
                }
            } else {
                val point = IntArray(2)
                view.getLocationOnScreen(point)
                // Every other view given to this listener must be a CustomTextView, or this cast
                // throws ClassCastException.
                val textView: CustomTextView = view as CustomTextView
                // Only ACTION_DOWN or ACTION_UP on a view with an end drawable can open the
                // editor.
                if ((textView.compoundDrawablesRelative[2] != null) && (motionEvent != null) && ((motionEvent.action == MotionEvent.ACTION_UP) || (motionEvent.action == MotionEvent.ACTION_DOWN)) && (textView.compoundDrawablesRelative[2] != null)) {
                    // In RTL the end drawable sits on the left. The hit zone spans from the view's
                    // screen x across paddingEnd, the drawable width, the drawable padding and a
                    // 10 dp margin. For example, x=100, paddingEnd 16, width 48, padding 8 and 10
                    // dp at density 2 (20 px) accept rawX up to 192.
                    if (AppUtils.isRtlLocale()) {
                        if (motionEvent.rawX <= (point[0] + textView.paddingEnd + textView.compoundDrawablesRelative[2].getBounds()
                                .width() + textView.compoundDrawablePadding + DimenUtils.dpToPx(
                                textView.context,
                                10
                            ))
                        ) {
                            showInputField(view)
                            return true
                        }
                    } else {
                        // In LTR the zone is measured back from the view's right screen edge,
                        // without the extra 10 dp. For example, right 1000, width 48, padding 8 and
                        // paddingEnd 16 accept rawX from 928.
                        if (motionEvent.rawX >= (point[0] + textView.width - textView.compoundDrawablesRelative[2].getBounds()
                                .width() - textView.compoundDrawablePadding - textView.paddingEnd)
                        ) {
                            showInputField(view)
                            return true
                        }
                    }
                }
            }
        }
        // Returning false leaves the touch to the view's normal handling.
        return false
    }

    private lateinit var removeIcon: ImageView

    private val joinClickListener: View.OnClickListener get() = shareClickListener

    private lateinit var attendeeIcon2: ImageView

    private val scrollListener: NestedScrollView.OnScrollChangeListener get() = scrollChangeListener

    private lateinit var assistantsRow: View

    private lateinit var goingBgView: View

    private val longClickListener: View.OnLongClickListener get() = descriptionLongClickListener

    private val locationLabelClickListener: View.OnClickListener = View.OnClickListener { view -> onLikeClicked(view) }

    private val commentClickListener: View.OnClickListener = View.OnClickListener { view -> openLikedMembers(this, view) }

    private lateinit var attendeeIcon3: ImageView

    private fun bindClickListeners() {
        attendeeLabel?.setOnClickListener(clickListener)
        attendeeRemoveIcon?.setOnClickListener {
            notifyPresenterAction(this, it)
        }
        attendeeRow?.setOnTouchListener(touchListener)
        dateText3?.setOnTouchListener(touchListener)
        refreshLayout?.setOnRefreshListener(refreshListener)
        dateView?.setOnTouchListener(touchListener)
        countText?.setOnTouchListener(touchListener)
        commentInput2?.addTextChangedListener(descriptionWatcher)
        commentInput?.addTextChangedListener(titleWatcher)
        coordinatorLayout3?.onFocusChangeListener = focusListener
        contentLayout2?.onFocusChangeListener = focusListener
        descriptionScroll?.onFocusChangeListener = focusListener
        bottomPaddingView?.onFocusChangeListener = focusListener
        emptyView?.onFocusChangeListener = focusListener
        commentInput?.onFocusChangeListener = focusListener
        notesEditor?.onFocusChangeListener = focusListener
        descriptionEditor?.onFocusChangeListener = focusListener
        commentInput2?.onFocusChangeListener = focusListener
        commentInput?.setOnEditorActionListener(editorActionListener)
        commentInput2?.setOnEditorActionListener(editorActionListener)
        allDayCheck?.setOnCheckedChangeListener(allDayListener)
        notifyCheckBox?.setOnCheckedChangeListener(checkedChangeListener)
        attendeeText?.setOnClickListener(dismissListener)
        assistantsLabel?.setOnClickListener(dismissListener)
        alarmText?.setOnClickListener(dismissListener)
        bottomPaddingView?.setOnClickListener(editClickListener)
        emptyView?.setOnClickListener(editClickListener)
        cancelLabel?.setOnClickListener(cancelClickListener2)
        // The long-click handler on the location label is attached only when the data policy has
        // been accepted. Otherwise long presses there do nothing.
        if (AppController.isDataPolicyAccepted) {
            locationLabel?.setOnLongClickListener(longClickListener)
        }
        attachmentIcon?.setOnClickListener(calendarClickListener)
        attachmentIcon?.setOnFocusChangeListener(focusListener)
        locationLabel?.setOnClickListener(locationLabelClickListener)
        likeCountView?.setOnClickListener(commentClickListener)
        altLocationText?.setOnClickListener(moreInfoClickListener)
        copyIcon?.setOnClickListener(joinClickListener)
        attendeeAddIcon?.setOnClickListener(actionClickListener)
        optionGroup?.setOnCheckedChangeListener(radioListener)
        goingBgView?.setOnClickListener(guestClickListener)
        assistantsRow?.setOnClickListener(guestClickListener)
        assistantsContainer?.setOnClickListener(guestClickListener)
        // Focus is cleared only after the focus listeners are attached, so focusListener receives
        // this focus loss.
        currentFocus?.clearFocus()
        descriptionScroll?.setOnScrollChangeListener(scrollListener)
    }

    private fun notifyPresenterAction(
        activity: ConnectEventSingleViewActivity,
        view: View
    ) {
        activity.eventActionHandler.tryEmit(Unit)
    }

    /**
     * The empty layout is shown only when the screen is neither being edited nor editable. In the
     * other cases its visibility is left as it was, not hidden.
     */
    private fun showLayoutIfIdle(activity: ConnectEventSingleViewActivity) {
        if (!activity.isEditing && !activity.isEditable) {
            activity.emptyLayout.setVisibility(View.VISIBLE)
        }
    }

    /**
     * The start picker has no minimum date, while the end picker's minimum is the current start
     * time, so an end date earlier than the start cannot be picked. A view that matches neither
     * field keeps the previous tag and picker settings.
     */
    private fun onDateFieldClick(v: View) {
        if (v.id == addToCalendarText.id) {
            dateFieldTag = "StartEventDate"
            with(datePicker!!) {
                setInitialDate(startCalendar.timeInMillis)
                setMinDate(null)
            }
        } else if (v.id == contactLabel.id) {
            dateFieldTag = "EndEventDate"
            with(datePicker!!) {
                setInitialDate(endCalendar.timeInMillis)
                setMinDate(startCalendar.timeInMillis)
            }
        }
        // The same fragment instance serves both fields, so it is shown only when not already
        // added. Showing an added fragment again would throw IllegalStateException.
        if (!datePicker!!.isAdded) {
            datePicker!!.show(supportFragmentManager, dateFieldTag)
        }
    }

    // Adds the current user to the list for the chosen response and removes them from the other two lists.
    private fun updateAttendeeList(value: Int) {
        // With no current partition or no "userDetails", nothing changes and the assistants view
        // is not refreshed either.
        val partition =
            AppPrefsStore.getCurrentPartition() ?: return
        val userDetails = partition.optJSONObject("userDetails") ?: return

        // Values 1, 2 and 3 pick the list that receives the user. Any other value leaves every
        // list untouched but still refreshes the assistants visibility.
        when (value) {

            1 -> {
                val attachments = eventModel!!.attachments3 ?: JSONArray()
                attachments.put(userDetails)
                eventModel!!.setAttachments2(attachments)

                eventModel!!.comments?.let { comments ->
                    for (i in 0 until comments.length()) {
                        try {
                            // An entry's id is its "zuid", falling back to "id", then to an empty
                            // string. The user's id is resolved the same way before comparing.
                            val id = comments.getJSONObject(i)
                                .optString("zuid", comments.getJSONObject(i)
                                    .optString("id", ""))
                            val userId = userDetails.optString("zuid",
                                userDetails.optString("id", ""))
                            if (id == userId) {
                                eventModel!!.comments?.remove(i)
                            }
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                        }
                    }
                }

                eventModel!!.tags2?.let { tags ->
                    for (i in 0 until tags.length()) {
                        try {
                            val id = tags.getJSONObject(i)
                                .optString("zuid", tags.getJSONObject(i)
                                    .optString("id", ""))
                            val userId = userDetails.optString("zuid",
                                userDetails.optString("id", ""))
                            if (id == userId) {
                                eventModel!!.tags2?.remove(i)
                            }
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                        }
                    }
                }
            }

            2 -> {
                val comments = eventModel!!.comments ?: JSONArray()
                comments.put(userDetails)
                eventModel!!.comments = comments

                eventModel!!.attachments3?.let { attachments ->
                    for (i in 0 until attachments.length()) {
                        try {
                            val id = attachments.getJSONObject(i)
                                .optString("zuid", attachments.getJSONObject(i)
                                    .optString("id", ""))
                            val userId = userDetails.optString("zuid",
                                userDetails.optString("id", ""))
                            // This branch compares through TextCompare.sameText with a true flag,
                            // while the other branches compare with ==.
                            if (id.equals(userId, true)) {
                                eventModel!!.attachments3?.remove(i)
                            }
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                        }
                    }
                }

                eventModel!!.tags2?.let { tags ->
                    for (i in 0 until tags.length()) {
                        try {
                            val id = tags.getJSONObject(i)
                                .optString("zuid", tags.getJSONObject(i)
                                    .optString("id", ""))
                            val userId = userDetails.optString("zuid",
                                userDetails.optString("id", ""))
                            if (id.equals(userId, true)) {
                                eventModel!!.tags2?.remove(i)
                            }
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                        }
                    }
                }
            }

            3 -> {
                val tags = eventModel!!.tags2 ?: JSONArray()
                tags.put(userDetails)
                eventModel!!.tags2 = tags

                eventModel!!.comments?.let { comments ->
                    for (i in 0 until comments.length()) {
                        try {
                            val id = comments.getJSONObject(i)
                                .optString("zuid", comments.getJSONObject(i)
                                    .optString("id", ""))
                            val userId = userDetails.optString("zuid",
                                userDetails.optString("id", ""))
                            if (id == userId) {
                                eventModel!!.comments?.remove(i)
                            }
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                        }
                    }
                }

                eventModel!!.attachments3?.let { attachments ->
                    for (i in 0 until attachments.length()) {
                        try {
                            val id = attachments.getJSONObject(i)
                                .optString("zuid", attachments.getJSONObject(i)
                                    .optString("id", ""))
                            val userId = userDetails.optString("zuid",
                                userDetails.optString("id", ""))
                            if (id == userId) {
                                eventModel!!.attachments3?.remove(i)
                            }
                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                        }
                    }
                }
            }

            else -> {}
        }

        updateAssistantsVisibility()
    }

    /**
     * If position is out of range or not an object, getJSONObject throws JSONException. It is
     * logged, and eventJson and selectedIndex keep their earlier values.
     */
    private fun selectEventItem(position: Int) {
        try {
            eventJson = attendeesArray!!.getJSONObject(position)
            selectedIndex = position
            resetEventState()
            // The model's extras2 is set only after resetEventState has run, and the label below
            // reads it back from the model.
            eventModel!!.extras2 = eventJson
            if (eventJson != null && eventJson!!.has("name")) {
                colorText.setText(eventModel!!.extras2.optString("name", ""))

                // colorType is held without a leading "#", which is added before parsing. For
                // example, "3366FF" becomes "#3366FF".
                if (!TextUtils2.isBlank(eventModel!!.extras2.optString("colorType", ""))) {
                    colorText.setBgColor(
                        Color.parseColor("#" + eventModel!!.extras2.optString("colorType", ""))
                    )
                } else {
                    // A blank or missing colorType falls back to the default event color resource.
                    colorText.setBgColor(
                        ContextCompat.getColor(
                            this,
                            ResIdsGroupD.defaultEventColor
                        )
                    )
                }
            } else {
                // Without a "name" key the color label is hidden rather than shown empty.
                colorText.visibility = View.GONE
            }
        } catch (e: JSONException) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private var infoText: CustomTextView? = null

    private var reactionLabel: CustomTextView? = null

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
                        this@ConnectEventSingleViewActivity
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
            adapter.setItemClickListener(createItemClickListener(window, items))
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

    private var reminderDaysInterval: Long = 0

    private var reminderMinutesInterval: Long = 0

    private var title: String? = null

    private lateinit var CheckedChangeListener: CompoundButton.OnCheckedChangeListener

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
                    listItem.map { it.toString() },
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
            if (action == AppUtils().localizeModuleNames(this, ResourceIds.copyLink)) {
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
                        AppUtils().localizeModuleNames(
                            this,
                            ResourceIds.linkCopied
                        )
                    )
                } catch (e: Exception) {
                    ExceptionLogger.log(e)
                }
            } else if (action.equals(AppUtils().localizeModuleNames(this, ResourceIds.moreOptions), true)) {
                showPopupMenu()
            } else if (action.equals(AppUtils().localizeModuleNames(this, ResourceIds.delete), true)) {
                try {
                    val itemId = eventModel?.getItemId()
                    if (itemId == null || itemId.length == 0) {
                        return
                    }
                    // The app type name replaces the placeholder in lower case in the message. The
                    // title keeps its case.
                    val msg = AppUtils().localizeModuleNames(this, ResourceIds.deleteEventMessage)!!.replace(
                        "*^$@_APPTYPE_*^$@",
                        AppUtils().localizeModuleNames(this, ResourceIds.appTypeName).lowercase(Locale.getDefault())
                    )
                    val msg2 = AppUtils().localizeModuleNames(this, ResourceIds.deleteEventTitle).replace(
                        "*^$@_APPTYPE_*^$@",
                        AppUtils().localizeModuleNames(this, ResourceIds.appTypeName)
                    )
                    // Delete is the positive button: it runs onConfirm.
                    AppUtils.showAlertDialog(
                        this@ConnectEventSingleViewActivity,
                        msg,
                        msg2,
                        AppUtils().localizeModuleNames(
                            this@ConnectEventSingleViewActivity,
                            ResourceIds.delete
                        ),
                        AppUtils().localizeModuleNames(this, ResourceIds.cancel),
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
                                        AppUtils().localizeModuleNames(
                                            this@ConnectEventSingleViewActivity,
                                            ResourceIds.deleting
                                        ),
                                        false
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
                                    } else UiHelper.showShortToast(
                                        AppUtils().localizeModuleNames(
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
            } else if (action.equals(AppUtils().localizeModuleNames(this, ResourceIds.addToCalendar), true)) {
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
                        eventModel!!.getEndTime()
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
            } else if (action.equals(AppUtils().localizeModuleNames(this, ResourceIds.exportEvent), true)) {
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
                        if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) UiHelper.showShortToast(
                            AppUtils().localizeModuleNames(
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
            } else if (action == AppUtils().localizeModuleNames(this, ResourceIds.relatedTask)) {
                openRelatedTask()
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    fun updateLayout() {
        attachments = adapterHelper!!.getAttachments()
        attachmentList = adapterHelper!!.getUploadIds() as ArrayList<String>?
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
                val callback = LikeStreamCallback(v, activity ?: "", this)
                // The callback is kept in adapterHelper2 as well as being passed to the request.
                adapterHelper2 = callback
                request.requestWithTag(this, activity, url, callback)
            } else {
                v.isEnabled = true
                UiHelper.showShortToast(AppUtils().localizeModuleNames(this, ResourceIds.noNetwork))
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
                fm.beginTransaction().remove(
                    fm.findFragmentById(ResourceIds2.fragmentContainer)!!
                ).commit()
            } else if (fm.findFragmentById(ResourceIds2.fragmentContainer) is RepetitionFragment) {
                fm.beginTransaction().remove(
                    fm.findFragmentById(ResourceIds2.fragmentContainer)!!
                ).commit()
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    fun getAllDayCheckBox(): CheckBox? {
        return notifyCheckBox
    }

    fun getEventType2(): String? {
        return eventType2
    }

    // ---- members the lost pieces named (written from their callers, P4V) ----

    /** The RSVP checkbox of the create form ("isRsvp" is sent only while it is checked). */
    private val rsvpCheckBox: CheckBox? get() = allDayCheck

    fun getCheckBox(): CheckBox? = rsvpCheckBox

    /** The views the rendered description goes to: the link text in view mode, the title text in create mode. */
    private val linkView: CustomTextView? get() = linkText

    private val editorView2: CustomTextView? get() = titleTextView

    /** Rows of invitee chips shown before the rest collapse into the "+N" chip. */
    private val tabCount: Int = 2

    /** The audience type the form picked (EVERYONE, GROUP, CUSTOM or PRIVATE). */
    private fun getReminderText(activity: ConnectEventSingleViewActivity): String? =
        activity.getEventType2() ?: activity.eventType

    /** Shown when the start follows the end: the notice toast. */
    private suspend fun showNoticeCoroutine(activity: ConnectEventSingleViewActivity) {
        ShowNoticeCoroutine(activity).invokeSuspend()
    }

    /** The event alert toast; called from a background dispatcher, so it is shown on the main one. */
    private suspend fun showAlert(activity: ConnectEventSingleViewActivity) {
        kotlinx.coroutines.withContext(Dispatchers.Main) {
            ShowAlertContinuation(activity).invokeWithScope(this)
        }
    }

    /** The repetition of the event's metadata as request arguments. */
    private fun buildRepeatBundle(activity: ConnectEventSingleViewActivity, repetition: JSONObject): Bundle? =
        activity.buildRepeatArgs(repetition)

    private fun populateProfilePics(container: View?, profilePics: JSONArray?) {
        showProfilePicLineUp(container, profilePics ?: JSONArray())
    }

    private fun setProfilePicLineUp(container: View?, profilePics: JSONArray?) {
        showProfilePicLineUp(container, profilePics ?: JSONArray())
    }

    /** Renders the event again from the model after a change made on this screen. */
    private fun refreshFromActivity(activity: ConnectEventSingleViewActivity) {
        activity.bindEventDetails()
        activity.updateRepeatViews()
    }

    private fun isLoading(activity: ConnectEventSingleViewActivity): Boolean = activity.isLoading

    /** Likes and reactions counters from the model. */
    private fun refreshLikes(activity: ConnectEventSingleViewActivity) {
        activity.bindStreamDetails()
    }

    /** Reloads the event from the server. */
    private fun loadEventDetails() {
        refreshEvent(this)
    }

    /** A reminder time such as "09:00 AM" as milliseconds from the start of the day. */
    private fun parseTimeToMillis(time: String?): Long {
        if (time.isNullOrBlank()) return 0L
        return try {
            val calendar = Calendar.getInstance()
            calendar.time = SimpleDateFormat("hh:mm a", CommonUtils.getUserLocale()).parse(time)!!
            calendar.get(Calendar.HOUR_OF_DAY) * 3600000L + calendar.get(Calendar.MINUTE) * 60000L
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
            0L
        }
    }

    private fun getTimeMillis(time: String?): Long = parseTimeToMillis(time)

    /** Shows the adapter's attachments and the empty state that goes with them. */
    private fun populateAttachmentViews() {
        adapterHelper?.setAttachments(attachments)
        updateEmptyState()
    }

    /** Marks the view whose change is sent next. */
    private fun setPosition(viewId: Int) {
        focusedViewId = viewId
    }

    /** An invitee group chip: opens the group. */
    private fun onStreamUpdated(activity: ConnectEventSingleViewActivity, id: String, name: String) {
        activity.openGroupDetail(id, name)
    }

    /** An invitee user chip: opens the user's profile. */
    private fun onTextPairSet(activity: ConnectEventSingleViewActivity, id: String, name: String) {
        activity.openProfile(id, name)
    }

    private fun refreshContentVisibility() {
        updateBottomPadding()
    }

    /** Applies the permissions of the newly picked event type to the model. */
    private fun resetEventState() {
        eventModel = applyFieldPermissions(eventModel, eventJson)
    }

    /** A change made outside create mode is sent right away for the field last touched. */
    private fun setEditMode() {
        setRefreshing()
    }

    private fun onOptionSelected(
        activity: ConnectEventSingleViewActivity,
        optionsList: List<Any?>,
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        activity.popupWindow.dismiss()
        onReminderOptionSelected(activity, optionsList.map { it.toString() }, parent, view, position, id)
    }

    /** A picked date or time: the texts follow and the change is sent. */
    private fun updateEventTime() {
        updateDateTexts()
        setRefreshing()
    }

    private fun setupScreen() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /** Wires the detail views that bindClickListeners leaves out. */
    private fun setupDetailViews() {
        locationText?.setOnClickListener(locationClickListener)
        linkText?.setOnLongClickListener(descriptionLongClickListener)
        tagsLayout.setOnClickListener(tagsClickListener)
    }

    /** An existing event (not create mode) is loaded once the screen is set up. */
    private fun refreshIfPending() {
        if (!isEditing && eventModel != null) {
            refreshEvent(this)
        }
    }

    /** Closes the rich editors' menus and takes the focus off them. */
    private fun finishEditing() {
        for (editor in listOf(descriptionEditor, notesEditor)) {
            if (editor == null) continue
            editor.editorMenu?.visibility = View.GONE
            editor.editorJavascriptInterface?.blur()
        }
    }

    private fun showMenuItems(view: View?, items: Array<String>) {
        if (view != null) showStringListPopup(view, items)
    }

    /** Back from the overlay: the event content shows again. */
    private fun showContentLayout() {
        hideRootLayout()
        refreshContentVisibility()
    }

    private fun onTimeToggled(button: CompoundButton, isChecked: Boolean) {
        if (button.isPressed) {
            isAllDay = isChecked
            updateDateTexts()
        }
    }

    /** Opens the event's location in a maps app. */
    private fun onLocationClick(view: View) {
        val location = locationText?.text?.toString()
        if (location.isNullOrBlank()) return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(location))))
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun onAttachmentClick(view: View) {
        adapterHelper?.openFilePicker()
    }

    /** Copies the description text. */
    private fun onDescriptionLongClick(view: View): Boolean {
        val text = (view as? TextView)?.text?.toString()
        if (text.isNullOrBlank()) return false
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("copy", text))
        UiHelper(this).showMessage(AppUtils().localizeModuleNames(this, ResourceIds.linkCopied))
        return true
    }

    /** The invitee chips open the invitee picker when the event may be edited. */
    private fun onTagsClick(view: View) {
        if (isEditable) {
            openAttendeePicker(attendeeText)
        }
    }

    private fun onDeleteClick(view: View) {
        handleMenuAction(AppUtils().localizeModuleNames(this, ResourceIds.delete), view)
    }

    private fun onShareClick(view: View) {
        handleMenuAction(AppUtils().localizeModuleNames(this, ResourceIds.copyLink), view)
    }

    // ---- called by adapter.AttachmentAdapter (the event's attachment list) ----

    /** Closes the popup the attachment pick was started from. */
    fun dismissAttachmentPicker() {
        if (popupWindow.isShowing) popupWindow.dismiss()
    }

    /** Picked files were added (they upload next; onUploadIdsChanged sends them). */
    fun onAttachmentsAdded() {
        updateEmptyState()
    }

    /** An attachment was removed or its list changed: the layout follows and the change is sent. */
    fun onAttachmentListChanged() {
        updateLayout()
    }

    /** An upload finished or was removed: the file ids sent with the event follow the adapter's. */
    fun onUploadIdsChanged() {
        val uploadIds = adapterHelper?.getUploadIds()
        attendeesList = if (uploadIds != null) ArrayList<Any>(uploadIds) else null
        updateLayout()
    }

    override fun onTimeSelected(time: String) {
        var time = time
        // hasLoadedEvent is reset inside this branch, so only the first pick after it is set is
        // taken as the reminder time. Later picks edit the event.
        if (hasLoadedEvent) {
            // The picked time is the reminder time, not the event's start or end
            if (TextUtils.isEmpty(time) || time.equals("error", true)) {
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

                    labelText += AppUtils().localizeModuleNames(this, ResourceIds.reminderTimeSuffix)

                    labelText = labelText.replace(
                        "*^\$@_TIME_*^\$@",
                        currentFilter
                    )
                }

                scheduleReminder(false)
            } catch (e: Exception) {
                ExceptionLogger.log(e)
            }

        } else if (!TextUtils.isEmpty(time)) {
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

    private var docId: String? = null

    private var timeSlotsArray: JSONArray? = null

    val timeSlots: JSONArray? get() = timeSlotsArray

    @get:JvmName("errorLayoutValue")
    var errorLayout: LinearLayout? = null

    private var infoGroup: Group? = null

    private var bool = false

    /**
     * A RepetitionFragment in the container takes the date itself; otherwise the all-day box
     * decides between asking for a time and applying the date directly.
     */
    override fun onDateSelected(date: Date) {
        if (supportFragmentManager != null
            && supportFragmentManager.findFragmentById(R.id.fragment_container) is RepetitionFragment
        ) {
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as RepetitionFragment
            fragment.onDateSelected(date)
        } else if (!allDayCheck!!.isChecked) {
            val tmp = Calendar.getInstance()
            tmp.time = date
            // Any other tag gets no new time key or minimum, and the picker opens with the
            // previous ones.
            if ((dateFieldTag).startsWith("Start")) {
                eventTimeKey = "StartEventTime"
                calendar!!.time = date
                eventHelper!!.setMinTime(0, 0)
            } else if ((dateFieldTag).startsWith("End")) {
                eventTimeKey = "EndEventTime"
                endPicker!!.time = date
                // The start time is the lower bound only when the end date is the start's calendar
                // day, so day, month and year must all match; any other day allows from 00:00.
                if (tmp[Calendar.DATE] == startCalendar!![Calendar.DATE] && tmp[Calendar.MONTH] == startCalendar!![Calendar.MONTH]) {
                    if (tmp[Calendar.YEAR] == startCalendar!![Calendar.YEAR]) {
                        eventHelper!!.setMinTime(
                            startCalendar!![Calendar.HOUR_OF_DAY],
                            startCalendar!![Calendar.MINUTE]
                        )
                    } else {
                        eventHelper!!.setMinTime(0, 0)
                    }
                } else {
                    eventHelper!!.setMinTime(0, 0)
                }
            }

            // Show the picker only if it is not already added, so a repeated tap does not show the
            // same dialog fragment twice.
            if (!eventHelper!!.isAdded) {
                eventHelper!!.show(supportFragmentManager, eventTimeKey)
            }
        } else {
            // Any tag not matched as "Start" here is treated as the end date.
            if ((dateFieldTag).startsWith("Start")) {
                startCalendar!!.time = date
                // Keep the end from falling before the start: a start moved past the end pulls the
                // end up to it.
                if (startCalendar!!.compareTo(endCalendar) > 0) endCalendar!!.time =
                    startCalendar!!.time
            } else {
                endCalendar!!.time = date
            }
            updateDateTexts()
            if (isEditable) {
                // Both flags are recomputed against the current clock on each all-day edit, so
                // moving the dates across now updates them at once.
                if (startCalendar!!.timeInMillis > Calendar.getInstance().timeInMillis) {
                    eventModel!!.isSelectable = false
                } else {
                    eventModel!!.isSelectable = true
                }
                if (endCalendar!!.timeInMillis <= Calendar.getInstance().timeInMillis) {
                    eventModel!!.setPinned2(true)
                } else {
                    eventModel!!.setPinned2(false)
                }
                updateViewVisibility2()
            }
            focusedViewId = addToCalendarText!!.id
            updateEventTime()
        }
    }

    fun openAttachments(
        mainUrls: JSONArray,
        pos: Int,
        image: View?,
        isComment: Boolean
    ) {
        try {
            // Each entry gets a contentType from its file name, or from an empty name when it has
            // none, before the viewer opens; any error is logged and no viewer is shown.
            val l_mainUrls = JSONArray()
            for (i in 0 until mainUrls.length()) {
                val speObj = mainUrls.getJSONObject(i)
                speObj.put(
                    "contentType",
                    AppUtils.getMimeType(speObj.optString("name", ""), this)
                )
                l_mainUrls.put(speObj)
            }
            ImageGridBinder(
                this,
                isComment
            ).openImageViewer(l_mainUrls, pos, image, false)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    fun setReactionArray(reactionsArray: JSONArray?) {
        attendeesJson = reactionsArray
    }

    fun getDateText3(): CustomTextView? {
        return dateText3
    }

    fun getRecyclerView(): RecyclerView? {
        return recyclerView
    }

    fun getErrorLayout(): LinearLayout? {
        return errorLayout
    }

    fun getErrorText(): CustomTextView? {
        return errorText
    }

    fun getContentFrame2(): FrameLayout? {
        return contentFrame2
    }

    fun getCancelView(): CustomTextView? {
        return cancelView
    }

    fun setTimeSlots(array: JSONArray?) {
        timeSlotsArray = array
    }

    fun getAttendeesJson(): JSONArray? {
        return attendeesJson
    }

    fun applyUpdate(response: String, value: String?) {
        try {
            // The model and the count text change only when contains accepts the response against
            // "success"; otherwise nothing is touched.
            if ((response).contains("success")) {
                if (eventModel != null) {
                    eventModel!!.setSelected(true)
                    eventModel!!.count2 = hours.toInt()
                    eventModel!!.position2 = eventTimeLong.toInt()
                    eventModel!!.total2 = endMillis.toInt()
                    eventModel!!.setIconUrl(value)
                }
                descriptionCountText!!.text = value
                updateViewVisibility2()
            }


        } catch (ex: Exception) {
            ExceptionLogger.logThrowable(ex)
        }


    }

    fun getTagsLayout(): FlexboxLayout? {
        return tagsLayout
    }

    fun getAttendeeRow(): CustomTextView? {
        return attendeeRow
    }

    fun updateLikes(likeStreamObj: JSONObject, isAddReaction: Boolean) {
        try {
            val item2: FeedItemModel? = eventModel
            // A missing reactionType clears the hint to an empty string.
            if (likeStreamObj.has("reactionType")) {
                val hint = likeStreamObj.getString("reactionType")
                item2?.setHint(hint)
            } else {
                item2?.setHint("")
            }
            // Count priority: likeCount, then the size of likes, then 0; {"likes":[a,b]} gives 2.
            if (likeStreamObj.has("likeCount")) {
                val count = likeStreamObj.getInt("likeCount")
                item2!!.setOffset(count)
            } else if (likeStreamObj.has("likes")) {
                val reactions = likeStreamObj.getJSONArray("likes")
                item2!!.setOffset(reactions.length())
            } else {
                item2!!.setOffset(0)
            }
            // Missing links start from an empty array, so the add or remove below always has a
            // list to work on.
            var linkObjArray: JSONArray = item2?.getLinks() ?: JSONArray()
            if (isAddReaction) {
                val linkObj = JSONObject()
                linkObj.put("name", AppUtils.getUserName())
                linkObj.put("zuid", AppUtils.getUserId())
                linkObjArray.put(linkObj)
            } else {
                // Walk backwards so a removal doesn't shift entries that are still to be checked
                for (i in linkObjArray.length() - 1 downTo 0) {
                    // An entry's id is its zuid, falling back to id; blank ids are skipped, and
                    // every entry equal to the trimmed current user id is removed.
                    if (AppUtils.getUserId() != null && !TextUtils2.isBlank(linkObjArray.getJSONObject(i).optString("zuid", linkObjArray.getJSONObject(i).optString("id", "")))) {
                        val zuid = linkObjArray.getJSONObject(i).optString("zuid", linkObjArray.getJSONObject(i).optString("id", ""))
                        if (zuid == AppUtils.getUserId().trim()) {
                            linkObjArray.remove(i)
                        }
                    }
                }
            }
            item2?.setLinks(linkObjArray)

            // The summary is rebuilt only when reactions are present and the count is above zero;
            // reactions is read as text and parsed into an array.
            if (likeStreamObj.has("reactions") && item2!!.getOffset()!! > 0) {
                val array = JSONArray(likeStreamObj.getString("reactions"))
                if (array.length() > 0) {
                    // Without data-policy acceptance the summary stays hidden, but the parsed
                    // array is still stored on the model.
                    if (AppController.isDataPolicyAccepted) {
                        attachmentLayout!!.visibility = View.VISIBLE
                        ReactionPopup.populateSummary(array, assistantsLayout, applicationContext)
                    } else {
                        attachmentLayout!!.visibility = View.GONE
                    }

                }
                item2.setAttachments(array)
            } else {
                // No reactions, or a zero count, clears both the stored reactions and the summary
                // views.
                item2?.setAttachments(null)
                assistantsLayout!!.removeAllViews()
                assistantsLayout!!.invalidate()
            }
            // Rebind only after hint, count, links and reactions are all set, so the view shows
            // one consistent state.
            bindStreamDetails()
        } catch (ex: Exception) {
            ExceptionLogger.logThrowable(ex)
        }
    }

    fun setEventModel(eventModel: FeedItem2?) {
        this.eventModel = eventModel
    }

    fun getAttendeesView(): CustomTextView? {
        return attendeesView
    }

    fun getDateText2(): CustomTextView? {
        return dateText2
    }

    override fun onResponse(jsonObject: JSONObject) {
        try {
            // Loading state is cleared before the result is read, so success, failure and an
            // unknown result all stop the spinner.
            refreshLayout!!.isRefreshing = false
            bodyLayout!!.visibility = View.GONE
            attendeesLayout!!.visibility = View.GONE
            if (jsonObject.has("result") && jsonObject.getString("result") == "success") {
                // Comment responses do not reload the event; they only make sure a model exists.
                if (jsonObject.optString("type", "") == "comment") {
                    if (eventModel == null) {
                        eventModel = FeedItem2()
                    }
                } else {
                    eventModel = presenter!!.getEvent()
                    eventFlow.tryEmit(eventModel?.getCommentCount() ?: 0)
                    updateViewVisibility2()
                    updateActionState()
                    attachCommentFragment()
                    bindEventDetails()
                    refreshAttendeeLimit()
                    // The pending choice is applied after the event is bound, so the radio check
                    // uses the loaded event.
                    if (pendingIndex > -1) {
                        when (pendingIndex) {
                            1 -> optionGroup!!.check(goingRadioButton!!.id)
                            2 -> optionGroup!!.check(maybeRadio!!.id)
                            3 -> optionGroup!!.check(noRadio!!.id)
                        }
                    }
                }
            } else if (jsonObject.has("result") && jsonObject.getString("result") == "failure") {
                // Event load failures show the inline error and comment failures show a toast;
                // both fall back to error_message when no reason is sent.
                if (jsonObject.optString("type", "") != "comment") {
                    errorLayout!!.visibility = View.VISIBLE
                    errorText!!.text = jsonObject.optString("reason", AppUtils().getResourceString(this, R.string.error_message))
                } else {
                    UiHelper(this).showToast(jsonObject.optString("reason", AppUtils().getResourceString(this, R.string.error_message)))
                }
                // Every failure is also passed to the auth error handler, whatever its type.
                AuthErrorHandler(this).handleError(jsonObject)
            }
        } catch (ex: Exception) {
            ExceptionLogger.logThrowable(ex)
        }
        // Set outside the try, so it is set after every response, even one that failed or threw.
        bool = true
    }

    fun getAlarmText(): CustomTextView? {
        return alarmText
    }

    fun setEventJson(jsonObject: JSONObject?) {
        eventJson = jsonObject
    }

    fun getEndCalendar(): Calendar? {
        return endCalendar
    }

    private var allDayBgView: View? = null

    private var dateBoxView: View? = null

    private var selectedItems: ArrayList<Any>? = null

    private var attendeesViewBg: View? = null

    val attachmentAdapter: AttachmentAdapter? get() = adapterHelper

    private var attachmentViewBg: View? = null

    private var attachmentRecyclerView: RecyclerView? = null

    private var stateText: CustomTextView? = null

    private var countTextView: CustomTextView? = null

    private var titleEditText: CustomEditText? = null

    private var attendeesText: CustomTextView? = null

    private var assistantsText: CustomTextView? = null

    /**
     * Results are dispatched by resultCode first and requestCode second. RESULT_OK carries
     * attachment and editor uploads, a resultCode equal to defaultLimit carries a user picker
     * result, 110 carries an edited event model, and 111 carries stream content.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 3)
                attachmentAdapter!!.handleGalleryResult(data)
            else if (requestCode == 2)
                attachmentAdapter!!.handleCameraResult(data)
            else if (requestCode == 1)
                attachmentAdapter!!.handleGalleryResult(data)
            else if(requestCode == 15) {
                if(notesEditor!!.editorJavascriptInterface != null)
                    notesEditor!!.editorJavascriptInterface!!.uploadFile(this, notesEditor!!.editorJavascriptInterface!!.cameraUri, requestCode, false)
                else if(descriptionEditor!!.editorJavascriptInterface != null)
                    descriptionEditor!!.editorJavascriptInterface!!.uploadFile(this, descriptionEditor!!.editorJavascriptInterface!!.cameraUri, requestCode, false)
            }else if(requestCode == 16) {
                if(notesEditor!!.editorJavascriptInterface != null)
                    notesEditor!!.editorJavascriptInterface!!.uploadFile(this, data!!.data, requestCode, false)
                else if(descriptionEditor!!.editorJavascriptInterface != null)
                    descriptionEditor!!.editorJavascriptInterface!!.uploadFile(this, data!!.data, requestCode, false)
            }else if(requestCode == 17) {
                if(notesEditor!!.editorJavascriptInterface != null)
                    notesEditor!!.editorJavascriptInterface!!.uploadFile(this, data!!.data, requestCode, false)
                else if(descriptionEditor!!.editorJavascriptInterface != null)
                    descriptionEditor!!.editorJavascriptInterface!!.uploadFile(this, data!!.data, requestCode, false)
            }

        } else if (resultCode == defaultLimit) {
            // At this point resultCode matched defaultLimit, which starts at 4. A model is created
            // if none exists so the user lists below have somewhere to be stored.
            if(eventModel == null)
                eventModel = FeedItem2()

            // Only a non-blank countObject extra is processed; without it nothing changes.
            if (data != null && data.hasExtra("countObject") && !TextUtils2.isBlank(data.getStringExtra("countObject"))) {
                try {
                    var countJson = JSONObject()
                    var key : String? = null
                    // An assistants result clears options2 and attendeeList before reading the new
                    // counts, and key records which list is being rebuilt.
                    if (data.hasExtra("usersListType") && data.getStringExtra("usersListType") != null && data.getStringExtra("usersListType") == UserPartitionActivity.UsersListType.EVENT_ASSISTANTS.toString()) {
                        eventModel!!.options2 = null
                        countJson = JSONObject(data.getStringExtra("countObject"))
                        assistantsCount = countJson
                        attendeeList = null

                        key = "sharedUserList"
                    } else if (data.hasExtra("usersListType") && data.getStringExtra("usersListType") != null && data.getStringExtra("usersListType") == UserPartitionActivity.UsersListType.EVENT_INVITEES.toString()) {
                        // An invitees result clears links2, images, assistantIds and
                        // attachmentList first, so earlier invitees and partitions do not survive
                        // an empty selection.
                        eventModel!!.links2 = null
                        eventModel!!.images = null
                        assistantIds = null
                        attachmentList = null
                        countJson =  JSONObject(data.getStringExtra("countObject"))
                        detailsJson = countJson
                        key = "invitedUserList"
                    }

                    // With zero users and zero groups, invitees are re-rendered and visibility is
                    // set to PRIVATE, while assistants are reloaded. If usersListType matched
                    // neither type, key stays null, countJson is the empty object, and nothing
                    // happens.
                    if((countJson.optInt("userCount") <= 0) && (countJson.optInt("groupCount") <= 0)) {
                        if (key != null) {
                            if(key == "invitedUserList") {
                                renderInvitees()
                                applyVisibility("PRIVATE")
                            } else
                                loadAssistantsList()
                        }
                    } else {

                        // Close the invite picker if it is still showing
                        if (supportFragmentManager != null && supportFragmentManager.findFragmentById(ResourceIds2.fragment_container) is InviteTypeFragment) {
                            val ft = supportFragmentManager.beginTransaction()
                            val fragment = supportFragmentManager.findFragmentById(ResourceIds2.fragment_container)
                            ft.remove(fragment!!).commit()
                        }
                        // userDetails is copied into a new array that goes to links2 for invitees,
                        // or to options2 for assistants followed by a reload.
                        if (countJson.has("userDetails") && countJson.getJSONArray("userDetails").length() > 0) {
                            val tempArray = JSONArray()
                            if (eventModel != null) {
                                for (k in 0 until countJson.getJSONArray("userDetails").length()) {
                                    JSONObject()
                                    tempArray.put(countJson.getJSONArray("userDetails").getJSONObject(k))
                                }

                                if(key != null && key == "invitedUserList") {
                                    eventModel!!.links2 = tempArray
                                }

                                else {
                                    eventModel!!.options2 = tempArray
                                    loadAssistantsList()
                                }
                            }

                        }


                        // images is set only for a non-empty partitions array; otherwise it keeps
                        // whatever the branch above left.
                        if (countJson.has("partitions") && countJson.getJSONArray("partitions").length() > 0) {
                            val tempArray = JSONArray()
                            val partitions = countJson.getJSONArray("partitions")

                            // Partitions without an id fall back to their zuid
                            for(n1 in 0 until partitions.length()) {
                                // Each partition object is changed in place: an existing id is
                                // kept, otherwise zuid is used, otherwise an empty string. For
                                // example, {"zuid":"7"} becomes {"zuid":"7","id":"7"}.
                                val partitionId = countJson.getJSONArray("partitions").getJSONObject(n1).optString("id", countJson.getJSONArray("partitions").getJSONObject(n1).optString("zuid", ""))
                                countJson.getJSONArray("partitions").getJSONObject(n1)
                                        .put("id", partitionId)


                                tempArray.put(countJson.getJSONArray("partitions").getJSONObject(n1))

                            }

                            eventModel!!.images = tempArray
                        }

                        // Invitees are rendered after both userDetails and partitions are stored,
                        // so rendering sees both.
                        if(key != null && key == "invitedUserList") {
                            renderInvitees()
                        }
                    }

                } catch (e: Exception) {
                    // A JSON error stops the rest of the update, and fields already cleared above
                    // stay cleared.
                    ExceptionLogger.logThrowable(e)
                }

            }
        }else if(resultCode == 110) {
            if(data != null) {
                if (data.hasExtra("eventStreamModel")) {
                    eventModel = data.getParcelableExtra("eventStreamModel")
                    // The returned model is passed through applyFieldPermissions with its own
                    // extras2 before use.
                    eventModel = applyFieldPermissions(eventModel!!, eventModel!!.extras2)
                    eventModel!!.setRichText(eventModel!!.richText)
                    eventModel!!.setText2(eventModel!!.getText2())
                }

                if (data.hasExtra("selectedEventTypePos")) {

                    // Without this extra, selectedIndex keeps its previous value (initially -1),
                    // and selectEventItem is called either way.
                    selectedIndex = data.getIntExtra("selectedEventTypePos", 0)
                }
                selectEventItem(selectedIndex)
            }
        }else if(resultCode == 111) {
            if(data != null) {
                try {
                    var attachments = JSONArray()
                    // streamContent is used only when it starts with "[" and ends with "]". label2
                    // takes rawHtml, or an empty string when that extra is absent.
                    if (data.hasExtra("streamContent") && data.getStringExtra("streamContent")!!.startsWith("[") && data.getStringExtra("streamContent")!!.endsWith("]")) {
                        attachments = JSONArray(data.getStringExtra("streamContent"))
                        if (eventModel != null) {
                            val attachments2 = JSONArray()
                            if (eventModel!!.children2 != null) {
                                eventModel!!.children2
                            }
                            if (data.hasExtra("rawHtml"))
                                eventModel!!.label2 = data.getStringExtra("rawHtml")
                            else
                                eventModel!!.label2 = ""
                        }
                    }
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                }
            }
        }
    }

    fun onBackPressed(view: View?) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is registered with AppController before the layout is inflated and the
        // setup calls below run.
        AppController.getInstance().setCurrentActivity(this)

        layoutInflater.inflate(ResIdsMain.activity_connect_event_single_view, (this as BaseActivity2).contentFrame)

        fetchGroups()
        bindViews()
        initViews()

        setupScreen()
        readIntentExtras()
        initEditor()
        setupAttachments()
        setupDetailViews()
        updateCountTexts()
        loadComments()
        setupHorizontalLayoutManager()
        attachCommentFragment()
        bindClickListeners()
        setupToolbar()
        renderFilterChips()
        updateActionState()
        updateViewVisibility()
        configureEditTexts()
        setupKeyboardListener()
        refreshIfPending()
        AnalyticsTracker.logScreenView("Detail", "Events")


    }

    override fun onDestroy() {
        super.onDestroy()


        // Save pending edits when the screen goes away while an editor still has focus
        if(bodyLayout!!.visibility == View.GONE) {
            // This runs only when bodyLayout is GONE and focus sits on a CustomEditText or
            // WebViewEnterHandler.
            if(currentFocus != null) {
                if(currentFocus is CustomEditText || currentFocus is WebViewEnterHandler) {
                    focusedViewId = currentFocus!!.id
                    // For the title field, requestDeleteReminder is called only when the model has
                    // no title4 and the typed title is non-blank. Any other focused editor always
                    // triggers it.
                    if(focusedViewId == titleEditText!!.id) {
                        if(eventModel != null) {
                            if (eventModel!!.title4 == null && !TextUtils2.isBlank(titleEditText!!.text.toString()) && eventModel!!.title4 != titleEditText!!.text.toString()) {
                                requestDeleteReminder(false)
                            }
                        }
                    }else
                        requestDeleteReminder(false)
                }
            }
        }


        UiHelper.hideKeyboard(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Editing is finished and focus cleared before any item is handled, so home leaves no
        // focused editor behind.
        UiHelper.hideKeyboard(this@ConnectEventSingleViewActivity)
        finishEditing()
        if (currentFocus != null) {
            currentFocus!!.clearFocus()
        }
        val id = item.itemId
        if (id == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The grants needed depend on the Android version. For request 1, Android 13 or later checks
     * three grants, otherwise the first two. For request 2, Android 13 or later needs one grant,
     * otherwise three. For request 3, Android 13 or later needs one grant, otherwise two. Any
     * other outcome shows the permission dialog.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        try {
            when (requestCode) {
                1 ->
                    if (EditionChecks.isAndroid13OrLater() && grantResults.size > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults.get(1) == PackageManager.PERMISSION_GRANTED && grantResults.get(2) == PackageManager.PERMISSION_GRANTED)
                        attachmentAdapter!!.openGallery()
                    else if (grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults.get(1) == PackageManager.PERMISSION_GRANTED)
                        attachmentAdapter!!.openGallery()
                    else {
                        // appName holds the permission message template. Its APP_NAME placeholder
                        // is replaced by msg2, the localized app name.
                        val appName = AppUtils().localizeModuleNames(this, ResourceIds.storage_permission_message)
                        val msg2 = AppUtils().localizeModuleNames(this, ResourceIds.app_name)
                        val message = AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_title)
                       UiHelper.showActionDialog(this, (appName.replace("APP_NAME", msg2 )), message, AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_positive), AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_negative))
                    }

                2 ->
                    if (EditionChecks.isAndroid13OrLater() && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        attachmentAdapter!!.openCamera()
                    else if (grantResults.size > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults.get(1) == PackageManager.PERMISSION_GRANTED && grantResults.get(2) == PackageManager.PERMISSION_GRANTED)
                        attachmentAdapter!!.openCamera()
                    else {
                        val appName = AppUtils().localizeModuleNames(this, ResourceIds.camera_permission_message)
                        val msg2 = AppUtils().localizeModuleNames(this, ResourceIds.app_name)
                        val message = AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_title)
                        UiHelper.showActionDialog(this, (appName.replace("APP_NAME", msg2 )), message, AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_positive), AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_negative))
                    }

                3 -> if (EditionChecks.isAndroid13OrLater() && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    attachmentAdapter!!.launchFilePicker(true)
                else if (grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults.get(1) == PackageManager.PERMISSION_GRANTED)
                    attachmentAdapter!!.launchFilePicker(true)
                else {
                    val appName = AppUtils().localizeModuleNames(this, ResourceIds.storage_permission_message)
                    val msg2 = AppUtils().localizeModuleNames(this, ResourceIds.app_name)
                    val message = AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_title)
                    UiHelper.showActionDialog(this,  (appName.replace("APP_NAME", msg2 )), message, AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_positive), AppUtils().localizeModuleNames(this, ResourceIds.permission_dialog_negative))
                }

                else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }

    }

    override fun onStop() {
        super.onStop()
        UiHelper.hideKeyboard(this@ConnectEventSingleViewActivity)

    }

    fun openFragment(view: View?) {
        finishEditing()
        UiHelper.hideKeyboard(this@ConnectEventSingleViewActivity)
        val initialFragment = InviteTypeFragment()
        val args = Bundle()
        // appType is EVENT unless eventJson has a fieldPermission whose canAddInvitees is false or
        // missing, which gives EVENT_NO_INVITEE. If reading the JSON throws, the fragment opens
        // with no appType.
        args.putString("type", eventType)
        try {
            if(eventJson != null) {
                if (eventJson!!.has("fieldPermission")) {
                    if (eventJson!!.getJSONObject("fieldPermission").optBoolean("canAddInvitees", false)) {
                        args.putString("appType", "EVENT")
                    } else {
                        args.putString("appType", "EVENT_NO_INVITEE")
                    }
                } else {
                    args.putString("appType", "EVENT")
                }
            }else {
                args.putString("appType", "EVENT")
            }
        }catch (e:Exception) {
            ExceptionLogger.logThrowable(e)
        }
        initialFragment.arguments = args
        val ft = supportFragmentManager.beginTransaction()
        // Unlike the liked list, this fragment is added without a back stack entry.
        ft.add(ResourceIds2.fragment_container, initialFragment).commit()
    }

    fun getEditorView(): WebViewEnterHandler? {
        return descriptionEditor
    }

    // Opens the liked users list fragment
    fun openLikedList(streamId: String?, actionType: String) {
        try {
            val b = Bundle()
            // Comment, reply and answer action types store streamId under the action type itself
            // as the key; every other type uses "streamId" and the action type. Matching is
            // case-insensitive against the localized names.
            if (actionType.equals(AppUtils().localizeModuleNames(this, ResourceIds.action_type_comment), ignoreCase = true) || actionType.equals(
                    AppUtils().localizeModuleNames(this, ResourceIds.action_type_reply),
                    ignoreCase = true
                ) || actionType.equals(AppUtils().localizeModuleNames(this, ResourceIds.action_type_answer), ignoreCase = true)
            ) {
                b.putString(actionType, streamId)
            } else {
                b.putString("streamId", streamId)
                // a list handed over whole (invitees, attendees) is read under the action type
                b.putString(actionType, streamId)
            }
            b.putString("action_type", actionType)
            // The back stack entry "likedList" lets back navigation pop this fragment.
            val ft = supportFragmentManager.beginTransaction().addToBackStack("likedList")
            val membersFragment = MembersFragment()
            ft.add(ResourceIds2.fragment_container, membersFragment)
            membersFragment.arguments = b
            ft.commit()
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    fun getCountText(): CustomTextView? {
        return countTextView
    }

    fun getTitleText(): CustomTextView? {
        return titleTextView
    }

    fun getBottomBar(): RelativeLayout? {
        return bottomBarLayout
    }

    fun setAllDayBgView(view:View?) {
        allDayBgView = view
    }

    fun setAssistantsBgView(view:View?) {
        assistantsBgView = view
    }

    fun setAttachmentViewBg(view:View?) {
        attachmentViewBg = view
    }

    fun setAttendeesViewBg(view:View?) {
        attendeesViewBg = view
    }

    fun setDateBoxView(view:View?) {
        dateBoxView = view
    }

    fun setDescBgView(view:View?) {
        descBgView = view
    }

    fun setDescFrontBgView(view:View?) {
        descFrontBgView = view
    }

    fun setDetailViewBg(view:View?) {
        detailViewBg = view
    }

    fun setGoingBg(view:View?) {
        goingBgView = view!!
    }

    private var moreOptionsIcon: ImageView? = null

    private var toolbarTitle: CustomTextView? = null

    private var inviteesBgView: View? = null

    private var startLine: View? = null

    private var locationBgView: View? = null

    private var itemList: ArrayList<Any>? = null

    private var repeatEventBgView: View? = null

    private var remindEventBgView: View? = null

    private var rsvpBgView: View? = null

    private var notGoingBg: View? = null

    private var mayGoBg: View? = null

    private var dateSubtitle: CustomTextView? = null

    private val attendeeSubtitle: CustomTextView? get() = attendeeLabel

    private var locationValue: CustomTextView? = null

    private var optionsGroup: Group? = null

    private var richEditorMenu: View? = null

    private var remindValue: CustomTextView? = null

    private var startDateLabel: CustomTextView? = null

    private var startTimeLabel: CustomTextView? = null

    private var endDateLabel: CustomTextView? = null

    private var endTimeLabel: CustomTextView? = null

    private var bookmarkIcon: ImageView? = null

    fun setInviteesBgView(view: View?) { inviteesBgView = view }

    fun setLocationBgView(view: View?) { locationBgView = view }

    fun setMayGoBg(view: View?) { mayGoBg = view }

    fun setNotGoingBg(view: View?) { notGoingBg = view }

    fun setRemindEventBgView(view: View?) { remindEventBgView = view }

    fun setRepeatEventBgView(view: View?) { repeatEventBgView = view }

    fun setRichEditorMenu(menu: View?) { richEditorMenu = menu }

    fun setRsvpBgView(view: View?) { rsvpBgView = view }

    fun setStartLine(view: View?) { startLine = view }

    /**
     * Shows the options list in a full-window popup. A new PopupWindow replaces the field on each
     * call, and all failures are logged rather than thrown.
     */
    fun showPopup(anchor: View) {
        try {
            // A null list means there is nothing to show, so no popup is built.
            val items = buildOptionsList() ?: return
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(ResIdsMain.popupOptionsList, null, false)
            popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)

            val recyclerView = view.findViewById<RecyclerView>(ResourceIds2.optionsRecyclerView)
            recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

            val closeButton = view.findViewById<RelativeLayout>(ResourceIds2.popupBackground)
            // An empty list skips the adapter and the showAtLocation call, so the popup is never
            // shown. The close view below is still made visible and wired either way.
            if (items.size > 0) {
                val adapter = MixedItemAdapter(this, items, true)
                adapter.setHeaderView(anchor)
                adapter.setItemClickListener(optionClickListener(anchor, items))
                recyclerView.adapter = adapter

                popupWindow.isOutsideTouchable = true
                popupWindow.isFocusable = true
                val location = IntArray(2)
                anchor.getLocationInWindow(location)
                val point = Point()
                point.x = location[0]
                point.y = location[1]

                // The popup is MATCH_PARENT in both directions, so placing it at 0,0 with
                // NO_GRAVITY covers the whole window rather than sitting beside the anchor.
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0)

                // The enter animation is attached to the popup background view and runs for 200
                // ms.
                val anim = AnimationUtils.loadAnimation(this, DimenIds.popupEnter)
                anim.duration = 200
                closeButton.animation = anim
            }

            closeButton.visibility = View.VISIBLE
            closeButton.setOnClickListener { v -> onPopupCloseClick(this@ConnectEventSingleViewActivity, v) }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * eventModel must be set before this is called. If it is null, the `!!` throws, the exception
     * is logged, and no menu appears.
     */
    fun showReminder(view: View?) {
        try {
            val resArray = resources.getStringArray(
                if (eventModel!!.isBookmarked) ResIdsGroupA.bookmarkedReminderOptions else ResIdsGroupA.reminderOptions
            )
            // menuItems is assigned before the null check, so it holds the chosen array even when
            // the method returns early.
            menuItems = resArray
            if (resArray == null) return

            showMenuItems(view, resArray)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    fun getCommentInput2(): CustomEditText? = commentInput2

    // The character-limit hints under the title, description, notes and location fields.
    fun getTitleLimitText(): CustomTextView? = titleCountText

    fun getDescriptionLimitText(): CustomTextView? = descriptionCountText

    fun getNotesLimitText(): CustomTextView? = notesCountText

    fun getLocationLimitText(): CustomTextView? = locationCountText

    fun getDoneButton(): CustomTextView? = saveText

    /** The event can be saved once it has a title. */
    fun canProceed(): Boolean = !TextUtils2.isBlank(titleEdit?.text?.toString())

    // 1 while an add/update request is out; a second submit is dropped until it is back to 0.
    private var requestCount: Int = 0

    fun getRequestCount(): Int = requestCount

    fun setLoadStatus(count: Int) {
        requestCount = count
    }

    /** Sends the change of the field last touched outside edit mode (focusedViewId). */
    fun setRefreshing() {
        selectedId = focusedViewId
        updateEventDetails(false)
    }

    // ---- for the event helper callbacks (P4E) ----
    // FeedItem2.location holds the stream id; AddEventCallback hands over the new event's id.
    fun setPendingText(id: String?) {
        if (id != null) streamId = id
    }

    // Keyboard state seen by KeyboardVisibilityListener (true while the soft keyboard is open).
    private var keyboardShown: Boolean = false

    fun isViewOnly(): Boolean = keyboardShown

    fun setRefreshing2(shown: Boolean) {
        keyboardShown = shown
    }

    /** Re-renders the attendee chips of the loaded event once the flex layout is measured. */
    fun refreshAttendeeLimit() {
        attendeesFlex.post { initAttendeesView() }
    }

    /** The add/update callbacks clear the pending request with 0. */
    fun setLoadingState(count: Int) {
        setLoadStatus(count)
    }

    // Ids picked for the event's invitees, invited groups and shares, and the ids of removed files;
    // sent with the add/update request.
    private var invitedMembers: ArrayList<String>? = null

    private var invitedGroups: ArrayList<String>? = null

    private var shareMembers: ArrayList<String>? = null

    private var removedFiles: ArrayList<String>? = null

    fun getInvitedMembers(): ArrayList<String>? = invitedMembers

    fun getAssistantsList(): ArrayList<String>? = invitedGroups

    fun getShareMembers(): ArrayList<String>? = shareMembers

    fun getRemovedFiles(): ArrayList<String>? = removedFiles

    /** Ids of the uploaded attachments (the attachment adapter's upload ids). */
    fun getAttendeesList(): ArrayList<*>? = attachmentAdapter?.uploadIds

    fun getRichEditorScroll(): RichEditorScroll? = editorScroll

    fun getContainer2(): FrameLayout? = contentFrame2

    fun getTitleInput(): CustomEditText? = titleEdit

    fun getLocationInput(): CustomEditText? = locationEdit

    fun getPresenter(): SingleStreamLoader? = presenter

    fun getEventModel(): FeedItem2? = eventModel

    fun getCommentInput(): CustomEditText? = commentInput

    fun getEventJson(): JSONObject? = eventJson

    fun loadEventTypes() {
        try {
            val bundle = Bundle()
            // Event types are requested in the current user's scope. The response is handed to
            // fetchEventTypes together with the URL that was used.
            bundle.putString("scopeID", AppController.getInstance().currentUserId)
            val url = ApiUrls.instance.eventTypesUrl(bundle)
            PulseApi.fetchWithCallback(this, "eventTypes", url, object : app.callbacks.ResponseListener {
                override fun onResponse(jsonObject: JSONObject) {
                    fetchEventTypes(this@ConnectEventSingleViewActivity, url, jsonObject)
                }
            })
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Draws one 40dp avatar per entry into the given FlexboxLayout. If entries exceed the per-row
     * limit, the last visible slot becomes a "+N" badge. Any other container type throws
     * ClassCastException, which is logged.
     */
    fun showProfilePicLineUp(container: View?, profilePicArray: JSONArray) {
        try {
            // An empty array returns before removeAllViews, so views from an earlier call stay in
            // place.
            if (profilePicArray.length() > 0) {
                val flexLayout = container as FlexboxLayout
                flexLayout.removeAllViews()
                val marginPx = DisplayUtils.dpToPx(this, 8)

                for (i in 0 until profilePicArray.length()) {
                    val imageView = ShapeableImageView(this)
                    // A corner radius of half the 40dp side makes each avatar a circle.
                    val shapeModel = ShapeAppearanceModel()
                        .toBuilder()
                        .setAllCorners(CornerFamily.ROUNDED, (DisplayUtils.dpToPx(this, 40) / 2).toFloat())
                        .build()
                    imageView.shapeAppearanceModel = shapeModel
                    imageView.strokeColor = ColorStateList.valueOf(ContextCompat.getColor(this, ResIdsGroupD.profileStroke))
                    imageView.strokeWidth = DisplayUtils.dpToPx(this, 1).toFloat()

                    val overflowView = CustomTextView(this)

                    val layoutParams = FlexboxLayout.LayoutParams(DisplayUtils.dpToPx(this, 40), DisplayUtils.dpToPx(this, 40))
                    // Only the first slot has no start margin. Every later slot is pushed 8dp from
                    // the one before it.
                    if (i != 0) {
                        layoutParams.setMargins(marginPx, 0, 0, 0)
                    }

                    if (profilePicArray.length() > 0) {
                        val counts = profilePicArray.length()
                        // Past the row limit, the last slot shows how many more profiles there are
                        if (counts > assistantsPerRow - 1 && i >= assistantsPerRow - 1) {
                            if (profilePicArray.length() > assistantsPerRow) {
                                // Counts every profile from the badge slot to the end. For
                                // example, with assistantsPerRow = 5 and 8 profiles, indices 0..3
                                // show pictures and index 4 shows "+4" (8 - 5 + 1).
                                val remaining = profilePicArray.length() - assistantsPerRow + 1

                                overflowView.background = ContextCompat.getDrawable(this, DrawableIds.overflowCountBackground)
                                overflowView.setPaddingRelative(
                                    DisplayUtils.dpToPx(this, 2), DisplayUtils.dpToPx(this, 2),
                                    DisplayUtils.dpToPx(this, 2), DisplayUtils.dpToPx(this, 2)
                                )
                                overflowView.text = "+$remaining"
                                overflowView.gravity = Gravity.CENTER
                                val textSmallSize = resources.getDimensionPixelSize(ResIdsGroupE.overflowTextSize)
                                overflowView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSmallSize.toFloat())
                                overflowView.typeface = TypefaceUtils.getTypeface(this, AppUtils().localizeModuleNames(this, ResourceIds.profileFont))
                                overflowView.setTextColor(Color.parseColor(AppUtils.getColorHex(this, ResIdsGroupD.profileText)))
                                // The badge is tagged with its container, while avatar views are
                                // tagged with their index.
                                overflowView.setTag(ResourceIds2.profilePicTag, container)
                                flexLayout.addView(overflowView)
                                overflowView.layoutParams = layoutParams

                                // Every path below returns, so the loop stops after the badge and
                                // no further entries are drawn. Outside edit mode, an unmuted
                                // event opens the status chooser. A null isMuted throws here,
                                // after the badge has already been added.
                                if (!isEditing) {
                                    if (eventModel != null) {
                                        if (!eventModel!!.muted!!) {
                                            overflowView.setOnClickListener { v -> onStatusChosen(profilePicArray, v) }
                                            return
                                        }
                                    }
                                }

                                // On the assistants container, the badge only gets dismissListener
                                // when the event is selectable. Every other container always gets
                                // it.
                                if (!isEditing && eventModel != null) {
                                    overflowView.tag = flexLayout.tag
                                    if (flexLayout.id == assistantsFlex!!.id) {
                                        if (eventModel!!.isSelectable) {
                                            overflowView.setOnClickListener(dismissListener)
                                            return
                                        }
                                    }
                                    if (flexLayout.id == assistantsFlex!!.id) {
                                        return
                                    }
                                    overflowView.setOnClickListener(dismissListener)
                                    return
                                }
                                // In edit mode, or when there is no event model, the badge is not
                                // clickable.
                                overflowView.setOnClickListener(null)
                                return
                            }
                        } else {
                            var userName: String? = null
                            var nameInitials: String? = null
                            var bgColor: String? = null

                            // A failure in one entry, such as a non-object element, is logged and
                            // skips only that entry. The loop goes on with the next index.
                            try {
                                if (profilePicArray.getJSONObject(i) != null
                                    && profilePicArray.getJSONObject(i).has("isGroup")
                                    && profilePicArray.getJSONObject(i).getBoolean("isGroup")
                                ) {
                                    // For a group, logoUrl is used as the image URL. logo and
                                    // bgColor are kept only as an initials fallback, and only when
                                    // both are present.
                                    if (profilePicArray.getJSONObject(i).has("logoUrl")) {
                                        userName = profilePicArray.getJSONObject(i).getString("logoUrl")
                                    }
                                    if (profilePicArray.getJSONObject(i).has("logo")
                                        && profilePicArray.getJSONObject(i).has("bgColor")
                                    ) {
                                        nameInitials = profilePicArray.getJSONObject(i).getString("logo")
                                        // The "#" is added here, so the startsWith check further
                                        // down already passes for group entries.
                                        bgColor = "#" + profilePicArray.getJSONObject(i).getString("bgColor")
                                    }
                                } else {
                                    if (profilePicArray.getJSONObject(i) != null) {
                                        val jsonObject = profilePicArray.getJSONObject(i)
                                        // "zuid" takes priority and "id" is the fallback. If both
                                        // are empty, zuid stays null and is passed to the URL
                                        // builder as null.
                                        val zuidValue = profilePicArray.getJSONObject(i).optString("id", "")
                                        var zuid: String? = null
                                        if (!StringUtils.isEmpty(jsonObject.optString("zuid", zuidValue))) {
                                            zuid = profilePicArray.getJSONObject(i)
                                                .optString("zuid", profilePicArray.getJSONObject(i).optString("id", ""))
                                        }
                                        // hasCustomImg decides which profile-image URL builder is
                                        // used. It defaults to false when absent.
                                        userName = if (profilePicArray.getJSONObject(i).optBoolean("hasCustomImg", false)) {
                                            AppUtils.getCustomProfileImageUrl(zuid)
                                        } else {
                                            AppUtils.getProfileImageUrl(zuid)
                                        }
                                    } else {
                                        userName = ""
                                    }
                                }

                                // An image URL wins over initials. An entry with neither a URL nor
                                // both initials and a colour adds no view at all.
                                if (!StringUtils.isEmpty(userName)) {
                                    val profileSize = DrawableIds.profilePlaceholder
                                    PulseApi.loadImage(userName, imageView, profileSize, profileSize, null, false)
                                    imageView.layoutParams = layoutParams
                                    // The boxed index under profilePicTag lets the click handler
                                    // find this entry in profilePicArray.
                                    imageView.setTag(ResourceIds2.profilePicTag, Integer.valueOf(i))
                                    flexLayout.addView(imageView)
                                    imageView.setOnClickListener { v -> onProfilePicClick(profilePicArray, this@ConnectEventSingleViewActivity, v) }
                                } else if (!StringUtils.isEmpty(nameInitials) && !StringUtils.isEmpty(bgColor)) {
                                    overflowView.text = nameInitials
                                    overflowView.gravity = Gravity.CENTER

                                    var newBgColor = bgColor!!
                                    if (!newBgColor.startsWith("#")) {
                                        newBgColor = "#$bgColor"
                                    }

                                    val strokeColor = AppUtils.getColorHex(this, ResIdsGroupD.initialsStroke)
                                    val shapeDrawable = AppUtils.createShapeDrawable(
                                        "circle",
                                        0,
                                        newBgColor,
                                        strokeColor,
                                        2
                                    )
                                    overflowView.background = shapeDrawable
                                    overflowView.layoutParams = layoutParams
                                    overflowView.typeface = TypefaceUtils.getTypeface(this, AppUtils().localizeModuleNames(this, ResourceIds.profileFont))
                                    val textMediumSize = resources.getDimensionPixelSize(ResIdsGroupE.initialsTextSize)
                                    overflowView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textMediumSize.toFloat())
                                    overflowView.setTextColor(Color.parseColor(AppUtils.getColorHex(this, ResIdsGroupD.profileText)))
                                    // The initials view stores its index as the plain tag, not
                                    // under profilePicTag as the image view does.
                                    overflowView.setTag(Integer.valueOf(i))
                                    flexLayout.addView(overflowView)
                                    overflowView.setOnClickListener { v -> onAttendeeClick(profilePicArray, v) }
                                }
                            } catch (e: Exception) {
                                ExceptionLogger.logThrowable(e)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Switching to CUSTOM from a different, non-null type discards the current details and the
     * model's links and images. Reselecting CUSTOM keeps them.
     */
    fun setInviteType(view: View) {
        if (view.tag.toString() == "CUSTOM") {
            if (eventType != null && eventType != "CUSTOM") {
                detailsJson = JSONObject()
                eventModel!!.links = null
                eventModel!!.images = null
            }
        }

        // The visibility update runs before the validity check, so the subtitle colour reflects
        // the newly chosen type.
        applyVisibility(view.tag.toString())

        if (isInputValid()) {
            attendeeSubtitle!!.setTextColor(ContextCompat.getColor(this, ResIdsGroupD.inputValid))
        } else {
            attendeeSubtitle!!.setTextColor(ContextCompat.getColor(this, ResIdsGroupD.inputInvalid))
        }

        // The fragment work runs only while an InviteTypeFragment occupies the container. The
        // fragment is told the type before any picker opens.
        if (supportFragmentManager.findFragmentById(ResourceIds2.fragment_container) is InviteTypeFragment) {
            val inviteFragment = supportFragmentManager.findFragmentById(ResourceIds2.fragment_container) as InviteTypeFragment?
            inviteFragment!!.applyInviteType(eventType)
            // GROUP and CUSTOM need attendees chosen, so the picker opens. Any other type instead
            // hands the fragment to the beginTransaction()/remove()/commit() chain and calls popBackStack().
            if (eventType == "GROUP" || eventType == "CUSTOM") {
                openAttendeePicker(attendeeRow)
            } else {
                supportFragmentManager.beginTransaction()
                    .remove(supportFragmentManager.findFragmentById(ResourceIds2.fragment_container)!!)
                    .commit()
                supportFragmentManager.popBackStack()
            }
        }
    }

    private var scopeId: String? = ""

    private var optionGenerated: Boolean = false

    private var levels: ArrayList<HashMap<String, String>>? = null

    private var memberFragment: DatePickerFragment? = null

    private var detailText: CustomTextView? = null

    /**
     * A null repetition finishes the screen. Otherwise the repetition message picks the action:
     * the localized "no repetition" text means remove, and any other text means set. Nothing is
     * sent to the server while editing.
     */
    fun applyRepetitionMessage(repetition: JSONObject?) {
        try {
            // Stored before any check, so a null repetition also clears the stored value.
            eventJson2 = repetition
            if (repetition == null) {
                finishWithResult()
            } else {
                if (eventModel == null) {
                    eventModel = FeedItem2()
                }
                // With no repetitionMessage key there is nothing to apply, so the screen finishes
                // without a request.
                if (repetition.has("repetitionMessage")) {
                    var be = false
                    if (repetition.getString("repetitionMessage") == AppUtils().localizeModuleNames(
                            this@ConnectEventSingleViewActivity,
                            ResourceIds.noRepetition
                        )
                    ) {
                        be = true
                    }
                    val repetitionMsg = be
                    var apiUrl = ""
                    val apiTag: String
                    if (repetitionMsg) {
                        // While editing, only the display changes: the cancel label comes back and
                        // the repetition line and its end icon are hidden.
                        if (isEditing) {
                            cancelLabel!!.visibility = View.VISIBLE
                            repetitionMessageView!!.visibility = View.GONE
                            actionTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null,
                                null,
                                null,
                                null
                            )
                        }
                        if (isEditing || TextUtils2.isEmpty(streamId) || eventModel == null) {
                            apiTag = ""
                        } else if (!eventModel!!.isChecked && eventModel!!.isDraggable) {
                            apiTag = ""
                        } else {
                            val params = Bundle()
                            params.putString("scopeID", AppController.getInstance().currentUserId)
                            params.putString(
                                "streamId",
                                eventModel!!.metadata.optString("repetitionStreamId", "")
                            )
                            apiUrl = ApiUrls.instance.deleteEventRepetitionUrl(params)
                            apiTag = "deleteEventRepetition"
                        }
                    } else {
                        cancelLabel!!.visibility = View.GONE
                        actionTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            resources.getDrawable(DrawableIds.repetitionEndIcon),
                            null
                        )
                        repetitionMessageView!!.setText(repetition.getString("repetitionMessage"))
                        // The bottom padding is set to 8dp and the other sides copy
                        // attachmentLabel, so the action row lines up with the attachments row.
                        actionTextView!!.setPaddingRelative(
                            attachmentLabel!!.paddingStart,
                            attachmentLabel!!.paddingTop,
                            attachmentLabel!!.paddingEnd,
                            SnackbarHelper.dpToPx(
                                this@ConnectEventSingleViewActivity,
                                8
                            )
                        )
                        repetitionMessageView!!.visibility = View.VISIBLE
                        if (isEditing) {
                            // While editing, the new repetition is kept on the model and saved
                            // later with the event, not sent now.
                            eventModel!!.metadata = repetition
                            apiTag = ""
                        } else if (!TextUtils2.isEmpty(streamId)) {
                            // No repetition is known on the model yet, so the request is an add,
                            // and only for draggable events. If one is already known, the request
                            // is an update.
                            if (!eventModel!!.isChecked || eventModel!!.metadata == null || !eventModel!!.metadata.has(
                                    "repetitionMessage"
                                )
                            ) {
                                if (eventModel!!.isDraggable) {
                                    val params = buildRepeatArgs(repetition)
                                    params.putString(
                                        "scopeID",
                                        AppController.getInstance().currentUserId
                                    )
                                    params.putString("streamId", streamId)
                                    apiUrl = ApiUrls.instance.addEventRepetitionUrl(params)
                                    apiTag = "addEventRepetition"
                                } else {
                                    apiTag = ""
                                }
                            } else {
                                val params = buildRepeatArgs(repetition)
                                params.putString(
                                    "scopeID",
                                    AppController.getInstance().currentUserId
                                )
                                params.putString(
                                    "streamId",
                                    eventModel!!.metadata.optString("repetitionStreamId", "")
                                )
                                apiUrl = ApiUrls.instance.updateEventRepetitionUrl(params)
                                apiTag = "updateEventRepetition"
                            }
                        } else {
                            apiTag = ""
                        }
                    }
                    // apiUrl stays empty on every branch that sends no request. In that case the
                    // screen finishes right away.
                    if (!TextUtils2.isEmpty(apiUrl)) {
                        ApiClient().executeRequest(
                            this@ConnectEventSingleViewActivity,
                            apiTag,
                            apiUrl,
                            EventRepetitionCallback(apiTag, this@ConnectEventSingleViewActivity)
                        )
                    } else {
                        finishWithResult()
                    }
                } else {
                    finishWithResult()
                }
            }
            // This runs on every path that does not throw. An exception skips it and is only
            // logged.
            clearPickerFragment()
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Checks run in a fixed order, and only the first match acts: the attendees warning, then each
     * open fragment, then the root layout, then running uploads, and only then leaving the screen.
     */
    override fun onBackPressed() {
        // The layout must already be bound, because the !! throws otherwise.
        val attende = attendeesLayout!!
        // Back is blocked with a warning here. The wording depends on whether an existing event is
        // being edited or a new one created.
        if (attende.visibility == View.VISIBLE && eventModel != null && !allDay) {
            val tx = if (isEditable) {
                AppUtils()
                    .localizeModuleNames(this@ConnectEventSingleViewActivity, ResourceIds.exitEditWarning)
            } else {
                AppUtils()
                    .localizeModuleNames(this@ConnectEventSingleViewActivity, ResourceIds.exitCreateWarning)
            }
            UiHelper.showShortToast(tx)
        } else if (supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) is InviteTypeFragment) {
            // When the invite picker closes with nothing chosen, visibility falls back to PRIVATE.
            // For CUSTOM that means no links and no images; for GROUP it means no header.
            if (!TextUtils2.isEmpty(eventType)) {
                if (eventType == "CUSTOM") {
                    if (eventModel != null) {
                        if (eventModel!!.links2 == null || eventModel!!.links2!!.length() == 0) {
                            if (eventModel!!.images == null || eventModel!!.images!!.length() == 0) {
                                applyVisibility("PRIVATE")
                            }
                        }
                    } else {
                        applyVisibility("PRIVATE")
                    }
                } else if (eventType == "GROUP") {
                    if (eventModel != null) {
                        if (TextUtils2.isEmpty(eventModel!!.header)) {
                            applyVisibility("PRIVATE")
                        }
                    } else {
                        applyVisibility("PRIVATE")
                    }
                }
            }
            supportFragmentManager.beginTransaction()
                .remove(supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer)!!).commit()
            supportFragmentManager.popBackStack()
        } else if (supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) is ConnectGroupsFragment) {
            if (eventModel != null) {
                if (!TextUtils2.isEmpty(eventModel!!.header)) {
                    // If the header is the current user, visibility becomes EVERYONE and the
                    // attendee field is focused before the refresh.
                    if (eventModel!!.header == AppUtils.getCurrentUserId()) {
                        applyVisibility("EVERYONE")
                        focusedViewId = attendeeText!!.id
                        setRefreshing()
                    }
                }
            }
            supportFragmentManager.beginTransaction()
                .remove(supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer)!!).commit()
            supportFragmentManager.popBackStack()
        } else if (supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) is MembersFragment) {
            supportFragmentManager.beginTransaction()
                .remove(supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer)!!).commit()
            supportFragmentManager.popBackStack()
        } else if (supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer) is RepetitionFragment) {
            supportFragmentManager.beginTransaction()
                .remove(supportFragmentManager.findFragmentById(ResourceIds2.fragmentContainer)!!).commit()
            supportFragmentManager.popBackStack()
        } else if (rootLayout!!.visibility == View.VISIBLE) {
            showContentLayout()
        } else {
            // Leaving is refused while attachments are still uploading.
            if (adapterHelper != null && adapterHelper!!.hasRunningUploads()) {
                UiHelper.showShortToast(
                    AppUtils().localizeModuleNames(
                        this@ConnectEventSingleViewActivity,
                        ResourceIds.uploadInProgress
                    )
                )
                return
            }
            // As the root task, back opens the feed instead of returning to a caller.
            if (!AppUtils.isNotRootTask(this@ConnectEventSingleViewActivity)) {
                AppUtils.openFeed(this@ConnectEventSingleViewActivity)
                finish()
            } else {
                val resultIntent = Intent()

                // Only the extras the caller passed are echoed back, so the calling list can find
                // its position again.
                if (intent != null) {
                    if (intent.hasExtra("position")) {
                        resultIntent.putExtra("position", intent.getIntExtra("position", -1))
                    }
                    if (intent.hasExtra("monthNumber")) {
                        resultIntent.putExtra("monthNumber", intent.getIntExtra("monthNumber", -1))
                    }
                    if (intent.hasExtra("isToday")) {
                        resultIntent.putExtra(
                            "isToday",
                            intent.getBooleanExtra("isToday", false)
                        )
                    }
                    if (intent.hasExtra("isTomorrow")) {
                        resultIntent.putExtra(
                            "isTomorrow",
                            intent.getBooleanExtra("isTomorrow", false)
                        )
                    }
                }
                // The event is returned only when it has a display name.
                if (isNotBlank(eventModel?.getDisplayName())) {
                    resultIntent.putExtra("selectedObj", eventModel)
                }
                if (createModeExtra) {
                    if (callingActivity != null) {
                        if (isNotBlank(eventModel?.getLocation())) {
                            // Result 107 needs a caller waiting for a result and a non-blank
                            // location. A screen not in create mode returns 108.
                            setResult(107, resultIntent)
                        } else {
                            super.onBackPressed()
                        }
                    }
                } else {
                    setResult(108, resultIntent)
                }
                super.onBackPressed()
            }
        }
    }

}
