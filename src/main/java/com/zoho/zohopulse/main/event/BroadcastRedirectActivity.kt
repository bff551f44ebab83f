package com.zoho.zohopulse.main.event

import adapter.AttachmentAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.connect.StreamOptionsDialog
import app.dashboard2.AnalyticsTracker
import app.databinding.ActivityBroadcastRedirectBinding
import app.network3.ApiClient
import app.network3.ApiUrls
import app.priralor.MeetingManager
import app.util.ExceptionLogger
import auth.AuthManager
import callbacks.ResponseCallback2
import com.google.gson.Gson
import com.zoho.zohopulse.R
import com.zoho.zohopulse.main.channels.ChannelChatActivity
import com.zoho.zohopulse.main.model.BroadcastModel
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import com.zoho.zohopulse.main.model.RecordingModel
import com.zoho.zohopulse.main.profile.ProfileDetailActivity
import com.zoho.zohopulse.volley.AppController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import rtcp.meetings.model.ApiResult
import rtcp.meetings.model.MeetingMember
import text.TextOption

/**
 * Opened from a broadcast (showtime) post, a Teams or Zoom meeting post or a meeting event ("streamId", or
 * "streamUrl"/"url"; "broadcast", "from"): loads the stream into the view model (StreamOptionsDialog) and shows it
 * (StreamUpdateHandler). Its action button starts or joins the broadcast's meeting (RouteMeetingCoroutine ->
 * startBroadcast / broadcastUserDetails -> SuccessHandler / JoinResultHandler -> retryEvents -> RedirectCheckCoroutine
 * -> verifyUserOtp -> ConnectionCallback -> MeetingManager); a Teams or Zoom meeting opens its join link outside the app;
 * an in-app meeting event opens its event page.
 */
class BroadcastRedirectActivity : AppCompatActivity() {

    var streamId: String = ""
    lateinit var binding: ActivityBroadcastRedirectBinding
    var viewModel: StreamOptionsDialog? = null
    internal val actionHandler: MeetingManager get() = MeetingManager.getOrCreateInstance()
    var broadcast: BroadcastModel? = null
    var streamSettings: ApiResult? = null
    var isCollapsed = false
    var sheetState: Flow<Boolean>? = null
    /** The private comment count of the stream; ParticipantCountCollector shows it on the badge. */
    val fragmentEvents = MutableStateFlow(0)

    /** The presenter starts the broadcast's meeting until it has started; everyone else joins it. */
    val isMessageShown: Boolean get() = broadcast?.isPresenter == true && broadcast?.hasStarted != true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBroadcastRedirectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        streamId = intent.getStringExtra("streamId") ?: ""
        broadcast = intent.getParcelableExtra("broadcast")
        binding.isLoading = true
        binding.galleryLayout.galleryContainer.galleryRecycler.adapter =
            AttachmentAdapter(this, binding.galleryLayout.galleryContainer.galleryRecycler, ArrayList<Any>())
        viewModel = ViewModelProvider(this)[StreamOptionsDialog::class.java]
        viewModel?.streamModelLiveData?.observe(this, Observer(StreamUpdateHandler(this)))
        viewModel?.streamModelLiveData?.observe(this) { openMeetingEvent(it) }
        viewModel?.userDetailsLiveData?.observe(this, Observer(JoinResultHandler(this)))
        viewModel?.scopeLiveData?.observe(this, Observer(SuccessHandler(this)))
        lifecycleScope.launch { StreamCollector(this@BroadcastRedirectActivity).runSuspend() }
        // A meeting already running comes back to its screen.
        lifecycleScope.launch { RedirectCheckCoroutine(true, this@BroadcastRedirectActivity).createAndInvoke()() }
        binding.swipeRefresh.setOnRefreshListener { loadStream() }
        binding.actionButton.setOnClickListener {
            lifecycleScope.launch { RouteMeetingCoroutine(this@BroadcastRedirectActivity).createAndInvoke()() }
        }
        binding.meetingInfo.joinContainer.setOnClickListener {
            lifecycleScope.launch { RouteMeetingCoroutine(this@BroadcastRedirectActivity).createAndInvoke()() }
        }
        loadStream()
    }

    fun loadStream() {
        if (streamId.isNotEmpty()) {
            viewModel?.fetchStreamDetails(streamId, this)
            return
        }
        // A stream named only by its link.
        try {
            val params = Bundle()
            params.putString("scopeID", AppController.getInstance().currentUserId)
            intent.getStringExtra("streamUrl")?.let { params.putString("streamUrl", it) }
            intent.getStringExtra("url")?.let { params.putString("url", it) }
            ApiClient().requestWithTag(this, "singleStream", ApiUrls.instance.singleStreamUrl(params), object : ResponseCallback2 {
                override fun onResponse(response: JSONObject) {
                    val reply = response.optJSONObject("singleStream") ?: response
                    val model = reply.optJSONObject("stream")?.let { Gson().fromJson(it.toString(), ConnectSingleStreamModel::class.java) }
                        ?: ConnectSingleStreamModel(result = reply.optString("result"), errorReason = reply.optString("reason"))
                    model.id?.let { streamId = it }
                    viewModel?.streamModelLiveData?.value = model
                }

                override fun onError(error: String) {
                    viewModel?.streamModelLiveData?.value = ConnectSingleStreamModel(result = "failure", errorReason = error)
                }
            })
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /** An in-app meeting event has its own page (unless it sent the user here). */
    private fun openMeetingEvent(model: ConnectSingleStreamModel?) {
        if (model?.type == "MEETING_EVENT" && intent.getStringExtra("from") != "meetingEvent") {
            startActivity(Intent(this, ConnectMeetingEventActivity::class.java).putExtra("streamId", streamId))
            finish()
        }
    }

    /** The start / join button: shown for a broadcast whose meeting is not over, to its presenter or once it started. */
    fun refreshActionButton() {
        val show = viewModel?.streamModelLiveData?.value?.type == "BROADCAST" && broadcast?.isConfOver != true &&
            (broadcast?.isPresenter == true || broadcast?.hasStarted == true)
        binding.actionButton.visibility = if (show) View.VISIBLE else View.GONE
        binding.actionButton.text = getString(if (isMessageShown) R.string.start_broadcast else R.string.join)
    }

    /** The member options the meeting screen offers for this app: a member's profile and a chat with them. */
    fun refreshActionItems() {
        actionHandler.availableMemberOptions = listOf(
            TextOption(getString(R.string.view_profile), R.drawable.current_user_icon, { _: Any? -> true },
                { _: Any?, member: Any?, _: Any? -> MemberJoinCoroutine(this, member as MeetingMember).createAndInvoke() }),
            TextOption(getString(R.string.chat_with_member), R.drawable.ic_default_action, { _: Any? -> true },
                { _: Any?, member: Any?, _: Any? -> MemberLeaveCoroutine(this, member as MeetingMember).createAndInvoke() }),
        )
    }

    fun logScreenView(action: String) {
        AnalyticsTracker.logScreenView(action, "Broadcast")
    }

    /** Goes on to the meeting unless one is running already (then its screen comes back). */
    fun retryEvents() {
        lifecycleScope.launch { RedirectCheckCoroutine(false, this@BroadcastRedirectActivity).createAndInvoke()() }
    }

    /** Fetches the user's token; ConnectionCallback then opens the meeting session with the broadcast's one-time password. */
    fun verifyUserOtp() {
        binding.isVisible = true
        AuthManager.fetchAuthToken(this, ConnectionCallback(this))
    }

    fun submitCommentsList(recordings: ArrayList<RecordingModel>?) {
        RecordingsToAttachmentsTask(recordings, this)()
    }

    fun openProfile(userId: String?, name: String?) {
        startActivity(Intent(this, ProfileDetailActivity::class.java).putExtra("user_id", userId).putExtra("selectedPartitionName", name))
    }

    fun startChatWithUser(userId: String?) {
        startActivity(Intent(this, ChannelChatActivity::class.java)
            .putExtra("profileObj", JSONObject().put("zuid", userId).toString()).putExtra("isProfileView", true))
    }
}
