package com.zoho.zohopulse.main.event

import adapter.AttachmentAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import callbacks.ResponseListener
import app.comments2.InviteTypeFragment
import app.comments2.MembersFragment
import app.comments2.RepetitionFragment
import app.connect.ConnectGroupsFragment
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import app.network3.ApiClient
import app.network3.ApiUrls
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.SnackbarHelper
import app.util.TextUtils2
import app.util.UiHelper
import util.isNotBlank
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.model.FeedItemModel
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.volley.AppController
import org.json.JSONObject

/**
 * Screen for a single event. It receives date and time picker callbacks, and its back handling
 * closes open panels and fragments before it leaves.
 */
class ConnectEventSingleViewActivity : BaseActivity2(), ResponseListener,
    DatePickerFragment.Listener, TimePickerFragment.Listener {
    private var coordinatorLayout3: CoordinatorLayout? = null
    private var streamId: String? = null
    private var scopeId: String? = ""
    private var eventModel: FeedItemModel? = null
    private var allDay: Boolean = false
    private var isEditable: Boolean = false
    private var isEditing: Boolean = false
    private var adapterHelper: AttachmentAdapter? = null
    private var optionGenerated: Boolean = false
    private var eventJson2: JSONObject? = null
    private var createModeExtra: Boolean = false
    private var levels: ArrayList<HashMap<String, String>>? = null
    private var eventType: String? = null
    private var memberFragment: DatePickerFragment? = null
    private var cancelLabel: CustomTextView? = null
    private var repetitionMessageView: CustomTextView? = null
    private var actionTextView: CustomTextView? = null
    private var attachmentLabel: CustomTextView? = null
    private var attendeeText: CustomTextView? = null
    private var detailText: CustomTextView? = null
    private var infoText: CustomTextView? = null
    private var attendeesLayout: LinearLayout? = null
    private var rootLayout: ConstraintLayout? = null
    private var focusedViewId: Int = -1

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
                    eventModel = FeedItemModel()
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
                            apiUrl = ApiUrls.deleteEventRepetitionUrl(params)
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
                                    apiUrl = ApiUrls.addEventRepetitionUrl(params)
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
                                apiUrl = ApiUrls.updateEventRepetitionUrl(params)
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
                            RepetitionResponseHandler(apiTag, this@ConnectEventSingleViewActivity)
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

    companion object {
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

    inner class AttendeeAdapter : BaseAdapter() {
        override fun getCount(): Int {
            // Shows one row fewer than there are time slots. Four slots give three rows, and one
            // slot or none gives zero.
            if (getTimeSlots() != null && getTimeSlots()!!.length() > 1) {
                return getTimeSlots()!!.length() - 1
            }
            return 0
        }

        override fun getItem(position: Int): Any? = null

        override fun getItemId(position: Int): Long = 0

        /**
         * The recycled view is returned as is. The method returns null if reading its tag throws.
         */
        override fun getView(position: Int, convertView: View, parent: ViewGroup): View? {
            return try {
                convertView.getTag(ResourceIds2.itemTag)
                convertView
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                null
            }
        }
    }
}
