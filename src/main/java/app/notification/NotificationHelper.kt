/*
 * Turns a push payload into a PushNotificationModel and then into Android notifications.
 * parseNotification reads the nested "addInfo" JSON and fills the model with the title, channel
 * labels, author id, portal name and ids. It also calls buildInboxStyle, which keeps a running
 * list of past notifications in shared preferences under PrefKeys.notificationListKey.
 * buildNotification and buildSimpleNotification read the fields that parseNotification set
 * (channelId, notifyId, rfid, addInfo, scopeId), so a model must be parsed before it is built. The
 * built notifications carry a content intent that opens LoginActivity, a delete broadcast, and a
 * mark-as-read broadcast, all tied to the same model.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import auth.AuthManager
import app.config.PrefKeys
import app.network3.PulseApi
import app.portal.PortalScopeStore
import app.portal.UserAccount
import app.res.BaseReceiver
import app.res.DrawableIds
import app.res.ResIdsGroupD
import app.res.ResourceIds
import applock.AppLockPrefs
import app.util.AppUtils
import app.util.JsonUtils
import app.util.TextUtils2
import app.util.UiHelper
import app.util.isNotBlank
import app.util.logThrowable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohopulse.main.login.LoginActivity
import com.zoho.zohopulse.notificationutils.NotificationActionReceiver
import com.zoho.zohopulse.volley.AppController
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import kotlin.math.absoluteValue

abstract class NotificationHelper {
    companion object {

        /**
         * Importance 3 is NotificationManager.IMPORTANCE_DEFAULT, so channels made here make sound
         * but do not pop up as heads-up.
         */
        fun createChannel(id: String, name: String): NotificationChannel {
            return NotificationChannel(id, name, 3)
        }

        /**
         * Folds a Long id into a smaller Int through hashCode, absoluteValue and modulo. For
         * example, nfId 2_000_000_005 fits in an Int, hashes to itself, and 2_000_000_005 %
         * 1_000_000 gives 5. Different nfIds can end up with the same result.
         */
        fun toNotificationId(notificationId: kotlin.Long): Int = notificationId.hashCode().absoluteValue % 1_000_000

        /**
         * Returns null when the payload has no "addInfo" key. Otherwise it returns a fully filled
         * model and may write to shared preferences along the way.
         */
        fun parseNotification(context: Context, pushJson: JSONObject): PushNotificationModel? {
            if (pushJson.has("addInfo")) {
                val additionalInfo = JSONObject(pushJson.optString("addInfo"))
                // The title source is chosen in a fixed order: "cc", then "sc", then "title", then
                // the localized default title.
                var title: String = when {
                    additionalInfo.has("cc") -> PulseApi.extractTitle(additionalInfo.optString("cc", ""))
                    additionalInfo.has("sc") -> PulseApi.extractTitle(additionalInfo.optString("sc", ""))
                    additionalInfo.has("title") -> additionalInfo.getString("title")
                    else -> AppUtils().localizeModuleNames(context, ResourceIds.defaultNotificationTitle)
                }
                if (!TextUtils2.isBlank(additionalInfo.optString("at", ""))) {
                    when (additionalInfo.optString("at", "")) {
                        "TASK_REMINDER" -> {
                            if (!TextUtils2.isBlank(additionalInfo.optString("pname", ""))) {
                                // For a TASK_REMINDER with a non-blank "pname", the name goes on a
                                // new line under the title. When the default language is English,
                                // the localized reminder prefix is inserted first, lowercased and
                                // followed by a space.
                                title = title + "\n" + (if (AppUtils.getDefaultLanguage() != null && AppUtils.getDefaultLanguage() == Locale.ENGLISH.language) {
                                    AppUtils().localizeModuleNames(context, ResourceIds.taskReminderPrefix).lowercase() + " "
                                } else "") + additionalInfo.optString("pname", "")
                            }
                        }
                    }
                }
                // Both this value and pushType are read the same way ("st", then "pt", then
                // "OTHERS"), but each is looked up in a different label map.
                val streamType: String = additionalInfo.optString("st", additionalInfo.optString("pt", "OTHERS"))
                val category: String = getCategoryLabel(context, streamType)
                val pushType: String = additionalInfo.optString("st", additionalInfo.optString("pt", "OTHERS"))
                val channelIdValue: String = getTypeLabel(context, pushType)
                val messageText: String? = pushJson.optString("msg", pushJson.optString("message", ""))
                var authorZuid: String? = additionalInfo.optString("zuid", "")
                // When "zuid" is blank and rfid contains "zid", the author id is the second
                // slash-separated segment of rfid. For example, "a/b/c" gives "b".
                if (TextUtils2.isBlank(authorZuid) && pushJson.optString("rfid", "").contains("zid")) {
                    authorZuid = pushJson.optString("rfid", "").split("/")[1]
                }
                val hasCustomImage: Boolean = additionalInfo.optBoolean("hasCustomImg", false)
                val currentPortalId: String = additionalInfo.optString("nfGroupId", "") ?: ""
                var portalNameForNotification: String? = ""
                val appPrefs = AppController.getInstance().getSharedPreferences(PrefKeys.connectStaticPrefsName, Context.MODE_PRIVATE)

                // Use the current scope's name when the notification belongs to it, otherwise look it up among the portals.
                if (!TextUtils2.isBlank(currentPortalId)) {
                    val availablePortals = PortalScopeStore.getPortalsForScope()
                    portalNameForNotification = when {
                        // The current scope's name is used only when cachedUserId and scopeName
                        // are both non-blank and the id matches. Otherwise the portal list is
                        // searched by id, and the name stays "" when nothing matches.
                        AppController.getInstance().cachedUserId.isNotBlank() &&
                        currentPortalId == AppController.getInstance().cachedUserId &&
                        AppController.getInstance().scopeName.isNotBlank() -> AppController.getInstance().scopeName
                        availablePortals.isNotEmpty() && !TextUtils2.isBlank(currentPortalId) -> {
                            val found = availablePortals.firstOrNull { p -> p.id == currentPortalId }
                            if (found != null) found.name else portalNameForNotification
                        }
                        else -> portalNameForNotification
                    }
                }
                val notificationModel: PushNotificationModel = PushNotificationModel().apply {
                    this.channelId = channelIdValue
                    this.channelName = category
                    // The model's title holds the message text and its content holds the computed
                    // title.
                    this.title = messageText
                    // With app lock enabled, the computed title is replaced by the generic default
                    // title.
                    this.content = if (AppLockPrefs.isAppLockEnabled()) AppUtils().localizeModuleNames(context, ResourceIds.defaultNotificationTitle) else title
                    this.hasCustomImg = hasCustomImage
                    this.scopeName = portalNameForNotification
                    this.scopeId = currentPortalId
                    this.zuid = authorZuid
                    // A non-blank top-level "uid" overrides the author id found above.
                    if (pushJson.optString("uid", "").isNotBlank()) {
                        this.zuid = pushJson.optString("uid", "")
                    }
                    this.rfid = pushJson.optString("rfid", "")
                    if (!TextUtils.isEmpty(this.rfid)) {
                        // groupById is the second slash-separated segment of rfid. It is used to
                        // match history entries and is passed along in the intents.
                        this.groupById = Regex("/").split(this.rfid!!, 0)[1]
                    }
                    this.addInfo = additionalInfo.toString()
                    this.addInfo = additionalInfo.toString()
                    this.notificationId = additionalInfo.optLong("nfId", 0)
                    // notifyId is derived from nfId. When nfId is missing, it is
                    // toNotificationId(0), which is 0.
                    this.notifyId = toNotificationId(this.notificationId ?: 0)
                    this.authorName = additionalInfo.optString("author", "")
                    this.streamType = additionalInfo.optString("st", "")
                    this.streamContent = additionalInfo.optString("sc", "")
                    this.commentContent = additionalInfo.optString("cc", "")
                }
                // Runs on every SDK level, so the stored history is updated even when the
                // resulting style is not attached.
                val inboxStyle = buildInboxStyle(context, notificationModel)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    notificationModel.inboxStyle = inboxStyle
                    // Below N, the notifyId is replaced by groupById parsed as a number, so every
                    // notification with the same groupById gets the same notifyId.
                    notificationModel.notifyId = notificationModel.groupById!!.toLong().toInt()
                }
                // A non-positive notifyId is recomputed from notificationId, and the result is
                // also saved under PrefKeys.notificationIdKey.
                if (notificationModel.notifyId!! <= 0 && notificationModel.notificationId != null) {
                    notificationModel.notifyId = toNotificationId(notificationModel.notificationId ?: 0)
                    val editor = appPrefs.edit()
                    editor.putInt(PrefKeys.notificationIdKey, notificationModel.notifyId ?: 0)
                    editor.apply()
                }
                return notificationModel
            }
            return null
        }

        /**
         * Blocks while the large icon loads, because fetchLargeIcon waits on a Glide future, so
         * this must be called off the main thread. db decides which icon URL source is used.
         */
        fun buildNotification(context: Context, notificationModel: PushNotificationModel, db: UserAccount?): android.app.Notification {
            val builder = NotificationCompat.Builder(context, notificationModel.channelId)
            notificationModel.addInfo?.let { JsonUtils.isJsonObject(it) }
            // optString returns "" rather than null when "nfId" is absent, so the null check
            // further down does not filter out a missing nfId.
            val notifyId: String? = JSONObject(notificationModel.addInfo).optString("nfId", "")
            // With an author id, preview accounts take their URL from AppUtils.getStoredValue and
            // all others from getThumbnailUrl2. Without one, the bundled default icon is decoded
            // directly.
            val bitmap: Bitmap = if (!TextUtils2.isBlank(notificationModel.zuid)) {
                val thumbUrl: String? = if (db != null && db.isPreview == true) {
                    AppUtils.getStoredValue(notificationModel.zuid)
                } else {
                    AppUtils.getThumbnailUrl2(notificationModel.zuid)
                }
                fetchLargeIcon(context, thumbUrl!!)
            } else {
                BitmapFactory.decodeResource(context.resources, DrawableIds.defaultLargeIcon)
            }
            // Despite its name, this is a BigTextStyle. Its expanded text is the message in bold,
            // then a newline and the content. For example, message "A" and content "B" give a bold
            // "A" followed by "\nB".
            val inboxStyle = NotificationCompat.BigTextStyle()
            inboxStyle.setBigContentTitle("")
            val title: SpannableStringBuilder? = SpannableStringBuilder(notificationModel.title.toString())
            if (title != null && title.isNotEmpty()) {
                // The bold span covers only the message, because it is applied before the content
                // is appended.
                title.setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (!TextUtils2.isBlank(notificationModel.content)) {
                title?.append("\n" + notificationModel.content)
            }
            inboxStyle.bigText(title)
            builder.setColor(ContextCompat.getColor(context, ResIdsGroupD.notificationAccent))
            builder.setContentTitle(notificationModel.title)
            builder.setContentText(notificationModel.content)
            builder.setLargeIcon(bitmap)
            builder.setSmallIcon(DrawableIds.notificationSmallIcon)
            builder.setSubText(notificationModel.scopeName)
            builder.setWhen(System.currentTimeMillis())
            val contentIntent: PendingIntent? = createContentIntent(context, notificationModel)
            // A null content intent (blank rfid or a failure) leaves the notification without a
            // tap action instead of failing.
            if (contentIntent != null) {
                builder.setContentIntent(contentIntent)
            }
            builder.setDeleteIntent(createCancelIntent(context, notificationModel))
            builder.setAutoCancel(true)
            builder.setShowWhen(true)
            // Grouping by scopeId matches the summary that buildSimpleNotification creates with
            // the same group key.
            builder.setGroup(notificationModel.scopeId)
            // The read action carries the nfId string and the Int notifyId, which also serves as
            // the broadcast's request code.
            if (notifyId != null && notificationModel.notifyId != null) {
                builder.addAction(DrawableIds.notificationSmallIcon, AppUtils().localizeModuleNames(context, ResourceIds.markAsReadAction), createReadIntent(context, notifyId, notificationModel.notifyId!!, notificationModel.scopeId))
            }
            // Below N, only the stored history style is used, and no style is set if it is
            // missing. From N on, the big-text style built above is always used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                if (notificationModel.inboxStyle != null) {
                    builder.setStyle(notificationModel.inboxStyle)
                }
            } else {
                builder.setStyle(inboxStyle)
            }
            return builder.build()
        }

        /**
         * Builds the group summary for a scope. It has no title, text or large icon, only the
         * shared group key with setGroupSummary(true), plus the same tap and delete intents.
         */
        fun buildSimpleNotification(context: Context, notificationModel: PushNotificationModel): android.app.Notification {
            val builder = NotificationCompat.Builder(context, notificationModel.channelId)
            builder.setSmallIcon(DrawableIds.notificationSmallIcon)
            builder.setSubText(notificationModel.scopeName)
            builder.setWhen(System.currentTimeMillis())
            val contentIntent: PendingIntent? = createContentIntent(context, notificationModel)
            if (contentIntent != null) {
                builder.setContentIntent(contentIntent)
            }
            builder.setDeleteIntent(createCancelIntent(context, notificationModel))
            builder.setAutoCancel(true)
            builder.setShowWhen(true)
            builder.setColor(ContextCompat.getColor(context, ResIdsGroupD.notificationAccent))
            builder.setGroup(notificationModel.scopeId)
            builder.setGroupSummary(true)
            return builder.build()
        }

        /**
         * Loads the thumbnail synchronously through Glide using an authenticated GlideUrl. On any
         * exception it logs the error and returns the bundled placeholder, also loaded
         * synchronously.
         */
        private fun fetchLargeIcon(context: Context, thumbUrl: String): Bitmap {
            return try {
                val authManager = AuthManager(context)
                // The token is fetched synchronously, so this adds another blocking step before
                // the image request starts.
                val token = authManager.fetchTokenSync(context)
                val headersBuilder = LazyHeaders.Builder()
                headersBuilder.addHeader("Authorization", "Zoho-oauthtoken $token")
                // Client users also send the current zuid and cached scope id as headers, but only
                // when those values are non-blank.
                if (AppUtils.isClientUser()) {
                    if (!TextUtils2.isBlank(AppController.getInstance().currentZuid)) {
                        headersBuilder.addHeader("clientZaid", AppController.getInstance().currentZuid.orEmpty())
                    }
                    if (!TextUtils2.isBlank(AppController.getInstance().cachedUserId)) {
                        headersBuilder.addHeader("scopeID", AppController.getInstance().cachedUserId.orEmpty())
                    }
                }
                val ssoExtras = AuthManager.getSsoExtras()
                // Every SSO extra with a non-null value is added as an extra request header, using
                // its key as the header name.
                if (ssoExtras != null && ssoExtras.isNotEmpty()) {
                    for (key in ssoExtras.keys) {
                        val headerName = key as String
                        if (ssoExtras[headerName] != null) {
                            headersBuilder.addHeader(headerName, ssoExtras[headerName] as String)
                        }
                    }
                }
                val glideUrl = GlideUrl(thumbUrl, headersBuilder.build())
                // centerCrop shapes the decoded bitmap, while CENTER_INSIDE downsampling keeps the
                // decode from upscaling past the source size.
                val options = RequestOptions().apply {
                    centerCrop()
                    downsample(DownsampleStrategy.CENTER_INSIDE)
                }
                Glide.with(context)
                    .asBitmap()
                    .load(glideUrl)
                    .placeholder(DrawableIds.imagePlaceholder)
                    .apply(options)
                    .submit()
                    .get()
            } catch (e: Exception) {
                e.logThrowable()
                Glide.with(context).asBitmap().load(DrawableIds.imagePlaceholder).submit().get()
            }
        }

        /**
         * Updates the stored history and then builds the pre-N inbox view from it. An existing
         * entry with the same rfid only has its message replaced, and otherwise the model is
         * appended. Any exception is logged and the style built so far is returned.
         */
        private fun buildInboxStyle(context: Context, notificationModel: PushNotificationModel): NotificationCompat.InboxStyle {
            val inboxStyle = NotificationCompat.InboxStyle()
            try {
                val appPrefs = AppController.getInstance().getSharedPreferences(PrefKeys.connectStaticPrefsName, Context.MODE_PRIVATE)
                val editor = appPrefs.edit()
                val array = loadStoredNotifications()
                // The existing entry is found by a case-insensitive rfid match, so repeated pushes
                // for one item do not add duplicate lines.
                val existing = findIndexByRfid(notificationModel.rfid!!, array)
                if (existing != -1) {
                    array.getJSONObject(existing).put("message", notificationModel.title)
                } else {
                    array.put(toJson(notificationModel))
                }
                // The whole array is written back on every call, and entries are never removed
                // here, so the stored list only grows.
                editor.putString(PrefKeys.notificationListKey, array.toString())
                editor.apply()
                if (array.length() > 0) {
                    inboxStyle.setBigContentTitle(AppUtils().localizeModuleNames(context, ResourceIds.inboxTitle))
                    // Walks backwards so the newest entries come first. Only lines whose scopeId
                    // and groupById both match this model, ignoring case, are added.
                    for (i in array.length() - 1 downTo 0) {
                        if (array.getJSONObject(i).getString("scopeId").equals(notificationModel.scopeId, ignoreCase = true) &&
                            array.getJSONObject(i).getString("groupById").equals(notificationModel.groupById, ignoreCase = true)) {
                            inboxStyle.addLine(array.getJSONObject(i).getString("message"))
                        }
                    }
                }
            } catch (e: Exception) {
                e.logThrowable()
            }
            return inboxStyle
        }

        /**
         * A linear scan that returns the index of the first entry whose "rfid" matches, ignoring
         * case. It returns -1 for null input, when nothing matches, or when an element is not a
         * JSONObject.
         */
        private fun findIndexByRfid(targetRfid: String?, array: JSONArray?): Int {
            if (array == null || targetRfid == null) return -1
            return try {
                val notificationsArray = array
                var i = 0
                val length = notificationsArray.length()
                while (i < length) {
                    if (notificationsArray.getJSONObject(i).optString("rfid", "").equals(targetRfid, ignoreCase = true)) {
                        return i
                    }
                    i++
                }
                -1
            } catch (e: Exception) {
                e.logThrowable()
                -1
            }
        }

        /**
         * Writes the keys that buildInboxStyle and findIndexByRfid read back: message, scopeId,
         * groupById and rfid, plus notifyId and addInfo. Returns null if building the object
         * throws.
         */
        private fun toJson(notificationModel: PushNotificationModel): JSONObject? {
            return try {
                val obj = JSONObject()
                obj.put("message", notificationModel.title)
                obj.put("scopeId", notificationModel.scopeId)
                obj.put("groupById", notificationModel.groupById)
                obj.put("notifyId", notificationModel.notifyId)
                obj.put("rfid", notificationModel.rfid)
                obj.put("addInfo", notificationModel.addInfo)
                obj
            } catch (e: Exception) {
                e.logThrowable()
                null
            }
        }

        /**
         * Returns null when the model is null, rfid is blank, or building the intent throws. The
         * deep-link URL is the localized base URL with rfid appended.
         */
        private fun createContentIntent(context: Context, notificationModel: PushNotificationModel?): PendingIntent? {
            try {
                if (notificationModel != null && !TextUtils2.isBlank(notificationModel.rfid)) {
                    // A limit of 0 keeps every segment. For example, rfid "x/y/z" sends scopeId
                    // "z", and groupById was already set to "y" during parsing.
                    val splitRfid = Regex("/").split(notificationModel.rfid!!, 0).toTypedArray()
                    val intent = Intent(context, LoginActivity::class.java).apply {
                        putExtra("fromDeepLink", true)
                        putExtra("zuid", notificationModel.zuid)
                        putExtra("url", AppUtils().localizeModuleNames(context, ResourceIds.deepLinkBaseUrl) + notificationModel.rfid)
                        putExtra("addInfo", notificationModel.addInfo.toString())
                        // A unique action makes each intent differ under Intent.filterEquals.
                        // Without it, request code 0 plus FLAG_UPDATE_CURRENT would make every
                        // notification share one PendingIntent, and each new push would overwrite
                        // the extras of older ones.
                        action = System.currentTimeMillis().toString()
                        putExtra("from", "Notifications")
                        if (splitRfid.size > 2) {
                            putExtra("scopeId", splitRfid[2])
                        }
                        putExtra("groupById", notificationModel.groupById)
                    }
                    return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                }
            } catch (e: Exception) {
                e.logThrowable()
            }
            return null
        }

        /**
         * Sends the mark-as-read broadcast to NotificationActionReceiver, using the application
         * context from AppController rather than the context passed in.
         */
        private fun createReadIntent(context: Context, notificationId: String?, notifyId: Int, scopeId: String?): PendingIntent {
            val intent = Intent(context, NotificationActionReceiver::class.java).apply {
                action = "com.zoho.zohopulse.NOTIFICATION_READ"
                putExtra("notifyId", notifyId)
                putExtra("notificationId", notificationId)
                putExtra("scopeID", scopeId)
            }
            // notifyId as the request code keeps each notification's read intent separate. Two
            // notifications with equal notifyIds share one intent, and the later extras win.
            return PendingIntent.getBroadcast(
                AppController.getInstance(),
                notifyId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        }

        private fun createCancelIntent(context: Context, notificationModel: PushNotificationModel): PendingIntent? {
            try {
                // Sends a "notification_cancelled" broadcast to BaseReceiver. groupById is
                // attached only when rfid is non-blank. Returns null if building the intent fails.
                val intent = Intent(context, BaseReceiver::class.java).apply {
                    action = "notification_cancelled"
                    if (!TextUtils2.isBlank(notificationModel.rfid!!)) {
                        putExtra("groupById", notificationModel.groupById)
                    }
                }
                // Using notifyId as the request code gives each notification its own delete intent.
                // Reusing an id updates its extras.
                return PendingIntent.getBroadcast(context, notificationModel.notifyId ?: 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } catch (e: Exception) {
                e.logThrowable()
                return null
            }
        }

        /**
         * Returns an empty array when nothing is stored, when the stored value is blank, or when
         * it cannot be parsed. Callers therefore always get a usable array.
         */
        private fun loadStoredNotifications(): JSONArray {
            var notificationsArray = JSONArray()
            try {
                val appPrefs = AppController.getInstance().getSharedPreferences(PrefKeys.connectStaticPrefsName, Context.MODE_PRIVATE)
                if (!TextUtils2.isBlank(appPrefs.getString(PrefKeys.notificationListKey, null))) {
                    notificationsArray = JSONArray(appPrefs.getString(PrefKeys.notificationListKey, null))
                }
            } catch (e: Exception) {
                e.logThrowable()
            }
            return notificationsArray
        }

        /**
         * Maps the stream type to its label in UiHelper's status labels, falling back to the
         * "OTHERS" entry when the key is missing.
         */
        private fun getCategoryLabel(context: Context, streamType: String): String {
            val labels = UiHelper(context).getStatusLabels()
            return if (labels != null && labels.containsKey(streamType)) {
                labels[streamType] as String
            } else {
                labels!!["OTHERS"] as String
            }
        }

        /**
         * Same lookup as getCategoryLabel but against getCncStatusCodes. The result becomes the
         * model's channelId, which the builders use as the notification channel.
         */
        private fun getTypeLabel(context: Context, pushType: String): String {
            val labels = UiHelper(context).getCncStatusCodes()
            return if (labels != null && labels.containsKey(pushType)) {
                labels[pushType] as String
            } else {
                labels!!["OTHERS"] as String
            }
        }
    }
}
