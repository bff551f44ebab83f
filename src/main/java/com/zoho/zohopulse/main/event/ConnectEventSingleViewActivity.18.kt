package com.zoho.zohopulse.main.event

import app.decor.ReactionPopup
import app.util.TextUtils2
import app.util.AppUtils
import app.util.UiHelper
import app.util.ExceptionLogger
import util.DimenUtils
import util.isNotBlank
import app.event.ui.TimePickerFragment
import app.event.ui.DatePickerFragment
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.ResIdsGroupD
import adapter.AttachmentAdapter
import android.content.Intent
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.ReactionLikedListActivity
import com.zoho.zohopulse.main.model.FeedItem2
import com.zoho.zohopulse.viewutils.CustomEditText
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler
import com.zoho.zohopulse.volley.AppController
import org.json.JSONObject
import java.text.DateFormat
import java.util.ArrayList
import java.util.Calendar
import listener.ResponseListener

class ConnectEventSingleViewActivity : BaseActivity2(), ResponseListener, DatePickerFragment.Listener,
    TimePickerFragment.Listener {
    private var coordinatorLayout3: CoordinatorLayout? = null
    private var countText: CustomTextView? = null
    private var dateView: CustomTextView? = null
    private var dateText3: CustomTextView? = null
    private var durationText: CustomTextView? = null
    private var firstCountView: CustomTextView? = null
    private var historyLabel: CustomTextView? = null
    private var attendeeCountText: CustomTextView? = null
    private var locationLabel: CustomTextView? = null
    private var likeCountView: CustomTextView? = null
    private var emptyLayout: RelativeLayout? = null
    private var calendarText: CustomTextView? = null
    private var fileScrollView: HorizontalScrollView? = null
    private var commentInput: CustomEditText? = null
    private var descriptionEditor: WebViewEnterHandler? = null
    private var commentDivider: View? = null
    private var notesEditor: WebViewEnterHandler? = null
    private var assistantsLayout: LinearLayout? = null
    private var attendeesLayout: LinearLayout? = null
    private var attachmentLayout: LinearLayout? = null
    private var assistantsFlex: FlexboxLayout? = null
    private var attendeesFlex: FlexboxLayout? = null
    private var tagsLayout: FlexboxLayout? = null
    private var closeIcon: ImageView? = null
    private var attachmentIcon: ImageView? = null
    private var attendeeIcon: ImageView? = null
    private var dateFormat: DateFormat? = null
    private var calendar: Calendar? = null
    private var streamId: String? = null
    private var hours: Long = 0
    private var selectedIndex = -1
    private var isEditing = false
    private var allDay = false
    private var eventJson: JSONObject? = null
    private var assistantIds: ArrayList<*>? = null
    private var maxAttendees = 3
    private var contentLayout: ArrayList<*>? = null
    private var menuItems: Array<String>? = null
    private var hasPartitionStream = false
    private var isEditable = false
    private var isAllDay = false
    private var hasLoadedEvent = false
    private var adapterHelper: AttachmentAdapter? = null
    private var attachmentHelper: ReactionPopup? = null
    private var eventModel: FeedItem2? = null
    private var hasShareIntent = false
    private var presenter: SingleStreamLoader? = null

    inner class AttendeeAdapter : BaseAdapter() {
        override fun getCount(): Int {
            var count = 0
            val timeSlots = timeSlots
            // One entry in timeSlots never gets a row, so 4 slots give 3 rows, and a null list or
            // one with 0 or 1 entries gives 0.
            if (timeSlots != null && timeSlots.length() > 1)
                count = timeSlots.length() - 1
            return count
        }

        override fun getItem(i: Int): Any? {
            return null
        }

        override fun getItemId(i: Int): Long {
            return 0
        }

        override fun getView(position: Int, convertView: View, parent: ViewGroup): View? {
            return try {
                // The tag lookup's result is not used. The recycled view is returned as it is, and
                // any exception from the lookup is logged and turns into a null view.
                convertView.getTag(ResourceIds2.view_holder)
                convertView
            } catch (e: java.lang.Exception) {
                ExceptionLogger.logThrowable(e)
                null
            }
        }

    }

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

    private fun bindStreamDetails() {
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
                            intent.putExtra("streamId", eventModel?.streamId)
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
            val isLiked = model.isLiked!!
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

    private fun toggleReplyView(visible: Boolean) {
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
                val edit: AppCompatTextView = view as CustomTextView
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
                        // In LTR the zone is measured back from the view's right edge, without the
                        // extra 10 dp. For example, right 1000, width 48, padding 8 and paddingEnd
                        // 16 accept rawX from 928.
                        if (motionEvent.rawX >= (textView.right - textView.compoundDrawablesRelative[2].getBounds()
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
}
