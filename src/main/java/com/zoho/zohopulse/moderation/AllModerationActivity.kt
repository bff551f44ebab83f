/*
 * Hosts the moderation screen as a tabbed pager and launches the edit, stream, event and meeting
 * screens for items the pages pass to it. onCreate always adds a first tab for moderation items.
 * It adds a second tab for join requests only when a stored preference is true, and hides the tab
 * strip when there is only one tab. Realtime JSON messages update shared counters on
 * AppController: pendingRequestCount, maxRetries and moderationCount. Tab titles take their counts
 * from retryCount and maxRetries. pagerAdapter and binding are assigned in onCreate, so the
 * refresh methods must not run before it.
 */
package com.zoho.zohopulse.moderation

import realtime.IJsonRealtimeListener
import app.config.PrefKeys
import app.databinding.TabbedPagerBinding
import app.moderation.ModerationListFragment as ModerationFragment
import app.moderation.ModerationMemberFragment as MemberModerationFragment
import app.res.AnimIds
import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.NetworkUtils
import app.util.TextUtils2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.NewPollActivity
import com.zoho.zohopulse.main.StatusActivity
import com.zoho.zohopulse.main.blog.ForumDetailActivity
import com.zoho.zohopulse.main.event.BroadcastRedirectActivity
import com.zoho.zohopulse.main.event.ConnectEventSingleViewActivity
import com.zoho.zohopulse.main.event.ConnectMeetingEventActivity
import com.zoho.zohopulse.main.event.ConnectShowtimeEventActivity
import com.zoho.zohopulse.main.feedconversation.ConversationActivity
import com.zoho.zohopulse.main.model.BroadcastModel
import com.zoho.zohopulse.volley.AppController
import org.json.JSONArray
import org.json.JSONObject
import adapter.ModerationPagerAdapter
import java.util.Locale

class AllModerationActivity : BaseActivity2(), IJsonRealtimeListener {
    /**
     * Assigned in onCreate; Kotlin throws UninitializedPropertyAccessException if any refresh
     * method reads it earlier.
     */
    private lateinit var pagerAdapter: ModerationPagerAdapter
    private lateinit var binding: TabbedPagerBinding
    private var pageLimit = 6

    /**
     * Returns true if the text parses as a JSON object or, failing that, as a JSON array; for
     * example "[1,2]" fails the object parse and then passes the array parse. Only JSONException
     * is caught here.
     */
    fun isValidJson(json: String?): Boolean {
        try {
            JSONObject(json)
        } catch (e: org.json.JSONException) {
            try {
                JSONArray(json)
            } catch (ex: org.json.JSONException) {
                return false
            }
        }
        return true
    }

    /**
     * POLL items open NewPollActivity; every other item opens StatusActivity. Both use request
     * code 26 and pass the item serialized as a string. Any JSON error is logged and no screen is
     * opened.
     */
    fun openEditScreen(selectedObj: JSONObject, mParentPosition: Int) {

        try {
            if (selectedObj.has("type") && "POLL".equals(selectedObj.getString("type"), ignoreCase = true)) {
                val mIntent = Intent(this, NewPollActivity::class.java)
                mIntent.putExtra("selectedObj", selectedObj.toString())
                mIntent.putExtra("UPDATE", true)
                mIntent.putExtra("fromModeration", true)
                startActivityForResult(mIntent, 26)
            } else {
                val detailIntent = Intent(this, StatusActivity::class.java)
                detailIntent.putExtra("selectedObj", selectedObj.toString())
                detailIntent.putExtra("UPDATE", true)
                detailIntent.putExtra("position", mParentPosition)
                // Partition extras are added only when isPrivate is missing or false; an item with
                // isPrivate true gets no partitionId or partitionName.
                if (!selectedObj.has("isPrivate") || !selectedObj.getBoolean("isPrivate")) {
                    detailIntent.putExtra("partitionId", if (selectedObj.has("partitionstreamId")) selectedObj.getString("partitionstreamId") else "")
                    detailIntent.putExtra("partitionName", if (selectedObj.has("partitionstream")) selectedObj.getString("partitionstream") else "")
                }
                detailIntent.putExtra("streamId", if (selectedObj.has("id")) selectedObj.getString("id") else "")
                // isPrivatePost is added only when the key exists, so the receiving screen sees no
                // extra at all for items without it.
                if (selectedObj.has("isPrivate")) {
                    detailIntent.putExtra("isPrivatePost", selectedObj.optBoolean("isPrivate", false))
                }

                // viewType is checked before type, so an item with viewType "16" and type QUESTION
                // gets "updateComment", not "updateQuestion".
                if (selectedObj.optString("viewType").equals("16", ignoreCase = true)) {
                    detailIntent.putExtra("activity_type", "updateComment")
                } else if (selectedObj.optString("viewType").equals("17", ignoreCase = true)) {
                    detailIntent.putExtra("activity_type", "Update_reply")
                } else if (selectedObj.optString("type").equals("ANNOUNCEMENT", ignoreCase = true)) {

                    detailIntent.putExtra("activity_type", "updateAnnouncement")
                } else if (selectedObj.optString("type").equals("QUESTION", ignoreCase = true)) {

                    detailIntent.putExtra("activity_type", "updateQuestion")
                } else if (selectedObj.optString("type").equals("IDEA", ignoreCase = true)) {
                    detailIntent.putExtra("activity_type", "updateIDEA")
                } else {
                    detailIntent.putExtra("activity_type", "Update_Status")
                }
                detailIntent.putExtra("fromModeration", true)

                startActivityForResult(detailIntent, 26)
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Blog items open ForumDetailActivity and all others open ConversationActivity. For viewType
     * 16 or 17 the item's own id becomes singleStreamId and its streamId field names the stream to
     * load; otherwise the item's id is the stream id.
     */
    fun openStreamScreen(streamType: String?, selectedObj: JSONObject?, moderationType: String?) {
        try {
            var intent = Intent(applicationContext, ConversationActivity::class.java)
            if (selectedObj != null && selectedObj.optString("streamType", "").equals("blog", ignoreCase = true)) {
                intent = Intent(applicationContext, ForumDetailActivity::class.java)
                intent.putExtra("streamType", "BLOG")
                intent.putExtra("from", "moderation_activity")
                // getInt throws when viewType is present but not numeric; the outer catch logs it
                // and no screen starts.
                if (selectedObj.has("viewType") && (selectedObj.getInt("viewType") == 16 || selectedObj.getInt("viewType") == 17)) {
                    intent.putExtra("singleStreamId", selectedObj.optString("id"))
                    intent.putExtra("loadRecentlyCommentedItem", true)
                    intent.putExtra("blogId", selectedObj.optString("streamId"))
                } else {
                    intent.putExtra("blogId", selectedObj.optString("id"))
                }

            } else {
                intent.putExtra("viewType", streamType)
                // When selectedObj is null the blog branch is skipped and this line throws; the
                // catch logs the exception and nothing is started.
                if (selectedObj!!.has("viewType") && (selectedObj.getInt("viewType") == 16 || selectedObj.getInt("viewType") == 17)) {
                    intent.putExtra("singleStreamId", selectedObj.optString("id"))
                    intent.putExtra("loadRecentlyCommentedItem", true)
                    intent.putExtra("streamId", selectedObj.optString("streamId"))
                } else {
                    intent.putExtra("streamId", selectedObj.optString("id"))

                }
                intent.putExtra("moderation type", moderationType)
            }

            startActivity(intent)
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }

    }

    override fun onRefreshRequested() {


    }

    /**
     * Rebuilds both tab titles from the shared counters, adding a count only when it is above
     * zero. For example, retryCount 3 gives "<MODERATION TITLE> (3)" and retryCount 0 gives the
     * bare title. When only one tab exists, getTabAt(1) returns null and the ?. skips the second
     * title.
     */
    fun updateTabTitles() {
        var tab: TabLayout.Tab?
        val zeditMessageString: String = ""
        tab = binding.tabs.getTabAt(0)
        tab?.text = (AppUtils().localizeModuleNames(this, ResourceIds.moderationTab).uppercase(Locale.ROOT)) +
                (if (AppController.retryCount > 0) " (" + AppController.retryCount + ")" else zeditMessageString)

        tab = binding.tabs.getTabAt(1)
        tab?.text = (AppUtils().localizeModuleNames(this, ResourceIds.requestsTab).uppercase(Locale.ROOT)) +
                (if (AppController.maxRetries > 0) " (" + AppController.maxRetries + ")" else zeditMessageString)

    }

    /**
     * Chooses the event screen from the item's type, case-insensitively. SHOWTIME_EVENT and EVENT
     * each map to their own screen, and BROADCAST, MSMEETING and ZOOM_MEETING share
     * BroadcastRedirectActivity. The common extras are then added and the screen is started with
     * request code 108.
     */
    fun openEventScreen(viewType: String?, selectedObj: JSONObject, mParentPosition: Int, isCreateMode: Boolean) {
        try {
            var intent = Intent()
            if (selectedObj.has("type") && selectedObj.getString("type").equals("SHOWTIME_EVENT", ignoreCase = true)) {
                intent = Intent(this, ConnectShowtimeEventActivity::class.java)
            } else if (selectedObj.has("type") && selectedObj.getString("type").equals("EVENT", ignoreCase = true)) {
                intent = Intent(this, ConnectEventSingleViewActivity::class.java)
            } else if (selectedObj.has("type") && (selectedObj.getString("type").equals("BROADCAST", ignoreCase = true) ||
                        selectedObj.getString("type").equals("MSMEETING", ignoreCase = true) ||
                            selectedObj.getString("type").equals("ZOOM_MEETING", ignoreCase = true))) {
                intent = Intent(this, BroadcastRedirectActivity::class.java)

                if (selectedObj.has("broadcast")) {
                    // Converts the nested broadcast JSON into a BroadcastModel with Gson before
                    // attaching it.
                    intent.putExtra("broadcast", Gson().fromJson(selectedObj.getJSONObject("broadcast").toString(), BroadcastModel::class.java))
                }

            }
            intent.putExtra("createMode", false)
            intent.putExtra("viewType", viewType)
            intent.putExtra("position", mParentPosition)
            intent.putExtra("singleStreamType", "EVENT")
            // Prefers the item's streamId field and falls back to its id.
            intent.putExtra("streamId", if (selectedObj.has("streamId")) selectedObj.optString("streamId") else selectedObj.optString("id"))
            if (selectedObj.has("partitionstreamId")) {
                intent.putExtra("partitionstreamId", selectedObj.getString("partitionstreamId"))
                // getString throws if partitionstreamId exists but partitionstream does not; the
                // catch logs it and the screen is not started.
                intent.putExtra("partitionstream", selectedObj.getString("partitionstream"))
            }
            startActivityForResult(intent, 108)
            // Replaces the default window animation with a slide-up for the screen just started.
            overridePendingTransition(AnimIds.slide_up, AnimIds.nochange)

        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }

    }

    /**
     * A null message is ignored, as is text that is not JSON. A JSON array passes isValidJson but
     * makes JSONObject throw, which the catch logs. Only messages whose scopeId matches the cached
     * user id, ignoring case, change any counter.
     */
    override fun handleRealtimeUpdate(eventMessage: String?) {

        eventMessage?.let {
            try {
                if (!isValidJson(it)) return
                var msgJson = JSONObject(it)
                if (msgJson.optString("scopeId").equals(AppController.getInstance().cachedUserId, ignoreCase = true)) {
                    if (!TextUtils2.isBlank(msgJson.optString("activityType",""))) {
                        // These three join-request activity types update maxRetries, the requests
                        // count, and then recompute pendingRequestCount.
                        if(msgJson.getString("activityType") == "REQUEST_TO_JOIN_GROUP" ||
                            msgJson.getString("activityType") == "CANCEL_REQUEST_TO_JOIN" ||
                                msgJson.getString("activityType") == "ACCEPT_ALL_MEMBER_TO_JOIN") {
                            // Refreshes the member page only for ACCEPT_ALL_MEMBER_TO_JOIN, and
                            // only when the current user's display name equals
                            // lastParticipatedUser.
                            if (msgJson.has("lastParticipatedUser") && msgJson.optString("lastParticipatedUser", "").equals(AppUtils.getCurrentUserDisplayName())) {
                                if (msgJson.getString("activityType") == "ACCEPT_ALL_MEMBER_TO_JOIN") {
                                    refreshMemberFragment()
                                }
                            }
                            // A requestsCount of 0 or more wins; a missing value reads as -1 and
                            // falls through to the countMap lookup.
                            if (msgJson.optInt("requestsCount", -1) >= 0){
                                AppController.maxRetries = msgJson.optInt("requestsCount", -1)
                            }else{
                                if (msgJson.has("countMap") && msgJson.getString("countMap") != null) {
                                    if (msgJson.optString("lastParticipatedUser", "").length > 0){
                                        // countMap keys are the user wrapped in escaped quotes
                                        val countMapJson =JSONObject(msgJson.getString("countMap"))
                                        // The key is built from literal backslash-quote pairs; for
                                        // lastParticipatedUser "ann" the key looked up is \"ann\",
                                        // including both backslashes. If the key is absent,
                                        // maxRetries keeps its old value.
                                        if (countMapJson.has("\\\"" +  msgJson.optString("lastParticipatedUser", "") + "\\\"" )){
                                            AppController.maxRetries = countMapJson.getInt("\\\"" +  msgJson.optString("lastParticipatedUser", "") + "\\\"" )
                                        }
                                    }

                                }
                            }
                            // Recomputed on each join message as the sum of the two tab counts;
                            // for example, retryCount 4 and maxRetries 2 give 6.
                            AppController.pendingRequestCount = AppController.retryCount + AppController.maxRetries
                        }
                    }
                    // Runs after the join block, so an updateModerationCount message overrides the
                    // sum above. -1 marks a missing count, which means an explicit 0 is still
                    // applied.
                    if (msgJson.optString("action").equals("updateModerationCount", ignoreCase = true)){
                        val count = msgJson.optInt("count",-1)
                        if (count != -1) {
                            AppController.pendingRequestCount = count
                        }
                    }else if (msgJson.optString("activityType").equals("DELETE_STREAM", ignoreCase = true) ||
                        msgJson.optString("activityType").equals("STREAM_APPROVED", ignoreCase = true) ||
                        msgJson.optString("activityType").equals("COMMENT_APPROVED", ignoreCase = true) ||
                        msgJson.optString("activityType").equals("MODERATION_STREAM", ignoreCase = true) ||
                        msgJson.optString("activityType").equals("MODERATION_COMMENT", ignoreCase = true) ||
                        msgJson.optString("activityType").equals("MODERATION_COMMENT_DELETE", ignoreCase = true) ||
                        msgJson.optString("activityType").equals("MODERATION_STREAM_DELETE", ignoreCase = true)){

                        // moderationCount feeds pendingRequestCount and myModerationCount feeds
                        // AppController.moderationCount. Each is applied only when present, so a
                        // message may update one and leave the other.
                        var count = msgJson.optInt("moderationCount",-1)
                        if (count != -1) {
                            AppController.pendingRequestCount = count
                        }
                        count = msgJson.optInt("myModerationCount",-1)
                        if (count != -1) {
                            AppController.moderationCount = count
                        }


                    }
                }
            }
            catch(e:Exception){
                ExceptionLogger.logThrowable(e)
            }
        }

    }

    /**
     * When no network is available, nothing happens and nothing is logged. Otherwise the meeting
     * screen opens with request code 108 and the meeting transition animation.
     */
    fun openMeetingEvent(viewType: String?, selectedObj: JSONObject, mParentPosition: Int) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            try {
                val mIntent = Intent(this, ConnectMeetingEventActivity::class.java)
                mIntent.putExtra("streamId", selectedObj.optString("id", ""))
                mIntent.putExtra("position", mParentPosition)
                mIntent.putExtra("createMode", false)
                startActivityForResult(mIntent, 108)
                overridePendingTransition(AnimIds.meeting_transition, AnimIds.meeting_transition)
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
            }

        }
    }

    /**
     * Touches page 1 only when the adapter reports at least two pages. It asks the adapter for
     * that page's fragment and, if it is the member fragment, calls updateAcceptedState(true).
     */
    fun refreshMemberFragment() {
        if (pagerAdapter.count >= 2) {
            if (pagerAdapter.instantiateItem(binding.pager, 1) is MemberModerationFragment) {
                val viewPagerFragment = pagerAdapter.instantiateItem(binding.pager, 1) as MemberModerationFragment
                viewPagerFragment.updateAcceptedState(true)
            }
        }
    }

    /**
     * Page 0 always exists because onCreate always adds the first tab. Moderated items are removed
     * only when AppController.pendingRequestTags is non-null and non-empty.
     */
    fun refreshModerationFragment() {
        if (pagerAdapter.instantiateItem(binding.pager, 0) is ModerationFragment) {
            val viewPagerFragment = pagerAdapter.instantiateItem(binding.pager, 0) as ModerationFragment
            val pendingRequestTags = AppController.pendingRequestTags
            if (pendingRequestTags != null && pendingRequestTags.size > 0) {
                viewPagerFragment.removeModeratedItems()
            }
        }
    }

    /**
     * Unlike refreshModerationFragment, this removes moderated items without checking
     * pendingRequestTags.
     */
    fun reloadModerationFragment() {
        if (pagerAdapter.instantiateItem(binding.pager, 0) is ModerationFragment) {
            val viewPagerFragment = pagerAdapter.instantiateItem(binding.pager, 0) as ModerationFragment
            viewPagerFragment.removeModeratedItems()
        }
    }

    /**
     * When the screen was started for a result, it reports result code 113 before finishing.
     * Otherwise the default back handling runs first.
     */
    override fun onBackPressed() {
        if(getCallingActivity() != null){
            setResult(113)
        }else {
            super.onBackPressed()
        }
        finish()
    }

    /**
     * The order matters: the layout is inflated before the tabs are added, and the adapter exists
     * before it is attached to the pager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppController.getInstance().setCurrentActivity(this)
        binding = TabbedPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        pagerAdapter = ModerationPagerAdapter(this, supportFragmentManager)
        binding.tabs.addTab(binding.tabs.newTab().setText(AppUtils().localizeModuleNames(this, ResourceIds.moderationTab).uppercase(Locale.ROOT) + (if (AppController.retryCount > 0) " (" + AppController.retryCount + ")" else "")))

        val prefs = getSharedPreferences(PrefKeys.zPulsePrefsName, Context.MODE_PRIVATE)
         // A missing key counts as false, so the requests tab appears only when the stored value
         // is true.
         if (prefs.contains(PrefKeys.canShowRequestToJoinKey) && prefs.getBoolean(PrefKeys.canShowRequestToJoinKey,false)){
             binding.tabs.addTab(binding.tabs.newTab().setText(AppUtils().localizeModuleNames(this, ResourceIds.requestsTab).uppercase(Locale.ROOT) + (if (AppController.maxRetries > 0) " (" + AppController.maxRetries + ")" else "")))
        }
        // With only the moderation tab, the tab strip is hidden and just the pager shows.
        if (binding.tabs.tabCount > 1) {
            binding.tabs.visibility = View.VISIBLE
        } else {
            binding.tabs.visibility = View.GONE
        }
        binding.pager.adapter = pagerAdapter
        binding.tabs.setupWithViewPager(binding.pager)

        binding.toolbar.titleText.text = AppUtils().localizeModuleNames(this, ResourceIds.screenTitle)

        // The toolbar from the layout becomes the action bar so that it shows an up arrow, which
        // onOptionsItemSelected handles.
        setSupportActionBar(binding.toolbar.toolbar)
        var actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
        }
        actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Sends the up arrow through onBackPressed, so it gets the same result-code handling as
        // the back key.
        if (item.itemId == android.R.id.home) {
            this.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs each time the screen returns to the front, for example after an edit screen started
     * with request code 26 closes, so items moderated meanwhile are pruned from page 0.
     */
    override fun onResume() {
        super.onResume()
        refreshModerationFragment()
    }

}
