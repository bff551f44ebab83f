package com.zoho.zohopulse.main.event

import adapter.AttachmentAdapter
import adapter.MixedItemAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.ResponseListener
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.model.FeedItem2
import com.zoho.zohopulse.viewutils.CustomEditText
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler
import com.zoho.zohopulse.volley.AppController
import app.comments2.InviteTypeFragment
import java.util.Calendar
import app.network3.ApiUrls
import app.network3.PulseApi
import org.json.JSONArray
import org.json.JSONObject
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import app.res.DimenIds
import app.res.DrawableIds
import app.res.ResIdsGroupA
import app.res.ResIdsGroupD
import app.res.ResIdsGroupE
import app.res.ResIdsMain
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.AppUtils
import util.DisplayUtils
import app.util.ExceptionLogger
import util.StringUtils
import util.TypefaceUtils

class ConnectEventSingleViewActivity : BaseActivity2(),
    ResponseListener,
    DatePickerFragment.Listener,
    TimePickerFragment.Listener {

    private var reminderIcon: ImageView? = null
    private var moreOptionsIcon: ImageView? = null
    private var closeIcon: ImageView? = null
    private var calendar: Calendar? = null
    private var eventJson: JSONObject? = null
    private var toolbarTitle: CustomTextView? = null
    private var inviteesBgView: View? = null
    private var startLine: View? = null
    private var locationBgView: View? = null
    private var itemList: ArrayList<Any>? = null
    private var repeatEventBgView: View? = null
    private var remindEventBgView: View? = null
    private var attendeeList: ArrayList<Any>? = null
    private var rsvpBgView: View? = null
    private var detailsJson: JSONObject? = null
    private var notGoingBg: View? = null
    private var assistantsPerRow: Int = 0
    private var mayGoBg: View? = null
    private var adapterHelper: AttachmentAdapter? = null
    private var dateSubtitle: CustomTextView? = null
    private var rootLayout: ConstraintLayout? = null
    private var dateText: CustomTextView? = null
    private var streamId: String? = null
    private var timeText: CustomTextView? = null
    private var commentInput: CustomEditText? = null
    private var attendeeSubtitle: CustomTextView? = null
    private var commentInput2: CustomEditText? = null
    private var eventType: String? = null
    private var locationValue: CustomTextView? = null
    private var descriptionEditor: WebViewEnterHandler? = null
    private var optionsGroup: Group? = null
    private var richEditorMenu: View? = null
    private var isEditing: Boolean = false
    private var datePicker: DatePickerFragment? = null
    private var allDay: Boolean = false
    private var repeatValue: CustomTextView? = null
    private var assistantsFlex: FlexboxLayout? = null
    private var remindValue: CustomTextView? = null
    private var menuItems: Array<String>? = null
    private var presenter: SingleStreamLoader? = null
    private var startDateLabel: CustomTextView? = null
    private var eventModel: FeedItem2? = null
    private var startTimeLabel: CustomTextView? = null
    private var endDateLabel: CustomTextView? = null
    private var endTimeLabel: CustomTextView? = null
    private var countText: CustomTextView? = null
    private var attendeeRow: CustomTextView? = null
    private var bookmarkIcon: ImageView? = null
    private var popupWindow: PopupWindow = PopupWindow()
    private var descriptionWatcher: TextWatcher? = null
    private var cancelClickListener: View.OnClickListener? = null
    private val dismissListener: View.OnClickListener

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
                adapter.headerView = anchor
                adapter.itemClickListener = createItemClickListener(anchor, items)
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
            val url = ApiUrls.eventTypesUrl(bundle)
            PulseApi.fetchWithCallback(this, "eventTypes", url) { jsonObject ->
                fetchEventTypes(this@ConnectEventSingleViewActivity, url, jsonObject)
            }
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
                        .q(CornerFamily.ROUNDED, (DisplayUtils.dpToPx(this, 40) / 2).toFloat())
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
                                        if (!eventModel!!.isMuted!!) {
                                            overflowView.setOnClickListener { v -> onStatusChosen(this@ConnectEventSingleViewActivity, profilePicArray, v) }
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
                                    PulseApi.loadImage(userName, imageView, profileSize, profileSize, false, null)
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
                                    overflowView.setOnClickListener { v -> onAttendeeClick(this@ConnectEventSingleViewActivity, profilePicArray, v) }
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
     * The row count is one less than the number of time slots. For example, 3 slots give 2 rows,
     * and 0 or 1 slot gives none.
     */
    inner class AttendeeAdapter : BaseAdapter() {
        override fun getCount(): Int {
            var count = 0
            if (getTimeSlots() != null && getTimeSlots()!!.length() > 1) {
                count = getTimeSlots()!!.length() - 1
            }
            return count
        }

        override fun getItem(position: Int): Any? = null

        override fun getItemId(position: Int): Long = 0L

        /**
         * Returns the recycled view unchanged. No new row view is ever inflated here.
         */
        override fun getView(position: Int, convertView: View, parent: ViewGroup): View? {
            try {
                convertView.getTag(ResourceIds2.profilePicTag)
                return convertView
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                return null
            }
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
        if (supportFragmentManager.findFragmentById(ResourceIds2.inviteFragmentContainer) is InviteTypeFragment) {
            val inviteFragment = supportFragmentManager.findFragmentById(ResourceIds2.inviteFragmentContainer) as InviteTypeFragment?
            inviteFragment!!.applyInviteType(eventType)
            // GROUP and CUSTOM need attendees chosen, so the picker opens. Any other type instead
            // hands the fragment to the r()/i() chain and calls j1().
            if (eventType == "GROUP" || eventType == "CUSTOM") {
                openAttendeePicker(attendeeRow)
            } else {
                supportFragmentManager.r()
                    .r(supportFragmentManager.findFragmentById(ResourceIds2.inviteFragmentContainer)!!)
                    .i()
                supportFragmentManager.j1()
            }
        }
    }
}
