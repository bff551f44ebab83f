package com.zoho.zohopulse.main.event

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import callbacks.ResponseListener
import com.google.android.flexbox.FlexboxLayout
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.ReactionLikedListActivity
import com.zoho.zohopulse.main.model.FeedItem2
import com.zoho.zohopulse.main.profile.ProfileDetailActivity
import com.zoho.zohopulse.viewutils.CustomCheckBox
import com.zoho.zohopulse.viewutils.CustomTextView
import app.comments2.CommentsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network3.PulseApi
import org.json.JSONException
import org.json.JSONObject
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import app.res.DimenIds
import app.res.DrawableIds
import app.res.ResIdsGroupD
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.TextUtils2
import util.isNotBlank

class ConnectEventSingleViewActivity : BaseActivity2(), ResponseListener, DatePickerFragment.Listener,
    TimePickerFragment.Listener {
    private var eventJson: JSONObject? = null
    private var hasChanged = false
    private var commentView: Group? = null
    private var destTV: CustomTextView? = null
    private var attendeeList: ArrayList<*>? = null
    private var attachmentList: ArrayList<*>? = null
    private var assistantIds: ArrayList<*>? = null
    private var groupView: Group? = null
    private var attendeeLabel: CustomTextView? = null
    private var commentDivider: View? = null
    private var isEditing = false
    private var allDayCheck: CheckBox? = null
    private var isPrivate = false
    private var notifyCheckBox: CustomCheckBox? = null
    private var commentsFragment: CommentsFragment? = null
    private var attendeeAdapter: DatePickerFragment? = null
    private var recyclerView: RecyclerView? = null
    private var eventHelper: TimePickerFragment? = null
    private var isEditable = false
    private var eventType2: String? = null
    private var tagsLayout: FlexboxLayout? = null
    private var attendeeIcon: ImageView? = null
    private var eventModel: FeedItem2? = null
    private var calendarText: CustomTextView? = null
    private var attendeeText: CustomTextView? = null
    private var focusedViewId = -1

    inner class AttendeeAdapter : BaseAdapter() {
        override fun getCount(): Int {
            // One row fewer than the number of time slots. For example, 4 slots give 3 rows, and 0
            // or 1 slot gives none, so the first slot never gets its own row.
            return if (getTimeSlots() != null && getTimeSlots()!!.length() > 1) getTimeSlots()!!.length() - 1 else 0
        }

        override fun getItem(p0: Int): Any? {
            return null
        }

        override fun getItemId(p0: Int): Long {
            return 0
        }

        override fun getView(i: Int, convertView: View, p2: ViewGroup): View? {
            try {
                convertView.getTag(ResourceIds2.itemTag)
                return convertView
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                return null
            }
        }
    }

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

    private fun applyFieldPermissions(feedItem: FeedItem2?, json: JSONObject?): FeedItem2 {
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

    private fun applyVisibility(eventType: String?) {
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

    companion object{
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
    }
}
