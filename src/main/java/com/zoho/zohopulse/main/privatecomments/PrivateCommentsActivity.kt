/*
 * Shows a list of private comments for a stream and mirrors the list's events in the toolbar
 * layout. The CommentsFragment is built from intent extras and receives three shared flows: footer
 * taps go out on addClicks, positions come back on countFlow, and member strings come back on
 * membersFlow. Two collector objects, launched in lifecycleScope, write those values back into the
 * binding and the count field. onCreate inflates the binding before any setup step runs, because
 * every step reads it. Leaving through the up arrow or back hands count to the caller as the
 * activity result.
 */
package com.zoho.zohopulse.main.privatecomments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.comments2.CommentActionListener
import app.comments2.CommentsFragment
import app.comments2.MembersFragment
import app.comments2.ReplyType
import app.databinding.ToolbarLayoutBinding
import app.res.ResIdsGroupD
import app.res.ResIdsMain
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.AppUtils
import app.util.UiHelper
import app.util.isNotBlank
import app.util.logThrowable
import com.google.gson.Gson
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.main.feedconversation.ConversationActivity
import com.zoho.zohopulse.main.model.CommentsModel
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

class PrivateCommentsActivity : BaseActivity2() {

    /**
     * Nullable, and every access uses a safe call, so reads before onCreate inflates it do
     * nothing; internal so the collectors can reach the views.
     */
    internal var binding: ToolbarLayoutBinding? = null
    private var commentsFragment: CommentsFragment? = null
    /**
     * Last value received on countFlow, returned by finishWithResult as "privateCommentCount";
     * stays 0 if nothing arrives.
     */
    internal var count: Int = 0
    /**
     * With replay 1 the latest tap is kept for any collector that subscribes later, and each new
     * subscriber receives it once.
     */
    private val addClicks = MutableSharedFlow<Unit>(replay = 1)
    /**
     * Carries both the listener's emissions and whatever the fragment emits; replay 1 hands the
     * newest value to PrivateCountCollector even if it subscribes late.
     */
    private val countFlow = MutableSharedFlow<Int>(replay = 1)
    /**
     * DROP_OLDEST keeps only the newest string, so tryEmit never fails for lack of buffer room.
     */
    private val membersFlow = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Only selection and position changes act here; the other callbacks are deliberate no-ops.
     */
    private val commentActionListener = object : CommentActionListener {
        override fun onCommentSelected(model: CommentsModel?, listType: ReplyType, position: Int) {
            // The position goes into countFlow, where PrivateCountCollector stores it as count and
            // uses it for the header and footer.
            countFlow.tryEmit(position)
        }
        override fun onScrollToComment(commentIndex: Float, listType: ReplyType) = Unit
        override fun onVisibilityChanged(isPositive: Boolean) = Unit
        override fun onCommentDeleted(commentsModel: CommentsModel) = Unit
        override fun onCancel() = Unit
        override fun onSwipeProgress(progress: Float) = Unit
        override fun onDragProgress(progress: Float, listType: ReplyType) = Unit
        override fun onPositionChanged(pos: Int) {
            // Pull-to-refresh is allowed only at position 0, so a downward drag in the middle of
            // the list does not start a reload.
            binding?.refreshLayout?.isEnabled = pos == 0
        }
    }

    private fun setupSwipeRefresh() {
        binding?.refreshLayout?.setColorSchemeColors(resources.getColor(ResIdsGroupD.swipeRefreshColor))
        binding?.refreshLayout?.setOnRefreshListener {
            reloadComments()
        }
    }

    /**
     * The spinner is cleared right away instead of waiting for the reload; PrivateMembersCollector
     * clears it again when a member string arrives.
     */
    private fun reloadComments() {
        commentsFragment?.reloadBadgeCounts()
        binding?.refreshLayout?.isRefreshing = false
    }

    private fun setupCommentsFragment() {
        // Both collectors run in lifecycleScope, so they are cancelled with the activity and never
        // touch a destroyed binding.
        lifecycleScope.launch {
            countFlow.collect(PrivateCountCollector(this@PrivateCommentsActivity))
        }
        lifecycleScope.launch {
            membersFlow.collect(PrivateMembersCollector(this@PrivateCommentsActivity))
        }
        val userDetailString = intent.extras?.getString("userDetails", null)
        var mainObject: JSONObject? = null
        // A blank or missing extra leaves mainObject null, so userDetails below becomes null.
        if (userDetailString.isNotBlank()) {
            mainObject = JSONObject(userDetailString)
        }
        val existing = supportFragmentManager.findFragmentById(ResourceIds2.commentsContainer)
        // A fragment the system restored into the container (rotation, process restore) lacks this
        // activity's listener and flows, so a new one wired to this activity replaces it.
        val fragment = run {
            val streamId = intent.extras?.getString("streamId")
            // "status" is used when the extra is absent.
            val streamType = intent.extras?.getString("streamType", "status")
            val singleStreamId = intent.extras?.getString("singleStreamId", null)
            // The JSONObject is turned back into a string for Gson; a mapping failure is logged
            // and the fragment gets null userDetails instead of aborting.
            val userDetails: UserDetailsMainModel? = mainObject?.let {
                try {
                    Gson().fromJson(it.toString(), UserDetailsMainModel::class.java)
                } catch (e: Exception) {
                    logThrowable(e)
                    null
                }
            }
            // The flows passed here are the same instances collected above, so the fragment's
            // emissions reach the collectors and footer taps reach the fragment.
            CommentsFragment(
                replyType = ReplyType.PRIVATE_COMMENT,
                commentActionListener = commentActionListener,
                addClicks = addClicks,
                countFlow = countFlow,
                streamId = streamId,
                streamType = streamType,
                singleStreamId = singleStreamId,
                userDetails = userDetails,
                commentIsPrivate = true,
                manualId = intent?.extras?.getString("manualId", null),
                privateMemberCount = false,
                isMeetingDetail = false,
                showDrag = true,
                autoFocus = false,
                membersFlow = membersFlow
            )
        }
        // Kept so swipe-to-refresh can call reloadBadgeCounts on it.
        commentsFragment = fragment
        // A restored fragment is replaced; into an empty container the new one is added.
        if (existing != null) {
            supportFragmentManager.beginTransaction()
                .replace(ResourceIds2.commentsContainer, fragment)
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .add(ResourceIds2.commentsContainer, fragment)
                .commit()
        }
    }

    /**
     * A null title keeps the current text; visibility is set independently of the title.
     */
    internal fun updateHeader(title: String?, isVisible: Boolean) {
        title?.let {
            binding?.titleText?.text = it
        }
        binding?.headerLayout?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setupToolbar() {
        binding?.toolbar?.let { setSupportActionBar(it) }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The up arrow and back both go through finishWithResult, so the caller gets the count
        // either way.
        binding?.toolbar?.setNavigationOnClickListener {
            finishWithResult()
        }
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // An open MembersFragment, which openMembers puts on the back stack, is closed
                // first; the activity finishes only when the stack is empty.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    finishWithResult()
                }
            }
        })
    }

    private fun setupPrivateCommentsRow() {
        // The row is hidden unless AppUtils.canAddPrivateComment() allows it; a tap emits on
        // addClicks for the fragment to handle.
        binding?.actionsContainer?.visibility =
            if (AppUtils.canAddPrivateComment()) View.VISIBLE else View.GONE
        binding?.actionsContainer?.setOnClickListener {
            requestPrivateComment()
        }
        binding?.footerText?.text =
            AppUtils().localizeModuleNames(this, ResourceIds.privateCommentsTitle)

        // Only launches marked fromDeepLink show the link back to the conversation in countText.
        if (intent.hasExtra("fromDeepLink") &&
            intent.getBooleanExtra("fromDeepLink", false)
        ) {
            binding?.countText?.visibility = View.VISIBLE
            binding?.countText?.text =
                AppUtils().localizeModuleNames(this, ResourceIds.viewConversation)
            binding?.countText?.setOnClickListener {
                openDeepLinkTarget()
            }
        } else {
            binding?.countText?.visibility = View.GONE
        }
    }

    private fun requestPrivateComment() {
        addClicks.tryEmit(Unit)
    }

    private fun openDeepLinkTarget() {
        try {
            // There are three routes: a notification with rfid builds a deep-link intent, a
            // notification without it opens ConversationActivity details for streamId, and
            // anything else opens linkUrl.
            if (intent.hasExtra("Notifications") &&
                intent.getBooleanExtra("Notifications", false)
            ) {
                if (intent.hasExtra("rfid")) {
                    val rfId = intent.getStringExtra("rfid")
                    val baseurl = AppUtils.getBaseUrl(rfId)
                    val result = AppUtils().buildDeepLinkIntent(
                        baseContext, baseurl, null
                    )
                    // This local intent shadows the activity's intent for the rest of the branch.
                    val intent = result.first
                    // When the flag is true the target starts in a fresh task that replaces the
                    // current one.
                    if (result.second!!) {
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK
                                    or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                    }
                    startActivity(intent)
                } else {
                    val conversationIntent = Intent(
                        this,
                        ConversationActivity::class.java
                    )
                    conversationIntent.putExtra("viewType", "Details")
                    conversationIntent.putExtra("fromDeepLink", true)
                    conversationIntent.putExtra(
                        "streamId",
                        intent.extras?.getString("streamId")
                    )
                    startActivity(conversationIntent)
                }
            } else {
                val url = intent.getStringExtra("linkUrl")
                UiHelper(this)
                    .openUrl(AppUtils.buildConnectUrl(url), this)
            }
        } catch (e: Exception) {
            // Any failure is only logged, so the tap leaves the screen unchanged.
            logThrowable(e)
        }
    }

    fun finishWithResult() {
        try {
            val resultIntent = Intent()
            resultIntent.putExtra("privateCommentCount", count)
            // RESULT_OK is always sent, carrying count even when it is still 0.
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        } catch (e: Exception) {
            logThrowable(e)
        }
    }

    fun openMembers(processedUsers: String) {
        try {
            val bundle = Bundle()
            bundle.putString("commentPrivateMembers", processedUsers)
            bundle.putString("action_type", "commentPrivateMembers")
            // The back-stack entry lets back remove the members list and return to the comments
            // without finishing the activity.
            supportFragmentManager.beginTransaction()
                .addToBackStack("likedList")
                .add(ResourceIds2.membersContainer, MembersFragment().apply {
                    arguments = bundle
                })
                .commit()
        } catch (e: Exception) {
            logThrowable(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated into the base class's contentFrame and attached to it directly.
        binding = DataBindingUtil.inflate<ToolbarLayoutBinding>(
            layoutInflater,
            ResIdsMain.activityPrivateComments,
            contentFrame,
            true
        )
        // Toolbar setup comes first so the back callback is in place before any fragment is added.
        setupToolbar()
        setupCommentsFragment()
        setupPrivateCommentsRow()
        setupSwipeRefresh()
    }
}
