/*
 * Turns a list of recordings into attachment models, converts them to gallery items through a JSON
 * round trip, and hands them to the gallery adapter already set on the activity's binding. Data
 * flows from recording to AttachmentsModel, then to a JSON array, then to a CustomGallery list.
 * Nothing is bound when no recording carries a file id.
 */
package com.zoho.zohopulse.main.event

import adapter.AttachmentAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.attachment.CustomGallery
import app.config.PortalUrls
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.zohopulse.main.model.AttachmentsModel
import com.zoho.zohopulse.main.model.RecordingModel
import com.zoho.zohopulse.volley.AppController
import org.json.JSONObject

/**
 * Maps RecordingModel list to attachmentsList and binds RecyclerView.
 */
class RecordingsToAttachmentsTask(
    private val recordings: ArrayList<RecordingModel>?,
    private val activity: BroadcastRedirectActivity
) : Function0<Unit> {

    override fun invoke() {
        val attachmentsList = ArrayList<AttachmentsModel>()
        // A null or empty list yields no attachments, so the binding step below is skipped.
        if (recordings != null && recordings.isNotEmpty()) {
            for (recording in recordings) {
                val fileId = recording.fileId
                // Every attachment gets the same download endpoint, and the file itself is picked
                // out by the event-id header set below.
                val downloadUrl = PortalUrls.extraUrl + "/webdownload"
                // Recordings without a file id are dropped, because the id is needed for the
                // download header.
                if (!fileId.isNullOrEmpty()) {
                    val attachmentsModel = AttachmentsModel()
                    attachmentsModel.apply {
                        this.fileId = fileId
                        this.downloadUrl = downloadUrl
                        contentType = recording?.contentType
                        isComment = false
                        // A missing dimension, or the literal text "null", becomes 0; otherwise
                        // the string is parsed, so "720" gives 720.
                        height = if (recording?.imgHeight.isNullOrEmpty() || recording?.imgHeight == "null") 0 else (recording?.imgHeight?.toInt() ?: 0)
                        width = if (recording?.imgWidth.isNullOrEmpty() || recording?.imgWidth == "null") 0 else (recording?.imgWidth?.toInt() ?: 0)
                        extension = recording?.extension
                        name = recording?.fileName
                        // A missing size falls back to the label "processing"; otherwise the byte
                        // count is formatted by AppUtils.formatFileSize.
                        size = if (recording?.fileSize.isNullOrEmpty() || recording?.fileSize == "null") "processing" else (AppUtils.formatFileSize(
                            recording?.fileSize?.toLong() ?: 0L
                        ))
                        thumbnail = recording?.thumbnailId
                        uri = downloadUrl
                        sdcardPath = downloadUrl
                        // These values are sent with the download request, serialized as JSON text
                        // into the x-cli-msg header.
                        val headerObj = JSONObject()
                        headerObj.put("scopeID", AppController.getInstance().cachedUserId)
                        headerObj.put("isComment", false)
                        headerObj.put("size", "original")
                        headerObj.put("isBroadcast", true)
                        headerObj.put("loadInPlayer", "true")
                        headerObj.put("forDownload", "true")
                        clientMap = hashMapOf(
                            Pair("x-cli-msg", headerObj.toString()),
                            Pair("event-id", fileId),
                            Pair("x-service", "CNT")
                        )
                        isCanDelete = false
                    }
                    attachmentsList.add(attachmentsModel)
                }
            }
        }
        if (attachmentsList.isNotEmpty()) {
            // The conversion goes through JSON so that matching field names carry over from
            // AttachmentsModel to CustomGallery; any failure is logged and leaves galleryList
            // null.
            var galleryList: ArrayList<CustomGallery>? = null
            try {
                val array2 = JsonUtils.toJsonArray(attachmentsList)
                if (array2 != null) {
                    try {
                        val gson = Gson()
                        galleryList = gson.fromJson(
                            array2.toString(),
                            object : TypeToken<ArrayList<CustomGallery?>?>() {}.type
                        )
                    } catch (e: Exception) {
                        ExceptionLogger.logThrowable(e)
                    }
                }
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }
            activity.binding.apply {
                // Nothing is bound unless the gallery recycler already has an adapter. When it
                // does, the recordings list first gets a horizontal layout manager, and then the
                // adapter is cast to AttachmentAdapter and given the list.
                if (galleryLayout.galleryContainer.galleryRecycler.adapter != null) {
                    recordingsList.layoutManager =
                        LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    val galleryAdapter = galleryLayout.galleryContainer.galleryRecycler.adapter
                    (galleryAdapter as AttachmentAdapter).setAttachments(galleryList)
                }
            }
        }
    }
}
