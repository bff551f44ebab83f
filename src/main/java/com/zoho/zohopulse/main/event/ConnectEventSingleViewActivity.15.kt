package com.zoho.zohopulse.main.event

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Space
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network3.ApiUrls
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.commonUtils.RichEditorScroll
import com.zoho.zohopulse.main.model.FeedItemModel
import com.zoho.zohopulse.viewutils.CustomEditText
import com.zoho.zohopulse.viewutils.CustomRadioButton
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler
import com.zoho.zohopulse.volley.AppController
import java.util.ArrayList
import java.util.Calendar
import network.ResponseListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import app.decor.ReactionPopup
import app.res.ResIdsGroupD
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.ViewIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.NetworkUtils
import app.util.SnackbarHelper
import app.util.TextUtils2
import app.util.UiHelper
import util.isNotBlank

class ConnectEventSingleViewActivity : BaseActivity2(), ResponseListener, DatePickerFragment.Listener, TimePickerFragment.Listener {

    private var eventModel: FeedItemModel? = null
    private var eventType2: Int = 0
    private var focusedViewId: Int = -1
    private var endDateText: String? = null
    private var allDay: Boolean = false
    private var calendar: Calendar? = null

    private var streamId: String? = null
    private var descriptionEditor: WebViewEnterHandler? = null
    private var notesEditor: WebViewEnterHandler? = null
    private var eventType: String? = null
    /**
     * -1 means no chip is highlighted, since loop indexes start at 0.
     */
    private var selectedIndex: Int = -1
    private var singleStreamId: String? = null
    private var contentLayout: ArrayList<*>? = null
    private var attachmentList: ArrayList<*>? = null
    private var isEditing: Boolean = false
    private var isEditable: Boolean = false
    private var refreshLayout: SwipeRefreshLayout? = null

    private var addToCalendarText: CustomTextView? = null
    private var bottomGroup: Group? = null
    private var contactLabel: CustomTextView? = null
    private var actionTextView: CustomTextView? = null
    private var cancelLabel: CustomTextView? = null
    private var attachmentLabel: CustomTextView? = null
    private var altLocationText: CustomTextView? = null
    private var linkIcon: ImageView? = null
    private var likeCountView: CustomTextView? = null
    private var locationLabel: CustomTextView? = null
    private var optionGroup: RadioGroup? = null
    private var maybeRadio: CustomRadioButton? = null
    private var attachmentLayout: LinearLayout? = null
    private var assistantsLayout: LinearLayout? = null
    private var descriptionScroll: RichEditorScroll? = null
    private var attendeeAddIcon: ImageView? = null
    private var attendeeContainer: LinearLayout? = null
    private var attendeesGroup: Group? = null
    private var editGroup: Group? = null
    private var attendeesGroup2: Group? = null
    private var attachmentGroup: Group? = null
    private var commentInput2: CustomEditText? = null
    private var commentInput: CustomEditText? = null
    private var fileScrollView: HorizontalScrollView? = null
    private var spacer: Space? = null
    private var attachmentHelper: ReactionPopup? = null
    private var timeText: CustomTextView? = null
    private var attendeesArray: JSONArray?=null
    private var presenter: SingleStreamLoader? = null
    private lateinit var actionClickListener: View.OnClickListener

    private fun updateActionState() {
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
            descriptionScroll!!.isScrollingEnabled = false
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

    private fun loadComments() {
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

    private fun sendLikeRequest(view: View, likeType: Int) {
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
                performAction("likeStream", ApiUrls.likeStreamUrl(params), view)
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
                    endpointUrl = ApiUrls.unlikeStreamUrl(params)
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
                    endpointUrl = ApiUrls.likeStreamUrl(params)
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

    inner class AttendeeAdapter : BaseAdapter() {
        override fun getCount(): Int {
            // One entry is left out of the count: 4 entries give 3 rows, and 0 or 1 give none.
            if(timeSlots!=null && timeSlots!!.length()>1)
                return timeSlots!!.length() -1
            return 0
        }

        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, convertView: View, parent: ViewGroup): View? {
            try {
                convertView.getTag(ResourceIds2.holderTag)
                return convertView
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                return null
            }
        }
    }
}
