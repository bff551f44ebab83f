package com.zoho.zohopulse.main.event

import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.SnackbarHelper
import app.util.TextUtils2
import app.util.TypefaceCache
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import app.res.DrawableIds
import app.res.ResIdsGroupD
import app.res.ResourceIds
import app.res.ResourceIds2
import app.network3.PulseApi
import app.response.ResponseCallback2
import app.response.ResponseListener
import app.comments2.CommentActionListener
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayout
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.model.FeedItem2
import com.zoho.zohopulse.viewutils.CircularImageView
import com.zoho.zohopulse.viewutils.CustomCheckBox
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.viewutils.EqualWidthHeightTextview
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Calendar

class ConnectEventSingleViewActivity : BaseActivity2(), TimePickerFragment.Listener,
    DatePickerFragment.Listener, ResponseListener {

    inner class AttendeeAdapter : BaseAdapter() {
        /**
         * One entry of timeSlots is never counted: 4 slots give 3 rows, and 0 or 1 slot gives
         * none.
         */
        override fun getCount(): Int {
            return if (timeSlots != null && timeSlots!!.length() > 1) timeSlots!!.length() - 1 else 0
        }

        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * The tag read below only probes convertView; any exception it throws is logged and null
         * is returned in place of a view.
         */
        override fun getView(position: Int, convertView: View, parent: ViewGroup): View? {
            try {
                convertView.getTag(ResourceIds2.tagItemId)
                return convertView
            } catch (ex: Exception) {
                ExceptionLogger.logThrowable(ex)
                return null
            }
        }
    }

    private lateinit var tagsLayout: FlexboxLayout
    private var detailsJson: JSONObject? = null
    private var attachmentList: ArrayList<String>? = null
    private var assistantIds: ArrayList<String>? = null
    private var focusedViewId = -1
    private var eventHelper: TimePickerFragment? = null
    private var calendar: Calendar? = null
    private var allDay = false
    private var eventType: String? = null
    private var eventModel: FeedItem2? = null
    private lateinit var attendeeText: CustomTextView
    private var isEditing = false
    private var isEditable = false
    private var currentFilter = ""
    private var adapterHelper2: ResponseCallback2? = null
    private lateinit var countText: CustomTextView

    private fun renderInvitees() {
        // A focusedViewId of -1 means nothing is focused. Any focused view other than attendeeText
        // or coordinatorLayout3 skips the whole re-render.
        if (focusedViewId != -1 && focusedViewId != attendeeText.id && focusedViewId != coordinatorLayout3.id) {
            return
        }

        val eventModel = eventModel

        // CUSTOM events need at least one non-empty list of users (links2) or groups. Otherwise
        // rendering falls through to the hide branch at the end.
        if (eventModel != null && !TextUtils2.isBlank(eventType) && eventType == "CUSTOM" && (!(eventModel.links2 == null || eventModel.links2.length() <= 0) || !(eventModel.invitedGroupsArray == null || eventModel.invitedGroupsArray.length() <= 0))) {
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

                val partitionArray = eventModel.invitedGroupsArray

                if (partitionArray != null) {
                    // With no users, finalInvitees becomes the group array itself rather than a
                    // copy.
                    if (finalInvitees.length() == 0) {
                        finalInvitees = eventModel.invitedGroupsArray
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
        } else if (eventModel != null && !TextUtils2.isBlank(eventType) && eventType == "GROUP" && eventModel.invitedGroupsArray != null) {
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
                val groupDet = eventModel.invitedGroupsArray.getJSONObject(0)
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

    private var streamId: String? = null
    private lateinit var coordinatorLayout3: CoordinatorLayout
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var actionTextView: CustomTextView
    private lateinit var dateText: CustomTextView
    private lateinit var locationLabel: CustomTextView
    private lateinit var assistantsGroup: Group
    private lateinit var commentsScrollListener: CommentActionListener
    private lateinit var commentLabel: CustomTextView
    private lateinit var optionGroup: RadioGroup
    private lateinit var notifyCheckBox: CustomCheckBox
}
