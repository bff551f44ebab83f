package com.zoho.zohopulse.main.event

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.flexbox.FlexboxLayout
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.model.FeedItem2
import com.zoho.zohopulse.viewutils.CustomEditText
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler
import java.util.ArrayList
import network.ResponseListener
import org.json.JSONArray
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.ResourceIds2
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.SnackbarHelper
import app.util.TextUtils2

class ConnectEventSingleViewActivity : BaseActivity2(), ResponseListener, DatePickerFragment.Listener, TimePickerFragment.Listener {

    private lateinit var refreshLayout:                                                         SwipeRefreshLayout
    private lateinit var closeIcon:                                                             ImageView
    private lateinit var addToCalendarText:                                                     CustomTextView
    private lateinit var calendarText:                                                          CustomTextView
    private lateinit var editLink:                                                              CustomTextView
    private lateinit var dateText2:                                                             CustomTextView
    private lateinit var bodyLayout:                                                            LinearLayout
    private lateinit var emptyLayout:                                                           RelativeLayout
    private lateinit var contentLayout2:                                                        ConstraintLayout
    private lateinit var contentFrame2:                                                         FrameLayout
    private lateinit var cancelText:                                                            CustomTextView
    private lateinit var calendarLabel:                                                         CustomTextView
    private lateinit var colorText:                                                             CustomTextView
    private lateinit var contactLabel:                                                          CustomTextView
    private lateinit var alarmText:                                                             CustomTextView
    private lateinit var actionTextView:                                                        CustomTextView
    private lateinit var cancelLabel:                                                           CustomTextView
    private lateinit var repetitionMessageView:                                                 CustomTextView
    private lateinit var attendeeCountText:                                                     CustomTextView
    private lateinit var attendeeGroup:                                                         Group
    private lateinit var groupView:                                                             Group
    private lateinit var editGroup:                                                             Group
    private lateinit var bottomGroup:                                                           Group
    private lateinit var commentLabel:                                                          CustomTextView
    private lateinit var attachmentsGroup2:                                                     Group
    private lateinit var attachmentLabel:                                                       CustomTextView
    private lateinit var attachmentsGroup:                                                      Group
    private lateinit var attendeesFlex:                                                         FlexboxLayout
    private lateinit var assistantsFlex:                                                        FlexboxLayout
    private lateinit var countText:                                                             CustomTextView
    private lateinit var dateView:                                                              CustomTextView
    private lateinit var actionsView:                                                           View
    private lateinit var commentsSection:                                                       View
    private lateinit var spacer:                                                                Space
    private lateinit var descriptionSection:                                                    View
    private lateinit var commentInput:                                                          CustomEditText
    private lateinit var recyclerView:                                                          RecyclerView
    private lateinit var attachmentGroup:                                                       Group
    private lateinit var fileScrollView:                                                        HorizontalScrollView
    private lateinit var emptyView:                                                             CustomTextView
    private lateinit var assistantsLabel:                                                       CustomTextView
    private lateinit var tagsLayout:                                                            FlexboxLayout
    private lateinit var emptyGroup:                                                            Group
    private lateinit var assistantsGroup:                                                       Group
    private lateinit var descriptionCountText:                                                  CustomTextView
    private lateinit var attendeesGroup:                                                        Group
    private lateinit var attendeesLayout:                                                       LinearLayout
    private lateinit var dateGroup:                                                             Group
    private lateinit var attendeeText:                                                          CustomTextView
    private lateinit var altLocationText:                                                       CustomTextView
    private lateinit var attendeesGroup2:                                                       Group
    private lateinit var attendeeLabel:                                                         CustomTextView
    private lateinit var bottomPaddingView:                                                     CustomTextView
    private lateinit var allDayCheck:                                                           CheckBox
    private lateinit var commentInput2:                                                         CustomEditText
    private lateinit var descriptionEditor:                                                     WebViewEnterHandler
    private lateinit var detailsGroup:                                                          Group

    private var cancelClickListener =                                                           null as View.OnClickListener?
    private val cancelClickListener2:                                                           View.OnClickListener
    private val calendarClickListener:                                                          View.OnClickListener
    private val moreInfoClickListener:                                                          View.OnClickListener
    private val eventListener:                                                                  RadioGroup.OnCheckedChangeListener

    private var attachmentList =                                                                null as ArrayList<*>?
    private var attendeeList =                                                                  null as ArrayList<*>?
    private var assistantIds =                                                                  null as ArrayList<*>?
    private var attendeesArray =                                                                null as JSONArray?
    private var attachments =                                                                   null as ArrayList<*>?


    private var eventModel =                                                                    null as FeedItem2?
    private var eventType =                                                                     null as String?
    private var isEditing =                                                                     false
    private var isEditable =                                                                    false

    inner class AttendeeAdapter : BaseAdapter() {

        override fun getCount(): Int {
            // Counts one entry fewer than the array holds: 5 entries give 4 rows, while 1 entry,
            // an empty array or a null array all give 0.
            return getItemsArray()?.let { response ->
                if (response.length() > 1) response.length() - 1 else 0
            } ?: 0
        }

        /**
         * Every position maps to a null item and id 0, so ids cannot tell rows apart.
         */
        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * The tag's value is not used and the recycled view is returned as is. Any exception is
         * logged and the row comes back null.
         */
        override fun getView(position: Int, convertView: View, parent: ViewGroup): View? {
            try {
                convertView.getTag(ResourceIds2.itemTag)
                return convertView
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                return null
            }
        }
    }

    /**
     * Recomputes the visibility of every section from isEditing, isEditable, eventModel and the
     * cached lists, so call it again after any of them changes. Each getMuted()!! needs getMuted()
     * to be non-null whenever eventModel is set, or the call throws.
     */
    private fun updateViewVisibility2() {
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

}
