package com.zoho.zohopulse.main.event

import app.util.TextUtils2
import app.util.ExceptionLogger
import app.util.UiHelper
import app.util.AppUtils
import listeners.ResponseListener
import app.event.ui.DatePickerFragment
import app.event.ui.TimePickerFragment
import app.config.EditionChecks
import app.dashboard2.AnalyticsTracker
import app.comments2.InviteTypeFragment
import app.comments2.MembersFragment
import app.comments2.CommentsFragment
import app.res.ResIdsMain
import app.res.ResourceIds
import app.res.ResourceIds2
import adapter.AttachmentAdapter
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.commonUtils.UserPartition.UserPartitionActivity
import com.zoho.zohopulse.main.model.FeedItem2
import com.zoho.zohopulse.viewutils.CustomCheckBox
import com.zoho.zohopulse.viewutils.CustomEditText
import com.zoho.zohopulse.viewutils.CustomTextView
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler
import com.zoho.zohopulse.volley.AppController
import java.text.DateFormat
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

class ConnectEventSingleViewActivity : BaseActivity2(), ResponseListener, TimePickerFragment.Listener, DatePickerFragment.Listener {

    private var emptyView: CustomTextView? = null
    private var eventJson: JSONObject? = null
    private var assistantsBgView: View? = null
    private var allDayBgView: View? = null
    private var allDay = false
    private var descBgView: View? = null
    private var attendeeList: ArrayList<String>? = null
    private var descFrontBgView: View? = null
    private var assistantIds: ArrayList<String>? = null
    private var attachmentList: ArrayList<Any>? = null
    private var attachmentList2: ArrayList<Any>? = null
    private var detailViewBg: View? = null
    private var dateBoxView: View? = null
    private var selectedItems: ArrayList<Any>? = null
    private var actionsView: View? = null
    private var assistantsCount: JSONObject? = null
    private var attendeesViewBg: View? = null
    private var detailsJson: JSONObject? = null
    private var goingBgView: View? = null
    private var contentView: View? = null
    private var attachmentAdapter: AttachmentAdapter? = null
    private var attachmentViewBg: View? = null
    private var contentLayout: ConstraintLayout? = null
    private var attachmentRecyclerView: RecyclerView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var bottomBarLayout: LinearLayout? = null
    private var timeText: CustomTextView? = null
    private var dateText: CustomTextView? = null
    private var assistantsGroup: Group? = null
    private var stateText: CustomTextView? = null
    private var bodyLayout: LinearLayout? = null
    private var editGroup: Group? = null
    private var attendeesGroup: Group? = null
    private var titleTextView: CustomTextView? = null
    private var countTextView: CustomTextView? = null
    private var optionGroup: RadioGroup? = null
    private var attendeesGroup2: Group? = null
    private var titleEditText: CustomEditText? = null
    private var attachmentGroup: Group? = null
    private var eventType: String? = null
    private var descriptionEditor: WebViewEnterHandler? = null
    private var attachmentsGroup2: Group? = null
    private var notesEditor: WebViewEnterHandler? = null
    private var allDayCheck: CheckBox? = null
    private var commentsFragment: CommentsFragment? = null
    private var colorText: CustomTextView? = null
    private var notifyCheckBox: CustomCheckBox? = null
    private var timePicker: TimePickerFragment? = null
    private var attendeesText: CustomTextView? = null
    private var datePicker: DatePickerFragment? = null
    private var descriptionLabel: CustomTextView? = null
    private var isAllDay = false
    private var assistantsText: CustomTextView? = null
    private var dateFormat: DateFormat? = null
    private var eventModel: FeedItem2? = null
    private var endMillis: Long = 0
    private var alarmText: CustomTextView? = null
    private var attendeeIcon: ImageView? = null
    private var focusedViewId = -1
    private var defaultLimit = 4
    private var selectedIndex = -1

    inner class AttendeeAdapter : BaseAdapter() {

        override fun getCount(): Int {
            // The row count is one less than the slot array length. A null array, or one with 0 or
            // 1 entries, gives 0 rows; 5 slots give 4 rows.
            if (getTimeSlots() != null) {
                if (getTimeSlots()!!.length() > 1) {
                    return getTimeSlots()!!.length() - 1
                }
            }
            return 0
        }

        /**
         * Rows are not backed by items: getItem is always null and getItemId always 0.
         */
        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        /**
         * The recycled view is returned as it is. An exception while reading its view-holder tag
         * is logged and null is returned.
         */
        override fun getView(position: Int, convertView: View, parent: ViewGroup): View? {
            try {
                convertView.getTag(ResourceIds2.view_holder_tag)
                return convertView
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                return null
            }
        }
    }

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

        layoutInflater.inflate(ResIdsMain.activity_connect_event_single_view, contentFrame)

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
                                requestDeleteReminder()
                            }
                        }
                    }else
                        requestDeleteReminder()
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
                        attachmentAdapter!!.openGallery(true)
                    else if (grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults.get(1) == PackageManager.PERMISSION_GRANTED)
                        attachmentAdapter!!.openGallery(true)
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
                    attachmentAdapter!!.openFilePicker(true)
                else if (grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults.get(1) == PackageManager.PERMISSION_GRANTED)
                    attachmentAdapter!!.openFilePicker(true)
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
            // as the key; every other type uses "streamId". Matching is case-insensitive against
            // the localized names.
            if (actionType.equals(AppUtils().localizeModuleNames(this, ResourceIds.action_type_comment), ignoreCase = true) || actionType.equals(
                    AppUtils().localizeModuleNames(this, ResourceIds.action_type_reply),
                    ignoreCase = true
                ) || actionType.equals(AppUtils().localizeModuleNames(this, ResourceIds.action_type_answer), ignoreCase = true)
            ) {
                b.putString(actionType, streamId)
            } else {
                b.putString("streamId", streamId)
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

    fun getBottomBar(): LinearLayout? {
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
        goingBgView = view
    }
}
