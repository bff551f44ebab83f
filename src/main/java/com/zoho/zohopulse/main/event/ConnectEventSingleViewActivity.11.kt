package com.zoho.zohopulse.main.event

import app.listener.ResponseListener
import app.attachment.CustomGallery
import app.comments2.CommentsFragment
import app.config.EditionChecks
import app.config.PrefKeys
import app.connect.ConnectGroupsFragment
import app.decor.ReactionPopup
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import app.network3.PulseApi
import app.res.ResourceIds2
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.TextUtils2
import adapter.AttachmentAdapter
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.commonUtils.UserPartition.UserPartitionActivity
import com.zoho.zohopulse.main.UniqueViewedListActivity
import com.zoho.zohopulse.main.model.FeedItem2
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler
import com.zoho.zohopulse.volley.AppController
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class ConnectEventSingleViewActivity  : BaseActivity2(), DatePickerFragment.Listener, ResponseListener, TimePickerFragment.Listener {

    private var streamId: String? = null

    private var eventDescription: WebViewEnterHandler? = null

    private var assistantsCountText: CustomTextView? = null
    private var optionDivider: View? = null
    private var invitees_title: CustomTextView? = null
    private var optionGroup: RadioGroup? = null
    private var eventType: String? = null
    private var eventModel: FeedItem2? = null
    private lateinit var calendarClickListener: View.OnClickListener
    private val eventFlow = MutableSharedFlow<Any>()
    private var dataHolder: CommentsFragment?=null
    private var radioListener: RadioGroup.OnCheckedChangeListener? = null
    private var scrollChangeListener: NestedScrollView.OnScrollChangeListener? = null
    private var attendeeText: CustomTextView? = null
    private var assistantsLabel: CustomTextView? = null
    private var alarmText: CustomTextView? = null
    private var assistantsLayout: LinearLayout? = null
    private var attendeeAdapter: DatePickerFragment? = null
    private var eventHelper: TimePickerFragment? = null
    private var attendeesJson: JSONArray? = null
    private var attendeesLayout: LinearLayout? = null

    private var endDateText: String? = null
    private var isEditing: Boolean = false
    private var isAllDay: Boolean = false
    private var startCalendar: Calendar? = null
    private var endCalendar: Calendar? = null


    private var attendeesArray: JSONArray? = null



    private var calendar: Calendar? = null
    private var endPicker: Calendar? = null
    private var attachmentHelper: ReactionPopup? = null
    private var attachmentList: ArrayList<String>? = null
    private var dateFormat: DateFormat? = null
    private var eventJson: JSONObject?= null
    private var attendeeList: ArrayList<String>? = null

    private var maxAttendees : Int = 3

    private var screenRef = false

    private var default_limit = 4
    private var assistantIds: ArrayList<String>? = null
    private var assistantsCount: JSONObject?= null
    private var detailsJson: JSONObject? = null
    private var eventFrameLayout:FrameLayout? = null
    private var adapterHelper: AttachmentAdapter?=null
    private var attachments: ArrayList<CustomGallery>? = null
    /**
     * -1 means no event type is selected yet.
     */
    private var selectedIndex = -1

    private var contentLayout: java.util.ArrayList<String>? = null

    inner class AttendeeAdapter : BaseAdapter() {

        override fun getCount(): Int {
            // One row fewer than the number of time slots: 5 slots give 4 rows, and 0 or 1 slot
            // gives none.
            if(timeSlots != null &&timeSlots!!.length() > 1) {
                return timeSlots!!.length() - 1
            }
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

            } catch (e: java.lang.Exception) {
                ExceptionLogger.logThrowable(e)
            }

            // Reached only when reading the holder tag throws. The list then gets a null view for
            // this position.
            return null
        }
    }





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
            attachments = ArrayList<CustomGallery>()

            var attachmentModel: CustomGallery?
            var jsonArray = feedItem.choices as JSONArray?

            if (jsonArray != null && jsonArray?.length() > 0) {

                for (i in 0..jsonArray?.length() - 1) {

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

                    if (attachments == null) attachments = ArrayList<CustomGallery>()

                    attachments?.add(attachmentModel)
                }

            }



            jsonArray = feedItem.tags as JSONArray?

            if (jsonArray != null && jsonArray?.length() > 0) {

                for (i in 0..jsonArray?.length() - 1) {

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

                    if (attachments == null) attachments = ArrayList<CustomGallery>()

                    attachments?.add(attachmentModel)
                }

            }



            // The adapter gets the rebuilt list only when tags or choices has entries. If both are
            // empty it keeps its previous list.
            if (adapterHelper != null) {

                var jsonArray_link = feedItem.tags as JSONArray?



                if (jsonArray_link != null && jsonArray_link?.length() > 0) {

                    adapterHelper?.setAttachments(attachments)

                } else {


                    val jsonArray = feedItem.choices as JSONArray?
                    if (jsonArray != null && jsonArray?.length() > 0) {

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

        attendeeAdapter = DatePickerFragment()

        eventHelper = TimePickerFragment()

        attendeeAdapter?.setTimeZone2(timeZone)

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

}
