package com.zoho.zohopulse.main.tasks

import android.os.AsyncTask
import adapter.AttachmentAdapter
import app.attachments.FileUploader
import app.attachments.UploadListener
import app.board.model.SectionMainModel
import app.config.PortalUrls
import app.customfields.CustomFieldsModel
import gallery.GalleryCallback
import app.network3.ApiClient
import app.res.ResourceIds
import app.tasks.SingleTaskViewModel
import app.timesheet.TimesheetSaveListener
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.NetworkUtils
import app.util.SnackbarHelper
import util.StringUtils
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.volley.AppController
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject

class ConnectSingleTaskActivity : BaseActivity2(), GalleryCallback, FileUploader.UploadCallback, UploadListener, TimesheetSaveListener {

    // Builds the request query for a task and sends it to the server.
    companion object {


        /**
         * Reads all task state through the weak reference, so the activity must still be alive
         * when this runs. Every optional field adds its own query parameter only when it has a
         * value, so a bare task sends little more than the scope and title.
         */
        fun submitTask(activityReference: WeakReference<ConnectSingleTaskActivity>) {
            val activity = activityReference.get()
            if (NetworkUtils.isNetworkConnected(activity)) {
                var url: String
                // A non-null sectionsModel means an existing subtask is being converted. That
                // changes the endpoint, sends partitionId instead of boardId and content instead
                // of title, and leaves out position.
                if ( activityReference.get()?.sectionsModel != null) { // converting a subtask into a task
                    // scopeID is always the first query parameter, so every later parameter starts
                    // with "&".
                    url = PortalUrls.nativeApiUrl + "convertSubTaskToTask?scopeID"
                    url += "=" + AppController.getInstance().scopeId
                    url += "&subTaskId=" + activityReference.get()?.sectionsModel!!.id
                } else {
                    url = PortalUrls.nativeApiUrl + "addTask?scopeID"
                    url += "=" + AppController.getInstance().scopeId
                }

                // The stream id is sent only in createMode2, and only when the base stream link id
                // is not blank.
                if (activity!!.createMode2.value!!) {
                    if (activity.singleTaskViewModel.streamData.value!!.task != null)
                        if (activity.singleTaskViewModel.streamData.value!!.task!!.baseStream != null)
                            if (!StringUtils.isBlank(activity.singleTaskViewModel.streamData.value!!.task!!.baseStream!!.getLinkId()!!)) {
                                url += "&streamId=" + activity.singleTaskViewModel.streamData.value!!.task!!.baseStream!!.getLinkId()
                            }
                }
                // Board, partition and section are sent only when the private flag is exactly
                // false. A null task or a null flag skips this whole block.
                if (activity.singleTaskViewModel.streamData.value!!.task?.getisPrivate() == false) {
                    if (activity.singleTaskViewModel.streamData.value!!.task?.getPartition() != null && activity.singleTaskViewModel.streamData.value!!.task?.getPartition()!!.getId() != null)
                        url += (if (activityReference.get()?.sectionsModel != null) "&partitionId=" else "&boardId=") + activity.singleTaskViewModel.streamData.value!!.task?.getPartition()!!.getId()
                    if (activity.singleTaskViewModel.streamData.value!!.task?.getSection() != null && activity.singleTaskViewModel.streamData.value!!.task?.getSection()!!.getId() != null) {
                        url += "&sectionId=" + activity.singleTaskViewModel.streamData.value!!.task!!.getSection()!!.getId()

                        if (activityReference.get()?.sectionsModel == null)
                            // New tasks are placed at position 1 in their section. Conversions
                            // send no position.
                            url += "&position=1"

                    }
                }
                if (!StringUtils.isEditableBlank(activity.binding.commentEditText!!.getText()))
                    // The text is URL-encoded as UTF-8, so "a b&c" is sent as "a+b%26c".
                    url += (if (activityReference.get()?.sectionsModel != null) "&content=" else "&title="  ) + java.net.URLEncoder.encode(activity.binding.commentEditText!!.getText().toString(), "UTF-8")
                if (activity.singleTaskViewModel.streamData.value!!.task != null && !StringUtils.isBlank(activity.singleTaskViewModel.streamData.value!!.task!!.getDescHtml()))
                    url += "&desc=" + URLEncoder.encode(activity.singleTaskViewModel.streamData.value!!.task!!.getDescHtml(), "UTF-8")
                if (activity.singleTaskViewModel.streamData.value!!.task != null && activity.singleTaskViewModel.streamData.value!!.task!!.getTaskPriority() != null) {
                    // With a custom priority, the value sent is still the id from
                    // getTaskPriority(). isCustomPriority=true only tells the server how to read
                    // it.
                    if (activity.singleTaskViewModel.streamData.value!!.task!!.getCustomPriority() != null && !StringUtils.isBlank(activity.singleTaskViewModel.streamData.value!!.task!!.getCustomPriority()!!.getId())) {
                        url += "&taskPriority=" + activity.singleTaskViewModel.streamData.value!!.task!!.getTaskPriority()!!.getId()
                        url += "&isCustomPriority=" + true
                    } else {
                        url += "&taskPriority=" + activity.singleTaskViewModel.streamData.value!!.task!!.getTaskPriority()!!.getId()
                    }
                }


                if (activity.singleTaskViewModel.streamData.value!!.task?.getAssigneesIds() != null && activity.singleTaskViewModel.streamData.value!!.task?.getAssigneesIds()!!.size > 0)
                    // The list's toString form is flattened into a comma list, so [12, 34] becomes
                    // "12,34". The ids are appended without URL encoding.
                    url += "&userIds=" + activity.singleTaskViewModel.streamData.value!!.task!!.getAssigneesIds().toString().replace("[", "").replace("]", "").replace(", ", ",")
                if (activity.childList != null && activity.childList!!.size > 0 && activity.childList!![0] != null && activity.childList!![0].uploadIds != null && activity.childList!![0].uploadIds.size > 0)
                    url += "&fileIds=" + activity.childList!![0].uploadIds.toString().replace("[", "").replace("]", "").replace(", ", ",")

                if (activity.singleTaskViewModel.streamData.value!!.task != null && activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks() != null && activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks()!!.size > 0) {
                    val mainObj = JSONArray()
                    var obj: JSONObject
                    // Each subtask becomes an object holding "title" and, if any, "userIds". A
                    // subtask with null content stays empty and is dropped below.
                    for (i in activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks()!!.indices) {
                        obj = JSONObject()
                        if (activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks()!![i].content != null) {
                            val array = JsonUtils.toJsonArray(activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks()!![i].content)
                            // The content is a JSON array of objects. Each object's first key
                            // supplies the title, and later elements overwrite earlier ones. For
                            // [{"a":"x"},{"b":"y"}] the title is "y". Objects with no keys return
                            // null names and are skipped.
                            for (j in 0..<(array?.length() ?: 0)) {
                                val keyArray = array?.getJSONObject(j)?.names()
                                if (keyArray != null)
                                    obj.put("title", array!!.getJSONObject(j)?.getString(array!!.getJSONObject(j)?.names()!!.getString(0)))
                            }
                            if (activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks()!![i].assignees != null && activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks()!![i].assignees!!.size > 0) {
                                val userIdsMulti = JSONArray()
                                for (ii in activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks()!![i].assignees!!.indices) {
                                    // zuid is preferred over id. An assignee with both blank is
                                    // left out, and if none remain, no userIds key is written.
                                    if (!StringUtils.isBlank(activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks()!![i].assignees!![ii].zuid))
                                        userIdsMulti.put(activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks()!![i].assignees!![ii].zuid)
                                    else if (!StringUtils.isBlank(activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks()!![i].assignees!![ii].id))
                                        userIdsMulti.put(activity.singleTaskViewModel.streamData.value!!.task!!.getSubTasks()!![i].assignees!![ii].id)
                                }

                                if (userIdsMulti.length() > 0)
                                    obj.put("userIds", userIdsMulti)
                            }
                        }
                        if (obj.length() > 0)
                            mainObj.put(obj)
                    }

                    if (mainObj.length() > 0)
                        // The checklist is sent as URL-encoded JSON, for example
                        // [{"title":"y","userIds":["5"]}].
                        url += "&checkListJson=" + java.net.URLEncoder.encode(mainObj.toString(), "UTF-8")
                }


                if (activity.singleTaskViewModel.streamData.value!!.task!!.tags != null && activity.singleTaskViewModel.streamData.value!!.task!!.tags!!.size > 0) {
                    val sb = StringBuilder("")
                    for (i in activity.singleTaskViewModel.streamData.value!!.task!!.tags!!.indices) {
                        // Tags with blank ids are skipped. The ids are joined with commas and not
                        // URL-encoded.
                        if (!StringUtils.isBlank(activity.singleTaskViewModel.streamData.value!!.task!!.tags!![i].id) ) {
                            if (i > 0) {
                                sb.append(",")
                            }
                            sb.append(activity.singleTaskViewModel.streamData.value!!.task!!.tags!![i].id)
                        }
                    }
                    if (sb.length > 0)
                        url += "&tagIds=" + sb
                }


                // endDateLong is in milliseconds and is split into parts in the device's default
                // time zone. Calendar months are 0-based, so the +1 sends January as 1.
                if (activity.singleTaskViewModel.streamData.value!!.task != null && activity.singleTaskViewModel.streamData.value!!.task!!.endDateLong > 0) {
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = activity.singleTaskViewModel.streamData.value!!.task!!.endDateLong
                    url += "&eyear=" + cal.get(Calendar.YEAR)
                    url += "&emonth=" + (cal.get(Calendar.MONTH) + 1)
                    url += "&edate=" + cal.get(Calendar.DAY_OF_MONTH)
                }



                if (activity.singleTaskViewModel.streamData.value!!.task != null && activity.singleTaskViewModel.streamData.value!!.task!!.startDateLong > 0) {
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = activity.singleTaskViewModel.streamData.value!!.task!!.startDateLong
                    url += "&syear=" + cal.get(Calendar.YEAR)
                    url += "&smonth=" + (cal.get(Calendar.MONTH) + 1)
                    url += "&sdate=" + cal.get(Calendar.DAY_OF_MONTH)

                }

                // A reminder is sent only when day, month and year are all positive. Hour and
                // minute may be 0 and are sent as they are.
                if (activity.singleTaskViewModel.streamData.value!!.task != null && activity.singleTaskViewModel.streamData.value!!.task!!.getReminderDate() > 0 && activity.singleTaskViewModel.streamData.value!!.task!!.getReminderMonth() > 0 && activity.singleTaskViewModel.streamData.value!!.task!!.getReminderYear() > 0) {
                    url += "&remYear=" + activity.singleTaskViewModel.streamData.value!!.task!!.getReminderYear()
                    url += "&remMonth=" + activity.singleTaskViewModel.streamData.value!!.task!!.getReminderMonth()
                    url += "&remDay=" + activity.singleTaskViewModel.streamData.value!!.task!!.getReminderDate()
                    url += "&remHour=" + activity.singleTaskViewModel.streamData.value!!.task!!.getReminderHour()
                    url += "&remMin=" +  activity.singleTaskViewModel.streamData.value!!.task!!.getReminderMinute()
                    if (activity.singleTaskViewModel.streamData.value!!.task!!.getSelfReminder() != null)
                        // When no self-reminder flag is set, the reminder is sent as a self
                        // reminder.
                        url += "&isSelfReminder=" + activity.singleTaskViewModel.streamData.value!!.task!!.getSelfReminder()
                    else
                        url += "&isSelfReminder=" + "true"
                }
                if (activity.singleTaskViewModel.streamData.value!!.task?.getRepetition() != null) {
                    url += "&frequency=" + activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.getRepetitionType()
                    if (activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.getHowOftenRepetition() > 0)
                        url += "&howOftenRepetition=" + activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.getHowOftenRepetition()

                    if (activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.getRepetitionDaysOfWeek() != null && activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.getRepetitionDaysOfWeek()!!.size > 0)
                        // Days of week are flattened in the same way as userIds, so [1, 3] becomes
                        // "1,3".
                        url += "&dayOfWeek=" + activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.getRepetitionDaysOfWeek().toString()
                            .replace("[", "")
                            .replace("]", "")
                            .replace(", ", ",")

                    if (activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.getRepetitionDayOfMonth() > 0)
                        url += "&dayOfMonth=" + activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.getRepetitionDayOfMonth()

                    if (activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.getRepetitionMonthOfYear() > 0)
                        url += "&monthOfYear=" + activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.getRepetitionMonthOfYear()

                    // The check is >= 0, not > 0, so a week type of 0 is still sent. Only negative
                    // values are left out.
                    if (activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.getRepetitionWeekType() >= 0)
                        url += "&repeatWeekType=" + activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.getRepetitionWeekType()

                    // The repeat end parts are sent only when the end time is positive. The year,
                    // month and date are taken from the repetition's own getters.
                    if (activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.getRepetitionEndTime() > 0) {

                        val c = Calendar.getInstance()
                        c.timeInMillis = activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.getRepetitionEndTime()
                        url += "&repeatEndYear=" + activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.getRepetitionEndYear()
                        url += "&repeatEndMonth=" + activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.getRepetitionEndMonth()
                        url += "&repeatEndDate=" + activity.singleTaskViewModel.streamData.value!!.task!!.getRepetition()!!.getRepetitionEndDate()
                    }

                }
                val customFieldsUpdateArray = JSONArray()
                if(activity.singleTaskViewModel.listAdapter != null && activity.singleTaskViewModel.listAdapter?.changedFields != null){
                    // Each changed field is handled on its own. An exception is logged and skips
                    // only that field, so the rest are still sent.
                    for (i in 0..activity.singleTaskViewModel.listAdapter?.changedFields!!.size - 1) {
                        val m = activity.singleTaskViewModel.listAdapter?.changedFields?.get(i) as CustomFieldsModel

                        try {
                            // Text-like fields send their raw value. Select boxes send optionID
                            // and file fields send uploadFileId, each keyed by fieldId.
                            if (m.type.equals("TEXTAREA", ignoreCase = true) || m.type.equals("NUMBER", ignoreCase = true) || m.type.equals("TEXT", ignoreCase = true)) {
                                val jsonObject = JSONObject().put("recordValue", m.value).put("fieldId", m.id)
                                customFieldsUpdateArray.put(jsonObject)
                            } else if (m.type.equals("SELECTBOX", ignoreCase = true)) {
                                val jsonObject = JSONObject()
                                val jsonObject1 = jsonObject.put("recordValue", m.optionID).put("fieldId", m.id)
                                customFieldsUpdateArray.put(jsonObject1)
                            } else if (m.type.equals("DATE_TIME", ignoreCase = true) || m.type.equals("DATE", ignoreCase = true)) {
                                val jsonObject = JSONObject()
                                // Date fields send their parts separately rather than a single
                                // timestamp.
                                jsonObject.put("year", m.year)
                                jsonObject.put("month", m.month)
                                jsonObject.put("date", m.day)
                                jsonObject.put("hour", m.hour)
                                jsonObject.put("minute", m.minute)
                                jsonObject.put("fieldId", m.id)
                                customFieldsUpdateArray.put(jsonObject)

                            } else if (m.type.equals("FILE", ignoreCase = true)) {

                                val jsonObject = JSONObject()
                                val jsonObject1 = jsonObject.put("recordValue", m.uploadFileId).put("fieldId", m.id)
                                customFieldsUpdateArray.put(jsonObject1)
                            } else if (m.type.equals("MULTI_SELECTBOX", ignoreCase = true)) {
                                try {
                                    if (m.getMultiSelectedOption() != null) {
                                        // The multi-selection is parsed only if it looks like a
                                        // JSON array. Any other string sends nothing for that
                                        // field.
                                        if (m.getMultiSelectedOption()!!.startsWith("[") && m.getMultiSelectedOption()!!.endsWith("]")) {
                                            val jsonArray = JSONArray(m.getMultiSelectedOption())
                                            var optionIds: String? = ""
                                            for (ii in 0..<jsonArray.length()) {
                                                if (ii == jsonArray.length() - 1) {
                                                    optionIds = optionIds + java.net.URLEncoder.encode(jsonArray.optJSONObject(ii).optString("value"), "utf-8")
                                                } else {
                                                    optionIds += java.net.URLEncoder.encode(jsonArray.optJSONObject(ii).optString("value"), "utf-8") + ","
                                                }
                                            }
                                            val jsonObject = JSONObject()
                                            val jsonObject1 = jsonObject.put("optionIds", "[$optionIds]").put("fieldId", m.id)
                                            customFieldsUpdateArray.put(jsonObject1)
                                        }
                                    }
                                } catch (e: Exception) {
                                    ExceptionLogger.logThrowable(e)
                                }

                            }

                        } catch (e: Exception) {
                            ExceptionLogger.logThrowable(e)
                        }

                    }
                    // customFields is appended whenever the adapter and changedFields exist, even
                    // when nothing was collected ("[]").
                    url += "&customFields=" + java.net.URLEncoder.encode(customFieldsUpdateArray.toString(), "UTF-8")
                }
                // Both endpoints use the request tag "addTask". The response handler keeps the
                // same weak reference, so the result can reach the activity if it is still alive.
                ApiClient().requestWithTag(activity, "addTask", url, TaskResponseHandler(activityReference, activity))
            } else {
                val m = AppUtils()
                // With no network, no request is built or sent, and the user sees a snackbar
                // instead.
                SnackbarHelper.showSnackbar(m.localizeModuleNames(activity!!, ResourceIds.noNetwork), activity.binding!!.coordinatorLayout);
            }
        }

        /**
         * Returns resultKey.
         */
        val taskTitle: String?
            get() = resultKey

        /**
         * Runs submitTask off the main thread. It submits only in createMode2, and the "success"
         * result is returned whether or not a request was made.
         */
        class AddTaskAsyncTask(private val activityReference: WeakReference<ConnectSingleTaskActivity>) : AsyncTask<Void?, Void?, String?>() {
            override fun doInBackground(vararg voids: Void?): String? {
                if ( activityReference.get()!!.createMode2.value!! ) {
                    submitTask(activityReference)
                }
                return "success"
            }
        }
    }
    private var galleryAdapter: AttachmentAdapter? = null

    lateinit var singleTaskViewModel: SingleTaskViewModel

    private var checklist : String? = null
    private var taskFormState = SectionMainModel()
    private var lastQuery = ""
}
